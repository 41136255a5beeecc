/*
 * Implements the service page's title bar: a title, shop cart, message and settings buttons with
 * badges, and an animated new-bag promotion. The constructor starts a worker-thread read of the
 * unread message count; loadUnreadNum stores it in unreadNum and signals MessageHandler2 on the
 * main looper, which calls refreshMessageCount to update the badge and broadcast the count
 * locally. onFinishInflate binds the child views, so methods that touch them either do nothing or
 * must not be called before inflation finishes. newBagVisibility keeps the last requested
 * promotion state so onConfigurationChanged can replay it, and updateSettingWidth resizes the
 * three button containers whenever that state changes.
 */
package com.vivo.space.service.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.vivo.push.a0_2;
import com.vivo.space.component.widget.searchheader.SearchWordsManager;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.R;
import com.vivo.space.utils.CommonStartHelper;

import account2.LoginHelper;
import app.callback.ScaleRunnable;
import app.dimen.ResourceUtils;
import app.display.FontSizeUtil;
import app.screen.ScreenSizeUtil;
import app.stats.VivoDataReportUtils;
import app.threading.WorkThread;
import bridge.BridgeCenter;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import messagecenter.MessageCenterManager;
import messagecenter.UnreadMsgNumManager;
import reddot.RedDotInfo;
import reddot.RedDotManager;
import route.RouterHelper;
import shop.activation.ShopActivationHelper;

/**
 * Clicks on the whole bar go to the TitleClickListener; clicks on the setting, cart, message and
 * new-bag areas are routed by view id in this class's onClick.
 */
public class ServiceTitleView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "ServiceHeaderView";

    public interface TitleClickListener {
        void onTitleClick();
    }

    /**
     * Bound to the main looper in the constructor, so refreshMessageCount runs on the UI thread
     * even when the count was read on a worker thread.
     */
    private MessageHandler2 mHandler;

    private UnreadMsgNumManager unreadMsgNumManager;

    private boolean messageRead = false;
    private TitleClickListener clickListener;

    private ImageView shopCartIcon;
    private TextView shopCartNumView;
    private ImageView messageIcon;
    private TextView messageNumView;
    private View messageDot;
    private ImageView settingRedDot;
    private ImageView settingIcon;
    private TextView titleTextView;
    private LinearLayout newBagLayout;
    private ImageView newBagIcon;
    private SpaceTextView newBagTextView;
    private ConstraintLayout settingView;
    private ViewGroup shopCartParent;
    private ViewGroup messageParent;
    /**
     * Last visibility passed to setNewBagVisibility; starts GONE, is replayed on configuration
     * change and is checked by updateNewBagVisibility.
     */
    private int newBagVisibility = View.GONE;
    /**
     * Visibility used for the unread-number badge whenever it is asked to show: VISIBLE only while
     * the shop activation setting was on at construction.
     */
    private int messageNumVisibility = View.GONE;

    public static final int DEFAULT_FLAG = 0x0;
    /**
     * Written by loadUnreadNum on a worker thread and by updateMsgRedDot, then read on the main
     * thread by refreshMessageCount; zero means no number badge.
     */
    private int unreadNum;

    private String newBagUrl;
    private Context context;

    public ServiceTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_FLAG);
    }

    public ServiceTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        unreadMsgNumManager = UnreadMsgNumManager.getInstance();
        mHandler = new MessageHandler2(context.getMainLooper());

        // Decided before showUnReadMessageNum so the first badge refresh already uses the right
        // visibility.
        if (!ShopActivationHelper.getInstance().getSettingValue()) {
            messageNumVisibility = GONE;
        } else {
            messageNumVisibility = VISIBLE;
        }
        // If the handler runs before onFinishInflate, setMessageDotVisible returns without
        // touching views, but refreshMessageCount still sends its local broadcast.
        showUnReadMessageNum();
    }

    /**
     * Gives the settings, cart and message containers one shared width: dp35 when
     * getScreenTypeOrSmall returns 0 and the new-bag icon is visible, otherwise dp45.
     */
    private void updateSettingWidth() {
        if (context == null) {
            return;
        }
        int screenTypeOrSmall = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
        boolean newBagShow = false;
        int targetWidth;
        if (screenTypeOrSmall == 0) {
            newBagShow = newBagIcon != null && newBagIcon.getVisibility() == VISIBLE;
        }
        if (newBagShow) {
            targetWidth = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp35, context);
        } else {
            targetWidth = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp45, context);
        }

        if (settingView != null) {
            ViewGroup.LayoutParams params = settingView.getLayoutParams();
            // Params are reassigned only when the width differs, so repeated calls do not request
            // a new layout each time.
            if (params != null && params.width != targetWidth) {
                params.width = targetWidth;
                settingView.setLayoutParams(params);
            }
        }

        if (shopCartParent != null) {
            ViewGroup.LayoutParams params = shopCartParent.getLayoutParams();
            if (params != null && params.width != targetWidth) {
                params.width = targetWidth;
                shopCartParent.setLayoutParams(params);
            }
        }

        if (messageParent != null) {
            ViewGroup.LayoutParams params = messageParent.getLayoutParams();
            if (params != null && params.width != targetWidth) {
                params.width = targetWidth;
                messageParent.setLayoutParams(params);
            }
        }

        LogUtils.d(TAG, "updateSettingWidth isMinScreen=" + newBagShow + " targetWidthPx=" + targetWidth);
    }

    final class MessageHandler2 extends Handler {

        public MessageHandler2(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            // The message content is ignored; any message, such as the empty message 0 sent by
            // loadUnreadNum, just refreshes the badge.
            refreshMessageCount();
        }
    }

    /**
     * Pivots at the left edge and vertical centre so the title grows to the right; a height of 48
     * px gives pivotY 24.
     */
    private void applyTitleScale(float scale) {
        if (titleTextView != null) {
            titleTextView.setPivotX(0);
            titleTextView.setPivotY(titleTextView.getHeight() >> 1);
            titleTextView.setScaleX(scale);
            titleTextView.setScaleY(scale);
        }
    }

    /**
     * Needs all four views bound by onFinishInflate, otherwise it does nothing; icons and title
     * colour are picked from the context's night mode.
     */
    private void updateIconsTheme() {
        if (messageIcon == null || shopCartIcon == null || settingIcon == null || titleTextView == null) {
            return;
        }
        LibExtendHelper.setViewNightMode(0, titleTextView);
        if (LibExtendHelper.isContextNightMode(context)) {
            shopCartIcon.setImageResource(com.vivo.space.component.R.drawable.space_component_shop_cart_black_icon_dark);
            messageIcon.setImageResource(com.vivo.space.component.R.drawable.space_component_title_bar_message_icon_dark);
            settingIcon.setImageResource(R.drawable.space_service_title_setting_icon_dark);
            titleTextView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_d9ffffff));
        } else {
            shopCartIcon.setImageResource(com.vivo.space.component.R.drawable.space_component_shop_cart_black_icon);
            messageIcon.setImageResource(com.vivo.space.component.R.drawable.space_component_title_bar_message_icon);
            settingIcon.setImageResource(R.drawable.space_service_title_setting_icon);
            titleTextView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.black));
        }
    }

    /**
     * The top margin is always dp11; the end margin of dp11 is dropped in foldable full-screen
     * mode. newBagIcon is read directly, so this must run after onFinishInflate.
     */
    private void updateNewBagMargin() {
        LinearLayout.LayoutParams newBagLp = (LinearLayout.LayoutParams) newBagIcon.getLayoutParams();
        if (SystemInfoUtils.isFoldableFullScreenMode(context)) {
            newBagLp.setMargins(0, getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp11), 0, 0);
        } else {
            newBagLp.setMargins(0, getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp11),
                    getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp11), 0);
        }
    }

    /**
     * Acts only for an English locale with the label bound: screen type 1 caps the label at dp120
     * and sets its text to sp7, any other type caps it at dp200.
     */
    private void updateNewBagWidth() {
        if (context == null || !SystemInfoUtils.isEnglishLocale(context) || newBagTextView == null) {
            return;
        }
        if (ScreenSizeUtil.getScreenType(context) == 1) {
            if (SystemInfoUtils.isEnglishLocale(context)) {
                newBagTextView.setMaxWidth(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp120));
                newBagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp7));
            } else {
                newBagTextView.setMaxWidth(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp106));
                newBagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10));
            }
        } else {
            newBagTextView.setMaxWidth(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp200));
        }
    }

    /**
     * Reapplies what depends on night mode, screen type, font level and fold state; replaying
     * setNewBagVisibility with the saved state recomputes the label visibility and the container
     * widths.
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.updateIconsTheme();
        setNewBagVisibility(newBagVisibility);
        updateNewBagMargin();
        updateNewBagWidth();
    }

    /**
     * Binds every child, wires the click handlers and the GIF, and leaves the promotion hidden
     * until setNewBagVisibility shows it.
     */
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        titleTextView = findViewById(R.id.rom13_title_textview);
        FontSizeUtil.restrictViewFontSize(titleTextView, 5);
        messageParent = findViewById(com.vivo.space.component.R.id.message_parent_layout);
        messageIcon = findViewById(com.vivo.space.component.R.id.top_title_message_icon);
        settingView = findViewById(R.id.service_setting);
        messageNumView = findViewById(com.vivo.space.component.R.id.top_title_message_num);
        FontSizeUtil.restrictViewFontSize(messageNumView, 3);
        messageDot = findViewById(com.vivo.space.component.R.id.top_title_message_dot);
        settingRedDot = findViewById(R.id.service_setting_red_dot);
        shopCartParent = findViewById(com.vivo.space.component.R.id.top_title_shop_cart);
        shopCartIcon = findViewById(com.vivo.space.component.R.id.top_title_shop_cart_icon);
        shopCartNumView = findViewById(com.vivo.space.component.R.id.top_title_shop_cart_num);
        FontSizeUtil.restrictViewFontSize(shopCartNumView, 3);
        newBagLayout = findViewById(R.id.service_new_bag_layout);
        newBagIcon = findViewById(R.id.service_new_bag);
        newBagTextView = findViewById(R.id.service_new_bag_tv);
        if (LibExtendHelper.isContextNightMode(context)) {
            // The label background colour follows night mode with dp11 for both radius arguments;
            // it is chosen once here and onConfigurationChanged does not redo it.
            newBagTextView.setIrregularRadius(getResources().getColor(R.color.space_service_color_26ff523d),
                    getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp11),
                    getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp11));
        } else {
            newBagTextView.setIrregularRadius(getResources().getColor(com.vivo.space.lib.R.color.color_33ff4a4a),
                    getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp11),
                    getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp11));
        }
        settingIcon = findViewById(R.id.iv_service_setting);
        // A large font level on screen type 1 hides the label; setNewBagVisibility and
        // updateNewBagVisibility apply the same rule.
        if (FontSizeUtil.isLargeFontLevel(context) && ScreenSizeUtil.getScreenType(context) == 1) {
            newBagTextView.setVisibility(GONE);
        }
        updateNewBagWidth();
        FontSizeUtil.restrictViewFontSize(newBagTextView, 3);
        // GifLoadListener sets the loop count to 1, so the animation plays once per load.
        Glide.with(context)
                .asGif()
                .load(R.drawable.space_service_new_bag)
                .listener(new GifLoadListener())
                .into(newBagIcon);
        newBagLayout.setOnClickListener(this);
        updateNewBagMargin();
        // Icon and label start hidden; only setNewBagVisibility with VISIBLE reveals them.
        newBagIcon.setVisibility(GONE);
        newBagTextView.setVisibility(GONE);

        // The cast requires the view to be inflated with an Activity context; any other context
        // throws ClassCastException here.
        StatusBarUtils.setImmersionStatusBar2((Activity) getContext(), true);

        // With the shop activation setting off, the cart and message icons and both message badges
        // stay hidden.
        if (!ShopActivationHelper.getInstance().getSettingValue()) {
            shopCartIcon.setVisibility(GONE);
            messageIcon.setVisibility(GONE);
            messageNumView.setVisibility(GONE);
            messageDot.setVisibility(GONE);
        } else {
            shopCartIcon.setVisibility(VISIBLE);
            messageIcon.setVisibility(VISIBLE);
        }

        // Clicks that land on the bar itself rather than on a child with its own listener reach
        // the TitleClickListener, if one has been set.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    ServiceTitleView.this.clickListener.onTitleClick();
                }
            }
        });
        messageParent.setOnClickListener(this);
        settingView.setOnClickListener(this);
        // The spoken label is the setting name plus the button word; setSettingRedDot rebuilds it
        // when the red dot changes.
        settingView.setContentDescription(context.getString(R.string.space_service_setting) + context.getString(com.vivo.space.lib.R.string.space_lib_button));
        shopCartParent.setOnClickListener(this);
        this.updateIconsTheme();

        //add talk back desc
        TalkBackUtils.setShopCarDescription(shopCartNumView, shopCartIcon);
        TalkBackUtils.setShopMsgDescription(messageIcon, messageDot, messageNumView);
        TalkBackUtils.setClickableState(this, false);
        //add talk back desc end
        updateSettingWidth();
    }

    public final void setClickListener(TitleClickListener listener) {
        clickListener = listener;
    }

    /**
     * 消息搜索的头部上报
     */
    public final void reportSearchHeader(String reportId) {
        // Does nothing before inflation; reports whether the number and dot are visible and the
        // number text, or an empty string when the text is null.
        if (messageNumView == null || messageDot == null) {
            return;
        }
        SearchWordsManager.getInstance().reportRemindEvent(
                messageNumView.getVisibility() == VISIBLE, reportId, messageDot.getVisibility() == VISIBLE,
                messageNumView.getText() != null ? messageNumView.getText().toString() : "");
    }

    @ReflectionMethod
    public void goToWebActivity() {
        androidx.constraintlayout.widget.a_2.a("/app/web_activity", "com.vivo.space.ikey.WEB_URL",
                "https://shop.example/wap/shoppingcart?source=app_ly").navigation(context);
    }

    @Override
    public final void onClick(View view) {
        // Each branch matches one clickable area by view id; the setting branch clears its red dot
        // before opening the settings screen and reporting the click.
        if (view.getId() == R.id.service_setting) {
            //小红点点击消除
            RedDotManager.getInstance().triggerByClick(3, true);

            RouterHelper.getInstance().build("/service/settings_activity").navigation((Activity) context, 256);

            VivoDataReportUtils.reportTraceImmediateEvent(1, "012|004|01|077", null);
        } else if (view.getId() == com.vivo.space.component.R.id.top_title_shop_cart) {
            this.goToWebActivity();
            VivoDataReportUtils.reportTraceImmediateEvent(1, "012|005|01|077", null);
        }  else if (view.getId() == com.vivo.space.component.R.id.message_parent_layout) {
            //上报消息图标搜索上报
            RedDotManager.getInstance().triggerByClick(2, true);
            reportSearchHeader("012|002|01|077");
            RouterHelper.getInstance().build("/app/message_session_list_activity").navigation(context);
        } else if (view.getId() == R.id.service_new_bag_layout || view.getId() == R.id.service_new_bag || view.getId() == R.id.service_new_bag_tv) {
            // When this check fails the click is reported, the login flow starts and nothing else
            // happens; otherwise the page opens only if newBagUrl is set.
            if (!a0_2.a()) {
                VivoDataReportUtils.reportTraceImmediateEvent(1, "012|017|01|077", null);
                LoginHelper.getInstance().runUntagged(context, this, "");
                return;
            }
            // A null or empty URL, for example before setNewBagUrl is called, makes a click do
            // nothing.
            if (!TextUtils.isEmpty(newBagUrl)) {
                VivoDataReportUtils.reportTraceImmediateEvent(1, "012|017|01|077", null);
                BridgeCenter.getBridge();
                CommonStartHelper.startWebPage(context, newBagUrl);
            }
        }
    }

    public final void updateMsgRedDot() {
        // Refreshes only when info for red dot 2 exists and is neither active nor already shown;
        // unlike showUnReadMessageNum, the count is read on the calling thread.
        RedDotInfo messageInfo = RedDotManager.getInstance().getInfo(2);
        if (messageInfo != null) {
            unreadNum = unreadMsgNumManager.getUnreadNumLegacy();
            LogUtils.d(TAG, "updateMsgRedDot mUnReadNum = " + unreadNum);
            LogUtils.d(TAG, "updateMsgRedDot " + messageInfo.toString());
            if (!messageInfo.isActive && !messageInfo.hasShowed) {
                refreshMessageCount();
            }
        }
    }

    /**
     * 在工作线程获取未读消息数量
     */
    public final void showUnReadMessageNum() {
        LogUtils.d(TAG, " showUnReadMessageNum haveSawn = false");
        // The count is read off the main thread at low priority and comes back through mHandler.
        WorkThread.runLowPriority(new ServiceTitleUnreadRunnable(this));
    }

    /** Worker-thread part of showUnReadMessageNum: reads the count, then the badge redraws on the main thread. */
    static void loadUnreadNum(ServiceTitleView view) {
        view.unreadNum = view.unreadMsgNumManager.getUnreadNumLegacy();
        // The empty message hands control back to the main looper, where MessageHandler2 calls
        // refreshMessageCount.
        view.mHandler.sendEmptyMessage(0);
    }

    /**
     * A nonzero count shows the formatted number, zero falls back to the dot rule in
     * setMessageDotVisible; both paths broadcast the count locally, 0 in the zero case.
     */
    public final void refreshMessageCount() {
        if (unreadNum != 0) {
            if (!ShopActivationHelper.getInstance().getSettingValue()) {
                setMessageDotVisible("", false);
            } else {
                setMessageDotVisible("", true);
            }
            // This call sets the final state: the formatted count as text, shown with
            // messageNumVisibility, and the dot hidden.
            setMessageDotVisible(MessageCenterManager.getInstance().formatUnreadCount(unreadNum), true);

            Intent intent = new Intent("com.vivo.space.action.REFRESH_MESSAGE_COUNT");
            intent.putExtra("com.vivo.space.spkey.RECOMMEND_HEADER_UNREAD_NUMBER", unreadNum);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            setMessageDotVisible("", false);
            Intent intent = new Intent("com.vivo.space.action.REFRESH_MESSAGE_COUNT");
            intent.putExtra("com.vivo.space.spkey.RECOMMEND_HEADER_UNREAD_NUMBER", 0);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public final void setMessageDotVisible(String number, boolean isShow) {
        android.support.v4.media.a_2.b(new StringBuilder("setMessageDotVisiable mUnReadNum = ").append(isShow),
                unreadNum, TAG);
        if (messageNumView == null || messageDot == null) {
            return;
        }
        // Showing means the number view takes messageNumVisibility, so with the shop setting off
        // the number stays hidden even when isShow is true.
        if (isShow) {
            messageNumView.setVisibility(messageNumVisibility);
            messageNumView.setText(number);
            messageDot.setVisibility(View.GONE);
        } else {
            // Hiding the number leaves the dot to isDotVisible() when isVivoPhone() is false, or
            // to hasOfficialMsg() when it is true.
            if (!AppInfoUtils.isVivoPhone()) {
                if (UnreadMsgNumManager.getInstance().isDotVisible()) {
                    messageDot.setVisibility(View.VISIBLE);
                } else {
                    messageDot.setVisibility(View.GONE);
                }
                messageNumView.setVisibility(View.GONE);
            } else {
                if (UnreadMsgNumManager.getInstance().hasOfficialMsg()) {
                    messageDot.setVisibility(View.VISIBLE);
                } else {
                    messageDot.setVisibility(View.GONE);
                }
                messageNumView.setVisibility(View.GONE);
            }
        }
    }

    public final void markMessageRead() {
        this.messageRead = true;
    }

    /**
     * The spoken description includes the red-dot phrase only while the dot is shown; with a null
     * context it is left unchanged.
     */
    public final void setSettingRedDot(boolean isShow) {
        if (settingRedDot != null) {
            settingRedDot.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (settingView != null) {
            if (context != null) {
                if (isShow) {
                    settingView.setContentDescription(context.getResources().getString(R.string.space_service_setting) +
                            context.getResources().getString(com.vivo.space.lib.R.string.space_lib_message_center_subscript_red_dot) +
                            context.getString(com.vivo.space.lib.R.string.space_lib_button));
                } else {
                    settingView.setContentDescription(context.getResources().getString(R.string.space_service_setting) +
                            context.getString(com.vivo.space.lib.R.string.space_lib_button));
                }
            }
        }
    }

    /**
     * A width of 0 means the view is not laid out yet. Scaling is then posted through
     * ScaleRunnable instead of using a zero pivot. A 24 px square icon scales about (12, 12).
     */
    private void scaleView(View v, float scale) {
        if (v != null) {
            if (v.getWidth() == 0) {
                v.post(new ScaleRunnable(this, v, scale));
            } else {
                v.setPivotX(v.getWidth() >> 1);
                v.setPivotY(v.getHeight() >> 1);
                v.setScaleX(scale);
                v.setScaleY(scale);
            }
        }
    }

    /**
     * Only views that are not GONE are scaled, so INVISIBLE ones are scaled too; the title is
     * scaled separately by scaleTitle.
     */
    public final void scaleIcons(float scale) {
        androidx.appcompat.app.d_2.d("setScaleIcon scale = ", scale, TAG);
        if (shopCartIcon != null && shopCartIcon.getVisibility() != View.GONE) {
            scaleView(shopCartIcon, scale);
        }
        if (shopCartNumView != null && shopCartNumView.getVisibility() != View.GONE) {
            scaleView(shopCartNumView, scale);
        }
        if (messageIcon != null && messageIcon.getVisibility() != View.GONE) {
            scaleView(messageIcon, scale);
        }
        if (messageNumView != null && messageNumView.getVisibility() != View.GONE) {
            scaleView(messageNumView, scale);
        }
        if (settingIcon != null && settingIcon.getVisibility() != View.GONE) {
            scaleView(settingIcon, scale);
        }
        if (settingRedDot != null && settingRedDot.getVisibility() != View.GONE) {
            scaleView(settingRedDot, scale);
        }
        if (newBagIcon != null && newBagIcon.getVisibility() != View.GONE) {
            scaleView(newBagIcon, scale);
        }
    }


    /**
     * A height of 0 means the title is not laid out yet, so scaling is posted until
     * applyTitleScale can compute a real pivotY.
     */
    public final void scaleTitle(float scale) {
        if (titleTextView != null && titleTextView.getVisibility() != View.GONE) {
            if (titleTextView.getHeight() == 0) {
                titleTextView.post(() -> applyTitleScale(scale));
            } else {
                applyTitleScale(scale);
            }
        }
    }

    public final void setShopCartNum(int number) {
        if (shopCartNumView != null) {
            // Zero hides the count; otherwise 7 shows "7" and 150 shows "99+", visible only while
            // the shop setting is on.
            if (number == 0) {
                shopCartNumView.setVisibility(View.GONE);
            } else {
                boolean isSetting = ShopActivationHelper.getInstance().getSettingValue();
                shopCartNumView.setVisibility(isSetting ? View.VISIBLE : View.GONE);
                shopCartNumView.setText(number > 99 ? "99+" : String.valueOf(number));
            }
        }

        //add talk back desc
        TalkBackUtils.setShopCarDescription(shopCartNumView, shopCartIcon);
        //add talk back desc end
    }

    public final void setNewBagVisibility(int visibility) {
        // Stored before anything else so onConfigurationChanged can replay it even when the views
        // are not bound.
        newBagVisibility = visibility;
        if (newBagIcon != null && newBagIcon.getVisibility() != visibility) {
            newBagIcon.setVisibility(visibility);
        }
        if (newBagTextView != null) {
            // The label shows only for VISIBLE, when the large-font rule on screen type 1 does not
            // apply and getScreenTypeOrSmall is not 0.
            if (newBagVisibility != View.VISIBLE) {
                newBagTextView.setVisibility(View.GONE);
            } else {
                if (FontSizeUtil.isLargeFontLevel(context) && ScreenSizeUtil.getScreenType(context) == 1) {
                    newBagTextView.setVisibility(GONE);
                } else if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
                    newBagTextView.setVisibility(GONE);
                } else {
                    newBagTextView.setVisibility(VISIBLE);
                }
            }
        }
        // Icon visibility feeds the shared container width, so it is recomputed after every
        // change.
        updateSettingWidth();
    }

    /**
     * Changes only the label: getScreenTypeOrSmall of 0 always hides it; otherwise it shows only
     * at a slideOffset of exactly 0 with the promotion visible, so 0.3 hides it. newBagTextView is
     * used directly, so call after inflation.
     */
    public final void updateNewBagVisibility(float slideOffset) {
        if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
            newBagTextView.setVisibility(GONE);
            return;
        }
        if (slideOffset == 0 && newBagVisibility == View.VISIBLE) {
            if (FontSizeUtil.isLargeFontLevel(context) && ScreenSizeUtil.getScreenType(context) == 1) {
                newBagTextView.setVisibility(GONE);
            } else {
                newBagTextView.setVisibility(VISIBLE);
            }
        } else {
            newBagTextView.setVisibility(GONE);
        }
    }

    public final void setNewBagUrl(String newBagUrl) {
        this.newBagUrl = newBagUrl;
    }
}
