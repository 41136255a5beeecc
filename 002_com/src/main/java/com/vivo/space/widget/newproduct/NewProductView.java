/*
 * Renders one side-slot item from ProductBannerData in one of three modes chosen in bindData:
 * everything hidden, a full image for non-native items, or a native card. The native card shows a
 * title, subtitle, product image, and price and status text, coloured from the data. The data
 * bound last is kept for onItemClick, which opens its link and reports the click, and does nothing
 * before the first bind. Default text colours are read from resources once in onFinishInflate and
 * are used when the data's colour strings are not valid.
 */
package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vivo.space.R;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.utils.ColorUtils;
import com.vivo.space.utils.JumpUtils;
import com.vivo.space.widget.PriceTextView;

import device.DeviceUtils;
import imageload.ImageOptions;
import imageloader.ImageLoader;
import link.LinkUtils;
import productwidget.ItemClickListener;
import tracker.TrackerManager;

/**
 * 轮播子项 view，支持原生和H5
 */
public class NewProductView extends SpaceConstraintLayout {
    public static final int TYPE_DEFAULT = 0;

    private TextView titleView;
    private TextView subtitleView;
    private ImageView imageView;
    private ImageView bannerImage;
    private PriceTextView priceView;
    private TextView statusView;

    private Group nativeGroup;
    private ProductBannerData productData;

    /**
     * Fallback text colours loaded in onFinishInflate; they apply when an item's own colour string
     * fails ColorUtils.isValidColor.
     */
    private int descriptionColor;
    private int nameColor;

    public NewProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        LibExtendHelper.setViewNightMode(0, this);
        Resources resources = getContext().getResources();
        descriptionColor = resources.getColor(2131099956);
        nameColor = resources.getColor(2131099759);
        titleView = findViewById(androidx.media.R.id.title);
        subtitleView = findViewById(R.id.new_product_child_subtitle);
        imageView = findViewById(R.id.new_product_child_image);
        bannerImage = findViewById(R.id.banner_pic);
        priceView = findViewById(R.id.new_product_child_price);
        nativeGroup = findViewById(R.id.native_group);
        statusView = findViewById(R.id.new_product_child_status);

        setOnClickListener(new ItemClickListener(this, 0));
    }

    public final void onItemClick() {
        if (productData == null) {
            return;
        }
        // The link always passes through LinkUtils.resolveLink before either jump path.
        String uriStr = LinkUtils.resolveLink(getContext(),productData.getLink());
        WebIntentData intentData = new WebIntentData();
        intentData.setPreLoadData(productData == null ? "" : productData.getPreLoadData());
        // A forwardType above zero opens through openJump with that type, and zero or below opens
        // a web page; both paths pass the preload data and then report the banner.
        if (productData.getForwardType() > 0) {
            JumpUtils.openJump(getContext(), uriStr, productData.getForwardType(), false, null, intentData);
        } else {
            JumpUtils.openWeb(getContext(), uriStr, intentData);
        }

        TrackerManager.getInstance().reportBanner(productData);
    }

    public final void bindData(ProductBannerData data, boolean inflateData) {
        // Only a null argument fails this check, so binding null keeps the previous data and views
        // unchanged.
        if (!(data instanceof ProductBannerData)) {
            return;
        }
        this.productData = (ProductBannerData) data;
        androidx.constraintlayout.motion.widget.d_2.e("onBindData  inflateData = ", "NewProductView", inflateData);
        // When inflateData is false, the native group and banner image are hidden and the images
        // and background are cleared, leaving an empty slot; the data is still stored for clicks.
        if (!inflateData) {
            nativeGroup.setVisibility(GONE);
            bannerImage.setVisibility(GONE);
            bannerImage.setImageResource(0);
            imageView.setImageResource(0);
            setBackgroundColor(0);
        } else if (!data.isNativeType()) {
            //非原生类型只展示整张图片
            nativeGroup.setVisibility(GONE);
            bannerImage.setVisibility(VISIBLE);
            // The native text and image are cleared so that a reused view keeps nothing from an
            // earlier native bind.
            titleView.setText("");
            subtitleView.setText("");
            imageView.setImageResource(0);
            setBackgroundColor(0);
            ImageOptions options = new ImageOptions();
            options.dontAnimate();
            options.dontTransform();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            ImageLoader.getInstance().displayImage(getContext(), productData.getImage(), bannerImage, options);
        } else {
            nativeGroup.setVisibility(VISIBLE);
            bannerImage.setVisibility(GONE);
            titleView.setText(productData.getTitle());
            subtitleView.setText(productData.getTitleSecond());
            bannerImage.setImageResource(0);
            // The background stays 0 (fully transparent) when parsing fails. Fold state 0 uses
            // getBackgroundColor, and any other state uses getBigScreenBgColor.
            int color = 0;
            ProductBannerData host = productData;
            int screenState = DeviceUtils.getFoldState(getContext());
            try {
                color = Color.parseColor(screenState == 0 ? host.getBackgroundColor() : host.getBigScreenBgColor());
            } catch (Exception e) {
                LogUtils.e("NewProductView", e.getMessage());
            }
            setBackgroundColor(color);
            String commodityNameColor = productData.getCommodityNameColor();
            String copyDescriptionColor = productData.getCopyDescriptionColor();
            String commodityPriceColor = productData.getCommodityPriceColor();
            // Each text colour falls back to its resource default when its string is not valid;
            // price and status share commodityPriceColor, with nameColor as their fallback.
            titleView.setTextColor(ColorUtils.isValidColor(commodityNameColor) ? ColorUtils.parseColor(commodityNameColor) : nameColor);
            subtitleView.setTextColor(ColorUtils.isValidColor(copyDescriptionColor) ? ColorUtils.parseColor(copyDescriptionColor) : descriptionColor);
            priceView.setTextColor(
                    ColorUtils.isValidColor(commodityPriceColor) ? ColorUtils.parseColor(commodityPriceColor) : nameColor);
            statusView.setTextColor(ColorUtils.isValidColor(commodityPriceColor) ? ColorUtils.parseColor(commodityPriceColor) : nameColor);

            ImageOptions options = new ImageOptions();
            options.errorPlaceholder(0);
            ImageLoader.getInstance().displayImage(getContext(), productData.getImage(), imageView, options);

            String priceVal = data.getNetPrice();
            // Product status 3 replaces the net price with a resource string and clears the status
            // text; any other status keeps the net price and shows a fixed status string.
            if (data.getProductStatus() == 3) {
                priceVal = getContext().getResources().getString(2131825453);
                statusView.setText("");
            }else{
                statusView.setText(2131825489);
            }
            priceView.setText(priceVal);
        }
    }
}
