/*
 * Weex module that lets script change the hosting CommonWeexActivity's chrome: full-screen mode,
 * title bar visibility and title text. Each call is ignored unless the context is a
 * CommonWeexActivity. All of them run on the UI thread, as view changes require.
 */
package com.vivo.space.weex.extend.module;

import com.vivo.space.weex.view.CommonWeexActivity;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class TitleBarModule extends WXModule {

    @JSMethod(uiThread = true)
    public void setFullScreen(boolean fullScreenFlag) {
        if (mWXSDKInstance != null &&
                mWXSDKInstance.getContext() != null &&
                mWXSDKInstance.getContext() instanceof CommonWeexActivity) {
            CommonWeexActivity activity = (CommonWeexActivity) mWXSDKInstance.getContext();
            // The activity takes the opposite flag, so fullScreenFlag true becomes
            // setNonFullScreen(false) and false becomes setNonFullScreen(true).
            activity.setNonFullScreen(!fullScreenFlag);
        }
    }

    @JSMethod(uiThread = true)
    public void setTitleBarVisible(boolean visibleFlag) {
        if (mWXSDKInstance != null &&
                mWXSDKInstance.getContext() != null &&
                mWXSDKInstance.getContext() instanceof CommonWeexActivity) {
            CommonWeexActivity activity = (CommonWeexActivity) mWXSDKInstance.getContext();
            activity.setTitleBarVisible(visibleFlag);
        }
    }

    @JSMethod(uiThread = true)
    public void setTitleBarTitleText(String title) {
        if (mWXSDKInstance != null &&
                mWXSDKInstance.getContext() != null &&
                mWXSDKInstance.getContext() instanceof CommonWeexActivity) {
            CommonWeexActivity activity = (CommonWeexActivity) mWXSDKInstance.getContext();
            // Any string, null included, is passed on unchanged.
            activity.setTitleText(title);
        }
    }
}
