package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 签名的类型定义。
 * <p>
 * 以下是该类型的约束。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Signature">
 *   <xs:sequence>
 *     <xs:element name="Content" type="SignatureType"/>
 *   </xs:sequence>
 *   <xs:attribute name="AppName" type="xs:string" use="required"/>
 *   <xs:attribute name="Company" type="xs:string"/>
 *   <xs:attribute name="AppVersion" type="xs:string"/>
 *   <xs:attribute name="Date" type="date"/>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Signature", propOrder = {
    "content"
})
public class CTSignature {

    // Content is the only child element. The attributes below go on the element that holds this
    // type.
    @XmlElement(name = "Content", required = true)
    protected SignatureType content;
    // Required by the schema, but a null value is simply left out on output, with no error from
    // this class.
    @XmlAttribute(name = "AppName", required = true)
    protected String appName;
    // Optional, with no default; null means absent.
    @XmlAttribute(name = "Company")
    protected String company;
    // Optional free text, not checked against any format here.
    @XmlAttribute(name = "AppVersion")
    protected String appVersion;
    // Marshalled with the xs:dateTime schema type. Null means the Date attribute is absent.
    @XmlAttribute(name = "Date")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;

    /**
     * 获取内容属性的值。
     * 
     * @return
     *     possible object is
     *     {@link SignatureType }
     *     
     */
    public SignatureType getContent() {
        return content;
    }

    /**
     * 设置内容属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link SignatureType }
     *     
     */
    public void setContent(SignatureType value) {
        // Null removes the required Content element from the output.
        this.content = value;
    }

    /**
     * 获取appName属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAppName() {
        return appName;
    }

    /**
     * 设置appName属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAppName(String value) {
        // Null removes the required AppName attribute from the output.
        this.appName = value;
    }

    /**
     * 获取company属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCompany() {
        return company;
    }

    /**
     * 设置company属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCompany(String value) {
        this.company = value;
    }

    /**
     * 获取appVersion属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * 设置appVersion属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAppVersion(String value) {
        this.appVersion = value;
    }

    /**
     * 获取日期属性的值。
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDate() {
        return date;
    }

    /**
     * 设置日期属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

}
