/*
 * Sustituto de la libreria MITyC (es.mityc.*), que ningun repositorio sirve: solo lo que el
 * proyecto usa.
 */
package es.mityc.javasign.pkstore;

import java.security.PrivateKey;
import java.security.Provider;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Almacen de certificados de firma y sus claves privadas.
 */
public interface IPKStoreManager {

	List<X509Certificate> getSignCertificates() throws CertStoreException;

	PrivateKey getPrivateKey(X509Certificate certificate) throws CertStoreException;

	Provider getProvider(X509Certificate certificate);
}
