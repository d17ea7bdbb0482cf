/*
 * JAXB type for a single reception message: an identificador followed by the mensaje text. For a
 * document returned without a claveAcceso, the text names the missing claveAcceso field, as the
 * reception test checks.
 */
package ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Mensaje que el SRI devuelve sobre un comprobante recibido.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mensaje", propOrder = { "identificador", "mensaje" })
public class Mensaje {

    /**
     * identificador del mensaje.
     */
    protected String identificador;

    /**
     * texto del mensaje.
     */
    protected String mensaje;

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String value) {
        identificador = value;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String value) {
        mensaje = value;
    }

}
