package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 页面引用的类型定义。
 * <p>
 * 以下是该类型的约束。
 * <pre>
 * {@code
 * <xs:complexType name="CT_PageRef">
 *   <xs:complexContent>
 *     <xs:extension base="CT_Base">
 *       <xs:attribute name="BaseLoc" type="ST_Loc" use="required"/>
 *     </xs:extension>
 *   </xs:complexContent>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_PageRef")
public class CTPageRef
    extends CTBase
{

    /**
     * Required by the schema, but it stays null when the attribute is missing, because JAXB does
     * not validate unless a schema is set. Check it before resolving the location.
     */
    @XmlAttribute(name = "BaseLoc", required = true)
    protected String baseLoc;

    /**
     * 获取baseLoc属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBaseLoc() {
        return baseLoc;
    }

    /**
     * 设置baseLoc属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBaseLoc(String value) {
        this.baseLoc = value;
    }

}
