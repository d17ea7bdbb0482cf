package ec.com.kruger.firma.digital.util;

import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.clasecomun.Impuesto;
import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.factura.version110.Factura;
import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.guiaremision.GuiaRemision;
import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.notacredito.version110.NotaCredito;
import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.notacredito.version110.TotalConImpuestos;
import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.retenciones.ComprobanteRetencion;
import ec.com.kruger.firma.digital.commons.FirmaDigitalMessages;
import ec.com.kruger.firma.digital.excepciones.FirmaDigitalException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Clase que se encarga de las diferentes trasnformaciones relacionadas a XML
 */
public class XmlUtil {

	private static final Logger LOG = Logger.getLogger(XmlUtil.class.getName());

	/**
	 * Metodo para tomar una cadena de tipo base64 y transformarlo en un
	 * documento de tipo {@link Document}
	 * 
	 * @param pStringBase64
	 *            cadena base64 que se retransformara en un documento con el que
	 *            se podra trabajar
	 * @return {@link Document} generado a partir de la lectura de la cadena
	 * @throws IOException
	 *             {@link IOException}
	 * @throws ParserConfigurationException
	 *             {@link ParserConfigurationException}
	 * @throws SAXException
	 *             {@link SAXException}
	 */
	public static Document stringBase64ToXml(final String pStringBase64)
			throws IOException, ParserConfigurationException, SAXException {
		// The decoded bytes reach the parser unconverted, so the document's own declaration
		// decides its charset.
		byte[] documentoXmlBase64 = Base64Util
				.decodificarStringBase64(pStringBase64);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// no se resuelven entidades ni DTD externos
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document documentoFirmado = builder.parse(new ByteArrayInputStream(documentoXmlBase64));
		return documentoFirmado;
	}

	/**
	 * Recurso para convertir un objeto {@link Document} a una cadena Base64 lo
	 * cual permitira la salida en base64 de nuestro documento firmado
	 * 
	 * @param pDocument
	 *            {@link Document} que sera convertido a base64
	 * @return cadena con el objeto convertido a base64
	 * @throws TransformerFactoryConfigurationError
	 *             {@link TransformerFactoryConfigurationError}
	 * @throws TransformerException
	 *             {@link TransformerException}
	 * @throws UnsupportedEncodingException
	 *             {@link UnsupportedEncodingException}
	 */
	public static String xmlToStringBase64(final Document pDocument)
			throws TransformerFactoryConfigurationError,
			TransformerException, UnsupportedEncodingException {
		// This changes the document URI of the caller's document, not of a copy.
		pDocument.setDocumentURI("factura");
		Source source = new DOMSource(pDocument);
		StringWriter stringWriter = new StringWriter();
		Result result = new StreamResult(stringWriter);
		Transformer transformer = TransformerFactory.newInstance()
				.newTransformer();
		// Output goes to a StringWriter, so this only sets the declared encoding; the real UTF-8
		// bytes come from codificarStrinBase64.
		transformer.setOutputProperty("encoding", "UTF-8");
		transformer.transform(source, result);
		String documentoXmlString = stringWriter.getBuffer().toString();
		String documentoStringBase64 = Base64Util
				.codificarStrinBase64(documentoXmlString);
		return documentoStringBase64;
	}

	/**
	 * Recurso para transformar un objeto {@link Document} a un cadena
	 * {@link String}
	 * 
	 * @param doc
	 *            {@link Document} objeto a ser transformada en {@link String}
	 * @return el documento convertido a una cadena
	 * @throws FirmaDigitalException
	 *             {@link FirmaDigitalException}
	 */
	public static String document2String(final Document doc)
			throws FirmaDigitalException {
		String xml = "";

		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer;
		try {
			transformer = tf.newTransformer();

			// Output has no XML declaration, which is the form validarXML receives from crearXML.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,
					"yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(doc), new StreamResult(writer));

			// Every CR and LF is removed, including inside text content: "a\r\nb" becomes "ab".
			xml = writer.getBuffer().toString().replaceAll("\n|\r", "");
		}

		catch (TransformerConfigurationException e) {
			LOG.error("problemas con el parse de document a string ");
			throw new FirmaDigitalException(e);
		} catch (TransformerException e) {
			LOG.error("problemas con el parse de document a string Transformer");
			throw new FirmaDigitalException(e);
		}

		return xml;
	}

	/**
	 * Recurso para guardar un documento en lugar especifico que sera dado por
	 * parametrizacion de archivo
	 * 
	 * @param pDocumentoFirmado
	 *            {@link Document} a ser guardado
	 * @throws TransformerException
	 *             {@link TransformerException}
	 */
	public static void guardarXmlToFileDirectorio(
			final Document pDocumentoFirmado, final String pFilePath)
			throws TransformerException {
		TransformerFactory transformerFactory = TransformerFactory
				.newInstance();
		Transformer transformer = transformerFactory.newTransformer();
		DOMSource source = new DOMSource(pDocumentoFirmado);
		// The transformer writes to pFilePath, replacing any file already there.
		StreamResult result = new StreamResult(new File(pFilePath));
		transformer.transform(source, result);
	}

	/**
	 * A new JAXBContext is built on each call; on JAXBException the error is only logged and null
	 * is returned.
	 */
	public static Factura xmlAObjectFactura(final String valor) {
		Factura factura = null;
		try {
			JAXBContext context = JAXBContext.newInstance(Factura.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			factura = (Factura) unmarshaller.unmarshal(new StringReader(valor));
		} catch (JAXBException e) {
			LOG.error("problemas con xml object factura " + e);
		}
		return factura;
	}

	/**
	 * Same contract as xmlAObjectFactura: null on unmarshal failure.
	 */
	public static NotaCredito xmlAObjectNotaCredito(final String valor) {
		NotaCredito notaCredito = null;
		try {
			JAXBContext context = JAXBContext.newInstance(NotaCredito.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			notaCredito = (NotaCredito) unmarshaller.unmarshal(new StringReader(
					valor));
		} catch (JAXBException e) {
			LOG.error("problemas con xml object nota credito " + e);
		}
		return notaCredito;
	}

	/**
	 * Setea el xml a objeto comprobante retencion
	 * 
	 * @param valor
	 * @return
	 */
	public static ComprobanteRetencion xmlAObjectCompRet(final String valor) {
		// Same contract as xmlAObjectFactura: null on unmarshal failure.
		ComprobanteRetencion compRet = null;
		try {
			JAXBContext context = JAXBContext
					.newInstance(ComprobanteRetencion.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			compRet = (ComprobanteRetencion) unmarshaller
					.unmarshal(new StringReader(valor));
		} catch (JAXBException e) {
			LOG.error("problemas con xml retenciones " + e);
		}

		return compRet;
	}

	/**
	 * La presente validación prevendrá diferencias de centavos que roza
	 * rechazos por el SRI
	 * 
	 * @param valoresXML
	 *            Cadena de texto que contiene el xml con los valores
	 * @param tipoComprobante
	 *            indica de que tipo de comprobante se trata
	 * @param valorTolerancia
	 *            diferencia maxima permitida entre los valores de impuestos
	 * 
	 * @return TRUE si existen diferencias entre los totales y los detalles
	 */
	public static Boolean calculoDiferencias(final String valoresXML, final String tipoComprobante, final Double valorTolerancia) {
		Double totalInfoFacturaBaseImponible = 0.0;
		Double totalInfoFacturaValor = 0.0;
		Double totalDetallesBaseImponible = 0.0;
		Double totalDetallesValor = 0.0;

		Boolean error = Boolean.FALSE;

		// For any type other than factura or nota de crédito all four totals stay 0.0, so the
		// method returns FALSE.
		if (tipoComprobante.equals(FirmaDigitalMessages.getString("ec.com.kruger.comprobantes.electronicos.sri.uriDocumentoFactura"))) {
			Factura factura = xmlAObjectFactura(valoresXML);
			if (factura == null) {
				throw new IllegalArgumentException("No se puede leer el xml de la factura");
			}

			for (Factura.InfoFactura.TotalConImpuestos.TotalImpuesto totalImpuesto : factura
					.getInfoFactura().getTotalConImpuestos().getTotalImpuesto()) {
				 // Each amount goes through its string form before being added as a double.
				 totalInfoFacturaBaseImponible = totalInfoFacturaBaseImponible
				 + Double.valueOf(String.valueOf(totalImpuesto.getBaseImponible()));
				 totalInfoFacturaValor = totalInfoFacturaValor +
				 Double.valueOf(String.valueOf(totalImpuesto.getValor()));
			}

			for (Factura.Detalles.Detalle detalle : factura.getDetalles()
					.getDetalle()) {
				for (Impuesto impuesto : detalle.getImpuestos().getImpuesto()) {
					 totalDetallesBaseImponible = totalDetallesBaseImponible
					 + Double.valueOf(String.valueOf(impuesto.getBaseImponible()));
					 totalDetallesValor = totalDetallesValor +
					 Double.valueOf(String.valueOf(impuesto.getValor()));
				}
			}
		} else if (tipoComprobante.equals(FirmaDigitalMessages.getString("ec.com.kruger.comprobantes.electronicos.sri.uriNotaCredito"))) {
			NotaCredito notaCredito = xmlAObjectNotaCredito(valoresXML);
			if (notaCredito == null) {
				throw new IllegalArgumentException("No se puede leer el xml de la nota de credito");
			}

			for (TotalConImpuestos.TotalImpuesto totalImpuesto : notaCredito
					.getInfoNotaCredito().getTotalConImpuestos()
					.getTotalImpuesto()) {
				 totalInfoFacturaBaseImponible = totalInfoFacturaBaseImponible
				 + Double.valueOf(String.valueOf(totalImpuesto.getBaseImponible()));
				 totalInfoFacturaValor = totalInfoFacturaValor +
				 Double.valueOf(String.valueOf(totalImpuesto.getValor()));
			}
			
			for (NotaCredito.Detalles.Detalle detalle : notaCredito
					.getDetalles().getDetalle()) {
				for (Impuesto impuesto : detalle.getImpuestos().getImpuesto()) {
					totalDetallesBaseImponible = totalDetallesBaseImponible
					+ Double.valueOf(String.valueOf(impuesto.getBaseImponible()));
					totalDetallesValor = totalDetallesValor +
					Double.valueOf(String.valueOf(impuesto.getValor()));
				}
			}
		}


		// Sums are rounded to 2 decimals before comparing, so binary residue such as 0.1 + 0.2 =
		// 0.30000000000000004 does not count as a difference.
		totalInfoFacturaBaseImponible = roundDoubleMath(totalInfoFacturaBaseImponible, 2);
		totalInfoFacturaValor = roundDoubleMath(totalInfoFacturaValor, 2);
		totalDetallesBaseImponible = roundDoubleMath(totalDetallesBaseImponible, 2);
		totalDetallesValor = roundDoubleMath(totalDetallesValor,2);


		// Taxable bases must match exactly after rounding; only the tax values get the tolerance.
		int valBaseImponible = Double.compare(totalInfoFacturaBaseImponible, totalDetallesBaseImponible);
		
		// With tolerance 0.01, values 12.00 and 12.01 count as equal, while 12.00 and 12.02 do
		// not.
		int valTotalValor = compararDobles(totalInfoFacturaValor, totalDetallesValor, valorTolerancia);

		// TRUE means a mismatch was found; FALSE means totals and details agree.
		if (valBaseImponible == 0 && valTotalValor == 0) {
			error = Boolean.FALSE;
		} else {
			error = Boolean.TRUE;
		}

		return error;
	}
	
	/**
	 * Compara dos numeros Double 
	 *
	 * @param d1 double numero 1
	 * @param d2 double numero 2
	 * @param comparable valor a comprar para ver la diferencia entre d1 y d2
	 * @return valor diferente a cero si los dos numero son diferentes
	 */
	public static int compararDobles(final Double d1, final Double d2, final Double comparable )
	{
		// Returns only 1 or 0, never negative as Double.compare does, so callers can test only for
		// zero.
		int retorno = 0;
		Double diferencia = 0.0;
		
		diferencia = d1 - d2;
		diferencia = Math.abs(diferencia);
		// Difference and tolerance are both rounded to 2 decimals; a difference equal to the
		// tolerance counts as equal.
		diferencia = roundDoubleMath(diferencia, 2);
		
		// A null tolerance makes roundDoubleMath return 0.0, so any rounded difference above zero
		// is reported.
		Double tolerancia = roundDoubleMath(comparable, 2);
		
		if( diferencia > tolerancia )
		{
			retorno = 1;
		}
		else
		{
			retorno = 0;
		}
		
		return retorno;
	}

	
	public static Double roundDoubleMath(final Double numero, final int numeroDecimales)
	{
		// This 0.0 is returned when rounding throws, e.g. for a null numero, after the error is
		// logged.
		Double numeroModificado = new Double(0);
		
		try 
		{
			LOG.info("Numero Original: " + numero.doubleValue() );
			// Math.round rounds halves toward positive infinity: 0.125 gives 0.13, while -0.125
			// gives -0.12.
			numeroModificado = new Double(Math.round(numero * Math.pow(10, numeroDecimales))
			/ Math.pow(10, numeroDecimales));
			LOG.info("Numero Modificado: " + numeroModificado.doubleValue() );
		}
		catch(Exception ex)
		{
			LOG.error("Error al redondear el numero " + numero + ": " + ex);
		}
		
		return numeroModificado;
		
	}
	
	/**
	 * Recurso para crear el xml con el contenido correspondiente del
	 * comprobante electronico tomando estrictamente el tipo de documento del
	 * objeto {@link Factura} o {@link NotaCredito}
	 * 
	 * @param comprobantesElectronicos
	 *            objeto que contiene la factura u otro documento
	 * @return documento
	 * @throws FirmaDigitalException
	 */
	public static Document crearXML(
			final TiposComprobantesElectronicos comprobantesElectronicos)
			throws FirmaDigitalException, DOMException {

		try {
			// The first non-null comprobante wins, checked in the order factura, nota de crédito,
			// guía de remisión, retención.
			JAXBContext jaxbContext = null;
			Factura factura = null;
			NotaCredito notaCredito = null;
			GuiaRemision guiaRemision = null;
			ComprobanteRetencion comprobanteRetencion = null;
			String valorXSD = FirmaDigitalMessages
					.getString("ec.com.kruger.comprobantes.electronicos.sri.xsd.defecto");
			if (comprobantesElectronicos.getFactura() != null) {
				jaxbContext = JAXBContext.newInstance(Factura.class);
				factura = comprobantesElectronicos.getFactura();
				valorXSD = FirmaDigitalMessages
						.getString("ec.com.kruger.comprobantes.electronicos.sri.xsd.factura");
			} else if (comprobantesElectronicos.getNotaCredito() != null) {
				jaxbContext = JAXBContext.newInstance(NotaCredito.class);
				notaCredito = comprobantesElectronicos.getNotaCredito();
				valorXSD = FirmaDigitalMessages
						.getString("ec.com.kruger.comprobantes.electronicos.sri.xsd.notaCredito");
			} else if (comprobantesElectronicos.getGuiaRemision() != null) {
				jaxbContext = JAXBContext.newInstance(GuiaRemision.class);
				guiaRemision = comprobantesElectronicos.getGuiaRemision();
				valorXSD = FirmaDigitalMessages
						.getString("ec.com.kruger.comprobantes.electronicos.sri.xsd.GuiaRemision");
			} else if (comprobantesElectronicos.getComprobanteRetencion() != null) {
				jaxbContext = JAXBContext
						.newInstance(ComprobanteRetencion.class);
				comprobanteRetencion = comprobantesElectronicos
						.getComprobanteRetencion();
				valorXSD = FirmaDigitalMessages
						.getString("ec.com.kruger.comprobantes.electronicos.sri.xsd.comprobante.retencion");
			}

			// If no comprobante is set, jaxbContext is still null here and a NullPointerException
			// is thrown.
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			// The DOM target has no encoding of its own; this setting applies to the standard
			// output copy.
			jaxbMarshaller
					.setProperty(
							"jaxb.encoding",
							FirmaDigitalMessages
									.getString("ec.com.kruger.firma.digital.codificacion.utf"));

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			Document doc;
			try {
				DocumentBuilder db = dbf.newDocumentBuilder();
				doc = db.newDocument();
				if (factura != null) {
					jaxbMarshaller.marshal(factura, doc);
					jaxbMarshaller.marshal(factura, System.out);
				} else if (notaCredito != null) {
					jaxbMarshaller.marshal(notaCredito, doc);
					jaxbMarshaller.marshal(notaCredito, System.out);
				} else if (guiaRemision != null) {
					jaxbMarshaller.marshal(guiaRemision, doc);
					jaxbMarshaller.marshal(guiaRemision, System.out);
				} else if (comprobanteRetencion != null) {
					jaxbMarshaller.marshal(comprobanteRetencion, doc);
					jaxbMarshaller.marshal(comprobanteRetencion, System.out);
				}
			} catch (ParserConfigurationException e) {
				LOG.error("problemas al realizar el parser en creacion del xml");
				throw new FirmaDigitalException(e);
			}

			// Only the root element loses the xmlns:xs declaration, and the returned document
			// keeps that removal.
			doc.getDocumentElement().removeAttribute("xmlns:xs");

			// Validation uses the single-line, declaration-free string; if it fails,
			// FirmaDigitalException is thrown and no document is returned.
			validarXML(document2String(doc), valorXSD);

			return doc;

		} catch (JAXBException e) {
			LOG.error("problemas en jaxb en creacion del xml");
			throw new FirmaDigitalException(e);
		}
	}

	/**
	 * metodo que valida el xml que se recibe como parametro con el valor del
	 * xsd tambien recibido
	 * 
	 * @param contenidoXML
	 *            string que se quiere validar
	 * @param valorXSD
	 *            valor del xsd ubicado en la parametrizacion de firma
	 * @throws FirmaDigitalException
	 */
	public static void validarXML(final String contenidoXML, final String valorXSD)
			throws FirmaDigitalException {

		try {
			LOG.info("xml antes de ser validado con XSD : " + contenidoXML);
			// The configured location and valorXSD are joined with no separator, so the location
			// must end with one.
			validaDocumentoXML(
							contenidoXML,
							FirmaDigitalMessages
									.getString("ec.com.kruger.comprobantes.electronicos.sri.ubicacion.xsd")
									+ valorXSD);
			LOG.info("Documento XML OK esta validado con XSD");
		} catch (TransformerException e) {
			LOG.error("validacion de xml con xsd SRI no es correcto: ");
			throw new FirmaDigitalException(
					"validacion de xml con xsd SRI no es correcto: "
							+ e);
		}
	}

	/**
	 * Valida el contenido xml contra el xsd cargado como recurso desde la
	 * ruta indicada
	 * 
	 * @param contenidoXML
	 *            string que se quiere validar
	 * @param pathXSD
	 *            ruta del recurso xsd
	 * @throws TransformerException
	 *             si el xml no cumple el xsd o no se puede leer
	 */
	public static void validaDocumentoXML(final String contenidoXML, final String pathXSD)
			throws TransformerException {
		try {
			SchemaFactory factory = SchemaFactory
					.newInstance("http://www.w3.org/2001/XMLSchema");
			// getResourceAsStream resolves a path without a leading "/" relative to XmlUtil's
			// package.
			Schema schema = factory.newSchema(new StreamSource(XmlUtil.class
					.getResourceAsStream(pathXSD)));
			Validator validator = schema.newValidator();
			Source s = new StreamSource(new StringReader(contenidoXML));
			validator.validate(s);
		} catch (SAXException ex) {
			// Both failure kinds become TransformerException, the one type validarXML catches.
			throw new TransformerException(ex);
		} catch (IOException e) {
			throw new TransformerException(e);
		}
	}
	
}
