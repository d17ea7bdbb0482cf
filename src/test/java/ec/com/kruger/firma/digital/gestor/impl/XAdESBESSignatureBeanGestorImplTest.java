/*
 * Runs firmar end to end against a real keystore, made once per class by keytool in a class-level
 * temporary folder. The input is a Base64 comprobante and the output a Base64 signed document. The
 * tests check three things. The signature must sit enveloped under the root and validate with the
 * certificate's public key through the JDK XML-DSig API. A wrong password, a missing id and an
 * expired certificate must each surface as FirmaDigitalException with a telling message. Repeated
 * signing must leave no file descriptors open.
 */
package ec.com.kruger.firma.digital.gestor.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.com.kruger.firma.digital.DatosPrueba;
import ec.com.kruger.firma.digital.excepciones.FirmaDigitalException;
import ec.com.kruger.firma.digital.util.ArchivoUtil;
import ec.com.kruger.firma.digital.util.Base64Util;
import ec.com.kruger.firma.digital.util.XmlUtil;

import com.sun.management.UnixOperatingSystemMXBean;

import java.lang.management.ManagementFactory;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.xml.crypto.KeySelector;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XAdESBESSignatureBeanGestorImplTest {

	@ClassRule
	public static TemporaryFolder carpeta = new TemporaryFolder();

	private static String p12;

	private final XAdESBESSignatureBeanGestorImpl gestor = new XAdESBESSignatureBeanGestorImpl();

	@BeforeClass
	public static void crearCertificado() throws Exception {
		p12 = DatosPrueba.crearP12(carpeta.getRoot(), null, 365);
	}

	@Test
	public void firmaEnvelopedDentroDelComprobanteYVerificaConLaClavePublica() throws Exception {
		String firmado = gestor.firmar(Base64Util.codificarStrinBase64(DatosPrueba.factura("123")), p12,
				DatosPrueba.CLAVE_P12);

		Document documento = XmlUtil.stringBase64ToXml(firmado);
		NodeList firmas = documento.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
		assertEquals(1, firmas.getLength());
		// The parent must be the document element: the signature is enveloped inside the
		// comprobante, not wrapped around it.
		assertSame(documento.getDocumentElement(), firmas.item(0).getParentNode());

		// los atributos Id del documento leido se marcan para resolver las referencias
		NodeList elementos = documento.getElementsByTagName("*");
		for (int i = 0; i < elementos.getLength(); i++) {
			Element elemento = (Element) elementos.item(i);
			for (String nombre : new String[] { "id", "Id" }) {
				if (elemento.hasAttribute(nombre)) {
					// A parsed document without a schema declares no ID attributes. Without this
					// step, same-document references such as "#comprobante" cannot be dereferenced
					// and validate fails. Both spellings are marked because the comprobante uses
					// id and the XAdES elements use Id.
					elemento.setIdAttribute(nombre, true);
				}
			}
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(ArchivoUtil.obtenerRecursoInputStreamFromPath(p12), DatosPrueba.CLAVE_P12.toCharArray());
		Certificate certificado = ks.getCertificate("firma");
		DOMValidateContext contexto = new DOMValidateContext(
				KeySelector.singletonKeySelector(certificado.getPublicKey()), firmas.item(0));
		// Core validation checks the SignatureValue and also the digest of every reference,
		// including the signed XAdES properties.
		assertTrue(XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(contexto).validate(contexto));
	}

	@Test
	public void erroresDeFirma() throws Exception {
		String factura = Base64Util.codificarStrinBase64(DatosPrueba.factura("123"));
		// Each case asserts only a fragment of the message. "password" is expected for a wrong
		// store password, "comprobante" when no element carries that id, and "Expired" for a
		// certificate whose validity ended about 23 months ago (-2y plus 30 days).
		firmaFalla(factura, p12, "otra", "password");
		firmaFalla(Base64Util.codificarStrinBase64("<factura id=\"otro\"/>"), p12, DatosPrueba.CLAVE_P12, "comprobante");
		firmaFalla(factura, DatosPrueba.crearP12(carpeta.getRoot(), "-2y", 30), DatosPrueba.CLAVE_P12, "Expired");
	}

	@Test
	public void cadaFirmaCierraElArchivoP12() throws Exception {
		// This cast works only on Unix-like JVMs; on Windows the test fails with
		// ClassCastException.
		UnixOperatingSystemMXBean so = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		String factura = Base64Util.codificarStrinBase64(DatosPrueba.factura("123"));
		// One successful signing and one failure run before counting, so that files opened once,
		// for example by class loading or provider setup, are not counted as leaks.
		gestor.firmar(factura, p12, DatosPrueba.CLAVE_P12);
		firmaFalla(factura, p12, "otra", "password");
		long abiertos = so.getOpenFileDescriptorCount();
		for (int i = 0; i < 5; i++) {
			gestor.firmar(factura, p12, DatosPrueba.CLAVE_P12);
			firmaFalla(factura, p12, "otra", "password");
		}
		// After five successes and five failures the count must be unchanged, which shows the
		// keystore stream is closed on both paths. A leak of one descriptor per call would show as
		// a difference of 10.
		assertEquals(abiertos, so.getOpenFileDescriptorCount());
	}

	/**
	 * Passes only when firmar throws FirmaDigitalException and its message contains causa. Any
	 * other exception type propagates and fails the test. The message is also given as the
	 * assertion text, so a mismatch shows what was actually reported.
	 */
	private void firmaFalla(String documento, String pathP12, String clave, String causa) {
		try {
			gestor.firmar(documento, pathP12, clave);
			fail("debio fallar la firma");
		} catch (FirmaDigitalException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(causa));
		}
	}
}
