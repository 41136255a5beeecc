/*
 * Receives HttpPostClient's numeric result code and a body that may be null.
 */
package http;

public interface ResponseCallback {
    void onResult(int code, String body);
}
