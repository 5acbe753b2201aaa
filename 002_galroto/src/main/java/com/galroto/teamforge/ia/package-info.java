/**
 * The integrated application contract: the requests and responses the platform and an
 * integrated application exchange, over REST or SOAP, in the contract's namespace.
 */
@XmlSchema(namespace = "http://www.collab.net/teamforge/integratedapp", elementFormDefault = XmlNsForm.QUALIFIED)
@XmlAccessorType(XmlAccessType.FIELD)
package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
