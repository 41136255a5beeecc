/*
 * Holds one static header map whose single entry allows cross-origin access from any origin.
 */
package app.web.resource;

import java.util.HashMap;

public final class CorsHeaders {
    public static final HashMap<String, String> corsHeaders = new HashMap<String, String>();
    static {
        corsHeaders.put("Access-Control-Allow-Origin", "*");
    }
}
