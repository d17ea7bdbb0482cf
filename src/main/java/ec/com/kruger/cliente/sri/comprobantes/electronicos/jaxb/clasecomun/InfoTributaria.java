/*
 * JAXB type holding only claveAcceso. All four comprobante roots reuse it as their first child
 * element, so a marshalled infoTributaria contains nothing else.
 */
package ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.clasecomun;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Informacion tributaria del comprobante. El SRI une el documento recibido con su autorizacion
 * por la clave de acceso.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "infoTributaria", propOrder = { "claveAcceso" })
public class InfoTributaria {

    /**
     * clave de acceso del comprobante.
     */
    protected String claveAcceso;

    public String getClaveAcceso() {
        return claveAcceso;
    }

    public void setClaveAcceso(String value) {
        claveAcceso = value;
    }

}
