package ec.com.kruger.firma.digital.gestor.impl;

import ec.com.kruger.firma.digital.constantes.ConstantesUtil;
import ec.com.kruger.firma.digital.excepciones.FirmaDigitalException;
import ec.com.kruger.firma.digital.gestor.XAdESBESSignatureGestor;
import ec.com.kruger.firma.digital.mityc.PassStoreKS;
import ec.com.kruger.firma.digital.util.ArchivoUtil;
import ec.com.kruger.firma.digital.util.XmlUtil;

import es.mityc.firmaJava.libreria.xades.DataToSign;
import es.mityc.firmaJava.libreria.xades.FirmaXML;
import es.mityc.firmaJava.libreria.xades.XAdESSchemas;
import es.mityc.javasign.EnumFormatoFirma;
import es.mityc.javasign.pkstore.CertStoreException;
import es.mityc.javasign.pkstore.IPKStoreManager;
import es.mityc.javasign.pkstore.keystore.KSStore;
import es.mityc.javasign.xml.refs.InternObjectToSign;
import es.mityc.javasign.xml.refs.ObjectToSign;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import org.w3c.dom.Document;

/**
 * Implementación que realiza procesos de negocios con la firma XAdES-BES.
 */
public class XAdESBESSignatureBeanGestorImpl implements XAdESBESSignatureGestor {


	/**
	 * {@inheritDoc}
     * <p>
     * @see ec.com.kruger.firma.digital.gestor.XAdESBESSignatureGestor#firmar(String, String, String)
	 */
	@Override
	public String firmar(final String pRecursoFirmar, final String pPathRecursoPkcs12, final String pPasswordCertificado) throws FirmaDigitalException {
		
		String documentoStringBase64 = null;
		
		/// Obtener el gestor de certificados almacenados
		IPKStoreManager storeManager = getPKStoreManager(pPathRecursoPkcs12, pPasswordCertificado);
		if (storeManager == null) {
			throw new FirmaDigitalException("[LN] El gestor de claves no se ha obtenido correctamente.");
		}

		//Obtener certificado para firmar. 
        X509Certificate certificate = getFirstCertificate(storeManager);
		if (certificate == null) {
			throw new FirmaDigitalException("[LN] No existe ningun certificado para firmar.");
		}

		PrivateKey privateKey = null;
		try {
			privateKey = storeManager.getPrivateKey(certificate);
		} catch (CertStoreException e) {
			throw new FirmaDigitalException("[LN - CertStoreException] Error al acceder al almacen.");
		}
		Provider provider = storeManager.getProvider(certificate);


		DataToSign dataToSign = createDataToSign(pRecursoFirmar);

		try {
			// Inside the try, so an expired or not-yet-valid certificate surfaces as a signing
			// FirmaDigitalException.
			certificate.checkValidity();
			FirmaXML firmaXml = new FirmaXML();
			// Index 0 of signFile's result is taken as the signed DOM document.
			Object[] documentosFirmados = firmaXml.signFile(certificate, dataToSign, privateKey, provider);
			Document documentoFirmado = (Document)documentosFirmados[ConstantesUtil.INDICE_CERO];

			// El documento firmado lo convertimos en una cadena en Base 64.
			documentoStringBase64 = XmlUtil.xmlToStringBase64(documentoFirmado);

		} catch(Exception e) {
			// The cause goes only into the message text, not the exception chain, so getCause()
			// stays null.
			throw new FirmaDigitalException("[LN - Exception] Error realizando la firma. Causa --> " + e);
		}

		return documentoStringBase64;
	}

	/**
	 * Crea los datos en base al contenido del comprobante generado.
	 * <p>
	 * @param pRecursoFirmar 	Archivo en texto plano
	 * @return DataToSign
	 */
	private DataToSign createDataToSign (final String pRecursoFirmar) throws FirmaDigitalException {

        DataToSign dataToSign = null; 
        
		try {
			dataToSign = new DataToSign();
			// Enveloped XAdES-BES, version 1.3.2: the signature is inserted inside the node with
			// Id COMPROBANTE, which must exist in the decoded document.
			dataToSign.setXadesFormat(EnumFormatoFirma.XAdES_BES);
			dataToSign.setEsquema(XAdESSchemas.XAdES_132);
			dataToSign.setXMLEncoding(ConstantesUtil.CODIFICACION_UTF_8);
			dataToSign.setEnveloped(Boolean.TRUE);
			dataToSign.addObject(new ObjectToSign(
						new InternObjectToSign(ConstantesUtil.COMPROBANTE),			    // Id del nodo del documento a firmar
						"comprobante", 													// Descripción	
						null, 															// Identificador del objeto
						"text/xml",		 												// Mime Type	
						null));															// Encoding
			dataToSign.setParentSignNode(ConstantesUtil.COMPROBANTE);
			// Convertir Recurso en Base 64 a un Documento para Firmar. 
			Document docToSign = XmlUtil.stringBase64ToXml(pRecursoFirmar);
			dataToSign.setDocument(docToSign);			// Documento a Firmar

		} catch (Exception e) {
			throw new FirmaDigitalException("[LN - Exception] No se puede crear datos para firmar. Causa --> " + e);
		}
        return dataToSign;
	}

	/**
	 * Cargar el repositorio de certificados que almacena las claves y certificados.
	 * <p>
	 * @param pPathRecursoPkcs12        RUTA Recurso PKCS12 (Firma digital .p12 .pfx)
	 * @param pPasswordCertificado      Clave del certificado de firma
	 * @return IPKStoreManager
	 * @throws FirmaDigitalException
	 */
	private IPKStoreManager getPKStoreManager(String pPathRecursoPkcs12, String pPasswordCertificado) throws FirmaDigitalException {

		IPKStoreManager storeManager = null;

		try (InputStream recursoPkcs12 = ArchivoUtil.obtenerRecursoInputStreamFromPath(pPathRecursoPkcs12)) {

			// The same password opens the PKCS12 file and, through PassStoreKS, unlocks the
			// private key. A null password throws NullPointerException here, outside the caught
			// types.
			KeyStore ks = KeyStore.getInstance(ConstantesUtil.ALMACEN_PKCS_12);
			ks.load(recursoPkcs12, pPasswordCertificado.toCharArray());

			return new KSStore(ks, new PassStoreKS(pPasswordCertificado));

		} catch (KeyStoreException e) {
			throw new FirmaDigitalException("[LN - KeyStoreException] No se puede generar KeyStore PKCS12. Causa --> " + e);
		} catch (NoSuchAlgorithmException e) {
			throw new FirmaDigitalException("[LN - NoSuchAlgorithmException] No se puede generar KeyStore PKCS12. Causa --> " + e);
		} catch (CertificateException e) {
			throw new FirmaDigitalException("[LN - CertificateException] No se puede generar KeyStore PKCS12. Causa --> " + e);
		} catch (IOException e) {
			throw new FirmaDigitalException("[LN - IOException] No se puede generar KeyStore PKCS12. Causa --> " + e);
		}

	}

	/**
	 * Obtener el primer certificado para firmar desde el repositorio de certificados.
	 * 
	 * @param storeManager
	 * @return X509Certificate
	 * @throws FirmaDigitalException
	 */
	@SuppressWarnings("unchecked")
	private X509Certificate getFirstCertificate (IPKStoreManager storeManager) throws FirmaDigitalException {
		X509Certificate certificate;
		List<X509Certificate> certs = null;

		try {
			certs = storeManager.getSignCertificates();
		} catch (CertStoreException e) {
			throw new FirmaDigitalException("[LN - CertStoreException] Fallo obteniendo listado de certificados. Causa --> " + e);
	    }

		//Comprobar si el almacén de claves está vacío
		if (certs == null || certs.size() == 0) {
			throw new FirmaDigitalException("[LN] Lista de certificados vacia.");
		} else {
			// Only the first signing certificate is used. With several in the store, the list
			// order decides which one signs.
			certificate = certs.get(ConstantesUtil.INDICE_CERO);
		}
		return certificate;
	}


}
