package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 图像对象的类型定义。
 * <p>
 * 以下是该类型的约束。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Image">
 *   <xs:complexContent>
 *     <xs:extension base="CT_GraphicUnit">
 *       <xs:attribute name="ResourceID" type="ST_RefID" use="required"/>
 *       <xs:attribute name="Substitution" type="ST_RefID"/>
 *     </xs:extension>
 *   </xs:complexContent>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Image")
@XmlSeeAlso({
    // Registers CTVideo with JAXB whenever CTImage is bound. This lets a video read or written
    // through a CTImage-typed reference keep its own fields.
    CTVideo.class
})
public class CTImage
    extends CTGraphicUnit
{

    // This is a primitive long, so a missing ResourceID reads as 0 instead of null. Nothing here
    // tells an absent reference from ID 0.
    @XmlAttribute(name = "ResourceID", required = true)
    protected long resourceID;
    // Boxed so that null means the optional attribute is absent, and it is then left out on
    // marshal.
    @XmlAttribute(name = "Substitution")
    protected Long substitution;

    /**
     * 获取resourceID属性的值。
     * 
     */
    public long getResourceID() {
        return resourceID;
    }

    /**
     * 设置resourceID属性的值。
     * 
     */
    public void setResourceID(long value) {
        this.resourceID = value;
    }

    /**
     * 获取substitution属性的值。
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getSubstitution() {
        return substitution;
    }

    /**
     * 设置substitution属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setSubstitution(Long value) {
        this.substitution = value;
    }

}
