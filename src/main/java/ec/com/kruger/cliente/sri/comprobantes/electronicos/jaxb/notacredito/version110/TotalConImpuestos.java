package ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.notacredito.version110;

import java.math.BigDecimal;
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
     * Total de un impuesto: base imponible y valor.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "baseImponible", "valor" })
    public static class TotalImpuesto {

        protected BigDecimal baseImponible;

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

}
