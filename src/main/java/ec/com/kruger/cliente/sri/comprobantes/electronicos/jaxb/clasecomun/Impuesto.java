/*
 * Shared JAXB type with two decimal amounts, baseImponible and valor, written in that order.
 * Invoice and credit-note detail taxes use it directly, and their TotalImpuesto totals extend it
 * to get the same two children.
 */
package ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.clasecomun;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Impuesto de un detalle del comprobante: base imponible y valor.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "impuesto", propOrder = { "baseImponible", "valor" })
public class Impuesto {

    /**
     * base imponible del impuesto.
     */
    protected BigDecimal baseImponible;

    /**
     * valor del impuesto.
     */
    protected BigDecimal valor;

    public BigDecimal getBaseImponible() {
        return baseImponible;
    }

    public void setBaseImponible(BigDecimal value) {
        baseImponible = value;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal value) {
        valor = value;
    }

}
