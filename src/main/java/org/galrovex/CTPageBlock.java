/*
 * Maps a page block to XML through JAXB, keeping its mixed drawable children in one ordered list.
 * Text, path, image, video and composite objects and nested page blocks share that list, each
 * matched to its element name when reading or writing. The getter creates the list on first use,
 * so callers fill it through the getter.
 */
package org.galrovex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 页面块的类型定义。
 * <p>
 * 以下是该类型的约束。
 * <pre>
 * {@code
 * <xs:complexType name="CT_PageBlock">
 *   <xs:complexContent>
 *     <xs:extension base="CT_Base">
 *       <xs:group ref="PageBlockType" maxOccurs="unbounded"/>
 *     </xs:extension>
 *   </xs:complexContent>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_PageBlock", propOrder = {
    "textObjectOrPathObjectOrImageObject"
})
@XmlSeeAlso({
    // These classes are bound into the JAXB context together with this one.
    CTAnnotation.Appearance.class,
    CTLayer.class,
    CTPattern.CellContent.class
})
public class CTPageBlock
    extends CTBase
{

    // List order follows element order in the XML, so reordering entries reorders the written
    // children.
    @XmlElements({
        @XmlElement(name = "TextObject", type = CTText.class),
        @XmlElement(name = "PathObject", type = CTPath.class),
        @XmlElement(name = "ImageObject", type = CTImage.class),
        @XmlElement(name = "VideoObject", type = CTVideo.class),
        @XmlElement(name = "CompositeObject", type = CTComposite.class),
        @XmlElement(name = "PageBlock", type = CTPageBlock.class)
    })
    protected List<CTBase> textObjectOrPathObjectOrImageObject;

    /**
     * 获取textObjectOrPathObjectOrImageObject属性值列表的值。
     * 如果该属性值列表为空，则将设置为此方法调用返回的实时列表。
     * 例如，要向此实时列表添加新项目，请执行以下操作：
     * <pre>
     * getTextObjectOrPathObjectOrImageObject().add(newItem);
     * </pre>
     * 
     * 对象    <CTText>.    <CTPath>.    <CTImage>.    <CTVideo>.    <CTComposite>.    <CTPageBlock>    <CTBase>是允许的属性列表。
     * 
     * @return
     *     the value of the textObjectOrPathObjectOrImageObject property.
     */
    public List<CTBase> getTextObjectOrPathObjectOrImageObject() {
        if (textObjectOrPathObjectOrImageObject == null) {
            // There is no setter, so this lazy creation is how the list gets filled; a block read
            // without children yields an empty list.
            textObjectOrPathObjectOrImageObject = new ArrayList<CTBase>();
        }
        // Returns the live list, not a copy, so additions are what gets marshalled.
        return this.textObjectOrPathObjectOrImageObject;
    }

}
