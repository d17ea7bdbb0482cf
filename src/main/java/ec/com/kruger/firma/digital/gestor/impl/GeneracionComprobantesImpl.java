package ec.com.kruger.firma.digital.gestor.impl;

import ec.com.kruger.firma.digital.gestor.GeneracionComprobantes;
import ec.com.kruger.firma.digital.util.TiposComprobantesElectronicos;

/**
 * Binds the generic contract to TiposComprobantesElectronicos as both input and result type.
 */
public class GeneracionComprobantesImpl implements GeneracionComprobantes<TiposComprobantesElectronicos> {

    /**
     * {@inheritDoc}
     * <p>
     * @see ec.com.kruger.firma.digital.gestor.GeneracionComprobantes#creacionComprobante(java.lang.Object)
     * @param pObjeto Tipo genérico para realizar la serialización
     */
	@Override
	public TiposComprobantesElectronicos creacionComprobante(TiposComprobantesElectronicos pObjeto) {
		return null;
	}


}
