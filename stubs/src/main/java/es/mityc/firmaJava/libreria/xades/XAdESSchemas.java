/*
 * Sustituto de la libreria MITyC (es.mityc.*), que ningun repositorio sirve: solo lo que el
 * proyecto usa.
 */
package es.mityc.firmaJava.libreria.xades;

/**
 * Versiones del esquema XAdES.
 */
public enum XAdESSchemas {
	XAdES_132
}
