/*
 * Binds the package entry file, from which a reader reaches each document. It holds DocBody
 * entries that each give document metadata plus the locations of the document root file and the
 * signatures list file, all as unresolved strings. Version and DocType have fixed values in the
 * schema but are stored as plain strings with no check.
 */
package org.galrovex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 文件入口 OFD.xml。
 * <pre>
 * {@code
 * <xs:element name="OFD">
 *   <xs:complexType>
 *     <xs:sequence>
 *       <xs:element name="DocBody" maxOccurs="unbounded"/>
 *     </xs:sequence>
 *     <xs:attribute name="Version" type="xs:string" use="required" fixed="1.0"/>
 *     <xs:attribute name="DocType" use="required" fixed="OFD"/>
 *   </xs:complexType>
 * </xs:element>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "docBody"
})
@XmlRootElement(name = "OFD")
public class OFD {

    // The schema requires at least one entry, but nothing here enforces that minimum.
    @XmlElement(name = "DocBody", required = true)
    protected List<OFD.DocBody> docBody;
    // Not compared against the fixed value; whatever string was read is kept.
    @XmlAttribute(name = "Version", required = true)
    protected String version;
    @XmlAttribute(name = "DocType", required = true)
    protected String docType;

    // Live list created on the first call; add DocBody entries to it when building output.
    public List<OFD.DocBody> getDocBody() {
        if (docBody == null) {
            docBody = new ArrayList<OFD.DocBody>();
        }
        return this.docBody;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String value) {
        this.docType = value;
    }

    /**
     * 一个文档的入口：元数据、根节点 Document.xml 的位置和签名列表文件的位置。
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "docInfo",
        "docRoot",
        "signatures"
    })
    public static class DocBody {

        @XmlElement(name = "DocInfo", required = true)
        protected CTDocInfo docInfo;
        // Location of the document root file, or null when absent.
        @XmlElement(name = "DocRoot")
        protected String docRoot;
        // Null when the document has no signatures list.
        @XmlElement(name = "Signatures")
        protected String signatures;

        public CTDocInfo getDocInfo() {
            return docInfo;
        }

        public void setDocInfo(CTDocInfo value) {
            this.docInfo = value;
        }

        public String getDocRoot() {
            return docRoot;
        }

        public void setDocRoot(String value) {
            this.docRoot = value;
        }

        public String getSignatures() {
            return signatures;
        }

        public void setSignatures(String value) {
            this.signatures = value;
        }

    }

}
