package app.milerex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import http.BaseRequest.ResultListener;
import http.HttpPostClient;
import http.JsonResponseParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import point.sdk.DeviceUtils;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;
import point.sdk.SystemPropertiesUtils;

/**
 * Runnable task implementation runs on {@link point.sdk.TaskExecutor}.
 */
final class DeviceInfoTask extends SafeRunnable2 {

    /** The outer instance for the current task. */
    final SecureDataLoader loader;

    /** The request parameters to be posted to server. */
    final ConcurrentHashMap params;

    /** The real transportation of the current task. */
    final HttpPostClient request;

    /** The requested URL. */
    final String url;

    /** The response listener. */
    final ResultListener listener;

    /** To parse the response data. */
    final JsonResponseParser parser;

    /**
     * <p>Creates a task instance with input parameters.</p>
     *
     * @param loader
     *     The outer loader instance.
     * @param params
     *     The request parameters.
     * @param request
     *     The HTTP request instance.
     * @param url
     *     Target URL.
     * @param listener
     *     The result listener.
     * @param parser
     *     To parse the response data.
     */
    DeviceInfoTask(final SecureDataLoader loader,
                   final ConcurrentHashMap params,
                   final HttpPostClient request,
                   final String url,
                   final ResultListener listener,
                   final JsonResponseParser parser) {
        this.loader = loader;
        this.params = params;
        this.request = request;
        this.url = url;
        this.listener = listener;
        this.parser = parser;
    }

    /** {@inheritDoc} */
    @Override
    public final void execute() {

        final Context context = loader.context;

        // The task writes straight into the caller's params map; headers is the same object, not a
        // copy.
        final Map<String, Object> headers = this.params;

        DeviceUtils.initImei();

        // get device model, prefixed with the brand name when it is missing:
        String model = SystemPropertiesUtils.getProperty("ro.vivo.internet.name", "unknown");
        // Model order: the first property, then the second, then Build.MODEL. A property value
        // gets the "acme " prefix unless it already contains "acme" in any case, so "X100" becomes
        // "acme X100". Build.MODEL is used as is.
        if (!TextUtils.isEmpty(model) && !"unknown".equals(model)) {
            if (!model.toLowerCase().contains("acme")) {
                model = "acme ".concat(model);
            }
        } else {
            model = SystemPropertiesUtils.getProperty("ro.vivo.market.name", "unknown");
            if ("unknown".equals(model) || TextUtils.isEmpty(model)) {
                model = Build.MODEL;
            } else if (!model.toLowerCase().contains("acme")) {
                model = "acme ".concat(model);
            }
        }

        // These keys are always posted with empty values; the init calls before them don't change
        // what is put.
        headers.put("imei", "");

        // The oaid and vaid keys exist only above API 28. On 28 and below they are absent, not
        // empty.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            DeviceUtils.initOaid();
            headers.put("oaid", "");
            DeviceUtils.initVaid();
            headers.put("vaid", "");
        }

        long versionCode;
        try {
            final PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode needs API 28; below that the int field is used. Any failure posts
            // "0".
            versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
        } catch (final Throwable e) {
            LogUtils.errorWithException("SystemPropertiesUtils", "getVersionCode failed", e);
            versionCode = 0L;
        }
        headers.put("appVersion", String.valueOf(versionCode));

        String versionName;
        try {
            versionName = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (final Throwable e) {
            LogUtils.errorWithException("SystemPropertiesUtils", "getVersionName failed", e);
            // A failure posts an empty name rather than leaving the key out.
            versionName = "";
        }
        headers.put("appVersionName", versionName);

        headers.put("sdkVerName", "1.3.6.0");
        headers.put("sdkVerCode", String.valueOf(1360));

        // Carries the API level as a number string, such as "29"; the release string goes under
        // "av".
        headers.put("adrVerName", String.valueOf(Build.VERSION.SDK_INT));
        headers.put("av", Build.VERSION.RELEASE);

        DeviceUtils.initEmmcId();
        headers.put("e", "");
        headers.put("model", model);

        final RequestAttempt attempt = new RequestAttempt(this);
        boolean result = false;
        // At most two posts, stopping at the first success. res starts true and is read right
        // after post returns, so only a failure the callback records before then leads to a retry.
        for (int i = 0; (i < 2) && (!result); i++) {
            final boolean retry = i == 1;
            try {
                final boolean[] res = new boolean[] { true };
                attempt.task.request.post(new RequestCallback(attempt, res, retry));
                result = res[0];

                if (!result && (i < 1)) {
                    LogUtils.warn("NetDataLoader", "network request failed. retry immediately");
                }
            } catch (final Throwable t) {
                // A throw leaves result unchanged, so a throw on the first pass still gets the
                // second.
                LogUtils.errorWithException("NetDataLoader", "requestWithRetry: throwable caught", t);
            }
        }
    }

    /**
     * Attempts to send a network request. This includes the initial attempt and the retry after failed.
     */
    final class RequestAttempt {

        /** The outer task. To access the task instance which contains parameters to send the request. */
        final DeviceInfoTask task;

        /**
         * <p>Creates a network request attempt with the outer task instance.</p>
         *
         * @param task
         *     The outer task instance.
         */
        RequestAttempt(final DeviceInfoTask task) {
            this.task = task;
        }
    }
}
