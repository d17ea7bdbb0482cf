package ec.com.kruger.cliente.sri.autorizacion.ws.sri.gob.ec;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * Servicio web de autorizacion de comprobantes del SRI.
 */
@WebService(name = "AutorizacionComprobantes", targetNamespace = "http://ec.gob.sri.ws.autorizacion")
public interface AutorizacionComprobantes {

    /**
     * Consulta las autorizaciones de una clave de acceso.
     * 
     * @param claveAccesoComprobante
     *            clave de acceso del comprobante.
     * @return RespuestaComprobante respuesta de la autorizacion.
     */
    @WebMethod
    @WebResult(name = "RespuestaAutorizacionComprobante")
    RespuestaComprobante autorizacionComprobante(
            @WebParam(name = "claveAccesoComprobante") String claveAccesoComprobante);

}
