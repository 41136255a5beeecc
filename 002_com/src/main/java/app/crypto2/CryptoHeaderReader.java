package app.crypto2;

/**
 * Reads the header fields of a parsed CryptoEntry: the package name is the key token the entry
 * was written with.
 */
public final class CryptoHeaderReader {
    private final CryptoEntry entry;

    public CryptoHeaderReader(CryptoEntry entry) {
        this.entry = entry;
    }

    public String getPackageName() {
        return this.entry.getPackageToken();
    }

    public int getKeyVersion() {
        return this.entry.getKeyVersion();
    }

    public int getPackageType() {
        return this.entry.getPackageType();
    }
}
