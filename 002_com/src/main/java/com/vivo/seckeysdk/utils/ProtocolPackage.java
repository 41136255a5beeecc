package com.vivo.seckeysdk.utils;

import app.crypto2.CryptoEntry;
import app.crypto2.CryptoEntryFactory;
import app.crypto2.CryptoHeaderReader;

/**
 * A key-protocol package: the key token (prefix@package), the key version, the package type and
 * the cipher data. The bytes are those of a version-1 CryptoEntry, written and read the way
 * ProtocolPackageV4 writes and reads its version-4 entry.
 */
public final class ProtocolPackage {
    private final String keyToken;
    private final int keyVersion;
    private final int type;
    private final byte[] data;

    public ProtocolPackage(String keyToken, int keyVersion, int type, byte[] data) {
        this.keyToken = keyToken;
        this.keyVersion = keyVersion;
        this.type = type;
        this.data = data;
    }

    /** Parses bytes that getbytes wrote; the entry's own header gives its protocol version. */
    public static ProtocolPackage buildProtocolPackage(byte[] bytes) throws SecurityKeyException {
        if (bytes == null) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        CryptoEntry cryptoEntry = (CryptoEntry) CryptoEntryFactory.parseEntry(bytes);
        CryptoHeaderReader reader = new CryptoHeaderReader(cryptoEntry);
        byte[] body = cryptoEntry.getBody();
        if (body == null) {
            throw new SecurityKeyException("crypto body problem", 151);
        }
        return new ProtocolPackage(reader.getPackageName(), reader.getKeyVersion(), reader.getPackageType(), body);
    }

    public int getKeyVersion() {
        return this.keyVersion;
    }

    public int getType() {
        return this.type;
    }

    public byte[] getData() {
        return this.data;
    }

    /** The cipher data, as getData gives it. */
    public byte[] getCipherData() {
        return this.data;
    }

    private byte[] encode(boolean withBody) throws SecurityKeyException {
        CryptoEntry cryptoEntry = (CryptoEntry) CryptoEntryFactory.createEntry(1);
        cryptoEntry.setPackageToken(this.keyToken);
        cryptoEntry.setKeyVersion(this.keyVersion);
        cryptoEntry.setPackageType(this.type);
        if (withBody && this.data != null) {
            cryptoEntry.setBody(this.data);
        }
        cryptoEntry.encode();
        return cryptoEntry.getEncoded();
    }

    /** The whole package: header and cipher data. */
    public byte[] getbytes() throws SecurityKeyException {
        return encode(true);
    }

    /** The header alone, without cipher data. */
    public byte[] getHeaderbytes() throws SecurityKeyException {
        return encode(false);
    }
}
