package app.network.request;

import com.vivo.network.okhttp3.f0_2;

import java.util.HashMap;

/**
 * The no-arg form marks failure, with a null body, null headers and false.
 */
public final class RawResponse extends BaseResponse {

  public final f0_2 body;

  public RawResponse(f0_2 body, HashMap headers, boolean success) {
    super(headers, success);
    this.body = body;
  }

  public RawResponse() {
    super(null, false);
    this.body = null;
  }

}
