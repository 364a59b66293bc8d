/*
 * Binds a pattern whose single required cell is a page block, so the cell carries everything that
 * CTPageBlock declares.
 */
package org.galrovex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 底纹的类型定义，单元内容是一个页面块。
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Pattern", propOrder = {
    "cellContent"
})
public class CTPattern {

    @XmlElement(name = "CellContent", required = true)
    protected CTPattern.CellContent cellContent;

    public CTPattern.CellContent getCellContent() {
        return cellContent;
    }

    public void setCellContent(CTPattern.CellContent value) {
        this.cellContent = value;
    }

    // Adds no members; the cell's content and accessors come entirely from CTPageBlock.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CellContent
        extends CTPageBlock
    {
    }

}
