package app.crypto2;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One encrypted package of the key protocol: the header (protocol version, key version, package
 * type, the key token and the optional crypto parts) and the body. Numbers are big-endian, as
 * ByteConverter reads them. The layout, which encode writes and the data constructor reads back:
 * <pre>
 * 0..3   header length (from byte 0 to the body)
 * 4..7   body length
 * 8..9   package type
 * 10..11 protocol version (read by CryptoEntryFactory.parseEntry)
 * 12..15 key version
 * 16..17 token length, then the token in UTF-8
 * then each present part as a one-byte tag, a four-byte length and its bytes:
 *        1 IV, 2 AAD, 3 GMAC, 4 ECC public key, 5 to 7 extras A to C
 * then the body
 * </pre>
 * A version takes only the parts it supports; setting any other part is refused with 181.
 */
public abstract class CryptoEntry {
    private static final int FIXED_HEADER_LENGTH = 18;
    private static final int TAG_IV = 1;
    private static final int TAG_AAD = 2;
    private static final int TAG_GMAC = 3;
    private static final int TAG_ECC_PUB_KEY = 4;
    private static final int TAG_EXTRA_A = 5;
    private static final int TAG_EXTRA_B = 6;
    private static final int TAG_EXTRA_C = 7;

    private final int protocolVersion;
    private String packageToken;
    private int keyVersion;
    private int packageType;
    private byte[] body;
    private final byte[][] parts = new byte[8][];
    private byte[] encoded;

    protected CryptoEntry(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    /** Parses data that encode wrote; codes 150 (header) and 151 (body) mark broken data. */
    protected CryptoEntry(int protocolVersion, byte[] data) throws SecurityKeyException {
        this(protocolVersion);
        if (data == null || data.length < FIXED_HEADER_LENGTH) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        int headerLength = readInt(data, 0);
        int bodyLength = readInt(data, 4);
        if (headerLength < FIXED_HEADER_LENGTH || headerLength > data.length || bodyLength < 0
                || bodyLength != data.length - headerLength) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        this.packageType = readShort(data, 8);
        this.keyVersion = readInt(data, 12);
        int tokenLength = readShort(data, 16);
        int offset = FIXED_HEADER_LENGTH;
        if (offset + tokenLength > headerLength) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        this.packageToken = new String(data, offset, tokenLength, StandardCharsets.UTF_8);
        offset += tokenLength;
        while (offset < headerLength) {
            if (offset + 5 > headerLength) {
                throw new SecurityKeyException("crypto header problem", 150);
            }
            int tag = data[offset] & 0xFF;
            int length = readInt(data, offset + 1);
            offset += 5;
            if (tag < TAG_IV || tag > TAG_EXTRA_C || length < 0 || length > headerLength - offset) {
                throw new SecurityKeyException("crypto header problem", 150);
            }
            byte[] part = new byte[length];
            System.arraycopy(data, offset, part, 0, length);
            this.parts[tag] = part;
            offset += length;
        }
        if (bodyLength > 0) {
            this.body = new byte[bodyLength];
            System.arraycopy(data, headerLength, this.body, 0, bodyLength);
        }
        this.encoded = data.clone();
    }

    /** Whether this version carries the part of the given tag. */
    protected abstract boolean supportsPart(int tag);

    public final int getProtocolVersion() {
        return this.protocolVersion;
    }

    public final String getPackageToken() {
        return this.packageToken;
    }

    public final void setPackageToken(String packageToken) {
        this.packageToken = packageToken;
    }

    public final int getKeyVersion() {
        return this.keyVersion;
    }

    public final void setKeyVersion(int keyVersion) {
        this.keyVersion = keyVersion;
    }

    public final int getPackageType() {
        return this.packageType;
    }

    public final void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public final byte[] getBody() {
        return this.body;
    }

    public final void setBody(byte[] body) {
        this.body = body;
    }

    public final byte[] getIv() {
        return this.parts[TAG_IV];
    }

    public final void setIv(byte[] iv) throws SecurityKeyException {
        setPart(TAG_IV, iv);
    }

    public final byte[] getAad() {
        return this.parts[TAG_AAD];
    }

    public final void setAad(byte[] aad) throws SecurityKeyException {
        setPart(TAG_AAD, aad);
    }

    public final byte[] getGmac() {
        return this.parts[TAG_GMAC];
    }

    public final void setGmac(byte[] gmac) throws SecurityKeyException {
        setPart(TAG_GMAC, gmac);
    }

    public final byte[] getEccPubKey() {
        return this.parts[TAG_ECC_PUB_KEY];
    }

    public final void setEccPubKey(byte[] eccPubKey) throws SecurityKeyException {
        setPart(TAG_ECC_PUB_KEY, eccPubKey);
    }

    public final byte[] getExtraA() {
        return this.parts[TAG_EXTRA_A];
    }

    public final void setExtraA(byte[] extra) throws SecurityKeyException {
        setPart(TAG_EXTRA_A, extra);
    }

    public final byte[] getExtraB() {
        return this.parts[TAG_EXTRA_B];
    }

    public final void setExtraB(byte[] extra) throws SecurityKeyException {
        setPart(TAG_EXTRA_B, extra);
    }

    public final byte[] getExtraC() {
        return this.parts[TAG_EXTRA_C];
    }

    public final void setExtraC(byte[] extra) throws SecurityKeyException {
        setPart(TAG_EXTRA_C, extra);
    }

    private void setPart(int tag, byte[] value) throws SecurityKeyException {
        if (value != null && !supportsPart(tag)) {
            throw new SecurityKeyException("Unsupported crypto part " + tag + " for protocol version " + this.protocolVersion, 181);
        }
        this.parts[tag] = value;
    }

    /** Writes the header and body as they are now; getEncoded returns the result. */
    public final void encode() throws SecurityKeyException {
        byte[] token = this.packageToken == null ? new byte[0] : this.packageToken.getBytes(StandardCharsets.UTF_8);
        if (token.length > 0xFFFF) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        try {
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(header);
            out.writeShort(token.length);
            out.write(token);
            for (int tag = TAG_IV; tag <= TAG_EXTRA_C; tag++) {
                byte[] part = this.parts[tag];
                if (part != null) {
                    out.writeByte(tag);
                    out.writeInt(part.length);
                    out.write(part);
                }
            }
            out.flush();
            byte[] variable = header.toByteArray();
            byte[] bodyBytes = this.body == null ? new byte[0] : this.body;
            // The fixed part ends with the token length, which the variable part starts with.
            int headerLength = FIXED_HEADER_LENGTH - 2 + variable.length;
            ByteArrayOutputStream all = new ByteArrayOutputStream(headerLength + bodyBytes.length);
            DataOutputStream writer = new DataOutputStream(all);
            writer.writeInt(headerLength);
            writer.writeInt(bodyBytes.length);
            writer.writeShort(this.packageType);
            writer.writeShort(this.protocolVersion);
            writer.writeInt(this.keyVersion);
            writer.write(variable);
            writer.write(bodyBytes);
            writer.flush();
            this.encoded = all.toByteArray();
        } catch (IOException e) {
            throw new SecurityKeyException("crypto header problem: " + e.getMessage(), 150);
        }
    }

    /** The bytes of the last encode, or the parsed data; null before either. */
    public final byte[] getEncoded() {
        return this.encoded;
    }

    private static int readInt(byte[] data, int offset) {
        byte[] bytes = new byte[4];
        System.arraycopy(data, offset, bytes, 0, 4);
        return ByteConverter.bytesToInt(bytes);
    }

    private static int readShort(byte[] data, int offset) {
        byte[] bytes = new byte[2];
        System.arraycopy(data, offset, bytes, 0, 2);
        return ByteConverter.toInt(bytes);
    }
}
