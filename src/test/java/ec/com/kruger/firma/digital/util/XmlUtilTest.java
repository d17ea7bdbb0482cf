/*
 * Tests XmlUtil on comprobantes built by DatosPrueba. factura, notaCredito and
 * comprobanteRetencion are read into the jaxb classes, then crearXML turns them back into a DOM
 * that keeps the root name and id. XSD validation must fail with messages that name the offending
 * element. Tax totals are compared against detail taxes under a tolerance. Round trips run between
 * Document, Base64, string and file. GeneracionComprobantesImpl is expected to return null when
 * XML creation fails and the same object when it succeeds.
 */
package ec.com.kruger.firma.digital.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.factura.version110.Factura;
import ec.com.kruger.firma.digital.DatosPrueba;
import ec.com.kruger.firma.digital.excepciones.FirmaDigitalException;
import ec.com.kruger.firma.digital.gestor.impl.GeneracionComprobantesImpl;

import java.io.File;

import javax.xml.transform.TransformerException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

public class XmlUtilTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * A notaCredito with a 50.00 base and 6.00 tax in both the total and the detail; it must fail
	 * when checked against the factura XSD.
	 */
	private static final String NOTA_CREDITO = DatosPrueba.comprobante("notaCredito", "infoNotaCredito", "456",
			"50.00", "6.00", "50.00", "6.00");

	@Test
	public void creaComprobantesDesdeSusObjetos() throws Exception {
		TiposComprobantesElectronicos tipos = new TiposComprobantesElectronicos();
		tipos.setFactura(XmlUtil.xmlAObjectFactura(DatosPrueba.factura("123")));
		Document factura = XmlUtil.crearXML(tipos);
		assertEquals("factura", factura.getDocumentElement().getTagName());
		assertEquals("comprobante", factura.getDocumentElement().getAttribute("id"));

		// Clearing the factura first leaves only the notaCredito set, and crearXML is expected to
		// build that one.
		tipos.setFactura(null);
		tipos.setNotaCredito(XmlUtil.xmlAObjectNotaCredito(NOTA_CREDITO));
		assertEquals("notaCredito", XmlUtil.crearXML(tipos).getDocumentElement().getTagName());

		tipos = new TiposComprobantesElectronicos();
		// A retention comprobante with nothing but infoTributaria is expected to pass crearXML and
		// keep its claveAcceso.
		tipos.setComprobanteRetencion(XmlUtil.xmlAObjectCompRet("<comprobanteRetencion id=\"comprobante\" "
				+ "version=\"1.0.0\"><infoTributaria><claveAcceso>789</claveAcceso></infoTributaria>"
				+ "</comprobanteRetencion>"));
		assertEquals("789", XmlUtil.crearXML(tipos).getElementsByTagName("claveAcceso").item(0).getTextContent());
	}

	@Test
	public void comprobanteIncompletoNoSeCrea() {
		Factura factura = XmlUtil.xmlAObjectFactura(DatosPrueba.factura("123"));
		// Without detalles the factura breaks the XSD. crearXML must throw with "detalles" in the
		// message, while creacionComprobante is expected to catch that and return null.
		factura.setDetalles(null);
		TiposComprobantesElectronicos tipos = new TiposComprobantesElectronicos();
		tipos.setFactura(factura);
		try {
			XmlUtil.crearXML(tipos);
			fail("la factura sin detalles no cumple el XSD");
		} catch (FirmaDigitalException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("detalles"));
		}
		assertNull(new GeneracionComprobantesImpl().creacionComprobante(tipos));

		// Adding back one detalle from a fresh parse makes the factura valid again, and
		// creacionComprobante then returns the very same tipos instance.
		factura.setDetalles(new Factura.Detalles());
		factura.getDetalles().getDetalle().add(
				XmlUtil.xmlAObjectFactura(DatosPrueba.factura("123")).getDetalles().getDetalle().get(0));
		assertSame(tipos, new GeneracionComprobantesImpl().creacionComprobante(tipos));
	}

	@Test
	public void validaXmlContraSuXsd() throws Exception {
		// Here the schema is named by file name only, while validaDocumentoXML takes a full
		// classpath path. The two also report failures differently: FirmaDigitalException against
		// TransformerException.
		XmlUtil.validarXML(DatosPrueba.factura("123"), "factura_V1.1.0.xsd");
		try {
			XmlUtil.validarXML(NOTA_CREDITO, "factura_V1.1.0.xsd");
			fail("una nota de credito no es una factura");
		} catch (FirmaDigitalException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("notaCredito"));
		}
		try {
			XmlUtil.validaDocumentoXML("<guiaRemision/>",
					"/ec/com/kruger/cliente/sri/comprobantes/electronicos/xsd/guiaRemision.xsd");
			fail("la guia sin atributos no cumple el XSD");
		} catch (TransformerException e) {
			// esperado
		}
	}

	@Test
	public void calculaDiferenciasEntreTotalesYDetalles() {
		// The tolerance is 0.01. A detail tax of 12.01 against a total of 12.00 is accepted, 12.02
		// is flagged, and a base of 100.01 against 100.00 is flagged. In double arithmetic 12.01 -
		// 12.00 falls just below 0.01 and 100.01 - 100.00 just above, so cases right at the
		// tolerance depend on that rounding.
		assertFalse(diferencias("factura", "100.00", "12.00", "100.00", "12.00"));
		assertTrue(diferencias("factura", "100.00", "12.00", "100.00", "12.02"));
		assertFalse(diferencias("factura", "100.00", "12.00", "100.00", "12.01"));
		assertTrue(diferencias("factura", "100.00", "12.00", "100.01", "12.00"));
		assertTrue(diferencias("notaCredito", "50.00", "6.00", "50.00", "6.05"));
		assertFalse(diferencias("notaCredito", "50.00", "6.00", "50.00", "6.00"));
		assertEquals(1, XmlUtil.compararDobles(0.3, 0.1 + 0.2 + 0.01, null));
		// 0.125 is exact in binary, so this checks half-up rounding and not representation error:
		// it must give 0.13, not 0.12.
		assertEquals(0.13, XmlUtil.roundDoubleMath(0.125, 2), 0);
	}

	/**
	 * Builds a comprobante with claveAcceso "1". Any root other than factura gets an
	 * infoNotaCredito element.
	 */
	private static boolean diferencias(String raiz, String baseTotal, String valorTotal, String baseDetalle,
			String valorDetalle) {
		String info = "factura".equals(raiz) ? "infoFactura" : "infoNotaCredito";
		return XmlUtil.calculoDiferencias(
				DatosPrueba.comprobante(raiz, info, "1", baseTotal, valorTotal, baseDetalle, valorDetalle), raiz, 0.01);
	}

	@Test
	public void leeComprobantesAObjetos() {
		assertEquals("123", XmlUtil.xmlAObjectFactura(DatosPrueba.factura("123")).getInfoTributaria().getClaveAcceso());
		assertEquals(6.0, XmlUtil.xmlAObjectNotaCredito(NOTA_CREDITO).getInfoNotaCredito().getTotalConImpuestos()
				.getTotalImpuesto().get(0).getValor().doubleValue(), 0);
		// Malformed or non-XML input, including an empty string, is expected to give null from
		// each xmlAObject method rather than an exception, so callers must check for null.
		assertNull(XmlUtil.xmlAObjectFactura("<factura>"));
		assertNull(XmlUtil.xmlAObjectNotaCredito("no es xml"));
		assertNull(XmlUtil.xmlAObjectCompRet(""));
	}

	@Test
	public void convierteDocumentos() throws Exception {
		// The input has line breaks and non-ASCII text, and the Base64 round trip through
		// xmlToStringBase64 and stringBase64ToXml must keep "Año ñandú" intact.
		Document documento = XmlUtil.stringBase64ToXml(Base64Util.codificarStrinBase64(
				"<factura id=\"comprobante\">\n<nombre>Año ñandú</nombre>\n</factura>"));
		Document copia = XmlUtil.stringBase64ToXml(XmlUtil.xmlToStringBase64(documento));
		assertEquals("Año ñandú", copia.getElementsByTagName("nombre").item(0).getTextContent());
		// The expected string has no XML declaration and no whitespace between elements.
		assertEquals("<factura id=\"comprobante\"><nombre>Año ñandú</nombre></factura>", XmlUtil.document2String(copia));

		File archivo = new File(carpeta.getRoot(), "factura.xml");
		XmlUtil.guardarXmlToFileDirectorio(copia, archivo.getPath());
		assertEquals("factura", ArchivoUtil.recursoToXml(archivo.getPath()).getDocumentElement().getTagName());

		// The bytes are decoded as UTF-8 and checked with contains, so a declaration or other text
		// around the elements does not break the check.
		String bytes = new String(ArchivoUtil.documentXmlToArrayByte(copia), "UTF-8");
		assertTrue(bytes, bytes.contains("<nombre>Año ñandú</nombre>"));
		// Those bytes, encoded to Base64 again, must still parse into a document.
		assertNotNull(XmlUtil.stringBase64ToXml(Base64Util.codificarStrinBase64(bytes)));
	}
}
