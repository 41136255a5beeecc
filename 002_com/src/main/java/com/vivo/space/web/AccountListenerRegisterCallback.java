/*
 * Registers the fragment for account-change notifications on behalf of a page on a domain
 * WebSecUtils accepts, keeping the latest JS callback name on the fragment. Registration happens
 * at most once per fragment, guarded by a flag that is set only after it succeeds. When the
 * account app's version code is below 24, or registration throws, the stored callback is called
 * with no payload.
 */
package com.vivo.space.web;

import com.vivo.space.lib.utils.LogUtils;

import app.web.jsbridge.JsHandlerRegistry;
import security.WebSecUtils;
import app.util.ApkUtils;

/**
 * registerAccountLisenter JS 回调，注册账号变化监听。
 */
final class AccountListenerRegisterCallback implements JsHandlerRegistry.ResultCallback {

    final WebFragment fragment;

    AccountListenerRegisterCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        String callbackName = (String) value;
        if (!WebSecUtils.isSecureDomain(fragment.mCurrentUrl)) {
            return;
        }
        // Updated before the duplicate check, so a repeated call replaces the callback name
        // without registering a second listener.
        WebFragment.setAccountsChangeJs(fragment, callbackName);
        if (WebFragment.hasAccountListener(fragment)) {
            return;
        }
        long versionCode = ApkUtils.getVersionCode("com.evmerel.account");
        if (versionCode < 24) {
            LogUtils.d("WebFragment",
                    "registerAccountLisenter error because system account version is too low!");
            if (fragment.webView != null) {
                fragment.webView.callJs(
                        WebFragment.getAccountsChangeJs(fragment),
                        null, null);
            }
        } else {
            try {
                WebFragment.getAccountManager(fragment)
                        .registeOnAccountsChangeListeners(fragment);
                // Set only after registration succeeds, so a failed attempt leaves the next call
                // free to retry.
                WebFragment.setHasAccountListener(fragment);
            } catch (Exception e) {
                LogUtils.e("WebFragment", "registerAccountLisenter error ", e);
                if (fragment.webView != null) {
                    fragment.webView.callJs(
                            WebFragment.getAccountsChangeJs(fragment),
                            null, null);
                }
            }
        }
    }
}
