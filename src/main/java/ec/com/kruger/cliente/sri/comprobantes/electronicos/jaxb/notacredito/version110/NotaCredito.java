/*
 * JAXB model of the notaCredito root element, parallel to the factura 1.1.0 model: infoTributaria,
 * infoNotaCredito and detalles in that order, with id and version attributes on the root. Its
 * totals use the top-level TotalConImpuestos class of the same package instead of a nested one.
 * Each detalle holds its Impuesto list inside an impuestos wrapper. Lists are created on the first
 * getter call and returned live, so entries are added through the getters; unmarshalling writes
 * the fields directly.
 */
package ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.notacredito.version110;

import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.clasecomun.Impuesto;
import ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.clasecomun.InfoTributaria;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Comprobante electronico nota de credito, version 1.1.0. El atributo id es el nodo que se firma.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "infoTributaria", "infoNotaCredito", "detalles" })
@XmlRootElement(name = "notaCredito")
public class NotaCredito {

    protected InfoTributaria infoTributaria;

    protected InfoNotaCredito infoNotaCredito;

    protected Detalles detalles;

    // required only informs schema generation; a null id passes through setId unchecked.
    @XmlAttribute(name = "id", required = true)
    protected String id;

    @XmlAttribute(name = "version", required = true)
    protected String version;

    public InfoTributaria getInfoTributaria() {
        return infoTributaria;
    }

    public void setInfoTributaria(InfoTributaria value) {
        infoTributaria = value;
    }

    public InfoNotaCredito getInfoNotaCredito() {
        return infoNotaCredito;
    }

    public void setInfoNotaCredito(InfoNotaCredito value) {
        infoNotaCredito = value;
    }

    public Detalles getDetalles() {
        return detalles;
    }

    public void setDetalles(Detalles value) {
        detalles = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        id = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        version = value;
    }

    /**
     * Informacion de la nota de credito con sus totales por impuesto.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "totalConImpuestos" })
    public static class InfoNotaCredito {

        // Refers to the package-level TotalConImpuestos, whose own getter lazily creates the
        // totalImpuesto list; this field itself stays null until it is set.
        protected TotalConImpuestos totalConImpuestos;

        public TotalConImpuestos getTotalConImpuestos() {
            return totalConImpuestos;
        }

        public void setTotalConImpuestos(TotalConImpuestos value) {
            totalConImpuestos = value;
        }

    }

    /**
     * Detalles de la nota de credito.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "detalle" })
    public static class Detalles {

        protected List<Detalle> detalle;

        /**
         * Devuelve la lista viva, creada en la primera lectura.
         */
        public List<Detalle> getDetalle() {
            // The first call creates the list and later calls return the same instance, so a
            // detail added by one caller is seen by all.
            if (detalle == null) {
                detalle = new ArrayList<Detalle>();
            }
            return detalle;
        }

        /**
         * Detalle de la nota de credito con sus impuestos.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "impuestos" })
        public static class Detalle {

            // This wrapper has no lazy creation: read it after setImpuestos, or check it for null.
            protected Impuestos impuestos;

            public Impuestos getImpuestos() {
                return impuestos;
            }

            public void setImpuestos(Impuestos value) {
                impuestos = value;
            }

            /**
             * Impuestos del detalle.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "impuesto" })
            public static class Impuestos {

                protected List<Impuesto> impuesto;

                /**
                 * Devuelve la lista viva, creada en la primera lectura.
                 */
                public List<Impuesto> getImpuesto() {
                    // For a detail without taxes this returns an empty list, never null, and it
                    // returns the same list on every call so additions stick.
                    if (impuesto == null) {
                        impuesto = new ArrayList<Impuesto>();
                    }
                    return impuesto;
                }

            }

        }

    }

}
