package org.galrovex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 书签组信息的类型定义。
 * <p>
 * 以下是该类型的约束。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Outlines">
 *   <xs:sequence>
 *     <xs:element name="OutlineElem" type="CT_OutlineElem" maxOccurs="unbounded"/>
 *   </xs:sequence>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Outlines", propOrder = {
    "outlineElem"
})
public class CTOutlines {

    // The schema wants at least one OutlineElem, but this class enforces no count. An empty list
    // marshals with no children.
    @XmlElement(name = "OutlineElem", required = true)
    protected List<CTOutlineElem> outlineElem;

    /**
     * 获取outlineElem属性值列表的值。
     * 如果该属性值列表为空，则将设置为此方法调用返回的实时列表。
     * 例如，要向此实时列表添加新项目，请执行以下操作：
     * <pre>
     * getOutlineElem().add(newItem);
     * </pre>
     * 
     * 对象<CTOutlineElem>是允许的属性列表。
     * 
     * @return
     *     the value of the outlineElem property.
     */
    public List<CTOutlineElem> getOutlineElem() {
        // Created on first access, so the getter never returns null. There is no setter; callers
        // change the returned list directly.
        if (outlineElem == null) {
            outlineElem = new ArrayList<CTOutlineElem>();
        }
        return this.outlineElem;
    }

}
