/*
 * Binds a page content file, which template pages use as well. It holds an optional list of
 * template references, an optional page area and optional layered content. Templates are
 * referenced by ID with a ZOrder, and the content keeps its layers in the order they appear.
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
 * 页面对象 Content.xml，模板页也用它。
 * <pre>
 * {@code
 * <xs:element name="Page">
 *   <xs:complexType>
 *     <xs:sequence>
 *       <xs:element name="Template" minOccurs="0" maxOccurs="unbounded"/>
 *       <xs:element name="Area" type="CT_PageArea" minOccurs="0"/>
 *       <xs:element name="Content" minOccurs="0"/>
 *     </xs:sequence>
 *   </xs:complexType>
 * </xs:element>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "template",
    "area",
    "content"
})
@XmlRootElement(name = "Page")
public class Page {

    @XmlElement(name = "Template")
    protected List<Page.Template> template;
    // Null means the document's CommonData PageArea applies.
    @XmlElement(name = "Area")
    protected CTPageArea area;
    // Null for a page with no content element; getContent does not create it.
    @XmlElement(name = "Content")
    protected Page.Content content;

    // Live template list created on the first call; an empty list means the page uses no
    // templates.
    public List<Page.Template> getTemplate() {
        if (template == null) {
            template = new ArrayList<Page.Template>();
        }
        return this.template;
    }

    public CTPageArea getArea() {
        return area;
    }

    public void setArea(CTPageArea value) {
        this.area = value;
    }

    public Page.Content getContent() {
        return content;
    }

    public void setContent(Page.Content value) {
        this.content = value;
    }

    /**
     * 页面内容，由各层叠加而成。
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "layer"
    })
    public static class Content {

        @XmlElement(name = "Layer", required = true)
        protected List<CTLayer> layer;

        // Live layer list in document order, created on the first call.
        public List<CTLayer> getLayer() {
            if (layer == null) {
                layer = new ArrayList<CTLayer>();
            }
            return this.layer;
        }

    }

    /**
     * 页面使用的模板页，ZOrder 为 Background 或 Foreground。
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Template {

        /**
         * Primitive, so a missing attribute reads as 0.
         */
        @XmlAttribute(name = "TemplateID", required = true)
        protected long templateID;
        @XmlAttribute(name = "ZOrder")
        protected String zOrder;

        public long getTemplateID() {
            return templateID;
        }

        public void setTemplateID(long value) {
            this.templateID = value;
        }

        /**
         * Returns "Background" when the attribute is absent. Other values are returned as stored,
         * without checking them against Background and Foreground.
         */
        public String getZOrder() {
            if (zOrder == null) {
                return "Background";
            } else {
                return zOrder;
            }
        }

        /**
         * Passing null brings back the default, so the attribute is left out on output.
         */
        public void setZOrder(String value) {
            this.zOrder = value;
        }

    }

}
