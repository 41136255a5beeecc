/*
 * A product card without a price that shows an image, a name and an optional flag icon.
 * onFinishInflate looks up the child views by id, so it must run before bindProduct. bindProduct
 * fills them from a ProductCommonUiBean and replaces the click listener, which opens the product
 * link and reports an event built from the product's category, position, name and cache type. The
 * horizontal padding of the name depends on the foldable display state and is set on every bind,
 * so a reused view does not keep an old value.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.shop.imageloader.ShopGlideOption;
import com.vivo.space.shop.uibean.ProductCommonUiBean;
import com.vivo.space.utils.PageJumpUtils;

import an.EventTracker;
import imageloader.ImageLoader;
import device.DeviceUtils;
import router.RouterInitializer;

import java.util.HashMap;

public class ShopProductNoPriceItemView extends SpaceLinearLayout {
    protected Context context;
    public ImageView productImage;
    public TextView productName;
    public ImageView flagImage;

    public ShopProductNoPriceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ShopProductNoPriceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must provide these three ids. Until this runs, the fields are null.
        productImage = (ImageView) findViewById(com.vivo.space.shop.R.id.iv_product);
        productName = (TextView) findViewById(com.vivo.space.shop.R.id.tv_name);
        flagImage = (ImageView) findViewById(com.vivo.space.shop.R.id.iv_product_flag);
    }

    public void bindProduct(final ProductCommonUiBean product) {
        // INVISIBLE keeps the empty card's space in its parent.
        if (product == null) {
            setVisibility(View.INVISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Same size rule as the priced card: levels above 3 use 11 sp, and the rest use 12 sp.
        if (device.DeviceUtils.getFontSizeLevel() > 3) {
            productName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        } else {
            productName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        }
        productName.setText(product.getProductName());

        ImageLoader.getInstance().load(context, product.getImageUrl(),
                productImage, ShopGlideOption.OPTION.SHOP_OPTIONS_DEFAULT_PRODUCT);
        // The flag shows only when an icon URL is present, with the tag name as its accessibility
        // description. Otherwise it is GONE, so an earlier product's flag does not linger.
        if (!TextUtils.isEmpty(product.getIconUrl())) {
            flagImage.setVisibility(View.VISIBLE);
            flagImage.setContentDescription(product.getTagName());
            ImageLoader.getInstance().load(context, product.getIconUrl(),
                    flagImage, ShopGlideOption.OPTION.SHOP_OPTIONS_DEFAULT_PRODUCT);
        } else {
            flagImage.setVisibility(View.GONE);
        }

        // The router is initialized before opening the link. The position is stored as a decimal
        // string, so position 3 is sent as "3".
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterInitializer.initialize();
                PageJumpUtils.openLink(context, product.getImageLinkUrl(), null);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("tab_name", product.getCategoryName());
                params.put("position", String.valueOf(product.getProductPosition()));
                params.put("title", product.getProductName());
                params.put("cache", product.getCacheType());
                EventTracker.reportEvent(1, "022|009|01|077", params);
            }
        });
        if (productName != null) {
            // Only a foldable device in expanded state with display type 1 gets the dp3 dimension
            // as left and right padding. Every other case resets both sides to 0, while top and
            // bottom padding are kept.
            if (DeviceUtils.isFoldable() && DeviceUtils.isExpanded(context) &&
                    (DeviceUtils.getDisplayType(context) == 1)) {
                int dp30 = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3);
                productName.setPadding(dp30, productName.getPaddingTop(), dp30, productName.getPaddingBottom());
            } else {
                productName.setPadding(0, productName.getPaddingTop(), 0, productName.getPaddingBottom());
            }
        }
    }
}
