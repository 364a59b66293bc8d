/*
 * Binds one multimedia resource entry: a required child element with the media file location, plus
 * Type and Format attributes, all kept as plain strings. JAXB fills the fields directly, and the
 * accessors pass values through with no defaults or checks.
 */
package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 多媒体资源的类型定义。
 * <pre>
 * {@code
 * <xs:complexType name="CT_MultiMedia">
 *   <xs:complexContent>
 *     <xs:extension base="CT_Base">
 *       <xs:sequence>
 *         <xs:element name="MediaFile" type="ST_Loc"/>
 *       </xs:sequence>
 *       <xs:attribute name="Type" use="required"/>
 *       <xs:attribute name="Format" type="xs:string"/>
 *     </xs:extension>
 *   </xs:complexContent>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_MultiMedia", propOrder = {
    "mediaFile"
})
public class CTMultiMedia
    extends CTBase
{

    // Location text of the media file; it is not resolved against any base folder here.
    @XmlElement(name = "MediaFile", required = true)
    protected String mediaFile;
    @XmlAttribute(name = "Type", required = true)
    protected String type;
    // Optional; null when absent.
    @XmlAttribute(name = "Format")
    protected String format;

    public String getMediaFile() {
        return mediaFile;
    }

    public void setMediaFile(String value) {
        this.mediaFile = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String value) {
        this.format = value;
    }

}
