package event;

import com.vivo.space.shop.bean.BillCouponBean;

/**
 * The coupon picked in the order's coupon list; null when the user uses none.
 */
public final class OrderCouponSelectEvent {
    private final BillCouponBean mCoupon;

    public OrderCouponSelectEvent(BillCouponBean coupon) {
        mCoupon = coupon;
    }

    public BillCouponBean getCoupon() {
        return mCoupon;
    }

    @Override
    public String toString() {
        return "OrderCouponSelectEvent{coupon=" + mCoupon + '}';
    }
}
