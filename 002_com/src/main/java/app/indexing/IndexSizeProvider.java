package app.indexing;

/**
 * Provides a size value.
 */
public interface IndexSizeProvider {
    /**
     * Reports one count. No range or sign is enforced by this interface.
     */
    int getSize();
}
