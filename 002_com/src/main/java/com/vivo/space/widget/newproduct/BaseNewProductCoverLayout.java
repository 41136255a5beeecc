/*
 * Shows a new-product cover floor from NewProductCoverData. Each subclass supplies only a layout
 * id; every constructor inflates it and collects the child views. An item reaches the layout
 * through onItemUpdated or onItemEvent, and only NewProductCoverData items are stored and passed
 * to bindData. bindData colors the background, button, arrow and banner texts from color strings,
 * loads the fold or regular cover image according to screen type, wires the click listeners and
 * fills up to two product views. handleBannerClick opens the jump target and reports the click.
 * After each layout pass, the popup anchor's position is sent to NewProductPopupManager.
 */
package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image3.DownloadOption;
import app.items.ItemListener;
import app.report4.AppReporter;
import app.screen.ScreenSizeUtil;
import app.url.UrlUtils;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.data.NewProductCoverData;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.AutoTextView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.ui.recommend.tab.homepage.RecommendLocalImageUtil;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.NewProductPopupManager;
import com.vivo.space.utils.SpaceCommonUtil;

/**
 * 新品封面父类控件
 */
public abstract class BaseNewProductCoverLayout extends SpaceConstraintLayout implements ItemListener {
    protected Context context;
    protected SpaceFrameLayout backgroundLayout;
    protected SpaceRelativeLayout popupAnchor;
    protected SpaceImageView coverImage;
    protected SpaceRelativeLayout bannerLayout;
    protected SpaceImageView arrowImage;
    protected SpaceImageView moreArrow;
    protected SpaceTextView titleView;
    protected SpaceImageView moreIcon;
    protected SpaceTextView subtitleView;
    protected AutoTextView descriptionView;
    protected SpaceTextView buttonView;
    protected View dividerView;
    protected NewProductView2 leftItemView;
    protected NewProductView2 rightItemView;
    /**
     * Holds the last cover item received. bindData and handleBannerClick read it without a null
     * check, so both assume an item has already been bound.
     */
    protected NewProductCoverData data;
    /**
     * Created on the first bind and reused for every later image load.
     */
    protected DownloadOption imageOptions;
    /**
     * Empty until an item event supplies a tag; it is forwarded with banner click reports.
     */
    protected String sourceTag = "";


    /**
     * All three constructors go through initViews, so the child views are found before any
     * subclass constructor body runs.
     */
    public BaseNewProductCoverLayout(@NonNull Context context) {
        super(context, null);
        this.context = context;
        initViews(context);
    }

    public BaseNewProductCoverLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public BaseNewProductCoverLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    // 子类实现：返回不同的布局ID
    protected abstract int getLayoutId();

    /**
     * getLayoutId is called from this superclass constructor, before subclass fields are assigned,
     * so implementations must return a value that does not depend on them. findViewById gives null
     * for ids a layout lacks. bindData checks only backgroundLayout and the two product views for
     * null, so the other views must exist in every layout used. The subtitle view is found by the
     * title id from androidx.media.
     */
    protected final void initViews(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        LibExtendHelper.setViewNightMode(0, this);
        backgroundLayout = findViewById(R.id.cover_container);
        popupAnchor = findViewById(R.id.popup_anchor);
        coverImage = findViewById(R.id.cover_image);
        bannerLayout = findViewById(R.id.banner_layout);
        arrowImage = findViewById(R.id.arrow_image);
        moreArrow = findViewById(R.id.more_arrow);
        titleView = findViewById(R.id.main_title);
        moreIcon = findViewById(R.id.more_icon);
        subtitleView = findViewById(androidx.media.R.id.title);
        descriptionView = findViewById(R.id.description);
        buttonView = findViewById(R.id.buy_btn);
        dividerView = findViewById(R.id.divider_line);
        leftItemView = findViewById(R.id.new_product_view1);
        rightItemView = findViewById(R.id.new_product_view2);
    }

    @Override
    public final void onItemUpdated(BaseItem item, int viewIndex, boolean isPlaying) {
        // Takes the same path as onItemEvent, with an empty source tag.
        onItemEvent(item, viewIndex, isPlaying, "");
    }

    @Override
    public final void onItemEvent(BaseItem item, int viewIndex, boolean isPlaying, String sourceTag) {
        // The tag is stored even when the item is not cover data. Such items leave the previous
        // data and views unchanged.
        this.sourceTag = sourceTag;
        LogUtils.debug("BaseNewProductCoverLayout", "onBindView and item " + item);
        if (item instanceof NewProductCoverData) {
            data = (NewProductCoverData) item;
            bindData();
        }

    }

    protected void bindData() {
        LogUtils.debug("BaseNewProductCoverLayout", "bindData");

        String floorBg = data.getFloorBgColor();
        int color = getResources().getColor(R.color.color_ffffff);
        // The floor color string falls back to the color_ffffff resource, which parseColorOr
        // receives as its first argument.
        int floorBgColor = SpaceCommonUtil.parseColorOr(color, floorBg);
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundColor(floorBgColor);
        }
        // The button info's value sets both this arrow tint and, below, the button background.
        // Without button info the arrow uses the black color resource.
        int buttonTextColor = data.getButtonInfo() == null ? getResources().getColor(R.color.black) : SpaceCommonUtil.parseColorOr(getResources().getColor(R.color.black), data.getButtonInfo().getValue());
        Drawable drawable = context.getResources().getDrawable(R.drawable.space_lib_icon_list_arrow_open);
        drawable.setColorFilter(buttonTextColor, PorterDuff.Mode.SRC_IN);
        arrowImage.setImageDrawable(drawable);

        if (imageOptions == null) {
            imageOptions = new DownloadOption();
            imageOptions.setRadio(0);
        }
        // Screen types 2 and above load the fold image URL, and lower types load the regular URL;
        // both use the shared imageOptions.
        if (ScreenSizeUtil.getScreenType(context) >= 2) {
            LogUtils.debug("BaseNewProductCoverLayout", "bindData and FoldImgUrl = " + data.getFoldImgUrl());
            RecommendLocalImageUtil.getInstance().displayImageForDownload(getContext(), data.getFoldImgUrl(), coverImage, imageOptions, "", null);
        } else {
            LogUtils.debug("BaseNewProductCoverLayout", "bindData and ImgUrl = " + data.getImgUrl());
            RecommendLocalImageUtil.getInstance().displayImageForDownload(getContext(), data.getImgUrl(), coverImage, imageOptions, "", null);
        }
        if (data.getButtonInfo() != null) {
            buttonView.setBackgroundColor(SpaceCommonUtil.parseColorOr(getResources().getColor(R.color.black), data.getButtonInfo().getValue()));
            buttonView.setText(data.getButtonInfo().getName());
            // The button's code string sets its text color, while its value string sets the
            // background.
            buttonView.setTextColor(SpaceCommonUtil.parseColorOr(Color.BLACK, data.getButtonInfo().getCode()));
        }
        // An empty banner title makes the banner INVISIBLE, so it still keeps its space. The
        // subtitle string colors the title and more icon, code colors moreArrow, linkUrl colors
        // the subtitle and description, and iconUrl supplies the subtitle text.
        if (data.getBannerTitleInfo() != null) {
            if (TextUtils.isEmpty(data.getBannerTitleInfo().getTitle())) {
                bannerLayout.setVisibility(INVISIBLE);
            } else {
                bannerLayout.setVisibility(VISIBLE);
            }
            int titleColor = SpaceCommonUtil.parseColorOr(Color.BLACK, data.getBannerTitleInfo().getSubtitle());
            int subTitleColor = data.getButtonInfo() == null ? Color.BLACK : SpaceCommonUtil.parseColorOr(Color.BLACK, data.getButtonInfo().getCode());
            moreArrow.setColorFilter(subTitleColor, PorterDuff.Mode.SRC_IN);
            titleView.setTextColor(titleColor);
            // The more icon is shown only when the recommend data has more-button jump links.
            if (TextUtils.isEmpty(data.getRecommendBaseData().getMoreButtonJumpLinks())) {
                moreIcon.setVisibility(GONE);
            } else {
                moreIcon.setVisibility(VISIBLE);
                moreIcon.setColorFilter(titleColor, PorterDuff.Mode.SRC_IN);
            }


            titleView.setText(data.getBannerTitleInfo().getTitle());
            subtitleView.setText(data.getBannerTitleInfo().getIconUrl());
            subtitleView.setTextColor(SpaceCommonUtil.parseColorOr(Color.BLACK, data.getBannerTitleInfo().getLinkUrl()));
            descriptionView.setTexts(data.getBannerTitleInfo().getTags());
            descriptionView.applyTextColor(SpaceCommonUtil.parseColorOr(Color.BLACK, data.getBannerTitleInfo().getLinkUrl()));
        }
        // New listeners, each holding this layout, replace the old ones on every bind.
        bannerLayout.setOnClickListener(new CoverMoreClickListener(this));
        coverImage.setOnClickListener(new CoverClickListener(this));
        buttonView.setOnClickListener(new CoverRetryClickListener(this));
        if (leftItemView != null && rightItemView != null) {
            // Both product views are shown only with at least two items. The first two items are
            // cast to ProductBannerData and any extra items are not shown. Zero or one item hides
            // both views.
            if (data.getItems() != null && data.getItems().size() > 1) {
                leftItemView.setVisibility(VISIBLE);
                rightItemView.setVisibility(VISIBLE);
                leftItemView.bindData((ProductBannerData) data.getItems().get(0));
                rightItemView.bindData((ProductBannerData) data.getItems().get(1));
            } else {
                leftItemView.setVisibility(GONE);
                rightItemView.setVisibility(GONE);
            }
        }
    }

    /**
     * Needs bound data. An empty jump URL is logged and the method returns without opening
     * anything or reporting. Jump type 1 gets device ids appended before the start. Each click
     * that does open is reported with position "1".
     */
    public final void handleBannerClick() {
        String url = data.getJumpUrl();
        if (TextUtils.isEmpty(url)) {
            LogUtils.error("BaseNewProductCoverLayout", "handleBannerClickEvent jumpUrl is empty");
            return;
        }
        if (data.getJumpType() == 1) {
            url = UrlUtils.appendDeviceIds(getContext(), url);
        }
        CommonStartHelper.startBanner2(getContext(), url, data.getJumpType(), false, null, null);
        AppReporter.getInstance().reportNewProductBannerClick(data, sourceTag, "1");
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Declared final and only delegates, so subclasses cannot add work on detach.
        super.onDetachedFromWindow();
    }


    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // After each layout pass, the popupAnchor rectangle is pushed to the popup manager with
        // the flag false. A null rectangle is skipped.
        super.onLayout(changed, l, t, r, b);
        Rect location = SpaceCommonUtil.getViewRect(popupAnchor);
        if (location != null) {
            NewProductPopupManager.getInstance().updateRect(location, false);
        }
    }
}
