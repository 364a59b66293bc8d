/*
 * JAXB binding for a clip made of one or more areas, each holding a path.
 */
package org.galrovex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 裁剪区的类型定义。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Clip">
 *   <xs:sequence>
 *     <xs:element name="Area" maxOccurs="unbounded">
 *       <xs:complexType>
 *         <xs:sequence>
 *           <xs:element name="Path" type="CT_Path"/>
 *         </xs:sequence>
 *       </xs:complexType>
 *     </xs:element>
 *   </xs:sequence>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Clip", propOrder = {
    "area"
})
public class CTClip {

    // The schema needs at least one Area, but nothing here checks it.
    @XmlElement(name = "Area", required = true)
    protected List<CTClip.Area> area;

    // Created on first use, so callers never get null.
    public List<CTClip.Area> getArea() {
        if (area == null) {
            area = new ArrayList<CTClip.Area>();
        }
        return this.area;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "path"
    })
    public static class Area {

        // Null when an Area has no Path element.
        @XmlElement(name = "Path")
        protected CTPath path;

        public CTPath getPath() {
            return path;
        }

        public void setPath(CTPath value) {
            this.path = value;
        }

    }

}
