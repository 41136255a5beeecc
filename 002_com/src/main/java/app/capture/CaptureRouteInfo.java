/*
 * Holds the route part of a request attempt as JSON with placeholder values. CaptureRequestInfo
 * copies it into its "network_route_info" key through putRouteInfo and the package-private
 * getData.
 */
package app.capture;

import fenlalin.FenlaLinReportHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class CaptureRouteInfo {
    private JSONObject data = new JSONObject();

    public CaptureRouteInfo() {
        try {
            this.data.put("domain", "");
            this.data.put("dns_resolve_time", -1L);
            this.data.put("server_ip_address_list", "");
            this.data.put("port", -1);
        } catch (JSONException e) {
            FenlaLinReportHelper.logError("CaptureRouteInfoManager", e.toString());
        }
    }

    /**
     * Only a positive resolve time replaces the -1 placeholder.
     */
    public final void setDnsResolveTime(long j) {
        if (j > 0) {
            try {
                this.data.put("dns_resolve_time", j);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRouteInfoManager", e.toString());
            }
        }
    }

    public final void setDomain(String str) {
        if (str != null) {
            try {
                this.data.put("domain", str);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRouteInfoManager", e.toString());
            }
        }
    }

    final JSONObject getData() {
        return this.data;
    }

    /**
     * Port 0 or a negative value is ignored, leaving -1.
     */
    public final void setPort(int i) {
        if (i > 0) {
            try {
                this.data.put("port", i);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRouteInfoManager", e.toString());
            }
        }
    }

    public final void setServerIpAddressList(String[] ips) {
        // A null or empty array leaves the placeholder "".
        if (ips != null && ips.length > 0) {
            // each address is followed by a comma, including the last one
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : ips) {
                stringBuilder.append(str);
                stringBuilder.append(",");
            }
            try {
                this.data.put("server_ip_address_list", stringBuilder.toString());
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRouteInfoManager", e.toString());
            }
        }
    }
}
