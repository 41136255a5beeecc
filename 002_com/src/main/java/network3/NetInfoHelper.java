/*
 * Keeps the client IP, location and operator name reported by a remote location service, together
 * with an identifier for the current network. init asks for the location once and registers the
 * singleton with NetworkChangeMonitor. Each network change or reset clears those values and
 * ResourceCache. It also sets the shared initialized flag, which allows the next requestLocation
 * call to send a new request. The request is asynchronous, so the values stay empty until its
 * response arrives, and a failed call empties them again.
 */
package network3;

import android.content.Context;
import android.text.TextUtils;

import net.rentarex.HttpConfig;
import com.vivo.tipshelper.util.AddressUtils;

import app.cache3.ResourceCache;
import fenlalin.FenlaLinReportHelper;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetInfoHelper implements NetEnvListener {
    /**
     * Static, so these values are shared by every instance and are written from the OkHttp
     * callback thread.
     */
    private static String clientIP = "";
    /**
     * Works as a one-shot permit: requestLocation sends only while it is true and clears it, and
     * init, onReset and onNetworkChanged set it again.
     */
    private static boolean initialized;
    private static String location = "";
    private static String operatorName = "";
    private boolean started = false;
    private HttpConfig httpClient;
    private Context context;
    private String packageName = "";
    private int netType = -1;
    /**
     * -1 means the SSID hash has not yet been computed for the current network; each change or
     * reset puts it back.
     */
    private int wifiHash = -1;

    static void handleLocationResponse(NetInfoHelper helper, okhttp3.Response response) {
        try {
            if (response.body() != null) {
                JSONObject rootJson = new JSONObject(response.body().string());
                // Only a code of 0 is used. A parse error or a missing data object leaves the
                // current values as they are.
                if (AddressUtils.getJsonInt("code", rootJson) == 0) {
                    JSONObject dataObj = null;
                    try {
                        if (!TextUtils.isEmpty("data") && !rootJson.isNull("data")) {
                            dataObj = rootJson.getJSONObject("data");
                        }
                    } catch (JSONException e) {
                    }
                    if (dataObj != null) {
                        clientIP = AddressUtils.getJsonString("clientIP", dataObj);
                        location = AddressUtils.getJsonString("location", dataObj);
                        operatorName = AddressUtils.getJsonString("", dataObj);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static String getClientIP() {
        return clientIP;
    }

    public static NetInfoHelper getInstance() {
        return InstanceHolder.instance;
    }

    public static String getLocation() {
        return location;
    }

    public static JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("operatorName", operatorName);
            json.put("location", location);
            json.put("clientIP", clientIP);
        } catch (JSONException e) {
            FenlaLinReportHelper.logError("NetEnvironmentParamsManager", e.toString());
        }
        return json;
    }

    public static String getOperatorName() {
        return operatorName;
    }

    /**
     * True only while all three values are empty, for instance before the first response or after
     * a reset.
     */
    public static boolean isEmpty() {
        return TextUtils.isEmpty(clientIP) && TextUtils.isEmpty(location) && TextUtils.isEmpty(operatorName);
    }

    @Override
    public final void onReset() {
        // Unlike onNetworkChanged, this leaves netType unchanged, so after a reset netType still
        // holds the last connected type.
        ResourceCache.clearCaches();
        this.wifiHash = -1;
        initialized = true;
        clientIP = "";
        location = "";
        operatorName = "";
    }

    @Override
    public final void onNetworkChanged(int type) {
        this.netType = type;
        ResourceCache.clearCaches();
        this.wifiHash = -1;
        initialized = true;
        clientIP = "";
        location = "";
        operatorName = "";
    }

    /**
     * On Wi-Fi with an enabled client and a context, the SSID hash is computed once and reused
     * until a change or reset clears wifiHash; otherwise the raw type is returned. Example:
     * netType 1 returns 1. A failed SSID lookup hashes "unknown-wifi" instead.
     */
    public final synchronized int getNetworkId() {
        if (this.netType == 2) {
            HttpConfig client = this.httpClient;
            if (!(client == null || !client.isEnabled() || this.context == null)) {
                // On Wi-Fi the network is identified by the hash of its SSID
                if (this.wifiHash == -1) {
                    this.wifiHash = NetworkTypeHelper.getWifiSsid(this.context).hashCode();
                }
                return this.wifiHash;
            }
        }
        return this.netType;
    }

    /**
     * The fields are replaced on every call, but the location request and listener registration
     * happen only on the first call. setContext runs before addListener because addListener
     * registers the receiver on that context.
     */
    public final void init(Context ctx, HttpConfig client) {
        this.packageName = ctx == null ? "" : ctx.getPackageName();
        this.httpClient = client;
        this.context = ctx;
        if (!this.started) {
            initialized = true;
            requestLocation();
            NetworkChangeMonitor.getInstance().setContext(ctx);
            NetworkChangeMonitor.getInstance().addListener(this);
            this.started = true;
        }
    }

    public final boolean isWifi() {
        return this.netType == 2;
    }

    public final void requestLocation() {
        HttpConfig client = this.httpClient;
        // All conditions must hold. If the client is missing or disabled the flag stays set, so a
        // later call can still send.
        if (client != null && client.isEnabled() && this.packageName != null && initialized) {
            // Cleared before sending, so further calls send nothing until a reset or network
            // change sets it again.
            initialized = false;
            JSONObject params = new JSONObject();
            try {
                params.put("source", 1);
                params.put("strAppPackage", this.packageName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Example body: {"source":1,"strAppPackage":"com.x"}.
            okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json; charset=utf-8"), params.toString());
            okhttp3.OkHttpClient clientFinal = HttpClientProvider.getClient();
            okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();
            reqBuilder.url("https://location-api.example/location.do");
            reqBuilder.method("POST", body);
            // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks write the
            // static values away from the calling thread.
            clientFinal.newCall(reqBuilder.build()).enqueue(new okhttp3.Callback() {
                @Override
                public final void onFailure(okhttp3.Call call, IOException e) {
                    NetInfoHelper.clientIP = "";
                    NetInfoHelper.location = "";
                    NetInfoHelper.operatorName = "";
                }

                @Override
                public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
                    NetInfoHelper.handleLocationResponse(NetInfoHelper.this, response);
                }
            });
        }
    }

    /**
     * The network type of the last change event: 0 none, 1 mobile, 2 Wi-Fi, -1 before any event.
     */
    public final int getNetType() {
        return this.netType;
    }

    /**
     * The id of the current network, as getNetworkId gives it.
     */
    public final int getNetworkType() {
        return getNetworkId();
    }

    /**
     * True for any netType above 0. Since a reset keeps netType, this stays true after a reset
     * that follows a connected network; -1 before any event counts as unavailable.
     */
    public final boolean isNetworkAvailable() {
        return this.netType > 0;
    }

    /**
     * The decimal string of getNetworkId, for example "1" on mobile or the SSID hash on Wi-Fi.
     */
    public final String getNetworkIdPrefix() {
        return String.valueOf(getNetworkId());
    }

    /**
     * The operator the location service named for this network.
     */
    public static String getNetworkIdSuffix() {
        return operatorName;
    }

    /**
     * True after a reset or a network change, until the location is asked for again.
     */
    public static boolean isRefreshNeeded() {
        return initialized;
    }

    /**
     * Reads the same flag as isRefreshNeeded.
     */
    public static boolean isStale() {
        return initialized;
    }

    /**
     * Sends only while the flag is set, so between a sent request and the next change or reset
     * this does nothing.
     */
    public final void refresh() {
        requestLocation();
    }

    public static String getClientIp() {
        return clientIP;
    }

    public static JSONObject getNetInfo() {
        return toJson();
    }

    /**
     * The instance is created when getInstance is first called, and class initialization makes
     * that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final NetInfoHelper instance = new NetInfoHelper();
    }
}
