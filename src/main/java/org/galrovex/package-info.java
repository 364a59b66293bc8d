/**
 * Binds this package's elements to one namespace, qualified, and written with the ofd prefix.
 */
@XmlSchema(namespace = "http://www.galrovex.org/2016", xmlns = @XmlNs(prefix = "ofd", namespaceURI = "http://www.galrovex.org/2016"), elementFormDefault = XmlNsForm.QUALIFIED)
package org.galrovex;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
