package post;

/**
 * Told the outcome of starting a post: its type and the request id it was sent under.
 */
public interface PostResultCallback {
    void onResult(int type, String requestId);
}
