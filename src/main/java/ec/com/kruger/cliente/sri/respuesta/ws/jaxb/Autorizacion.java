/*
 * JAXB type for one authorization in the reply to an authorization query: estado,
 * numeroAutorizacion, fechaAutorizacion and comprobante, in that order. The date is wrapped in
 * FechaAutorizacion so that the element's text becomes an XMLGregorianCalendar while its class
 * attribute is kept apart. The authorized document travels as plain text rather than as a parsed
 * factura or nota.
 */
package ec.com.kruger.cliente.sri.respuesta.ws.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Autorizacion de un comprobante: estado, numero, fecha y el comprobante autorizado como texto.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autorizacion", propOrder = { "estado", "numeroAutorizacion", "fechaAutorizacion",
        "comprobante" })
public class Autorizacion {

    protected String estado;

    protected String numeroAutorizacion;

    protected FechaAutorizacion fechaAutorizacion;

    /**
     * comprobante autorizado, como texto XML.
     */
    protected String comprobante;

    public String getEstado() {
        return estado;
    }

    public void setEstado(String value) {
        estado = value;
    }

    public String getNumeroAutorizacion() {
        return numeroAutorizacion;
    }

    public void setNumeroAutorizacion(String value) {
        numeroAutorizacion = value;
    }

    public FechaAutorizacion getFechaAutorizacion() {
        return fechaAutorizacion;
    }

    public void setFechaAutorizacion(FechaAutorizacion value) {
        fechaAutorizacion = value;
    }

    // In the round-trip test this text equals the signed bytes that were submitted, decoded as
    // UTF-8.
    public String getComprobante() {
        return comprobante;
    }

    public void setComprobante(String value) {
        comprobante = value;
    }

    /**
     * Fecha de autorizacion: la fecha es el texto del elemento, con el atributo class que trae
     * el archivo de autorizacion.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "value" })
    public static class FechaAutorizacion {

        // @XmlValue maps the element's character content onto this field, so the text is parsed as
        // an XML date-time.
        @XmlValue
        protected XMLGregorianCalendar value;

        // The field is named clazz because class is a reserved word in Java; the XML attribute
        // name stays class.
        @XmlAttribute(name = "class")
        protected String clazz;

        public XMLGregorianCalendar getValue() {
            return value;
        }

        public void setValue(XMLGregorianCalendar value) {
            this.value = value;
        }

        public String getClazz() {
            return clazz;
        }

        public void setClazz(String value) {
            clazz = value;
        }

    }

}
