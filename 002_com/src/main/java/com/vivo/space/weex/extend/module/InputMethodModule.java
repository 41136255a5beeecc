/*
 * Weex module that hides the soft keyboard for a BaseWeexActivity host, using the window token of
 * the view whose id is container. Any other context, or a layout without that view, turns the call
 * into a no-op.
 */
package com.vivo.space.weex.extend.module;

import com.vivo.space.lib.utils.LogUtils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vivo.space.weex.R;
import com.vivo.space.weex.core.BaseWeexActivity;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class InputMethodModule extends WXModule {
    private static final String TAG = "InputMethodModule";

    @JSMethod(uiThread = true)
    public void closeInputMethod() {
        LogUtils.verbose(TAG, "closeInputMethod");
        if (mWXSDKInstance != null &&
                mWXSDKInstance.getContext() != null &&
                mWXSDKInstance.getContext() instanceof BaseWeexActivity) {
            BaseWeexActivity baseWeexActivity = (BaseWeexActivity) mWXSDKInstance.getContext();
            InputMethodManager imm = (InputMethodManager)baseWeexActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Every attached view in a window carries the same window token, so the container view
            // is needed only as a source for that token.
            View view = baseWeexActivity.findViewById(R.id.container);
            if (view != null) {
                imm.hideSoftInputFromWindow((baseWeexActivity).findViewById(R.id.container).getWindowToken(), 0);
            }
        }
    }
}
