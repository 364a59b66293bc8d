/*
 * Binds the attributes and optional child elements that every graphic object on a page shares;
 * subclasses add their own content. With field access, JAXB reads and writes the fields directly,
 * so the getters and setters serve only application code. A null optional attribute is omitted
 * again when the object is marshalled. Clip regions sit in a nested holder whose list is created
 * on first access.
 */
package org.galrovex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 图元对象的类型定义，文字、路径、图像和复合对象都从它扩展。
 * <pre>
 * {@code
 * <xs:complexType name="CT_GraphicUnit">
 *   <xs:complexContent>
 *     <xs:extension base="CT_Base">
 *       <xs:sequence>
 *         <xs:element name="Actions" type="CT_Actions" minOccurs="0"/>
 *         <xs:element name="Clips" minOccurs="0"/>
 *         <xs:element name="FillColor" type="CT_Color" minOccurs="0"/>
 *         <xs:element name="StrokeColor" type="CT_Color" minOccurs="0"/>
 *       </xs:sequence>
 *       <xs:attribute name="Boundary" type="ST_Box" use="required"/>
 *       <xs:attribute name="CTM" type="ST_Array"/>
 *       <xs:attribute name="LineWidth" type="xs:double" default="0.353"/>
 *       <xs:attribute name="Cap" type="xs:string" default="Butt"/>
 *       <xs:attribute name="Join" type="xs:string" default="Miter"/>
 *       <xs:attribute name="DashOffset" type="xs:double" default="0"/>
 *       <xs:attribute name="DashPattern" type="ST_Array"/>
 *       <xs:attribute name="Alpha" type="xs:int" default="255"/>
 *     </xs:extension>
 *   </xs:complexContent>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_GraphicUnit", propOrder = {
    "actions",
    "clips",
    "fillColor",
    "strokeColor"
})
@XmlSeeAlso({
    // Registers the subclasses with any JAXB context built from this class, so an element typed as
    // a graphic unit can be bound to the concrete text, path, image or composite type.
    CTText.class,
    CTPath.class,
    CTImage.class,
    CTComposite.class
})
public class CTGraphicUnit
    extends CTBase
{

    @XmlElement(name = "Actions")
    protected CTActions actions;
    @XmlElement(name = "Clips")
    protected CTGraphicUnit.Clips clips;
    @XmlElement(name = "FillColor")
    protected CTColor fillColor;
    @XmlElement(name = "StrokeColor")
    protected CTColor strokeColor;
    @XmlAttribute(name = "Boundary", required = true)
    protected String boundary;
    @XmlAttribute(name = "CTM")
    protected String ctm;
    // Boxed attributes stay null when absent; the getters then give the schema defaults.
    @XmlAttribute(name = "LineWidth")
    protected Double lineWidth;
    @XmlAttribute(name = "Cap")
    protected String cap;
    @XmlAttribute(name = "Join")
    protected String join;
    @XmlAttribute(name = "DashOffset")
    protected Double dashOffset;
    @XmlAttribute(name = "DashPattern")
    protected String dashPattern;
    @XmlAttribute(name = "Alpha")
    protected Integer alpha;

    public CTActions getActions() {
        return actions;
    }

    public void setActions(CTActions value) {
        this.actions = value;
    }

    public CTGraphicUnit.Clips getClips() {
        return clips;
    }

    public void setClips(CTGraphicUnit.Clips value) {
        this.clips = value;
    }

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

    public String getBoundary() {
        return boundary;
    }

    public void setBoundary(String value) {
        this.boundary = value;
    }

    public String getCTM() {
        return ctm;
    }

    public void setCTM(String value) {
        this.ctm = value;
    }

    // Example: with no LineWidth attribute the field is null and this returns 0.353, while
    // LineWidth="1" returns 1.0.
    public double getLineWidth() {
        if (lineWidth == null) {
            return 0.353D;
        } else {
            return lineWidth;
        }
    }

    // Passing null clears the value, so the attribute is left out on output and getLineWidth falls
    // back to 0.353. Passing 0.353 explicitly still writes the attribute.
    public void setLineWidth(Double value) {
        this.lineWidth = value;
    }

    // Returns the raw attribute, or null when it is absent; unlike the numeric getters, this
    // substitutes no default.
    public String getCap() {
        return cap;
    }

    public void setCap(String value) {
        this.cap = value;
    }

    // Like getCap, this returns null when the attribute is absent and applies no default.
    public String getJoin() {
        return join;
    }

    public void setJoin(String value) {
        this.join = value;
    }

    public double getDashOffset() {
        if (dashOffset == null) {
            return 0.0D;
        } else {
            return dashOffset;
        }
    }

    public void setDashOffset(Double value) {
        this.dashOffset = value;
    }

    public String getDashPattern() {
        return dashPattern;
    }

    public void setDashPattern(String value) {
        this.dashPattern = value;
    }

    // Falls back to 255 when absent. A stored value comes back unchanged with no range check, so
    // setAlpha(300) makes this return 300.
    public int getAlpha() {
        if (alpha == null) {
            return 255;
        } else {
            return alpha;
        }
    }

    public void setAlpha(Integer value) {
        this.alpha = value;
    }

    /**
     * 图元对象的裁剪区域序列，各裁剪区域逐个叠加。
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "clip"
    })
    public static class Clips {

        @XmlElement(name = "Clip", required = true)
        protected List<CTClip> clip;

        // Creates the list on the first call and returns the live list, so callers add clips by
        // changing it; there is no setter.
        public List<CTClip> getClip() {
            if (clip == null) {
                clip = new ArrayList<CTClip>();
            }
            return this.clip;
        }

    }

}
