/*
 * A product banner card that inflates a fixed layout, sizes its product image to the screen type
 * and fills title, colors, the price row or button, and the image from a ProductBannerData. The
 * constructor finds all child views and sizes the image once. bindData binds a banner, puts a
 * click handler on the whole card and resizes again, and a configuration change resizes once more.
 * The click handler opens the banner link first and then sends a click trace and a cache-click
 * report. bindData relies on the child views found in the constructor.
 */
package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.ic.dm.R;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.ui.recommend.tab.homepage.RecommendLocalImageUtil;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.SpaceCommonUtil;

import app.device.SystemInfoUtils;
import app.image3.DownloadOption;
import app.report4.AppReporter;
import app.report4.RecommendExposureHelper;
import app.screen.ScreenSizeUtil;
import app.stats.VivoDataReportUtils;
import app.url.UrlUtils;

import java.util.HashMap;

public class NewProductView2 extends SpaceConstraintLayout {

    /** 背景*/
    private SpaceRelativeLayout backgroundLayout;
    /** 标题*/
    private SpaceTextView titleView;
    /** 第二标题 */
    private SpaceTextView titleSecondView;
    /** 按钮*/
    private SpaceTextView buttonView;
    /** 商品*/
    private ImageView productImage;
    /** 商品价格*/
    private SpaceConstraintLayout priceLayout;
    /**
     * The net price sits between a prefix and a suffix view, and bindData always shows or hides
     * these two together.
     */
    private SpaceTextView pricePrefixView;
    private SpaceTextView netPriceView;
    private SpaceTextView priceSuffixView;

    /**
     * Context given to the constructor, used for resource lookups and device checks in sizing and
     * binding.
     */
    private Context mContext;

    /**
     * The layout is inflated into this view, so the inflater returns this view itself and all
     * child lookups search its children.
     */
    private View rootView;

    /**
     * 按钮背景的圆角半径
     */
    private int cornerRadius;

    /**
     * Two-argument constructor, the one Android calls when inflating from XML; it passes -1 as
     * defStyleAttr to the full constructor.
     */
    public NewProductView2(@NonNull Context context,
                          @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can alter the screen type and width, so the image size is
        // computed again.
        updateImageSize();
    }

    /**
     * Picks the image width and height from dimension resources by screen type: types 3 and 2 have
     * their own pairs, and any other type starts from the default pair. In foldable full-screen
     * mode, with a real width under 1080 px and a non-zero type, both sides are scaled by
     * width/1080. For example, a 900 px screen turns 540 into 900*540/1080 = 450. The result is
     * written into the image's existing layout params.
     */
    private void updateImageSize() {
        Context context = this.mContext;
        int screenWidthType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
        int imageWidth = context.getResources().getDimensionPixelOffset(2131166164);
        int imageHeight = context.getResources().getDimensionPixelOffset(2131166125);
        if (screenWidthType == 3) {
            imageWidth = context.getResources().getDimensionPixelOffset(2131165749);
            imageHeight = context.getResources().getDimensionPixelOffset(2131165732);
        } else if (screenWidthType == 2) {
            imageWidth = context.getResources().getDimensionPixelOffset(2131166209);
            imageHeight = context.getResources().getDimensionPixelOffset(2131166189);
        }
        //屏幕宽度不足1080时按比例缩放
        if (ScreenSizeUtil.getRealScreenWidth(context) < 1080 && SystemInfoUtils.isFoldableFullScreenMode(context) && screenWidthType != 0) {
            // Multiplying before dividing keeps the integer math from losing precision early; with
            // a 1000 px screen, 333 becomes 333000/1080 = 308 after truncation.
            imageWidth = ScreenSizeUtil.getRealScreenWidth(context) * imageWidth / 1080;
            imageHeight = ScreenSizeUtil.getRealScreenWidth(context) * imageHeight / 1080;
        }

        //屏幕类型为0时使用默认尺寸
        if (screenWidthType == 0) {
            imageWidth = context.getResources().getDimensionPixelOffset(2131166164);
            imageHeight = context.getResources().getDimensionPixelOffset(2131166125);
        }

        // The params are changed in place, so productImage must already be looked up; the
        // constructor calls this only after its findViewById calls.
        productImage.getLayoutParams().width = imageWidth;
        productImage.getLayoutParams().height = imageHeight;
    }

    /**
     * Inflates the card into this view, caches every child view and sizes the product image. The
     * corner radius is read once here and reused for each button background that bindData builds.
     */
    public NewProductView2(@NonNull Context context,
                          @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.dp12);
        rootView = LayoutInflater.from(context).inflate(2131494130, this);
        backgroundLayout = rootView.findViewById(com.google.android.material.R.id.layout);
        titleView = rootView.findViewById(androidx.media.R.id.title);
        titleSecondView = rootView.findViewById(2131300459);
        buttonView = rootView.findViewById(2131296882);
        productImage = rootView.findViewById(2131298093);
        priceLayout = rootView.findViewById(2131300617);
        pricePrefixView = rootView.findViewById(2131300602);
        netPriceView = rootView.findViewById(2131300603);
        priceSuffixView = rootView.findViewById(2131300604);
        updateImageSize();
    }

    /**
     * A null banner returns at once, leaving the views and any earlier click listener as they
     * were.
     */
    public final void bindData(final ProductBannerData bannerData) {
        if (bannerData == null) {
            return;
        }
        // 初始化背景色
        backgroundLayout.setBackgroundColor(SpaceCommonUtil.parseColorOr(getResources().getColor(R.color.color_ffffff), bannerData.getBackgroundColor()));
        // 初始化头标题
        titleView.setText(bannerData.getTitle());
        titleView.setTextColor(SpaceCommonUtil.parseColorOr(getResources().getColor(R.color.black), bannerData.getCommodityNameColor()));
        // 初始化尾标题
        titleSecondView.setText(bannerData.getTitleSecond());
        titleSecondView.setTextColor(SpaceCommonUtil.parseColorOr(getResources().getColor(R.color.black), bannerData.getTitleSecondColor()));

        // 初始化按钮
        if (TextUtils.isEmpty(bannerData.getButtonContent())) {
            int colorNormal = SpaceCommonUtil.parseColorOr(getResources().getColor(R.color.black), bannerData.getCommodityPriceColor());
            priceLayout.setVisibility(View.VISIBLE);
            buttonView.setVisibility(View.GONE);
            // Status 3 puts a fixed string in the net price view and hides the prefix and suffix;
            // this branch sets no price text colors.
            if (bannerData.getProductStatus() == 3) {
                pricePrefixView.setVisibility(View.GONE);
                priceSuffixView.setVisibility(View.GONE);
                netPriceView.setText(mContext.getResources().getString(2131825763));
            } else {
                pricePrefixView.setTextColor(colorNormal);
                netPriceView.setTextColor(colorNormal);
                priceSuffixView.setTextColor(colorNormal);
                netPriceView.setText(bannerData.getNetPrice());
                // An empty net price makes the prefix and suffix INVISIBLE rather than GONE, so
                // they keep their space in the row.
                if (!TextUtils.isEmpty(bannerData.getNetPrice())) {
                    pricePrefixView.setVisibility(View.VISIBLE);
                    priceSuffixView.setVisibility(View.VISIBLE);
                } else {
                    pricePrefixView.setVisibility(View.INVISIBLE);
                    priceSuffixView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // The cast requires the button's parent to be a RelativeLayout; any other parent type
            // throws ClassCastException.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) buttonView.getLayoutParams();

            int paddingStartEnd = mContext.getResources().getDimensionPixelSize(R.dimen.dp12);
            // Start and end margins use the dp12 dimension and the top margin is always 0. The
            // bottom margin is the dp2 dimension in foldable full-screen mode and dp12 otherwise.
            if (SystemInfoUtils.isFoldableFullScreenMode(mContext)) {
                lp.setMargins(paddingStartEnd, 0, paddingStartEnd, mContext.getResources().getDimensionPixelSize(R.dimen.dp2));
            } else {
                lp.setMargins(paddingStartEnd, 0, paddingStartEnd, paddingStartEnd);
            }

            buttonView.setVisibility(VISIBLE);
            priceLayout.setVisibility(GONE);
            buttonView.setText(bannerData.getButtonContent());
            buttonView.setTextColor(SpaceCommonUtil.parseColorOr(getResources().getColor(R.color.black), bannerData.getButtonContentColor()));
            int colorNormal = SpaceCommonUtil.parseColorOr(getResources().getColor(2131099993), bannerData.getButtonColor());

            // 圆角纯色按钮背景
            float radius = cornerRadius;
            // The eight values are the x and y radii of the four corners, all set to cornerRadius,
            // so every corner gets the same rounding.
            float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadii(radii);
            // The rounded shape is filled with the banner button color, and SRC_IN tints it the
            // same.
            drawable.setColor(colorNormal);
            drawable.setColorFilter(colorNormal, PorterDuff.Mode.SRC_IN);
            buttonView.setBorderDrawable(drawable);

        }
        // 初始化商品图
        DownloadOption downloadOption = new DownloadOption();
        // Each bind builds a new DownloadOption for loading the product image through the shared
        // recommend image helper.
        downloadOption.setRadio(0);
        RecommendLocalImageUtil.getInstance().displayImageForDownload(getContext(), bannerData.getImage(), productImage, downloadOption, "", null);
        // Each bind replaces the card's click listener; the click uses the banner captured here,
        // so a later bind changes its target.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Device IDs are appended to the banner link for both launch paths below.
                String urlLink = UrlUtils.appendDeviceIds(getContext(), bannerData.getLink());

                WebIntentData intentData = new WebIntentData();
                intentData.setPreLoadData(bannerData.getPreLoadData());
                // A positive forward type goes to startBanner2 with that type, and zero or a
                // negative value opens the link as a web page; both paths carry the banner's
                // preload data.
                if (bannerData.getForwardType() > 0) {
                    CommonStartHelper.startBanner2(NewProductView2.this.getContext(), urlLink, bannerData.getForwardType(), false, null, intentData);
                } else {
                    CommonStartHelper.startWebPageWithData(NewProductView2.this.getContext(), urlLink, intentData);
                }

                // Reporting runs only after navigation has started, and the try block catches any
                // Exception so reporting cannot affect the click.
                ClusterInfoUtils.triggerClusterExport();
                try {
                    HashMap<String, String> traceMap = new HashMap<>();
                    String link = bannerData.getLink();
                    String itemId = bannerData.getSku();
                    // The item ID falls back to the link's skuid parameter, then to colorskuid,
                    // both matched ignoring case.
                    if (TextUtils.isEmpty(itemId)) {
                        itemId = UrlUtils.getParamIgnoreCase(link, "skuid");
                    }
                    if (TextUtils.isEmpty(itemId)) {
                        itemId = UrlUtils.getParamIgnoreCase(link, "colorskuid");
                    }
                    int order = bannerData.getFloorPosition();
                    int index = bannerData.getPosition();

                    String title = bannerData.getTitle();
                    // Values pass through String.valueOf, so a null field is sent as the text
                    // "null"; dmp_id is put in the map unchanged.
                    traceMap.put("statPos", String.valueOf(index));
                    traceMap.put("sku_id", String.valueOf(itemId));
                    traceMap.put("sku_link", String.valueOf(link));
                    traceMap.put("statTitle", String.valueOf(title));
                    traceMap.put("order", String.valueOf(order));
                    traceMap.put("is_special", String.valueOf(bannerData.getSellPointShow()));
                    traceMap.put("dmp_id", bannerData.getDmpLabel());
                    traceMap.put("showUser", String.valueOf(bannerData.getShowUser()));
                    traceMap.put("planid", String.valueOf(bannerData.getPlanId()));
                    traceMap.put("testid", String.valueOf(bannerData.getTestId()));
                    // The trace event is sent only when the current data came from the network
                    // load, while the cache-click report below is sent in either case.
                    if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|011" + "|01|077", traceMap);
                    }

                    String sourceType = RecommendExposureHelper.getSourceType();
                    AppReporter.reportRecommendCacheClick(sourceType, "2");
                } catch (Exception e) {

                }
            }
        });
        // The size is computed again after binding, so the image matches the current screen type
        // even if the type changed since construction.
        updateImageSize();
    }
}
