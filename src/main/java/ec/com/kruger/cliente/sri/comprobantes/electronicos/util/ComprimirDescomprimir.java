package ec.com.kruger.cliente.sri.comprobantes.electronicos.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Files are compressed as a raw zlib stream (Deflater/Inflater), while strings use the gzip
 * format. The two formats are not interchangeable, so each result must be read back with its
 * matching method.
 */
public class ComprimirDescomprimir {

    /**
     * permite comprimir archivos
     * 
     * @param nombreArchivoAcomprimir
     * @param nombreArchivoComprimido
     * @throws IOException
     */
    public void comprimirArchivos(File nombreArchivoAcomprimir, File nombreArchivoComprimido)
            throws IOException {
        // DeflaterOutputStream writes zlib data, not gzip, so only descomprimirArchivos or another
        // Inflater reader can open the file. Closing salida finishes the deflate stream and writes
        // its trailing data; both streams are closed even when the copy fails.
        try (InputStream entrada = new FileInputStream(nombreArchivoAcomprimir);
                OutputStream salida = new DeflaterOutputStream(new FileOutputStream(nombreArchivoComprimido))) {
            lecturaEscrituraEntradaSalida(entrada, salida);
        }
    }

    /**
     * permite descomprimir archivos
     * 
     * @param nombreArchivoComprimido
     * @param nombreArchivoDescomprimido
     * @throws IOException
     */
    public void descomprimirArchivos(File nombreArchivoComprimido, File nombreArchivoDescomprimido)
            throws IOException {
        try (InputStream entrada = new InflaterInputStream(new FileInputStream(nombreArchivoComprimido));
                OutputStream salida = new FileOutputStream(nombreArchivoDescomprimido)) {
            lecturaEscrituraEntradaSalida(entrada, salida);
        }
    }

    /**
     * permite realizar la lectura y escritura de los flujos
     * 
     * @param entrada
     * @param salida
     * @throws IOException
     */
    private void lecturaEscrituraEntradaSalida(InputStream entrada, OutputStream salida)
            throws IOException {
        byte[] buffer = new byte[1000];
        int len;
        // read returns -1 at end of stream and at least one byte otherwise, so the loop ends only
        // when the input is exhausted.
        while ((len = entrada.read(buffer)) > 0) {
            salida.write(buffer, 0, len);
        }
    }

    /**
     * POST: compreme el el string que recibe por parametro
     * 
     * @param valorAcomprimir
     * @return String
     * @throws IOException
     */
    public String comprimirString(final String valorAcomprimir) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(valorAcomprimir.getBytes(StandardCharsets.UTF_8));
        // close writes the gzip trailer. out must not be read before this line, or the data is
        // incomplete.
        gzip.close();
        // ISO-8859-1 maps every byte 0-255 to exactly one char, so the binary gzip bytes survive
        // inside the String. descomprimirString must decode with the same charset.
        return out.toString("ISO-8859-1");
    }

    /**
     * descomprime el String que recibe por parametro
     * 
     * @param valorAdescomprimir
     * @return String
     * @throws IOException
     */
    public String descomprimirString(final String valorAdescomprimir) throws IOException {
        ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(
                valorAdescomprimir.getBytes("ISO-8859-1"));
        GZIPInputStream gzipInputStream = new GZIPInputStream(arrayInputStream);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = gzipInputStream.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        gzipInputStream.close();
        out.close();
        String res = out.toString(StandardCharsets.UTF_8);
        return res;
    }

}
