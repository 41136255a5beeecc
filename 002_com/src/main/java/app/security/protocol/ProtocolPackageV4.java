/*
 * Holds the fields of a version-4 crypto package. fromBytes parses bytes into a CryptoEntry and
 * reads the package name, key version and type through a CryptoHeaderReader. It requires the name,
 * body, IV, AAD, GMAC and ECC public key to be present, throwing an error built by c1_2.a with
 * code 151 for a missing body and 150 for the others. It then copies the optional extras. toBytes
 * fills an entry created for version 4 and returns its encoding. Byte arrays are stored and
 * returned as given, without copies.
 */
package app.security.protocol;

import android.text.TextUtils;

import app.crypto2.CryptoEntry;
import app.crypto2.CryptoEntryFactory;
import app.crypto2.CryptoHeaderReader;

import com.google.android.exoplayer2.c1_2;
import com.vivo.seckeysdk.utils.SecurityKeyException;

/**
 * Filename: ProtocolPackageV4.java
 */
public final class ProtocolPackageV4 {
    /**
     * Holds the package name read in fromBytes; toBytes writes it back as the package token.
     */
    private String packageToken;
    private int keyVersion;
    private int packageType;
    private byte[] body;
    private byte[] iv;
    private byte[] aad;
    private byte[] gmac;
    private byte[] eccPubKey;
    /**
     * The three extras are optional: only fromBytes sets them, so they stay null for an object
     * built through the constructor.
     */
    private byte[] extraA;
    private byte[] extraB;
    private byte[] extraC;

    /**
     * Performs no checks, unlike fromBytes, so null arrays are accepted here and passed on as they
     * are by toBytes.
     */
    public ProtocolPackageV4(String packageToken, int keyVersion, int packageType, byte[] body,
                             byte[] iv, byte[] aad, byte[] gmac, byte[] eccPubKey) {
        this.packageToken = packageToken;
        this.keyVersion = keyVersion;
        this.packageType = packageType;
        this.body = body;
        this.iv = iv;
        this.aad = aad;
        this.gmac = gmac;
        this.eccPubKey = eccPubKey;
    }

    public static ProtocolPackageV4 fromBytes(byte[] v4Bytes) throws SecurityKeyException {
        // The cast requires the parsed entry to be a CryptoEntry.
        CryptoEntry cryptoEntry = (CryptoEntry) CryptoEntryFactory.parseEntry(v4Bytes);
        CryptoHeaderReader reader = new CryptoHeaderReader(cryptoEntry);
        String packageName = reader.getPackageName();
        // A null or empty name fails before any body or key field is read.
        if (TextUtils.isEmpty(packageName)) {
            throw c1_2.a(150, "SecurityKey",
                    "buildProtocolPackageV4 packageName is empty!", "crypto header problem");
        }

        byte[] body = cryptoEntry.getBody();
        if (body == null) {
            throw c1_2.a(151, "SecurityKey",
                    "buildProtocolPackageV4 body is null!", "crypto body problem");
        }

        byte[] iv = cryptoEntry.getIv();
        if (iv == null) {
            throw c1_2.a(150, "SecurityKey",
                    "buildProtocolPackageV4 IV is null!", "crypto header problem");
        }

        byte[] aad = cryptoEntry.getAad();
        if (aad == null) {
            throw c1_2.a(150, "SecurityKey",
                    "buildProtocolPackageV4 AAD is null!", "crypto header problem");
        }

        byte[] gmac = cryptoEntry.getGmac();
        if (gmac == null) {
            throw c1_2.a(150, "SecurityKey",
                    "buildProtocolPackageV4 GMAC is null!", "crypto header problem");
        }

        byte[] eccPubKey = cryptoEntry.getEccPubKey();
        if (eccPubKey == null) {
            throw c1_2.a(150, "SecurityKey",
                    "buildProtocolPackageV4 eccPubKey is null!", "crypto header problem");
        }

        // Key version and package type come from the header reader and are not range-checked here.
        ProtocolPackageV4 pkgV4 = new ProtocolPackageV4(packageName, reader.getKeyVersion(), reader.getPackageType(),
                body, iv, aad, gmac, eccPubKey);
        // Copied without checks, so any of them may be null.
        pkgV4.extraA = cryptoEntry.getExtraA();
        pkgV4.extraB = cryptoEntry.getExtraB();
        pkgV4.extraC = cryptoEntry.getExtraC();
        return pkgV4;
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

    public byte[] getAad() {
        return this.aad;
    }

    public byte[] getGmac() {
        return this.gmac;
    }

    public byte[] getEccPubKey() {
        return this.eccPubKey;
    }

    public byte[] toBytes() throws SecurityKeyException {
        // Every required field is set as stored, even when it is null because the object was built
        // through the constructor. Encoding runs only after all setters.
        CryptoEntry cryptoEntry = (CryptoEntry) CryptoEntryFactory.createEntry(4);
        cryptoEntry.setPackageToken(this.packageToken);
        cryptoEntry.setKeyVersion(this.keyVersion);
        cryptoEntry.setPackageType(this.packageType);
        cryptoEntry.setBody(this.body);
        cryptoEntry.setIv(this.iv);
        cryptoEntry.setAad(this.aad);
        cryptoEntry.setGmac(this.gmac);
        cryptoEntry.setEccPubKey(this.eccPubKey);
        // Each extra is set only when present, so an absent one is left as the new entry's
        // default.
        if (this.extraA != null) {
            cryptoEntry.setExtraA(this.extraA);
        }
        if (this.extraB != null) {
            cryptoEntry.setExtraB(this.extraB);
        }
        if (this.extraC != null) {
            cryptoEntry.setExtraC(this.extraC);
        }
        cryptoEntry.encode();
        return cryptoEntry.getEncoded();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(androidx.appcompat.widget.view.autosize.a_2.a(new StringBuilder("ProtocolPackageV4 keyVersion "),
                this.keyVersion, ",", sb, "package token ").append(this.packageToken).append(",").toString());
        return sb.append(androidx.appcompat.widget.view.autosize.a_2.a(new StringBuilder("package type "), this.packageType, ",",
                sb, "package data len= ").append(this.body.length).append(",").toString()).toString();
    }
}
