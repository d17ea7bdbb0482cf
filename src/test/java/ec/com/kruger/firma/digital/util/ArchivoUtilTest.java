/*
 * Covers the file helpers. It reads a file by path, by URI and into a DOM, and expects line breaks
 * to be dropped while non-ASCII text survives when decoded as UTF-8. It also joins path parts with
 * the platform separator, and checks that Base64 encoding wraps lines yet decodes back to the same
 * UTF-8 bytes.
 */
package ec.com.kruger.firma.digital.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArchivoUtilTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void leeArchivosYConstruyeRutas() throws Exception {
		File archivo = carpeta.newFile("guia.xml");
		Files.write(archivo.toPath(), "<guia>\n<a>1 año</a>\n</guia>".getBytes(StandardCharsets.UTF_8));

		// inputStreamToString removes line breaks rather than converting them, so the three-line
		// file comes back as one line. Below, "a\r\nb" also becomes "ab".
		assertEquals("<guia><a>1 año</a></guia>", ArchivoUtil.inputStreamToString(new BufferedReader(new InputStreamReader(
				ArchivoUtil.obtenerRecursoInputStreamFromPath(archivo.getPath()), StandardCharsets.UTF_8))));
		assertEquals("<guia><a>1 año</a></guia>", ArchivoUtil.recursoToString(archivo.toURI().toString()));
		assertEquals("1 año", ArchivoUtil.recursoToXml(archivo.getPath()).getDocumentElement().getTextContent().trim());
		assertEquals("ab", ArchivoUtil.inputStreamToString(new BufferedReader(new StringReader("a\r\nb"))));

		String s = File.separator;
		assertEquals("dir" + s + "f.xml", ArchivoUtil.obtenerPathArchivoConNombre(Arrays.asList("dir", "f.xml")));
		// Without a file name each part is followed by a separator, as in "dir/sub/". With a name,
		// the last part is the file and gets none.
		assertEquals("dir" + s + "sub" + s, ArchivoUtil.obtenerPathArchivoSinNombre(Arrays.asList("dir", "sub")));
	}

	@Test(expected = FileNotFoundException.class)
	public void archivoInexistente() throws Exception {
		ArchivoUtil.obtenerRecursoInputStreamFromPath(new File(carpeta.getRoot(), "no.xml").getPath());
	}

	@Test
	public void codificaYDecodificaBase64() throws Exception {
		// The text is 131 UTF-8 bytes, which gives 176 Base64 characters. That is long enough for
		// the encoder to insert at least one line break.
		String texto = "Comprobante electrónico nº 1 " + "x".repeat(100);
		String base64 = Base64Util.codificarStrinBase64(texto);
		assertTrue(base64.contains("\n"));
		// Comparing bytes rather than strings also checks that ó and º were encoded and decoded as
		// UTF-8.
		assertArrayEquals(texto.getBytes(StandardCharsets.UTF_8), Base64Util.decodificarStringBase64(base64));
	}
}
