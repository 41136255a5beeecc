/*
 * Holds one DNS lookup entry as JSON, seeded with placeholders. CaptureRequestInfo reads and
 * writes the package-visible data field directly when it numbers the entry and appends it to its
 * list.
 */
package app.capture;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

public final class CaptureDnsInfo {
    /**
     * Package-private and filled before the constructor body runs, so the placeholders below go
     * into an object that already exists.
     */
    JSONObject data = new JSONObject();

    public CaptureDnsInfo() {
        try {
            this.data.put("dns_phase", "");
            this.data.put("dns_status", Boolean.valueOf(false));
            this.data.put("dns_host", "");
            this.data.put("main_domain", Boolean.valueOf(false));
            this.data.put("dns_cost", -1L);
            this.data.put("error_info", "");
            this.data.put("dns_result_ip", "");
            this.data.put("http_dns_scheme", "");
            this.data.put("http_dns_status_code", -1);
            this.data.put("http_dns_response_code", -1);
            this.data.put("http_dns_server_ip", "");
            // Stays -1 until CaptureRequestInfo.addDnsInfo sets its position in the list.
            this.data.put("dns_order", -1);
        } catch (JSONException e) {
            VLog.e("CaptureDnsInfoManager", e.toString());
        }
    }
}
