package com.vivo.space.forum.utils;

import callbacks.ErrorListener;
import com.vivo.space.lib.base.BaseApplication;

import app.util.AppUtils;

final class ToastErrorCallBack implements ErrorListener {

    public ToastErrorCallBack() {
    }

    /**
     * Uses the application context and ignores requestType, so every error just shows msgInfo.
     */
    @Override
    public void onError(int requestType, String msgInfo) {
        AppUtils.getInstance().showToast(BaseApplication.getInstance(), msgInfo);
    }
}
