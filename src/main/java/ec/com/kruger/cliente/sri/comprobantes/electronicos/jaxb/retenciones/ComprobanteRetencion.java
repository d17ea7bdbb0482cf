/*
 * JAXB model of the comprobanteRetencion root element. It carries only infoTributaria as a child,
 * plus the id and version attributes; with no lists, every getter returns exactly what was set,
 * null until then.
 */
package ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.retenciones;

import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.clasecomun.InfoTributaria;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Comprobante electronico comprobante de retencion. El atributo id es el nodo que se firma.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "infoTributaria" })
@XmlRootElement(name = "comprobanteRetencion")
public class ComprobanteRetencion {

    protected InfoTributaria infoTributaria;

    // Marked required for schema generation only; setId stores any value, null included, without
    // validation.
    @XmlAttribute(name = "id", required = true)
    protected String id;

    // version is kept as free text, and nothing here ties it to the element layout.
    @XmlAttribute(name = "version", required = true)
    protected String version;

    public InfoTributaria getInfoTributaria() {
        return infoTributaria;
    }

    public void setInfoTributaria(InfoTributaria value) {
        infoTributaria = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        id = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        version = value;
    }

}
