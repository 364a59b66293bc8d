/*
 * JAXB binding for a composite object drawn from a resource named by ID.
 */
package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 复合对象的类型定义。
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Composite")
public class CTComposite
    extends CTGraphicUnit
{

    /**
     * A primitive, so a missing attribute reads as 0, not null.
     */
    @XmlAttribute(name = "ResourceID", required = true)
    protected long resourceID;

    public long getResourceID() {
        return resourceID;
    }

    public void setResourceID(long value) {
        this.resourceID = value;
    }

}
