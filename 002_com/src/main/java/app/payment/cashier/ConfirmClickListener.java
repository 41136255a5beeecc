/*
 * Confirms the coupon choice: when both a listener and a selection exist, it reports any change
 * from the starting coupon and passes the choice on, then cancels the dialog in every case.
 */
package app.payment.cashier;

import android.text.TextUtils;
import android.view.View;

import app.ui.DialogUtils;

final class ConfirmClickListener implements View.OnClickListener {
    final CouponBottomDialog dialog;

    ConfirmClickListener(CouponBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CouponBottomDialog dialog = this.dialog;
        if (CouponBottomDialog.getSelectListener(dialog) != null && CouponBottomDialog.getSelectedCoupon(dialog) != null) {
            CouponBottomDialog.reportCouponSelected(dialog, CouponBottomDialog.getSelectedCoupon(dialog));
            // An empty coupon number marks the no-coupon entry, so the listener receives null
            // instead of that placeholder bean.
            if (TextUtils.isEmpty(CouponBottomDialog.getSelectedCoupon(dialog).getUserCouponNo())) {
                CouponBottomDialog.getSelectListener(dialog).onCouponSelected(null);
            } else {
                CouponBottomDialog.getSelectListener(dialog).onCouponSelected(CouponBottomDialog.getSelectedCoupon(dialog));
            }
        }
        DialogUtils.cancelDialog(dialog);
    }
}
