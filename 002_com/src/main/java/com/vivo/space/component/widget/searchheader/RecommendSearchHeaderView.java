/*
 * Drives a header bar made of a search box, a shopping-cart entry with a count badge, a message
 * entry with a count badge or dot, and a member QR block. onFinishInflate binds the children,
 * picks night-mode drawables and starts the first unread-message count on a low-priority worker.
 * That worker's result returns to the main thread through UnreadHandler and refreshMessageDot.
 * Once registerNotifyReceiver has run, local broadcasts update the message badge, the red dot
 * state and the cart badge. The style methods set mHeaderMode, which later decides whether the
 * cart count shows and which click event is reported, and both counts are mirrored into
 * SearchWordsManager so syncNoticeNumber can redraw the badges from them.
 */
package com.vivo.space.component.widget.searchheader;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.push.PushSwitchChecker;
import com.vivo.space.component.R;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.utils.CommonStartHelper;

import app.anim.TorviRiaUtils;
import bridge.BridgeCenter;
import app.componentutil.ComponentCommonUtil;
import app.device.StatusBarUtils;
import app.display.FontSizeUtil;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import messagecenter.MessageCenterManager;
import messagecenter.UnreadMsgNumManager;
import reddot.RedDotInfo;
import reddot.RedDotManager;
import route.RouterHelper;
import app.search.ScaleRunnable;
import app.search.SearchHeaderClickListener;
import app.search.SearchIconClickListener;
import app.search.SearchInputClickListener;
import app.stats.VivoDataReportUtils;
import app.threading.WorkThread;

/**
 * 搜索标题栏
 */
public class RecommendSearchHeaderView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "RecommendSearchHeaderView";

    /**
     * 未读消息数目
     */
    private int mUnReadNum;
    private ImageView mShopCartIcon;
    private View mShopCartLayout;
    private ImageView mMessageIcon;

    private TextView mMessageNum;
    private View mMessageDot;
    /**
     * Set to true by the login-state broadcast on the main thread, then read and cleared by the
     * background unread-count task, which on seeing it also pushes the new count to the launcher
     * icon badge; volatile so the worker sees the main thread's write.
     */
    private volatile boolean mMsgCountChanged = false;
    /**
     * Guards registerNotifyReceiver and unregisterNotifyReceiver so the receiver is added at most
     * once and removed only when it was added.
     */
    private boolean mReceiverRegistered = false;
    /**
     * Current layout mode: 0 after resetHeaderMode, 1 after setForumStyle, 2 after
     * setStatusBarStyle, 5 after setMemberMode. Modes 1 and 5 keep the cart count hidden, and
     * onClick uses the mode to pick which event to report.
     */
    private int mHeaderMode = 0;
    private View mMemberQrCodeLayout;
    private ImageView mMemberQrCode;
    private TextView mMemberQrText;
    private TextView mShopCartNum;
    private TitleSearchBar mSearchTitleBar;
    private ImageView mSearchIcon;
    private View mSearchIconCover;
    private View mSearchInputCover;

    /**
     * Fallback for the count extras of incoming broadcasts, and the threshold above which the
     * receiver shows a numeric message badge.
     */
    public static final int DEFAULT_COUNT = 0;

    public RecommendSearchHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers, including mShopCartIconLoader, msgItemManager and unreadHandler, have
     * already run when this body starts, because Java runs them right after super returns; the
     * two-argument constructor delegates here, so they run once.
     */
    public RecommendSearchHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each loader pairs a remote icon with a bundled drawable shown while loading and on
        // failure; the dark loaders fall back to the dark drawables, the light loaders to the
        // light ones.
        mShopCartIconLoader.setLoadingImage(R.drawable.space_component_shop_cart_black_icon);
        mShopCartIconLoader.setFailImage(R.drawable.space_component_shop_cart_black_icon);
        mShopCartIconDarkLoader = new DownloadOption();
        mShopCartIconDarkLoader.setLoadingImage(R.drawable.space_component_shop_cart_black_icon_dark);
        mShopCartIconDarkLoader.setFailImage(R.drawable.space_component_shop_cart_black_icon_dark);
        mMessageIconDarkLoader = new DownloadOption();
        mMessageIconDarkLoader.setLoadingImage(R.drawable.space_component_title_bar_message_icon_dark);
        mMessageIconDarkLoader.setFailImage(R.drawable.space_component_title_bar_message_icon_dark);
        mMessageIconLoader = new DownloadOption();
        mMessageIconLoader.setLoadingImage(R.drawable.space_component_title_bar_message_icon);
        mMessageIconLoader.setFailImage(R.drawable.space_component_title_bar_message_icon);
    }

    /**
     * Scales a view about its centre. A view that has not been measured yet reports width 0, so
     * the work is posted to the view's queue as a ScaleRunnable instead of scaling now around a
     * pivot of (0, 0).
     */
    private void scaleView(View view, float scale) {
        if (null != view) {
            if (view.getWidth() == 0) {
                view.post(new ScaleRunnable(this, view, scale));
            } else {
                // The pivot is the centre, for example (24, 24) for a 48 px square view.
                view.setPivotX(view.getWidth() >> 1);
                view.setPivotY(view.getHeight() >> 1);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }

    /**
     * Returns to mode 0, hides the member QR block and re-runs the search cover logic; the cart
     * layout hidden by setForumStyle is not shown again here.
     */
    public final void resetHeaderMode() {
        mHeaderMode = 0;
        hideMemberQr();
        updateSearchCover();
    }

    /**
     * Declared below the constructor yet initialized before its body runs, so the constructor can
     * configure it; the other three loaders are created inside the constructor.
     */
    private DownloadOption mShopCartIconLoader = new DownloadOption();
    private DownloadOption mShopCartIconDarkLoader;
    private DownloadOption mMessageIconDarkLoader;
    private DownloadOption mMessageIconLoader;

    /**
     * @param shopcartIcon 购物车图标
     * @param msgcartIcon 消息图标
     * @param shopcartNumColor 购物数目颜色
     */
    public final void setResourceAtmos(final String shopcartIcon, final String msgcartIcon, final String shopcartNumColor) {
        LogUtils.debug(TAG, "setResourceAtmos shopCartNumColor=" + shopcartNumColor);
        // Filters are cleared first so a tint left by setResourceWithDarkMode does not recolor the
        // atmosphere icons.
        mShopCartIcon.clearColorFilter();
        mMessageIcon.clearColorFilter();
        // An empty value or the local placeholder name selects the bundled drawable; any other
        // value is treated as an image address and loaded with the light loader, which shows that
        // same bundled drawable while loading or on failure.
        if (TextUtils.isEmpty(shopcartIcon) || "vivospace_rec_local_shop_car".equals(shopcartIcon)) {
            mShopCartIcon.setImageResource(R.drawable.space_component_shop_cart_black_icon);
        } else {
            NetImageLoader.displayWithCallback(getContext(), shopcartIcon, mShopCartIcon, mShopCartIconLoader);
        }
        if (TextUtils.isEmpty(msgcartIcon) || "vivospace_rec_local_msg".equals(msgcartIcon)) {
            mMessageIcon.setImageResource(R.drawable.space_component_title_bar_message_icon);
        } else {
            NetImageLoader.displayWithCallback(getContext(), msgcartIcon, mMessageIcon, mMessageIconLoader);
        }
        // Color.parseColor throws on a null or malformed string such as "red1"; the error is only
        // logged and the cart count keeps its previous text color.
        try {
            mShopCartNum.setTextColor(Color.parseColor(shopcartNumColor));
        } catch (Exception e) {
            LogUtils.error(TAG, "setResourceAtmos color error.");
        }
    }

    /**
     * Puts both icons back to the bundled drawables for the current night mode, replacing any
     * remote atmosphere icons, and gives the cart count a fixed color.
     */
    public final void setResourceGray() {
        LogUtils.debug(TAG, "setResourceGray");
        mShopCartIcon.clearColorFilter();
        mMessageIcon.clearColorFilter();
        if (LibExtendHelper.isContextNightMode(getContext())) {
            mShopCartIcon.setImageResource(R.drawable.space_component_shop_cart_black_icon_dark);
            mMessageIcon.setImageResource(R.drawable.space_component_title_bar_message_icon_dark);
        } else {
            mShopCartIcon.setImageResource(R.drawable.space_component_shop_cart_black_icon);
            mMessageIcon.setImageResource(R.drawable.space_component_title_bar_message_icon);
        }
        mShopCartNum.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_383735));
        if (mSearchTitleBar != null) {
            mSearchTitleBar.refreshColors();
        }
    }

    /**
     * Loads remote icons and tints them with SRC_IN, which keeps each icon's shape but paints
     * every opaque pixel one solid color: white in dark mode, black otherwise. The outer try
     * catches any failure, so a bad numColor or an unbound view stops the update part way and is
     * only logged.
     */
    public final void setResourceWithDarkMode(String shopCartIcon, String msgIcon, String numColor,
                                              boolean isDarkMode) {
        LogUtils.debug(TAG, "setResourceUnderTopNewProduct darkMode = " + isDarkMode);
        try {
            mShopCartIcon.clearColorFilter();
            mMessageIcon.clearColorFilter();
            if (isDarkMode) {
                NetImageLoader.displayWithCallback(getContext(), shopCartIcon, mShopCartIcon, mShopCartIconDarkLoader);
                NetImageLoader.displayWithCallback(getContext(), msgIcon, mMessageIcon, mMessageIconDarkLoader);
                int cartIconDarkColor = com.vivo.space.lib.R.color.black;
                try {
                    cartIconDarkColor = android.graphics.Color.parseColor("#ffffff");
                } catch (Exception e) {
                    // keeps the default color
                }
                // The dark branch ignores numColor and always paints the cart count white.
                mShopCartIcon.setColorFilter(cartIconDarkColor, PorterDuff.Mode.SRC_IN);
                mMessageIcon.setColorFilter(cartIconDarkColor, PorterDuff.Mode.SRC_IN);
                mShopCartNum.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_ffffff));
                mSearchTitleBar.setBackgroundResource(R.drawable.space_component_recommend_search_bg_gray_dark);
                mSearchIcon.setImageResource(R.drawable.space_component_search_icon_dark);

            } else {
                mSearchTitleBar.setBackgroundResource(R.drawable.space_component_recommend_search_bg_gray);
                mSearchIcon.setImageResource(R.drawable.space_component_search_icon);
                NetImageLoader.displayWithCallback(getContext(), shopCartIcon, mShopCartIcon, mShopCartIconLoader);
                NetImageLoader.displayWithCallback(getContext(), msgIcon, mMessageIcon, mMessageIconLoader);
                int cartIconColor = com.vivo.space.lib.R.color.black;
                try {
                    cartIconColor = android.graphics.Color.parseColor("#000000");
                } catch (Exception e) {
                    // keeps the default color
                }
                mShopCartIcon.setColorFilter(cartIconColor, PorterDuff.Mode.SRC_IN);
                mMessageIcon.setColorFilter(cartIconColor, PorterDuff.Mode.SRC_IN);
                // A null or malformed numColor throws here, after the icons and search bar have
                // already been updated, and lands in the outer catch.
                mShopCartNum.setTextColor(android.graphics.Color.parseColor(numColor));
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "setResourceAtmos color error.");
        }
    }

    /**
     * Only views that are not GONE are scaled; an INVISIBLE view still gets the new scale, so it
     * is right once shown. The cart icon is never scaled here.
     */
    public final void scaleIcons(float scale) {
        if (mMemberQrCode != null && mMemberQrCode.getVisibility() != View.GONE) {
            scaleView(mMemberQrCode, scale);
        }
        if (mMessageIcon != null && mMessageIcon.getVisibility() != View.GONE) {
            scaleView(mMessageIcon, scale);
        }
        if (mMessageNum != null && mMessageNum.getVisibility() != View.GONE) {
            scaleView(mMessageNum, scale);
        }
    }

    /**
     * The label scales from its left edge rather than its centre; a height of 0 means no layout
     * yet, so scaling is posted until after the view has been measured.
     */
    public final void scaleMemberQrText(float scale) {
        if (mMemberQrText != null && mMemberQrText.getVisibility() != View.GONE) {
            if (mMemberQrText.getHeight() == 0) {
                mMemberQrText.post(() -> scaleMemberQr(scale));
            } else {
                scaleMemberQr(scale);
            }
        }
    }

    /**
     * Delegates to the search bar's animated hint update and does nothing before inflation binds
     * the bar, as do the other search bar setters below.
     */
    public final void setSearchHintText(String hintText, String hotWordBtText) {
        if (mSearchTitleBar != null) {
            mSearchTitleBar.updateTextAnimated(hintText, hotWordBtText);
        }
    }

    public final void setSearchStyle(String bgColor, String textColor) {
        if (mSearchTitleBar != null) {
            mSearchTitleBar.updateText(bgColor, textColor);
        }
    }

    public final void hideSearchBar() {
        if (mSearchTitleBar != null) {
            mSearchTitleBar.setVisibility(GONE);
        }
    }

    public final void hideShopCartNum() {
        if (mShopCartNum != null) {
            mShopCartNum.setVisibility(GONE);
        }
    }

    /**
     * Besides hiding the icon, marks the cart layout as not important for accessibility so screen
     * readers skip the empty entry; the count text is hidden separately by hideShopCartNum.
     */
    public final void hideShopCartIcon() {
        if (mShopCartIcon != null) {
            mShopCartIcon.setVisibility(GONE);
            if (mShopCartLayout != null) {
                mShopCartLayout.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the search icon follows a night-mode change here; the cart and message icons keep
        // whatever was last set until a setResource or fit method runs again.
        if (mSearchIcon != null) {
            if (LibExtendHelper.isContextNightMode(getContext())) {
                mSearchIcon.setImageResource(R.drawable.space_component_search_icon_dark);
            } else {
                mSearchIcon.setImageResource(R.drawable.space_component_search_icon);
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes the search bar once this header leaves the window.
        if (mSearchTitleBar != null) {
            mSearchTitleBar.dispose();
        }
    }

    @Override
    protected final void onFinishInflate() {
        // Forces the header height to the toolbar height when layout params already exist at
        // inflation; otherwise the height from the layout stays.
        if (getLayoutParams() != null) {
            getLayoutParams().height = TorviRiaUtils.getToolbarHeight(getContext());
        }
        // All child lookups happen here, so every method touching child views assumes inflation
        // has finished; mMessageLayout stays a local because its clicks are routed through onClick
        // by id.
        mShopCartLayout = findViewById(R.id.top_title_shop_cart);
        mShopCartIcon = findViewById(R.id.top_title_shop_cart_icon);
        View mMessageLayout = findViewById(R.id.message_parent_layout);
        mMessageIcon = findViewById(R.id.top_title_message_icon);
        mMessageNum = findViewById(R.id.top_title_message_num);
        FontSizeUtil.restrictViewFontSize(mMessageNum, 3);
        mMessageDot = findViewById(R.id.top_title_message_dot);
        mSearchTitleBar = findViewById(R.id.search_title_container);
        if (LibExtendHelper.isContextNightMode(getContext())) {
            mSearchTitleBar.setBackgroundResource(R.drawable.space_component_recommend_search_bg_gray_dark);
        } else {
            mSearchTitleBar.setBackgroundResource(R.drawable.space_component_recommend_search_bg_gray);
        }
        mSearchTitleBar.setOnClickListener(new SearchHeaderClickListener(this));
        // When accessibility is supported, a hover-enter event is sent to the search bar 100 ms
        // after inflation rather than immediately.
        if (TalkBackUtils.isAccessibilitySupported()) {
            mSearchTitleBar.postDelayed(() -> mSearchTitleBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER), 100L);
        }
        mShopCartNum = findViewById(R.id.top_title_shop_cart_num);
        FontSizeUtil.restrictViewFontSize(mShopCartNum, 3);
        mSearchIcon = findViewById(R.id.search_icon);
        mMemberQrText = findViewById(R.id.member_qr_text);
        FontSizeUtil.restrictViewFontSize(mMemberQrText, 5);
        mMemberQrCodeLayout = findViewById(R.id.member_qr_code_layout);
        mMemberQrCode = findViewById(R.id.member_qr_code);
        if (mSearchIcon != null) {
            if (LibExtendHelper.isContextNightMode(getContext())) {
                mSearchIcon.setImageResource(R.drawable.space_component_search_icon_dark);
            } else {
                mSearchIcon.setImageResource(R.drawable.space_component_search_icon);
            }
        }
        mShopCartLayout.setOnClickListener(this);
        mMessageLayout.setOnClickListener(this);
        // Counting unread messages runs on a low-priority worker; the count is written to
        // mUnReadNum there, and an empty message to unreadHandler moves the badge update onto the
        // main thread, since views must not be touched from the worker.
        WorkThread.runLowPriority(() -> {
            UnreadMsgNumManager unreadManager = UnreadMsgNumManager.getInstance();
            RecommendSearchHeaderView.this.mUnReadNum = unreadManager.computeUnreadNum();
            if (mMsgCountChanged) {
                unreadManager.updateLauncherIconBadge(RecommendSearchHeaderView.this.mUnReadNum);
                mMsgCountChanged = false;
            }
            LogUtils.debug(TAG, "showUnReadMessageNum mUnReadNum = " + mUnReadNum);
            unreadHandler.sendEmptyMessage(0);
        });
        // Sets the message description from the badge as it stands now; refreshMessageDot sets it
        // again when the computed count turns out not to be positive.
        TalkBackUtils.setShopMsgDescription(mMessageIcon, mMessageDot, mMessageNum);
        // The stored cart count, or 0 when the key is missing, sets the initial cart badge;
        // mHeaderMode is still 0 at this point, so any nonzero count is shown.
        updateShopCartBadge(SettingPreferences.getInstance().getInt(
                "com.vivo.space.ikey.SHOP_CART_REFRESH", 0));
        // The cover views are bound last; updateSearchCover only logs until both are found.
        mSearchIconCover = findViewById(R.id.search_icon_cover);
        mSearchInputCover = findViewById(R.id.search_input_cover);
        super.onFinishInflate();
    }

    /**
     * Shows two overlay covers while the shared flag is set: the icon cover is removed after 1500
     * ms, which also clears the flag, and the input cover after 500 ms. Because the flag is
     * static, once it is cleared every later call, from any header instance, takes the hidden
     * branch.
     */
    private void updateSearchCover() {
        if (mSearchIconCover != null && mSearchInputCover != null) {
            try {
                if (ComponentCommonUtil.searchCoverShowFlag) {
                    mSearchIconCover.setVisibility(VISIBLE);
                    mSearchIconCover.setOnClickListener(new SearchIconClickListener());
                    // The delayed runnables are posted on the cover views themselves, so they run
                    // on the main thread.
                    mSearchIconCover.postDelayed(() -> hideSearchIconCover(RecommendSearchHeaderView.this), 1500);
                    LogUtils.debug(TAG, "setSearchIconCover after 1.5s, it is visible");
                    mSearchInputCover.setVisibility(VISIBLE);
                    mSearchInputCover.setOnClickListener(new SearchInputClickListener());
                    mSearchInputCover.postDelayed(() -> hideSearchInputCover(RecommendSearchHeaderView.this), 500L);
                } else {
                    mSearchIconCover.setVisibility(GONE);
                    mSearchInputCover.setVisibility(GONE);
                    LogUtils.debug(TAG, "setSearchIconCover is gone");
                }
            } catch (Exception e) {
                // On any failure both covers are hidden and the flag is cleared, so the covers are
                // not tried again.
                mSearchIconCover.setVisibility(GONE);
                mSearchInputCover.setVisibility(GONE);
                ComponentCommonUtil.searchCoverShowFlag = false;
                LogUtils.error(TAG, "setSearchIconCover() is error");
            }
        } else {
            LogUtils.debug(TAG, "mSearchIconCover is null");
        }
    }


    /**
     * Bound to the main looper; every message, whatever its content, triggers refreshMessageDot,
     * which is how worker-thread count results reach the views.
     */
    private final class UnreadHandler extends Handler {

        UnreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(@NonNull Message msg) {
            refreshMessageDot();
        }
    }

    /**
     * Runs 500 ms after the cover was shown; assumes mSearchInputCover is bound, which
     * updateSearchCover checked before scheduling it.
     */
    public static void hideSearchInputCover(RecommendSearchHeaderView headerView) {
        headerView.mSearchInputCover.setVisibility(View.GONE);
        LogUtils.debug(TAG, "mSearchInputCover after 0.5s, it is gone");
    }

    /**
     * Opens the search page through the search bar, passing the current header mode value (0, 1, 2
     * or 5).
     */
    public static void updateSearchBarStyle(RecommendSearchHeaderView headerView) {
        if (headerView.mSearchTitleBar != null) {
            headerView.mSearchTitleBar.openSearchPage(headerView.mHeaderMode);
        }
    }

    /**
     * Besides hiding the icon cover, clears the shared flag so later updateSearchCover calls keep
     * both covers hidden.
     */
    public static void hideSearchIconCover(RecommendSearchHeaderView headerView) {
        headerView.mSearchIconCover.setVisibility(View.GONE);
        ComponentCommonUtil.searchCoverShowFlag = false;
        LogUtils.debug(TAG, "setSearchIconCover after 1.5s, it is gone");
    }

    /**
     * Applies a cart count and mirrors it into SearchWordsManager through setPageNum, where
     * syncNoticeNumber reads it back. A count of 0 hides the badge and stores 0; in modes 5 and 1
     * a nonzero count hides the badge without storing it; otherwise the text is capped, so 42
     * shows "42" and 150 shows "99+".
     */
    private void updateShopCartBadge(int unreadNumber) {
        if (unreadNumber == 0) {
            mShopCartNum.setVisibility(View.GONE);
            SearchWordsManager.getInstance().setPageNum(0);
            return;
        }
        if (mHeaderMode == 5 || mHeaderMode == 1) {
            mShopCartNum.setVisibility(View.GONE);
        } else {
            mShopCartNum.setVisibility(View.VISIBLE);
            SearchWordsManager.getInstance().setPageNum(unreadNumber);
            mShopCartNum.setText(unreadNumber > 99 ? "99+" : String.valueOf(unreadNumber));
            TalkBackUtils.setShopCarDescription(mShopCartNum, mShopCartIcon);
        }
    }

    /**
     * 刷新消息红点
     */
    private void refreshMessageDot() {
        LogUtils.debug(TAG, "mNotifyMessageReceiver() unReadNumber=" + mUnReadNum);
        // A positive count shows the formatted number and stores it through setPageSize. Otherwise
        // the number is hidden and the dot follows the device check: when isBrandPhone is false
        // the dot follows isDotVisible; when true it shows only for a count of exactly 0 with an
        // official message, so a negative count leaves it hidden.
        if (mUnReadNum > 0 && mMessageNum != null) {
            mMessageNum.setVisibility(View.VISIBLE);
            mMessageDot.setVisibility(View.GONE);
            mMessageNum.setText(MessageCenterManager.getInstance()
                    .formatUnreadCount(mUnReadNum));
            SearchWordsManager.getInstance().setPageSize(mUnReadNum);
            return;
        }
        mMessageNum.setVisibility(View.GONE);
        if (!AppInfoUtils.isBrandPhone()) {
            if (UnreadMsgNumManager.getInstance().isDotVisible()) {
                mMessageNum.setVisibility(View.GONE);
                mMessageDot.setVisibility(View.VISIBLE);
            } else {
                mMessageDot.setVisibility(View.GONE);
            }
        } else if (mUnReadNum == 0 && UnreadMsgNumManager.getInstance().hasOfficialMsg()) {
            mMessageNum.setVisibility(View.GONE);
            mMessageDot.setVisibility(View.VISIBLE);
        } else {
            mMessageDot.setVisibility(View.GONE);
        }
        // Stores 0 as the message count for syncNoticeNumber; the description is refreshed only on
        // this non-numeric path.
        SearchWordsManager.getInstance().setPageSize(0);
        TalkBackUtils.setShopMsgDescription(mMessageIcon, mMessageDot, mMessageNum);
    }

    /**
     * 监听来自消息中心的通知
     */
    private final BroadcastReceiver mNotifyMessageReceiver = new BroadcastReceiver() {
        // LocalBroadcastManager delivers to this receiver on the main thread, so views are updated
        // directly; only broadcasts sent while the receiver is registered arrive.
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.debug(TAG, "mNotifyMessageReceiver action = " + action);
            // Uses the count carried in the extra rather than mUnReadNum: an extra of 3 shows the
            // formatted 3 and stores 3 for syncNoticeNumber, while a missing extra reads as 0 and
            // falls to the same dot rules as refreshMessageDot.
            if ("com.vivo.space.action.REFRESH_MESSAGE_COUNT".equals(action)) {
                int unReadNumber = intent.getIntExtra("com.vivo.space.spkey.RECOMMEND_HEADER_UNREAD_NUMBER", DEFAULT_COUNT);
                LogUtils.debug(TAG, "mNotifyMessageReceiver() unReadNumber=" + unReadNumber);
                mMessageDot.setVisibility(View.GONE);
                if (unReadNumber > DEFAULT_COUNT && mMessageNum != null) {
                    mMessageNum.setVisibility(View.VISIBLE);
                    mMessageDot.setVisibility(View.GONE);
                    mMessageNum.setText(MessageCenterManager.getInstance().formatUnreadCount(unReadNumber));
                    SearchWordsManager.getInstance().setPageSize(unReadNumber);
                } else {
                    if (!AppInfoUtils.isBrandPhone()) {
                        mMessageNum.setVisibility(View.GONE);
                        if (UnreadMsgNumManager.getInstance().isDotVisible()) {
                            mMessageDot.setVisibility(View.VISIBLE);
                        } else {
                            mMessageDot.setVisibility(View.GONE);
                        }
                    } else {
                        if (unReadNumber == DEFAULT_COUNT && UnreadMsgNumManager.getInstance().hasOfficialMsg()) {
                            mMessageDot.setVisibility(View.VISIBLE);
                        } else {
                            mMessageDot.setVisibility(View.GONE);
                        }
                        mMessageNum.setVisibility(View.GONE);
                    }
                    SearchWordsManager.getInstance().setPageSize(0);
                }
            } else if ("com.vivo.space.action.RECOMMEND_HEADER_UPDATE_RED_DOT".equals(action)) {
                // Rechecks red dot item 2 and may redraw the message badge from the manager's
                // stored count.
                onRedDotUpdate();
            } else if ("com.vivo.space.action.SEARCH_MESSAGE_SHAREDPRS_CHANGE_LOGIN_STATE".equals(action)) {
                // Setting the flag before the recount makes the worker also update the launcher
                // icon badge once the new count is known.
                mMsgCountChanged = true;
                refreshUnreadNum();
                msgItemManager.getInfo(2);
            } else if ("com.vivo.space.action.SEARCH_MESSAGE_SHAREDPRS_CHANGE_CHECK_SUM".equals(action)) {
                refreshUnreadNum();
            } else if ("com.vivo.space.action.SEARCH_MESSAGE_SHAREDPRS_CHANGE_SHOPCART_CHANGE".equals(action)) {
                // A missing cart count extra reads as 0, which hides the cart badge.
                int unreadNumber = intent.getIntExtra("com.vivo.space.spkey.RECOMMEND_HEADER_UNREAD_NUMBER", DEFAULT_COUNT);
                updateShopCartBadge(unreadNumber);
            }
            // Runs for every received action, including SEARCH_MESSAGE_CLICK, which has no branch
            // of its own above.
            TalkBackUtils.setShopMsgDescription(mMessageIcon, mMessageDot, mMessageNum);
        }
    };

    /**
     * Same worker flow as in onFinishInflate: recount on a low-priority thread, update the
     * launcher badge if mMsgCountChanged was set, then post to unreadHandler; the description set
     * right after it describes the badge before the new count is applied.
     */
    private void refreshUnreadNum() {
        WorkThread.runLowPriority(() -> {
            UnreadMsgNumManager unreadManager = UnreadMsgNumManager.getInstance();
            RecommendSearchHeaderView.this.mUnReadNum = unreadManager.computeUnreadNum();
            if (mMsgCountChanged) {
                unreadManager.updateLauncherIconBadge(RecommendSearchHeaderView.this.mUnReadNum);
                mMsgCountChanged = false;
            }
            LogUtils.debug(TAG, "showUnReadMessageNum mUnReadNum = " + mUnReadNum);
            unreadHandler.sendEmptyMessage(0);
        });
        TalkBackUtils.setShopMsgDescription(mMessageIcon, mMessageDot, mMessageNum);
    }

    /**
     * Red dot entry 2 is the one read in onRedDotUpdate and triggered by a click on the message
     * entry.
     */
    private final RedDotManager msgItemManager = RedDotManager.getInstance();

    /**
     * Built from getContext() during field initialization, which works because the View super
     * constructor has already stored the context; messages are handled on the main looper.
     */
    private final UnreadHandler unreadHandler = new UnreadHandler(getContext().getMainLooper());

    /**
     * Takes the manager's stored count from getUnreadNum instead of recomputing it, and redraws
     * the badge only when the item is neither active nor already shown; a null item leaves
     * everything unchanged.
     */
    private void onRedDotUpdate() {
        RedDotInfo msgItem = msgItemManager.getInfo(2);
        if (msgItem != null) {
            mUnReadNum = UnreadMsgNumManager.getInstance().getUnreadNum();
            LogUtils.debug(TAG, "updateMsgRedDot mUnReadNum = " + mUnReadNum + " Item: " + msgItem.toString());
            if (!msgItem.isActive && !msgItem.hasShowed) {
                refreshMessageDot();
            }
        }
    }

    /**
     * 处理点击事件
     */
    @Override
    public final void onClick(View view) {
        if (null == getContext()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.top_title_shop_cart) {
            // In mode 5 a hidden cart icon makes the cart entry ignore clicks; in every other mode
            // the click still opens the cart page.
            if (5 == mHeaderMode && (null != mShopCartIcon && mShopCartIcon.getVisibility() == View.GONE)) {
                return;
            }
            // Only modes 0 and 2 report a cart click, one delayed and one immediate; modes 1 and 5
            // open the page without reporting.
            if (mHeaderMode == 0) {
                VivoDataReportUtils.reportTraceDelayEvent("017|007|01|077", null);
            } else if (2 == mHeaderMode) {
                VivoDataReportUtils.reportTraceImmediateEvent(1,
                        "022|006|01|077", null);
            }
            BridgeCenter.getBridge();
            CommonStartHelper.startWebPage(getContext(),
                    "https://shop.store.example/wap/shoppingcart?source=app_ly");
        } else if (id == R.id.message_parent_layout) {
            // The event id follows the mode: 1, 2 and 5 each have their own id, and any other
            // mode, such as 0, uses "017|008|01|077". reportHeaderClick sends it with the badge
            // state from before the red dot click is triggered.
            String reportId = mHeaderMode == 1 ? "001|014|01|077" :
                    (mHeaderMode == 2 ? "022|002|01|077"
                            : (mHeaderMode == 5 ? "068|001|01|077" : "017|008|01|077"));
            reportHeaderClick(reportId);
            msgItemManager.triggerByClick(2, true);
            // Announces the click to local listeners, then opens the message session list through
            // the router.
            Intent intent = new Intent("com.vivo.space.action.SEARCH_MESSAGE_CLICK");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            RouterHelper.build("/app/message_session_list_activity").navigation(getContext());
        }
    }

    /**
     * Redraws both badges from the counts mirrored in SearchWordsManager. The message number is
     * capped at "99+" here instead of going through formatUnreadCount. In modes 5 and 1 a nonzero
     * cart count hides the badge and returns early, which also skips the two description updates
     * at the end.
     */
    public final void syncNoticeNumber() {
        if (mMessageNum != null) {
            // getPageSize holds the message count stored by refreshMessageDot and the receiver;
            // getPageNum below holds the cart count stored by updateShopCartBadge.
            int unReadMessageNum = SearchWordsManager.getInstance().getPageSize();
            LogUtils.debug(TAG, "synNoticeNumber() unReadMessageNum=" + unReadMessageNum);
            if (unReadMessageNum == 0) {
                if (!AppInfoUtils.isBrandPhone()) {
                    mMessageNum.setVisibility(View.GONE);
                    if (UnreadMsgNumManager.getInstance().isDotVisible()) {
                        mMessageDot.setVisibility(View.VISIBLE);
                    } else {
                        mMessageDot.setVisibility(View.GONE);
                    }
                } else {
                    mMessageNum.setVisibility(View.GONE);
                    if (UnreadMsgNumManager.getInstance().hasOfficialMsg()) {
                        mMessageDot.setVisibility(View.VISIBLE);
                    } else {
                        mMessageDot.setVisibility(View.GONE);
                    }
                }
            } else {
                mMessageDot.setVisibility(View.GONE);
                mMessageNum.setVisibility(View.VISIBLE);
                mMessageNum.setText(unReadMessageNum > 99 ? "99+" : String.valueOf(unReadMessageNum));
            }
        }
        if (mShopCartNum != null) {
            int unReadShopNum = SearchWordsManager.getInstance().getPageNum();
            if (unReadShopNum == 0) {
                mShopCartNum.setVisibility(View.GONE);
            } else {
                if (mHeaderMode == 5 || mHeaderMode == 1) {
                    mShopCartNum.setVisibility(View.GONE);
                    return;
                }
                mShopCartNum.setVisibility(View.VISIBLE);
                mShopCartNum.setText(unReadShopNum > 99 ? "99+" : String.valueOf(unReadShopNum));
            }
        }
        TalkBackUtils.setShopCarDescription(mShopCartNum, mShopCartIcon);
        TalkBackUtils.setShopMsgDescription(mMessageIcon, mMessageDot, mMessageNum);
    }

    /**
     * Pivot at the left edge and vertical middle, so a 40 px tall label scales around y = 20 and
     * keeps its start aligned.
     */
    private void scaleMemberQr(float scale) {
        if (mMemberQrText != null) {
            mMemberQrText.setPivotX(0);
            mMemberQrText.setPivotY(mMemberQrText.getHeight() >> 1);
            mMemberQrText.setScaleX(scale);
            mMemberQrText.setScaleY(scale);
        }
    }

    /**
     * Hides both the QR code block and its label; every mode switch except setMemberMode calls it.
     */
    private void hideMemberQr() {
        if (mMemberQrCodeLayout != null) {
            mMemberQrCodeLayout.setVisibility(GONE);
        }
        if (mMemberQrText != null) {
            mMemberQrText.setVisibility(GONE);
        }
    }

    /**
     * Switches to mode 5; getContext must be an Activity, since it is cast without the check that
     * setForumStyle makes. The QR block is shown only when PushSwitchChecker.isEnabled() returns
     * true, and the QR label's visibility is left as it is.
     */
    public final void setMemberMode() {
        mHeaderMode = 5;
        StatusBarUtils.setImmersionStatusBar2((Activity) getContext(), true);
        fitMemberNightMode();
        if (mMemberQrCode == null) {
            return;
        }
        if (PushSwitchChecker.isEnabled()) {
            mMemberQrCodeLayout.setVisibility(View.VISIBLE);
        } else {
            mMemberQrCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the message icon, QR icon and QR label color for the current night mode, so calling it
     * again after a theme change refreshes them.
     */
    public final void fitMemberNightMode() {
        LogUtils.debug(TAG, "fitMemberNightMode");
        if (null != mMessageIcon) {
            mMessageIcon.setImageResource(LibExtendHelper.isContextNightMode(getContext())
                    ? R.drawable.space_component_title_bar_message_icon_dark
                    : R.drawable.space_component_title_bar_message_icon);
        }
        if (null != mMemberQrCode) {
            mMemberQrCode.setImageResource(LibExtendHelper.isContextNightMode(getContext())
                    ? R.drawable.space_component_member_qr_icon_dark
                    : R.drawable.space_component_member_qr_icon);
        }
        LibExtendHelper.setViewNightMode(0,
                mMemberQrText);
        if (mMemberQrText != null) {
            if (LibExtendHelper.isContextNightMode(getContext())) {
                mMemberQrText.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_d9ffffff));
            } else {
                mMemberQrText.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_000000));
            }
        }
    }

    /**
     * Switches to mode 2 and re-runs the search cover logic; the cart badge keeps its current
     * visibility until the next count update.
     */
    public final void setStatusBarStyle() {
        mHeaderMode = 2;
        StatusBarUtils.setImmersionStatusBar2((Activity) getContext(), true);
        hideMemberQr();
        updateSearchCover();
    }

    /**
     * Passes the flag straight to the search bar's applyDarkMode.
     */
    public final void setSearchBarEnabled(final boolean enabled) {
        if (mSearchTitleBar != null) {
            mSearchTitleBar.applyDarkMode(enabled);
        }
    }

    /**
     * Does nothing before inflation binds the search bar; otherwise refreshes its colors, then its
     * background and the search icon for the current night mode.
     */
    public final void refreshSearchBarStyle() {
        if (mSearchTitleBar != null) {
            mSearchTitleBar.refreshColors();
            if (LibExtendHelper.isContextNightMode(getContext())) {
                mSearchTitleBar.setBackgroundResource(R.drawable.space_component_recommend_search_bg_gray_dark);
            } else {
                mSearchTitleBar.setBackgroundResource(R.drawable.space_component_recommend_search_bg_gray);
            }
            if (LibExtendHelper.isContextNightMode(getContext())) {
                mSearchIcon.setImageResource(R.drawable.space_component_search_icon_dark);
            } else {
                mSearchIcon.setImageResource(R.drawable.space_component_search_icon);
            }
        }
    }

    /**
     * 论坛搜索栏样式.
     */
    public final void setForumStyle() {
        // Requires an Activity context for the status bar call; any other context is logged and
        // leaves the mode unchanged.
        if (!(getContext() instanceof Activity)) {
            LogUtils.error(TAG, "setForumStyle return");
            return;
        }
        mHeaderMode = 1;
        StatusBarUtils.setImmersionStatusBar2((Activity) getContext(), true);
        if (null != mShopCartLayout) {
            mShopCartLayout.setVisibility(GONE);
        }
        hideMemberQr();
        if (mSearchTitleBar != null) {
            // The cast holds because children of a RelativeLayout carry
            // RelativeLayout.LayoutParams, a MarginLayoutParams subclass; the left margin is kept
            // and the others are set to 0.
            MarginLayoutParams params = (MarginLayoutParams) mSearchTitleBar.getLayoutParams();
            params.setMargins(params.leftMargin, 0, 0, 0);
            mSearchTitleBar.setLayoutParams(params);
        }
    }

    /**
     * 设置通知刷新
     */
    public final void registerNotifyReceiver() {
        // Registers for six local actions at most once; callers must pair it with
        // unregisterNotifyReceiver, since onDetachedFromWindow does not unregister.
        if (!mReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.vivo.space.action.REFRESH_MESSAGE_COUNT");
            intentFilter.addAction("com.vivo.space.action.RECOMMEND_HEADER_UPDATE_RED_DOT");
            intentFilter.addAction("com.vivo.space.action.SEARCH_MESSAGE_CLICK");
            intentFilter.addAction("com.vivo.space.action.SEARCH_MESSAGE_SHAREDPRS_CHANGE_LOGIN_STATE");
            intentFilter.addAction("com.vivo.space.action.SEARCH_MESSAGE_SHAREDPRS_CHANGE_CHECK_SUM");
            intentFilter.addAction("com.vivo.space.action.SEARCH_MESSAGE_SHAREDPRS_CHANGE_SHOPCART_CHANGE");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mNotifyMessageReceiver, intentFilter);
            mReceiverRegistered = true;
        }
    }

    /**
     * 当不需要处理更新的通知时取消注册通知
     */
    public final void unregisterNotifyReceiver() {
        // Unregisters only when registered and resets the guard, so a later registerNotifyReceiver
        // works again.
        if (mReceiverRegistered && getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mNotifyMessageReceiver);
            mReceiverRegistered = false;
        }
    }

    /**
     * 埋点点击事件
     */
    public final void reportHeaderClick(String eventId) {
        // Needs both badge views; it reports whether the number and the dot are visible, plus the
        // number's text, or an empty string when the text is null.
        if (null == mMessageNum || null == mMessageDot) {
            return;
        }
        SearchWordsManager.getInstance().reportRemindEvent(mMessageNum.getVisibility() == View.VISIBLE,
                eventId,
                mMessageDot.getVisibility() == View.VISIBLE,
                mMessageNum.getText() != null ? mMessageNum.getText().toString() : "");
    }

    public final TitleSearchBar getSearchTitleBar() {
        return mSearchTitleBar;
    }

    public final View getMemberQrLayout() {
        return mMemberQrCodeLayout;
    }

}
