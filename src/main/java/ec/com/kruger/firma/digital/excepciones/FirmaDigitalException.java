/*
 * Signing-code exception that adds an error-code constructor.
 */
package ec.com.kruger.firma.digital.excepciones;

public class FirmaDigitalException extends BaseException {

	private static final long serialVersionUID = 2026872380227731227L;

	public FirmaDigitalException() {
		super();
	}

	public FirmaDigitalException(String pMessage, Exception pException) {
		super(pMessage, pException);
	}

	public FirmaDigitalException(Exception e) {
		super(e);
	}

	public FirmaDigitalException(String message) {
		super(message);
	}

	/**
	 * Code is set first so insertarError keeps it; with no cause the root is this, so mensaje
	 * stays pMessage.
	 */
	public FirmaDigitalException(String pCodigo, String pMessage) {
		super(pMessage);
		codigoErrorMensaje = pCodigo;
		insertarError();
	}

}
