/*
 * Checks the message bundle reader: {0} placeholders are replaced by the arguments, the raw
 * pattern comes back when no argument is passed, unknown keys come back as "!key!", and getInteger
 * and getLong parse numbers. Also checks that ConstantesUtil constants hold the expected values.
 */
package ec.com.kruger.firma.digital.commons;

import static org.junit.Assert.assertEquals;

import ec.com.kruger.firma.digital.constantes.ConstantesUtil;

import org.junit.Test;

public class FirmaDigitalMessagesTest {

	@Test
	public void leeMensajesYParametros() {
		String clave = "ec.com.kruger.firma.digital.mensaje.comprobante.firmado";
		assertEquals("Comprobante 001 firmado", FirmaDigitalMessages.getString(clave, "001"));
		assertEquals("Comprobante {0} firmado", FirmaDigitalMessages.getString(clave));
		// An unknown key gives the key between exclamation marks, not null and not an exception.
		assertEquals("!no.existe!", FirmaDigitalMessages.getString("no.existe"));
		assertEquals(Integer.valueOf(0), FirmaDigitalMessages.getInteger("ec.com.kruger.firma.digital.indice.cero"));
		assertEquals(Long.valueOf(3000),
				FirmaDigitalMessages.getLong("ec.com.kruger.firma.digital.time.espera.autorizacion.sri.lista"));
	}

	@Test
	public void constantesSeLeenDelBundle() {
		assertEquals("PKCS12", ConstantesUtil.ALMACEN_PKCS_12);
		assertEquals("NO AUTORIZADO", ConstantesUtil.RESPUESTA_SRI_NO_AUTORIZADO);
		assertEquals("UTF-8", ConstantesUtil.CODIFICACION_UTF_8);
		assertEquals(0, ConstantesUtil.INDICE_CERO);
	}

	/**
	 * getLong on an unknown key ends in NumberFormatException, which fits the "!no.existe!" marker
	 * text being parsed as a number.
	 */
	@Test(expected = NumberFormatException.class)
	public void claveInexistenteNoEsNumero() {
		FirmaDigitalMessages.getLong("no.existe");
	}
}
