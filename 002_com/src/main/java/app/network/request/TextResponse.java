/*
 * Body read as a string; the no-argument form means failure: null text and headers, success false.
 */
package app.network.request;

import java.util.HashMap;

public final class TextResponse extends BaseResponse {
  public final String text;

  public TextResponse(String text, HashMap headers, boolean success) {
    super(headers, success);
    this.text = text;
  }

  public TextResponse() {
    super(null, false);
    this.text = null;
  }
}
