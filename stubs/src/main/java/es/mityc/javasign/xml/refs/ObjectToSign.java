/*
 * Sustituto de la libreria MITyC (es.mityc.*), que ningun repositorio sirve: solo lo que el
 * proyecto usa.
 */
package es.mityc.javasign.xml.refs;

/**
 * Objeto a firmar con su descripcion y su tipo MIME.
 */
public class ObjectToSign {

	private InternObjectToSign objeto;

	private String tipoMime;

	/**
	 * La descripcion, el identificador y la codificacion no intervienen en la firma XAdES-BES que
	 * produce este sustituto.
	 */
	public ObjectToSign(final InternObjectToSign objeto, final String descripcion,
			final Object identificador, final String tipoMime, final String codificacion) {
		this.objeto = objeto;
		this.tipoMime = tipoMime;
	}

	public InternObjectToSign getObjeto() {
		return objeto;
	}

	public String getTipoMime() {
		return tipoMime;
	}
}
