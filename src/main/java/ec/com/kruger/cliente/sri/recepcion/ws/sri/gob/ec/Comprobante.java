/*
 * JAXB type for one comprobante entry in a reception reply: the claveAcceso that was checked, then
 * a Mensajes wrapper listing what the SRI reported about it.
 */
package ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Comprobante de la respuesta de recepcion, con los mensajes del SRI.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "comprobante", propOrder = { "claveAcceso", "mensajes" })
public class Comprobante {

    /**
     * clave de acceso del comprobante.
     */
    protected String claveAcceso;

    /**
     * mensajes del comprobante.
     */
    protected Mensajes mensajes;

    public String getClaveAcceso() {
        return claveAcceso;
    }

    public void setClaveAcceso(String value) {
        claveAcceso = value;
    }

    public Mensajes getMensajes() {
        return mensajes;
    }

    public void setMensajes(Mensajes value) {
        mensajes = value;
    }

    /**
     * Lista de mensajes del comprobante.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "mensaje" })
    public static class Mensajes {

        protected List<Mensaje> mensaje;

        /**
         * Devuelve la lista viva, creada en la primera lectura.
         */
        public List<Mensaje> getMensaje() {
            // An absent set of mensaje elements becomes an empty list here, but the enclosing
            // getMensajes has no such guard and returns null when the reply had no mensajes
            // element.
            if (mensaje == null) {
                mensaje = new ArrayList<Mensaje>();
            }
            return mensaje;
        }

    }

}
