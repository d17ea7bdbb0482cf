/*
 * Bean that carries one comprobante of any of four kinds (factura, notaCredito, guiaRemision or
 * comprobanteRetencion), so a single parameter can stand for whichever document is being produced.
 * It has no XML binding itself.
 */
package ec.com.kruger.firma.digital.util;

import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.factura.version110.Factura;
import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.guiaremision.GuiaRemision;
import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.notacredito.version110.NotaCredito;
import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.retenciones.ComprobanteRetencion;

/**
 * Contenedor de los comprobantes electronicos; XmlUtil.crearXML toma el primero que no es nulo.
 */
public class TiposComprobantesElectronicos {

	/**
	 * Setting several fields at once is not blocked here; which one is then used depends on the
	 * order in which XmlUtil.crearXML checks them.
	 */
	private Factura factura;

	private NotaCredito notaCredito;

	private GuiaRemision guiaRemision;

	private ComprobanteRetencion comprobanteRetencion;

	public Factura getFactura() {
		return factura;
	}

	public void setFactura(Factura factura) {
		this.factura = factura;
	}

	public NotaCredito getNotaCredito() {
		return notaCredito;
	}

	public void setNotaCredito(NotaCredito notaCredito) {
		this.notaCredito = notaCredito;
	}

	public GuiaRemision getGuiaRemision() {
		return guiaRemision;
	}

	public void setGuiaRemision(GuiaRemision guiaRemision) {
		this.guiaRemision = guiaRemision;
	}

	public ComprobanteRetencion getComprobanteRetencion() {
		return comprobanteRetencion;
	}

	public void setComprobanteRetencion(ComprobanteRetencion comprobanteRetencion) {
		this.comprobanteRetencion = comprobanteRetencion;
	}

}
