package org.galrovex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * <p>CustomTags complex type的 Java 类。
 * <p>以下模式片段指定包含在此类中的预期内容。
 * 
 * <pre>
 * {@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{}Structure" maxOccurs="unbounded"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "structure"
})
@XmlRootElement(name = "CustomTags")
public class CustomTags {

    // The schema asks for at least one Structure, but this class enforces no count. An empty list
    // marshals as a CustomTags element with no children.
    @XmlElement(name = "Structure", required = true)
    protected List<CustomTags.Structure> structure;

    /**
     * 获取structure属性值列表的值。
     * 如果该属性值列表为空，则将设置为此方法调用返回的实时列表。
     * 例如，要向此实时列表添加新项目，请执行以下操作：
     * <pre>
     * getStructure().add(newItem);
     * </pre>
     * 
     * 对象{@link CustomTags.Structure}是允许的属性列表。
     * 
     * @return
     *     the value of the structure property.
     */
    public List<CustomTags.Structure> getStructure() {
        // Created on first access, so the getter never returns null. Add items through the
        // returned list, since there is no setter.
        if (structure == null) {
            structure = new ArrayList<CustomTags.Structure>();
        }
        return this.structure;
    }


    /**
     * <p>是 CustomTags.Structure complex type的 Java 类。
     * <p>以下模式片段指定包含在此类中的预期内容。
     * 
     * <pre>
     * {@code
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <any/>
     *       </sequence>
     *       <attribute name="Schema" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       <anyAttribute processContents='lax' namespace='##other'/>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * }
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class Structure {

        // Child elements of any name are kept as DOM Element objects rather than bound to JAXB
        // classes. They are written back in list order.
        @XmlAnyElement
        protected List<Element> any;
        @XmlAttribute(name = "Schema")
        protected String schema;
        // Collects every attribute not bound by another field, keyed by qualified name, and writes
        // each entry back as an attribute on marshal. It is created with the object, so it is
        // never null.
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        /**
         * 获取any属性值列表的值。
         * 如果该属性值列表为空，则将设置为此方法调用返回的实时列表。
         * 例如，要向此实时列表添加新项目，请执行以下操作：
         * <pre>
         * getAny().add(newItem);
         * </pre>
         * 
         * 对象org.w3c.dom.Element是允许的属性列表。
         * 
         * @return
         *     the value of the any property.
         */
        public List<Element> getAny() {
            // Created on first access, so the getter never returns null. Changes to the returned
            // list change what is marshalled.
            if (any == null) {
                any = new ArrayList<Element>();
            }
            return this.any;
        }

        /**
         * 获取schema属性的值。
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getSchema() {
            return schema;
        }

        /**
         * 设置schema属性的值。
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setSchema(String value) {
            // Null means no Schema attribute. The value is not checked against the child content.
            this.schema = value;
        }

        /**
         * 获取otherAttributes属性的值。
         * 
         * <p>
         * 这个加强功能使得它可以为这个元素指定任意属性。
         * 
         * <p>
         * 对象
         * {@link QName}
         * {@link String}
         * </p>
         * 
         * @return
         *     always non-null
         *     {@link Map }
         *     
         */
        public Map<QName, String> getOtherAttributes() {
            // Returns the live map itself, not a copy. Entries put here are marshalled as
            // attributes of the Structure element.
            return otherAttributes;
        }

    }

}
