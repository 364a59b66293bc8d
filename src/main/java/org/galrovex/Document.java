/*
 * Binds the root element of a document description file: common data and the page list are
 * required, while outlines and the annotations file location are optional. JAXB maps the fields
 * directly in schema sequence order, and the accessors pass values through unchanged.
 */
package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 文档根节点 Document.xml。
 * <pre>
 * {@code
 * <xs:element name="Document">
 *   <xs:complexType>
 *     <xs:sequence>
 *       <xs:element name="CommonData" type="CT_CommonData"/>
 *       <xs:element name="Pages" type="CT_Pages"/>
 *       <xs:element name="Outlines" type="CT_Outlines" minOccurs="0"/>
 *       <xs:element name="Annotations" type="ST_Loc" minOccurs="0"/>
 *     </xs:sequence>
 *   </xs:complexType>
 * </xs:element>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "commonData",
    "pages",
    "outlines",
    "annotations"
})
@XmlRootElement(name = "Document")
public class Document {

    // The required flag is not checked by these accessors, so callers should expect null if the
    // element is missing.
    @XmlElement(name = "CommonData", required = true)
    protected CTCommonData commonData;
    @XmlElement(name = "Pages", required = true)
    protected CTPages pages;
    // Null when the document has no outline.
    @XmlElement(name = "Outlines")
    protected CTOutlines outlines;
    // Location of the annotations list file.
    @XmlElement(name = "Annotations")
    protected String annotations;

    public CTCommonData getCommonData() {
        return commonData;
    }

    public void setCommonData(CTCommonData value) {
        this.commonData = value;
    }

    public CTPages getPages() {
        return pages;
    }

    public void setPages(CTPages value) {
        this.pages = value;
    }

    public CTOutlines getOutlines() {
        return outlines;
    }

    public void setOutlines(CTOutlines value) {
        this.outlines = value;
    }

    // Returns the location as stored; it is not resolved or loaded here, so the annotation list
    // file must be read separately.
    public String getAnnotations() {
        return annotations;
    }

    public void setAnnotations(String value) {
        this.annotations = value;
    }

}
