/*
 * JAXB binding for one annotation, which inherits its ID from CTBase and may carry a static
 * appearance.
 */
package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 注释的类型定义。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Annotation">
 *   <xs:complexContent>
 *     <xs:extension base="CT_Base">
 *       <xs:sequence>
 *         <xs:element name="Appearance" minOccurs="0"/>
 *       </xs:sequence>
 *     </xs:extension>
 *   </xs:complexContent>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Annotation", propOrder = {
    "appearance"
})
public class CTAnnotation
    extends CTBase
{

    // Null when the annotation has no static appearance.
    @XmlElement(name = "Appearance")
    protected CTAnnotation.Appearance appearance;

    public CTAnnotation.Appearance getAppearance() {
        return appearance;
    }

    public void setAppearance(CTAnnotation.Appearance value) {
        this.appearance = value;
    }

    /**
     * 注释的静态呈现，其中图元的位置相对于 Boundary。
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Appearance
        extends CTPageBlock
    {

        /**
         * Kept as the raw attribute string; nothing here parses it.
         */
        @XmlAttribute(name = "Boundary")
        protected String boundary;

        /**
         * Null when the Appearance has no Boundary attribute.
         */
        public String getBoundary() {
            return boundary;
        }

        public void setBoundary(String value) {
            this.boundary = value;
        }

    }

}
