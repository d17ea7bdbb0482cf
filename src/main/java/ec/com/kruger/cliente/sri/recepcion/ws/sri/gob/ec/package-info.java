/**
 * Binds every JAXB type in this package to the SRI reception namespace.
 */
@XmlSchema(namespace = "http://ec.gob.sri.ws.recepcion")
package ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec;

import javax.xml.bind.annotation.XmlSchema;
