/*
 * Gives the signing library's key store a fixed password, returning the same characters for every
 * certificate and alias it asks about.
 */
package ec.com.kruger.firma.digital.mityc;

import es.mityc.javasign.pkstore.IPassStoreKS;

import java.security.cert.X509Certificate;

public class PassStoreKS implements IPassStoreKS {

  private transient String password;
  
  public PassStoreKS(final String pass){
    super();
    this.password = pass; 
  }

  @Override
  public char[] getPassword(final X509Certificate certificate, final String alias) {
    // Each call builds a new array, so clearing it leaves the stored password intact; a null pass
    // fails here, not in the constructor.
    return this.password.toCharArray();
  }
  
}
