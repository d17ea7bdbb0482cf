/*
 * Holds the names and settings used by the signing code. Except for the two literals, each value
 * is read once from the message bundle through FirmaDigitalMessages when the class is first
 * loaded.
 */
package ec.com.kruger.firma.digital.constantes;

import ec.com.kruger.firma.digital.commons.FirmaDigitalMessages;

public class ConstantesUtil {
	
	// Clase de datos a firmar
	public static final String COMPROBANTE = "comprobante";
	
	// KeyStore Tipo 
	public static final String ALMACEN_PKCS_12 = FirmaDigitalMessages.getString("ec.com.kruger.firma.digital.almacen.pkcs");  // PKCS12 extensión estándar .p12 .pfx
	
	// SRI
	public static final String RESPUESTA_SRI_RECIBIDA = FirmaDigitalMessages.getString("ec.com.kruger.firma.digital.respuesta.sri.recibida");
	/**
	 * If a key is missing from the bundle, the constant holds the key wrapped in exclamation marks
	 * rather than failing.
	 */
	public static final String RESPUESTA_SRI_DEVUELTO = FirmaDigitalMessages.getString("ec.com.kruger.firma.digital.respuesta.sri.devuelta");
	public static final String RESPUESTA_SRI_AUTORIZADO = FirmaDigitalMessages.getString("ec.com.kruger.firma.digital.respuesta.sri.autorizada");
	public static final String RESPUESTA_SRI_NO_AUTORIZADO = FirmaDigitalMessages.getString("ec.com.kruger.firma.digital.respuesta.sri.no.autorizada");

	// JAX-B
	public static final String SET_JAXB_VALIDATION_EVENT_HANDLER = "set-jaxb-validation-event-handler";
	
	// Argumentos obtenidos del properties
	public static final int INDICE_CERO = FirmaDigitalMessages.getInteger("ec.com.kruger.firma.digital.indice.cero");
	public static final String CODIFICACION_UTF_8 = FirmaDigitalMessages.getString("ec.com.kruger.firma.digital.codificacion.utf");
	public static final String CONTENT_TYPE = FirmaDigitalMessages.getString("ec.com.kruger.firma.digital.content.type");

	/**
	 * getInteger and getLong parse the bundle text directly. If this key or the INDICE_CERO key is
	 * missing, the text "!key!" cannot be parsed, so the class fails to initialize.
	 */
	public static final Long TIME_ESPERA_AUTORIZACION_SRI_LISTA = FirmaDigitalMessages.getLong("ec.com.kruger.firma.digital.time.espera.autorizacion.sri.lista");

	
}
