/*
 * JAXB binding for a character-to-glyph transform, whose glyph numbers GlyphProviders' sources
 * look outlines up by.
 */
package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 文字与字形变换的类型定义。
 * <pre>
 * {@code
 * <xs:complexType name="CT_CGTransform">
 *   <xs:sequence>
 *     <xs:element name="Glyphs" type="ST_Array"/>
 *   </xs:sequence>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_CGTransform", propOrder = {
    "glyphs"
})
public class CTCGTransform {

    // Space separated glyph indexes of the font.
    @XmlElement(name = "Glyphs", required = true)
    protected String glyphs;

    // Returned unparsed; callers split it on spaces.
    public String getGlyphs() {
        return glyphs;
    }

    public void setGlyphs(String value) {
        this.glyphs = value;
    }

}
