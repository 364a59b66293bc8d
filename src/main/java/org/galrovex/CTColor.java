/*
 * JAXB binding for a colour given as a space-separated value list.
 */
package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 颜色的类型定义。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Color">
 *   <xs:attribute name="Value" type="ST_Array"/>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Color")
public class CTColor {

    // Space separated components, e.g. "255 0 0"; not parsed here.
    @XmlAttribute(name = "Value")
    protected String value;

    /**
     * Null when the Value attribute is absent.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
