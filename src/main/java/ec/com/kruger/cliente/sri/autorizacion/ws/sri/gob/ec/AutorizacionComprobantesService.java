/*
 * JAX-WS client for the authorization service: the constructor reads the service description from
 * the given WSDL address, and getAutorizacionComprobantesPort returns a proxy that sends each
 * autorizacionComprobante call as a SOAP request and unmarshals the reply into
 * RespuestaComprobante.
 */
package ec.com.kruger.cliente.sri.autorizacion.ws.sri.gob.ec;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

/**
 * Cliente del servicio de autorizacion de comprobantes, construido desde su WSDL.
 */
@WebServiceClient(name = "AutorizacionComprobantesService", targetNamespace = "http://ec.gob.sri.ws.autorizacion")
public class AutorizacionComprobantesService extends Service {

    public AutorizacionComprobantesService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * @return AutorizacionComprobantes puerto del servicio.
     */
    @WebEndpoint(name = "AutorizacionComprobantesPort")
    public AutorizacionComprobantes getAutorizacionComprobantesPort() {
        // The port's namespace and local name must match those in the WSDL, or getPort cannot find
        // the port.
        return super.getPort(new QName("http://ec.gob.sri.ws.autorizacion", "AutorizacionComprobantesPort"),
                AutorizacionComprobantes.class);
    }

}
