/*
 * JAXB binding for a document's metadata: ID, author and creator.
 */
package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 文档元数据信息的类型定义。
 * <pre>
 * {@code
 * <xs:complexType name="CT_DocInfo">
 *   <xs:sequence>
 *     <xs:element name="DocID" type="xs:string" minOccurs="0"/>
 *     <xs:element name="Author" type="xs:string" minOccurs="0"/>
 *     <xs:element name="Creator" type="xs:string" minOccurs="0"/>
 *   </xs:sequence>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_DocInfo", propOrder = {
    "docID",
    "author",
    "creator"
})
public class CTDocInfo {

    // OfdReader copies this into the context's docId; null when absent.
    @XmlElement(name = "DocID")
    protected String docID;
    @XmlElement(name = "Author")
    protected String author;
    @XmlElement(name = "Creator")
    protected String creator;

    public String getDocID() {
        return docID;
    }

    public void setDocID(String value) {
        this.docID = value;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String value) {
        this.author = value;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String value) {
        this.creator = value;
    }

}
