/*
 * Builds one JSON record for a captured network request. Every key starts with a placeholder ("",
 * -1 or false), and later calls only overwrite those placeholders. The builder keeps a current
 * CaptureRequestInfo, and addRequestInfo appends its JSON to a pending array. resetRequestInfo
 * then starts the next attempt, and putRequestsInfo copies the array into "requests_info", so one
 * record can hold several attempts. Setters leave the placeholder when a value fails their guard.
 * A JSONException from any put is logged rather than thrown, so a half-filled record is still
 * produced.
 */
package app.capture;

import android.content.Context;

import com.vivo.network.okhttp3.w_2;
import com.vivo.space.forum.normalentity.DeviceInfoUtils;

import app.dns.HttpDnsConfig2;
import fenlalin.FenlaLinReportHelper;
import network3.NetInfoHelper;
import network3.NetworkTypeHelper;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the finished record; it can only be made through CaptureDataBuilder, since the constructor
 * is package-private.
 */
public final class CaptureData {
    private JSONObject data;

    /**
     * Shares the builder's JSONObject rather than copying it, so builder calls made after build
     * still change getData's result.
     */
    CaptureData(CaptureDataBuilder captureDataBuilder) {
        this.data = captureDataBuilder.data;
    }

    public final JSONObject getData() {
        return this.data;
    }

    public static final class CaptureDataBuilder {
        /**
         * The record being filled; build hands this same object to CaptureData.
         */
        private JSONObject data;
        /**
         * The attempt currently being filled; replaced by resetRequestInfo and null-checked before
         * use.
         */
        private CaptureRequestInfo requestInfo;
        /**
         * Attempts collected by addRequestInfo; written into data only by putRequestsInfo.
         */
        private JSONArray requestsInfo;
        private w_2 request;

        /**
         * request must not be null: isEnabled is called on it straight away, even though
         * fillNetworkInfo still checks it for null.
         */
        public CaptureDataBuilder(w_2 request) {
            this.requestInfo = new CaptureRequestInfo();
            this.request = request;
            boolean logLocation = request.isEnabled();
            JSONObject json = new JSONObject();
            try {
                json.put("request_id", "");
                json.put("use_cronet", Boolean.valueOf(false));
                json.put("cancel_flag", Boolean.valueOf(false));
                json.put("decompression_algorithm", "");
                // -1 marks a time or size that was never set; the positive-only setters never
                // write -1 over it.
                json.put("request_start_time", -1L);
                json.put("request_end_time", -1L);
                json.put("download_size", -1L);
                json.put("download_time", -1L);
                json.put("download_read_time", -1L);
                json.put("download_exception", "");
                json.put("network_type", "");
                json.put("network_available", -1);
                json.put("local_dns_address", "");
                json.put("operator_name", "");
                json.put("connect_prediction_info", "");
                // location and client_ip exist only when request.isEnabled() is true, and fillNetworkInfo
                // checks the same call before filling them.
                if (logLocation) {
                    json.put("location", "");
                    json.put("client_ip", "");
                }
                json.put("proxy_type", "");
                json.put("read_complete_time_stamp", -1L);
                // Stays an empty array unless putRequestsInfo later finds at least one collected
                // attempt.
                json.put("requests_info", new JSONArray());
                json.put("exception_info", "");
                json.put("app_package_name", "");
                json.put("app_package_version", -1);
                json.put("model_name", "");
                json.put("bbk_model_name", "");
                json.put("network_sdk_version", -1);
            } catch (JSONException e) {
                FenlaLinReportHelper.logInfo("CaptureDataManager", e.toString());
            }
            this.data = json;
            this.requestsInfo = new JSONArray();
        }

        /**
         * Stores the builder's own array, so attempts added after this call still appear in the
         * record; when nothing was added, the empty placeholder array is kept.
         */
        public final void putRequestsInfo() {
            JSONArray array = this.requestsInfo;
            if (array.length() > 0) {
                try {
                    this.data.put("requests_info", array);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logError("CaptureDataManager", e.toString());
                }
            }
        }

        public final CaptureData build() {
            return new CaptureData(this);
        }

        public final void setCancelFlag(boolean cancelFlag) {
            try {
                this.data.put("cancel_flag", cancelFlag);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureDataManager", e.toString());
            }
        }

        /**
         * Appends the current attempt's JSON object itself; call resetRequestInfo afterwards, or a
         * second call appends the same object again and both entries show the later values.
         */
        public final void addRequestInfo() {
            if (this.requestInfo != null && this.requestInfo.getData() != null) {
                this.requestsInfo.put(this.requestInfo.getData());
            }
        }

        /**
         * Operator, client IP and location are filled only for a non-null request whose isEnabled
         * is true. A null from any getter leaves that key at "".
         */
        public final void fillNetworkInfo() {
            String str;
            JSONObject json = this.data;
            if (this.request != null && this.request.isEnabled()) {
                // Refreshing first lets the three getters below read current values rather than
                // stale ones.
                if (NetInfoHelper.isRefreshNeeded()) {
                    NetInfoHelper.getInstance().refresh();
                }
                str = NetInfoHelper.getOperatorName();
                if (str != null) {
                    try {
                        json.put("operator_name", str);
                    } catch (JSONException e) {
                        FenlaLinReportHelper.logInfo("CaptureDataManager", e.toString());
                    }
                }
                str = NetInfoHelper.getClientIp();
                if (str != null) {
                    try {
                        json.put("client_ip", str);
                    } catch (JSONException e) {
                        FenlaLinReportHelper.logInfo("CaptureDataManager", e.toString());
                    }
                }
                str = NetInfoHelper.getLocation();
                if (str != null) {
                    try {
                        json.put("location", str);
                    } catch (JSONException e) {
                        FenlaLinReportHelper.logInfo("CaptureDataManager", e.toString());
                    }
                }
            }
            // Runs whether or not the request is enabled and always writes an empty string here.
            try {
                json.put("local_dns_address", "");
            } catch (JSONException e) {
                FenlaLinReportHelper.logInfo("CaptureDataManager", e.toString());
            }
        }

        public final void setDecompressionAlgorithm(String str) {
            try {
                this.data.put("decompression_algorithm", str);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureDataManager", e.toString());
            }
        }

        /**
         * Each call writes a new random request_id, so calling it twice replaces the first id. The
         * local uuid variable is reused for every string value read below. The uid key has no
         * placeholder and appears only when getUid returns non-null.
         */
        public final void fillRequestBaseInfo(Context context) {
            String uuid = UUID.randomUUID().toString();
            JSONObject json = this.data;
            if (uuid != null) {
                try {
                    json.put("request_id", uuid);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logInfo("CaptureDataManager", e.toString());
                }
            }
            uuid = HttpDnsConfig2.getInstance().getUid();
            if (uuid != null) {
                try {
                    json.put("uid", uuid);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logError("CaptureDataManager", e.toString());
                }
            }
            // With a null context, network_type, app_package_name and app_package_version keep
            // their placeholders.
            if (context != null) {
                uuid = NetworkTypeHelper.getNetworkType(context);
                try {
                    json.put("network_type", uuid);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logInfo("CaptureDataManager", e.toString());
                }
                uuid = context.getPackageName();
                if (uuid != null) {
                    try {
                        json.put("app_package_name", uuid);
                    } catch (JSONException e) {
                        FenlaLinReportHelper.logError("CaptureDataManager", e.toString());
                    }
                }
                int versionCode = DeviceInfoUtils.getVersionCode(context);
                // A negative version code is skipped and leaves -1; zero is stored.
                if (versionCode >= 0) {
                    try {
                        json.put("app_package_version", versionCode);
                    } catch (JSONException e) {
                        FenlaLinReportHelper.logError("CaptureDataManager", e.toString());
                    }
                }
            }
            uuid = DeviceInfoUtils.getProductName();
            if (uuid != null) {
                try {
                    json.put("model_name", uuid);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logError("CaptureDataManager", e.toString());
                }
            }
            uuid = DeviceInfoUtils.getModel();
            if (uuid != null) {
                try {
                    json.put("bbk_model_name", uuid);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logError("CaptureDataManager", e.toString());
                }
            }
            try {
                // Overwrites the placeholder with a fixed string value on every call.
                json.put("network_sdk_version", "40345");
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureDataManager", e.toString());
            }
        }

        /**
         * dns_strategy has no placeholder, so the key is absent until a value of zero or more is
         * passed; -1 is ignored.
         */
        public final void setDnsStrategy(int i) {
            if (i >= 0) {
                try {
                    this.data.put("dns_strategy", i);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logError("CaptureDataManager", e.toString());
                }
            }
        }

        public final void setExceptionInfo(String str) {
            if (str != null) {
                try {
                    this.data.put("exception_info", str);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logError("CaptureDataManager", e.toString());
                }
            }
        }

        /**
         * Returns null when there is no current attempt; otherwise it returns the same object that
         * addRequestInfo would append.
         */
        public final JSONObject getRequestInfoJson() {
            if (this.requestInfo == null || this.requestInfo.getData() == null) {
                return null;
            }
            return this.requestInfo.getData();
        }

        public final CaptureRequestInfo getRequestInfo() {
            return this.requestInfo;
        }

        public final void setUseCronet(boolean useCronet) {
            try {
                this.data.put("use_cronet", useCronet);
            } catch (JSONException e) {
                FenlaLinReportHelper.logInfo("CaptureDataManager", e.toString());
            }
        }

        public final void setProxyType(String str) {
            if (str != null) {
                try {
                    this.data.put("proxy_type", str);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logError("CaptureDataManager", e.toString());
                }
            }
        }

        /**
         * Only positive values are stored; 0 or a negative value leaves the -1 placeholder.
         */
        public final void setReadCompleteTimeStamp(long j) {
            if (j > 0) {
                try {
                    this.data.put("read_complete_time_stamp", j);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logInfo("CaptureDataManager", e.toString());
                }
            }
        }

        public final void setRequestStartTime(long j) {
            if (j > 0) {
                try {
                    this.data.put("request_start_time", j);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logInfo("CaptureDataManager", e.toString());
                }
            }
        }

        /**
         * Attempts already appended by addRequestInfo stay in the pending array; only later
         * setters go to the new object.
         */
        public final void resetRequestInfo() {
            this.requestInfo = new CaptureRequestInfo();
        }

        /**
         * There is no null check here; with org.json, putting null removes the key, so a null
         * argument deletes connect_prediction_info rather than blanking it.
         */
        public final void setConnectPredictionInfo(String str) {
            try {
                this.data.put("connect_prediction_info", str);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureDataManager", e.toString());
            }
        }
    }
}
