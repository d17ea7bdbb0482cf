package ec.com.kruger.firma.digital.util;

import adsi.org.apache.xml.security.utils.XMLUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class ArchivoUtil {

  protected static final Logger LOG = Logger.getLogger(ArchivoUtil.class.getName());

  /**
   * Recurso para obtener el InputStream de un recurso por la ruta
   * 
   * @param pResource
   *          ruta donde se encuentra el archivo
   * @return InputStream del recurso
   * @throws FileNotFoundException
   *           archivo no encontrado
   */
  public static InputStream obtenerRecursoInputStreamFromPath(final String pResource)
      throws FileNotFoundException {
    // The stream is opened and handed back open, so the caller owns it and must close it.
    File file = new File(pResource);
    InputStream recursoInputStream = new FileInputStream(file);
    return recursoInputStream;
  }

  /**
   * Recurso para convertir un archivo XML a un objeto {@link Document}
   * 
   * @param pResource
   *          ruta donde se encuentra el archivo referente a la factura en formato XML
   * @return {@link Document}
   * @throws IOException
   *           {@link IOException}
   * @throws SAXException
   *           {@link SAXException}
   * @throws ParserConfigurationException
   *           {@link ParserConfigurationException}
   */
  public static Document recursoToXml(final String pResource) throws IOException, SAXException,
      ParserConfigurationException {
    Document doc = null;
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    // Without namespace awareness, getNamespaceURI and getLocalName return null on the parsed
    // nodes.
    dbf.setNamespaceAware(true);
    // no se resuelven entidades ni DTD externos
    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    doc = dbf.newDocumentBuilder().parse(obtenerRecursoInputStreamFromPath(pResource));
    return doc;
  }

  /**
   * Recurso para obtener como {@link String} el XML que se encuentra accesible por medio de la web
   * 
   * @param pResource
   *          archivo xml a ser convertido en un String
   * @return archivo pasado por parametro convertido en un String
   * @throws IOException
   *           {@link IOException}
   * @throws SAXException
   *           {@link SAXException}
   * @throws ParserConfigurationException
   *           {@link ParserConfigurationException}
   */
  public static String recursoToString(final String pResource) throws IOException, SAXException,
      ParserConfigurationException {
    URL url = new URL(pResource);
    // Bytes are decoded as UTF-8, the encoding of the comprobantes, whatever the platform default.
    BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
    String xmlString = inputStreamToString(br);
    return xmlString;
  }

  /**
   * Método recurrente para convertir un {@link BufferedReader} a un {@link String}
   * 
   * @param br
   *          {@link BufferedReader} a ser transformado a un {@link String}
   * @return {@link String} transformado
   * @throws IOException
   *           {@link IOException}
   */
  public static String inputStreamToString(final BufferedReader br) throws IOException {
    StringBuilder sb = new StringBuilder();
    String line;
    try {
      // readLine drops line terminators and lines are appended with no separator, so "a\nb" comes
      // back as "ab".
      while ((line = br.readLine()) != null) {
        sb.append(line);
      }
    } finally {
      // The reader is closed even when reading fails, so the caller must not use it afterwards.
      if (br != null) {
        br.close();
      }
    }
    return sb.toString();
  }

  /**
   * Criterio para crear obtener la ruta completa del archivo y agregar el nombre
   * 
   * @param pPathsIndividual
   *          nombre que se desea agregar
   * @return nombre agregado a la ruta
   */
  public static String obtenerPathArchivoConNombre(final List<String> pPathsIndividual) {
    // Each part is followed by a separator and the last one is cut off, e.g. ["dir","sub","f.xml"]
    // gives "dir/sub/f.xml" on Unix.
    String pathArchivo = null;
    StringBuilder pathArchivoTmp = new StringBuilder();
    for (String pathIndividual : pPathsIndividual) {
      pathArchivoTmp.append(pathIndividual);
      pathArchivoTmp.append(File.separatorChar);
    }
    // An empty list leaves the builder empty, and substring(0, -1) then throws
    // StringIndexOutOfBoundsException.
    pathArchivo = pathArchivoTmp.substring(0, pathArchivoTmp.length() - 1);
    return pathArchivo;
  }

  /**
   * Criterio para obtener la ruta completa del directorio terminada en separador
   * 
   * @param pPathsIndividual
   *          partes de la ruta
   * @return ruta terminada en separador
   */
  public static String obtenerPathArchivoSinNombre(final List<String> pPathsIndividual) {
    // Unlike obtenerPathArchivoConNombre, the trailing separator is kept: ["dir","sub"]
    // gives "dir/sub/", and an empty list gives "".
    StringBuilder pathArchivoTmp = new StringBuilder();
    for (String pathIndividual : pPathsIndividual) {
      pathArchivoTmp.append(pathIndividual);
      pathArchivoTmp.append(File.separatorChar);
    }
    return pathArchivoTmp.toString();
  }

  /**
   * Criterio para convertir un {@link Document} a un Array de bytes
   * 
   * @param pDocumentoXml
   *          Documento XML a convertir en un array de bytes
   * @return Array de bytes generados apartir del {@link Document} enviado por parametro
   * @throws IOException
   *           {@link IOException}
   */
  public static byte[] documentXmlToArrayByte(final Document pDocumentoXml) throws IOException {
    LOG
        .info("[documentXmlToArrayByte()] Inicia la transformacion del documento XML a un array de bytes");
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    XMLUtils.outputDOM(pDocumentoXml, byteArrayOutputStream, Boolean.TRUE);
    LOG
        .info("[documentXmlToArrayByte()] Finaliza la transformacion del documento XML a un array de bytes");
    return byteArrayOutputStream.toByteArray();
  }
}
