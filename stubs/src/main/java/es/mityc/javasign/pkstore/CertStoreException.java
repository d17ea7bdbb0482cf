/*
 * Sustituto de la libreria MITyC (es.mityc.*), que ningun repositorio sirve: solo lo que el
 * proyecto usa.
 */
package es.mityc.javasign.pkstore;

/**
 * Error al acceder al almacen de certificados.
 */
public class CertStoreException extends Exception {

	private static final long serialVersionUID = 1L;

	public CertStoreException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
