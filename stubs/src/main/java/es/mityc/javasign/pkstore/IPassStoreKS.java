/*
 * Sustituto de la libreria MITyC (es.mityc.*), que ningun repositorio sirve: solo lo que el
 * proyecto usa.
 */
package es.mityc.javasign.pkstore;

import java.security.cert.X509Certificate;

/**
 * Da la clave con que se abre la clave privada de un certificado del almacen.
 */
public interface IPassStoreKS {

	char[] getPassword(X509Certificate certificate, String alias);
}
