package org.galrovex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 页数信息的类型定义。
 * <p>
 * 以下是该类型的约束。
 * <pre>
 * {@code
 * <xs:complexType name="CT_Pages">
 *   <xs:sequence>
 *     <xs:element name="Page" type="CT_PageRef" maxOccurs="unbounded"/>
 *   </xs:sequence>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Pages", propOrder = {
    "page"
})
public class CTPages {

    // List order follows the order of Page elements in the document and is written back the same
    // way. The schema asks for at least one page.
    @XmlElement(name = "Page", required = true)
    protected List<CTPageRef> page;

    /**
     * 获取page属性值列表的值。
     * 如果该属性值列表为空，则将设置为此方法调用返回的实时列表。
     * 例如，要向此实时列表添加新项目，请执行以下操作：
     * <pre>
     * getPage().add(newItem);
     * </pre>
     * 
     * 对象<CTPageRef>是允许的属性列表。
     * 
     * @return
     *     the value of the page property.
     */
    public List<CTPageRef> getPage() {
        // Created on first access, so the getter never returns null. Add pages through the
        // returned list.
        if (page == null) {
            page = new ArrayList<CTPageRef>();
        }
        return this.page;
    }

}
