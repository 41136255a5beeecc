/*
 * Indexes trusted certificates by subject principal, so an issuer can be found for a certificate
 * by name and then confirmed by signature. The constructor fills the map once, in argument order.
 * findByIssuerAndSignature returns the first indexed certificate whose key verifies the given one.
 */
package cert;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustedCertIndex implements IssuerLookup {

    private final LinkedHashMap bySubject = new LinkedHashMap();

    public TrustedCertIndex(X509Certificate... trustCerts) {
        for (X509Certificate trustCert : trustCerts) {
            X500Principal subject = trustCert.getSubjectX500Principal();
            Set<X509Certificate> entries = (Set<X509Certificate>) this.bySubject.get(subject);
            if (entries == null) {
                // A set per subject keeps certificates that share a name in insertion order, while
                // equal certificates are stored once.
                entries = new LinkedHashSet(1);
                this.bySubject.put(subject, entries);
            }
            entries.add(trustCert);
        }
    }

    @Override
    public final boolean equals(Object object) {
        return object == this || (object instanceof TrustedCertIndex && ((TrustedCertIndex) object).bySubject
                .equals(bySubject));
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        // Returns null when no trusted certificate has the issuer's name, which includes every
        // lookup on an index built from no certificates.
        Set<X509Certificate> entries = (Set<X509Certificate>) this.bySubject.get(x509Certificate.getIssuerX500Principal());
        if (entries == null) {
            return null;
        }
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            X509Certificate trustCert = (X509Certificate) it.next();
            PublicKey publicKey = trustCert.getPublicKey();
            try {
                x509Certificate.verify(publicKey);
                return trustCert;
            } catch (Exception ignored) {

            }
        }
        return null;
    }

    @Override
    public final int hashCode() {
        return this.bySubject.hashCode();
    }
}
