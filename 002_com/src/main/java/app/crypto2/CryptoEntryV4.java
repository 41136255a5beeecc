package app.crypto2;

import com.vivo.seckeysdk.utils.SecurityKeyException;

/**
 * Protocol version 4: version 1 plus every crypto part: the IV, the AAD, the GMAC, the ECC public
 * key and the three extras.
 */
public final class CryptoEntryV4 extends CryptoEntry {

    /** An empty entry of the given package type. */
    public CryptoEntryV4(int packageType) {
        super(4);
        setPackageType(packageType);
    }

    public CryptoEntryV4(byte[] data) throws SecurityKeyException {
        super(4, data);
    }

    @Override
    protected boolean supportsPart(int tag) {
        return true;
    }
}
