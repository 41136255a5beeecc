/*
 * Weex module that maps the script calls v, d, i, w and e onto the matching LogUtils level, all
 * under the tag "console", so script output can be filtered by that one tag.
 */
package com.vivo.space.weex.extend.module;

import com.vivo.space.lib.utils.LogUtils;


import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class VLogModule extends WXModule {
    private static final String TAG = "console";

    @JSMethod(uiThread = true)
    public void v(String content) {
        LogUtils.verbose(TAG, content);
    }

    @JSMethod(uiThread = true)
    public void d(String content) {
        LogUtils.debug(TAG, content);
    }

    @JSMethod(uiThread = true)
    public void i(String content) {
        LogUtils.info(TAG, content);
    }

    @JSMethod(uiThread = true)
    public void w(String content) {
        LogUtils.warn(TAG, content);
    }

    @JSMethod(uiThread = true)
    public void e(String content) {
        LogUtils.error(TAG, content);
    }
}
