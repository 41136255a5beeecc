/*
 * Binds one recommendation cluster card. onItemEvent stores the RecUserClusterItem, registers this
 * view with the default EventBus once, and hands the item to a PersonalizedLayoutAdapter that is
 * created on the first bind and reused after that. bindProductView clears a container and inflates
 * one of several card layouts, picked by the runtime type of the product, using layout ids that
 * subclasses supply; the static accessors give outside helpers the context, current item, colors
 * and these bind helpers. Colors and sizes are read once at construction, but image and title
 * sizes are worked out again on every bind from screen width and foldable state. Bus registration
 * ends on a text event of "onDestroy" or on any configuration change, and a floor-change event
 * calls startAnimation and sends a stats report.
 */
package com.vivo.space.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.vivo.ic.dm.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.roundview.RoundImageLayout;
import com.vivo.space.component.widget.roundview.RoundRelativeLayout;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.jsonparser.personalized.ClusterAutomaticPageItem;
import com.vivo.space.jsonparser.personalized.ClusterCommonInfoItem;
import com.vivo.space.jsonparser.personalized.ClusterInsuranceBuyProduct;
import com.vivo.space.jsonparser.personalized.ClusterProductItem;
import com.vivo.space.jsonparser.personalized.ClusterSubPageItem;
import com.vivo.space.jsonparser.personalized.ClusterVFlashSaleItem;
import com.vivo.space.jsonparser.personalized.CommunitySecondItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.ui.recommend.tab.homepage.ClusterType;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.widget.gradualbanner.GradualBanner;
import app.ui.banner.BannerInflater;
import app.drawable.DrawableUtil;
import app.image3.NetImageLoader;
import app.screen.ScreenSizeUtil;
import app.device.SystemInfoUtils;
import app.startsource.StartingSourceHelper;
import app.componentutil.BaseNotificationHelper;
import app.stats.VivoDataReportUtils;
import app.push.TextHolder;
import shop.RecUserFloorItemChangeEvent;
import ticker.ClusterTickerLooper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ClusterLayout extends ClusterLoopBanner {
    /**
     * Context from the constructor, used for night-mode checks, image loading and starting links.
     * loadImage only loads when this context is an Activity that is neither finishing nor
     * destroyed.
     */
    private Context context;
    /**
     * Subclasses return the layout resource for each card kind; the getters that take largeCard
     * can return a different layout for large and small cards.
     */
    protected abstract int getSubPageLayoutId(boolean largeCard);
    protected abstract int getAutomaticPageLayoutId();
    protected abstract int getProductLayoutId(boolean largeCard);
    protected abstract int getInsuranceLayoutId(boolean largeCard);
    protected abstract int getBannerLayoutId(boolean largeCard);
    protected abstract int getFlashSaleLayoutId();
    protected abstract int getAccessoryLayoutId(boolean largeCard);
    /**
     * In night mode defaultBgColor fills the outer card, darkBgColor fills the inner cards and
     * textColor colors their text; by day the item's own colors are used instead.
     */
    private int defaultBgColor;
    private int darkBgColor;
    private int textColor;
    /**
     * paddingSize gives the container's side and bottom padding and its inner spacing,
     * cornerRadius rounds the three inner layouts, cardMargin goes to the outer corner drawable,
     * and rightMarginSize is the title's right margin where one is kept.
     */
    private int paddingSize;
    private int cornerRadius;
    private int cardMargin;
    private int rightMarginSize;

    /**
     * Set in onFinishInflate. Every inflate in bindCommonProduct and bindProductView dereferences
     * it, so a bind must not run before inflation has finished.
     */
    private LayoutInflater inflater;
    /**
     * Item from the latest onItemEvent. It is null until the first bind, and the floor-change
     * handler checks for that.
     */
    private RecUserClusterItem userItem;

    /**
     * Applies the small-card price constraint against the view with this fixed id; on large cards
     * nothing changes.
     */
    void adjustPriceLayout(View root, boolean largeCard) {
        constrainPriceWidth(root, 2131299448, largeCard);
    }

    // On small cards the price view stretches up to the left edge of the given view
    private static void constrainPriceWidth(View root, int imageViewId, boolean largeCard) {
        if (largeCard) {
            return;
        }
        // Returns early when either view is absent or when the price view's params are not
        // ConstraintLayout params.
        View priceView = root.findViewById(R.id.disposable_buy_price);
        View imageView = root.findViewById(imageViewId);
        if (priceView == null || imageView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = priceView.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            // Under ConstraintLayout a width of 0 means match-constraint, so the price stretches
            // from its left anchor to the image's left edge. rightToRight is cleared first so that
            // two right anchors don't compete.
            params.width = 0;
            params.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            params.rightToLeft = imageView.getId();
            priceView.setLayoutParams(params);
        }
    }

    public ClusterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Colors and sizes are loaded here, but the inflater is only set later in onFinishInflate.
        initResources(context);
    }

    public ClusterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    /**
     * Styles the outer container and gives all three inner round layouts the same corner radius.
     * It returns early on a null container or item, and the three inner layouts must be non-null.
     * The top padding is kept as it was. In night mode the outer background is the fixed
     * defaultBgColor; by day it is the item's color string, with 0 (transparent) passed to
     * parseColorOr as the fallback.
     */
    void applyContainerStyle(PersonalizedBaseContainer baseContainer, RoundRelativeLayout subPageLayout, RoundRelativeLayout bannerLayout, RoundRelativeLayout productLayout, RecUserClusterItem userClusterItem) {
        if (baseContainer == null || userClusterItem == null) {
            return;
        }
        baseContainer.setPadding(paddingSize, baseContainer.getPaddingTop(), paddingSize, paddingSize);
        baseContainer.setInnerSpacing(paddingSize);
        LibExtendHelper.setViewNightMode(0, baseContainer);
        int defaultColor = SpaceCommonUtil.parseColorOr(0, userClusterItem.getBackgroundcolor());
        baseContainer.setDrawableBackground(DrawableUtil.createCornerDrawable(LibExtendHelper.isContextNightMode(getContext()) ? defaultBgColor : defaultColor, 0, cardMargin));
        subPageLayout.setCornerRadius(cornerRadius);
        bannerLayout.setCornerRadius(cornerRadius);
        productLayout.setCornerRadius(cornerRadius);
    }

    /**
     * Accessors for the click handlers and binders that draw this layout's cards.
     */
    static Context getHostContext(ClusterLayout layout) {
        return layout.context;
    }

    static RecUserClusterItem getUserItem(ClusterLayout layout) {
        return layout.userItem;
    }

    static int getTextColor(ClusterLayout layout) {
        return layout.textColor;
    }

    /**
     * The argument order differs from the instance method: this takes the flag before the
     * TextView, while the private updateTitleLayout takes the view first.
     */
    static void updateTitleLayout(ClusterLayout layout, boolean isLargeView, TextView tvTitle) {
        layout.updateTitleLayout(tvTitle, isLargeView);
    }

    static void updateImageLayout(ClusterLayout layout, boolean isLargeView, ImageView imageView) {
        layout.updateImageLayout(isLargeView, imageView);
    }

    static void adjustPriceLayout(ClusterLayout layout, View root, boolean largeCard) {
        layout.adjustPriceLayout(root, largeCard);
    }

    static void bindProductView(ClusterLayout layout, BaseOutProduct outProduct, boolean largeCard, RoundRelativeLayout container,
            int position) {
        layout.bindProductView(outProduct, largeCard, container, position);
    }

    static void applyContainerStyle(ClusterLayout layout, PersonalizedBaseContainer baseContainer, RoundRelativeLayout subPageLayout,
            RoundRelativeLayout bannerLayout, RoundRelativeLayout productLayout, RecUserClusterItem userClusterItem) {
        layout.applyContainerStyle(baseContainer, subPageLayout, bannerLayout, productLayout, userClusterItem);
    }

    /**
     * These values come from the context's resources at construction and stay fixed for the life
     * of the view; only the choice between night and day values is made at bind time.
     */
    private void initResources(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        defaultBgColor = ContextCompat.getColor(context, 2131099843);
        darkBgColor = ContextCompat.getColor(context, 2131099872);
        textColor = ContextCompat.getColor(context, 2131100242);
        paddingSize = resources.getDimensionPixelOffset(R.dimen.dp4);
        cornerRadius = resources.getDimensionPixelOffset(R.dimen.dp9);
        cardMargin = resources.getDimensionPixelOffset(R.dimen.dp12);
        rightMarginSize = resources.getDimensionPixelOffset(R.dimen.dp12);
    }

    @Override
    public final int getBackgroundResId() {
        // Final, so every subclass shares this transparent background.
        return com.evmerel.account.base.passport.R.color.transparent;
    }

    @Override
    public final void onItemEvent(BaseItem itemData, final int position, final boolean isDarkTheme, String mScreenTitle) {
        super.onItemEvent(itemData, position, isDarkTheme, mScreenTitle);
        LogUtils.debug("PersonalizedLayout", "onBindView");
        userItem = (RecUserClusterItem) itemData;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LogUtils.debug("PersonalizedLayout", "onBindView register EventBus " + this);
        }
        if (getAdapter() == null) {
            setAdapter(new PersonalizedLayoutAdapter(this, getContext()));
        }
        getAdapter().setData(userItem);
        getAdapter().refresh(this);
    }

    /**
     * Does nothing for a null view, a non-Activity context or an activity that is finishing or
     * destroyed. Before loading, the URL gets the inner-screen params appended.
     */
    private void loadImage(ImageView imageView, String imgUrl) {
        if (imageView == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity topActivity = (Activity) context;
            if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
                NetImageLoader.displayWithOption(context, SpaceCommonUtil.appendInnerScreenParams(imgUrl), imageView, DownloadBaseOption.MAIN_OPTIONS_TOUMING, 0);
            }
        }
    }

    /**
     * Inflates the product layout into content and returns it even when item is null, in which
     * case the views keep their inflated defaults. By day the colors come from the item, at night
     * from the fixed fields. The label shows only on large cards that have a label item; its text
     * and background fall back to black and white when parseColorOr can't use the item's strings.
     * The button's top margin is dp10 with a label and dp6 without one.
     */
    private ConstraintLayout bindCommonProduct(BaseOutProduct item, RoundRelativeLayout content, boolean largeCard) {
        ConstraintLayout productLayout = (ConstraintLayout) inflater.inflate(getProductLayoutId(largeCard), content, false);
        content.addView(productLayout);
        if (item == null) {
            return productLayout;
        }
        TextView infoTitle = (TextView) productLayout.findViewById(androidx.media.R.id.title);
        ImageView infoImage = (ImageView) productLayout.findViewById(R.id.image);
        SpaceTextView infoButton = (SpaceTextView) productLayout.findViewById(R.id.info_button);
        SpaceTextView infoLabel = (SpaceTextView) productLayout.findViewById(R.id.info_label);
        if (LibExtendHelper.isContextNightMode(context)) {
            infoTitle.setTextColor(textColor);
            infoButton.setTextColor(context.getResources().getColor(R.color.black));
            infoButton.setBackground(DrawableUtil.createCornerDrawable(textColor, getResources().getDimensionPixelOffset(R.dimen.dp12), getResources().getDimensionPixelOffset(R.dimen.dp12)));
            productLayout.setBackgroundColor(darkBgColor);
        } else {
            infoTitle.setTextColor(item.getContentTitleColor());
            infoButton.setTextColor(item.getButtonTextColor());
            infoButton.setBackground(DrawableUtil.createCornerDrawable(item.getButtonBackgroundColor(), getResources().getDimensionPixelOffset(R.dimen.dp12), getResources().getDimensionPixelOffset(R.dimen.dp12)));
            productLayout.setBackgroundColor(item.getBackgroundColor());
        }
        // A null or empty button text hides the button entirely rather than showing an empty pill.
        if (!TextUtils.isEmpty(item.getButtonText())) {
            infoButton.setVisibility(VISIBLE);
            infoButton.setText(item.getButtonText());
        } else {
            infoButton.setVisibility(GONE);
        }
        infoTitle.setText(item.getMShowTitle());
        if (item.getLabelItem() != null && largeCard) {
            infoLabel.setVisibility(VISIBLE);
            infoLabel.setText(item.getLabelItem().getText());
            String labelTextColor = item.getLabelItem().getTextColor();
            infoLabel.setTextColor(SpaceCommonUtil.parseColorOr(ContextCompat.getColor(context, R.color.black), labelTextColor));
            String labelBgColor = item.getLabelItem().getBackgroundColor();
            infoLabel.setBackground(DrawableUtil.createCornerDrawable(SpaceCommonUtil.parseColorOr(getResources().getColor(R.color.white), labelBgColor),
                    getResources().getDimensionPixelOffset(R.dimen.dp3), getResources().getDimensionPixelOffset(R.dimen.dp3)));
            ViewGroup.LayoutParams params = infoButton.getLayoutParams();
            if (params instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
                layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp10);
                infoButton.setLayoutParams(params);
            }
        } else {
            infoLabel.setVisibility(GONE);
            ViewGroup.LayoutParams params = infoButton.getLayoutParams();
            if (params instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
                layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp6);
                infoButton.setLayoutParams(params);
            }
        }
        updateTitleLayout(infoTitle, largeCard);
        updateImageLayout(largeCard, infoImage);
        // Only a null URL skips loading; an empty string still goes on to loadImage.
        if (item.getMContentImg() != null) {
            loadImage(infoImage, item.getMContentImg());
        }
        return productLayout;
    }

    void bindProductView(BaseOutProduct outProduct, final boolean largeCard, RoundRelativeLayout container, final int position) {
        // The return comes before removeAllViews, so a null product leaves the previous card on
        // screen.
        if (outProduct == null) {
            LogUtils.debug("PersonalizedLayout", "onBindView inflateContainer outProduct is null");
            return;
        }
        // Chooses the card by runtime type in this order: flash sale, automatic page, sub page,
        // insurance. Any other type is cast to ClusterCommonInfoItem, which throws
        // ClassCastException if it is none of these.
        container.removeAllViews();
        LogUtils.debug("PersonalizedLayout", "onBindView inflateContainer : " + outProduct);
        if (outProduct instanceof ClusterVFlashSaleItem) {
            final ClusterVFlashSaleItem item = (ClusterVFlashSaleItem) outProduct;
            View flashSaleRootView = inflater.inflate(getFlashSaleLayoutId(), container, false);
            container.addView(flashSaleRootView);
            ImageView backgroundImg = (ImageView) flashSaleRootView.findViewById(R.id.bg_image);
            VShopTimerTextView timerTextView = (VShopTimerTextView) flashSaleRootView.findViewById(R.id.tv_timer_countdown);
            timerTextView.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(item.getMContentImg())) {
                loadImage(backgroundImg, item.getMContentImg());
            } else {
                // With no image URL, the background is a plain color: darkBgColor at night, opaque
                // white by day.
                backgroundImg.setBackgroundColor(LibExtendHelper.isContextNightMode(context) ? darkBgColor : 0xFFFFFFFF);
            }
            LibExtendHelper.setViewNightMode(0, timerTextView);
            timerTextView.setTipBackground(LibExtendHelper.isContextNightMode(context) ? 2131235847 : 2131235846);
            timerTextView.setTextColors(2131100362, 2131100362);
            timerTextView.bindVShopItem(item);
            flashSaleRootView.setOnClickListener(new VShopClickHandler(this, item, position, largeCard, userItem));
            GradualBanner topBanner = flashSaleRootView.findViewById(R.id.pull_gradual_banner);
            topBanner.setKeyId(item.getKeyId());
            // The view's context must be an Activity here, or the cast throws.
            topBanner.setAttachListener(ClusterTickerLooper.getDefault2((Activity) getContext()));
            BannerInflater flashSaleAdapter = topBanner.getAdapter();
            // The banner adapter is created only once, with the largeCard and item of that first
            // bind; later binds only call setData and refresh, so the constructor arguments stay
            // those of the first bind.
            if (flashSaleAdapter == null) {
                flashSaleAdapter = new VFlashSaleProductBinder(this, getContext(), largeCard, item);
                topBanner.setAdapter(flashSaleAdapter);
            }
            flashSaleAdapter.setData(item);
            flashSaleAdapter.refresh(topBanner);
            // The accessibility delegate is attached only if TalkBack is on at bind time, so
            // turning it on later has no effect until the next bind.
            if (TalkBackUtils.isTalkBackEnabled()) {
                ViewCompat.setAccessibilityDelegate(flashSaleRootView, new GradualBannerAccessibilityDelegate(topBanner));
            }
        } else if (outProduct instanceof ClusterAutomaticPageItem) {
            final ClusterAutomaticPageItem item = (ClusterAutomaticPageItem) outProduct;
            View accessoryRecRootView = inflater.inflate(getAutomaticPageLayoutId(), container, false);
            container.addView(accessoryRecRootView);
            GradualBanner topBanner = accessoryRecRootView.findViewById(R.id.pull_gradual_banner);
            ImageView backgroundImg = (ImageView) accessoryRecRootView.findViewById(R.id.bg_image);
            ImageView titleImg = (ImageView) accessoryRecRootView.findViewById(R.id.title_image);
            // The title artwork depends on whether the content type matches the accessory-product
            // value, and each case has its own night and day image.
            if (item.getMContentType() == ClusterType.ACCESSORY_PRODUCT.getValue()) {
                if (LibExtendHelper.isContextNightMode(context)) {
                    titleImg.setImageResource(2131235849);
                } else {
                    titleImg.setImageResource(2131235848);
                }
            } else {
                if (LibExtendHelper.isContextNightMode(context)) {
                    titleImg.setImageResource(2131235853);
                } else {
                    titleImg.setImageResource(2131235852);
                }
            }
            if (LibExtendHelper.isContextNightMode(context)) {
                titleImg.setAlpha(0.9f);
            } else {
                titleImg.setAlpha(1f);
            }
            if (!TextUtils.isEmpty(item.getMContentImg())) {
                loadImage(backgroundImg, item.getMContentImg());
            } else {
                backgroundImg.setBackgroundColor(LibExtendHelper.isContextNightMode(context) ? darkBgColor : 0xFFFFFFFF);
            }
            accessoryRecRootView.setOnClickListener(new ClusterAccessoryClickHandler(this, item, position, largeCard,userItem, item) );
            topBanner.setKeyId(item.getKeyId());
            topBanner.setAttachListener(ClusterTickerLooper.getDefault2((Activity) getContext()));
            BannerInflater accessoryAdapter = topBanner.getAdapter();
            if (accessoryAdapter == null) {
                accessoryAdapter = new ClusterAccessoryAdapter(this, getContext(), largeCard,item);
                topBanner.setAdapter(accessoryAdapter);
            }
            accessoryAdapter.setData(item);
            accessoryAdapter.refresh(topBanner);
            if (TalkBackUtils.isTalkBackEnabled()) {
                ViewCompat.setAccessibilityDelegate(accessoryRecRootView, new GradualBannerAccessibilityDelegate(topBanner));
            }
        } else if (outProduct instanceof ClusterSubPageItem) {
            ClusterSubPageItem item = (ClusterSubPageItem) outProduct;
            // A sub page without a community item adds nothing, so the container stays empty after
            // removeAllViews.
            if (item.getCommunitySecondItem() != null) {
                ConstraintLayout subPageRootView = bindCommonProduct(item, container, largeCard);
                TextView titleView = subPageRootView.findViewById(androidx.media.R.id.title);
                final CommunitySecondItem secondItem = item.getCommunitySecondItem();
                if (secondItem != null) {
                    item.setCommunitySecondItem(secondItem);
                    // Replaces the title that bindCommonProduct set from getMShowTitle with the
                    // community item's title; the click listener goes on the container, not the
                    // inflated root.
                    titleView.setText(secondItem.getTitle());
                    container.setOnClickListener(new CommunityClickHandler(this, item, position, largeCard, userItem, secondItem.getId()));
                }
            }
        } else if (outProduct instanceof ClusterInsuranceBuyProduct) {
            final ClusterInsuranceBuyProduct insuranceBuyItem = (ClusterInsuranceBuyProduct) outProduct;
            View insuranceRootView = inflater.inflate(getInsuranceLayoutId(largeCard), container, false);
            container.addView(insuranceRootView);
            ImageView backgroundImg = (ImageView) insuranceRootView.findViewById(R.id.bg_image);
            ImageView imageView = (ImageView) insuranceRootView.findViewById(R.id.image);
            TextView titleView = (TextView) insuranceRootView.findViewById(androidx.media.R.id.title);
            ImageView riteImg = (ImageView) insuranceRootView.findViewById(R.id.rite_img);
            updateTitleLayout(titleView, largeCard);
            updateImageLayout(largeCard, imageView);
            // Stretches the price up to the image's left edge on small cards, as adjustPriceLayout
            // does for its fixed id.
            constrainPriceWidth(insuranceRootView, R.id.image, largeCard);
            if (LibExtendHelper.isContextNightMode(context)) {
                backgroundImg.setBackgroundColor(darkBgColor);
            } else {
                backgroundImg.setBackgroundColor(insuranceBuyItem.getBackgroundColor());
            }
            NetImageLoader.displayWithOption(context, insuranceBuyItem.getMContentImg(), imageView, DownloadBaseOption.MAIN_OPTIONS_TOUMING, 0);
            // getItem() must return a non-null product, since its name and prices are read
            // straight away.
            final ClusterProductItem item = insuranceBuyItem.getItem();
            titleView.setText(item.getCommodityName());
            titleView.setTextColor(LibExtendHelper.isContextNightMode(context) ? textColor : 0xFF000000);
            DoublePriceTextView priceTv = (DoublePriceTextView) insuranceRootView.findViewById(R.id.disposable_buy_price);
            LibExtendHelper.setViewNightMode(0, priceTv);
            priceTv.setPrimaryColor(LibExtendHelper.isContextNightMode(context) ? textColor : 0xFF000000);
            // The market price is shown only when it differs from the net price: net "99" with
            // market "99" gives ("99", ""), while net "89" with market "99" gives ("89", "99").
            String priceStr = TextUtils.equals(item.getNetPriceStr(), item.getMarketPriceStr()) ? "" : item.getMarketPriceStr();
            priceTv.setPrices(item.getNetPriceStr(), priceStr);
            priceTv.setLeftIconResource(LibExtendHelper.isContextNightMode(context) ? 2131235926 : 2131234621);
            // Screen readers hear the name, the net price and a fixed string, separated by line
            // breaks.
            insuranceRootView.setContentDescription(item.getCommodityName() + "\n" + item.getNetPriceStr() + "\n" + context.getResources().getString(2131821555));
            if (LibExtendHelper.isContextNightMode(context)) {
                riteImg.setAlpha(0.9f);
            } else {
                riteImg.setAlpha(1f);
            }
            insuranceRootView.setOnClickListener(new ClusterInsuranceClickHandler(this, insuranceBuyItem, position, largeCard, userItem));
        } else {
            final ClusterCommonInfoItem item = (ClusterCommonInfoItem) outProduct;
            bindCommonProduct(item, container, largeCard);
            container.setOnClickListener(new WarrantyClickHandler(this, item, position, largeCard, userItem, item));
        }
        // A content description from the product name is set only when the first child is a
        // RoundImageLayout.
        View view = container.getChildAt(0);
        if (view instanceof RoundImageLayout) {
            view.setContentDescription(outProduct.getMContentName());
        }
    }

    /**
     * Sizes the image in three screen-width bands. Above the large or the medium threshold, large
     * cards wrap width and match height, while small cards get a square whose side is a base size
     * times screenWidth / threshold; for example, a 200 px base, a 1300 px width and a 1000 px
     * threshold give a scale of 1.3 and a 260 px square. A zero threshold gives a scale of 1. At
     * or below the medium threshold, fixed square sizes are chosen by card size and foldable
     * full-screen mode. The image's params must be ConstraintLayout params, or the cast throws.
     */
    private void updateImageLayout(boolean isLargeView, ImageView imageView) {
        ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        int screenWidth = ScreenSizeUtil.getRealScreenWidth(getContext());
        int largeScreenThreshold = ScreenSizeUtil.getLargeScreenThreshold(getContext());
        if (screenWidth > largeScreenThreshold) {
            if (isLargeView) {
                imageLayoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                imageLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            } else {
                int imageWidth = getResources().getDimensionPixelOffset(2131165716);
                int largeThreshold = ScreenSizeUtil.getLargeScreenThreshold(getContext());
                float scale = largeThreshold > 0 ? (screenWidth * 1.0f) / largeThreshold : 1.0f;
                LogUtils.debug("PersonalizedLayout", "setImageLayoutP scale" + scale);
                imageLayoutParams.width = (int) (imageWidth * scale);
                imageLayoutParams.height = imageLayoutParams.width;
            }
        } else if (screenWidth > ScreenSizeUtil.getMediumScreenThreshold(getContext())) {
            if (isLargeView) {
                imageLayoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                imageLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            } else {
                int imageWidth = getResources().getDimensionPixelOffset(R.dimen.dp73);
                int mediumThreshold = ScreenSizeUtil.getMediumScreenThreshold(getContext());
                float scale = mediumThreshold > 0 ? (screenWidth * 1.0f) / mediumThreshold : 1.0f;
                LogUtils.debug("PersonalizedLayout", "setImageLayoutP scale" + scale);
                imageLayoutParams.width = (int) (imageWidth * scale);
                imageLayoutParams.height = imageLayoutParams.width;
            }
        } else {
            if (isLargeView) {
                if (SystemInfoUtils.isFoldableFullScreenMode(imageView.getContext())) {
                    imageLayoutParams.width = getResources().getDimensionPixelOffset(2131165665);
                    imageLayoutParams.height = getResources().getDimensionPixelOffset(2131165665);
                } else {
                    imageLayoutParams.width = getResources().getDimensionPixelOffset(2131165667);
                    imageLayoutParams.height = getResources().getDimensionPixelOffset(2131165667);
                }
            } else {
                if (SystemInfoUtils.isFoldableFullScreenMode(imageView.getContext())) {
                    imageLayoutParams.width = getResources().getDimensionPixelOffset(2131166147);
                    imageLayoutParams.height = getResources().getDimensionPixelOffset(2131166147);
                } else {
                    imageLayoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp73);
                    imageLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp73);
                }
            }
        }
        // On screen type 1, small images are pinned to both top and bottom, which centers them
        // vertically; otherwise only the bottom is pinned and the top constraint stays as the
        // inflated layout set it.
        if (ScreenSizeUtil.getScreenTypeOrSmall(context, false) == 1 && !isLargeView) {
            imageLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            imageLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            imageLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        imageView.setLayoutParams(imageLayoutParams);
    }

    /**
     * Height always wraps content. For screen types above 1 or equal to 0, and for large cards on
     * any other type, the title gets one fixed width plus rightMarginSize. Small cards on those
     * other types get a width chosen by foldable full-screen mode and no right margin.
     */
    private void updateTitleLayout(TextView tvTitle, boolean isLargeView) {
        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        titleLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        int screenTypeOnFoldableMode = ScreenSizeUtil.getScreenTypeOrSmall(getContext(), true);
        if (screenTypeOnFoldableMode > 1 || screenTypeOnFoldableMode == 0) {
            titleLayoutParams.width = getResources().getDimensionPixelOffset(2131165669);
            titleLayoutParams.rightMargin = rightMarginSize;
        } else {
            if (isLargeView) {
                titleLayoutParams.width = getResources().getDimensionPixelOffset(2131165669);
                titleLayoutParams.rightMargin = rightMarginSize;
            } else {
                if (SystemInfoUtils.isFoldableFullScreenMode(tvTitle.getContext())) {
                    titleLayoutParams.width = getResources().getDimensionPixelOffset(2131166133);
                } else {
                    titleLayoutParams.width = getResources().getDimensionPixelOffset(2131166158);
                }
                titleLayoutParams.rightMargin = 0;
            }
        }
        tvTitle.setLayoutParams(titleLayoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextHolder event) {
        if (TextUtils.equals(event.getText(), "onDestroy")) {
            LogUtils.debug("PersonalizedLayout", "onMessageEvent ActivityLifeEvent ON_DESTROY");
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecUserFloorItemChangeEvent event) {
        LogUtils.debug("PersonalizedLayout", "onMessageEvent RecUserFloorItemChangeEvent " + this);
        startAnimation();
        String groupName = userItem != null ? userItem.getMGroupName() : "";
        String mDmpLabel = userItem != null ? userItem.getMDmpLabel() : "";
        int mShowUser = userItem != null ? userItem.getMShowUser() : 0;
        String planId = userItem != null ? userItem.getPlanId() : "";
        String testId = userItem != null ? userItem.getTestId() : "";
        HashMap<String, String> map = new HashMap<>();
        map.put("group_name", groupName);
        map.put("dmp_id", mDmpLabel);
        map.put("showUser", String.valueOf(mShowUser));
        map.put("floor_type", String.valueOf(0));
        map.put("planid", String.valueOf(planId));
        map.put("testid", String.valueOf(testId));
        map.put("pkgname", StartingSourceHelper.lastPackage);
        map.put("deeplink", StartingSourceHelper.lastDeeplink);
        map.put("sub_source", StartingSourceHelper.lastSubSource);
        map.put("is_remind", StartingSourceHelper.remindFlag);
        map.put("push_id", BaseNotificationHelper.channelName);
        map.put("click_Pos", "2");
        // These keys are always sent with empty values, so every report carries the same set of
        // keys.
        map.put("statPos", "");
        map.put("content", "");
        map.put("content_type", "");
        map.put("tid", "");
        map.put("content_id", "");
        map.put("request_id", "");
        map.put("usergroupcontentid", "");
        map.put("tag_id", "");
        VivoDataReportUtils.reportEvent(1, "017|027|01|077", map);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        // Unregisters on any configuration change; the next onItemEvent registers this view again.
        super.onConfigurationChanged(newConfig);
        LogUtils.debug("PersonalizedLayout", "onConfigurationChanged unregister" + this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // The inflater is taken from this view's own context, which is the same one the night-mode
        // checks use.
        inflater = LayoutInflater.from(getContext());
    }

    @ReflectionMethod
    public void gotoNewUserGift(String giftUrl) {
        // Starts the given URL through startByForwardType, using the constructor context and
        // passing null as the third argument.
        CommonStartHelper.startByForwardType(context, giftUrl, null);
    }

}
