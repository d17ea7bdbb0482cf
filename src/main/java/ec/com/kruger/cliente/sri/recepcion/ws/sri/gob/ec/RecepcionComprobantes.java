package ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * Servicio web de recepcion de comprobantes del SRI.
 */
@WebService(name = "RecepcionComprobantes", targetNamespace = "http://ec.gob.sri.ws.recepcion")
public interface RecepcionComprobantes {

    /**
     * Recibe el comprobante firmado y responde si fue RECIBIDA o DEVUELTA.
     * 
     * @param xml
     *            comprobante firmado.
     * @return RespuestaSolicitud respuesta de la recepcion.
     */
    @WebMethod
    @WebResult(name = "RespuestaRecepcionComprobante")
    RespuestaSolicitud validarComprobante(@WebParam(name = "xml") byte[] xml);

}
