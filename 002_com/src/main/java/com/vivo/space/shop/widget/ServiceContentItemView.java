/*
 * Inflates one service row with name, price and quantity text views and fills them from a service
 * list bean when bindServiceItem is called.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.BillDetailResponseBean;

public class ServiceContentItemView extends RelativeLayout {

    private TextView contentText;
    private TextView priceText;
    private TextView numText;
    private BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.ServiceListBean serviceItem;
    private Context context;

    public ServiceContentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceContentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for formatting the quantity string in bindServiceItem.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.vivoshop_bill_product_service_content_item, this, true);
        contentText = findViewById(R.id.vivoshop_service_content);
        priceText = findViewById(R.id.vivoshop_service_saleprice);
        numText = findViewById(R.id.vivoshop_service_num_tv);
    }

    /**
     * A null bean leaves the texts from any earlier bind in place. The price is the currency sign
     * resource followed by the sale price, and the quantity is passed as the format argument of
     * the product number string resource.
     */
    public void bindServiceItem(BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.ServiceListBean data) {
        serviceItem = data;
        if (null != serviceItem) {
            contentText.setText(serviceItem.getCommodityName());
            priceText.setText(getResources().getString(R.string.vivoshop_rmb_sign) + serviceItem.getSalePrice());
            String context = this.context.getString(R.string.vivoshop_bill_product_num, serviceItem.getQuantity());
            numText.setText(context);
        }
    }

}
