/*
 * Whole response body as bytes; the no-argument form means failure: null bytes and headers,
 * success false.
 */
package app.network.request;

import java.util.HashMap;

public final class ByteResponse extends BaseResponse {
  public final byte[] bytes;

  public ByteResponse(byte[] bytes, HashMap headers, boolean success) {
    super(headers, success);
    this.bytes = bytes;
  }

  public ByteResponse() {
    super(null, false);
    this.bytes = null;
  }
}
