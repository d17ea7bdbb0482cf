package ec.com.kruger.cliente.sri.respuesta.ws.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB looks up this registry to build Autorizacion and its nested FechaAutorizacion when it
 * unmarshals an authorization response.
 */
@XmlRegistry
public class ObjectFactory {
	
    /**
     * Constructor.
     */
    public ObjectFactory() {
        super();
    }
    
    /**
     * Crea una nueva instancia de {@code Autorizacion}.
     * <p>
     * 
     * @return Instancia de {@code Autorizacion}.
     */
    public Autorizacion createAutorizacion() {
        return new Autorizacion();
    }
    
    /**
     * Crea una nueva instancia de {@code Autorizacion.FechaAutorizacion}.
     * <p>
     * 
     * @return Instancia de {@code Autorizacion.FechaAutorizacion}.
     */
    public Autorizacion.FechaAutorizacion createAutorizacionFechaAutorizacion() {
        return new Autorizacion.FechaAutorizacion();
    }
    
}
