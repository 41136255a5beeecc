package app.security.protocol;

import android.text.TextUtils;

import app.crypto2.CryptoEntry;
import app.crypto2.CryptoEntryFactory;
import app.crypto2.CryptoHeaderReader;

import com.vivo.seckeysdk.utils.SecurityKeyException;

/**
 * The package of the fixed-key AES cipher: token, key version, package type, the body and the IV
 * the body was encrypted with. Written and read as a version-3 CryptoEntry, the way
 * ProtocolPackageV4 writes and reads its version-4 entry.
 */
public final class AesFixedPackage {
    private String packageToken;
    private int keyVersion;
    private int packageType;
    private byte[] body;
    private byte[] iv;

    public AesFixedPackage(String packageToken, int keyVersion, int packageType, byte[] body) {
        this.packageToken = packageToken;
        this.keyVersion = keyVersion;
        this.packageType = packageType;
        this.body = body;
    }

    /** The token, the body and the IV must be present: a missing body fails with 151, the rest with 150. */
    public static AesFixedPackage fromBytes(byte[] bytes) throws SecurityKeyException {
        if (bytes == null) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        CryptoEntry cryptoEntry = (CryptoEntry) CryptoEntryFactory.parseEntry(bytes);
        CryptoHeaderReader reader = new CryptoHeaderReader(cryptoEntry);
        String packageName = reader.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        byte[] body = cryptoEntry.getBody();
        if (body == null) {
            throw new SecurityKeyException("crypto body problem", 151);
        }
        byte[] iv = cryptoEntry.getIv();
        if (iv == null) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        AesFixedPackage pkg = new AesFixedPackage(packageName, reader.getKeyVersion(), reader.getPackageType(), body);
        pkg.iv = iv;
        return pkg;
    }

    public int getKeyVersion() {
        return this.keyVersion;
    }

    public byte[] getBody() {
        return this.body;
    }

    public byte[] getIv() {
        return this.iv;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    private byte[] encode(boolean withBody) throws SecurityKeyException {
        CryptoEntry cryptoEntry = (CryptoEntry) CryptoEntryFactory.createEntry(3);
        cryptoEntry.setPackageToken(this.packageToken);
        cryptoEntry.setKeyVersion(this.keyVersion);
        cryptoEntry.setPackageType(this.packageType);
        if (this.iv != null) {
            cryptoEntry.setIv(this.iv);
        }
        if (withBody && this.body != null) {
            cryptoEntry.setBody(this.body);
        }
        cryptoEntry.encode();
        return cryptoEntry.getEncoded();
    }

    public byte[] toBytes() throws SecurityKeyException {
        return encode(true);
    }

    /** The header alone (token, versions, type and IV), without the body. */
    public byte[] getHeaderBytes() throws SecurityKeyException {
        return encode(false);
    }
}
