/*
 * Binds a signature description: signed info naming the seal file and the pages and boxes where
 * stamps appear, plus the location of the signature value file. No setters are declared, so values
 * come in through unmarshalling. Stamp placements are kept in a lazily created list.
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
 * 签名描述文件 Signature.xml 的内容：签名范围、印章在页面上的位置和签名值的位置。
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignatureType", propOrder = {
    "signedInfo",
    "signedValue"
})
public class SignatureType {

    @XmlElement(name = "SignedInfo", required = true)
    protected SignatureType.SignedInfo signedInfo;
    // Location of the signature value file.
    @XmlElement(name = "SignedValue", required = true)
    protected String signedValue;

    public SignatureType.SignedInfo getSignedInfo() {
        return signedInfo;
    }

    // Returns the location string unresolved; the value file is read separately.
    public String getSignedValue() {
        return signedValue;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "seal",
        "stampAnnot"
    })
    public static class SignedInfo {

        // Null when the signature has no seal element.
        @XmlElement(name = "Seal")
        protected SignatureType.Seal seal;
        @XmlElement(name = "StampAnnot")
        protected List<SignatureType.StampAnnot> stampAnnot;

        public SignatureType.Seal getSeal() {
            return seal;
        }

        // Live list created on the first call; it is empty when no stamp is placed.
        public List<SignatureType.StampAnnot> getStampAnnot() {
            if (stampAnnot == null) {
                stampAnnot = new ArrayList<SignatureType.StampAnnot>();
            }
            return this.stampAnnot;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "baseLoc"
    })
    public static class Seal {

        // Location of the electronic seal file.
        @XmlElement(name = "BaseLoc", required = true)
        protected String baseLoc;

        public String getBaseLoc() {
            return baseLoc;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class StampAnnot {

        /**
         * Primitive page ID, so it reads as 0 if the attribute is missing.
         */
        @XmlAttribute(name = "PageRef", required = true)
        protected long pageRef;
        /**
         * Raw box text for the stamp position; it is not parsed here.
         */
        @XmlAttribute(name = "Boundary", required = true)
        protected String boundary;

        public long getPageRef() {
            return pageRef;
        }

        public String getBoundary() {
            return boundary;
        }

    }

}
