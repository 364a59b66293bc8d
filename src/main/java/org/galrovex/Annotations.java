/*
 * JAXB binding for the annotations list file, mapping each page ID to its annotation file.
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
 * 注释列表文件，为每个页面指出它的注释文件。
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "page"
})
@XmlRootElement(name = "Annotations")
public class Annotations {

    // One entry for each page that has annotations.
    @XmlElement(name = "Page")
    protected List<Annotations.Page> page;

    // The list is created on first use and never null; changes to it change this object.
    public List<Annotations.Page> getPage() {
        if (page == null) {
            page = new ArrayList<Annotations.Page>();
        }
        return this.page;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "fileLoc"
    })
    public static class Page {

        // Relative to the folder of the annotations list file.
        @XmlElement(name = "FileLoc", required = true)
        protected String fileLoc;
        // OfdReader keys its page-annotation map by this ID.
        @XmlAttribute(name = "PageID", required = true)
        protected long pageID;

        public String getFileLoc() {
            return fileLoc;
        }

        public long getPageID() {
            return pageID;
        }

    }

}
