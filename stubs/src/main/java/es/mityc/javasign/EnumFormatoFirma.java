/*
 * Sustituto de la libreria MITyC (es.mityc.*), que ningun repositorio sirve: solo lo que el
 * proyecto usa.
 */
package es.mityc.javasign;

/**
 * Formatos de firma.
 */
public enum EnumFormatoFirma {
	XAdES_BES
}
