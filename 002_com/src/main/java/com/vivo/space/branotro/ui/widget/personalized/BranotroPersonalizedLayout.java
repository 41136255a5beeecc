/*
 * Builds a three-slot recommendation card from a cluster item: one big slot and two small ones,
 * each emptied and refilled on every bindData call. The constructors read colors and sizes once,
 * and onFinishInflate finds the containers. bindData then picks a layout for each slot by the
 * runtime type of that slot's product, and sizes titles and images for the current screen class
 * through updateTitleLayout and updateImageLayout. VShop, accessory and gift-banner cards get a
 * BranotroGradualBanner whose binder is built only when the banner has none. Package-level static
 * accessors give those binders and click handlers this layout's context, colors, request options
 * and bound item.
 */
package com.vivo.space.branotro.ui.widget.personalized;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import share.poster.BannerInflater;
import bridge.BridgeCenter;
import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.component.widget.roundview.RoundImageLayout;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.data.jsonparser.BranotroNormalProductInfo;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterClickHelper;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterClickListener;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterRecomAccesItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterVShopItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroCommunityItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroCommunitySecondItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroNewUserGiftItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterBaseOutProduct;
import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterItem;
import com.vivo.space.branotro.ui.widget.BranotroGradualBanner;
import com.vivo.space.ewarranty.utils.BranotroCommonUtil;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.utils.CommonStartHelper;
import app.device.SystemInfoUtils;
import app.display.FontSizeUtil;
import app.drawable.DrawableUtil;
import app.image3.NetImageLoader;
import app.screen.ScreenSizeUtil;
import app.ticker.BitmapIconDrawable;
import app.ticker.ClusterTickerLooper;

import java.util.ArrayList;

/**
 * Card cluster with one big slot and two small slots, rebuilt from an BranotroUserClusterItem on
 * each bindData call. Subclasses supply the three layout ids. The VShop, accessory and gift-banner
 * branches cast this to BranotroPersonalizedLayoutCompat, so any subclass that can receive those
 * items must be that type or binding throws ClassCastException.
 */
public abstract class BranotroPersonalizedLayout extends SpaceRelativeLayout {

    private static final String TAG = "BranotroPersonalizedLayout";

    /**
     * Found in onFinishInflate; it stays null if the subclass layout lacks outer_container, and
     * then bindData skips the background styling.
     */
    private BranotroPersonalizedBaseContainer mOuterContainer;
    /**
     * These three containers come from onFinishInflate, and bindData uses them without null
     * checks, so every subclass layout must contain big_container, small_top_container and
     * small_bottom_container.
     */
    protected SpaceRelativeLayout mBigContainer;
    protected SpaceRelativeLayout mSmallTopContainer;
    protected SpaceRelativeLayout mSmallBottomContainer;
    /**
     * Created in onFinishInflate, so bindData must not run before inflation has finished.
     */
    private LayoutInflater mInflater;

    /**
     * Item from the latest bindData call; null until the first bind, which is what hasData
     * reports. It is also handed to every click handler, so clicks carry the whole cluster.
     */
    private BranotroUserClusterItem mClusterItem;

    /**
     * Fixed night-mode colors read once at construction; in day mode each item's own colors are
     * used instead.
     */
    private int mBackgroundColor;
    private int mTitleColor;
    private int mButtonBackgroundColor;
    private int mButtonTextColor;

    private Context mContext;
    /**
     * Gap between slots, passed to the outer container as its item margin.
     */
    private int mSpacing;
    /**
     * Corner radius for the outer background drawable and for the blur padding on all four sides
     * of each slot.
     */
    private int mCornerRadius;
    /**
     * Edge size given to the error placeholder drawable.
     */
    private int mImageSize;

    /**
     * Right margin of a title whenever it takes the wide dp108 width.
     */
    private int mTitleRightMargin;

    // 图片加载选项，含出错占位图
    private RequestOptions mRequestOptions;

    /**
     * Both constructors load resources before the view finishes inflating, so sizes and colors are
     * ready by the time bindData runs.
     */
    public BranotroPersonalizedLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public BranotroPersonalizedLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    /**
     * Reads colors and sizes, then builds the request options. mImageSize must be set before
     * initPlaceholder runs because the placeholder is sized from it.
     */
    private void initResources(Context context) {
        mContext = context;
        Resources res = context.getResources();
        // 颜色
        mBackgroundColor = res.getColor(com.vivo.space.lib.R.color.color_1e1e1e);
        mTitleColor = res.getColor(com.vivo.space.lib.R.color.color_e6ffffff);
        mButtonBackgroundColor = res.getColor(com.vivo.space.lib.R.color.color_e6ffffff);
        mButtonTextColor = res.getColor(com.vivo.space.lib.R.color.color_000000);

        // 尺寸
        mSpacing = res.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp8);
        mCornerRadius = res.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.os_card_radius);
        mImageSize = res.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp144);
        mTitleRightMargin = res.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12);

        initPlaceholder(mContext);
    }

    /**
     * True once bindData has stored an item.
     */
    protected final boolean hasData() {
        return mClusterItem != null;
    }

    /**
     * Final so subclasses cannot skip the lookups that bindData depends on.
     */
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        mInflater = LayoutInflater.from(getContext());
        mOuterContainer = findViewById(R.id.outer_container);
        mBigContainer = findViewById(R.id.big_container);
        mSmallTopContainer = findViewById(R.id.small_top_container);
        mSmallBottomContainer = findViewById(R.id.small_bottom_container);
    }

    /**
     * Styles the outer container, then fills the big slot and then the two small slots. Each slot
     * tests its item's type in a fixed chain where the first matching branch wins, and an item of
     * none of the listed types leaves its slot empty. Click handlers receive position 0, 1 or 2
     * for the big, top and bottom slots.
     */
    public final void bindData(BranotroUserClusterItem item) {

        LogUtils.d(TAG, "onBindView");
        // Rebuilt on each bind so the error placeholder matches the current day or night theme
        // rather than the theme at construction.
        initPlaceholder(mContext);
        if (mOuterContainer != null && item != null) {
            // Keeps only the top padding and zeroes left, right and bottom on each bind.
            mOuterContainer.setPadding(0, mOuterContainer.getPaddingTop(), 0, 0);

            mOuterContainer.setItemMargin(mSpacing);
            LibExtendHelper.setViewNightMode(0, mOuterContainer);

            // A missing or malformed color string makes parseColor throw, and the catch leaves
            // colorInt at 0, a fully transparent fill. For example "#1E1E1E" yields 0xFF1E1E1E,
            // while "1E1E1E" without the hash is rejected and gives 0.
            String color = item.getBackgroundcolor();
            int colorInt = 0;
            try {
                colorInt = Color.parseColor(color);
            } catch (Exception ignored) {
            }
            GradientDrawable drawable = DrawableUtil.createCornerDrawable(colorInt, 0, mCornerRadius);
            mOuterContainer.setDrawableBackground(drawable);

            // Every slot gets blur padding equal to the corner radius on all sides.
            mBigContainer.setBlurPadding(mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius);
            mSmallTopContainer.setBlurPadding(mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius);
            mSmallBottomContainer.setBlurPadding(mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius);
        }
        BranotroUserClusterBaseOutProduct newBigItem = item.getMBigItem();
        BranotroUserClusterBaseOutProduct newSmallTopItem = item.getMSmallTopItem();
        BranotroUserClusterBaseOutProduct newSmallBottomItem = item.getMSmallBottomItem();

        LogUtils.d(TAG, "onBindView newBig : " +
                (newBigItem == null ? "null" : newBigItem.getBasicInfo()));
        LogUtils.d(TAG, "onBindView newSmallTop : " +
                (newSmallTopItem == null ? "null" : newSmallTopItem.getBasicInfo()));
        LogUtils.d(TAG, "onBindView newSmallBottom : "  +
                (newSmallBottomItem == null ? "null" : newSmallBottomItem.getBasicInfo()));

        // Old slot contents are read only for the debug log, before mClusterItem is overwritten.
        if (mClusterItem != null) {
            BranotroUserClusterBaseOutProduct oldBigItem = mClusterItem.getMBigItem();
            BranotroUserClusterBaseOutProduct oldSmallTopItem = mClusterItem.getMSmallTopItem();
            BranotroUserClusterBaseOutProduct oldSmallBottomItem = mClusterItem.getMSmallBottomItem();

            LogUtils.d(TAG, "onBindView oldBig : " +
                    (oldBigItem == null ? "null" : oldBigItem.getBasicInfo()));
            LogUtils.d(TAG, "onBindView oldSmallTop : " +
                    (oldSmallTopItem == null ? "null" : oldSmallTopItem.getBasicInfo()));
            LogUtils.d(TAG, "onBindView oldSmallBottom : "  +
                    (oldSmallBottomItem == null ? "null" : oldSmallBottomItem.getBasicInfo()));
        }
        // Stored before the slots are built because the click handlers below receive mClusterItem.
        this.mClusterItem = item;
        //大卡片
        mBigContainer.removeAllViews();
        // VShop branch: shows the timer text, hides the label and fills the gradual banner from
        // the item. Its click handler and binder cast this to BranotroPersonalizedLayoutCompat.
        if (newBigItem instanceof BranotroClusterVShopItem) {
            BranotroClusterVShopItem vShopItem = (BranotroClusterVShopItem) newBigItem;
            View view = mInflater.inflate(getBannerLayoutId(), mBigContainer, false);
            mBigContainer.addView(view);
            ImageView bg = view.findViewById(R.id.bg_image);
            BranotroVShopTimerTextView tv = view.findViewById(R.id.timer_txt);
            tv.setVisibility(View.VISIBLE);
            SpaceTextView labelTv = view.findViewById(R.id.label);
            labelTv.setVisibility(View.GONE);
            // The top margin depends on the font level (see applyTopMargin) and requires the timer
            // view to sit in a ConstraintLayout.
            applyTopMargin(tv);
            String url = vShopItem.getMContentImg();
            // With no image URL the background falls back to a solid color: mBackgroundColor at
            // night, white by day.
            if (!TextUtils.isEmpty(url)) {
                loadImage(bg, url);
            } else {
                bg.setBackgroundColor(LibExtendHelper.isContextNightMode(mContext)? mBackgroundColor : Color.WHITE);
            }
            tv.setTextBackground(LibExtendHelper.isContextNightMode(mContext)
                    ? com.vivo.space.lib.R.drawable.space_lib_weak_orange_tag_dark : com.vivo.space.lib.R.drawable.space_lib_weak_orange_tag);
            tv.setTextStyles(com.vivo.space.lib.R.color.color_ff852e, com.vivo.space.lib.R.color.color_ff852e);
            tv.bindItem(vShopItem);
            mBigContainer.setOnClickListener(new VShopClickHandler((BranotroPersonalizedLayoutCompat) this, vShopItem, mClusterItem));
            BranotroGradualBanner banner = view.findViewById(R.id.gradual_banner);
            banner.setKeyId(vShopItem.getKeyId());
            // The cast requires an Activity context; any other context type throws
            // ClassCastException.
            banner.setObserver(ClusterTickerLooper.getInstance((Activity) getContext()));
            BannerInflater bannerInflater = banner.getAdapter();
            // A binder is created only when the banner has none. Either way setData then pushes
            // the current item, so each bind refreshes the banner's data.
            if (bannerInflater == null) {
                bannerInflater = new VShopItemInflater((BranotroPersonalizedLayoutCompat) this, getContext(), vShopItem);
                banner.setAdapter(bannerInflater);
            }
            bannerInflater.setData(vShopItem);
            bannerInflater.bindBanner(banner);
            // Ties banner switching to accessibility focus when a screen reader is supported.
            setBannerAccessibility(view, banner);
        } else if (newBigItem instanceof BranotroClusterRecomAccesItem) {
            BranotroClusterRecomAccesItem accessoryItem = (BranotroClusterRecomAccesItem) newBigItem;
            View view = mInflater.inflate(getAccessLayoutId(), mBigContainer, false);
            mBigContainer.addView(view);
            BranotroGradualBanner banner = view.findViewById(R.id.gradual_banner);
            ImageView bg = view.findViewById(R.id.bg_image);
            // The same view is looked up twice: once as a View for the margin and once as an
            // ImageView for the drawable.
            View logoView = view.findViewById(R.id.accessory_logo);
            ImageView logoImg = view.findViewById(R.id.accessory_logo);
            logoImg.setImageResource(LibExtendHelper.isContextNightMode(mContext) ?
                    R.drawable.space_branotro_personalized_accessory_logo_card_dark :
                    R.drawable.space_branotro_personalized_accessory_logo_card);
            applyTopMargin(logoView);
            String url = accessoryItem.getMContentImg();
            if (!TextUtils.isEmpty(url)) {
                loadImage(bg, url);
            } else {
                bg.setBackgroundColor(LibExtendHelper.isContextNightMode(mContext)? mBackgroundColor : Color.WHITE);
            }
            view.setOnClickListener(new AccessoryClickHandler((BranotroPersonalizedLayoutCompat) this, accessoryItem, mClusterItem));
            banner.setKeyId(accessoryItem.getKeyId());
            banner.setObserver(ClusterTickerLooper.getInstance((Activity) getContext()));
            BannerInflater bannerInflater = banner.getAdapter();
            if (bannerInflater == null) {
                bannerInflater = new AccessoryItemBinder((BranotroPersonalizedLayoutCompat) this, getContext());
                banner.setAdapter(bannerInflater);
            }
            bannerInflater.setData(accessoryItem);
            bannerInflater.bindBanner(banner);
            setBannerAccessibility(view, banner);
        } else if ((newBigItem instanceof BranotroNewUserGiftItem)
                && ((BranotroNewUserGiftItem) newBigItem).haveBannerData()) {
            View view = mInflater.inflate(getBannerLayoutId(), mBigContainer, false);
            mBigContainer.addView(view);
            BranotroNewUserGiftItem newUserGiftItem = (BranotroNewUserGiftItem) newBigItem;
            // The gift's jump URL reaches only the binder's constructor, which runs only when the
            // banner has no binder yet.
            String url = newUserGiftItem.getMJumpUrl();
            ImageView bg = view.findViewById(R.id.bg_image);
            BranotroVShopTimerTextView timerTv = view.findViewById(R.id.timer_txt);
            timerTv.setVisibility(View.GONE);
            TextView labelTv = view.findViewById(R.id.label);
            labelTv.setBackgroundResource(LibExtendHelper.isContextNightMode(mContext)
                    ? com.vivo.space.lib.R.drawable.space_lib_weak_orange_tag_dark : com.vivo.space.lib.R.drawable.space_lib_weak_orange_tag);
            labelTv.setTextColor(mContext.getResources().getColor(com.vivo.space.lib.R.color.color_ff852e));
            labelTv.setVisibility(View.VISIBLE);
            applyTopMargin(labelTv);
            // Unlike the VShop and accessory branches, no background image is loaded here; the
            // solid day or night color is always set.
            bg.setBackgroundColor(LibExtendHelper.isContextNightMode(mContext)? mBackgroundColor : Color.WHITE);
            // The layout's default label text stays when the session string is null or empty.
            if (!TextUtils.isEmpty(newUserGiftItem.getSession())) {
                labelTv.setText(newUserGiftItem.getSession());
            }
            BranotroGradualBanner banner = view.findViewById(R.id.gradual_banner);
            banner.setKeyId(newUserGiftItem.getKeyId());
            banner.setObserver(ClusterTickerLooper.getInstance((Activity) getContext()));
            BannerInflater bannerInflater = banner.getAdapter();
            if (bannerInflater == null) {
                bannerInflater = new NewUserGiftItemInflater((BranotroPersonalizedLayoutCompat) this, getContext(), newUserGiftItem, url);
                banner.setAdapter(bannerInflater);
            }
            bannerInflater.setData(newUserGiftItem);
            bannerInflater.bindBanner(banner);
            setBannerAccessibility(view, banner);
        } else if (newBigItem instanceof BranotroNormalProductInfo) {
            View view = mInflater.inflate(R.layout.space_branotro_normal_layout, mBigContainer, false);
            mBigContainer.addView(view);
            BranotroNormalProductInfo p = (BranotroNormalProductInfo) newBigItem;
            addProductView(p, mBigContainer, true);
            mBigContainer.setOnClickListener(new NormalProductClickHandler(this, p, 0, true, mClusterItem));
        } else if (newBigItem instanceof BranotroNewUserGiftItem) {
            View view = mInflater.inflate(R.layout.space_branotro_normal_layout, mBigContainer, false);
            mBigContainer.addView(view);
            BranotroNewUserGiftItem g = (BranotroNewUserGiftItem) newBigItem;
            addProductView(g, mBigContainer, true);
            mBigContainer.setOnClickListener(new NewUserGiftClickHandler(this, g, 0, true, mClusterItem));
        } else if (newBigItem instanceof BranotroCommunityItem) {
            addCommunityView((BranotroCommunityItem) newBigItem, mBigContainer, true, 0);
        }
        // Only the first child gets the content description, and only when it is a
        // RoundImageLayout. An empty slot returns null here, which fails the instanceof test.
        View child = mBigContainer.getChildAt(0);
        if (child instanceof RoundImageLayout && newBigItem != null) {
            child.setContentDescription(newBigItem.getMContentName());
        }

        //小卡1
        mSmallTopContainer.removeAllViews();
        if (newSmallTopItem instanceof BranotroNormalProductInfo) {
            View view = mInflater.inflate(R.layout.space_branotro_normal_layout, mSmallTopContainer, false);
            mSmallTopContainer.addView(view);
            BranotroNormalProductInfo p = (BranotroNormalProductInfo) newSmallTopItem;
            addProductView(p, mSmallTopContainer, false);
            mSmallTopContainer.setOnClickListener(new NormalProductClickHandler(this, p, 1, false, mClusterItem));
        } else if (newSmallTopItem instanceof BranotroNewUserGiftItem) {
            View view = mInflater.inflate(R.layout.space_branotro_normal_layout, mSmallTopContainer, false);
            mSmallTopContainer.addView(view);
            BranotroNewUserGiftItem g = (BranotroNewUserGiftItem) newSmallTopItem;
            addProductView(g, mSmallTopContainer, false);
            mSmallTopContainer.setOnClickListener(new NewUserGiftClickHandler(this, g, 1, false, mClusterItem));
        } else if (newSmallTopItem instanceof BranotroCommunityItem) {
            addCommunityView((BranotroCommunityItem) newSmallTopItem, mSmallTopContainer, false, 1);
        }
        View smallTopChild = mSmallTopContainer.getChildAt(0);
        if (smallTopChild instanceof RoundImageLayout && newSmallTopItem != null) {
            smallTopChild.setContentDescription(newSmallTopItem.getMContentName());
        }

        //小卡2
        mSmallBottomContainer.removeAllViews();
        if (newSmallBottomItem instanceof BranotroNormalProductInfo) {
            View view = mInflater.inflate(R.layout.space_branotro_normal_layout, mSmallBottomContainer, false);
            mSmallBottomContainer.addView(view);
            BranotroNormalProductInfo p = (BranotroNormalProductInfo) newSmallBottomItem;
            addProductView(p, mSmallBottomContainer, false);
            mSmallBottomContainer.setOnClickListener(new NormalProductClickHandler(this, p, 2, false, mClusterItem));
        } else if (newSmallBottomItem instanceof BranotroNewUserGiftItem) {
            View view = mInflater.inflate(R.layout.space_branotro_normal_layout, mSmallBottomContainer, false);
            mSmallBottomContainer.addView(view);
            BranotroNewUserGiftItem g = (BranotroNewUserGiftItem) newSmallBottomItem;
            addProductView(g, mSmallBottomContainer, false);
            mSmallBottomContainer.setOnClickListener(new NewUserGiftClickHandler(this, g, 2, false, mClusterItem));
        } else if (newSmallBottomItem instanceof BranotroCommunityItem) {
            addCommunityView((BranotroCommunityItem) newSmallBottomItem, mSmallBottomContainer, false, 2);
        }
        View smallBottomChild = mSmallBottomContainer.getChildAt(0);
        if (smallBottomChild instanceof RoundImageLayout && newSmallBottomItem != null) {
            smallBottomChild.setContentDescription(newSmallBottomItem.getMContentName());
        }
    }

    /**
     * Inflates one card from getCommunityLayoutId and colors its title, button and background:
     * fixed night colors in dark mode, the item's own colors by day. It then sizes the title and
     * image and loads the image. The layout root must be a ConstraintLayout with title, image and
     * lable_text views.
     */
    private void addProductView(BranotroUserClusterBaseOutProduct item, SpaceRelativeLayout parent, boolean isBig) {
        ConstraintLayout productItem = (ConstraintLayout) mInflater.inflate(getCommunityLayoutId(isBig), parent, false);
        parent.addView(productItem);
        TextView title = productItem.findViewById(R.id.title);
        ImageView image = productItem.findViewById(R.id.image);
        TextView buttonText = productItem.findViewById(R.id.lable_text);
        boolean isDarkMode = LibExtendHelper.isContextNightMode(mContext);
        buttonText.setTextColor(isDarkMode ? mButtonTextColor : item.getButtonTextColor());
        int buttonBackground = isDarkMode ? mButtonBackgroundColor : item.getButtonBackgroundColor();
        // The button background is a rounded drawable built with dp12 for both size arguments.
        buttonText.setBackground(DrawableUtil.createCornerDrawable(buttonBackground,
                getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12), getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12)));
        title.setTextColor(isDarkMode ? mTitleColor : item.getContentTitleColor());
        title.setText(item.getMShowTitle());
        updateTitleLayout(title, isBig);
        updateImageLayout(isBig, image);
        buttonText.setText(item.getButtonText());
        productItem.setBackgroundColor(isDarkMode ? mBackgroundColor : item.getBackgroundColor());
        // Only a null URL skips loading; an empty string still reaches loadImage.
        if (item.getMContentImg() != null) {
            loadImage(image, item.getMContentImg());
        }
    }

    /**
     * Pushes a view down by dp50 when the page font level is 5 or more and by dp46_5 below that.
     * For example, level 4 gives dp46_5 and level 6 gives dp50. The view must have
     * ConstraintLayout.LayoutParams or the cast throws.
     */
    private void applyTopMargin(View view) {
        Resources res = mContext.getResources();
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        int fontSize = FontSizeUtil.getPageFontLevel(mContext);
        if (fontSize >= 5) {
            lp.topMargin = res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp50);
        } else {
            lp.topMargin = res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp46_5);
        }
        view.setLayoutParams(lp);
    }

    /**
     * Static and bound only to the given view and banner, so each bound banner card gets its own
     * delegate.
     */
    private static void setBannerAccessibility(View view, BranotroGradualBanner banner) {
        if (TalkBackUtils.isAccessibilitySupported()) {
            ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
                    // Switching is disabled when accessibility focus leaves the card and enabled
                    // when focus lands on it. The event still goes on to the default handling
                    // afterwards.
                    if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
                        banner.setSwitchEnabled(false);
                    }
                    if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        banner.setSwitchEnabled(true);
                    }
                    super.onInitializeAccessibilityEvent(host, event);
                }
            });
        }
    }

    /**
     * Builds options with center crop and a placeholder shown on load errors, with the theme read
     * at call time.
     */
    private void initPlaceholder(Context context) {
        BitmapIconDrawable placeholder = new BitmapIconDrawable(context, mImageSize, LibExtendHelper.isContextNightMode(mContext)
                ? com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image_dark_second : com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image_second);

        mRequestOptions = new RequestOptions()
                .centerCrop()
                .error(placeholder);
    }

    /**
     * Does nothing when the image view is null, when the context is not an Activity, or when the
     * Activity is finishing or destroyed. Otherwise screen parameters are appended to the URL, and
     * the night or day download option is chosen by the current theme.
     */
    private void loadImage(ImageView imageView, String url) {// 加载图片

        if (imageView != null && mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                NetImageLoader.displayWithOption(mContext,
                        BranotroCommonUtil.appendScreenParams(url),
                        imageView,
                        LibExtendHelper.isContextNightMode(mContext) ?
                                DownloadBaseOption.MAIN_OPTIONS_NORMAL_DARK :
                                DownloadBaseOption.MAIN_OPTIONS_NORMAL,
                        0);
            }
        }
    }

    /**
     * Shows one sub-item of a community item as the card title and rotates it on click. With an
     * empty list the method returns before adding any view, so the slot stays empty.
     */
    private void addCommunityView(BranotroCommunityItem item, SpaceRelativeLayout parent, boolean isBig, int index) {
        ArrayList<BranotroCommunitySecondItem> list = item.getCommunitySecondItemArrayList();
        if (list.isEmpty()) {
            return;
        }
        ConstraintLayout communityItem = (ConstraintLayout) mInflater.inflate(getCommunityLayoutId(isBig), parent, false);
        parent.addView(communityItem);
        TextView title = communityItem.findViewById(R.id.title);
        ImageView image = communityItem.findViewById(R.id.image);
        TextView buttonText = communityItem.findViewById(R.id.lable_text);
        LogUtils.d(TAG, "getCommunitySize = " + list.size() + "  " + item.getMUserGroupContentId());
        // pickCommunityItem chooses the sub-item to show, and the choice is stored on the item so
        // the displayed title and the item agree.
        BranotroCommunitySecondItem firstChild = BranotroClusterClickHelper.pickCommunityItem(list);
        if (firstChild != null) {
            item.setCommunitySecondItem(firstChild);
            title.setText(firstChild.getTitle());
            // The listener carries its slot position, the big-slot flag and the first pick's id as
            // tap id.
            parent.setOnClickListener(new CommunityItemCallback(this, item, index, isBig, mClusterItem, firstChild.getId()) {
                @Override
                public void onClickProduct(@Nullable BranotroUserClusterBaseOutProduct productItem) {
                    LogUtils.d("PersonalizedClickHandler", "handlerClick Community");
                    // The type check looks at productItem, but the work uses the captured
                    // community item.
                    if (productItem instanceof BranotroCommunityItem) {
                        BranotroCommunityItem ec = item;
                        BranotroCommunitySecondItem target = BranotroClusterClickHelper.pickCommunityItem(ec.getCommunitySecondItemArrayList());
                        if (target != null) {
                            // Opens the picked target's jump URL, makes its id the tap id and
                            // records it as clicked, all before picking again.
                            BridgeCenter.getBridge();
                            CommonStartHelper.startByForwardType(BranotroPersonalizedLayout.this.mContext, target.getJumpUrl(), null);
                            setTapId(target.getId());
                            BranotroClusterClickHelper.addClickId(target.getId());
                        }
                        // This second pick runs after the click id has been recorded, and its
                        // result becomes the card's current sub-item when it is not null.
                        BranotroCommunitySecondItem newItem = BranotroClusterClickHelper.pickCommunityItem(
                                ec.getCommunitySecondItemArrayList());
                        if (newItem != null) {
                            ec.setCommunitySecondItem(newItem);
                        }
                        // The title is refreshed 1000 ms later through ClusterTextRunnable, which
                        // receives the new pick even when it is null.
                        title.postDelayed(new ClusterTextRunnable(this, newItem, title), 1000);
                    }
                }
            });
        }
        // These steps run even when no sub-item was picked; the title then keeps the layout's
        // default text.
        updateTitleLayout(title, isBig);
        updateImageLayout(isBig, image);
        buttonText.setText(item.getButtonText());
        boolean isDarkMode = LibExtendHelper.isContextNightMode(mContext);
        title.setTextColor(isDarkMode ? mTitleColor : item.getContentTitleColor());
        buttonText.setTextColor(isDarkMode ? mButtonTextColor : item.getButtonTextColor());
        int buttonBackground = isDarkMode ? mButtonBackgroundColor : item.getButtonBackgroundColor();
        buttonText.setBackground(DrawableUtil.createCornerDrawable(buttonBackground,
                getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12), getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12)));
        communityItem.setBackgroundColor(isDarkMode ? mBackgroundColor : item.getBackgroundColor());
        if (item.getMContentImg() != null) {
            loadImage(image, item.getMContentImg());
        }
    }

    // 根据屏幕尺寸调整图片大小
    private void updateImageLayout(boolean isBig, ImageView image) {

        // Uses three width tiers: above the large threshold, above the medium threshold, and the
        // rest. In the upper two tiers, big images wrap their width and fill the height, while
        // small images are squares scaled by screen width over that tier's threshold. In the
        // lowest tier both are fixed squares, slightly smaller on a foldable in full-screen mode.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();
        int screenWidth = ScreenSizeUtil.getRealScreenWidth(getContext());
        int largeScreenThreshold = ScreenSizeUtil.getLargeScreenThreshold(getContext());
        float scaleRatio;
        if (screenWidth > largeScreenThreshold) {
            if (isBig) {
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            } else {
                int bigSize = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp140);
                // The zero check avoids division by zero and falls back to ratio 1. Example: a
                // 2000 px width over a 1600 px threshold gives 1.25, so a dp140 size of 420 px
                // becomes 525 px.
                scaleRatio = largeScreenThreshold > 0 ?
                        (1.0f * screenWidth / largeScreenThreshold) : 1.0f;
                LogUtils.d(TAG, "setImageLayoutP scale" + (scaleRatio));
                layoutParams.width = layoutParams.height = (int) (bigSize * scaleRatio);
            }
        } else if (screenWidth > ScreenSizeUtil.getMediumScreenThreshold(getContext())) {
            if (isBig) {
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            } else {
                int bigSize = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp73);
                int midScreenThreshold = ScreenSizeUtil.getMediumScreenThreshold(getContext());
                // Same scaling from dp73: a 1200 px width over a 1000 px threshold gives 1.2, so
                // 219 px becomes 262.8, and the int cast drops the fraction to give 262.
                scaleRatio = midScreenThreshold > 0 ?
                        (1.0f * screenWidth / midScreenThreshold) : 1.0f;
                LogUtils.d(TAG, "setImageLayoutP scale" + (scaleRatio));
                layoutParams.width = layoutParams.height = (int) (bigSize * scaleRatio);
            }
        } else {
            if (isBig) {
                if (SystemInfoUtils.isFoldableFullScreenMode(image.getContext())) {
                    layoutParams.width = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp104);
                    layoutParams.height = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp104);
                } else {
                    layoutParams.width = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp106);
                    layoutParams.height = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp106);
                }
            } else {
                if (SystemInfoUtils.isFoldableFullScreenMode(image.getContext())) {
                    layoutParams.width = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp70);
                    layoutParams.height = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp70);
                } else {
                    layoutParams.width = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp73);
                    layoutParams.height = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp73);
                }
            }
        }
        // Small images on screen type 1 are pinned to both top and bottom, which centers them
        // vertically. All others are pinned to the bottom only, and any topToTop from the inflated
        // layout is left as it was.
        if (ScreenSizeUtil.getScreenTypeOrSmall(mContext, false) == 1
                && !isBig) {
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        image.setLayoutParams(layoutParams);
    }

    // 根据屏幕类型调整标题宽度和边距
    private void updateTitleLayout(TextView title, boolean isBig) {

        // Title height always wraps its content. The test passes for screen type 1 and for any
        // negative value, and only then do small cards get a narrower title with no right margin:
        // dp65 on a foldable in full-screen mode, dp75 otherwise. Big cards, and every other
        // screen type, get dp108 with mTitleRightMargin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        final int screenType = ScreenSizeUtil.getScreenTypeOrSmall(getContext(), true);
        if (screenType <= 1 && screenType != 0) {
            if (isBig) {
                layoutParams.width = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp108);
                layoutParams.rightMargin = mTitleRightMargin;
            } else {
                if (SystemInfoUtils.isFoldableFullScreenMode(title.getContext())) {
                    layoutParams.width = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp65);
                } else {
                    layoutParams.width = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp75);
                }
                layoutParams.rightMargin = 0;
            }
        } else {
            layoutParams.width = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp108);
            layoutParams.rightMargin = mTitleRightMargin;
        }
        title.setLayoutParams(layoutParams);
    }

    /**
     * Opens the given URL through the common forward-type starter, using this layout's context.
     */
    @ReflectionMethod
    public void gotoNewUserGift(String url) {
        BridgeCenter.getBridge();
        CommonStartHelper.startByForwardType(mContext, url, null);
    }

    /**
     * The community card's click listener, which keeps the layout it belongs to for the delayed
     * title update.
     */
    abstract static class CommunityItemCallback extends BranotroClusterClickListener {
        /**
         * Package-visible, so code in this package can reach the owning layout from the listener.
         */
        final BranotroPersonalizedLayout layout;

        CommunityItemCallback(BranotroPersonalizedLayout layout, BranotroUserClusterBaseOutProduct product, int position,
                              boolean isSpecial, BranotroUserClusterItem dmpInfo, String tapId) {
            super(product, position, isSpecial, dmpInfo, tapId);
            this.layout = layout;
        }
    }

    // Accessors for the banner binders and click handlers of this package.
    static Context getHostContext(BranotroPersonalizedLayout layout) {
        // The context stored at construction, the same one used for image loading and jumps.
        return layout.mContext;
    }

    /**
     * Night-mode title color, read at construction.
     */
    static int getTitleColor(BranotroPersonalizedLayout layout) {
        return layout.mTitleColor;
    }

    /**
     * Rebuilt on each bindData, so the value follows the theme of the latest bind.
     */
    static RequestOptions getRequestOptions(BranotroPersonalizedLayout layout) {
        return layout.mRequestOptions;
    }

    /**
     * Null until the first bind.
     */
    static BranotroUserClusterItem getClusterItem(BranotroPersonalizedLayout layout) {
        return layout.mClusterItem;
    }

    /**
     * Banner cards sit in the big slot, so their title and image take the big-card sizes.
     */
    static void updateTitleLayoutCard(BranotroPersonalizedLayout layout, TextView title) {
        // Always passes true, so banner titles get dp108 width with the right margin on every
        // screen type.
        layout.updateTitleLayout(title, true);
    }

    static void updateImageLayoutCard(BranotroPersonalizedLayout layout, ImageView image) {
        // Always uses the big-image sizes: wrap and fill on wider screens, dp104 or dp106 squares
        // in the narrow tier.
        layout.updateImageLayout(true, image);
    }

    /**
     * Layout for plain product and community cards, chosen by slot size. Its root must be a
     * ConstraintLayout holding title, image and lable_text, each with ConstraintLayout params.
     */
    protected abstract int getCommunityLayoutId(boolean isBig);

    /**
     * Used for the VShop and gift banners. It must contain bg_image, timer_txt as an
     * BranotroVShopTimerTextView, label, and gradual_banner.
     */
    protected abstract int getBannerLayoutId();

    /**
     * Layout for accessory cards. It must contain gradual_banner, bg_image and an ImageView
     * accessory_logo whose parent is a ConstraintLayout.
     */
    abstract protected int getAccessLayoutId();
}
