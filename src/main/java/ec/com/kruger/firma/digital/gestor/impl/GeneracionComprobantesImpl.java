package ec.com.kruger.firma.digital.gestor.impl;

import ec.com.kruger.firma.digital.excepciones.FirmaDigitalException;
import ec.com.kruger.firma.digital.gestor.GeneracionComprobantes;
import ec.com.kruger.firma.digital.util.TiposComprobantesElectronicos;
import ec.com.kruger.firma.digital.util.XmlUtil;

import org.apache.log4j.Logger;

/**
 * Binds the generic contract to TiposComprobantesElectronicos as both input and result type.
 */
public class GeneracionComprobantesImpl implements GeneracionComprobantes<TiposComprobantesElectronicos> {

	private static final Logger LOG = Logger.getLogger(GeneracionComprobantesImpl.class.getName());

    /**
     * {@inheritDoc}
     * <p>
     * @see ec.com.kruger.firma.digital.gestor.GeneracionComprobantes#creacionComprobante(java.lang.Object)
     * @param pObjeto Tipo genérico para realizar la serialización
     */
	@Override
	public TiposComprobantesElectronicos creacionComprobante(TiposComprobantesElectronicos pObjeto) {
		try {
			// crearXML serializa el comprobante y lo valida contra su XSD.
			XmlUtil.crearXML(pObjeto);
			return pObjeto;
		} catch (FirmaDigitalException e) {
			LOG.error("problemas en la creacion del comprobante " + e);
			return null;
		}
	}


}
