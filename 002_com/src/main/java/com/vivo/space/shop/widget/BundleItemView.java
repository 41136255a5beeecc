/*
 * Renders one bundled commodity row: image, name with an optional activity tag in front, colour
 * and sale price. The constructor inflates the row layout and binds the four views, so setData can
 * run straight away; BundleExpandableLayout creates these rows in code and fills them through
 * setData.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.BillDetailResponseBean;
import com.vivo.space.shop.imageloader.ShopGlideOption;
import imageloader.ImageLoader;

public class BundleItemView extends RelativeLayout {
    private BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.BundledListBean bundledItem;
    private Context context;
    private ImageView imageIv;
    private TextView nameTv;
    private TextView colorTv;
    private TextView priceTv;

    public BundleItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public final void setData(BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.BundledListBean bundledListBean) {
        String commodityName;
        this.bundledItem = bundledListBean;
        // A null bean is stored but leaves the previous image and texts unchanged.
        if (bundledListBean != null) {
            ImageLoader.getInstance().loadImage(this.context, this.bundledItem.getCommodityImgUrl(), this.imageIv, ShopGlideOption.OPTION.SHOP_OPTIONS_SHOP_MAIN);
            // A tag goes directly before the name with no separator, so tag New and name Phone
            // show as NewPhone.
            if (TextUtils.isEmpty(this.bundledItem.getActTag())) {
                commodityName = this.bundledItem.getCommodityName();
            } else {
                commodityName = this.bundledItem.getActTag() + this.bundledItem.getCommodityName();
            }
            this.nameTv.setText(commodityName);
            this.colorTv.setText(this.bundledItem.getColor());
            // The sale price is appended to the currency sign through string concatenation,
            // keeping its own formatting.
            this.priceTv.setText(getResources().getString(R.string.vivoshop_rmb_sign) + this.bundledItem.getSalePrice());
        }
    }

    public BundleItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_selector_bg);
        // Inflated with attachToRoot true so the findViewById calls below resolve against this
        // row's children.
        LayoutInflater.from(this.context).inflate(R.layout.vivoshop_bill_product_bundle_expand_item_view, this, true);
        this.imageIv = (ImageView) findViewById(R.id.vivoshop_bill_expand_item_iv);
        this.nameTv = (TextView) findViewById(R.id.vivoshop_bill_expand_item_name_tv);
        this.colorTv = (TextView) findViewById(R.id.vivoshop_bill_expand_item_color_tv);
        this.priceTv = (TextView) findViewById(R.id.vivoshop_bill_expand_item_price_tv);
    }

    /**
     * Ends with throw null, so it never returns an instance; rows are built with the two-argument
     * constructor.
     */
    public BundleItemView() {
        super(null);
        throw null;
    }
}
