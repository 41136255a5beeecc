/*
 * Answers a page's request for account info. For pages on a domain WebSecUtils accepts, it stores
 * the JS callback name on the fragment. When the installed account app's version code is below 24,
 * it replies to that callback at once with no payload. Otherwise it registers the fragment as a
 * result listener and asks the account manager for the info remotely. Any exception on the way
 * answers the stored callback with an empty string.
 */
package com.vivo.space.web;

import android.app.Activity;

import com.vivo.space.lib.utils.LogUtils;

import app.web.jsbridge.JsHandlerRegistry;
import security.WebSecUtils;
import app.util.ApkUtils;

final class AccountInfoCallback implements JsHandlerRegistry.ResultCallback {

    final WebFragment fragment;

    AccountInfoCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        String callbackName = (String) value;
        // Pages failing the domain check get no reply at all, and the previously stored callback
        // name is left unchanged.
        if (!WebSecUtils.isSecureDomain(fragment.mCurrentUrl)) {
            return;
        }
        try {
            // Stored first so both reply paths below read the same name back through getAccountJs.
            WebFragment.setAccountJs(fragment, callbackName);
            long versionCode = ApkUtils.getVersionCode("com.evmerel.account");
            if (versionCode < 24) {
                LogUtils.d("WebFragment",
                        "getAccountInfo error because system account version is too low!");
                if (fragment.webView != null) {
                    fragment.webView.callJs(
                            WebFragment.getAccountJs(fragment),
                            null, null);
                }
            } else {
                // Registered before the request is issued so the fragment is already listening
                // when the remote call starts.
                WebFragment.getAccountManager(fragment)
                        .registeonAccountInfoRemouteResultListeners(fragment);
                WebFragment.getAccountManager(fragment)
                        .getAccountInfoRemote(false,
                                (Activity) fragment.context);
            }
        } catch (Exception e) {
            if (fragment.webView != null) {
                fragment.webView.callJs(WebFragment.getAccountJs(fragment), null, "");
            }
        }
    }
}
