/*
 * Weex module for navigation from script. It opens a URL through the web page launcher, opens any
 * URI through an ACTION_VIEW intent, or finishes the hosting activity. Each method acts only when
 * the instance's context is a BaseWeexActivity and otherwise returns silently.
 */
package com.vivo.space.weex.extend.module;

import com.vivo.space.lib.utils.LogUtils;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.c;

import com.vivo.space.weex.core.BaseWeexActivity;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

import web.WebLauncher;

public class RouterModule extends WXModule {
    private static final String TAG = "RouterModule";

    @JSMethod(uiThread = true)
    public void openNewH5Page(String url) {
        LogUtils.verbose(TAG, "method openNewPageByDeeplink  url:" + url);
        if (mWXSDKInstance != null &&
                mWXSDKInstance.getContext() != null &&
                mWXSDKInstance.getContext() instanceof BaseWeexActivity) {
            WebLauncher.openUrl(mWXSDKInstance.getContext(), url);
        }
    }

    @JSMethod(uiThread = true)
    public void openNewPageByDeeplink(String url) {
        LogUtils.verbose(TAG, "method openNewPageByDeeplink  url:" + url);
        if (mWXSDKInstance != null &&
                mWXSDKInstance.getContext() != null &&
                mWXSDKInstance.getContext() instanceof BaseWeexActivity) {
            // An implicit ACTION_VIEW intent lets the system choose whichever activity handles the
            // URI's scheme, for example a custom-scheme deep link.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When no activity matches, startActivity throws ActivityNotFoundException, which the
            // catch logs while the current page stays open.
            try {
                mWXSDKInstance.getContext().startActivity(intent);
            } catch (Exception e) {
                c.d(e, new StringBuilder("method openNewPageByDeeplink error :"), TAG);
            }
        }
    }

    @JSMethod(uiThread = true)
    public void pageDestroyNow() {
        LogUtils.verbose(TAG, "method pageDestroyNow");
        if (mWXSDKInstance != null &&
                mWXSDKInstance.getContext() != null &&
                mWXSDKInstance.getContext() instanceof BaseWeexActivity) {
            ((BaseWeexActivity) mWXSDKInstance.getContext()).finish();
        }
    }
}
