/*
 * A SAX filter that reports every element under one fixed namespace URI. It strips any prefix from
 * start-tag qualified names, so "x:Page" becomes "Page".
 */
package galvovio;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

public final class NamespaceFilter extends XMLFilterImpl {
	@Override
	public final void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		int colon = qName.lastIndexOf(":");
		if (colon != -1) {
			qName = qName.substring(colon + 1);
		}
		super.startElement("http://www.galrovex.org/2016", localName, qName, atts);
	}

	@Override
	public final void endElement(String uri, String localName, String qName) throws SAXException {
		// End tags keep their original qName. Only the URI is replaced.
		super.endElement("http://www.galrovex.org/2016", localName, qName);
	}
}
