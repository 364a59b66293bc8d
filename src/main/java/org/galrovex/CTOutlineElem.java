/*
 * Binds one outline node, which may carry actions and any number of child nodes of the same type,
 * forming a tree of any depth. Children are kept in document order in a list created on demand, so
 * walking the outline means recursing through getOutlineElem.
 */
package org.galrovex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 大纲节点的类型定义，子节点可以任意嵌套。
 * <pre>
 * {@code
 * <xs:complexType name="CT_OutlineElem">
 *   <xs:sequence>
 *     <xs:element name="Actions" type="CT_Actions" minOccurs="0"/>
 *     <xs:element name="OutlineElem" type="CT_OutlineElem" minOccurs="0" maxOccurs="unbounded"/>
 *   </xs:sequence>
 *   <xs:attribute name="Title" type="xs:string" use="required"/>
 * </xs:complexType>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_OutlineElem", propOrder = {
    "actions",
    "outlineElem"
})
public class CTOutlineElem {

    @XmlElement(name = "Actions")
    protected CTActions actions;
    // Stays null until the getter is first called or unmarshalling meets a child node.
    @XmlElement(name = "OutlineElem")
    protected List<CTOutlineElem> outlineElem;
    @XmlAttribute(name = "Title", required = true)
    protected String title;

    public CTActions getActions() {
        return actions;
    }

    public void setActions(CTActions value) {
        this.actions = value;
    }

    // Returns the live child list, creating an empty one if needed. A leaf node gives an empty
    // list rather than null, so recursion over the tree needs no null check.
    public List<CTOutlineElem> getOutlineElem() {
        if (outlineElem == null) {
            outlineElem = new ArrayList<CTOutlineElem>();
        }
        return this.outlineElem;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

}
