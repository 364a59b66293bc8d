/*
 * JAXB binding for the ID attribute that every identified OFD object extends from.
 */
package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 带标识的对象的基础类型。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Base">
 *   <xs:attribute name="ID" type="ST_ID"/>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Base")
public class CTBase {

    // Boxed so that an object without an ID is written without the attribute.
    @XmlAttribute(name = "ID")
    protected Long id;

    /**
     * Null for an object read without an ID.
     */
    public Long getID() {
        return id;
    }

    public void setID(Long value) {
        this.id = value;
    }

}
