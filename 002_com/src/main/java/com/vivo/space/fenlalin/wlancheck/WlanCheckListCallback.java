/*
 * Kotlin Function1 that sends its argument to a static handler chosen by type. Type 0 passes an
 * ArrayList to WlanCheckingActivity.updateAdapterList, and any other value passes a String to
 * LivePageCoverageCustomView.handleShopCartInfo.
 */
package com.vivo.space.fenlalin.wlancheck;

import android.view.KeyEvent;

import com.vivo.space.live.view.LivePageCoverageCustomView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class WlanCheckListCallback implements Function1 {
    public final int type;
    public final KeyEvent.Callback target;

    public WlanCheckListCallback(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The target and argument are cast without checks, so they must match the type or a
        // ClassCastException is thrown.
        switch (this.type) {
            case 0:
                return WlanCheckingActivity.updateAdapterList((WlanCheckingActivity) this.target, (ArrayList) obj);
            default:
                return LivePageCoverageCustomView.handleShopCartInfo((LivePageCoverageCustomView) this.target, (String) obj);
        }
    }
}
