/*
 * Chooses and builds the crypto entry class that matches a protocol version. createEntry starts a
 * new entry for a given version number, and parseEntry reads the version from the header of
 * existing ciphertext before handing the bytes to that version's constructor. Versions 4, 3 and 1
 * are accepted; any other value raises SecurityKeyException with code 180.
 */
package app.crypto2;

import com.vivo.seckeysdk.utils.SecurityKeyException;

/**
 * @Description : 加解密内容生成工厂
 */
public final class CryptoEntryFactory
{
    /**
     * Builds an empty entry for outgoing data; versions 4 and 3 take a constructor argument of 0,
     * while version 1 takes none.
     */
    public static CryptoEntry createEntry(int protocolVersion) throws SecurityKeyException
    {
        final CryptoEntry entry;
        switch (protocolVersion) {
            case 4:
                entry = new CryptoEntryV4(0);
                break;
            case 3:
                entry = new CryptoEntryV3(0);
                break;
            case 1:
                entry = new CryptoEntryV1();
                break;
            default:
                throw new SecurityKeyException("Unsupported protocol version for CryptoEntry:" + protocolVersion + ": (This data is illegal ciphertext, please check!)", 180);
        }
        return entry;
    }

    /**
     * Rebuilds an entry from received bytes, so the version must come from the data itself rather
     * than from the caller.
     */
    public static CryptoEntry parseEntry(byte[] data) throws SecurityKeyException
    {
        CryptoEntry entry = null;

        final byte[] temp = new byte[2];

        // Twelve bytes is the least that still reaches the version field; shorter input fails with
        // code 150, and null input throws NullPointerException here.
        if (data.length < 12) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        // the protocol version is stored in header bytes 10 and 11
        System.arraycopy(data, 10, temp, 0, 2);
        // For example, if the two header bytes decode to 2, no case matches and the default throws
        // code 180.
        int protocolVersion = ByteConverter.toInt(temp);
        switch (protocolVersion) {
            case 4:
                entry = new CryptoEntryV4(data);
                break;
            case 3:
                entry = new CryptoEntryV3(data);
                break;
            case 1:
                entry = new CryptoEntryV1(data);
                break;
            default:
                throw new SecurityKeyException("Unsupported protocol version for CryptoEntry:" + protocolVersion + ": (This data is illegal ciphertext, please check!)", 180);
        }
        return entry;
    }
}
