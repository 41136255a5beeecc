package callback;

/**
 * A load-more footer, told when loading more starts.
 */
public interface LoadMoreFooter {
    void onLoadMore();
}
