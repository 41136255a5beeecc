/*
 * Tracks one coupon request for a CtsSendItem on behalf of a CouponTipController. At start the
 * item's coupon state is set to -1. When the result arrives, the controller's current coupon count
 * sets the state to -1 for a negative count or 1 otherwise. A count of zero (tip type 4) or a
 * positive count (tip type 5, given the count) may then show the coupon end tip, if the controller
 * allows it.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.customservice.CtsSendItem;

final class CouponCallback implements ResultCallback
{
    final CouponTipController owner;
    final CtsSendItem item;

    CouponCallback(CouponTipController controller, CtsSendItem item)
    {
        this.owner = controller;
        this.item = item;
    }

    @Override
    public void onStart()
    {
        CtsSendItem item = this.item;
        CouponTipController.updateCouponState(owner, item, -1);
    }

    @Override
    public void onFinish()
    {
    }

    @Override
    public void onResult(Object object)
    {
        CouponTipController controller = this.owner;
        int count = CouponTipController.getCouponManager(controller).getCouponCountValue();
        CtsSendItem item = this.item;
        // A negative count is kept as -1, the same state set in onStart. Zero and positive counts
        // both become 1.
        if (count < 0)
        {
            CouponTipController.updateCouponState(controller, item, -1);
        }
        else
        {
            CouponTipController.updateCouponState(controller, item, 1);
        }
        // A negative count shows no tip. For example, a count of 3 asks shouldShowTip(5, false, 3,
        // item), and 0 asks shouldShowTip(4, false, 0, item).
        if (count == 0) {
            if (controller.shouldShowTip(4, false, 0, item)) {
                controller.showTip(CouponTipController.getContext(controller).getString(R.string.space_service_ctservice_qc_coupon_tip_end), item);
            }
        }else if(count > 0 && controller.shouldShowTip(5, false, count, item)){
            controller.showTip(CouponTipController.getContext(controller).getString(R.string.space_service_ctservice_qc_coupon_tip_end), item);
        }
    }
}
