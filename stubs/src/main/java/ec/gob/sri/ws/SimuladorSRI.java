/*
 * Sustituto de los servicios web de recepcion y autorizacion del SRI, que no se alcanzan desde
 * aqui: los publica en localhost con las interfaces del propio cliente.
 */
package ec.gob.sri.ws;

import ec.com.kruger.cliente.sri.autorizacion.ws.sri.gob.ec.AutorizacionComprobantes;
import ec.com.kruger.cliente.sri.autorizacion.ws.sri.gob.ec.RespuestaComprobante;
import ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec.Comprobante;
import ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec.Mensaje;
import ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec.RecepcionComprobantes;
import ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec.RespuestaSolicitud;
import ec.com.kruger.cliente.sri.respuesta.ws.jaxb.Autorizacion;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebService;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Endpoint;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Uso: SimuladorSRI puerto. Publica http://localhost:puerto/RecepcionComprobantesService y
 * http://localhost:puerto/AutorizacionComprobantesService, cada uno con su ?wsdl.
 */
public class SimuladorSRI {

	/**
	 * Autorizaciones de los comprobantes recibidos, por clave de acceso.
	 */
	private static final Map<String, Autorizacion> RECIBIDOS = new ConcurrentHashMap<String, Autorizacion>();

	public static void main(final String[] args) {
		String base = "http://localhost:" + Integer.parseInt(args[0]) + "/";
		Endpoint.publish(base + "RecepcionComprobantesService", new RecepcionSimulada());
		Endpoint.publish(base + "AutorizacionComprobantesService", new AutorizacionSimulada());
		System.out.println("Recepcion:    " + base + "RecepcionComprobantesService?wsdl");
		System.out.println("Autorizacion: " + base + "AutorizacionComprobantesService?wsdl");
	}

	/**
	 * Recepcion: guarda el comprobante bajo su clave de acceso, AUTORIZADO si trae una firma
	 * XML-DSig, o lo devuelve con el motivo.
	 */
	@WebService(endpointInterface = "ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec.RecepcionComprobantes",
			targetNamespace = "http://ec.gob.sri.ws.recepcion", serviceName = "RecepcionComprobantesService",
			portName = "RecepcionComprobantesPort")
	public static class RecepcionSimulada implements RecepcionComprobantes {

		@Override
		public RespuestaSolicitud validarComprobante(final byte[] xml) {
			String claveAcceso = null;
			String motivo = null;
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				Document documento = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
				NodeList claves = documento.getElementsByTagName("claveAcceso");
				if (claves.getLength() == 0) {
					motivo = "El comprobante no tiene claveAcceso";
				} else {
					claveAcceso = claves.item(0).getTextContent();
					Autorizacion autorizacion = new Autorizacion();
					// Any XML-DSig Signature element gives AUTORIZADO without checking the
					// signature, the XSD or the amounts, unlike the real SRI service, which
					// verifies them before it authorizes.
					autorizacion.setEstado(documento.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature")
							.getLength() > 0 ? "AUTORIZADO" : "NO AUTORIZADO");
					autorizacion.setNumeroAutorizacion(claveAcceso);
					autorizacion.setComprobante(new String(xml, StandardCharsets.UTF_8));
					if (RECIBIDOS.putIfAbsent(claveAcceso, autorizacion) != null) {
						motivo = "La clave de acceso ya fue recibida";
					}
				}
			} catch (Exception e) {
				motivo = "El comprobante no es un XML valido: " + e.getMessage();
			}
			RespuestaSolicitud respuesta = new RespuestaSolicitud();
			respuesta.setEstado(motivo == null ? "RECIBIDA" : "DEVUELTA");
			if (motivo != null) {
				Mensaje mensaje = new Mensaje();
				// The identifier is always "DEVUELTA" here, whereas the real service sends a
				// numeric error code for each message.
				mensaje.setIdentificador("DEVUELTA");
				mensaje.setMensaje(motivo);
				Comprobante comprobante = new Comprobante();
				comprobante.setClaveAcceso(claveAcceso);
				comprobante.setMensajes(new Comprobante.Mensajes());
				comprobante.getMensajes().getMensaje().add(mensaje);
				respuesta.setComprobantes(new RespuestaSolicitud.Comprobantes());
				respuesta.getComprobantes().getComprobante().add(comprobante);
			}
			return respuesta;
		}
	}

	/**
	 * Autorizacion: da la autorizacion del comprobante recibido, fechada ahora.
	 */
	@WebService(endpointInterface = "ec.com.kruger.cliente.sri.autorizacion.ws.sri.gob.ec.AutorizacionComprobantes",
			targetNamespace = "http://ec.gob.sri.ws.autorizacion", serviceName = "AutorizacionComprobantesService",
			portName = "AutorizacionComprobantesPort")
	public static class AutorizacionSimulada implements AutorizacionComprobantes {

		@Override
		public RespuestaComprobante autorizacionComprobante(final String claveAccesoComprobante) {
			RespuestaComprobante respuesta = new RespuestaComprobante();
			respuesta.setAutorizaciones(new RespuestaComprobante.Autorizaciones());
			Autorizacion autorizacion = RECIBIDOS.get(claveAccesoComprobante);
			respuesta.setNumeroComprobantes(autorizacion == null ? "0" : "1");
			if (autorizacion != null) {
				Autorizacion.FechaAutorizacion fecha = new Autorizacion.FechaAutorizacion();
				fecha.setClazz("fechaAutorizacion");
				// A new date is set on every query, so the same comprobante shows a later
				// fechaAutorizacion each time. In the real SRI the date is fixed when the
				// comprobante is authorized.
				fecha.setValue(DatatypeFactory.newDefaultInstance().newXMLGregorianCalendar(new GregorianCalendar()));
				autorizacion.setFechaAutorizacion(fecha);
				respuesta.getAutorizaciones().getAutorizacion().add(autorizacion);
			}
			return respuesta;
		}
	}
}
