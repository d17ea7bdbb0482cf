/*
 * Integration tests for ConsumoWsSRIUtil against a local SimuladorSRI, started once per class on a
 * free port. Each test sends bytes to the reception WSDL, queries the authorization WSDL and
 * checks the pair of replies. A signed factura is received and authorized and is not resent on a
 * second call. A document without a key is returned, a NO AUTORIZADO status skips sending, and a
 * malformed URL becomes FirmaDigitalException.
 */
package ec.com.kruger.cliente.sri.consumo.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec.RespuestaSolicitud;
import ec.com.kruger.cliente.sri.respuesta.ws.jaxb.Autorizacion;
import ec.com.kruger.firma.digital.DatosPrueba;
import ec.com.kruger.firma.digital.constantes.ConstantesUtil;
import ec.com.kruger.firma.digital.excepciones.FirmaDigitalException;
import ec.com.kruger.firma.digital.gestor.impl.XAdESBESSignatureBeanGestorImpl;
import ec.com.kruger.firma.digital.util.ArchivoUtil;
import ec.com.kruger.firma.digital.util.Base64Util;
import ec.com.kruger.firma.digital.util.XmlUtil;
import ec.gob.sri.ws.SimuladorSRI;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConsumoWsSRIUtilTest {

	@ClassRule
	public static TemporaryFolder carpeta = new TemporaryFolder();

	private static String recepcion;

	private static String autorizacion;

	@BeforeClass
	public static void iniciarSimulador() throws Exception {
		int puerto;
		// Binding port 0 lets the system choose a free port; the socket is closed at once so the
		// simulator can bind the same number.
		try (ServerSocket socket = new ServerSocket(0)) {
			puerto = socket.getLocalPort();
		}
		// The simulator is started through its main method with the port as its only argument, and
		// both WSDL URLs are built from that port.
		SimuladorSRI.main(new String[] { String.valueOf(puerto) });
		recepcion = "http://localhost:" + puerto + "/RecepcionComprobantesService?wsdl";
		autorizacion = "http://localhost:" + puerto + "/AutorizacionComprobantesService?wsdl";
	}

	@Test
	public void comprobanteFirmadoEsRecibidoYAutorizadoUnaSolaVez() throws Exception {
		// This key is the first 48-digit string from the modulo 11 test followed by its check
		// digit 9, giving 49 characters.
		String clave = "2412202601179214673900110010010000000011234567829";
		String firmado = new XAdESBESSignatureBeanGestorImpl().firmar(
				Base64Util.codificarStrinBase64(DatosPrueba.factura(clave)),
				DatosPrueba.crearP12(carpeta.getRoot(), null, 365), DatosPrueba.CLAVE_P12);
		// The signer returns Base64 text, which is turned into a DOM and serialized back to bytes.
		// These are the exact bytes sent and later compared with the authorized comprobante.
		byte[] xml = ArchivoUtil.documentXmlToArrayByte(XmlUtil.stringBase64ToXml(firmado));

		RespuestaWsSRI respuesta = ConsumoWsSRIUtil.procesarDocumentosSRI(xml, clave, recepcion, autorizacion, null);
		assertEquals(ConstantesUtil.RESPUESTA_SRI_RECIBIDA, respuesta.getRespuestaSolicitud().getEstado());
		assertEquals("1", respuesta.getRespuestaComprobante().getNumeroComprobantes());
		Autorizacion autorizada = respuesta.getRespuestaComprobante().getAutorizaciones().getAutorizacion().get(0);
		assertEquals(ConstantesUtil.RESPUESTA_SRI_AUTORIZADO, autorizada.getEstado());
		assertEquals(clave, autorizada.getNumeroAutorizacion());
		assertEquals(new String(xml, StandardCharsets.UTF_8), autorizada.getComprobante());

		// enviado otra vez: ya consta en el SRI y no se vuelve a enviar
		respuesta = ConsumoWsSRIUtil.procesarDocumentosSRI(xml, clave, recepcion, autorizacion, null);
		assertEquals(ConstantesUtil.RESPUESTA_SRI_RECIBIDA, respuesta.getRespuestaSolicitud().getEstado());
		// A second submission of an already authorized key still reports RECIBIDA but carries no
		// comprobantes list, and the authorization count stays at 1.
		assertNull(respuesta.getRespuestaSolicitud().getComprobantes());
		assertEquals("1", respuesta.getRespuestaComprobante().getNumeroComprobantes());

		// la consulta de la autorizacion por clave de acceso
		RespuestaWsSRI consulta = new RespuestaWsSRI();
		ConsumoWsSRIUtil.invocacionWSAutorizacionSRI(clave, autorizacion, consulta);
		assertEquals(ConstantesUtil.RESPUESTA_SRI_AUTORIZADO,
				consulta.getRespuestaComprobante().getAutorizaciones().getAutorizacion().get(0).getEstado());
	}

	@Test
	public void comprobanteSinClaveAccesoEsDevuelto() throws Exception {
		// The XML here has no claveAcceso, so the reply must be DEVUELTA with a message naming it,
		// and authorization finds nothing for the key, giving a count of 0.
		RespuestaWsSRI respuesta = ConsumoWsSRIUtil.procesarDocumentosSRI("<factura/>".getBytes(), "sin-clave",
				recepcion, autorizacion, null);
		RespuestaSolicitud solicitud = respuesta.getRespuestaSolicitud();
		assertEquals(ConstantesUtil.RESPUESTA_SRI_DEVUELTO, solicitud.getEstado());
		assertTrue(solicitud.getComprobantes().getComprobante().get(0).getMensajes().getMensaje().get(0)
				.getMensaje().contains("claveAcceso"));
		assertEquals("0", respuesta.getRespuestaComprobante().getNumeroComprobantes());
	}

	@Test
	public void noAutorizadoNoSeEnviaYQuedaRecibida() throws Exception {
		String clave = "no-enviada";
		// The fifth argument carries a NO AUTORIZADO status; the call must then report RECIBIDA
		// without sending, and authorization finds nothing under this key.
		RespuestaWsSRI respuesta = ConsumoWsSRIUtil.procesarDocumentosSRI(
				DatosPrueba.factura(clave).getBytes(), clave, recepcion, autorizacion,
				ConstantesUtil.RESPUESTA_SRI_NO_AUTORIZADO);
		assertEquals(ConstantesUtil.RESPUESTA_SRI_RECIBIDA, respuesta.getRespuestaSolicitud().getEstado());
		assertEquals("0", respuesta.getRespuestaComprobante().getNumeroComprobantes());
	}

	@Test
	public void urlMalFormadaEsFirmaDigitalException() {
		try {
			ConsumoWsSRIUtil.procesarDocumentosSRI(new byte[0], "clave", "sin-protocolo", "sin-protocolo", null);
			fail("debio fallar la url");
		} catch (FirmaDigitalException e) {
			// The message must mention MalformedURLException, so the URL failure is wrapped with
			// its cause's name kept in the text.
			assertTrue(e.getMessage(), e.getMessage().contains("MalformedURLException"));
		}
	}
}
