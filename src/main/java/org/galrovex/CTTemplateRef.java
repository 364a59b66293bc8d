package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 页面模板对象引用的类型定义。
 * <p>
 * 以下是该类型的约束。
 * <pre>
 * {@code
 * <xs:complexType name="CT_TemplateRef">
 *   <xs:complexContent>
 *     <xs:extension base="CT_Base">
 *       <xs:attribute name="BaseLoc" type="ST_Loc" use="required"/>
 *       <xs:attribute name="Name" type="xs:Name"/>
 *       <xs:attribute name="ZOrder" type="XS:NMTOKEN"/>
 *     </xs:extension>
 *   </xs:complexContent>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_TemplateRef")
public class CTTemplateRef
    extends CTBase
{

    /**
     * Required location. It stays null when missing because no validation runs in this class.
     */
    @XmlAttribute(name = "BaseLoc", required = true)
    protected String baseLoc;
    /**
     * Optional, with no default applied on read; null means absent.
     */
    @XmlAttribute(name = "Name")
    protected String name;
    /**
     * Kept as free text. Unlike CTLayer's type, no default is supplied and no value is checked.
     */
    @XmlAttribute(name = "ZOrder")
    protected String zOrder;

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

    /**
     * 获取name属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * 设置name属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * 获取zOrder属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getZOrder() {
        // Binding uses the field, not this accessor, so renaming the getter does not change the
        // XML.
        return zOrder;
    }

    /**
     * 设置zOrder属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setZOrder(String value) {
        this.zOrder = value;
    }

}
