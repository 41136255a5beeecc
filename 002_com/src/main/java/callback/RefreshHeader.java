package callback;

/**
 * A pull-to-refresh header, told when the refresh starts.
 */
public interface RefreshHeader {
    void onRefresh();
}
