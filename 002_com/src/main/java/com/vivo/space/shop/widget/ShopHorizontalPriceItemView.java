/*
 * A product card that shows an image, an optional tag image, name, summary, price, original price
 * and up to three benefit labels. onFinishInflate looks up the child views by id, so it must run
 * before bindProduct. bindProduct fills every field from a ProductCommonUiBean and resets
 * visibilities each time, because the view may be bound again with another product. Clicking opens
 * the product's web page and reports the click. Large font mode hides the secondary rows last, so
 * it overrides the earlier visibility settings.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.appwidget.DarkModeUtils;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.utils.CommonConstants;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.shop.data.ShopListServerBean;
import com.vivo.space.shop.imageloader.ShopGlideOption;
import com.vivo.space.shop.uibean.ProductCommonUiBean;
import com.vivo.space.utils.PageJumpUtils;

import device.DeviceUtils;
import imageloader.ImageLoader;
import price.PriceUtils;
import report.ShopTraceReporter;
import router.RouterInitializer;

public class ShopHorizontalPriceItemView extends SpaceLinearLayout {
    /**
     * These public view references stay null until onFinishInflate runs, and outside code may read
     * them.
     */
    protected Context context;
    public ImageView productImage;
    public ImageView tagImage;
    public TextView nameText;
    public TextView summaryText;
    public TextView priceText;
    public TextView originalPriceText;

    public LinearLayout promotionLayout;
    public TextView interestFreeText;
    public TextView couponsText;
    public TextView fullReductionText;

    public ShopHorizontalPriceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ShopHorizontalPriceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain each of these ids, or the matching field stays null and
        // bindProduct fails on it.
        productImage = (ImageView) findViewById(com.vivo.space.shop.R.id.img);
        tagImage = (ImageView) findViewById(com.vivo.space.shop.R.id.tag);
        nameText = (TextView) findViewById(com.vivo.space.shop.R.id.tv_pick_name);
        summaryText = (TextView) findViewById(com.vivo.space.shop.R.id.tv_pick_summary);
        priceText = (TextView) findViewById(com.vivo.space.shop.R.id.tv_pick_price);
        TextView priceRmbText = (TextView) findViewById(com.vivo.space.shop.R.id.price_rmb);
        originalPriceText = (TextView) findViewById(com.vivo.space.shop.R.id.tv_pick_org_price);

        promotionLayout = (LinearLayout) findViewById(com.vivo.space.shop.R.id.ll_promotion);
        interestFreeText = (TextView) findViewById(com.vivo.space.shop.R.id.tv_interest_free);
        couponsText = (TextView) findViewById(com.vivo.space.shop.R.id.tv_coupons);
        fullReductionText = (TextView) findViewById(com.vivo.space.shop.R.id.tv_full_reduction);
        ViewGroup horizontalPriceRoot = (ViewGroup) findViewById(com.vivo.space.shop.R.id.horizontal_price_root);
    }

    /**
     * A null product hides the card with INVISIBLE rather than GONE, so it keeps its place in the
     * layout.
     */
    public void bindProduct(final ProductCommonUiBean product) {
        if (product == null) {
            setVisibility(View.INVISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);
        ImageLoader.getInstance().load(context, product.getImageUrl(),
                productImage, ShopGlideOption.OPTION.SHOP_OPTIONS_DEFAULT_PRODUCT);
        if (!TextUtils.isEmpty(product.getTagUrl())) {
            tagImage.setVisibility(View.VISIBLE);
            tagImage.setContentDescription(product.getTagName());
            ImageLoader.getInstance().load(context, product.getTagUrl(),
                    tagImage, ShopGlideOption.OPTION.SHOP_OPTION_SEARCH_PHONE);
        } else {
            tagImage.setVisibility(View.GONE);
        }
        // Font size levels above 3 shrink the name to 11 sp, and the rest use 12 sp.
        if (DeviceUtils.getFontSizeLevel() > 3) {
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        } else {
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        }
        int displayMode = DeviceUtils.getDisplayMode(context);
        // Display mode 1 or higher shows the original SKU name, and mode 0 or below shows the SKU
        // name.
        nameText.setText(displayMode >= 1 ? product.getOriginSkuName() : product.getSkuName());
        // Prefers the short brief name. Otherwise briefName, which must then be non-null, is split
        // on '|' and its first two parts are joined. For example, "8GB|256GB|Blue" gives "8GB |
        // 256GB", while text without a '|' is shown as is.
        if (!TextUtils.isEmpty(product.getShortBriefName())) {
            summaryText.setText(product.getShortBriefName());
        } else {
            String briefName = product.getBriefName();
            String[] spStrArray = briefName.split("\\|");
            if ((spStrArray != null) && (spStrArray.length >= 2)) {
                summaryText.setText(spStrArray[0] + " | " + spStrArray[1]);
            } else {
                summaryText.setText(briefName);
            }
        }
        CommonConstants.setTextFlags(0, this.originalPriceText);
        Resources res = context.getResources();
        boolean isDarkMode = DarkModeUtils.isDarkMode(context);
        nameText.setTextColor(res.getColor(isDarkMode ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));
        summaryText.setTextColor(res.getColor(isDarkMode ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_999999));
        String price = product.getPrice();
        String marketPrice = product.getMarketPrice();
        // An unparsable price leaves priceNum at 0, so it takes the normal display branch.
        float priceNum = 0;
        try {
            priceNum = Float.parseFloat(price);
        } catch (NumberFormatException e) {
            AppLogger.e("ShopHorizontalPriceItemView", "ex", e);
        }
        priceText.getPaint().setAntiAlias(true);
        // A price of 999999 or more shows a fixed max-price string and hides the original price.
        // For example, "1000000" shows that string.
        if (priceNum >= 999999) {
            priceText.setText(res.getString(com.vivo.space.shop.R.string.vivoshop_price_max_price));
            originalPriceText.setVisibility(View.GONE);
        } else {
            // An empty price leaves priceText showing whatever it held before.
            if (!TextUtils.isEmpty(price)) {
                try {
                    priceText.setText(PriceUtils.formatPrice(Float.parseFloat(price)));
                } catch (NumberFormatException e) {
                    AppLogger.e("ShopHorizontalPriceItemView", "ex", e);
                }
            }
            // Hidden first, so the original price only appears when the check below passes.
            originalPriceText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(marketPrice)) {
                try {
                    // The original price shows only when both prices are present and differ as
                    // strings, so "99" and "99.0" count as different. An empty marketPrice hides
                    // it.
                    if (!TextUtils.isEmpty(marketPrice) && !TextUtils.isEmpty(price) &&
                            !TextUtils.equals(price, marketPrice)) {
                        // The shown text is the pay-amount unit string followed by the formatted
                        // market price, then styled by createOriginalPriceText.
                        String priceStr = context.getResources().getString(com.vivo.space.shop.R.string.vivoshop_pay_amount_unit);
                        priceStr += PriceUtils.formatPrice(Float.parseFloat(marketPrice));
                        originalPriceText.setText(PriceUtils.createOriginalPriceText(context, originalPriceText, priceStr));
                        originalPriceText.setVisibility(View.VISIBLE);
                    } else {
                        originalPriceText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A failure such as an unparsable marketPrice happens before the view is made
                    // visible, so the original price stays hidden.
                    AppLogger.e("ShopHorizontalPriceItemView", "bindView error: " + e.toString());
                }
            }
        }

        //服务标签
        promotionLayout.setVisibility(View.VISIBLE);
        // All three labels are hidden first, so only the benefit types in this product's list
        // appear.
        interestFreeText.setVisibility(View.GONE);
        fullReductionText.setVisibility(View.GONE);
        couponsText.setVisibility(View.GONE);
        // Any benefit hides the original price, even one shown above. Types 1, 2 and 3 fill
        // interestFreeText, couponsText and fullReductionText, and other types are ignored. If a
        // type repeats, the last description wins.
        if (product.getBenefitList() != null && product.getBenefitList().size() > 0) {
            originalPriceText.setVisibility(View.GONE);
            for (int i = 0; i < product.getBenefitList().size(); i++) {
                ShopListServerBean.DataBean.PartListBean.CommodityInfoBean.CommodityListBean.BenefitListBean
                        benefitListBean = product.getBenefitList().get(i);
                switch (benefitListBean.getBenefitType()) {
                    case 1:
                        interestFreeText.setVisibility(View.VISIBLE);
                        interestFreeText.setText(benefitListBean.getBenefitDesc());
                        break;
                    case 2:
                        couponsText.setVisibility(View.VISIBLE);
                        couponsText.setText(benefitListBean.getBenefitDesc());
                        break;
                    case 3:
                        fullReductionText.setVisibility(View.VISIBLE);
                        fullReductionText.setText(benefitListBean.getBenefitDesc());
                        break;
                }
            }
        }


        // The listener is replaced on every bind and captures this product. The router is
        // initialized before the page opens, and the click is reported after.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WebIntentData data = new WebIntentData();
                data.setPreLoadData(product.getPreCommodity());
                RouterInitializer.initialize();
                PageJumpUtils.openWebPage(getContext(), product.getImageLinkUrl(), data);
                ShopTraceReporter.getInstance().reportProductClick(product.getProductPosition(), product.getSkuId(),
                        product.getParentPlanId(), product.getParentTestId(), product.getCategoryId(),
                        product.getPrice(), product.getParentReqId(), product.getParentAbId(),
                        product.getParentRecallSourceId(), product.getCategoryName(),
                        product.getTagName(), product.getStyle(), product.getCacheType());
            }
        });
        // Applied last, so in large font mode the summary, original price and promotion row stay
        // hidden whatever was set above, and the name may wrap to 4 lines.
        if (DeviceUtils.isLargeFontMode(context)) {
            summaryText.setVisibility(View.GONE);
            originalPriceText.setVisibility(View.GONE);
            promotionLayout.setVisibility(View.GONE);
            nameText.setMaxLines(4);
        }
    }


}
