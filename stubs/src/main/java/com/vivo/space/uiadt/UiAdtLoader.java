package com.vivo.space.uiadt;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the maker's developer toolkit loader (com.vivo.space.uiadt.UiAdtLoader), through
 * which a toolkit app on the phone turns the app's debug switches (logs, debug mode, test pushes,
 * web night filter) on and off. No toolkit app is on this machine: init keeps the handler that
 * would apply the switches, and no switch arrives.
 */
public final class UiAdtLoader {
    public interface CallBack {
        void onCallBack(String method, String switchName, Bundle extra);
    }

    private static final UiAdtLoader INSTANCE = new UiAdtLoader();

    private CallBack callBack;

    private UiAdtLoader() {
    }

    public static UiAdtLoader getInstance() {
        return INSTANCE;
    }

    public void init(Context context, CallBack callBack) {
        this.callBack = callBack;
    }
}
