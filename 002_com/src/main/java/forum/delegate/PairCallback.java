/*
 * Callback that delivers two string results together, first and then second.
 */
package forum.delegate;

public interface PairCallback {
    void onResult(String first, String second);
}
