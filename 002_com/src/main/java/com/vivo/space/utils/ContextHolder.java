package com.vivo.space.utils;

import android.content.Context;

import com.vivo.space.lib.base.BaseApplication;

/** The application's context for the older screens: the running BaseApplication. */
public final class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return BaseApplication.getApplication();
    }
}
