package app.crypto2;

import com.vivo.seckeysdk.utils.SecurityKeyException;

/**
 * Protocol version 1: the token, the key version, the package type and the body, no crypto parts.
 */
public final class CryptoEntryV1 extends CryptoEntry {

    public CryptoEntryV1() {
        super(1);
    }

    public CryptoEntryV1(byte[] data) throws SecurityKeyException {
        super(1, data);
    }

    @Override
    protected boolean supportsPart(int tag) {
        return false;
    }
}
