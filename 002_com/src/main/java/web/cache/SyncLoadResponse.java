/*
 * Synchronized holder for one response body that one thread produces and another consumes. store
 * records the body, headers and time and marks the holder ready. takeResponse hands the body over
 * once, and reset closes any body that was never taken. Every method locks the instance, so these
 * steps never interleave.
 */
package web.cache;

import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.Map;

import app.util3.H5Logger;

import pelvazo.RenreNiaConfig;

public final class SyncLoadResponse {

    private ResponseBody response=null;
    private long timestamp=0;
    private boolean ready=false;
    private HashMap headers;


    public final synchronized void markReady() {
        this.ready=true;
    }

    public final synchronized Map<String, String> getHeaders() {
        HashMap hashMap = this.headers;
        if (hashMap != null && !hashMap.containsKey("Access-Control-Allow-Origin")) {
            this.headers.put("Access-Control-Allow-Origin", "*");
        }
        return this.headers;
    }

    /**
     * Ownership moves to the caller, who must close the body; a second call returns null.
     */
    public final synchronized ResponseBody takeResponse() {
        ResponseBody response = this.response;
        this.response=null;
        return response;
    }

    public final synchronized boolean isReady() {
        return this.ready;
    }

    public final synchronized boolean isFresh() {
        // True within 5000 ms either side of the store time: stored at t and checked at t+4000
        // gives true, and at t+6000 gives false.
        return Math.abs(this.timestamp - System.currentTimeMillis()) <= 5000;
    }

    public final synchronized void reset() {
        this.headers=null;
        if (this.response != null) {
            this.response.close();
        }
        this.response=null;
        this.timestamp=0;
        // After a reset, ready is true with no body and a zero timestamp, so isFresh then reports
        // false.
        this.ready=true;
        if(RenreNiaConfig.getInstance().isAvailable()){
            H5Logger.logDebug("SyncLoadResponseBean", " \u5e76\u884c\u52a0\u901f \u7f13\u5b58\u6570\u636e\u91cd\u7f6e\u56de\u6536");
        }
    }

    public final synchronized void store(ResponseBody response, HashMap hashMap) {
        this.timestamp=System.currentTimeMillis();
        this.headers=hashMap;
        // A different earlier body is closed before it is replaced; storing the same body again
        // keeps it open.
        if (this.response != null && this.response != response) {
            this.response.close();
        }
        this.response=response;
        this.ready=true;
    }

}
