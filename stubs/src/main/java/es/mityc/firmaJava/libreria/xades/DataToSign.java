/*
 * Sustituto de la libreria MITyC (es.mityc.*), que ningun repositorio sirve: solo lo que el
 * proyecto usa.
 */
package es.mityc.firmaJava.libreria.xades;

import es.mityc.javasign.EnumFormatoFirma;
import es.mityc.javasign.xml.refs.ObjectToSign;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

/**
 * Datos de una firma: el documento, los objetos a firmar y el nodo donde va la firma. FirmaXML
 * firma siempre XAdES-BES 1.3.2 en UTF-8, los formatos que pide el proyecto.
 */
public class DataToSign {

	/**
	 * xadesFormat, esquema and xmlEncoding have no getter and are never read here, unlike MITyC,
	 * where these values drive the signature.
	 */
	private EnumFormatoFirma xadesFormat;

	private XAdESSchemas esquema;

	private String xmlEncoding;

	private boolean enveloped;

	private List<ObjectToSign> objects = new ArrayList<ObjectToSign>();

	private String parentSignNode;

	private Document document;

	public void setXadesFormat(final EnumFormatoFirma xadesFormat) {
		this.xadesFormat = xadesFormat;
	}

	public void setEsquema(final XAdESSchemas esquema) {
		this.esquema = esquema;
	}

	public void setXMLEncoding(final String xmlEncoding) {
		this.xmlEncoding = xmlEncoding;
	}

	public void setEnveloped(final boolean enveloped) {
		this.enveloped = enveloped;
	}

	public boolean isEnveloped() {
		return enveloped;
	}

	public void addObject(final ObjectToSign object) {
		objects.add(object);
	}

	public List<ObjectToSign> getObjects() {
		return objects;
	}

	public void setParentSignNode(final String parentSignNode) {
		this.parentSignNode = parentSignNode;
	}

	public String getParentSignNode() {
		return parentSignNode;
	}

	public void setDocument(final Document document) {
		this.document = document;
	}

	public Document getDocument() {
		return document;
	}
}
