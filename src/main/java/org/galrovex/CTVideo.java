package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 这个类型定义了视频。
 * <p>
 * 以下是该类型的约束。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Video">
 *   <xs:complexContent>
 *     <xs:extension base="CT_Image">
 *       <xs:element name="Border" minOccurs="0" maxOccurs="1">
 *         <xs:complexType>
 *           <xs:sequence>
 *             <xs:element name="BorderColor" type="CT_Color"/>
 *           </xs:sequence>
 *           <xs:attribute name="LineWidth" type="xs:double" default="0.353"/>
 *           <xs:attribute name="HorizonalCornerRadius" type="xs:double" default="0"/>
 *           <xs:attribute name="VerticalCornerRadius" type="xs:double" default="0"/>
 *           <xs:attribute name="DashOffset" type="xs:double" default="0"/>
 *           <xs:attribute name="DashPattern" type="ST_Array"/>
 *         </xs:complexType>
 *       </xs:element>
 *       <xs:attribute name="Title" type="xs:NMTOKEN"/>
 *     </xs:extension>
 *   </xs:complexContent>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Video", propOrder = {
    "border"
})
public class CTVideo
    extends CTImage
{

    // Optional, so null means no Border child. propOrder lists only border; elements inherited
    // from the superclasses are marshalled before it.
    @XmlElement(name = "Border")
    protected CTVideo.Border border;
    // Stored as given. The schema's NMTOKEN restriction is not checked here.
    @XmlAttribute(name = "Title")
    protected String title;

    /**
     * 获取border属性的值。
     * 
     * @return
     *     possible object is
     *     {@link CTVideo.Border }
     *     
     */
    public CTVideo.Border getBorder() {
        return border;
    }

    /**
     * 设置border属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link CTVideo.Border }
     *     
     */
    public void setBorder(CTVideo.Border value) {
        this.border = value;
    }

    /**
     * 获取title属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置title属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitle(String value) {
        this.title = value;
    }


    /**
     * <p>是 CTVideo.Border complex type的 Java 类。
     * <p>以下模式片段指定包含在此类中的预期内容。
     * 
     * <pre>
     * {@code
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element ref="{}BorderColor"/>
     *       </sequence>
     *       <attribute name="LineWidth" type="{http://www.w3.org/2001/XMLSchema}double" default="0.353" />
     *       <attribute name="HorizonalCornerRadius" type="{http://www.w3.org/2001/XMLSchema}double" default="0" />
     *       <attribute name="VerticalCornerRadius" type="{http://www.w3.org/2001/XMLSchema}double" default="0" />
     *       <attribute name="DashOffset" type="{http://www.w3.org/2001/XMLSchema}double" default="0" />
     *       <attribute name="DashPattern" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * }
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "borderColor"
    })
    public static class Border {

        // Not marked required, so a Border without a colour marshals without error, and the getter
        // then returns null.
        @XmlElement(name = "BorderColor")
        protected CTColor borderColor;
        // Boxed so an absent attribute stays null and unwritten. The getter supplies the schema
        // default instead.
        @XmlAttribute(name = "LineWidth")
        protected Double lineWidth;
        // The attribute name is matched exactly as spelled here, so it must agree with the XML.
        @XmlAttribute(name = "HorizonalCornerRadius")
        protected Double horizonalCornerRadius;
        @XmlAttribute(name = "VerticalCornerRadius")
        protected Double verticalCornerRadius;
        @XmlAttribute(name = "DashOffset")
        protected Double dashOffset;
        // No default exists, so null means no pattern. The array text is not parsed in this class.
        @XmlAttribute(name = "DashPattern")
        protected String dashPattern;

        /**
         * 获取borderColor属性的值。
         * 
         * @return
         *     possible object is
         *     {@link CTColor }
         *     
         */
        public CTColor getBorderColor() {
            return borderColor;
        }

        /**
         * 设置borderColor属性的值。
         * 
         * @param value
         *     allowed object is
         *     {@link CTColor }
         *     
         */
        public void setBorderColor(CTColor value) {
            this.borderColor = value;
        }

        /**
         * 获取lineWidth属性的值。
         * 
         */
        public double getLineWidth() {
            // An absent LineWidth reads as 0.353, the schema default. An explicit 0 is returned as
            // 0, not replaced.
            if (lineWidth == null) {
                return  0.353D;
            } else {
                return lineWidth;
            }
        }

        /**
         * 设置lineWidth属性的值。
         * 
         */
        public void setLineWidth(Double value) {
            // Null restores the 0.353 default on read and omits the attribute on write.
            this.lineWidth = value;
        }

        /**
         * 获取horizonalCornerRadius属性的值。
         * 
         */
        public double getHorizonalCornerRadius() {
            // An absent value reads as 0.0, the schema default. Negative values pass through
            // unchanged.
            if (horizonalCornerRadius == null) {
                return  0.0D;
            } else {
                return horizonalCornerRadius;
            }
        }

        /**
         * 设置horizonalCornerRadius属性的值。
         * 
         */
        public void setHorizonalCornerRadius(Double value) {
            this.horizonalCornerRadius = value;
        }

        /**
         * 获取verticalCornerRadius属性的值。
         * 
         */
        public double getVerticalCornerRadius() {
            // An absent value reads as 0.0, the schema default. Negative values pass through
            // unchanged.
            if (verticalCornerRadius == null) {
                return  0.0D;
            } else {
                return verticalCornerRadius;
            }
        }

        /**
         * 设置verticalCornerRadius属性的值。
         * 
         */
        public void setVerticalCornerRadius(Double value) {
            this.verticalCornerRadius = value;
        }

        /**
         * 获取dashOffset属性的值。
         * 
         */
        public double getDashOffset() {
            // An absent DashOffset reads as 0.0. The value is returned whether or not a
            // DashPattern is set.
            if (dashOffset == null) {
                return  0.0D;
            } else {
                return dashOffset;
            }
        }

        /**
         * 设置dashOffset属性的值。
         * 
         */
        public void setDashOffset(Double value) {
            this.dashOffset = value;
        }

        /**
         * 获取dashPattern属性的值。
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDashPattern() {
            return dashPattern;
        }

        /**
         * 设置dashPattern属性的值。
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDashPattern(String value) {
            this.dashPattern = value;
        }

    }

}
