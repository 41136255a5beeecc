/*
 * Rebuilds a server certificate chain from the leaf upward. At each step it first asks the
 * IssuerLookup for a trusted signer, then scans the remaining presented certificates, appending
 * whichever certificate's key verifies the current end. The walk succeeds at a self-signed trusted
 * certificate, or when no issuer remains after a trusted one was reached, and throws otherwise.
 */
package cert;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertChainCleaner extends ChainCleaner {

    private final IssuerLookup verifier;

    public CertChainCleaner(IssuerLookup issuerLookup) {
        verifier = issuerLookup;
    }

    @Override
    public final boolean equals(Object object) {
        return object == this || (object instanceof CertChainCleaner && ((CertChainCleaner) object).verifier
                .equals(verifier));
    }

    @Override
    public final List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // The first element is taken as the leaf; an empty chain makes removeFirst throw
        // NoSuchElementException.
        Deque<X509Certificate> deque = new ArrayDeque(chain);
        List<Certificate> certificates = new ArrayList<>();
        certificates.add((X509Certificate) deque.removeFirst());
        boolean foundTrustedIssuer = false;
        // At most nine steps; a chain needing more ends in the too-long exception below.
        for (int i = 0; i < 9; i++) {
            X509Certificate last = (X509Certificate) androidx.constraintlayout.core.widgets.analyzer.ListHelper
                    .getFromEnd(certificates, 1);
            X509Certificate trustedIssuerByKey = verifier.findByIssuerAndSignature(last);
            if (trustedIssuerByKey != null) {
                // Avoids listing the leaf twice when the leaf itself is the trusted certificate.
                if (certificates.size() > 1 || !(last.equals(trustedIssuerByKey))) {
                    certificates.add(trustedIssuerByKey);
                }
                // A self-signed trusted issuer ends the chain
                if (trustedIssuerByKey.getIssuerDN().equals(trustedIssuerByKey.getSubjectDN())) {
                    try {
                        trustedIssuerByKey.verify(trustedIssuerByKey.getPublicKey());
                        return certificates;
                    } catch (GeneralSecurityException e) {
                        // A trusted self-signed certificate whose own signature fails is not
                        // treated as a root; the walk continues past it but may now end
                        // successfully.
                        foundTrustedIssuer = true;
                    }
                } else {
                    foundTrustedIssuer = true;
                }
            } else {
                X509Certificate issuer = null;
                Iterator it = deque.iterator();
                while (it.hasNext()) {
                    X509Certificate toIssuer = (X509Certificate) it.next();
                    if (last.getIssuerDN().equals(toIssuer.getSubjectDN())) {
                        try {
                            last.verify(toIssuer.getPublicKey());
                            issuer = toIssuer;
                            break;
                        } catch (GeneralSecurityException ignored) {

                        }
                    }
                }
                if (issuer != null) {
                    // it still points at the issuer because the loop broke right after finding it,
                    // so remove drops exactly that certificate from the deque.
                    it.remove();
                    certificates.add(issuer);
                } else if (foundTrustedIssuer) {
                    return certificates;
                } else {
                    throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + last);
                }
            }
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + certificates);
    }

    @Override
    public final int hashCode() {
        return this.verifier.hashCode();
    }
}
