/*
 * Base of all request results, holding the flattened response headers and a success flag.
 */
package app.network.request;

import java.util.HashMap;

public abstract class BaseResponse {
  public final HashMap headers;
  public final boolean success;

  public BaseResponse(HashMap headers,
                      boolean success) {
    this.headers = headers;
    this.success = success;
  }

}
