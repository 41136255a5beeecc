package postitem;

/**
 * A post-detail entity that can be told it is the first item of its list (the check-flag,
 * feedback and share-moment content entities).
 */
public interface FirstItemAware {
    void markFirstItem();
}
