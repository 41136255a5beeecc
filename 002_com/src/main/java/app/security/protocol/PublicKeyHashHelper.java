package app.security.protocol;

/**
 * The hash of the app's signing public key, as the native key library reports it.
 */
public final class PublicKeyHashHelper {

    private PublicKeyHashHelper() {
    }

    /** The hash bytes as an uppercase hex string; "" when the library gave none. */
    public static String parse(byte[] publicKeyHash) {
        if (publicKeyHash == null || publicKeyHash.length == 0) {
            return "";
        }
        return SecurityUtils2.toHexString(publicKeyHash);
    }
}
