/*
 * Holds an open response body the receiver must close; the no-argument form means failure, with
 * nulls and false.
 */
package app.network.request;

import okhttp3.ResponseBody;

import java.util.HashMap;

public final class RawResponse extends BaseResponse {

  public final ResponseBody body;

  public RawResponse(ResponseBody body, HashMap headers, boolean success) {
    super(headers, success);
    this.body = body;
  }

  public RawResponse() {
    super(null, false);
    this.body = null;
  }

}
