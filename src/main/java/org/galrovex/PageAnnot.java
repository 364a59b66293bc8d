/*
 * Binds a per-page annotation file as a list of annotations kept in document order.
 */
package org.galrovex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 一个页面的注释文件。
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "annot"
})
@XmlRootElement(name = "PageAnnot")
public class PageAnnot {

    @XmlElement(name = "Annot", required = true)
    protected List<CTAnnotation> annot;

    // Live list created on the first call; Annot is marked required, but an empty list is still
    // accepted here.
    public List<CTAnnotation> getAnnot() {
        if (annot == null) {
            annot = new ArrayList<CTAnnotation>();
        }
        return this.annot;
    }

}
