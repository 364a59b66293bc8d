/*
 * Binds a text object. It extends the shared graphic unit with font and size attributes, rendering
 * flags, and a sequence of glyph transforms and text runs. CGTransform and TextCode children are
 * stored interleaved in one list, so their relative order survives a read and write cycle.
 * Optional attributes are boxed and fall back to schema defaults in the getters, while Font and
 * Size are primitives.
 */
package org.galrovex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * 文字对象的类型定义。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Text">
 *   <xs:complexContent>
 *     <xs:extension base="CT_GraphicUnit">
 *       <xs:sequence maxOccurs="unbounded">
 *         <xs:element name="CGTransform" type="CT_CGTransform" minOccurs="0"/>
 *         <xs:element name="TextCode"/>
 *       </xs:sequence>
 *       <xs:attribute name="Font" type="ST_RefID" use="required"/>
 *       <xs:attribute name="Size" type="xs:double" use="required"/>
 *       <xs:attribute name="Stroke" type="xs:boolean" default="false"/>
 *       <xs:attribute name="Fill" type="xs:boolean" default="true"/>
 *       <xs:attribute name="HScale" type="xs:double" default="1.0"/>
 *       <xs:attribute name="Weight" type="xs:int" default="400"/>
 *       <xs:attribute name="Italic" type="xs:boolean" default="false"/>
 *     </xs:extension>
 *   </xs:complexContent>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Text", propOrder = {
    "cgTransformAndTextCode"
})
public class CTText
    extends CTGraphicUnit
{

    // CGTransform and TextCode children in document order.
    @XmlElements({
        // Each entry is a CTCGTransform or a CTText.TextCode, chosen by element name, so callers
        // test the type with instanceof when walking the list.
        @XmlElement(name = "CGTransform", type = CTCGTransform.class),
        @XmlElement(name = "TextCode", type = CTText.TextCode.class)
    })
    protected List<Object> cgTransformAndTextCode;
    // Primitive, so it is always written on output and reads as 0 if the attribute was missing on
    // input.
    @XmlAttribute(name = "Font", required = true)
    protected long font;
    // Also primitive: a missing Size leaves 0.0, which cannot be told apart from an explicit zero.
    @XmlAttribute(name = "Size", required = true)
    protected double size;
    @XmlAttribute(name = "Stroke")
    protected Boolean stroke;
    @XmlAttribute(name = "Fill")
    protected Boolean fill;
    @XmlAttribute(name = "HScale")
    protected Double hScale;
    @XmlAttribute(name = "Weight")
    protected Integer weight;
    @XmlAttribute(name = "Italic")
    protected Boolean italic;

    // Live list created on the first call; append transforms and text codes in the order they
    // should appear in the output.
    public List<Object> getCGTransformAndTextCode() {
        if (cgTransformAndTextCode == null) {
            cgTransformAndTextCode = new ArrayList<Object>();
        }
        return this.cgTransformAndTextCode;
    }

    public long getFont() {
        return font;
    }

    public void setFont(long value) {
        this.font = value;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double value) {
        this.size = value;
    }

    // False when the attribute is absent.
    public boolean isStroke() {
        if (stroke == null) {
            return false;
        } else {
            return stroke;
        }
    }

    public void setStroke(Boolean value) {
        this.stroke = value;
    }

    // True when absent, so only an explicit Fill="false" turns filling off, and setFill(null)
    // brings back the default.
    public boolean isFill() {
        if (fill == null) {
            return true;
        } else {
            return fill;
        }
    }

    public void setFill(Boolean value) {
        this.fill = value;
    }

    // Returns 1.0 when absent.
    public double getHScale() {
        if (hScale == null) {
            return 1.0D;
        } else {
            return hScale;
        }
    }

    public void setHScale(Double value) {
        this.hScale = value;
    }

    // Returns 400 when absent; a stored value is passed through without a range check.
    public int getWeight() {
        if (weight == null) {
            return 400;
        } else {
            return weight;
        }
    }

    public void setWeight(Integer value) {
        this.weight = value;
    }

    public boolean isItalic() {
        if (italic == null) {
            return false;
        } else {
            return italic;
        }
    }

    public void setItalic(Boolean value) {
        this.italic = value;
    }

    /**
     * 文字内容，X、Y 为第一个字的起点，DeltaX、DeltaY 为其后各字的偏移。
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class TextCode {

        // Character content of the TextCode element.
        @XmlValue
        protected String value;
        // Boxed with no default in the getter, so it stays null when absent.
        @XmlAttribute(name = "X")
        protected Double x;
        @XmlAttribute(name = "Y")
        protected Double y;
        // Raw offset list text, or null when absent; it is not parsed or matched against the
        // character count here.
        @XmlAttribute(name = "DeltaX")
        protected String deltaX;
        @XmlAttribute(name = "DeltaY")
        protected String deltaY;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Double getX() {
            return x;
        }

        public void setX(Double value) {
            this.x = value;
        }

        public Double getY() {
            return y;
        }

        public void setY(Double value) {
            this.y = value;
        }

        public String getDeltaX() {
            return deltaX;
        }

        public void setDeltaX(String value) {
            this.deltaX = value;
        }

        public String getDeltaY() {
            return deltaY;
        }

        public void setDeltaY(String value) {
            this.deltaY = value;
        }

    }

}
