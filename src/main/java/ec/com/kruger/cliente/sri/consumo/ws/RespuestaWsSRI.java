/*
 * Plain holder, not bound to XML, that pairs the reception reply with the authorization reply so
 * that one call to ConsumoWsSRIUtil.procesarDocumentosSRI can return both.
 * invocacionWSAutorizacionSRI fills the authorization side of an instance passed to it.
 */
package ec.com.kruger.cliente.sri.consumo.ws;

import ec.com.kruger.cliente.sri.autorizacion.ws.sri.gob.ec.RespuestaComprobante;
import ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec.RespuestaSolicitud;

/**
 * Respuesta de los servicios web del SRI: la de recepcion y la de autorizacion.
 */
public class RespuestaWsSRI {

    /**
     * respuesta del servicio de recepcion.
     */
    private RespuestaSolicitud respuestaSolicitud;

    /**
     * respuesta del servicio de autorizacion.
     */
    private RespuestaComprobante respuestaComprobante;

    /**
     * Both fields start null; read them only after the util has set them.
     */
    public RespuestaSolicitud getRespuestaSolicitud() {
        return respuestaSolicitud;
    }

    public void setRespuestaSolicitud(RespuestaSolicitud respuestaSolicitud) {
        this.respuestaSolicitud = respuestaSolicitud;
    }

    public RespuestaComprobante getRespuestaComprobante() {
        return respuestaComprobante;
    }

    public void setRespuestaComprobante(RespuestaComprobante respuestaComprobante) {
        this.respuestaComprobante = respuestaComprobante;
    }

}
