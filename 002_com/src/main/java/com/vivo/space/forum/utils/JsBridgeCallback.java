/*
 * Callback with evaluateJs, which takes data, a function name and a ValueCallback for the result,
 * and onFinish for completion.
 */
package com.vivo.space.forum.utils;

import android.webkit.ValueCallback;

public interface JsBridgeCallback {
    void evaluateJs(String data, String funName, ValueCallback<String> callback);

    void onFinish();
}
