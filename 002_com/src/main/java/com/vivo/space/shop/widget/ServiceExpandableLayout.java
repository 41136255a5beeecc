/*
 * Lists the services bought with a bill product by adding one ServiceContentItemView per bean, in
 * list order, to an inner LinearLayout, and hides itself when there are none.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.BillDetailResponseBean;

import java.util.List;

import logging.Logger;

public class ServiceExpandableLayout extends RelativeLayout {

    private List<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.ServiceListBean> serviceItems;
    private LinearLayout contentLayout;
    private Context context;

    public ServiceExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.vivoshop_bill_product_service_layout, this, true);
        // Null when the inflated layout has no view with this id, in which case setServiceItems
        // shows the view but adds no rows.
        contentLayout = findViewById(R.id.vivoshop_service_content_layout);
    }


    public void setServiceItems(List<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.ServiceListBean> data) {
        // A null or empty list hides the whole view and keeps the previous items.
        if (null == data || data.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        serviceItems = data;
        setVisibility(View.VISIBLE);
        if (null == serviceItems || null == contentLayout) {
            Logger.debug("ServiceExpandView", "setExpandView error ! mData " + serviceItems + " layout " + contentLayout);
            return;
        }
        // Rows are rebuilt from scratch on each call, so repeated calls do not stack duplicates.
        contentLayout.removeAllViews();
        int num = serviceItems.size();
        for (int i = 0; i < num; i++) {
            // Each row is created with null attributes, so only its inflated layout styles it.
            ServiceContentItemView itemView = new ServiceContentItemView(context, null);
            itemView.bindServiceItem(serviceItems.get(i));
            contentLayout.addView(itemView);
        }

    }
}
