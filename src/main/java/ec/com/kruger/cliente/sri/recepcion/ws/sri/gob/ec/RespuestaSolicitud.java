package ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for respuestaSolicitud complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="respuestaSolicitud">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="estado" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="comprobantes">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="comprobante" type="{http://ec.gob.sri.ws.recepcion}comprobante" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "respuestaSolicitud", propOrder = { "estado", "comprobantes" })
public class RespuestaSolicitud {

    /**
     * atributo estado.
     */
    protected String estado;

    /**
     * atributo comprobantes que son la respuesta.
     */
    protected Comprobantes comprobantes;

    /**
     * Gets the value of the estado property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEstado() {
        // The value is null until set, or when the response omitted estado.
        return estado;
    }

    /**
     * Sets the value of the estado property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEstado(String value) {
        estado = value;
    }

    /**
     * Gets the value of the comprobantes property.
     * 
     * @return possible object is {@link RespuestaSolicitud.Comprobantes }
     * 
     */
    public Comprobantes getComprobantes() {
        // The result may be null when the response had no comprobantes element. Callers check this
        // before calling getComprobante.
        return comprobantes;
    }

    /**
     * Sets the value of the comprobantes property.
     * 
     * @param value
     *            allowed object is {@link RespuestaSolicitud.Comprobantes }
     * 
     */
    public void setComprobantes(Comprobantes value) {
        comprobantes = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="comprobante" type="{http://ec.gob.sri.ws.recepcion}comprobante" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "comprobante" })
    public static class Comprobantes {

        /**
         * lista de comprobantes.
         */
        protected List<Comprobante> comprobante;

        /**
         * Sets the comprobante.
         * 
         * @param comprobante
         *            de entrada
         */
        public void setComprobante(List<Comprobante> comprobante) {
            // The given list is stored as is, so later changes to it are visible through this
            // object, and null is accepted.
            this.comprobante = comprobante;
        }

        /**
         * PRE: Gets the value of the comprobante property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getComprobante().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Comprobante }
         * 
         * 
         * @return {@link List<Comprobante> } retorno lista de objeto
         *         comprobante.
         */
        public List<Comprobante> getComprobante() {
            // Lazy creation means callers never receive null. A missing element reads as an empty
            // list, which CollectionUtils.isNotEmpty treats as no comprobantes.
            if (comprobante == null) {
                comprobante = new ArrayList<Comprobante>();
            }
            // The returned list is the live field, not a copy. Adding to it changes this object.
            return comprobante;
        }

    }

}
