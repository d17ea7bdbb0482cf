/*
 * Tests FirmaDigitalException: the constructor with a code and a message, the fallback message
 * when the text is empty, and insertarError. insertarError is expected to walk the cause chain to
 * its deepest exception and copy that exception's message into both codigoErrorMensaje and
 * getMessage.
 */
package ec.com.kruger.firma.digital.excepciones;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

public class FirmaDigitalExceptionTest {

	@Test
	public void errorConCodigoGuardaCodigoYMensaje() {
		FirmaDigitalException error = new FirmaDigitalException("FD-01", "certificado vencido");
		assertEquals("FD-01", error.codigoErrorMensaje);
		assertEquals("certificado vencido", error.getMessage());

		error = new FirmaDigitalException("FD-02", "");
		// An empty message makes getMessage return the exception class name instead.
		assertEquals(FirmaDigitalException.class.getName(), error.getMessage());
	}

	@Test
	public void insertarErrorTomaLaCausaRaiz() {
		FirmaDigitalException error = new FirmaDigitalException("envoltura",
				new Exception("intermedia", new IOException("raiz")));
		error.insertarError();
		assertEquals("raiz", error.codigoErrorMensaje);
		assertEquals("raiz", error.getMessage());

		// When the root cause has no message, codigoErrorMensaje falls back to the class name of
		// that cause.
		error = new FirmaDigitalException(new Exception(new IllegalStateException()));
		error.insertarError();
		assertEquals(IllegalStateException.class.getName(), error.codigoErrorMensaje);
	}
}
