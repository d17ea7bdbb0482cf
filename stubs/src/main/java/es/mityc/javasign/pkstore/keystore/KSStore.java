/*
 * Sustituto de la libreria MITyC (es.mityc.*), que ningun repositorio sirve: solo lo que el
 * proyecto usa.
 */
package es.mityc.javasign.pkstore.keystore;

import es.mityc.javasign.pkstore.CertStoreException;
import es.mityc.javasign.pkstore.IPKStoreManager;
import es.mityc.javasign.pkstore.IPassStoreKS;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Almacen sobre un {@link KeyStore}: firman los certificados de sus entradas de clave.
 */
public class KSStore implements IPKStoreManager {

	private KeyStore ks;

	private IPassStoreKS passStore;

	public KSStore(final KeyStore ks, final IPassStoreKS passStore) {
		this.ks = ks;
		this.passStore = passStore;
	}

	@Override
	public List<X509Certificate> getSignCertificates() throws CertStoreException {
		List<X509Certificate> certificados = new ArrayList<X509Certificate>();
		try {
			for (String alias : Collections.list(ks.aliases())) {
				if (ks.isKeyEntry(alias) && ks.getCertificate(alias) instanceof X509Certificate) {
					certificados.add((X509Certificate) ks.getCertificate(alias));
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertStoreException("No se pueden leer los certificados del almacen", e);
		}
		return certificados;
	}

	@Override
	public PrivateKey getPrivateKey(final X509Certificate certificate) throws CertStoreException {
		try {
			String alias = ks.getCertificateAlias(certificate);
			return (PrivateKey) ks.getKey(alias, passStore.getPassword(certificate, alias));
		} catch (GeneralSecurityException e) {
			throw new CertStoreException("No se puede abrir la clave privada del certificado", e);
		}
	}

	@Override
	public Provider getProvider(final X509Certificate certificate) {
		return ks.getProvider();
	}
}
