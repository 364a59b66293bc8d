/*
 * JAXB binding for a font resource: its names and, when embedded, the file that holds it.
 */
package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 字型资源的类型定义。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Font">
 *   <xs:complexContent>
 *     <xs:extension base="CT_Base">
 *       <xs:sequence>
 *         <xs:element name="FontFile" type="ST_Loc" minOccurs="0"/>
 *       </xs:sequence>
 *       <xs:attribute name="FontName" type="xs:string" use="required"/>
 *       <xs:attribute name="FamilyName" type="xs:string"/>
 *     </xs:extension>
 *   </xs:complexContent>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Font", propOrder = {
    "fontFile"
})
public class CTFont
    extends CTBase
{

    // Null when the font is only named and not embedded.
    @XmlElement(name = "FontFile")
    protected String fontFile;
    // Required by the schema; nothing here checks that it is set.
    @XmlAttribute(name = "FontName", required = true)
    protected String fontName;
    @XmlAttribute(name = "FamilyName")
    protected String familyName;

    // After OfdReader registers the font, this is an absolute package path that starts with /.
    public String getFontFile() {
        return fontFile;
    }

    // OfdReader calls this to replace the relative location with the absolute one.
    public void setFontFile(String value) {
        this.fontFile = value;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String value) {
        this.fontName = value;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String value) {
        this.familyName = value;
    }

}
