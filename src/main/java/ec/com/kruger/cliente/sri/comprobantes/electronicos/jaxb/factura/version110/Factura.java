/*
 * JAXB model of the factura root element: infoTributaria, infoFactura and detalles are written in
 * that order, with id and version as attributes on the root. Tax amounts appear at two levels: as
 * TotalImpuesto entries under infoFactura/totalConImpuestos, and as Impuesto entries under each
 * detalle/impuestos, both carrying baseImponible and valor. Repeated elements live in lists that
 * are created on first read and returned live. Code that builds a factura fills them by calling
 * the getter and adding, while unmarshalling writes the fields directly.
 */
package ec.com.kruger.cliente.sri.comprobantes.electronicos.jaxb.factura.version110;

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
 * Comprobante electronico factura, version 1.1.0. El atributo id es el nodo que se firma.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "infoTributaria", "infoFactura", "detalles" })
@XmlRootElement(name = "factura")
public class Factura {

    protected InfoTributaria infoTributaria;

    protected InfoFactura infoFactura;

    protected Detalles detalles;

    // required = true is metadata for the schema JAXB would describe; setId accepts any value,
    // null included, without checks.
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

    public InfoFactura getInfoFactura() {
        return infoFactura;
    }

    public void setInfoFactura(InfoFactura value) {
        infoFactura = value;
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
     * Informacion de la factura con sus totales por impuesto.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "totalConImpuestos" })
    public static class InfoFactura {

        protected TotalConImpuestos totalConImpuestos;

        public TotalConImpuestos getTotalConImpuestos() {
            return totalConImpuestos;
        }

        public void setTotalConImpuestos(TotalConImpuestos value) {
            totalConImpuestos = value;
        }

        /**
         * Totales de la factura por impuesto.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "totalImpuesto" })
        public static class TotalConImpuestos {

            // Null until getTotalImpuesto is first called or the XML contained a totalImpuesto;
            // the getter is the only way to add entries.
            protected List<TotalImpuesto> totalImpuesto;

            /**
             * Devuelve la lista viva, creada en la primera lectura.
             */
            public List<TotalImpuesto> getTotalImpuesto() {
                // An object built in code with no totals still yields an empty list rather than
                // null, so loops over it need no null check.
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

    }

    /**
     * Detalles de la factura.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "detalle" })
    public static class Detalles {

        protected List<Detalle> detalle;

        /**
         * Devuelve la lista viva, creada en la primera lectura.
         */
        public List<Detalle> getDetalle() {
            // The first call creates the list and later calls return that same instance, so
            // additions made through the getter persist.
            if (detalle == null) {
                detalle = new ArrayList<Detalle>();
            }
            return detalle;
        }

        /**
         * Detalle de la factura con sus impuestos.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "impuestos" })
        public static class Detalle {

            // Unlike the lists, this wrapper has no lazy getter: getImpuestos returns null until
            // setImpuestos is called or the detalle had an impuestos element.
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
                    // Returns the same list on every call, so code that sums valor over a detail
                    // can read it even when no tax was added: it gets an empty list, not null.
                    if (impuesto == null) {
                        impuesto = new ArrayList<Impuesto>();
                    }
                    return impuesto;
                }

            }

        }

    }

}
