/*
 * Binds the boxes that describe a page area: a required physical box and optional application and
 * content boxes. Each box is kept in its raw text form and nothing here parses or validates it, so
 * callers split out the four numbers themselves.
 */
package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 页面区域的类型定义。
 * <pre>
 * {@code
 * <xs:complexType name="CT_PageArea">
 *   <xs:sequence>
 *     <xs:element name="PhysicalBox" type="ST_Box"/>
 *     <xs:element name="ApplicationBox" type="ST_Box" minOccurs="0"/>
 *     <xs:element name="ContentBox" type="ST_Box" minOccurs="0"/>
 *   </xs:sequence>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_PageArea", propOrder = {
    "physicalBox",
    "applicationBox",
    "contentBox"
})
public class CTPageArea {

    // Boxes are "x y width height" in millimetres.
    @XmlElement(name = "PhysicalBox", required = true)
    protected String physicalBox;
    // Null when absent; no fallback to the physical box happens here.
    @XmlElement(name = "ApplicationBox")
    protected String applicationBox;
    // Null when absent, with no fallback applied.
    @XmlElement(name = "ContentBox")
    protected String contentBox;

    public String getPhysicalBox() {
        return physicalBox;
    }

    public void setPhysicalBox(String value) {
        this.physicalBox = value;
    }

    public String getApplicationBox() {
        return applicationBox;
    }

    public void setApplicationBox(String value) {
        this.applicationBox = value;
    }

    public String getContentBox() {
        return contentBox;
    }

    public void setContentBox(String value) {
        this.contentBox = value;
    }

}
