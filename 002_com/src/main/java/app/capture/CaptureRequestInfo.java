/*
 * Builds the JSON for one request attempt, which CaptureData's builder appends to its
 * "requests_info". It owns a route object and a current DNS entry. addDnsInfo numbers the DNS
 * entry and adds it to a pending list, and resetDnsInfo starts a fresh entry for the next lookup.
 * putDnsInfo and putRouteInfo store those objects themselves in data, so later changes to them
 * still show. Most setters skip null, empty, zero or negative input and keep the placeholder.
 */
package app.capture;

import android.text.TextUtils;

import fenlalin.FenlaLinReportHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CaptureRequestInfo {
    private JSONObject data;
    /**
     * Created in the constructor; its JSON reaches data only through putRouteInfo.
     */
    private CaptureRouteInfo routeInfo;
    /**
     * Entries added by addDnsInfo; written to "dns_info" only by putDnsInfo.
     */
    private JSONArray dnsInfos;
    /**
     * The DNS entry currently being filled; replaced by resetDnsInfo.
     */
    private CaptureDnsInfo dnsInfo;

    public CaptureRequestInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("http_response_code", -1);
            json.put("range_request_header", "");
            json.put("content_length", -1L);
            json.put("request_url", "");
            json.put("server_ip", "");
            json.put("protocol_name", "");
            json.put("tcp_connect_time", -1L);
            json.put("ssl_connect_time", -1L);
            json.put("connection_id", -1);
            json.put("connection_create_time", -1L);
            json.put("connection_idle_time", -1L);
            json.put("h2_connection_concurrent_stream_count", -1);
            json.put("h2_connection_unacknowledged_bytes_read", -1L);
            json.put("h2_connection_bytes_write_in_left_window", -1L);
            json.put("h2_stream_id", "");
            json.put("h2_stream_unacknowledged_bytes_read", -1L);
            json.put("h2_stream_bytes_write_in_left_window", -1L);
            json.put("receive_response_time", -1L);
            json.put("request_consume_time", -1L);
            json.put("network_route_info", new JSONObject());
            json.put("exception_info", "");
            json.put("dns_type", -1);
            json.put("dns_info", new JSONArray());
        } catch (JSONException e) {
            FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
        }
        this.data = json;
        this.dnsInfos = new JSONArray();
        this.routeInfo = new CaptureRouteInfo();
        this.dnsInfo = new CaptureDnsInfo();
    }

    /**
     * Stores the list itself, so entries added later still appear; an empty list leaves the
     * placeholder array in place.
     */
    public final void putDnsInfo() {
        JSONArray array = this.dnsInfos;
        if (array.length() > 0) {
            try {
                this.data.put("dns_info", array);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    /**
     * Appends the current entry object, not a copy. Without resetDnsInfo between calls, the same
     * object is appended again and its dns_order is overwritten.
     */
    public final void addDnsInfo() {
        JSONArray array = this.dnsInfos;
        if (this.dnsInfo != null && this.dnsInfo.data != null) {
            // dns_order is the 1-based position of this entry in the list
            try {
                // Example: with an empty list the entry gets 1; after two appends the next gets 3.
                // Appending one object twice without a reset gives both slots the later number, 2.
                this.dnsInfo.data.put("dns_order", array.length() + 1);
            } catch (JSONException e) {
                // If the number cannot be written, the entry is still appended with dns_order -1.
                e.printStackTrace();
            }
            array.put(this.dnsInfo.data);
        }
    }

    /**
     * Replaces the empty placeholder object with the route object itself, so setters called on the
     * route later still show in data.
     */
    public final void putRouteInfo() {
        if (this.routeInfo != null && this.routeInfo.getData() != null) {
            try {
                this.data.put("network_route_info", this.routeInfo.getData());
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    public final void setConnectionCreateTime(long j) {
        if (j > 0) {
            try {
                this.data.put("connection_create_time", j);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    public final void setConnectionId(int i) {
        if (i > 0) {
            try {
                this.data.put("connection_id", i);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    public final void setConnectionIdleTime(long j) {
        if (j > 0) {
            try {
                this.data.put("connection_idle_time", j);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    /**
     * Unlike the other numeric setters this has no guard, so 0 or -1 is stored as given.
     */
    public final void setContentLength(long j) {
        try {
            this.data.put("content_length", j);
        } catch (JSONException e) {
            FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
        }
    }

    public final void setExceptionInfo(String str) {
        if (str != null) {
            try {
                this.data.put("exception_info", str);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    public final CaptureDnsInfo getDnsInfo() {
        return this.dnsInfo;
    }

    /**
     * Package-private so that CaptureData's builder can append this JSON; it returns the live
     * object.
     */
    final JSONObject getData() {
        return this.data;
    }

    public final CaptureRouteInfo getRouteInfo() {
        return this.routeInfo;
    }

    /**
     * http_dns_provider, dns_from_cache and optimal_routing_model_flag have no placeholders; each
     * key appears only after its setter runs.
     */
    public final void setHttpDnsProvider(int i) {
        try {
            this.data.put("http_dns_provider", i);
        } catch (JSONException e) {
            FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
        }
    }

    public final void setHttpResponseCode(int i) {
        // Only codes above 100 are stored: 100 is ignored and -1 stays, while 101 or 200 replaces
        // it.
        if (i > 100) {
            try {
                this.data.put("http_response_code", i);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    public final void setDnsFromCache(boolean fromCache) {
        try {
            this.data.put("dns_from_cache", fromCache);
        } catch (JSONException e) {
            FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
        }
    }

    /**
     * A null argument removes the key under org.json's put rules rather than storing a value.
     */
    public final void setOptimalRoutingModelFlag(String str) {
        try {
            this.data.put("optimal_routing_model_flag", str);
        } catch (JSONException e) {
            FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
        }
    }

    public final void setProtocolName(String str) {
        if (str != null) {
            try {
                this.data.put("protocol_name", str);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    public final void setRangeRequestHeader(String str) {
        // Both null and "" are rejected, so the placeholder "" stays.
        if (!TextUtils.isEmpty(str)) {
            try {
                this.data.put("range_request_header", str);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    public final void setRequestConsumeTime(long j) {
        if (j > 0) {
            try {
                this.data.put("request_consume_time", j);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    public final void setRequestUrl(String str) {
        if (str != null) {
            try {
                this.data.put("request_url", str);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    /**
     * The previous entry keeps whatever position it was given if it was already appended.
     */
    public final void resetDnsInfo() {
        this.dnsInfo = new CaptureDnsInfo();
    }

    public final void setReceiveResponseTime(long j) {
        if (j > 0) {
            try {
                this.data.put("receive_response_time", j);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    public final void setServerIp(String str) {
        if (str != null) {
            try {
                this.data.put("server_ip", str);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    public final void setDnsType(int i) {
        // 0 is accepted here, unlike the strictly positive time setters; negative values leave -1.
        if (i >= 0) {
            try {
                this.data.put("dns_type", i);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    public final void setSslConnectTime(long j) {
        if (j > 0) {
            try {
                this.data.put("ssl_connect_time", j);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }

    public final void setTcpConnectTime(long j) {
        if (j > 0) {
            try {
                this.data.put("tcp_connect_time", j);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureRequestInfoManager", e.toString());
            }
        }
    }
}
