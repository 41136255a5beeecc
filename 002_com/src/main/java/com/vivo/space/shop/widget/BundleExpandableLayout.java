/*
 * Shows a bill line whose commodity comes with bundled items, in two states toggled by a tap
 * anywhere on the layout. Collapsed, a row of small thumbnails shows the main commodity followed
 * by up to five bundled images; expanded, a vertical list shows the main commodity and every
 * bundled item as BundleItemView rows separated by DivideView lines. The constructor inflates its
 * own layout and binds the views, so setExpandView can be called right after construction, and
 * each call clears and rebuilds both containers. The expanded flag is the only state onClick
 * keeps, and setExpandView does not reset it.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.BillDetailResponseBean;
import com.vivo.space.shop.imageloader.ShopGlideOption;
import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.utils.LogUtils;
import imageloader.ImageLoader;

import java.util.List;

public class BundleExpandableLayout extends RelativeLayout implements View.OnClickListener {
    private ImageView arrowIv;
    private BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean data;
    private LinearLayout expandLayout;
    private Context context;
    private LinearLayout smallImgLayout;
    /**
     * False at start; onClick flips it after switching which container is visible.
     */
    private boolean expanded = false;

    public BundleExpandableLayout(Context context, AttributeSet attributeSet) {
        // Passes 0 as the default style attribute to the three-argument constructor.
        this(context, attributeSet, 0);
    }

    public final void setExpandView(BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean orderCommodityUnitsBean) {
        // A null or empty bundle list hides the whole layout and leaves the data field unchanged.
        if (orderCommodityUnitsBean.getBundledList() == null || orderCommodityUnitsBean.getBundledList().isEmpty()) {
            setVisibility(8);
            return;
        }
        this.data = orderCommodityUnitsBean;
        setVisibility(0);
        if (this.data != null && this.smallImgLayout != null) {
            // Cleared first so repeated calls do not stack up thumbnails.
            this.smallImgLayout.removeAllViews();
            // Each thumbnail is a 28dp square with 4dp margins on the left and right.
            int dimensionPixelOffset = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp28);
            int margin = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp4);
            List<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.BundledListBean> bundledList = this.data.getBundledList();
            // at most five bundled thumbnails are shown
            int imageCount = bundledList.size() < 5 ? bundledList.size() : 5;
            // With seven bundled items imageCount is 5, so six thumbnails are added: the main
            // commodity's image, then the first five bundled images.
            if (imageCount > 0) {
                ImageView imageView = new ImageView(this.context);
                // One LayoutParams object is shared by every thumbnail in the row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelOffset, dimensionPixelOffset);
                layoutParams.leftMargin = margin;
                layoutParams.rightMargin = margin;
                imageView.setLayoutParams(layoutParams);
                this.smallImgLayout.addView(imageView);
                ImageLoader.getInstance().loadImage(this.context, this.data.getOrderCommodityNVO().getCommodityImgUrl(), imageView, ShopGlideOption.OPTION.SHOP_OPTIONS_TOUMING);
                imageView.setBackgroundResource(R.drawable.vivoshop_bill_gift_item_img_bg);
                for (int index = 0; index < imageCount; index++) {
                    ImageView itemImageView = new ImageView(this.context);
                    itemImageView.setLayoutParams(layoutParams);
                    this.smallImgLayout.addView(itemImageView);
                    ImageLoader.getInstance().loadImage(this.context, bundledList.get(index).getCommodityImgUrl(), itemImageView, ShopGlideOption.OPTION.SHOP_OPTIONS_TOUMING);
                    itemImageView.setBackgroundResource(R.drawable.vivoshop_bill_gift_item_img_bg);
                }
            }
        }
        BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean currentData = this.data;
        LinearLayout linearLayout = this.expandLayout;
        // The data and its bundle list were checked above, so the else branch is reached only when
        // the expand container was not found.
        if (currentData != null && linearLayout != null && currentData.getBundledList() != null) {
            linearLayout.removeAllViews();
            int size = this.data.getBundledList().size();
            if (size > 0) {
                BundleItemView bundleItemView = new BundleItemView(this.context, null);
                DivideView divideView = new DivideView(this.context, null);
                BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.OrderCommodityNVOBean orderCommodityNVOBean = this.data.getOrderCommodityNVO();
                // the main commodity is shown first, in the same form as the bundled items
                BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.BundledListBean bundledListBean = new BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.BundledListBean();
                // Copies the main commodity's fields into a BundledListBean because
                // BundleItemView.setData takes only that type.
                bundledListBean.setActTag(orderCommodityNVOBean.getActTag());
                bundledListBean.setColor(orderCommodityNVOBean.getColor());
                bundledListBean.setCommodityImgUrl(orderCommodityNVOBean.getCommodityImgUrl());
                bundledListBean.setCommodityName(orderCommodityNVOBean.getCommodityName());
                bundledListBean.setCommoditySkuId(orderCommodityNVOBean.getCommoditySkuId());
                bundledListBean.setCommoditySpuId(orderCommodityNVOBean.getCommoditySpuId());
                bundledListBean.setMarketPrice(orderCommodityNVOBean.getMarketPrice());
                bundledListBean.setQuantity(orderCommodityNVOBean.getQuantity());
                bundledListBean.setSalePrice(orderCommodityNVOBean.getSalePrice());
                bundleItemView.setData(bundledListBean);
                linearLayout.addView(bundleItemView);
                // A divider always follows the main row.
                linearLayout.addView(divideView);
                for (int index = 0; index < size; index++) {
                    BundleItemView itemView = new BundleItemView(this.context, null);
                    DivideView itemDivideView = new DivideView(this.context, null);
                    itemView.setData(this.data.getBundledList().get(index));
                    linearLayout.addView(itemView);
                    // No divider goes after the last bundled row: with two bundled items the order
                    // is main, divider, item, divider, item.
                    if (index < size - 1) {
                        linearLayout.addView(itemDivideView);
                    }
                }
            }
        } else {
            LogUtils.error("PackageExpandView", "setExpandView error ! mData " + this.data + " layout " + this.expandLayout);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LogUtils.error("PackageExpandView", "onClick " + view.getId());
        // Collapsing shows the thumbnails with the down arrow; expanding shows the full list with
        // the up arrow and reports an event, so only expansions are reported.
        if (this.expanded) {
            this.smallImgLayout.setVisibility(0);
            this.expandLayout.setVisibility(8);
            this.arrowIv.setImageResource(R.drawable.vivoshop_score_down_arrow);
        } else {
            this.smallImgLayout.setVisibility(8);
            this.expandLayout.setVisibility(0);
            this.arrowIv.setImageResource(R.drawable.vivoshop_score_up_arrow);
            VivoDataReportUtils.reportEvent(1, "083|009|01|077", null);
        }
        // Flipped after the views change so the flag records the state now on screen.
        this.expanded = !this.expanded;
    }

    public BundleExpandableLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_selector_bg);
        // Inflated with attachToRoot true, so the children are added to this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(this.context).inflate(R.layout.vivoshop_bill_product_bundle_expandable_layout, this, true);
        this.smallImgLayout = (LinearLayout) findViewById(R.id.vivoshop_small_package_img_layout);
        this.arrowIv = (ImageView) findViewById(R.id.vivoshop_package_expand_arrow);
        this.expandLayout = (LinearLayout) findViewById(R.id.vivoshop_package_expand_layout);
        // The whole layout is the click target; onClick ignores which view was tapped.
        setOnClickListener(this);
    }
}
