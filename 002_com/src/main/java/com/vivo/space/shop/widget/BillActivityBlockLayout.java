/*
 * Groups the order bill's amount rows and labels them once the XML children exist. onFinishInflate
 * finds seven BillActivityFloorItem children by id, sets each title from a string resource, hides
 * the arrow on the goods amount, post fee and promotions rows, and gives the five discount-type
 * rows one shared amount color. Coupons, vouchers, scores and encourage keep the default visible
 * arrow, which is what lets their clicks pass in BillActivityFloorItem.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vivo.space.shop.R;

public class BillActivityBlockLayout extends LinearLayout {

    //商品总金额
    private BillActivityFloorItem goodsAmountItem;
    //运费
    private BillActivityFloorItem postFeeItem;
    //优惠活动
    private BillActivityFloorItem promotionsItem;
    //优惠券
    private BillActivityFloorItem couponsItem;
    //代金券
    private BillActivityFloorItem vouchersItem;
    //积分
    private BillActivityFloorItem scoresItem;
    //鼓励金
    private BillActivityFloorItem encourageItem;

    /**
     * Captured in the constructor so onFinishInflate can read the title strings.
     */
    private Resources resources;

    public BillActivityBlockLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BillActivityBlockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resources = context.getResources();
    }

    @Override
    protected void onFinishInflate() {
        // Every id must be present in the inflated layout, since a missing one leaves its field
        // null and the setTitle call below would throw.
        goodsAmountItem = findViewById(R.id.order_floor_goods_amount);
        postFeeItem = findViewById(R.id.order_floor_post_fee);
        promotionsItem = findViewById(R.id.order_floor_promotions);
        couponsItem = findViewById(R.id.order_floor_coupons);
        vouchersItem = findViewById(R.id.order_floor_vouchers);
        scoresItem = findViewById(R.id.order_floor_scores);
        encourageItem = findViewById(R.id.order_floor_encourage);

        goodsAmountItem.setTitle(resources.getString(R.string.vivoshop_activity_block_goods_amount));
        // With the arrow hidden, BillActivityFloorItem ignores taps on the row, so these
        // fixed-amount rows never reach showPromotionDialog.
        goodsAmountItem.setArrowVisible(false);
        postFeeItem.setTitle(resources.getString(R.string.vivoshop_activity_block_transport_fee));
        postFeeItem.setArrowVisible(false);
        promotionsItem.setTitle(resources.getString(R.string.vivoshop_activity_block_promotions));
        // setAmountColor takes a color resource id and resolves it itself; passing an already
        // resolved color value would be read as an id.
        promotionsItem.setAmountColor(com.vivo.space.lib.R.color.color_ff193a);
        promotionsItem.setArrowVisible(false);
        couponsItem.setTitle(resources.getString(R.string.vivoshop_activity_block_coupons));
        couponsItem.setAmountColor(com.vivo.space.lib.R.color.color_ff193a);
        vouchersItem.setTitle(resources.getString(R.string.vivoshop_activity_block_vouchers));
        vouchersItem.setAmountColor(com.vivo.space.lib.R.color.color_ff193a);
        scoresItem.setTitle(resources.getString(R.string.vivoshop_activity_block_scores));
        scoresItem.setAmountColor(com.vivo.space.lib.R.color.color_ff193a);
        encourageItem.setTitle(resources.getString(R.string.vivoshop_activity_block_encourage));
        encourageItem.setAmountColor(com.vivo.space.lib.R.color.color_ff193a);
        super.onFinishInflate();
    }
}
