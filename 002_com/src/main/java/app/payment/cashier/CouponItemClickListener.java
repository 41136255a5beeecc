/*
 * Handles a tap on a coupon row: makes that bean the selection, moves the check marks in the list
 * to it, redraws the rows and refreshes the no-coupon icon, whose flag updateSelection has just
 * set.
 */
package app.payment.cashier;

import android.view.View;

import com.vivo.payment.cashier.data.CouponsBean;

final class CouponItemClickListener implements View.OnClickListener {
    final CouponAdapter adapter;
    final CouponsBean coupon;

    CouponItemClickListener(CouponAdapter adapter, CouponsBean coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View v) {
        CouponBottomDialog dialog = adapter.dialog;
        CouponsBean coupon = this.coupon;
        CouponBottomDialog.setSelectedCoupon(dialog, coupon);
        CouponBottomDialog.applySelection(dialog, CouponBottomDialog.getCouponList(dialog), coupon);
        CouponBottomDialog.notifyAdapter(dialog);
        CouponBottomDialog.updateCheckIcon(dialog, CouponBottomDialog.getNoCouponIcon(dialog), CouponBottomDialog.getNoCouponBean(dialog));
    }
}
