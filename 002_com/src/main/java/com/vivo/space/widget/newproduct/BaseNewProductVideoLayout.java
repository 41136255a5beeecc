/*
 * Shows a new-product video floor from NewProductVideoData. Each subclass supplies only a layout
 * id, and the constructors inflate it, collect the child views and register the instance with the
 * default EventBus. bindData colors the background, button and banner texts, hands the whole item
 * to the video view, wires the listeners and fills up to two product views. AdvEventStatus events
 * then drive the entry: the floor stage hides the video and fades the product views and
 * background, and the element stage shows the video and fades the banner texts and decorations.
 * ADV_ANIM_END makes the video visible. A TextHolder event with the text "onDestroy" unregisters
 * from EventBus. After each layout pass, the video view's position is sent to
 * NewProductPopupManager.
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

import newproduct.animation.NewProductAnimationManager;
import app.items.ItemListener;
import app.push.AdvEventStatus;
import app.push.TextHolder;
import app.report4.AppReporter;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.data.NewProductVideoData;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.AutoTextView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.NewProductPopupManager;
import com.vivo.space.utils.SpaceCommonUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新品视频父类控件
 */
public abstract class BaseNewProductVideoLayout extends SpaceConstraintLayout implements ItemListener {
    protected Context context;
    protected SpaceFrameLayout backgroundLayout;
    protected SpaceRelativeLayout containerLayout;
    protected NewProductVideoLayout videoLayout;
    protected View decorLeft;//装饰左
    protected View decorRight;//装饰右
    protected SpaceRelativeLayout bannerLayout;
    protected SpaceImageView arrowImage;
    protected SpaceImageView buttonIcon;
    protected SpaceTextView titleView;
    protected SpaceImageView moreIcon;
    protected SpaceTextView subtitleView;
    protected AutoTextView descriptionView;
    protected SpaceTextView buttonView;
    protected View dividerView;
    protected NewProductView2 leftItemView;
    protected NewProductView2 rightItemView;
    /**
     * Holds the last video item received. bindData and handleBannerClick read it without a null
     * check, so both assume an item has already been bound.
     */
    protected NewProductVideoData data;
    protected String sourceTag = "";
    /**
     * Set by the first ADV_ANIM_END and never cleared, so it stays set even when new data is bound
     * to this instance.
     */
    private boolean animEnded = false;
    /**
     * Lets initViews register at most once and the "onDestroy" text unregister at most once.
     */
    protected boolean eventRegistered = false;


    public BaseNewProductVideoLayout(@NonNull Context context) {
        super(context, null);
        this.context = context;
        initViews(context);
    }

    public BaseNewProductVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public BaseNewProductVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    // 子类实现：返回不同的布局ID
    protected abstract int getLayoutId();

    /**
     * Called from the constructors, before subclass fields are assigned, so getLayoutId must not
     * depend on them. An override must call this method, or the views stay null and EventBus
     * registration is skipped. Registration lasts from construction until an "onDestroy"
     * TextHolder arrives; detaching from the window does not end it. The subtitle view is found by
     * the title id from androidx.media.
     */
    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        LibExtendHelper.setViewNightMode(0, this);
        backgroundLayout = findViewById(R.id.cover_container);
        containerLayout = findViewById(R.id.popup_anchor);
        videoLayout = findViewById(R.id.video_layout);
        decorLeft = findViewById(R.id.decor_left);
        decorRight = findViewById(R.id.decor_right);
        bannerLayout = findViewById(R.id.banner_layout);
        arrowImage = findViewById(R.id.arrow_image);
        buttonIcon = findViewById(R.id.more_arrow);
        titleView = findViewById(R.id.main_title);
        moreIcon = findViewById(R.id.more_icon);
        subtitleView = findViewById(androidx.media.R.id.title);
        descriptionView = findViewById(R.id.description);
        buttonView = findViewById(R.id.buy_btn);
        dividerView = findViewById(R.id.divider_line);
        leftItemView = findViewById(R.id.new_product_view1);
        rightItemView = findViewById(R.id.new_product_view2);
        if (!eventRegistered) {
            EventBus.getDefault().register(this);
            eventRegistered = true;
        }
    }

    @Override
    public final void onItemUpdated(BaseItem item, int viewIndex, boolean isPlaying) {
        onItemEvent(item, viewIndex, isPlaying, "");
    }

    @Override
    public final void onItemEvent(BaseItem item, int viewIndex, boolean isPlaying, String sourceTag) {
        // The tag is stored even when the item is not video data. Such items leave the previous
        // data and views unchanged.
        this.sourceTag = sourceTag;
        if (item instanceof NewProductVideoData) {
            data = (NewProductVideoData) item;
            bindData();
        }
    }

    protected void bindData() {
        String floorBg = data.getFloorBgColor();
        int color = getResources().getColor(R.color.color_ffffff);
        // The floor color string falls back to the color_ffffff resource, which parseColorOr
        // receives as its first argument.
        int floorBgColor = SpaceCommonUtil.parseColorOr(color, floorBg);
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundColor(floorBgColor);
        }
        // The button info's value tints the arrow and, below, colors the button background.
        // Without button info the arrow uses the black color resource.
        int buttonTextColor1 = data.getButtonInfo() == null ? getResources().getColor(R.color.black) : SpaceCommonUtil.parseColorOr(getResources().getColor(R.color.black), data.getButtonInfo().getValue());
        Drawable drawable1 = context.getResources().getDrawable(R.drawable.space_lib_icon_list_arrow_open);
        drawable1.setColorFilter(buttonTextColor1, PorterDuff.Mode.SRC_IN);
        arrowImage.setImageDrawable(drawable1);
        // The video view gets the whole item. It is not null-checked here, so every layout must
        // contain video_layout.
        videoLayout.bindData(data);

        if (data.getButtonInfo() != null) {
            buttonView.setBackgroundColor(SpaceCommonUtil.parseColorOr(getResources().getColor(R.color.black), data.getButtonInfo().getValue()));
            buttonView.setText(data.getButtonInfo().getName());
            // The button's code string colors both the button text and buttonIcon. Without button
            // info, neither changes from its previous state.
            int buttonTextColor = SpaceCommonUtil.parseColorOr(Color.BLACK, data.getButtonInfo().getCode());
            buttonView.setTextColor(buttonTextColor);
            buttonIcon.setColorFilter(buttonTextColor, PorterDuff.Mode.SRC_IN);
        }
        // An empty banner title makes the banner INVISIBLE, so it keeps its space. The subtitle
        // string colors the title and more icon, linkUrl colors the subtitle and description, and
        // iconUrl supplies the subtitle text.
        if (data.getBannerTitleInfo() != null) {
            if (TextUtils.isEmpty(data.getBannerTitleInfo().getTitle())) {
                bannerLayout.setVisibility(INVISIBLE);
            } else {
                bannerLayout.setVisibility(VISIBLE);
            }
            int titleColor = SpaceCommonUtil.parseColorOr(Color.BLACK, data.getBannerTitleInfo().getSubtitle());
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
        bannerLayout.setOnClickListener(new VideoMoreClickListener(this));
        videoLayout.setOnClickListener(new VideoPlayClickListener(this));
        buttonView.setOnClickListener(new VideoReplayClickListener(this));
        if (leftItemView != null && rightItemView != null) {
            // Both product views are shown only with at least two items. The first two are cast to
            // ProductBannerData and any extra items are not shown. Zero or one item hides both
            // views.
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
     * Needs bound data. Jump types 1 and below open the URL with startWebPage, and higher types go
     * to startBanner2 with the type, so type 1 opens a web page and type 3 goes through
     * startBanner2. Each click is reported with the caller's pos.
     */
    public final void handleBannerClick(String pos) {
        String url = data.getJumpUrl();
        if (data.getJumpType() <= 1) {
            CommonStartHelper.startWebPage(getContext(), url);
        } else {
            CommonStartHelper.startBanner2(getContext(), url, data.getJumpType(), false, null, null);
        }
        AppReporter.getInstance().reportNewProductBannerClick(data, sourceTag, pos);
    }

    /**
     * Delivered on the main thread, so views are changed directly. Only three status strings are
     * handled and any other status is ignored. The floor stage hides the video and the element
     * stage shows it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdvEventStatus advEventStatus) {
        LogUtils.debug("BaseNewProductVideoLayout", "onEvent: AdvEvent=" + advEventStatus);
        if (advEventStatus == null) return;

        // The floor-stage fade runs on whichever of the product views and background exist, even
        // if none do. The video is made INVISIBLE before the fade starts.
        if ("FLOOR_ALPHA_ANIM_START".equals(advEventStatus.getStatus())) {
            // 收集leftItemView、rightItemView和backgroundLayout，并先隐藏视频
            ArrayList<View> viewList = new ArrayList<>();

            if (leftItemView != null) {
                viewList.add(leftItemView);
            }
            if (rightItemView != null) {
                viewList.add(rightItemView);
            }
            if (backgroundLayout != null) {
                viewList.add(backgroundLayout);
            }
            if (videoLayout != null) {
                videoLayout.setVisibility(INVISIBLE);
            }
            // 使用NewProductAnimationManager播放所有视图的透明度动画
            NewProductAnimationManager.playFloorAlphaAnim(viewList);
        } else if ("ELEMENT_ALPHA_ANIM_START".equals(advEventStatus.getStatus())) {
            // 显示视频，并对bannerLayout、subtitleView、description、dividerView、decorLeft和decorRight播放透明度动画
            if (videoLayout != null) {
                videoLayout.setVisibility(VISIBLE);
            }
            ArrayList<View> viewList = new ArrayList<>();

            if (bannerLayout != null) {
                viewList.add(bannerLayout);
            }
            if (subtitleView != null) {
                viewList.add(subtitleView);
            }
            if (descriptionView != null) {
                viewList.add(descriptionView);
            }
            if (dividerView != null) {
                viewList.add(dividerView);
            }
            if (decorLeft != null) {
                viewList.add(decorLeft);
            }
            if (decorRight != null) {
                viewList.add(decorRight);
            }
            // Unlike the floor stage, this call is skipped when none of the six views were found.
            if (!viewList.isEmpty()) {
                NewProductAnimationManager.playElementsAlphaAnim(viewList);
            }
        } else if ("ADV_ANIM_END".equals(advEventStatus.getStatus())) {
            // 判断当前是否已处理，只处理一次
            if (!animEnded) {
                // Makes the video visible whether or not the element stage ran before.
                if (videoLayout != null) {
                    videoLayout.setVisibility(VISIBLE);
                }
                animEnded = true;
            }
        }
    }


    @Override
    protected final void onDetachedFromWindow() {
        // Only delegates. The EventBus registration stays in place after detach.
        super.onDetachedFromWindow();
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Reports the video view's rectangle, not the popup_anchor container's, with the flag
        // false. A null rectangle is skipped.
        super.onLayout(changed, l, t, r, b);
        Rect location = SpaceCommonUtil.getViewRect(videoLayout);
        if (location != null) {
            NewProductPopupManager.getInstance().updateRect(location, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextHolder textHolder) {
        // Null or empty text is ignored, and only the exact text "onDestroy" acts. After
        // unregistering, neither event type reaches this instance again, because registration
        // happens only from the constructors.
        if (textHolder == null || TextUtils.isEmpty(textHolder.getText())) {
            return;
        }
        if (TextUtils.equals(textHolder.getText(), "onDestroy")) {
            if (eventRegistered) {
                EventBus.getDefault().unregister(this);
                eventRegistered = false;
            }
        }
    }
}
