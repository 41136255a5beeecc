/*
 * Holds a server reply's numeric code, untyped data payload and message.
 */
package com.vivo.live.baselibrary.livebase.fetch;

import androidx.annotation.Keep;

@Keep
public class FetchServerResponse {
    public int code;
    public Object data;
    public String msg;
}
