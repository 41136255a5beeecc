package net;

import android.content.Context;

import java.util.HashMap;

import app.obveto.NetRequestUtils;

/**
 * The parameters every request of the service pages carries (device, app and account), and the
 * URL built with them.
 */
public final class CtsRequestParams {

    private CtsRequestParams() {
    }

    public static HashMap<String, String> create(Context context) {
        return NetRequestUtils.getCommonParams(context);
    }

    public static HashMap<String, String> buildCommonParams(Context context) {
        return NetRequestUtils.getCommonParams(context);
    }

    public static HashMap<String, String> getCommonParams(Context context) {
        return NetRequestUtils.getCommonParams(context);
    }

    /**
     * url with params added as its query.
     */
    public static String appendParams(String url, HashMap<String, String> params) {
        return NetRequestUtils.buildUrlWithParams(url, params);
    }
}
