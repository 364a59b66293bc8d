/*
 * JAXB binding for a sequence of actions, kept in document order.
 */
package org.galrovex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 动作序列的类型定义。
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CT_Actions", propOrder = {
    "action"
})
public class CTActions {

    // Required by the schema, but an empty element still reads as an empty list.
    @XmlElement(name = "Action", required = true)
    protected List<CTAction> action;

    // Created on first use, so callers never get null.
    public List<CTAction> getAction() {
        if (action == null) {
            action = new ArrayList<CTAction>();
        }
        return this.action;
    }

}
