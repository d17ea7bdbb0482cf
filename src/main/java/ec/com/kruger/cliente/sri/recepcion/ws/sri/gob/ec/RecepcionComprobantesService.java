/*
 * JAX-WS client for the reception service, built from a WSDL address and a service name.
 * getRecepcionComprobantesPort returns the proxy whose validarComprobante sends the signed XML
 * bytes and returns the parsed RespuestaSolicitud.
 */
package ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

/**
 * Cliente del servicio de recepcion de comprobantes, construido desde su WSDL.
 */
@WebServiceClient(name = "RecepcionComprobantesService", targetNamespace = "http://ec.gob.sri.ws.recepcion")
public class RecepcionComprobantesService extends Service {

    public RecepcionComprobantesService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * @return RecepcionComprobantes puerto del servicio.
     */
    @WebEndpoint(name = "RecepcionComprobantesPort")
    public RecepcionComprobantes getRecepcionComprobantesPort() {
        // The port name and namespace must match the WSDL, otherwise getPort cannot find the port.
        return super.getPort(new QName("http://ec.gob.sri.ws.recepcion", "RecepcionComprobantesPort"),
                RecepcionComprobantes.class);
    }

}
