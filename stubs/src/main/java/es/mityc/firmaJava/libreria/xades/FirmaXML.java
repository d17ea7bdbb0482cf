/*
 * Sustituto de la libreria MITyC (es.mityc.*), que ningun repositorio sirve: solo lo que el
 * proyecto usa. La firma la hace xades4j.
 */
package es.mityc.firmaJava.libreria.xades;

import es.mityc.javasign.xml.refs.ObjectToSign;

import java.security.PrivateKey;
import java.security.Provider;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import xades4j.algorithms.EnvelopedSignatureTransform;
import xades4j.production.DataObjectReference;
import xades4j.production.SignedDataObjects;
import xades4j.production.XadesBesSigningProfile;
import xades4j.production.XadesSigner;
import xades4j.properties.DataObjectDesc;
import xades4j.properties.DataObjectFormatProperty;
import xades4j.providers.impl.DirectKeyingDataProvider;

/**
 * Firma XAdES-BES de los objetos de un {@link DataToSign}.
 */
public class FirmaXML {

	/**
	 * Firma el documento de los datos, con la firma dentro del nodo padre que estos nombran.
	 * 
	 * @return arreglo cuyo indice 0 es el documento firmado
	 * @throws Exception
	 *             si falta un nodo nombrado o la firma falla
	 */
	public Object[] signFile(final X509Certificate certificate, final DataToSign dataToSign,
			final PrivateKey privateKey, final Provider provider) throws Exception {
		Document documento = dataToSign.getDocument();
		List<DataObjectDesc> referencias = new ArrayList<DataObjectDesc>();
		for (ObjectToSign objeto : dataToSign.getObjects()) {
			String id = objeto.getObjeto().getId();
			buscarNodo(documento, id);
			DataObjectDesc referencia = new DataObjectReference("#" + id);
			if (dataToSign.isEnveloped()) {
				referencia.withTransform(new EnvelopedSignatureTransform());
			}
			referencias.add(referencia.withDataObjectFormat(new DataObjectFormatProperty(objeto.getTipoMime())));
		}
		XadesSigner signer = new XadesBesSigningProfile(new DirectKeyingDataProvider(certificate, privateKey))
				.newSigner();
		// The provider argument is never used: xades4j signs through the default JCA providers,
		// while MITyC signs with the provider passed in.
		signer.sign(new SignedDataObjects(referencias), buscarNodo(documento, dataToSign.getParentSignNode()));
		return new Object[] { documento };
	}

	/**
	 * Busca el elemento cuyo atributo id es el dado y marca ese atributo como su ID.
	 */
	private Element buscarNodo(final Document documento, final String id) {
		NodeList nodos = documento.getElementsByTagName("*");
		for (int i = 0; i < nodos.getLength(); i++) {
			Element nodo = (Element) nodos.item(i);
			if (id.equals(nodo.getAttribute("id"))) {
				nodo.setIdAttribute("id", true);
				return nodo;
			}
		}
		throw new IllegalArgumentException("No existe un nodo con id " + id);
	}
}
