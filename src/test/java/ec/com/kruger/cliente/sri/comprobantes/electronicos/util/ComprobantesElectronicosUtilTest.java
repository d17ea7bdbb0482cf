/*
 * JUnit 4 tests for two utilities: the modulo 11 check digit of GeneracionClaveAcceso, and the
 * compression round trips of ComprimirDescomprimir. The round trips work in a per-test temporary
 * folder that the TemporaryFolder rule deletes afterwards.
 */
package ec.com.kruger.cliente.sri.comprobantes.electronicos.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ComprobantesElectronicosUtilTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void calculaDigitoVerificadorModulo11() {
		// Three 48-digit keys that differ only at the end give digits 9, 0 and 1; a 5-character
		// input and null give null instead of a digit.
		assertEquals(Integer.valueOf(9), GeneracionClaveAcceso.modulo11("241220260117921467390011001001000000001123456782"));
		assertEquals(Integer.valueOf(0), GeneracionClaveAcceso.modulo11("241220260117921467390011001001000000001123456781"));
		assertEquals(Integer.valueOf(1), GeneracionClaveAcceso.modulo11("241220260117921467390011001001000000001123456708"));
		assertNull(GeneracionClaveAcceso.modulo11("12345"));
		assertNull(GeneracionClaveAcceso.modulo11(null));
	}

	@Test(expected = NumberFormatException.class)
	public void claveConLetrasNoSeCalcula() {
		// A letter in a key of the right length is not skipped; it surfaces as
		// NumberFormatException.
		GeneracionClaveAcceso.modulo11("24122026011792146739001100100100000000112345678A");
	}

	@Test
	public void comprimeYDescomprimeArchivosYCadenas() throws Exception {
		ComprimirDescomprimir comprimir = new ComprimirDescomprimir();
		// Repeating the text 200 times gives highly compressible input, so the size check below
		// can expect strict shrinkage; the accented character checks that UTF-8 content survives.
		byte[] contenido = "<factura>comprobante electrónico</factura>".repeat(200).getBytes(StandardCharsets.UTF_8);
		File original = carpeta.newFile("factura.xml");
		File comprimido = new File(carpeta.getRoot(), "factura.zlib");
		File descomprimido = new File(carpeta.getRoot(), "factura2.xml");
		Files.write(original.toPath(), contenido);
		comprimir.comprimirArchivos(original, comprimido);
		comprimir.descomprimirArchivos(comprimido, descomprimido);
		assertArrayEquals(contenido, Files.readAllBytes(descomprimido.toPath()));
		assertFalse(comprimido.length() >= original.length());

		String texto = "razón social 2412202601".repeat(50);
		String gzip = comprimir.comprimirString(texto);
		assertFalse(gzip.length() >= texto.length());
		assertEquals(texto, comprimir.descomprimirString(gzip));
	}
}
