package com.vivo.space.forum.utils;

import android.content.Context;

import app.header.HeaderValue;
import app.screen.ScreenSizeUtil;

public final class AppendingHeaderValue extends HeaderValue {
    private final Context context;

    public AppendingHeaderValue(String strApp, Context context) {
        super(strApp);
        this.context = context;
    }

    @Override
    public String getValue() {
        // Computed on every read, so the appended screen type follows the current screen.
        return super.getValue() + ScreenSizeUtil.getScreenType(context);
    }
}
