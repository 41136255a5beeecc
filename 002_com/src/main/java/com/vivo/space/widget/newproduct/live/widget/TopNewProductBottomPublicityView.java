/*
 * Bottom banner for a new product. The constructor inflates a layout holding a blur layer, a
 * title, a subtitle and an icon. bindData fills these from a ProductDetailBean and installs a
 * click handler. setLayoutMode sizes the icon and text for full-screen or compact display.
 * setRecommendInfo stores the recommendation data, page source and preload flag that the click
 * handler reads when it reports. Because those fields are read at click time rather than at bind
 * time, it may be called before or after bindData.
 */
package com.vivo.space.widget.newproduct.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.ic.dm.R;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.ProductDetailBean;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.utils.CashierPayLauncher;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.vivoblurview.RealtimeBlurView;

import app.image3.NetImageLoader;
import app.report4.AppReporter;

public class TopNewProductBottomPublicityView extends SpaceRelativeLayout {

    private Context context;
    private View rootView;

    private RealtimeBlurView blurView;
    private SpaceTextView titleView;
    private SpaceTextView subtitleView;
    private SpaceImageView imageView;
    private RecommendBaseData recommendData;
    private String pageSource;
    private boolean isPreloaded;

    public TopNewProductBottomPublicityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates with -1 as defStyleAttr, so both constructors end up inflating and looking up
        // the same child views.
        this(context, attrs, -1);
    }

    public TopNewProductBottomPublicityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.space_forum_acitivity_live_top_new_product_bottom_publicity, this);
        blurView = rootView.findViewById(R.id.blurView);
        titleView = rootView.findViewById(R.id.tv_title_2);
        subtitleView = rootView.findViewById(R.id.tv_subtitle_2);
        imageView = rootView.findViewById(R.id.icon);
    }

    public final void setRecommendInfo(RecommendBaseData recommendData, String pageSource, boolean isPreloaded) {
        this.recommendData = recommendData;
        this.pageSource = pageSource;
        this.isPreloaded = isPreloaded;
    }

    public final void bindData(final ProductDetailBean bean, Boolean hideBlur) {
        if (bean == null) {
            return;
        }
        String shareUrl = bean.getShareUrl();
        // The overlay color comes from the bean's share-url string via parseColorOr, with the
        // default page background color passed as the other argument.
        final int i = SpaceCommonUtil.parseColorOr(getResources().getColor(R.color.live_article_page_default_bg), shareUrl);
        // hideBlur is a boxed Boolean and is unboxed here, so callers must not pass null.
        if (hideBlur) {
            blurView.setVisibility(GONE);
        } else {
            blurView.setVisibility(VISIBLE);
            blurView.setBlurRadius(40.0F);
            blurView.setOverlayColor(i);
        }

        // The title text is the sku id, and its color is parsed from the sku name string, with
        // white as the other argument.
        titleView.setText(bean.getSkuId());
        String skuName = bean.getSkuName();
        final int i2 = SpaceCommonUtil.parseColorOr(getResources().getColor(R.color.white), skuName);
        titleView.setTextColor(i2);

        subtitleView.setText(bean.getColor());
        // The size value goes through toAlphaHexColor before being parsed into the subtitle color,
        // again alongside white.
        String color = CashierPayLauncher.toAlphaHexColor(bean.getSize());
        final int i3 = SpaceCommonUtil.parseColorOr(getResources().getColor(R.color.white), color);
        subtitleView.setTextColor(i3);
        final String imageUrl = bean.getDetailUrl();
        NetImageLoader.display(context, imageView, imageUrl);

        // Each bindData replaces the previous listener, so a click uses the quantity, image url
        // and sku id of the most recently bound bean. The report sends "4" as both fixed codes and
        // "1" or "0" for the preload flag.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonStartHelper.startBannerByType(context, bean.getQuantity(), bean.getImageUrl());
                AppReporter.getInstance().reportRecommendReservationClick(recommendData, "4", pageSource, "4", isPreloaded ? "1" : "0", bean.getSkuId());
            }
        });
    }

    /**
     * Full-screen mode uses the px150 dimension for the icon, shows the subtitle and limits the
     * title to one line. Compact mode uses px100, hides the subtitle and allows the title two
     * lines, capped at px222 wide.
     */
    public final void setLayoutMode(boolean isFullScreen) {
        int imageSize;
        RelativeLayout.LayoutParams iconParam = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if (isFullScreen) {
            imageSize = context.getResources().getDimensionPixelOffset(R.dimen.px150);
        } else {
            imageSize = context.getResources().getDimensionPixelOffset(R.dimen.px100);
        }
        iconParam.width = imageSize;
        iconParam.height = imageSize;
        if (isFullScreen) {
            subtitleView.setVisibility(VISIBLE);
            titleView.setMaxLines(1);
            // Integer.MAX_VALUE lifts the width cap that compact mode sets, so switching back to
            // full screen does not keep the narrower title.
            titleView.setMaxWidth(Integer.MAX_VALUE);
            subtitleView.setMaxLines(1);
        } else {
            subtitleView.setVisibility(GONE);
            titleView.setMaxLines(2);
            titleView.setMaxWidth(context.getResources().getDimensionPixelOffset(R.dimen.px222));
        }
    }
}
