package app.indexing;

/**
 * Exposes an index, a hash, a path and a size for one entry.
 */
public interface IndexEntry {
    int getIndex();
    /** @return hash ID */
    int getHash();
    /** @return collection path */
    String getPath();
    /** @return element count */
    int getSize();
}
