/*
 * JAXB binding for a destination: a page, a kind of view and optional position and zoom.
 */
package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 目标区域的类型定义。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Dest">
 *   <xs:attribute name="Type" use="required"/>
 *   <xs:attribute name="PageID" type="ST_RefID" use="required"/>
 *   <xs:attribute name="Left" type="xs:double"/>
 *   <xs:attribute name="Top" type="xs:double"/>
 *   <xs:attribute name="Zoom" type="xs:double"/>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Dest")
public class CTDest {

    @XmlAttribute(name = "Type", required = true)
    protected String type;
    /**
     * A primitive, so a missing PageID reads as 0.
     */
    @XmlAttribute(name = "PageID", required = true)
    protected long pageID;
    /**
     * Boxed, so a missing Left, Top or Zoom stays null rather than 0.
     */
    @XmlAttribute(name = "Left")
    protected Double left;
    @XmlAttribute(name = "Top")
    protected Double top;
    @XmlAttribute(name = "Zoom")
    protected Double zoom;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public long getPageID() {
        return pageID;
    }

    public void setPageID(long value) {
        this.pageID = value;
    }

    public Double getLeft() {
        return left;
    }

    public void setLeft(Double value) {
        this.left = value;
    }

    public Double getTop() {
        return top;
    }

    public void setTop(Double value) {
        this.top = value;
    }

    public Double getZoom() {
        return zoom;
    }

    public void setZoom(Double value) {
        this.zoom = value;
    }

}
