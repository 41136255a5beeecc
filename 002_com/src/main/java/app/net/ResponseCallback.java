package app.net;

/**
 * Told once per queued HttpRequest: the reply body on an HTTP 200, otherwise the status code (or
 * -1 when nothing came back) and the reason.
 */
public interface ResponseCallback {
    void onResponse(String response);

    void onFail(int code, String msg);
}
