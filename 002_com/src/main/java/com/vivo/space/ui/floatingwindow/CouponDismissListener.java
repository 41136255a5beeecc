/*
 * Dialog dismiss listener whose only effect is a debug log entry under the "OutCoupon" tag.
 */
package com.vivo.space.ui.floatingwindow;

import android.content.DialogInterface;

import com.vivo.space.lib.utils.LogUtils;

public final class CouponDismissListener implements DialogInterface.OnDismissListener {

    public CouponDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        LogUtils.debug("OutCoupon", "onDismiss");
    }
}
