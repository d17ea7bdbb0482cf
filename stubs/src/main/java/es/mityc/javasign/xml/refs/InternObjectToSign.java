/*
 * Sustituto de la libreria MITyC (es.mityc.*), que ningun repositorio sirve: solo lo que el
 * proyecto usa.
 */
package es.mityc.javasign.xml.refs;

/**
 * Nodo del propio documento a firmar, nombrado por su atributo id.
 */
public class InternObjectToSign {

	private String id;

	public InternObjectToSign(final String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
