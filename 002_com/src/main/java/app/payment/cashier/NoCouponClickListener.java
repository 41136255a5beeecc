/*
 * Handles a tap on the no-coupon row by making the placeholder the selection and refreshing the
 * rows and icon.
 */
package app.payment.cashier;

import android.view.View;

final class NoCouponClickListener implements View.OnClickListener {
    final CouponBottomDialog dialog;

    NoCouponClickListener(CouponBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CouponBottomDialog.selectNoCoupon(dialog);
    }
}
