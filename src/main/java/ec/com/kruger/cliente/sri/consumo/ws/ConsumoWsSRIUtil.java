/*
 * Sends a signed voucher to the SRI reception web service and asks the SRI authorization web
 * service for its result, keyed by the access key. procesarDocumentosSRI first calls
 * invocacionWSAutorizacionSRI to see whether the key already has vouchers on record, and only when
 * the count is "0" does it submit the XML and query authorization again. Both methods share one
 * RespuestaWsSRI: the caller sets the reception answer on it and the authorization method stores
 * the authorization answer. Every failure inside procesarDocumentosSRI reaches the caller as a
 * FirmaDigitalException.
 */
package ec.com.kruger.cliente.sri.consumo.ws;

import ec.com.kruger.cliente.sri.autorizacion.ws.sri.gob.ec.AutorizacionComprobantes;
import ec.com.kruger.cliente.sri.autorizacion.ws.sri.gob.ec.AutorizacionComprobantesService;
import ec.com.kruger.cliente.sri.autorizacion.ws.sri.gob.ec.RespuestaComprobante;
import ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec.Comprobante;
import ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec.Mensaje;
import ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec.RecepcionComprobantes;
import ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec.RecepcionComprobantesService;
import ec.com.kruger.cliente.sri.recepcion.ws.sri.gob.ec.RespuestaSolicitud;
import ec.com.kruger.firma.digital.constantes.ConstantesUtil;
import ec.com.kruger.firma.digital.excepciones.FirmaDigitalException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Clase que permite consumir los servicios web del SRI.
 * 
 * 
 */
public class ConsumoWsSRIUtil {

    /**
     * Log de la clase.
     */
    private static final Logger LOG = Logger.getLogger(ConsumoWsSRIUtil.class.getName());

    /**
     * Permite procesar los documentos del SRI.
     * 
     * @param xml
     *            de entrada.
     * @param claveAcceso
     *            del comprobante.
     * @param urlWSsriValidacion
     *            de entrada.
     * @param urlWSsriAutorizacion
     *            de entrada.
     * @param autorizado
     *            de entrada.
     * @return RespuestaWsSRI respuesta servicio WS SRI.
     * @throws FirmaDigitalException
     *             de entrada excepcion personalizada.
     */
    public static RespuestaWsSRI procesarDocumentosSRI(final byte[] xml, final String claveAcceso,
            final String urlWSsriValidacion, final String urlWSsriAutorizacion,
            final String autorizado) throws FirmaDigitalException {
        // Variable que almacena la respuestaWebServiceSRI
        // respuestaWebServiceSRI
        RespuestaWsSRI respuestaWsSRI = new RespuestaWsSRI();
        try {
            // Variable que almacena la respuestaSolicitud
            RespuestaSolicitud respuestaSolicitud = new RespuestaSolicitud();
            LOG.info("valida en inicio si ya fue aprobado un comprobante por el SRI");
            // Preset to the received state so that, when the first authorization check already
            // finds the voucher and the reception call is skipped, the returned response still
            // reports the request as received.
            respuestaSolicitud.setEstado(ConstantesUtil.RESPUESTA_SRI_RECIBIDA);
            respuestaWsSRI.setRespuestaSolicitud(respuestaSolicitud);

            // First authorization query, made before any submission; it makes up to three attempts
            // and always leaves its last answer on respuestaWsSRI unless it throws.
            invocacionWSAutorizacionSRI(claveAcceso, urlWSsriAutorizacion, respuestaWsSRI);

            LOG.info("termina la validacion si ya fue aprobado un comprobante por el SRI");
            final String valorNumeroComprobante = "0";
            // A count of "0" means the SRI has nothing on record for this key yet, so the voucher
            // must be submitted or re-queried; any other count skips straight to the return with
            // the first authorization answer.
            if (respuestaWsSRI != null && respuestaWsSRI.getRespuestaComprobante() != null
                    && respuestaWsSRI.getRespuestaComprobante().getNumeroComprobantes()
                    .equals(valorNumeroComprobante)) {

                LOG.info("estado de comprobante antes de consumo de web services " + autorizado);
                // A voucher already marked as not authorized is not sent to reception again; only
                // its authorization is queried once more.
                if (!ConstantesUtil.RESPUESTA_SRI_NO_AUTORIZADO.equals(autorizado)) {

                    // A fresh object replaces the preset one, so the received state now comes only
                    // from the reception service's reply.
                    respuestaSolicitud = new RespuestaSolicitud();
                    LOG.info(
                            "Inicia invocacion al servicio web  del SRI para validar el comprobante");
                    // Se invoca al servicio de validacion
                    URL wsdlLocation = new URL(urlWSsriValidacion);
                    // The namespace and local name must match the reception WSDL so the generated
                    // client can locate the service at the given URL.
                    QName serviceName = new QName("http://ec.gob.sri.ws.recepcion",
                            "RecepcionComprobantesService");
                    RecepcionComprobantesService recepcionComprobantesService = new RecepcionComprobantesService(
                            wsdlLocation, serviceName);
                    RecepcionComprobantes recepcionComprobantes = recepcionComprobantesService
                            .getRecepcionComprobantesPort();
                    // Prepara el mensaje con la respuesta del web service
                    respuestaSolicitud = recepcionComprobantes.validarComprobante(xml);
                    // The reception reply replaces the preset solicitud, so the caller sees the
                    // real state returned by the SRI.
                    respuestaWsSRI.setRespuestaSolicitud(respuestaSolicitud);

                    // Each step is checked because the reply may carry no vouchers or no messages;
                    // only the text of the first message of the first voucher is logged.
                    if (respuestaSolicitud != null && respuestaSolicitud.getComprobantes() != null
                            && CollectionUtils
                            .isNotEmpty(respuestaSolicitud.getComprobantes().getComprobante())
                            && respuestaSolicitud.getComprobantes().getComprobante().iterator()
                            .next().getMensajes() != null
                            && CollectionUtils.isNotEmpty(
                                    respuestaSolicitud.getComprobantes().getComprobante().iterator()
                                    .next().getMensajes().getMensaje())) {
                        LOG.info("mensaje ws validacion " + respuestaSolicitud.getComprobantes()
                                .getComprobante().iterator().next().getMensajes().getMensaje()
                                .iterator().next().getMensaje());
                    }
                    LOG.info(
                            "Finaliza la invocacion al servicio web del SRI para validar el comprobante "
                                    + respuestaSolicitud.getEstado());

                }

                // Si la solicitud fue recibida se invoca al servicio de
                // autorizacion
                if ((StringUtils.isNotEmpty(respuestaSolicitud.getEstado())
                        && ConstantesUtil.RESPUESTA_SRI_RECIBIDA
                        .equals(respuestaSolicitud.getEstado())
                        || ConstantesUtil.RESPUESTA_SRI_NO_AUTORIZADO.equals(autorizado))) {

                    // On the not-authorized path the solicitud is still the preset object, so its
                    // state is forced to received again and reattached before re-querying.
                    if (ConstantesUtil.RESPUESTA_SRI_NO_AUTORIZADO.equals(autorizado)) {
                        respuestaSolicitud.setEstado(ConstantesUtil.RESPUESTA_SRI_RECIBIDA);
                        respuestaWsSRI.setRespuestaSolicitud(respuestaSolicitud);
                    }
                    // Second authorization query, reached only after a received reception reply or
                    // for a voucher already marked not authorized; it overwrites the first
                    // authorization answer.
                    invocacionWSAutorizacionSRI(claveAcceso, urlWSsriAutorizacion, respuestaWsSRI);

                }
            }

            // When the first count was not "0", this holds the preset received solicitud and the
            // first authorization answer.
            return respuestaWsSRI;
        } catch (Exception e) {
            // Checked and runtime errors alike, including a bad URL, an interrupted wait or a
            // non-numeric count, end here; the cause appears only as text in the message.
            throw new FirmaDigitalException(
                    "[FD] Se produjo un problemas al leer la respuesta de la solicitud en el SRI. Causa --> "
                            + e);
        }

    }

    /**
     * Permite invocar al servicio web del sri para autorizar el comprobante.
     * 
     * @param claveAcceso
     *            de entrada.
     * @param urlWSsriAutorizacion
     *            de entrada.
     * @param respuestaWsSRI
     *            de entrada.
     * @throws MalformedURLException
     *             de entrada.
     * @throws InterruptedException
     *             de entrada.
     */
    public static void invocacionWSAutorizacionSRI(final String claveAcceso,
            final String urlWSsriAutorizacion, RespuestaWsSRI respuestaWsSRI)
                    throws MalformedURLException, InterruptedException {
        LOG.info("Inicia la invocacion al servicio web del SRI para autorizar el comprobante");
        RespuestaComprobante respuestaComprobante = null;
        Boolean respuestaObtenidaSri = Boolean.FALSE;
        // Counts empty answers; with the bound of 2 the loop runs at most three times (contador 0,
        // 1, 2) before giving up.
        int contador = 0;
        while (!respuestaObtenidaSri && contador <= 2) {
            // The service client is rebuilt from the WSDL URL on each attempt.
            URL wsdLocationAut = new URL(urlWSsriAutorizacion);
            QName serviceNameAut = new QName("http://ec.gob.sri.ws.autorizacion",
                    "AutorizacionComprobantesService");
            AutorizacionComprobantesService autorizacionComprobantesService = new AutorizacionComprobantesService(
                    wsdLocationAut, serviceNameAut);
            AutorizacionComprobantes autorizacionComprobantes = autorizacionComprobantesService
                    .getAutorizacionComprobantesPort();
            // The port is cast to BindingProvider only to reach its request context for the
            // validation flag below.
            BindingProvider bp = (BindingProvider) autorizacionComprobantes;
            Map<String, Object> requestContextAutorizacionComprobantes = bp.getRequestContext();
            // set-jaxb-validation-event-handler : true-enable strict validation
            // / false-disable strict validation
            requestContextAutorizacionComprobantes.put(ConstantesUtil.SET_JAXB_VALIDATION_EVENT_HANDLER,
                    Boolean.FALSE);
            // Prepara el mensaje con la respuesta del web servicio
            respuestaComprobante = autorizacionComprobantes.autorizacionComprobante(claveAcceso);
            // The count arrives as a string; a non-numeric value throws NumberFormatException,
            // which leaves the loop at once.
            LOG.info("validacion " + (Integer.parseInt(respuestaComprobante.getNumeroComprobantes())
                    > 0));
            LOG.info("NUMERO COMPROBANTES " + respuestaComprobante.getNumeroComprobantes());
            LOG.info("autorizaciones " + respuestaComprobante.getAutorizaciones().getAutorizacion());
            // An answer counts as obtained only when at least one voucher is reported for the key.
            respuestaObtenidaSri = Integer.parseInt(
                    respuestaComprobante.getNumeroComprobantes()) > 0;
            if (!respuestaObtenidaSri) {
                // The wait follows every empty answer, including the third, so a key with nothing
                // on record costs three waits before returning.
                Thread.sleep(ConstantesUtil.TIME_ESPERA_AUTORIZACION_SRI_LISTA);

                contador++;
            }

        }
        // Holds the last answer even when all three attempts reported zero vouchers, so the caller
        // sees a count of "0" in that case.
        if (respuestaComprobante != null) {
            respuestaWsSRI.setRespuestaComprobante(respuestaComprobante);
            LOG.info("tam lista autorizaciones SRI "
                    + respuestaWsSRI.getRespuestaComprobante().getAutorizaciones().getAutorizacion()
                    .size());
            LOG.info(
                    "Finaliza la invocacion al servicio web del SRI para autorizar el comprobante");
        }
    }
}
