package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 页面层的类型定义。
 * <p>
 * 页面层是一个页面块，在这个页面块上可以组合放置文字对象、路径对象、图像对象、复合对象等。多层
 * 叠加构成页面。
 * <p>
 * 以下是该类型的约束。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Layer">
 *   <xs:complexContent>
 *     <xs:extension base="CT_PageBlock">
 *       <xs:attribute name="Type" type="xs:Name" default="Body"/>
 *       <xs:attribute name="DrawParam" type="ST_RefID"/>
 *     </xs:extension>
 *   </xs:complexContent>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Layer")
public class CTLayer
    extends CTPageBlock
{

    /**
     * Stored raw. Null means the attribute was absent, and it stays out of the output.
     */
    @XmlAttribute(name = "Type")
    protected String type;
    @XmlAttribute(name = "DrawParam")
    protected Long drawParam;

    /**
     * 获取type属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        // The schema default "Body" is supplied only on read and never stored. A layer with no
        // type is therefore still written without a Type attribute.
        if (type == null) {
            return "Body";
        } else {
            return type;
        }
    }

    /**
     * 设置type属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * 获取drawParam属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getDrawParam() {
        return drawParam;
    }

    /**
     * 设置drawParam属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setDrawParam(Long value) {
        // Null clears the reference, and the attribute is then omitted on marshal.
        this.drawParam = value;
    }

}
