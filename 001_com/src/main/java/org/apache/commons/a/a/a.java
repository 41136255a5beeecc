/*
 * MD5 helpers: nu turns a missing algorithm into an unchecked exception, and the public methods
 * hash bytes or a string, with ny hex-encoding the 16-byte digest.
 */
package org.apache.commons.a.a;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class a {

    static MessageDigest nu(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private static MessageDigest nv() {
        return nu("MD5");
    }

    public static byte[] nw(byte[] data) {
        return nv().digest(data);
    }

    public static byte[] nx(String data) {
        // Uses the platform default charset, so non-ASCII text can hash differently from
        // SignUtil.md5, which uses UTF-8.
        return nw(data.getBytes());
    }

    public static String ny(String data) {
        return new String(org.apache.commons.codec.binary.Hex.encodeHex(nx(data)));
    }
}
