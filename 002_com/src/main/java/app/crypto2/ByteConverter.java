package app.crypto2;

/**
 * Reads the numbers of the key protocol headers, stored big-endian (most significant byte first,
 * as DataOutputStream writes them).
 */
public final class ByteConverter {

    private ByteConverter() {
    }

    /** The big-endian value of up to four bytes (two for the protocol version). */
    public static int toInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** The big-endian int in the first four bytes. */
    public static int bytesToInt(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }

    /** The big-endian long in the first eight bytes. */
    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (bytes[i] & 0xFFL);
        }
        return value;
    }
}
