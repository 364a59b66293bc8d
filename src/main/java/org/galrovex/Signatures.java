/*
 * Binds the signature list file: an optional MaxSignId and one entry per signature, each giving an
 * ID, a type and the location of its description file. Entries are kept in document order in a
 * list created on first access. No setters are declared, so each field can only be read through
 * this API.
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
 * 签名列表文件，每一项指向一个签名描述文件。
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "maxSignId",
    "signature"
})
@XmlRootElement(name = "Signatures")
public class Signatures {

    // Kept as text; no numeric parsing or comparison with the entry IDs happens here.
    @XmlElement(name = "MaxSignId")
    protected String maxSignId;
    @XmlElement(name = "Signature")
    protected List<Signatures.Signature> signature;

    public String getMaxSignId() {
        return maxSignId;
    }

    public List<Signatures.Signature> getSignature() {
        if (signature == null) {
            signature = new ArrayList<Signatures.Signature>();
        }
        return this.signature;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Signature {

        @XmlAttribute(name = "ID", required = true)
        protected String id;
        // Seal or Sign.
        @XmlAttribute(name = "Type")
        protected String type;
        // Location of Signature.xml, relative to the folder of this file.
        @XmlAttribute(name = "BaseLoc", required = true)
        protected String baseLoc;

        public String getID() {
            return id;
        }

        /**
         * Null when absent; no default is substituted.
         */
        public String getType() {
            return type;
        }

        public String getBaseLoc() {
            return baseLoc;
        }

    }

}
