package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 路径对象的类型定义。
 * <p>
 * 以下是该类型的约束。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Path">
 *   <xs:complexContent>
 *     <xs:extension base="CT_GraphicUnit">
 *       <xs:sequence>
 *         <xs:element name="AbbreviatedData" type="ST_Array"/>
 *       </xs:sequence>
 *       <xs:attribute name="Stroke" type="xs:boolean" default="true"/>
 *       <xs:attribute name="Fill" type="xs:boolean" default="false"/>
 *       <xs:attribute name="Rule" type="XS:NMTOKEN"  default="NonZero"/>
 *     </xs:extension>
 *   </xs:complexContent>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Path", propOrder = {
    "abbreviatedData"
})
public class CTPath
    extends CTGraphicUnit
{

    // Holds the raw element text. Nothing in this class parses or checks the path data.
    @XmlElement(name = "AbbreviatedData", required = true)
    protected String abbreviatedData;
    // Boxed so an absent attribute stays null and is not written out. The is-getters supply the
    // defaults.
    @XmlAttribute(name = "Stroke")
    protected Boolean stroke;
    @XmlAttribute(name = "Fill")
    protected Boolean fill;
    @XmlAttribute(name = "Rule")
    protected String rule;

    /**
     * 获取abbreviatedData属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAbbreviatedData() {
        return abbreviatedData;
    }

    /**
     * 设置abbreviatedData属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAbbreviatedData(String value) {
        this.abbreviatedData = value;
    }

    /**
     * 获取stroke属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isStroke() {
        // An absent Stroke means true, so a path is stroked unless the attribute says otherwise.
        if (stroke == null) {
            return true;
        } else {
            return stroke;
        }
    }

    /**
     * 设置stroke属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setStroke(Boolean value) {
        // Passing null brings back the default of true on read and drops the attribute on write.
        this.stroke = value;
    }

    /**
     * 获取fill属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isFill() {
        // An absent Fill means false, which matches the schema default.
        if (fill == null) {
            return false;
        } else {
            return fill;
        }
    }

    /**
     * 设置fill属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFill(Boolean value) {
        // Null restores the default of false on read and omits the attribute on write.
        this.fill = value;
    }

    /**
     * 获取rule属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRule() {
        // An absent Rule reads as "NonZero". Any other string is returned as stored, without
        // checking.
        if (rule == null) {
            return "NonZero";
        } else {
            return rule;
        }
    }

    /**
     * 设置rule属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRule(String value) {
        this.rule = value;
    }

}
