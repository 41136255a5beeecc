/*
 * Builds a gift summary row for one order item that switches between two views: a collapsed view
 * with up to eight thumbnails and a total-quantity label, and an expanded list with one detailed
 * row per gift. setExpandView must be called first. It stores the gift list and listener, rebuilds
 * both child containers from scratch, and then applies the initial state by calling expand or
 * collapse. Those two methods, and the row's own click handler, flip the shared expanded flag,
 * swap which container is visible, change the arrow icon and report the new state to the listener
 * as a GiftExpandEvent.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.BillDetailResponseBean;
import com.vivo.space.shop.data.GiftExpandEvent;

import java.util.List;

import logging.Logger;
import app.stats.VivoDataReportUtils;

public class GiftExpandableLayout extends RelativeLayout implements View.OnClickListener{

    private Context context;
    /**
     * Gift list of the currently bound item; it is replaced on each setExpandView call that has at
     * least one gift.
     */
    private List<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean> giftList;
    private LinearLayout smallImgLayout;
    private LinearLayout expandLayout;
    private TextView giftNumText;
    private ImageView arrowImage;

    /**
     * True while the detailed list is showing; onClick reads it to decide which way to toggle.
     */
    private boolean expanded = false;

    private GiftExpandListener listener;
    /**
     * Value sent as the first field of every GiftExpandEvent. It is filled from the item's
     * commodity SKU id and is left unchanged when getOrderCommodityNVO() returns null.
     */
    private int expandCount;

    public GiftExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.vivoshop_bill_product_gift_expandable_layout, this, true);

        smallImgLayout = findViewById(R.id.vivoshop_small_gift_img_layout);
        expandLayout = findViewById(R.id.vivoshop_gift_expand_layout);
        giftNumText = findViewById(R.id.vivoshop_bill_gift_num_tv);
        arrowImage = findViewById(R.id.vivoshop_gift_expand_arrow);
        setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_selector_bg);

        // The whole row is the toggle target, so a tap anywhere on it runs onClick.
        setOnClickListener(this);
    }

    public void setExpandView(BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean unitBean, int status, GiftExpandListener listener) {
        // With no gifts the row is hidden and the method returns before touching the listener,
        // expandCount or the children, so those keep the values from any earlier bind.
        if (unitBean.getGiftList() == null || unitBean.getGiftList().isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        if (unitBean.getOrderCommodityNVO() != null) {
            expandCount = unitBean.getOrderCommodityNVO().getCommoditySkuId();
        }
        giftList = unitBean.getGiftList();
        // Stored before expand or collapse runs below, so the initial state is also reported to
        // this listener.
        this.listener = listener;
        setVisibility(View.VISIBLE);
        if (giftList != null && smallImgLayout != null) {
            // Old children are removed before new ones are added, so rebinding a reused view does
            // not stack old thumbnails.
            smallImgLayout.removeAllViews();
            // at most 8 small gift images in the collapsed state
            int smallImgCount = Math.min(giftList.size(), 8);
            int giftNum = 0;
            for (BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean gift : giftList) {
                // Sums the quantity across all gifts. For example, nums of 2 and 1 give 3, which
                // the plural string renders; a total of 0 leaves the label empty.
                giftNum += gift.getNum();
            }
            String giftNumTxt = giftNum > 0 ? getResources().getQuantityString(R.plurals.vivoshop_bill_product_gift_num, (int) giftNum, (int) giftNum) : "";
            giftNumText.setText(giftNumTxt);
            // Only the first smallImgCount gifts get thumbnails. With 10 gifts, 8 are shown here,
            // while the expanded list below still gets all 10.
            for (int i = 0; i < smallImgCount; i++) {
                GiftSmallImgLayout child = new GiftSmallImgLayout(context, null);
                smallImgLayout.addView(child);
                child.bindGift(giftList.get(i));
            }
        }
        if (giftList != null && expandLayout != null) {
            expandLayout.removeAllViews();
            int giftCount = giftList.size();
            for (int i = 0; i < giftCount; i++) {
                GiftItemView giftItemView = new GiftItemView(context, null);
                DivideView divideView = new DivideView(context, null);
                giftItemView.bindGift(giftList.get(i));
                expandLayout.addView(giftItemView);
                // Dividers go only between rows, so 3 gifts give item, divider, item, divider,
                // item. A DivideView is built on every pass, but the one from the last pass is
                // never added.
                if(i < giftCount - 1) {
                    expandLayout.addView(divideView);
                }
            }
        } else {
            Logger.info("GiftExpandView", "setExpandView error ! mData " + giftList + ""
                    + " layout " + expandLayout);
        }
        // Status 1 opens the list; any other value, including 0, collapses it.
        if (status == 1) {
            expand();
        } else {
            collapse();
        }
        VivoDataReportUtils.reportEvent(1, "083|002|02|077", null);
    }


    public void expand() {
        expanded = true;
        // The listener is null if setExpandView has not run or was passed null; the view change
        // below happens either way.
        if (listener != null) {
            GiftExpandEvent event = new GiftExpandEvent(expandCount, 1);
            listener.onGiftExpandChanged(event);
        }
        smallImgLayout.setVisibility(View.GONE);
        giftNumText.setVisibility(View.GONE);
        expandLayout.setVisibility(View.VISIBLE);
        arrowImage.setImageResource(R.drawable.vivoshop_score_up_arrow);
    }

    public void collapse() {
        expanded = false;
        if (listener != null) {
            GiftExpandEvent event = new GiftExpandEvent(expandCount, 0);
            listener.onGiftExpandChanged(event);
        }
        smallImgLayout.setVisibility(View.VISIBLE);
        giftNumText.setVisibility(View.VISIBLE);
        expandLayout.setVisibility(View.GONE);
        arrowImage.setImageResource(R.drawable.vivoshop_score_down_arrow);
    }

    @Override
    public void onClick(View v) {
        Logger.info("GiftExpandView", "onClick " + v.getId());
        // Toggles from the current flag, and each direction sends its own tracking event after the
        // state change.
        if (expanded) {
            collapse();
            VivoDataReportUtils.reportEvent(1, "083|035|01|077", null);
        } else {
            expand();
            VivoDataReportUtils.reportEvent(1, "083|003|01|077", null);
        }
    }
}
