/*
 * Receives a request's result; on failure, RequestUtils passes the no-argument response with
 * success false.
 */
package app.network.request;

public interface ResultCallback<T extends BaseResponse> {
  void onResult(T result);
}
