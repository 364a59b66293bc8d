/*
 * Maps an XML element named URI to a plain bean whose required URI and optional Base attributes
 * JAXB binds straight to the fields.
 */
package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "URI")
public class URI {

    @XmlAttribute(name = "URI", required = true)
    protected String uri;
    /**
     * Base is optional, so the field stays null when the attribute is absent on unmarshal.
     */
    @XmlAttribute(name = "Base")
    protected String base;

    
    public String getURI() {
        return uri;
    }

    
    public void setURI(String value) {
        this.uri = value;
    }

    
    public String getBase() {
        return base;
    }

    
    public void setBase(String value) {
        this.base = value;
    }

}
