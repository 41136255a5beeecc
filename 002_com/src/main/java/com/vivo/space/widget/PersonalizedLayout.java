/*
 * Abstract item view that fills a recommendation card made of one big slot and two small slots
 * from a RecUserClusterItem. The constructors cache colors, sizes and image request options, and
 * onFinishInflate looks up the base container and the three RoundRelativeLayout slots; both must
 * have run before bindView. bindView styles the base container, then clears and rebuilds each
 * slot. The big slot becomes a banner for ClusterVShopItem, ClusterRecomAccesItem and
 * NewUserGiftItem with banner data; any other item goes through bindProductToLayout, which
 * inflates a product card and attaches a click listener chosen by the item's runtime type.
 * Subclasses supply the layout ids.
 */
package com.vivo.space.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.media.R;

import com.amap.api.col._2sl.ab_2;
import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.component.LogHelper;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.roundview.RoundImageLayout;
import com.vivo.space.component.widget.roundview.RoundRelativeLayout;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.jsonparser.personalized.ClusterCommunicationHandler;
import com.vivo.space.jsonparser.personalized.CommunitySecondItem;
import com.vivo.space.jsonparser.personalized.ClusterRecomAccesItem;
import com.vivo.space.jsonparser.personalized.ClusterVShopItem;
import com.vivo.space.jsonparser.personalized.CommunityItem;
import com.vivo.space.jsonparser.personalized.BranotroCardtInfo;
import com.vivo.space.jsonparser.personalized.InsuranceInfo;
import com.vivo.space.jsonparser.personalized.NewUserGiftItem;
import com.vivo.space.jsonparser.personalized.NormalProductInfo;
import com.vivo.space.lib.utils.AccessibilityUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.utils.ScreenUtils;
import com.vivo.space.lib.utils.ViewUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.widget.gradualbanner.GradualBanner;
import com.vivo.space.widget.itemview.ItemView;

import banner.BannerAdapter;
import device.DeviceUtils;
import drawable.GradientDrawableFactory;
import imageloader.ImageLoader;
import ui.BannerRoundUtils;
import ui.PlaceholderDrawable;

/**
 * <p>General component: Personalized recommendation area</p>
 */
public abstract class PersonalizedLayout extends ItemView {
    /**
     * Outer container; bindView styles it only when both it and the bound item are non-null.
     */
    private PersonalizedBaseContainer baseContainer;
    /**
     * Slot for the lower small item (index 2); it is cleared and refilled on every bindView.
     */
    protected RoundRelativeLayout smallBottomContainer;
    /**
     * Slot for the upper small item (index 1); it is cleared and refilled on every bindView.
     */
    protected RoundRelativeLayout smallTopContainer;
    /**
     * Slot for the big item (index 0); it holds either a banner layout or a product card.
     */
    protected RoundRelativeLayout bigItemContainer;
    /**
     * Context kept from the constructor; loadImage only loads images when this is a live Activity.
     */
    Context context;
    /**
     * Item of the latest bindView; it is handed to every click listener, so a click carries the
     * whole cluster as well as its own product.
     */
    RecUserClusterItem currentItem;
    /**
     * Glide options with center crop and a placeholder drawable on error; rebuilt in initResources
     * and again at the start of each bindView.
     */
    RequestOptions requestOptions;
    /**
     * Set in onFinishInflate; every inflation in bindView depends on it.
     */
    private LayoutInflater inflater;
    /**
     * Container background in night mode, used instead of the item's own color.
     */
    private int defaultBackgroundColor;
    /**
     * Background of a banner image that has no URL, in night mode.
     */
    private int placeholderColor;
    int accentColor;
    /**
     * Applied to the left, right and bottom of the base container and as its inner padding.
     */
    private int padding;
    /**
     * Used as the corner radius of the three slots.
     */
    private int margin;
    /**
     * Corner radius of the base container's background drawable.
     */
    private int cornerRadius;
    /**
     * Size given to the PlaceholderDrawable used as the error image.
     */
    private int placeholderSize;

    public PersonalizedLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Resources are read here, before bindView can run, so the cached fields are filled by the
        // first bind.
        initResources(context);
    }

    public PersonalizedLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    /**
     * Returns the product card layout; bindProductToLayout passes true for the big slot and false
     * for the two small slots.
     */
    protected abstract int getProductLayoutId(boolean isBanner);

    protected abstract int getCommunityLayoutId();

    /**
     * Layout for the banner-style big slot, shared by ClusterVShopItem and NewUserGiftItem items
     * that have banner data.
     */
    protected abstract int getBannerLayoutId();

    /**
     * Layout for a ClusterRecomAccesItem in the big slot.
     */
    protected abstract int getRecomLayoutId();

    protected abstract int getSmallLayoutId();

    /**
     * Final, so every subclass reports the same transparent background; the visible color comes
     * from the base container in bindView.
     */
    @Override
    public final int getBackgroundResId() {
        return com.evmerel.account.base.R.color.transparent;
    }

    /**
     * Picks the top margin from one of two dimension resources, using the first when
     * DeviceUtils.getLevel returns 5 or more. The cast requires the view to sit directly in a
     * ConstraintLayout.
     */
    private void applyTopMargin(View view) {
        Resources res = context.getResources();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if(DeviceUtils.getLevel(context) >= 5) {
            layoutParams.topMargin = res.getDimensionPixelSize(2131166088);
        } else {
            layoutParams.topMargin = res.getDimensionPixelSize(2131166075);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Installs a delegate only while accessibility is enabled. The delegate tells the banner
     * whether the item view has gained or lost accessibility focus.
     */
    private static void setupAccessibility(View itemView, GradualBanner gradualBanner) {
        if (AccessibilityUtils.isEnabled()) {
            ViewCompat.setAccessibilityDelegate(itemView, new AccessibilityDelegateCompat() {
                @Override
                public final void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
                    if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
                        gradualBanner.setAccessibilityFocused(false);
                    }
                    if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        gradualBanner.setAccessibilityFocused(true);
                    }
                    // Super runs after the banner flag is updated, so the event still gets the
                    // default population.
                    super.onInitializeAccessibilityEvent(host, event);
                }

                @Override
                public final void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                }
            });
        }
    }

    /**
     * Builds a fresh options object on each call; placeholderSize must already be set.
     */
    private void initRequestOptions(Context context) {
        PlaceholderDrawable placeholder = new PlaceholderDrawable(context, placeholderSize);
        requestOptions = new RequestOptions()
                .centerCrop().error(placeholder);
    }

    /**
     * Inflates a product card into the container and wires a click listener for the item's type.
     * Index is 0 for the big slot, 1 for the upper small slot and 2 for the lower one, and
     * isBigItem picks the card layout and image size. A null item, or one of any other type,
     * leaves the container empty with no listener.
     */
    private void bindProductToLayout(RoundRelativeLayout container, BaseOutProduct item, boolean isBigItem, int index) {
        if (item instanceof BranotroCardtInfo) {
            BranotroCardtInfo specificItem = (BranotroCardtInfo) item;
            inflateProductView(specificItem, container, isBigItem);
            // Each listener gets this view, the item, its slot index and size, and the cluster
            // item.
            container.setOnClickListener(new BranotroClickListener(this, specificItem, index, isBigItem, currentItem));
        } else if (item instanceof InsuranceInfo) {
            InsuranceInfo currentItem = (InsuranceInfo) item;
            if (currentItem != null) {
                // Flag 1 or 4 shows the getBrokenInsurance product and any other flag shows the
                // getExtendedInsurance one. If the chosen product is null, no card is added, but
                // the click listener is still set on the container.
                if (currentItem.getInsuranceFlag() == 1 || currentItem.getInsuranceFlag() == 4) {
                    if (currentItem.getBrokenInsurance() != null) {
                        inflateProductView(currentItem.getBrokenInsurance(), container, isBigItem);
                    }
                } else {
                    if (currentItem.getExtendedInsurance() != null) {
                        inflateProductView(currentItem.getExtendedInsurance(), container, isBigItem);
                    }
                }
            }
            container.setOnClickListener(new InsuranceClickListener(this, currentItem, index, isBigItem, this.currentItem));
        } else if (item instanceof NormalProductInfo) {
            NormalProductInfo specificItem = (NormalProductInfo) item;
            inflateProductView(specificItem, container, isBigItem);
            container.setOnClickListener(new NormalProductClickListener(this, specificItem, index, isBigItem, currentItem));
        } else if (item instanceof NewUserGiftItem) {
            NewUserGiftItem specificItem = (NewUserGiftItem) item;
            inflateProductView(specificItem, container, isBigItem);
            container.setOnClickListener(new NewUserGiftClickListener(this, specificItem, index, isBigItem, currentItem));
        } else if (item instanceof CommunityItem) {
            CommunityItem specificItem = (CommunityItem) item;
            // An empty second-item list leaves the slot without a card or listener.
            if (!specificItem.getCommunitySecondItemArrayList().isEmpty() ) {
                ConstraintLayout cardLayout = inflateProductView(specificItem, container, isBigItem);
                TextView title = cardLayout.findViewById(R.id.title);

                ab_2.f("PersonalizedLayout", "getCommunitySize = " + specificItem.getCommunitySecondItemArrayList().size() + "  "  + specificItem.getMUserGroupContentId());
                // Chooses which entry to show. On null the card keeps the title set by
                // inflateProductView and gets no click listener.
                CommunitySecondItem secondItem = ClusterCommunicationHandler.selectFirstUnclicked(specificItem.getCommunitySecondItemArrayList(), specificItem, false);
                if (secondItem != null) {

                    // The chosen entry is stored on the item and its title replaces the card
                    // title; the listener receives that entry's link.
                    specificItem.setCommunitySecondItem(secondItem);
                    title.setText(secondItem.getTitle());
                    container.setOnClickListener(new CommunityClickListener(this, specificItem, index, isBigItem, currentItem, secondItem.getLink()));
                }

            }
        }
    }

    /**
     * Inflates with attachToRoot false and then adds the view itself, so the returned
     * ConstraintLayout is the card and not the container. Colors, texts and the rounded button
     * background come from the item, while the image size depends on screen width and slot.
     */
    private ConstraintLayout inflateProductView(BaseOutProduct currentItem, ViewGroup container, boolean isBigItem) {
        ConstraintLayout view = (ConstraintLayout) inflater.inflate(getProductLayoutId(isBigItem), container, false);
        container.addView(view);

        TextView title = view.findViewById(R.id.title);
        ImageView image = view.findViewById(com.vivo.ic.dm.R.id.image);
        TextView button = view.findViewById(2131297878);
        // The card's colors come from the item and not from a theme, so they do not switch with
        // night mode here.
        button.setTextColor(currentItem.getButtonTextColor());
        button.setBackground(GradientDrawableFactory.create(
                currentItem.getButtonBackgroundColor(),
                getResources().getDimensionPixelOffset(2131165688),
                getResources().getDimensionPixelOffset(2131165688))
        );
        title.setTextColor(currentItem.getContentTitleColor());
        title.setText(currentItem.getMShowTitle());
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) image.getLayoutParams();
        // Screen-width thresholds. Example: width 2600 resizes only a small slot's image and
        // leaves a big slot at its layout size. Width 2000 does the same with another resource.
        // Width 1080 sizes both slots, with separate resources when the device is compact and
        // compact mode is on.
        int largeBreakpoint = 2488;
        int mediumBreakpoint = 1584;
        // The cast requires the view to have been created with an Activity context.
        int screenWidth = ScreenUtils.getScreenWidth((Activity) getContext());
        if (screenWidth > largeBreakpoint) {
            if (!isBigItem) {
                params.width = getResources().getDimensionPixelOffset(2131165717);
                params.height = getResources().getDimensionPixelOffset(2131165717);
            }
        } else if (screenWidth > mediumBreakpoint) {
            if (!isBigItem) {
                params.width = getResources().getDimensionPixelOffset(2131166163);
                params.height = getResources().getDimensionPixelOffset(2131166163);
            }
        } else {
            if (isBigItem) {
                if (DeviceUtils.isCompactDevice() && DeviceUtils.isCompactModeEnabled()) {
                    params.width = getResources().getDimensionPixelOffset(2131165667);
                    params.height = getResources().getDimensionPixelOffset(2131165667);
                } else {
                    params.width = getResources().getDimensionPixelOffset(2131165690);
                    params.height = getResources().getDimensionPixelOffset(2131165690);
                }
            } else {
                if (DeviceUtils.isCompactDevice() && DeviceUtils.isCompactModeEnabled()) {
                    params.width = getResources().getDimensionPixelOffset(2131166139);
                    params.height = getResources().getDimensionPixelOffset(2131166139);
                } else {
                    params.width = getResources().getDimensionPixelOffset(2131166163);
                    params.height = getResources().getDimensionPixelOffset(2131166163);
                }
            }
        }


        // The new size takes effect only once the params are set back on the image.
        image.setLayoutParams(params);
        button.setText(currentItem.getButtonText());
        view.setBackgroundColor(currentItem.getBackgroundColor());
        // A null image URL leaves the image at its layout default.
        if (currentItem.getMContentImg() != null) {
            loadImage(image, currentItem.getMContentImg());
        }
        return view;
    }

    /**
     * Reads every color and dimension once. It must set placeholderSize before it calls
     * initRequestOptions, because the placeholder drawable is built from it.
     */
    private void initResources(Context context) {
        this.context = context;
        Resources res = context.getResources();
        defaultBackgroundColor = res.getColor(2131099785);
        placeholderColor = res.getColor(2131099806);
        accentColor = res.getColor(2131100063);
        padding = res.getDimensionPixelOffset(2131166048);
        margin = res.getDimensionPixelOffset(2131166184);
        cornerRadius = res.getDimensionPixelOffset(2131167898);
        placeholderSize = res.getDimensionPixelOffset(2131165721);
        initRequestOptions(this.context);
    }

    /**
     * Skips the load when the view is null, the context is not an Activity, or that Activity is
     * finishing or destroyed. The URL goes through ImageUrlUtils.formatUrl before loading.
     */
    private void loadImage(ImageView imageView, String url) {
        if (imageView != null) {
            if (context instanceof Activity) {
                Activity realActivity = (Activity) context;

                boolean alive = (realActivity != null && !realActivity.isFinishing() && !realActivity.isDestroyed());
                if (alive) {
                    ImageLoader.load(context, ImageUrlUtils.formatUrl(url), imageView, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);
                }
            }
        }
    }

    /**
     * itemData must be a RecUserClusterItem; the cast throws otherwise.
     */
    @Override
    public final void bindView(BaseItem itemData, int position, boolean requestFocus, String additionalData) {
        super.bindView(itemData, position, requestFocus, additionalData);
        ab_2.f("PersonalizedLayout", "onBindView");
        initRequestOptions(context);

        RecUserClusterItem clusterItem = (RecUserClusterItem) itemData;
        // Set before the slots are built, so every click listener created below receives this
        // item.
        this.currentItem = clusterItem;

        if (baseContainer != null && clusterItem != null) {
            // Keeps the existing top padding and replaces the other three sides.
            baseContainer.setPadding(padding, baseContainer.getPaddingTop(), padding, padding);
            baseContainer.setInnerPadding(padding);
            ViewUtils.applyNightMode(0, baseContainer);
            String backgroundColor = clusterItem.getBackgroundcolor();
            int backgroundID = 0;
            // A null or unparsable color string leaves 0, which as an ARGB int is fully
            // transparent.
            try {
                backgroundID = Color.parseColor(backgroundColor);
            } catch (Exception e) {
            }
            // Night mode ignores the item's color and uses defaultBackgroundColor.
            GradientDrawable baseRadiusBackground = GradientDrawableFactory.create(
                    ViewUtils.isNightMode(getContext()) ? defaultBackgroundColor: backgroundID,
                    0,
                    cornerRadius);
            // The background is set before refreshStyle so that the refresh picks it up.
            baseContainer.setContainerBackground(baseRadiusBackground);
            baseContainer.refreshStyle();

            bigItemContainer.setRadius(margin);
            smallTopContainer.setRadius(margin);
            smallBottomContainer.setRadius(margin);
        }

        // Any of the three may be null; a null item leaves its slot empty.
        BaseOutProduct newBig = clusterItem.getMBigItem();
        BaseOutProduct newSmallTop = clusterItem.getMSmallTopItem();
        BaseOutProduct newSmallBottom = clusterItem.getMSmallBottomItem();

        ab_2.f("PersonalizedLayout", "clusterItem getMFromCache: " + clusterItem.getMFromCache());
        ab_2.f("PersonalizedLayout", "onBindView newBig : " + (newBig == null ? "null" : newBig.getBasicInfo()));
        ab_2.f("PersonalizedLayout", "onBindView newSmallTop : " + (newSmallTop == null ? "null" : newSmallTop.getBasicInfo()));
        LogHelper.appendAndLog(new StringBuilder("onBindView newSmallBottom : "), newSmallBottom == null ? "null" : newSmallBottom.getBasicInfo(), "PersonalizedLayout");

        if (currentItem != null) {
            BaseOutProduct oldBig = currentItem.getMBigItem();
            BaseOutProduct oldSmallTop = currentItem.getMSmallTopItem();
            BaseOutProduct oldSmallBottom = currentItem.getMSmallBottomItem();

            ab_2.f("PersonalizedLayout", "onBindView oldBig : " + (oldBig == null ? "null" : oldBig.getBasicInfo()));
            ab_2.f("PersonalizedLayout", "onBindView oldSmallTop : " + (oldSmallTop == null ? "null" : oldSmallTop.getBasicInfo()));
            LogHelper.appendAndLog(new StringBuilder("onBindView oldSmallBottom : "), oldSmallBottom == null ? "null" : oldSmallBottom.getBasicInfo(), "PersonalizedLayout");
        }


        // Each slot is cleared first, so a recycled view never stacks cards, and getChildAt(0)
        // further down reads the view just added.
        bigItemContainer.removeAllViews();
        if (newBig instanceof ClusterVShopItem) {
            ClusterVShopItem bigVShopItem = (ClusterVShopItem) newBig;
            // The banner root is inflated fresh on every bind and added as the slot's only child.
            View rootView = inflater.inflate(getBannerLayoutId(), bigItemContainer, false);
            bigItemContainer.addView(rootView);

            ImageView image = rootView.findViewById(2131296634);
            VShopTimerTextView title = rootView.findViewById(2131299730);
            SpaceTextView keepAdvAndNativeData = rootView.findViewById(2131297873);
            // The banner layout holds both a timer title and a session text. This branch shows the
            // title, while the NewUserGiftItem branch shows the session text.
            title.setVisibility(View.VISIBLE);
            keepAdvAndNativeData.setVisibility(View.GONE);
            applyTopMargin(title);

            String imageUrl = bigVShopItem.getMContentImg();
            // Without an image URL the image gets a plain background: placeholderColor at night,
            // white by day.
            if (!TextUtils.isEmpty(imageUrl)) {
                loadImage(image, imageUrl);
            } else {
                image.setBackgroundColor(
                        ViewUtils.isNightMode(context) ? placeholderColor: Color.WHITE);
            }


            // These starting values are the ones used in night mode; day mode replaces all three.
            int jumpIconDrawable = 2131234535;
            int secondPartId = 2131100061;
            int thirdPartId = 2131100063;
            if (!ViewUtils.isNightMode(context)) {
                jumpIconDrawable = 2131234538;
                int nightSecondPartId = 2131100124;
                int nightThirdPartId = com.vivo.upgradelibrary.R.color.white;
                secondPartId = nightSecondPartId;
                thirdPartId = nightThirdPartId;
            }

            title.setArrowDrawable(jumpIconDrawable);
            title.setTextColors(thirdPartId, secondPartId);
            title.bindItem(bigVShopItem);

            // A click anywhere on the banner root goes to the same listener.
            rootView.setOnClickListener(new VShopClickListener(this, bigVShopItem, currentItem));

            GradualBanner bannerView = rootView.findViewById(2131297557);
            bannerView.setKeyId(bigVShopItem.getKeyId());
            // The corner rounding is derived from the Activity, so the cast again requires an
            // Activity context.
            bannerView.setRoundValue(BannerRoundUtils.getRoundValue((Activity) getContext()));
            // An adapter is created only when the banner has none, and the current item is set on
            // every bind. A reused banner therefore keeps its adapter but shows the new data.
            BannerAdapter bannerHelper = bannerView.getAdapter();
            if (bannerHelper == null) {
                bannerHelper = new VShopBannerAdapter(this, getContext(), bigVShopItem);
                bannerView.setAdapter(bannerHelper);
            }
            bannerHelper.setData(bigVShopItem);
            bannerHelper.attach(bannerView);

            // Links the item view's accessibility focus to this banner.
            setupAccessibility(rootView, bannerView);

        } else if (newBig instanceof ClusterRecomAccesItem) {
            ClusterRecomAccesItem bigRecomItem = (ClusterRecomAccesItem) newBig;
            View rootView = inflater.inflate(getRecomLayoutId(), bigItemContainer, false);
            bigItemContainer.addView(rootView);

            GradualBanner bannerView = rootView.findViewById(2131297557);

            ImageView image = rootView.findViewById(2131296634);

            View contentContainer = rootView.findViewById(2131296355);

            ImageView divider = rootView.findViewById(2131296355);
            divider.setImageResource(2131234450);
            // Night mode draws the divider at 0.90 alpha; day mode draws it opaque.
            if (ViewUtils.isNightMode(context)) {
                divider.setAlpha(0.90f);
            } else {
                divider.setAlpha(1f);
            }

            // Moves the content container down by the level-dependent top margin.
            applyTopMargin(contentContainer);

            String urlImage = bigRecomItem.getMContentImg();
            if (!TextUtils.isEmpty(urlImage)) {
                loadImage(image, urlImage);
            } else {
                // Without a URL the image gets a plain background: black at night, white by day.
                image.setBackgroundColor(ViewUtils.isNightMode(context) ? Color.BLACK: Color.WHITE);
            }

            rootView.setOnClickListener(new RecomAccessClickListener(this, bigRecomItem, currentItem));

            bannerView.setKeyId(bigRecomItem.getKeyId());
            bannerView.setRoundValue(BannerRoundUtils.getRoundValue((Activity) getContext()));
            BannerAdapter bannerHelper = bannerView.getAdapter();
            if (bannerHelper == null) {
                bannerHelper = new RecomAccessBannerAdapter(this, getContext());
                bannerView.setAdapter(bannerHelper);
            }
            bannerHelper.setData(bigRecomItem);
            bannerHelper.attach(bannerView);
            setupAccessibility(rootView, bannerView);
        } else if (newBig instanceof NewUserGiftItem) {
            NewUserGiftItem newUserGiftItem = (NewUserGiftItem) newBig;
            // Only gift items that report banner data get the banner layout; the rest fall back to
            // a product card in the big slot.
            if (newUserGiftItem.haveBannerData()) {
                View rootView = inflater.inflate(getBannerLayoutId(), bigItemContainer, false);
                bigItemContainer.addView(rootView);
                ImageView image = rootView.findViewById(2131296634);
                VShopTimerTextView title = rootView.findViewById(2131299730);
                TextView keepAdvAndNativeData = rootView.findViewById(2131297873);
                title.setVisibility(View.GONE);
                keepAdvAndNativeData.setVisibility(View.VISIBLE);
                applyTopMargin(keepAdvAndNativeData);
                // In this branch the image always gets the plain background, and no image URL is
                // loaded.
                image.setBackgroundColor(ViewUtils.isNightMode(context) ? placeholderColor: Color.WHITE);
                // An empty session keeps whatever text the layout already has.
                if (!TextUtils.isEmpty(newUserGiftItem.getSession())) {
                    keepAdvAndNativeData.setText(newUserGiftItem.getSession());
                }

                GradualBanner bannerView = rootView.findViewById(2131297557);
                bannerView.setKeyId(newUserGiftItem.getKeyId());
                bannerView.setRoundValue(BannerRoundUtils.getRoundValue((Activity) getContext()));
                BannerAdapter bannerHelper = bannerView.getAdapter();
                if (bannerHelper == null) {
                    bannerHelper = new NewUserGiftBannerAdapter(this, getContext(), newUserGiftItem);
                    bannerView.setAdapter(bannerHelper);
                }
                bannerHelper.setData(newUserGiftItem);
                bannerHelper.attach(bannerView);
                setupAccessibility(rootView, bannerView);
            } else {
                // Falls back to a big product card at index 0.
                bindProductToLayout(bigItemContainer, newBig, true, 0);
            }
        } else {
            // Any other type, or null, goes through the product path, which adds nothing for
            // unknown or null items.
            bindProductToLayout(bigItemContainer, newBig, true, 0);
        }

        // A content description is set only when the slot's first child is a RoundImageLayout and
        // an item exists.
        View bigItemInnerView = bigItemContainer.getChildAt(0);
        if (bigItemInnerView instanceof RoundImageLayout) {
            if (newBig != null) {
                bigItemInnerView.setContentDescription(newBig.getMContentName());
            }
        }

        smallTopContainer.removeAllViews();
        // The upper small slot uses index 1 and the small card layout.
        bindProductToLayout(smallTopContainer, newSmallTop, false, 1);
        View smallTopItemInnerView = smallTopContainer.getChildAt(0);
        if ((smallTopItemInnerView instanceof RoundImageLayout) && newSmallTop != null) {
            smallTopItemInnerView.setContentDescription(newSmallTop.getMContentName());
        }

        smallBottomContainer.removeAllViews();
        // The lower small slot uses index 2 and the small card layout.
        bindProductToLayout(smallBottomContainer, newSmallBottom, false, 2);
        View smallBottomInnerView = smallBottomContainer.getChildAt(0);
        if ((smallBottomInnerView instanceof RoundImageLayout) && newSmallBottom != null) {
            smallBottomInnerView.setContentDescription(newSmallBottom.getMContentName());
        }
    }

    /**
     * Opens the given jump target through JumpHelper with the stored context and no extra data.
     */
    @ReflectionMethod
    public void gotoNewUserGift(String jump) {
        JumpHelper.jump(context, jump, null);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
        baseContainer = (PersonalizedBaseContainer) findViewById(2131298572);
        bigItemContainer = (RoundRelativeLayout) findViewById(2131296635);
        smallTopContainer = (RoundRelativeLayout) findViewById(2131299416);
        smallBottomContainer = (RoundRelativeLayout) findViewById(2131299414);
    }
}
