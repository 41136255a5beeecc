package event;

import com.vivo.space.shop.bean.BillCouponBean;

/**
 * The voucher picked in the order's voucher list; null when the user uses none.
 */
public final class OrderVoucherSelectEvent {
    private final BillCouponBean mVoucher;

    public OrderVoucherSelectEvent(BillCouponBean voucher) {
        mVoucher = voucher;
    }

    public BillCouponBean getVoucher() {
        return mVoucher;
    }

    @Override
    public String toString() {
        return "OrderVoucherSelectEvent{voucher=" + mVoucher + '}';
    }
}
