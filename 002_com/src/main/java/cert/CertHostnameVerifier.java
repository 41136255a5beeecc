/*
 * Checks that a TLS peer's leaf certificate covers the requested host, using only subject
 * alternative names and never the subject common name. verify takes the first peer certificate
 * from the session and hands it to verifyHostname. verifyHostname matches IP literals exactly
 * against iPAddress entries, and host names against dNSName entries, allowing one leading wildcard
 * label.
 */
package cert;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import net.HostUtils;

public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    /**
     * Returns the IP entries first, then the DNS entries, in one list.
     */
    public static ArrayList getSubjectAltNames(X509Certificate x509Certificate) {
        // Types 7 and 2 are the iPAddress and dNSName GeneralName tags defined by X.509.
        List<String> altIpaNames = getSubjectAltNamesOfType(x509Certificate, 7);
        List<String> altDnsNames = getSubjectAltNamesOfType(x509Certificate, 2);
        ArrayList<String> names = new ArrayList(altIpaNames.size() + altDnsNames.size());
        names.addAll(altIpaNames);
        names.addAll(altDnsNames);
        return names;
    }

    /**
     * Returns an empty list when the certificate has no alternative names or they cannot be
     * parsed, so callers see both cases as no match.
     */
    private static List<String> getSubjectAltNamesOfType(X509Certificate x509Certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<List<?>> names = x509Certificate.getSubjectAlternativeNames();
            if (names == null) {
                return Collections.emptyList();
            }
            for (List<?> nextName : names) {
                if (nextName != null && nextName.size() >= 2) {
                    // Each entry is a list of type tag then value; for dNSName and iPAddress
                    // entries the JDK supplies the value as a String.
                    Integer nameType = (Integer) nextName.get(0);
                    if (nameType != null && nameType == type) {
                        String value = (String) nextName.get(1);
                        if (value != null) {
                            result.add(value);
                        }
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public static boolean verifyHostname(String hostname, X509Certificate x509Certificate) {
        String hostName;
        if (HostUtils.isIpAddress(hostname)) {
            List<String> altTypes = getSubjectAltNamesOfType(x509Certificate, 7);
            for (String altName : altTypes) {
                if (hostname.equalsIgnoreCase(altName)) {
                    return true;
                }
            }
            return false;
        }
        // Lowercasing with Locale.US keeps locale rules such as the Turkish dotless i out of the
        // comparison.
        hostName = hostname.toLowerCase(Locale.US);
        List<String> typeList = getSubjectAltNamesOfType(x509Certificate, 2);
        for (String altName : typeList) {
            String cert;
            // Empty names, names starting with a dot and names ending in two dots are skipped, on
            // either side.
            if (hostName != null && hostName.length() != 0 && !hostName.startsWith(".") && !hostName.endsWith("..")
                    && altName != null && altName.length() != 0 && !altName.startsWith(".")
                    && !altName.endsWith("..")) {
                String referenceIdentity;
                // Both sides get a trailing dot so absolute and relative forms compare equal, e.g.
                // example.com and example.com. match.
                if (!hostName.endsWith(".")) {
                    referenceIdentity = hostName + '.';
                } else {
                    referenceIdentity = hostName;
                }
                if (altName.endsWith(".")) {
                    cert = altName;
                } else {
                    cert = altName + '.';
                }
                String referenceIdentity2 = cert.toLowerCase(Locale.US);
                if (referenceIdentity2.contains("*")) {
                    // Rejects patterns not shaped *.suffix, patterns with a second asterisk,
                    // patterns longer than the host, and the bare *. form.
                    if (!referenceIdentity2.startsWith("*.") || referenceIdentity2.indexOf('*', 1) != -1
                            || referenceIdentity.length() < referenceIdentity2.length()
                            || "*.".equals(referenceIdentity2)) {
                        continue;
                    }

                    String suffix = referenceIdentity2.substring(1);

                    if (referenceIdentity.endsWith(suffix)) {
                        int suffixStartIndexInHostname = referenceIdentity.length() - suffix.length();

                        // The wildcard may only stand for a single label
                        if (suffixStartIndexInHostname <= 0 || referenceIdentity.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1) {
                            return true;
                        }
                    }
                } else if (referenceIdentity.equals(referenceIdentity2)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        try {
            // Only the leaf at index 0 is checked; SSLPeerUnverifiedException is a subclass of
            // SSLException and yields false.
            Certificate[] pc = session.getPeerCertificates();
            return verifyHostname(hostname, (X509Certificate) pc[0]);
        } catch (SSLException e) {
            return false;
        }
    }
}
