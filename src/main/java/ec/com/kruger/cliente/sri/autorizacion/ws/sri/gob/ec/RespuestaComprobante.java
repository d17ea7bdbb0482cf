/*
 * JAXB-bound result of an authorization query: numeroComprobantes holds the count as text, and
 * Autorizaciones wraps the repeated autorizacion elements that the JAX-WS runtime fills when it
 * unmarshals the port's reply.
 */
package ec.com.kruger.cliente.sri.autorizacion.ws.sri.gob.ec;

import ec.com.kruger.cliente.sri.respuesta.ws.jaxb.Autorizacion;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Respuesta de la consulta de autorizacion: cuantos comprobantes tiene la clave y sus
 * autorizaciones.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "respuestaComprobante", propOrder = { "numeroComprobantes", "autorizaciones" })
public class RespuestaComprobante {

    /**
     * numero de comprobantes, como texto.
     */
    protected String numeroComprobantes;

    /**
     * autorizaciones de la clave de acceso.
     */
    protected Autorizaciones autorizaciones;

    public String getNumeroComprobantes() {
        return numeroComprobantes;
    }

    public void setNumeroComprobantes(String value) {
        numeroComprobantes = value;
    }

    public Autorizaciones getAutorizaciones() {
        return autorizaciones;
    }

    public void setAutorizaciones(Autorizaciones value) {
        autorizaciones = value;
    }

    /**
     * Lista de autorizaciones.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "autorizacion" })
    public static class Autorizaciones {

        // JAXB writes this field directly while unmarshalling; when the reply has no autorizacion
        // elements, it stays null until getAutorizacion first runs.
        protected List<Autorizacion> autorizacion;

        /**
         * Devuelve la lista viva, creada en la primera lectura.
         */
        public List<Autorizacion> getAutorizacion() {
            // Creating the list here means callers never get null. The live list is returned and
            // there is no setter, so adding to it is the only way entries are set in code.
            if (autorizacion == null) {
                autorizacion = new ArrayList<Autorizacion>();
            }
            return autorizacion;
        }

    }

}
