package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 印章的类型定义。
 * <p>
 * 以下是该类型的约束。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Seal">
 *   <xs:sequence>
 *     <xs:element name="Signature" type="CT_Signature"/>
 *     <xs:element name="SealInfo">
 *       <xs:complexType>
 *         <xs:attribute name="SealImage" type="ST_Loc" use="required"/>
 *         <xs:attribute name="AnotationRef" type="ST_RefID" use="required"/>
 *         <xs:attribute name="PageRef" type="ST_RefID"/>
 *         <xs:attribute name="SealName" type="xs:string" />
 *         <xs:attribute name="SealTime" type="date"/>
 *       </xs:complexType>
 *     </xs:element>
 *   </xs:sequence>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Seal", propOrder = {
    "signature",
    "sealInfo"
})
public class CTSeal {

    // Both children are required and are written in propOrder sequence, so Signature always comes
    // before SealInfo.
    @XmlElement(name = "Signature", required = true)
    protected CTSignature signature;
    // SealInfo is the nested static class below. Its XmlType name is empty, so it is bound only
    // through this field.
    @XmlElement(name = "SealInfo", required = true)
    protected CTSeal.SealInfo sealInfo;

    /**
     * 获取signature属性的值。
     * 
     * @return
     *     possible object is
     *     {@link CTSignature }
     *     
     */
    public CTSignature getSignature() {
        return signature;
    }

    /**
     * 设置signature属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link CTSignature }
     *     
     */
    public void setSignature(CTSignature value) {
        // Null drops the required Signature element from the output; this class raises no error.
        this.signature = value;
    }

    /**
     * 获取sealInfo属性的值。
     * 
     * @return
     *     possible object is
     *     {@link CTSeal.SealInfo }
     *     
     */
    public CTSeal.SealInfo getSealInfo() {
        return sealInfo;
    }

    /**
     * 设置sealInfo属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link CTSeal.SealInfo }
     *     
     */
    public void setSealInfo(CTSeal.SealInfo value) {
        // Null drops the required SealInfo element from the output; this class raises no error.
        this.sealInfo = value;
    }


    /**
     * <p>是 CTSeal.SealInfo complex type的 Java 类。
     * <p>以下模式片段指定包含在此类中的预期内容。
     * 
     * <pre>
     * {@code
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <attribute name="SealImage" type="{http://www.w3.org/2001/XMLSchema}string" use="required" />
     *       <attribute name="AnotationRef" type="{http://www.w3.org/2001/XMLSchema}long" use="required" />
     *       <attribute name="PageRef" type="{http://www.w3.org/2001/XMLSchema}long" />
     *       <attribute name="SealName" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       <attribute name="SealTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * }
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SealInfo {

        /**
         * Required location string. It is stored as given, stays null if the attribute is missing,
         * and is not resolved here.
         */
        @XmlAttribute(name = "SealImage", required = true)
        protected String sealImage;
        /**
         * This is a primitive long, so a missing AnotationRef reads as 0 rather than failing. The
         * annotation name is matched exactly against the XML attribute, spelling included.
         */
        @XmlAttribute(name = "AnotationRef", required = true)
        protected long anotationRef;
        /**
         * Boxed, so null means no PageRef and the attribute is left out on marshal.
         */
        @XmlAttribute(name = "PageRef")
        protected Long pageRef;
        /**
         * Optional free text with no default; null means absent.
         */
        @XmlAttribute(name = "SealName")
        protected String sealName;
        /**
         * Bound with the xs:dateTime schema type. The calendar keeps whichever fields the text
         * supplied, and null means no SealTime attribute.
         */
        @XmlAttribute(name = "SealTime")
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar sealTime;

        /**
         * 获取sealImage属性的值。
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getSealImage() {
            return sealImage;
        }

        /**
         * 设置sealImage属性的值。
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setSealImage(String value) {
            this.sealImage = value;
        }

        /**
         * 获取anotationRef属性的值。
         * 
         */
        public long getAnotationRef() {
            return anotationRef;
        }

        /**
         * 设置anotationRef属性的值。
         * 
         */
        public void setAnotationRef(long value) {
            this.anotationRef = value;
        }

        /**
         * 获取pageRef属性的值。
         * 
         * @return
         *     possible object is
         *     {@link Long }
         *     
         */
        public Long getPageRef() {
            return pageRef;
        }

        /**
         * 设置pageRef属性的值。
         * 
         * @param value
         *     allowed object is
         *     {@link Long }
         *     
         */
        public void setPageRef(Long value) {
            this.pageRef = value;
        }

        /**
         * 获取sealName属性的值。
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getSealName() {
            return sealName;
        }

        /**
         * 设置sealName属性的值。
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setSealName(String value) {
            this.sealName = value;
        }

        /**
         * 获取sealTime属性的值。
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getSealTime() {
            return sealTime;
        }

        /**
         * 设置sealTime属性的值。
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setSealTime(XMLGregorianCalendar value) {
            this.sealTime = value;
        }

    }

}
