package com.vivo.tipshelper.callback;

/** Told the request parameters and the app information once they are gathered. */
public interface OnResponseListener {
    void onResponse(String params, String appInfo);
}
