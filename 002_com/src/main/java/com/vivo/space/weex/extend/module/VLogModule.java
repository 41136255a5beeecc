package com.vivo.space.weex.extend.module;

import com.amap.api.col._2sl.y4_2;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class VLogModule extends WXModule {
    private static final String TAG = "console";

    @JSMethod(uiThread = true)
    public void v(String content) {
        y4_2.i(TAG, content);
    }

    @JSMethod(uiThread = true)
    public void d(String content) {
        y4_2.c(TAG, content);
    }

    @JSMethod(uiThread = true)
    public void i(String content) {
        y4_2.g(TAG, content);
    }

    @JSMethod(uiThread = true)
    public void w(String content) {
        y4_2.j(TAG, content);
    }

    @JSMethod(uiThread = true)
    public void e(String content) {
        y4_2.e(TAG, content);
    }
}
