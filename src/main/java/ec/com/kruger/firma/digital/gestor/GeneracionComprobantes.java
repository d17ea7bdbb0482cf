package ec.com.kruger.firma.digital.gestor;

/**
 * Generación de comprobantes electrónicos
 * <p>
 * @param <T>
 *            Tipo genérico para Generar Comprobantes electrónicos
 */
public interface GeneracionComprobantes<T> {


    // -----------------  Creación Comprobantes -----------------------------------------------------------

	/**
	 * Capa de Negocio para la creacion de diversos comprobantes 
	 * 
	 * <p>
	 * @param pObjeto Elemento genérico para crear comprobantes electrónicos
	 * @return Objeto genérico del comprobante creado
	 */
	T creacionComprobante(T pObjeto);
	
}
