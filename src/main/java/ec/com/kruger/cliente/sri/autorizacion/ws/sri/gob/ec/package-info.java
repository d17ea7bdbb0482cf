/**
 * This namespace must equal the one used in the authorization QName.
 */
@XmlSchema(namespace = "http://ec.gob.sri.ws.autorizacion")
package ec.com.kruger.cliente.sri.autorizacion.ws.sri.gob.ec;

import javax.xml.bind.annotation.XmlSchema;
