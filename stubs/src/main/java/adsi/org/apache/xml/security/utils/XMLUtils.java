/*
 * Sustituto del xmlsec de la libreria MITyC (adsi.org.apache.*), que ningun repositorio sirve:
 * pasa el trabajo a Apache Santuario.
 */
package adsi.org.apache.xml.security.utils;

import java.io.OutputStream;

import org.w3c.dom.Node;

/**
 * Escritura de nodos DOM.
 */
public class XMLUtils {

	/**
	 * Escribe el nodo canonicalizado en el flujo, con la declaracion XML si addPreamble.
	 */
	public static void outputDOM(final Node contextNode, final OutputStream os, final boolean addPreamble) {
		org.apache.xml.security.Init.init();
		org.apache.xml.security.utils.XMLUtils.outputDOM(contextNode, os, addPreamble);
	}
}
