/*
 * JAXB binding for a document's common data: ID limit, page area, resource file locations and
 * template pages.
 */
package org.galrovex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 文档公共数据的类型定义。
 * <pre>
 * {@code
 * <xs:complexType name="CT_CommonData">
 *   <xs:sequence>
 *     <xs:element name="MaxUnitID" type="ST_ID"/>
 *     <xs:element name="PageArea" type="CT_PageArea"/>
 *     <xs:element name="PublicRes" type="ST_Loc" minOccurs="0" maxOccurs="unbounded"/>
 *     <xs:element name="DocumentRes" type="ST_Loc" minOccurs="0" maxOccurs="unbounded"/>
 *     <xs:element name="TemplatePage" type="CT_TemplateRef" minOccurs="0" maxOccurs="unbounded"/>
 *   </xs:sequence>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_CommonData", propOrder = {
    "maxUnitID",
    "pageArea",
    "publicRes",
    "documentRes",
    "templatePage"
})
public class CTCommonData {

    // A primitive, so it reads as 0 when the element is missing.
    @XmlElement(name = "MaxUnitID")
    protected long maxUnitID;
    @XmlElement(name = "PageArea", required = true)
    protected CTPageArea pageArea;
    // OfdReader reads every file listed here and keeps the first one it finds as the public
    // resources.
    @XmlElement(name = "PublicRes")
    protected List<String> publicRes;
    // Read the same way as PublicRes, relative to the document folder.
    @XmlElement(name = "DocumentRes")
    protected List<String> documentRes;
    // OfdReader keys each template page by its template ID.
    @XmlElement(name = "TemplatePage")
    protected List<CTTemplateRef> templatePage;

    public long getMaxUnitID() {
        return maxUnitID;
    }

    public void setMaxUnitID(long value) {
        this.maxUnitID = value;
    }

    public CTPageArea getPageArea() {
        return pageArea;
    }

    public void setPageArea(CTPageArea value) {
        this.pageArea = value;
    }

    // Created on first use; callers get an empty list when none were given.
    public List<String> getPublicRes() {
        if (publicRes == null) {
            publicRes = new ArrayList<String>();
        }
        return this.publicRes;
    }

    public List<String> getDocumentRes() {
        if (documentRes == null) {
            documentRes = new ArrayList<String>();
        }
        return this.documentRes;
    }

    public List<CTTemplateRef> getTemplatePage() {
        if (templatePage == null) {
            templatePage = new ArrayList<CTTemplateRef>();
        }
        return this.templatePage;
    }

}
