package ec.com.kruger.firma.digital.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Base64;

/**
 * Clase que realiza las transformaciones de base 64 a String y vicevesa
 * 
 */
public class Base64Util {

	/**
	 * Recurso para transformar una cadena a base64
	 * 
	 * @param pString
	 *            cadena a ser transformada en base64
	 * @return cadena inicial transformada en base64
	 * @throws UnsupportedEncodingException
	 *             {@link UnsupportedEncodingException}
	 */
	public static String codificarStrinBase64(final String pString)
			throws UnsupportedEncodingException {
		Base64.Encoder codificadorBase64 = Base64.getMimeEncoder();
		// Text is encoded as UTF-8 bytes first; the MIME encoder splits the Base64 into lines
		// separated by line breaks, so the result is not one line.
		String cadenaStringBase64 = codificadorBase64.encodeToString(pString
				.getBytes("UTF-8"));
		return cadenaStringBase64;
	}

	/**
	 * Recurso para decodificar el String que se encuentra en base64 a un array
	 * de bytes
	 * 
	 * @param pStringBase64
	 *            {@link String} que se encuentra en formato base64 que se
	 *            decodificara en un array de bytes para poder transformar en un
	 *            documento
	 * @return Array de bytes decodificado
	 * @throws IOException
	 *             {@link IOException}
	 */
	public static byte[] decodificarStringBase64(final String pStringBase64)
			throws IOException {
		Base64.Decoder base64Decoder = Base64.getMimeDecoder();
		// The MIME decoder accepts the line-broken form that codificarStrinBase64 produces.
		byte[] documentoXmlBase64 = base64Decoder
				.decode(pStringBase64);
		return documentoXmlBase64;
	}

}
