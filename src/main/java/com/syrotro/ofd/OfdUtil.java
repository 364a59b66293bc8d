/*
 * Holds one JAXB context and marshaller for the org.galrovex classes and uses them to turn OFD
 * objects into XML and back. init must run before marshal or unmarshal, as both use the static
 * objects it creates; the Ofd constructor makes that call.
 */
package com.syrotro.ofd;

import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;

/**
 * 封装OFD XML打包的
 */
public class OfdUtil {

    private static JAXBContext jc;
    private static Schema schema;
    /**
     * One marshaller is reused by every marshal call.
     */
    private static Marshaller m;

    /**
     * Only the first successful call builds the context. On failure the error is printed and
     * thrown as an IllegalStateException; jc stays null, so the next call tries again.
     */
    public static void init() {
        if (jc == null) {
            try {
                // Built from a package name, so the context covers the classes that package
                // declares through its ObjectFactory or jaxb.index.
                jc = JAXBContext.newInstance("org.galrovex");
                m = jc.createMarshaller();
            } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalStateException(e);
            }

        }
    }

    /**
     * Binds the root element to docClass by declared type, whatever its name; if init has not yet
     * succeeded, jc is null and this throws a NullPointerException.
     */
    public static <T> T unmarshal(Class<T> docClass, InputStream inputStream) throws JAXBException {
        Unmarshaller u = jc.createUnmarshaller();
        Source source = new StreamSource(inputStream);
        JAXBElement<T> doc = u.unmarshal(source, docClass);
        return doc.getValue();
    }

    /**
     * Wraps the value in a JAXBElement named by the class's XmlRootElement name in the fixed
     * namespace. Any failure, including the NullPointerException when the class lacks that
     * annotation, is printed and turned into a null return rather than thrown.
     */
    public static <T> String marshal(Class<T> docClass, T value) throws Exception {
        try {
            StringWriter writer = new StringWriter();
            XmlRootElement rootElement = docClass.getAnnotation(XmlRootElement.class);

            JAXBElement<T> e = new JAXBElement<T>(new QName("http://www.galrovex.org/2016", rootElement.name()), docClass, value);
            m.marshal(e, writer);
            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static final class DebugValidationHandler implements ValidationEventHandler {
        @Override
        public boolean handleEvent(ValidationEvent event) {
            System.out.println("\nEVENT");
            System.out.println("SEVERITY:  " + event.getSeverity());
            System.out.println("MESSAGE:  " + event.getMessage());
            System.out.println("LINKED EXCEPTION:  " + event.getLinkedException());
            System.out.println("LOCATOR");
            System.out.println("    LINE NUMBER:  " + event.getLocator().getLineNumber());
            System.out.println("    COLUMN NUMBER:  " + event.getLocator().getColumnNumber());
            System.out.println("    OFFSET:  " + event.getLocator().getOffset());
            System.out.println("    OBJECT:  " + event.getLocator().getObject());
            System.out.println("    NODE:  " + event.getLocator().getNode());
            System.out.println("    URL:  " + event.getLocator().getURL());
            return true;
        }
    }

}
