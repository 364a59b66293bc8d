/*
 * JAXB binding for one action: a go-to destination or a URI, fired by the given event.
 */
package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 动作的类型定义。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Action">
 *   <xs:choice>
 *     <xs:element name="Goto"/>
 *     <xs:element name="URI"/>
 *   </xs:choice>
 *   <xs:attribute name="Event" use="required"/>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Action", propOrder = {
    "_goto",
    "uri"
})
public class CTAction {

    // The leading underscore is there because goto is a reserved word in Java.
    @XmlElement(name = "Goto")
    protected CTAction.Goto _goto;
    // URI is the class of this package, not java.net.URI, as nothing is imported for it.
    @XmlElement(name = "URI")
    protected URI uri;
    // DO, PO or CLICK.
    @XmlAttribute(name = "Event", required = true)
    protected String event;

    // Null when the action is a URI action; the schema's choice between Goto and URI is not
    // checked by these setters.
    public CTAction.Goto getGoto() {
        return _goto;
    }

    public void setGoto(CTAction.Goto value) {
        this._goto = value;
    }

    public URI getURI() {
        return uri;
    }

    public void setURI(URI value) {
        this.uri = value;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String value) {
        this.event = value;
    }

    /**
     * 跳转到文档内的目标区域。
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "dest"
    })
    public static class Goto {

        @XmlElement(name = "Dest")
        protected CTDest dest;

        public CTDest getDest() {
            return dest;
        }

        public void setDest(CTDest value) {
            this.dest = value;
        }

    }

}
