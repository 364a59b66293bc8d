/*
 * Binds a resource file: a BaseLoc folder plus any mix of draw parameter, font and multimedia
 * groups, in whatever order the file lists them. Each group is a nested holder with its own lazily
 * created list. Reaching a font means walking the top-level list, picking the Fonts entries by
 * type and then reading getFont.
 */
package org.galrovex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 资源文件 PublicRes.xml 与 DocumentRes.xml。
 * <pre>
 * {@code
 * <xs:element name="Res">
 *   <xs:complexType>
 *     <xs:choice minOccurs="0" maxOccurs="unbounded">
 *       <xs:element name="DrawParams"/>
 *       <xs:element name="Fonts"/>
 *       <xs:element name="MultiMedias"/>
 *     </xs:choice>
 *     <xs:attribute name="BaseLoc" type="ST_Loc" use="required"/>
 *   </xs:complexType>
 * </xs:element>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "colorSpacesOrDrawParamsOrFonts"
})
@XmlRootElement(name = "Res")
public class Res {

    // Entries are DrawParams, Fonts or MultiMedias instances chosen by element name, and a group
    // kind may appear more than once; callers dispatch with instanceof.
    @XmlElements({
        @XmlElement(name = "DrawParams", type = Res.DrawParams.class),
        @XmlElement(name = "Fonts", type = Res.Fonts.class),
        @XmlElement(name = "MultiMedias", type = Res.MultiMedias.class)
    })
    protected List<Object> colorSpacesOrDrawParamsOrFonts;
    // Folder of the resource files, relative to the folder of this file.
    @XmlAttribute(name = "BaseLoc", required = true)
    protected String baseLoc;

    // Live mixed list created on the first call; the order of entries is kept on output.
    public List<Object> getColorSpacesOrDrawParamsOrFonts() {
        if (colorSpacesOrDrawParamsOrFonts == null) {
            colorSpacesOrDrawParamsOrFonts = new ArrayList<Object>();
        }
        return this.colorSpacesOrDrawParamsOrFonts;
    }

    // Returned as stored; callers combine it with this file's folder to locate the resources.
    public String getBaseLoc() {
        return baseLoc;
    }

    public void setBaseLoc(String value) {
        this.baseLoc = value;
    }

    // Holder for one DrawParams group; its list is created on first access.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "drawParam"
    })
    public static class DrawParams {

        @XmlElement(name = "DrawParam", required = true)
        protected List<Res.DrawParams.DrawParam> drawParam;

        public List<Res.DrawParams.DrawParam> getDrawParam() {
            if (drawParam == null) {
                drawParam = new ArrayList<Res.DrawParams.DrawParam>();
            }
            return this.drawParam;
        }

        /**
         * 绘制参数，图元未给出颜色时用它的颜色。
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "fillColor",
            "strokeColor"
        })
        public static class DrawParam
            extends CTBase
        {

            @XmlElement(name = "FillColor")
            protected CTColor fillColor;
            @XmlElement(name = "StrokeColor")
            protected CTColor strokeColor;
            // Raw cap string, or null when absent; no default is applied here.
            @XmlAttribute(name = "Cap")
            protected String cap;

            public CTColor getFillColor() {
                return fillColor;
            }

            public void setFillColor(CTColor value) {
                this.fillColor = value;
            }

            public CTColor getStrokeColor() {
                return strokeColor;
            }

            public void setStrokeColor(CTColor value) {
                this.strokeColor = value;
            }

            public String getCap() {
                return cap;
            }

            public void setCap(String value) {
                this.cap = value;
            }

        }

    }

    // Holder for one Fonts group; getFont returns its live list, created on the first call.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "font"
    })
    public static class Fonts {

        @XmlElement(name = "Font", required = true)
        protected List<CTFont> font;

        public List<CTFont> getFont() {
            if (font == null) {
                font = new ArrayList<CTFont>();
            }
            return this.font;
        }

    }

    // Holder for one MultiMedias group; getMultiMedia returns its live list of CTMultiMedia
    // entries, created on the first call.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "multiMedia"
    })
    public static class MultiMedias {

        @XmlElement(name = "MultiMedia", required = true)
        protected List<CTMultiMedia> multiMedia;

        public List<CTMultiMedia> getMultiMedia() {
            if (multiMedia == null) {
                multiMedia = new ArrayList<CTMultiMedia>();
            }
            return this.multiMedia;
        }

    }

}
