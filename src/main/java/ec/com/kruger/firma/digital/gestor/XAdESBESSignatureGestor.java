package ec.com.kruger.firma.digital.gestor;

import ec.com.kruger.firma.digital.excepciones.FirmaDigitalException;

/**
 * XAdES-BES signing contract. The shown implementation takes the document as a Base64 XML string
 * and returns it signed, in Base64.
 */
public interface XAdESBESSignatureGestor {

	/**
     * Capa de Negocio para la firma del comprobante electrónico.
     * <p>
     * 
     * @param pRecursoFirmar 			Archivo en texto plano
     * @param pPathRecursoPkcs12        RUTA Recurso PKCS12 (Firma digital .p12 .pfx)
     * @param pPasswordCertificado      Clave del certificado de firma
     * @return String Comprobante firmado
     * @throws FirmaDigitalException
     */
	public String firmar(final String pRecursoFirmar, final String pPathRecursoPkcs12, final String pPasswordCertificado) throws FirmaDigitalException;
	
}
