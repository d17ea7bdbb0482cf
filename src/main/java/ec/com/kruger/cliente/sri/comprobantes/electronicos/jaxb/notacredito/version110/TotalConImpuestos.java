/*
 * Top-level JAXB type for the credit note's totalConImpuestos element, holding repeated
 * totalImpuesto entries. The list is created on first read and returned live, so entries are added
 * through getTotalImpuesto.
 */
package ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.notacredito.version110;

import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.clasecomun.Impuesto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Totales de la nota de credito por impuesto.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "totalConImpuestos", propOrder = { "totalImpuesto" })
public class TotalConImpuestos {

    // TotalImpuesto adds no fields of its own, so each entry marshals as baseImponible then valor,
    // inherited from Impuesto.
    protected List<TotalImpuesto> totalImpuesto;

    /**
     * Devuelve la lista viva, creada en la primera lectura.
     */
    public List<TotalImpuesto> getTotalImpuesto() {
        if (totalImpuesto == null) {
            totalImpuesto = new ArrayList<TotalImpuesto>();
        }
        return totalImpuesto;
    }

    /**
     * Total de un impuesto: base imponible y valor, como {@link Impuesto}.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TotalImpuesto extends Impuesto {
    }

}
