/*
 * Shows one order-commodity unit on the bill page: title, image, count, colour and price, plus
 * child sections for bundles, gifts, laser carving and services. bindData fills all of these from
 * an OrderCommodityUnitsBean, choosing between the suite and the single-product title and image,
 * and between the selectable-gift section and the plain gift section. The other public methods
 * forward to the selectable-gift section so a caller can find its position, count unselected
 * gifts, and expand, refresh or collapse it.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import logging.LogHelper;
import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.BillDetailResponseBean;
import com.vivo.space.shop.imageloader.ShopGlideOption;

import java.util.LinkedHashMap;
import java.util.List;

import com.vivo.space.lib.utils.LogUtils;
import imageloader.ImageLoader;

public class BillProductView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private ImageView productImage;
    public TextView nameTv;
    public TextView numTv;
    public TextView colorTv;
    public TextView priceTv;
    private BundleExpandableLayout bundleLayout;
    private GiftExpandableLayout giftLayout;
    private GiftSelectedExpandableLayout giftSelectLayout;
    private LaserCarvingLayout laserLayout;
    private ServiceExpandableLayout serviceLayout;

    public BillProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated and the children are looked up only once, so bindData can be called
     * again to rebind the same view.
     */
    public BillProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.vivoshop_bill_product, this, true);
        productImage = findViewById(R.id.vivoshop_bill_product_iv);
        nameTv = findViewById(R.id.vivoshop_bill_product_name_tv);
        numTv = findViewById(R.id.vivoshop_bill_product_num_tv);
        colorTv = findViewById(R.id.vivoshop_bill_product_color_tv);
        priceTv = findViewById(R.id.vivoshop_bill_product_price_tv);
        bundleLayout = findViewById(R.id.vivoshop_bundle_view);
        giftLayout = findViewById(R.id.vivoshop_gift_view);
        giftSelectLayout = findViewById(R.id.vivoshop_gift_select_view);
        laserLayout = findViewById(R.id.vivoshop_laser_view);
        serviceLayout = findViewById(R.id.vivoshop_service_view);
    }

    public void bindData(BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean beans, GiftExpandListener listener) {

        //unit include mainCommodity gift bundle laser service .....
        BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.OrderCommodityNVOBean product = beans.getOrderCommodityNVO();
        // A missing product returns before any view is changed, so the previous binding stays on
        // screen.
        if (product == null) {
            LogUtils.warn("BillProductView", "bindData bean is null !!");
            return;
        }

        boolean loadSuccess = false;
        // The suite name and picture are used only when the bundled list is non-empty and a suite
        // is present; in every other case the product's own name and image are used below.
        if (beans.getBundledList() != null && beans.getBundledList().size() > 0 && beans.getOrderCommoditySuite() != null) {
            BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.OrderCommoditySuiteBean suite = beans.getOrderCommoditySuite();
            if (!TextUtils.isEmpty(product.getActTag())) {
                String wholeName = product.getActTag() + suite.getName();
                SpannableString ss = new SpannableString(wholeName);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
                // Only the tag prefix is coloured: the tag "[New]" followed by "Phone" colours
                // indices 0 to 5.
                ss.setSpan(colorSpan, 0, product.getActTag().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                nameTv.setText(ss);
            } else {
                nameTv.setText(suite.getName());
            }

            ImageLoader.getInstance().loadImage(context, suite.getSuitePic(), productImage, ShopGlideOption.OPTION.SHOP_OPTIONS_BILL_PRODUCT);
            loadSuccess = true;
        }

        if (!loadSuccess) {
            if (!TextUtils.isEmpty(product.getActTag())) {
                String wholeName = product.getActTag() + product.getCommodityName();
                SpannableString ss = new SpannableString(wholeName);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
                // This span uses an inclusive end flag, but the SpannableString is never edited
                // afterwards, so it is drawn the same way as the suite title.
                ss.setSpan(colorSpan, 0, product.getActTag().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                nameTv.setText(ss);
            } else {
                nameTv.setText(product.getCommodityName());
            }

            ImageLoader.getInstance().loadImage(context, product.getCommodityImgUrl(), productImage, ShopGlideOption.OPTION.SHOP_OPTIONS_BILL_PRODUCT);
        }
        // The product count is placed into the count string resource.
        String numStr = context.getString(R.string.vivoshop_bill_product_num, product.getNum());
        numTv.setText(numStr);
        colorTv.setText(product.getColorName());
        priceTv.setText(beans.getPrice());

        bundleLayout.setExpandView(beans);

        List<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean> gifts = beans.getGiftList();
        boolean hasGiftSelect = false;
        // If any gift has a non-empty group id, the whole unit switches to the selectable-gift
        // section; the other section is hidden, so only one of the two ever shows.
        if (null != gifts && !gifts.isEmpty()) {
            for (int i = 0; i < gifts.size(); i++) {
                if (!TextUtils.isEmpty(gifts.get(i).getGiftGroupId())) {
                    hasGiftSelect = true;
                    break;
                }
            }
        }

        if (hasGiftSelect) {
            giftLayout.setVisibility(View.GONE);
            giftSelectLayout.setVisibility(View.VISIBLE);
            giftSelectLayout.setGiftData(beans, beans.getGiftShowOpt(), listener);
        } else {
            giftSelectLayout.setVisibility(View.GONE);
            giftLayout.setVisibility(View.VISIBLE);
            giftLayout.setExpandView(beans, beans.getGiftShowOpt(), listener);
        }

        // The laser-carving and service sections receive their data from the bean unchanged.
        laserLayout.bindLaserInfo(beans.getLaserCarving());
        serviceLayout.setServiceItems(beans.getServiceList());
    }

    /**
     * The y position of the selectable-gift section's not-full point, in the coordinates of this
     * view's parent: this view's top, plus the section's top, plus the offset inside the section.
     * For example, 400 + 120 + 30 = 550.
     */
    public int getGiftSelectionBottom() {
        return getTop() + giftSelectLayout.getTop() + giftSelectLayout.getGiftNotFullPositionY2();
    }

    /**
     * Adds up the counts of all entries, and a null or empty map gives 0; for example {a=2, b=1}
     * gives 3.
     */
    public int getNotSelectTotal2() {
        LinkedHashMap<String, Integer> map = giftSelectLayout.getNotSelectMap();
        int total = 0;
        if (map != null && !map.isEmpty()) {
            for (String key : map.keySet()) {
                total += map.get(key);
            }
            LogHelper.log("getNotSelectTotal() notSelectTotal=", total, "GiftSelectedExpandableLayout");
        }
        return total;
    }

    public void refreshGiftSelection() {
        giftSelectLayout.refreshGroupStates();
    }

    public void expandGiftSelection() {
        giftSelectLayout.expand();
    }

    /**
     * Collapsing is handed to the section's updateGroups.
     */
    public void collapseGiftSelection() {
        giftSelectLayout.updateGroups();
    }

    @Override
    public void onClick(View view) {
        LogUtils.debug("BillProductView", "onClick " + view.getId());
    }
}
