/*
 * Handles a page's logout request on a domain WebSecUtils accepts by showing a confirmation
 * dialog. Its confirm button opens the account page and its cancel button does nothing. When the
 * account app's version code is below 24, it only logs. The page gets no JS reply in any branch.
 */
package com.vivo.space.web;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import app.web.jsbridge.JsHandlerRegistry;
import security.WebSecUtils;
import app.util.ApkUtils;

final class LogoutAccountCallback implements JsHandlerRegistry.ResultCallback {

    final WebFragment fragment;

    LogoutAccountCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        String callbackName = (String) value;
        if (!WebSecUtils.isSecureDomain(fragment.mCurrentUrl)) {
            return;
        }
        long versionCode = ApkUtils.getVersionCode("com.evmerel.account");
        if (versionCode < 24) {
            LogUtils.d("WebFragment",
                    "logout error because system account version is too low!");
        } else {
            // The dialog is built once and cached on the fragment, so later calls reuse it and
            // only show it again.
            if (WebFragment.getLoadingDialog(fragment) == null) {
                SpaceVDialogBuilder builder = new SpaceVDialogBuilder(fragment.context);
                builder.setMessage(R.string.pt_logout_confirm_message);
                builder.setPositiveButton(R.string.pt_logout_confirm,
                        new LogoutConfirmListener(this));
                builder.setNegativeButton(R.string.space_lib_dialog_cancel, new DialogNoOpListener());
                WebFragment.setLoadingDialog(fragment, builder.create());
            }
            WebFragment.getLoadingDialog(fragment).show();
        }
    }
}
