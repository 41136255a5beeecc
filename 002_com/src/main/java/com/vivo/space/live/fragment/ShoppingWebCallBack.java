/*
 * Multi-webview callback that asks the shopping dialog web fragment to show its activity rule,
 * passing the first callback string and ignoring the second.
 */
package com.vivo.space.live.fragment;

import com.vivo.ic.multiwebview.CallBack;

public final class ShoppingWebCallBack implements CallBack {
    public final ShoppingDialogWebFragment fragment;

    public ShoppingWebCallBack(ShoppingDialogWebFragment shoppingDialogWebFragment) {
        this.fragment = shoppingDialogWebFragment;
    }

    @Override // com.vivo.ic.multiwebview.CallBack
    public final void onCallBack(String str, String str2) {
        ShoppingDialogWebFragment.showActivityRule(this.fragment, str);
    }
}
