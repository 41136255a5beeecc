package app.crypto2;

import com.vivo.seckeysdk.utils.SecurityKeyException;

/**
 * Protocol version 3: version 1 plus the IV the body was encrypted with.
 */
public final class CryptoEntryV3 extends CryptoEntry {

    /** An empty entry of the given package type. */
    public CryptoEntryV3(int packageType) {
        super(3);
        setPackageType(packageType);
    }

    public CryptoEntryV3(byte[] data) throws SecurityKeyException {
        super(3, data);
    }

    @Override
    protected boolean supportsPart(int tag) {
        return tag == 1;
    }
}
