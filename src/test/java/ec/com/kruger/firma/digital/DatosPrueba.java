/*
 * Builds test fixtures: comprobante XML strings made by plain string concatenation, and PKCS12
 * keystores made by running the JDK's keytool as a child process. comprobante puts in one
 * totalImpuesto and one detalle impuesto, so tests can set the totals apart from the detail.
 * factura fixes both pairs at 100.00 base and 12.00 tax. crearP12 writes into the given folder and
 * returns the path, which the signing tests then open with CLAVE_P12.
 */
package ec.com.kruger.firma.digital;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Datos de prueba: comprobantes en XML y certificados PKCS12 creados con keytool.
 */
public final class DatosPrueba {

	/**
	 * Passed as -storepass and no -keypass is given, so keytool gives the private key this same
	 * password; signing then needs only this one value.
	 */
	public static final String CLAVE_P12 = "clave123";

	/**
	 * Comprobante con raiz factura o notaCredito, un total y un detalle con un impuesto cada uno.
	 */
	public static String comprobante(String raiz, String info, String claveAcceso, String baseTotal,
			String valorTotal, String baseDetalle, String valorDetalle) {
		// Values go in without escaping, so callers must pass text with no XML markup. The root
		// always carries id="comprobante", the id the signer requires, as the signing error tests
		// show.
		return "<" + raiz + " id=\"comprobante\" version=\"1.1.0\"><infoTributaria><claveAcceso>" + claveAcceso
				+ "</claveAcceso></infoTributaria><" + info + "><totalConImpuestos><totalImpuesto><baseImponible>"
				+ baseTotal + "</baseImponible><valor>" + valorTotal + "</valor></totalImpuesto></totalConImpuestos></"
				+ info + "><detalles><detalle><impuestos><impuesto><baseImponible>" + baseDetalle
				+ "</baseImponible><valor>" + valorDetalle + "</valor></impuesto></impuestos></detalle></detalles></"
				+ raiz + ">";
	}

	public static String factura(String claveAcceso) {
		return comprobante("factura", "infoFactura", claveAcceso, "100.00", "12.00", "100.00", "12.00");
	}

	/**
	 * Crea con keytool un certificado autofirmado en un .p12; inicio, como "-2y", lo fecha en el
	 * pasado.
	 */
	public static String crearP12(File carpeta, String inicio, int dias) throws Exception {
		// The file name includes inicio, so a null start gives "firmanull.p12" and each distinct
		// start gets its own file. A second call with the same inicio in the same folder would
		// make keytool find the alias already there and fail.
		File p12 = new File(carpeta, "firma" + inicio + ".p12");
		List<String> comando = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-keysize",
				"2048", "-alias", "firma", "-dname", "CN=Prueba", "-validity", String.valueOf(dias), "-storetype",
				"PKCS12", "-keystore", p12.getPath(), "-storepass", CLAVE_P12));
		// Without -startdate keytool dates the certificate from now. -validity counts days from
		// the start, so "-2y" with 30 days gives a certificate that is already expired.
		if (inicio != null) {
			comando.add("-startdate");
			comando.add(inicio);
		}
		// inheritIO sends keytool's output to the test console, and waitFor blocks until keytool
		// exits. Any nonzero exit code becomes an exception, so no test runs against a keystore
		// that was never written.
		if (new ProcessBuilder(comando).inheritIO().start().waitFor() != 0) {
			throw new IllegalStateException("keytool fallo");
		}
		return p12.getPath();
	}
}
