/*
 * Runs the checkout screen for one merchant order. It loads the payment ways through a view model
 * and shows them as an expandable list in which one group is open at a time. The chosen way, bank
 * sub-way, installment plan and coupon are kept in fields, and on submit they are copied with the
 * loaded cashier data into the order callback object, which is handed to a channel built from the
 * way code. Group clicks and expansions go through updateCurrentPayWay and setSubmitText, which
 * rebuild the button label, the amount and the enabled state. Credit-opening progress, loading
 * dialogs and card-list requests arrive as EventBus events on the main thread, and some of them
 * force a reload that preselects the "VIVO_CREDIT" way. Analytics events are sent when the page is
 * shown, when a way is expanded and when submit is clicked.
 */
package com.vivo.payment.cashier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import cashier.CashierOrderResponse;
import app.payment.cashier.CashierDialogManager;
import app.payment.cashier.CashierPayWayListAdapter;
import app.payment.cashier.ExpandableListViewHandler;
import app.payment.cashier.InstallmentSelectListener;
import app.ui.FastClickUtils;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.payment.R;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.widget.AnimatedExpandableListView;
import com.vivo.payment.widget.PayHeaderView;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.SystemBarsChangeManager;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import credit.CreditExtendHelper;
import credit.SytaNiaChannel;
import app.stats.VivoDataReportUtils;
import app.device.NavigationUtils;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import app.display.FontSizeUtil;
import event.ExtendCreditStatusEvent;
import event.LoadStateEvent;
import event.PayRefreshEvent;
import event.RequestAllCreditCardEvent;
import app.cashier.CashierInsetsListener;
import app.anim.ProgressBarDialog;
import pay.VivoPayChannel;
import payment.bean.CashierInfo;
import payment.bean.InstallmentConfig;
import payment.bean.PayWay;
import payment.bean.SubWay;
import app.pay.channel.BasePayChannel;
import app.pay.channel.ChannelResultProcessor;
import app.pay.channel.ChannelUtils;
import app.logging.PayCallback;
import app.logging.PayManager;
import app.garlevex.GarleVexHelper;
import payment.util.PaymentUtils;
import ui.toast.ToastUtils;
import pay2.UmsPayChannel;
import payment.ums.UmsPayPeriodChannel;
import sytania.ui.SytaNiaPayDataProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds all checkout state for one order. onCreate must run first, because it creates the adapter,
 * list handler, view model and observers that every listener and event handler below dereferences.
 */
public class CashierActivity extends PaymentBaseActivity {
    public static final int DEFAULT_INDEX = 0;
    private static final String TAG = "CashierActivity";
    private CashierPayWayListAdapter adapter;
    private AnimatedExpandableListView listView;
    /**
     * Order callback object that onCreate fetches from PayManager by merchant order number.
     * submitReal fills it with the selection and cashier data before paying, and getVivoOrderNo
     * reads the order number from it.
     */
    private PayCallback vivoOrderInfo = null;
    private PayHeaderView payHeaderView;
    /**
     * Coupon chosen in the installment view. It is cleared when a way outside the installment set
     * is expanded, and it is passed to the order on submit.
     */
    private CouponsBean selectedCoupon;
    /**
     * Last cashier response, kept even when its codes report failure. It stays null until the
     * first non-null response, and most methods return early while it is null.
     */
    private CashierInfo cashierInfo;
    /**
     * Channel created by the last submit. It is kept so onActivityResult can route results to it,
     * and it is disposed on configuration change and on destroy.
     */
    private BasePayChannel paymentChannel;
    private SpaceVButton submitButton;
    private CashierDialogManager presenter;
    private CashierActivity activityContext;
    /**
     * Installment period count as a string, where "0" means no installments. updateStagePeriodNum
     * sets it, and it reaches the order only for installment-capable ways.
     */
    private String stagePeriodNum = "0";
    /**
     * Way of the group the user last opened. updateCurrentPayWay replaces it only with a non-null
     * entry, so a bad position keeps the previous way.
     */
    private PayWay currentPayWay;
    /**
     * Checked bank sub-way for "UMPAYER_CREDIT", chosen by updateCurrentSubWay. While it is null,
     * submit stays disabled for that way.
     */
    private SubWay currentSubWay;
    private SpaceVToolbar toolbar;
    private String merchantOrderNo;
    private String pageSource;
    private CashierViewModel viewModel;
    /**
     * Way code stored by the previous submit. onCreate reads it once and then clears it in
     * preferences.
     */
    private String prePayWayCode;
    private ProgressBarDialog loadingDialog;
    private SmartLoadView loadView; // 加载loadingView
    private boolean forceRefresh = false; // 标识是否需要强制刷新支付列表
    private ExpandableListViewHandler handler;
    private String orderListUrl; // 订单列表URL
    /**
     * Set in onPause, and only on foldable devices. onConfigurationChanged checks it to reload the
     * list after the page has been paused.
     */
    private boolean wasPaused = false;
    /**
     * Order detail response stored by setPaymentInfo and shown by the order detail dialog.
     */
    private CashierOrderResponse paymentInfo;

    /**
     * Helper that queries the credit opening result when the credit channel returns. It is
     * disposed in onDestroy.
     */
    private CreditExtendHelper channelUtils = null;
    /**
     * Seconds shown in the credit "opening" label while a check runs. The countdown timer reads
     * and writes it through the static accessors below.
     */
    private int countdownSeconds = 0;
    /**
     * Timer started on an OPENING credit event. onDestroy cancels it so it stops updating the
     * page.
     */
    private CountDownTimer countDownTimer;
    /**
     * Each ExtendCreditStatusEvent overwrites this value with its countdown, and a value of zero
     * or less is replaced by 3 before the timer is built.
     */
    private int extendCreditCountdown = 3; // 3s
    private boolean creditChecking = false; // 标识是否正在查询信奇开通结果
    private View submitLayout;
    /**
     * Registers the system bar change listener on the content view in onCreate.
     */
    private SystemBarsChangeManager insetsHelper = null;

    /**
     * 支付方式展开事件
     */
    private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        // Runs after a group opens, whether the user clicked it or onCashierInfoResult called
        // expandGroup. A "VIVO_CREDIT" way without enabled staging returns before any state
        // changes. Otherwise every other open group is collapsed and this way becomes current. The
        // coupon is dropped for ways that take no installments, then the label is rebuilt and an
        // exposure event is reported.
        @Override
        public void onGroupExpand(int groupPosition) {
            LogUtils.debug(TAG, "onGroupExpand() groupPosition=" + groupPosition);
            // 判断是否是vivo信用支付，且额度不足
            PayWay payWay = getPayWayByPosition(groupPosition);
            if (payWay != null && TextUtils.equals("VIVO_CREDIT", payWay.getPaymentWayCode())) {
                // 判断是否有分期信息，如果额度不足，不可以点击
                if (!SytaNiaPayDataProcessor.isStageEnabled(payWay)) {
                    return;
                }
            }
            // Group count comes from the adapter. Each other group that is open gets a collapse
            // message (arg2 = 1) sent to the list handler rather than being collapsed directly in
            // this callback.
            int expandCount = listView.getExpandableListAdapter().getGroupCount();

            // 收起其他已展开的支付方式
            for (int i = 0; i < expandCount; i++) {
                if (i != groupPosition) {
                    if (listView.isGroupExpanded(i)) {
                        Message message = Message.obtain();
                        message.arg1 = i;
                        message.arg2 = 1; // 收起
                        handler.sendMessage(message);
                    }
                }
            }
            // 更新当前支付方式
            updateCurrentPayWay(groupPosition);

            // Null only when no valid way has ever been selected, for example when the way list is
            // empty.
            if (getCurrentPayWay() == null) {
                return;
            }

            String payWayCode = getCurrentPayWay().getPaymentWayCode();
            // Only these four installment ways keep the coupon chosen in the stage view. Opening
            // any other way clears it so it is not submitted with the order.
            if (!TextUtils.equals(payWayCode, "ANT_CREDIT") && !TextUtils.equals(payWayCode, "UMPAYER_CREDIT")
                    && !TextUtils.equals(payWayCode, "VIVO_CREDIT") && !TextUtils.equals(payWayCode, "UMS_CREDIT")) {
                selectedCoupon = null;
            }
            setSubmitText(getCurrentPayWay().getPaymentWayCode());

            // An exposure event is sent on every expansion, including the automatic expansion of
            // the default group.
            reportPayWayExposure(getCurrentPayWay().getPaymentWayCode());
        }
    };

    /**
     * 支付方式点击事件
     */
    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        // Every group click is consumed by returning true, so the list never toggles a group by
        // itself. An open group stays open and a credit way without enabled staging is ignored.
        // Otherwise the way becomes current and a toggle message (arg2 = 2) goes to the handler.
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long l) {
            LogUtils.debug(TAG, "onGroupClick() groupPosition=" + groupPosition);

            boolean groupExpanded = listView.isGroupExpanded(groupPosition);
            if (groupExpanded) {
                // 展开状态不应该收起
                return true;
            }
            PayWay payWay = getPayWayByPosition(groupPosition);
            if (payWay != null && TextUtils.equals("VIVO_CREDIT", payWay.getPaymentWayCode())) {
                // 判断是否有分期信息，如果额度不足，不可以点击
                if (!SytaNiaPayDataProcessor.isStageEnabled(payWay)) {
                    return true;
                }
            }
            updateCurrentPayWay(groupPosition);
            Message message = Message.obtain();
            message.arg1 = groupPosition;
            message.arg2 = 2; // 切换展开状态
            handler.sendMessage(message);
            return true;
        }
    };
    /**
     * Maps a group position to the adapter's way list. It returns null for a missing or empty list
     * or for a position outside 0..size-1. For example, with 3 ways, position 3 or -1 gives null
     * and a log entry.
     */
    private PayWay getPayWayByPosition(int groupPosition) {
        ArrayList<PayWay> payWayList = adapter.getPayWayList();
        if (payWayList == null || payWayList.isEmpty()) {
            LogUtils.error(TAG, "getPayWayByPosition() payWayList is empty");
            return null;
        }
        // 越界判断
        if (groupPosition >= payWayList.size() || groupPosition < 0) {
            LogUtils.error(TAG, "getPayWayByPosition() groupPosition is out of range");
            return null;
        }
        return payWayList.get(groupPosition);
    }

    /**
     * 重试的点击事件
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        // Retry from the load view's failed state. It shows loading at once and posts the request
        // to the view's queue, so the request runs after the state change.
        @Override
        public void onClick(View view) {
            loadView.setLoadState(LoadState.LOADING);
            loadView.post(new Runnable() {
                @Override
                public void run() {
                    requestCashierList();
                }
            });
        }
    };

    /**
     * 底部提交按钮的点击事件
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Guards run in this order: only the submit button id, a 1000 ms fast-click window, a
            // loaded cashier response and a current way. Each failed guard only logs and returns.
            if (view.getId() == R.id.submit_tv) {
                LogUtils.debug(TAG, " mSubmitClickListener Current PayWay = " + getCurrentPayWay());
                LogUtils.debug(TAG, " mSubmitClickListener Current Stage Period Num=" + stagePeriodNum);
                if (FastClickUtils.isFastClickWithin(1000L)) {
                    LogUtils.error(TAG, "is Fast Click");
                    return;
                }

                if (cashierInfo == null) {
                    LogUtils.error(TAG, "mSubmitClickListener() mCashierInfo is empty");
                    return;
                }

                if (getCurrentPayWay() == null) {
                    LogUtils.error(TAG, "mSubmitClickListener() Current PayWay is empty");
                    return;
                }
                String payWayCode = getCurrentPayWay().getPaymentWayCode();
                // The click is reported before submitReal runs, using the way code read above.
                reportSubmitClick(payWayCode);
                // For "UMPAYER_CREDIT" the checked bank is read again from the way's sub-ways, so
                // submit uses the bank checked at click time.
                if ("UMPAYER_CREDIT".equals(getCurrentPayWay().getPaymentWayCode())) {
                    updateCurrentSubWay(getCurrentPayWay().getSubWays());
                }

                // 调起支付
                submitReal();
            }
        }
    };

    /**
     * 分期配置监听事件
     */
    private InstallmentSelectListener stageViewListener = new InstallmentSelectListener() {
        /**
         * 分期view点击事件
         * @param checkedPayWayCode 支付方式
         * @param position 位置
         * @param installmentConfig 分期配置
         * @param totalPayAmount 总金额
         * @param coupon 优惠券
         */
        @Override
        public void onInstallmentSelected(String checkedPayWayCode, int position, InstallmentConfig installmentConfig, float totalPayAmount, CouponsBean coupon) {
            // Selections from ways that are not current are ignored. Otherwise the coupon and plan
            // are stored and the period count is derived from the plan: a 12-period plan yields
            // "12", and a null plan yields "0". The label is then rebuilt.
            LogUtils.debug(TAG, "StageViewListener onStageViewClick() checkedPayWayCode=" + checkedPayWayCode + ",payWayGroupPosition="
                    + position + ",totalPayAmount=" + totalPayAmount + ",coupon=" + coupon);

            // 只处理当前选中支付方式的分期点击
            if (getCurrentPayWay() == null || !checkedPayWayCode.equals(getCurrentPayWay().getPaymentWayCode())) {
                return;
            }
            selectedCoupon = coupon;
            setCurrentStage(installmentConfig);

            String periodNum = "0";
            if (installmentConfig != null) {
                periodNum = String.valueOf(installmentConfig.getPeriodNum());
                LogUtils.debug(TAG, "StageViewListener onStageViewClick() periodNum=" + periodNum);
            }
            updateStagePeriodNum(checkedPayWayCode, periodNum);
            setSubmitText(checkedPayWayCode);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the callback, view model, adapter and handler are created before the
        // observers and requests that use them. A missing order number or callback object ends the
        // page with a failure result.
        super.onCreate(savedInstanceState);
        LogUtils.info(TAG, "onCreate()");
        activityContext = this;
        channelUtils = new CreditExtendHelper(this);
        // 设置页面打开时间
        GarleVexHelper.setStartTime(System.currentTimeMillis());
        // Registered before any request is made, so events posted while loading reach the
        // subscribers below. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        presenter = new CashierDialogManager(this);
        setContentView(R.layout.space_payment_activity_cashier_layout);
        try {
            Intent intent = getIntent();
            SafeIntent safeIntent = new SafeIntent(intent);
            // Order list URL for the page. A failure reading the intent is only logged, and the
            // field stays null.
            orderListUrl = safeIntent.getStringExtra("com.vivo.space.ikey.PARAM_KEY_ORDER_LIST_URL");
        } catch (Exception e) {
            LogUtils.error(TAG, "getIntent error");
        }

        viewModel = new ViewModelProvider(this).get(CashierViewModel.class);

        loadingDialog = new ProgressBarDialog(this);

        StatusBarUtils.setImmersionStatusBar2(this, true);
        final View statusBarView = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // The status bar placeholder takes the system status bar height, because the status bar is
        // made immersive just above.
        params.height = AppInfoUtils.getStatusBarHeight(this);

        submitLayout = findViewById(R.id.submit_layout);
        toolbar = findViewById(R.id.simple_title_bar);
        String orderDetail = getResources().getString(R.string.space_payment_order_detail);
        int color = getResources().getColor(com.vivo.space.lib.R.color.color_999999);
        toolbar.setRightFirstText(orderDetail, color, new PaySubmitClickListener(this));
        toolbar.setBackClickListener(new BackClickListener(this));
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        toolbar.setLayoutParams(layoutParams);

        loadView = findViewById(R.id.cashier_loadView);
        loadView.setRetryListener(retryClickListener);
        submitButton = findViewById(R.id.submit_tv);
        submitButton.setOnClickListener(submitClickListener);
        // Submit label font scaling is restricted with a different level on foldable devices than
        // on other devices.
        if (SystemInfoUtils.isFoldableDevice()) {
            FontSizeUtil.restrictViewFontSize(submitButton.getTextView(), 3);
        } else {
            FontSizeUtil.restrictViewFontSize(submitButton.getTextView(), 4);
        }
        listView = findViewById(R.id.cashier_listview);
        // Header is inflated without a parent and added before setAdapter, which older platform
        // versions require for ListView headers.
        payHeaderView = (PayHeaderView) LayoutInflater.from(activityContext).inflate(R.layout.space_payment_cashier_listview_header, null);
        listView.addHeaderView(payHeaderView);
        adapter = new CashierPayWayListAdapter(this, listView, stageViewListener);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(groupClickListener);
        listView.setOnGroupExpandListener(groupExpandListener);
        // Handler that receives the collapse and toggle messages posted by the group listeners.
        handler = new ExpandableListViewHandler(adapter, listView);

        // Three LiveData observers bound to this activity's lifecycle deliver the cashier info,
        // installment info and order detail.
        viewModel.getCashierInfo().observe(this, new CashierResultObserver(this));
        viewModel.getInstallmentInfo().observe(this, new InstallmentObserver(this));
        viewModel.getOrderDetail().observe(this, new CashierResultObserver2(this));

        if (getIntent() != null) {
            // Pay and report parameters come from the PayManager singleton, not from the intent.
            // The map is cast without a check.
            HashMap<String, String> payParams = (HashMap<String, String>) PayManager.getInstance().getPayParams();
            merchantOrderNo = payParams.get("merchantOrderNo");
            pageSource = (String) PayManager.getInstance().getReportParams().get("source");

            // 上次发起支付的渠道
            prePayWayCode = CachePreferences.getInstance().getString("com.vivo.space.spkey.PRE_PAYMENTWAY_CODE", "");
            CachePreferences.getInstance().putString("com.vivo.space.spkey.PRE_PAYMENTWAY_CODE", "");
            if (TextUtils.isEmpty(prePayWayCode)) {
                PayManager.getInstance().setPrePayWay(String.valueOf(-1));
            } else {
                PayManager.getInstance().setPrePayWay(ChannelUtils.getChannelCode(prePayWayCode));
            }
            LogUtils.verbose(TAG, "mPageSource==" + pageSource);
        } else {
            LogUtils.warn(TAG, "cashier check order err, no intent.");
        }

        // Each missing piece has its own failure code in the result sent to PayManager before the
        // page finishes.
        if (TextUtils.isEmpty(merchantOrderNo)) {
            LogUtils.error(TAG, "cashier check order err, no merchantOrderNo.");
            PayManager.getInstance().notifyPayResult(-1005L, "", false);
            finish();
        } else {
            vivoOrderInfo = PayManager.getInstance().getOrderInfo(merchantOrderNo);
            if (vivoOrderInfo == null) {
                LogUtils.error(TAG, "cashier check order err, no orderInfo.");
                PayManager.getInstance().notifyPayResult(-1006L, merchantOrderNo, false);
                finish();
            }
        }

        LogUtils.info(TAG, "initCashierInfo");
        // The cashier list and the order detail are requested together. requestOrderDetail skips
        // its request when no order number is known.
        requestCashierList();
        requestOrderDetail(false);
        EventBus.getDefault().post(new PayRefreshEvent());

        applyPageTheme();
        insetsHelper = new SystemBarsChangeManager();
        View rootView = findViewById(android.R.id.content);
        insetsHelper.registerSystemBarChangeListener(rootView, new CashierConfigListener(this));
        ViewGroup container = findViewById(R.id.cashier_page_root);
        // Inset handling for edge-to-edge layout applies only from Android 15. Earlier versions
        // return here, after the theme and bar listener are already set.
        if (!NavigationUtils.isAndroid15OrAbove()) {
            LogUtils.debug(TAG, "replaceSystemWindowInsets but not supportEdgeToEdge");
            return;
        }

        if (container != null) {
            if (Build.VERSION.SDK_INT >= 29) {
                androidx.preference.b_2.c(getWindow());
            }
            // The insets listener is attached only when the root sits in a FrameLayout, because it
            // is given FrameLayout.LayoutParams to adjust.
            if (container.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) container.getLayoutParams();
                ViewCompat.setOnApplyWindowInsetsListener(container, new CashierInsetsListener(this, container, layoutParams1));
            }
        }
    }

    /**
     * Sets the root and submit bar backgrounds from the current night-mode state. It runs at
     * create time and on every configuration change, so a theme switch repaints the page without
     * recreating it.
     */
    private void applyPageTheme() {
        Resources resources = activityContext.getResources();
        boolean isNightMode = LibExtendHelper.isContextNightMode(activityContext);
        View rootView = findViewById(R.id.cashier_page_root);
        if (rootView != null) {
            rootView.setBackgroundColor(resources.getColor(
                    isNightMode ? com.vivo.space.lib.R.color.color_000000 : com.vivo.space.lib.R.color.color_f4f4f4));
        }
        if (submitLayout != null) {
            submitLayout.setBackgroundColor(resources.getColor(
                    isNightMode ? com.vivo.space.lib.R.color.color_282828 : com.vivo.space.lib.R.color.color_ffffff));
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // On foldable devices the list is reloaded here only after a pause. On every device the
        // theme is reapplied, the current channel's dispose is called and the presenter gets the
        // new configuration. paymentChannel keeps its reference afterwards.
        super.onConfigurationChanged(newConfig);

        if (SystemInfoUtils.isFoldableDevice()) {
            // 折叠屏在页面暂停过后需要重新请求页面数据
            if (wasPaused) {
                requestCashierList();
            }
        }

        applyPageTheme();

        if (paymentChannel != null) {
            paymentChannel.dispose();
        }

        if (presenter != null) {
            presenter.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Static helper that does nothing until the adapter, its credit helper and that helper's
     * dialog helper all exist. It then reapplies the immersive status bar and forwards the
     * configuration to the dialog helper.
     */
    static void applyConfiguration(CashierActivity app, Configuration newConfig) {
        if (app.adapter == null || app.adapter.getCreditHelper() == null || app.adapter.getCreditHelper().getDialogHelper() == null) {
            return;
        }

        StatusBarUtils.setImmersionStatusBar2(app, true);
        app.adapter.getCreditHelper().getDialogHelper().onConfigurationChanged(newConfig);
    }

    /**
     * The static accessors below let other classes in this package read and change this activity's
     * private state, such as the countdown and submit button.
     */
    static CashierPayWayListAdapter getAdapter(CashierActivity activity) {
        return activity.adapter;
    }

    static SmartLoadView getLoadView(CashierActivity activity) {
        return activity.loadView;
    }

    static CashierOrderResponse getPaymentInfo(CashierActivity activity) {
        return activity.paymentInfo;
    }

    static int getCountdownSeconds(CashierActivity activity) {
        return activity.countdownSeconds;
    }

    static SpaceVButton getSubmitButton(CashierActivity activity) {
        return activity.submitButton;
    }

    static void setCountdownSeconds(CashierActivity activity, int countdownSeconds) {
        activity.countdownSeconds = countdownSeconds;
    }

    /**
     * Writes the flag that setSubmitText reads to show the countdown label and disable submit
     * during a credit check.
     */
    static void setCreditChecking(CashierActivity activity, boolean creditChecking) {
        activity.creditChecking = creditChecking;
    }

    static SubWay getCurrentSubWay(CashierActivity activity) {
        return activity.currentSubWay;
    }

    static String vivoOrderNoOf(CashierActivity activity) {
        return activity.getVivoOrderNo();
    }

    static CashierInfo getCashierInfo(CashierActivity activity) {
        return activity.cashierInfo;
    }

    static void updateSubmitText(CashierActivity activity, String payWayCode) {
        activity.setSubmitText(payWayCode);
    }

    /**
     * Requests the order detail and asks for the dialog to be shown once the response arrives.
     */
    static void showOrderDetail(CashierActivity activity) {
        activity.requestOrderDetail(true);
    }

    /**
     * Shows the detail dialog with the cached paymentInfo, which stays null until an order detail
     * response has been stored.
     */
    static void showOrderDetailDialog(CashierActivity activity) {
        activity.presenter.showCashierOrderDetailDialog(activity.paymentInfo);
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in this order: clear the pay state, stop the credit check and timer, reset
        // the counters, and release the presenter and adapter. It then unregisters from EventBus,
        // disposes the channel and credit helper, and clears the previous-way marker.
        super.onDestroy();
        LogUtils.debug(TAG, "onDestroy()");
        PayManager.getInstance().clearPayState();
        creditChecking = false; // 退出的时候不在查询开通结果

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // 清理工作
        countdownSeconds = 0;
        extendCreditCountdown = 0;
        presenter.onDestroy();

        adapter.destroy();
        EventBus.getDefault().unregister(this);

        if (paymentChannel != null) {
            paymentChannel.dispose();
        }
        if (channelUtils != null) {
            channelUtils.dispose();
        }
        PayManager.getInstance().setPrePayWay("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by the concrete type of the last channel. Request code 101 is handled
        // only for the credit channel: a status other than "1" starts a query of the opening
        // result. The three other channel types get every request code with the merchant order
        // number, and other types ignore results.
        super.onActivityResult(requestCode, resultCode, data);

        if (paymentChannel == null) {
            LogUtils.error(TAG, "onActivityResult() mPaymentChannel is null");
            return;
        }

        if (requestCode == 101 && paymentChannel instanceof SytaNiaChannel) {
            // 信奇支付处理逻辑
            ((SytaNiaChannel) paymentChannel).handlePayResult();
            if (!TextUtils.equals(((SytaNiaChannel) paymentChannel).getStatus(), "1")) {
                channelUtils.requestExtendCreditResult(false, vivoOrderInfo);
            }
        } else if (paymentChannel instanceof VivoPayChannel) {
            ((VivoPayChannel) paymentChannel).onActivityResult(requestCode, resultCode,
                    data, merchantOrderNo);
        } else if (paymentChannel instanceof UmsPayChannel) {
            ((UmsPayChannel) paymentChannel).onActivityResult(requestCode, resultCode, data, merchantOrderNo);
        } else if (paymentChannel instanceof UmsPayPeriodChannel) {
            ((UmsPayPeriodChannel) paymentChannel).onActivityResult(requestCode, resultCode, data, merchantOrderNo);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // super is not called, so the system default of finishing the page does not happen here.
        // Instead the presenter's leave dialog gets the order number, the remaining and total
        // countdown times and the cashier data.
        presenter.showLeaveDialog(merchantOrderNo, payHeaderView.getRemainingMillis(), cashierInfo, payHeaderView.getTotalMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.debug(TAG, "onPause()");
        // Only foldable devices record the pause. onConfigurationChanged uses it to decide whether
        // to reload.
        if (SystemInfoUtils.isFoldableDevice()) {
            wasPaused = true;
            return;
        }
    }

    @Override
    protected void onResume() {
        // Each resume reports a page exposure with order id, source and optional page type. It
        // then checks a one-time preference flag for a friend-pay result.
        LogUtils.debug(TAG, "onResume()");
        super.onResume();

        // 埋点参数
        HashMap<String, String> extParams = new HashMap<>();
        extParams.put("order_id", (String) PayManager.getInstance().getReportParams().get("order_id"));
        extParams.put("source", pageSource);
        String pageType = PayManager.getInstance().getPageType();
        if (!TextUtils.isEmpty(pageType)) {
            extParams.put("page_type", pageType);
        }
        LogUtils.debug(TAG, "exposurePageData map==" + extParams);
        VivoDataReportUtils.reportTraceImmediateEvent(2, "021|001|55|077", extParams);

        // 微信好友支付
        String wechatChannel = SettingPreferences.getInstance().getString("com.vivo.space.spkey.WX_FRIEND_PAY_ID", "");
        LogUtils.debug(TAG, "onResume() wxFriendPayChannel=" + wechatChannel);
        // The flag is cleared before the result is sent, so repeated resumes deliver the result
        // once.
        if ("WX_FRIEND_PAY".equals(wechatChannel)) {
            SettingPreferences.getInstance().putString("com.vivo.space.spkey.WX_FRIEND_PAY_ID", "");
            PayManager.getInstance().onWxFriendPayResult(null, true);
        }
    }

    public PayWay getCurrentPayWay() {
        return currentPayWay;
    }

    public void setCurrentStage(InstallmentConfig currentStage) {
        this.currentStage = currentStage;
    }

    /**
     * Installment plan chosen in the stage view. It is passed to the order on submit, and
     * reportSubmitClick adds no stage details while it is null.
     */
    private InstallmentConfig currentStage;

    public String getOrderListUrl() {
        return orderListUrl;
    }
    /**
     * cashierInfo解析回调
     * @param cashierInfo 收银台信息
     */
    public void onCashierInfoResult(CashierInfo cashierInfo) {
        // Observer entry point for a cashier response. A null response means the request failed,
        // so the failed state with retry is shown. Otherwise the response is stored and leads to
        // the list, the repeated-payment dialog or the empty state.
        LogUtils.debug(TAG, "onCashierInfoResult() CashierInfo=" + cashierInfo);
        if (cashierInfo == null) {
            // 更新布局
            loadView.setLoadState(LoadState.FAILED);
            LogUtils.error(TAG, "cashier list request err, type err.");
            return;
        }

        this.cashierInfo = cashierInfo;
        // The list is shown only when code is "10000" and bizCode is "S". The response
        // is still stored in cashierInfo in every other case.
        if ("10000".equals(cashierInfo.getCode())
                && "S".equals(this.cashierInfo.getBizCode())) {
            // 成功
            if (cashierInfo.getPayWays() != null) {
                // setDefaultPayWay may rewrite the default flags and defaultPayWayCode, so it runs
                // before the adapter takes the data and before the label is built from the default
                // code.
                setDefaultPayWay(cashierInfo);

                adapter.setData(cashierInfo);
                adapter.notifyDataSetChanged();
                // Expanding the default group calls the expand listener, which makes that way
                // current and reports its exposure.
                listView.expandGroup(adapter.getDefaultSelectedIndex());
                setSubmitText(cashierInfo.getDefaultPayWayCode());

                long millisInFuture = 0;
                try {
                    // 获取倒计时
                    millisInFuture = Long.parseLong(((HashMap<String, String>) PayManager.getInstance().getPayParams()).get("orderNoTimeDiff"));
                } catch (Exception e) {
                    LogUtils.errorWithThrowable(TAG, "ex", e);
                }

                payHeaderView.startCountDown(millisInFuture);
                LogUtils.debug(TAG, "setCashierInfo() LoadState.SUCCESS");
                loadView.setLoadState(LoadState.SUCCESS);

                if (this.cashierInfo == null || this.cashierInfo.getPayWays() == null || this.cashierInfo.getPayWays().isEmpty()) {
                    return;
                }
                // 存在银联分期时请求全部信用卡信息
                for (PayWay payWay : this.cashierInfo.getPayWays()) {
                    if (TextUtils.equals("UMPAYER_CREDIT", payWay.getPaymentWayCode())) {
                        requestAllCreditCard(false);
                        return;
                    }
                }
            } else {
                // 更新布局
                loadView.showEmptyById(R.string.space_payment_loading_no_server_data);
                loadView.setLoadState(LoadState.EMPTY);
            }
        } else if ("TRADE_HAS_SUCCESS".equals(this.cashierInfo.getBizCode())) {
            // 交易已成功
            LogUtils.debug(TAG, "showRepeatedDialog()");
            // For an already paid trade, the presenter shows the repeated-payment dialog and the
            // load view keeps its current state.
            presenter.showRepeatedDialog(merchantOrderNo);
        } else {
            // 更新布局
            loadView.showEmptyById(R.string.space_payment_loading_no_server_data);
            loadView.setLoadState(LoadState.EMPTY);
        }
    }

    private void requestAllCreditCard(boolean needShowDialog) {
        LogUtils.debug(TAG, "requestAllCreditCard() needShowDialog=" + needShowDialog);
        // Needs a loaded response with a trade order number. Otherwise no card request is sent.
        if (cashierInfo == null || TextUtils.isEmpty(cashierInfo.getTradeOrderNo())) {
            return;
        }
        viewModel.queryAllCreditCard(cashierInfo.getTradeOrderNo(), needShowDialog);
    }

    public void setPaymentInfo(CashierOrderResponse orderResponse, boolean isNeedShowDialog) {
        // Re-enables the toolbar order-detail button that requestOrderDetail disabled, and stores
        // the response for later dialogs.
        toolbar.setRightFirstEnabled(true);
        this.paymentInfo = orderResponse;
        if (isNeedShowDialog) {
            presenter.showCashierOrderDetailDialog(orderResponse);
        }
    }

    private void setSubmitText(String currentPayWayCode) {
        // Rebuilds the header price and the submit button from cashierInfo and currentPayWay. The
        // code argument chooses the label text and the enable rules, while the amounts always come
        // from the fields.
        LogUtils.debug(TAG, "setSubmitText() currentPayWayCode=" + currentPayWayCode);
        if (cashierInfo == null) {
            LogUtils.debug(TAG, "setSubmitText() mCashierInfo null");
            return;
        }

        payHeaderView.setPrice(cashierInfo, currentPayWay);
        // The formatted pay amount is replaced by the subsidy-after amount only when the response
        // has one and the current way's subsidy flag is "1". With flag "0" the pay amount is shown
        // even when a subsidy amount exists.
        String payAmount = PaymentUtils.formatStringPrice(cashierInfo.getPayAmount());
        if (!TextUtils.isEmpty(cashierInfo.getGovSubsidyAfterAmount())
                && currentPayWay != null && "1".equals(currentPayWay.getGovSubsidyPayWay())) {
            String govSubsidyAfterAmount = PaymentUtils
                    .formatStringPrice(cashierInfo.getGovSubsidyAfterAmount());
            payAmount = govSubsidyAfterAmount;
        }

        // For "UMPAYER_CREDIT", submit is enabled only when a current way and a checked sub-way
        // within its limit exist. Every other code enables submit here, though the credit branch
        // below can disable it again.
        if ("UMPAYER_CREDIT".equals(currentPayWayCode)) {
            if (currentPayWay != null) {
                updateCurrentSubWay(currentPayWay.getSubWays());
            } else {
                currentSubWay = null;
            }

            if (currentPayWay == null || currentSubWay == null) {
                submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(true);
            }
        } else {
            submitButton.setEnabled(true);
        }

        String submitText;
        // The credit label depends on the way's opening status. During a check, OPENING shows
        // countdownSeconds, so 3 gives the "opening" text with "3". NORMAL and UN_OPENED show the
        // credit label with the amount, FAIL shows the expired text, and any other status shows
        // the generic label.
        if ("VIVO_CREDIT".equals(currentPayWayCode)) {
            if (currentPayWay != null) {
                String creditStatus = currentPayWay.getCreditStatus();
                LogUtils.debug(TAG, "setSubmitText() sytaNia status=" + creditStatus);
                Context context = BaseApplication.getInstance();
                switch (creditStatus) {
                    case "NORMAL":
                        submitText = context.getString(R.string.space_payment_channel_submit_vivo_credit, payAmount);
                        break;
                    case "OPENING":
                        if (creditChecking) {
                            // 开通结果查询中，显示倒计时
                            submitText = context.getString(R.string.space_payment_vivopay_button_opening_doing,
                                    String.valueOf(countdownSeconds));
                        } else {
                            submitText = context.getString(R.string.space_payment_vivopay_button_opening);
                        }
                        break;
                    case "FAIL":
                        submitText = context.getString(R.string.space_payment_vivopay_button_expired);
                        break;
                    case "UN_OPENED":
                        submitText = context.getString(R.string.space_payment_channel_submit_vivo_credit, payAmount);
                        break;
                    case "ERROR_STATUS":
                        submitText = context.getString(R.string.space_payment_channel_submit, payAmount);
                        break;
                    default:
                        LogUtils.info("ChannelUtils", "vivo credit status error");
                        submitText = context.getString(R.string.space_payment_channel_submit, payAmount);
                        break;
                }
            } else {
                submitText = activityContext.getString(R.string.space_payment_channel_submit, payAmount);
            }
            // For the credit way this overrides the enable decision above: submit stays disabled
            // while an opening check runs.
            if (!creditChecking) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        } else {
            Context context = BaseApplication.getInstance();
            // An empty code falls back to the generic label with the amount. Any code outside the
            // listed cases does the same.
            if (TextUtils.isEmpty(currentPayWayCode)) {
                submitText = context.getString(R.string.space_payment_channel_submit, payAmount);
            } else {
                switch (currentPayWayCode) {
                    case "VIVO_PAY":
                        submitText = context.getString(R.string.space_payment_channel_submit_vivopay, payAmount);
                        break;
                    case "WECHAT_CREDIT":
                        submitText = context.getString(R.string.space_payment_channel_submit_wx_credit_pay, payAmount);
                        break;
                    case "VIVO_CREDIT":
                        submitText = context.getString(R.string.space_payment_channel_submit_vivo_credit, payAmount);
                        break;
                    case "ALIPAY_APP":
                        submitText = context.getString(R.string.space_payment_channel_submit_ali, payAmount);
                        break;
                    case "UMS_PAY":
                        submitText = context.getString(R.string.space_payment_channel_submit_ums_pay, payAmount);
                        break;
                    case "UMPAYER_CREDIT":
                        submitText = context.getString(R.string.space_payment_channel_submit_union_credit, payAmount);
                        break;
                    case "SHARE_PAY":
                        submitText = context.getString(R.string.space_payment_channel_submit_weixin_friend, payAmount);
                        break;
                    case "ANT_CREDIT":
                        submitText = context.getString(R.string.space_payment_channel_submit_fenqi, payAmount);
                        break;
                    case "UMS_CREDIT":
                        submitText = context.getString(R.string.space_payment_channel_submit_ums_installment_pay, payAmount);
                        break;
                    case "WECHAT_APP":
                        submitText = context.getString(R.string.space_payment_channel_submit_weixin, payAmount);
                        break;
                    default:
                        submitText = context.getString(R.string.space_payment_channel_submit, payAmount);
                        break;
                }
                LogUtils.debug("ChannelUtils", "getSubmitText() submitText=" + submitText);
            }
        }
        submitButton.setButtonText(submitText);
    }

    private void updateCurrentSubWay(List<SubWay> subWays) {
        // Picks the first sub-way that is checked and has satisfyLimit 0. For example, from
        // [checked, limit 1] and [checked, limit 0] the second is chosen. No match, or an empty or
        // null list, leaves the field null.
        if (subWays == null || subWays.isEmpty()) {
            currentSubWay = null;
            return;
        }

        for (SubWay subWay : subWays) {
            if (subWay.getSatisfyLimit() == 0) {
                if (subWay.isChecked()) {
                    currentSubWay = subWay;
                    return;
                }
            }
        }
        currentSubWay = null;
        LogUtils.error(TAG, "updateCurrentSubWay() getCurrentSubWay=" + currentSubWay);
    }

    /**
     * 提交到对应的渠道
     */
    private void submitReal() {
        // Builds the full order for the channel. It stores the way code for the next opening,
        // copies the selection and cashier fields into vivoOrderInfo, and puts it and a result
        // processor on PayManager. It then creates the channel for the way code and pays.
        LogUtils.info(TAG, "submitReal()");
        if (cashierInfo == null) {
            return;
        }
        if (currentPayWay == null) {
            return;
        }

        String payWayCode = currentPayWay.getPaymentWayCode();
        // Read and cleared by the next onCreate to tell PayManager which way was used last.
        CachePreferences.getInstance().putString("com.vivo.space.spkey.PRE_PAYMENTWAY_CODE", payWayCode);

        vivoOrderInfo.setPayWay(currentPayWay);
        vivoOrderInfo.setSubWay(currentSubWay); // 设置购买银行
        vivoOrderInfo.setInstallmentConfig(currentStage); // 设置分期信息
        // Only these five installment ways send the stored period. Any other way sends an empty
        // period, so a period picked earlier on another way is not sent.
        if (TextUtils.equals("ANT_CREDIT", payWayCode)
                || TextUtils.equals("UMPAYER_CREDIT", payWayCode)
                || TextUtils.equals("VIVO_CREDIT", payWayCode)
                || TextUtils.equals("UMS_CREDIT", payWayCode)
                || TextUtils.equals("WECHAT_CREDIT", payWayCode)) {
            vivoOrderInfo.setStagePeriodNum(stagePeriodNum);
        } else {
            vivoOrderInfo.setStagePeriodNum("");
        }
        vivoOrderInfo.setTradeAmount(cashierInfo.getTradeAmount());
        vivoOrderInfo.setPayAmount(cashierInfo.getPayAmount());
        vivoOrderInfo.setSelectedCoupon(selectedCoupon);
        vivoOrderInfo.setTradeOrderNo(cashierInfo.getTradeOrderNo());
        vivoOrderInfo.setCommodityDesc(cashierInfo.getCommodityDesc());
        vivoOrderInfo.setShareTitle(cashierInfo.getShareTitle());
        vivoOrderInfo.setShareImgUrl(cashierInfo.getShareImgUrl());
        vivoOrderInfo.setShareDesc(cashierInfo.getShareDesc());
        vivoOrderInfo.setShareLink(cashierInfo.getShareLink());
        vivoOrderInfo.setLoginPhoneNumber(cashierInfo.getLoginPhoneNumber());
        vivoOrderInfo.setConsigneeName(cashierInfo.getConsigneeName());
        vivoOrderInfo.setConsigneePhoneNumber(cashierInfo.getConsigneePhoneNumber());
        vivoOrderInfo.setConsigneeAddress(cashierInfo.getConsigneeAddress());
        vivoOrderInfo.setUnionPayDiscountCode(cashierInfo.getUnionPayDiscountCode()); // 联合优惠码
        vivoOrderInfo.setSensitiveInformation(cashierInfo.getSensitiveInformation());
        vivoOrderInfo.setPayType(cashierInfo.getPayType());
        vivoOrderInfo.setPayWays(cashierInfo.getPayWays());
        vivoOrderInfo.setGovDiscountCode(cashierInfo.getGovDiscountCode());
        vivoOrderInfo.setAssetId(cashierInfo.getAssetId());
        vivoOrderInfo.setCategoryId(cashierInfo.getCategoryId());
        vivoOrderInfo.setVoucherId(cashierInfo.getVoucherId());
        vivoOrderInfo.setEnergyLevel(cashierInfo.getEnergyLevel());

        PayManager.getInstance().setVivoOrderInfo(vivoOrderInfo);
        // The channel is built from the way code, and the result processor is set on PayManager
        // before pay is called.
        paymentChannel = ChannelUtils.createChannel(payWayCode, this);

        // 设置支付结果回调
        ChannelResultProcessor callback = new ChannelResultProcessor(this);
        PayManager.getInstance().setResultProcessor(callback);

        // A way code with no channel yields null. The order is then reported with result -2 and no
        // payment starts.
        if (null == paymentChannel) {
            PayManager.getInstance().notifyPayResult(merchantOrderNo, "", -2, false);
            LogUtils.error(TAG, "channel pay, unsupport!!");
        } else {
            LogUtils.debug(TAG, "paymentChannel.pay() MerchantOrderNo=" + vivoOrderInfo.getMerchantOrderNo());
            LogUtils.debug(TAG, "paymentChannel.pay() mCashierInfo=" + cashierInfo);
            LogUtils.debug(TAG, "paymentChannel.pay() mVivoOrderInfo=" + vivoOrderInfo);
            paymentChannel.pay(0, vivoOrderInfo.getMerchantOrderNo(), vivoOrderInfo);
            // In split-window mode a toast is shown after the payment has been started.
            if (SystemInfoUtils.isInSplitWindowMode(activityContext)) {
                Toast.makeText(this, getResources().getText(R.string.space_payment_pay_split_window_toast), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 上报PAY WAY的Exposure
     * @param payWayCode payWayCode
     */
    private void reportPayWayExposure(String payWayCode) {
        // Sends one exposure event per expansion. The stage and bank keys are always present but
        // stay empty unless the current way is "VIVO_CREDIT" or "UMPAYER_CREDIT". "VIVO_CREDIT"
        // adds its status, plus the limit and auth flags when NORMAL. "UMPAYER_CREDIT" adds a
        // label built from the current bank.
        HashMap<String, String> params = new HashMap<>();

        params.put("paymentchannel", ChannelUtils.getChannelCode(payWayCode));
        params.put("order_id", (String) PayManager.getInstance().getReportParams().get("order_id"));
        String pageType = PayManager.getInstance().getPageType();
        if (!TextUtils.isEmpty(pageType)) {
            params.put("page_type", pageType);
        }
        params.put("pay_orderid", GarleVexHelper.getOrderId());

        params.put("stage_payment", "");
        params.put("stage_payment_limit", "");
        params.put("stage_payment_type", "");
        params.put("union_pay", "");
        if (currentPayWay != null) {
            if ("VIVO_CREDIT".equals(currentPayWay.getPaymentWayCode())) {
                params.put("stage_payment", currentPayWay.getCreditStatus());
                if ("NORMAL".equals(currentPayWay.getCreditStatus())) {
                    params.put("stage_payment_limit", currentPayWay.getCreditEnough());
                    params.put("stage_payment_type", currentPayWay.getNeedAuth());
                }
            } else if ("UMPAYER_CREDIT".equals(currentPayWay.getPaymentWayCode())) {
                params.put("union_pay", GarleVexHelper.buildStageLabel(currentSubWay));
            }
        }

        VivoDataReportUtils.reportTraceEventWithPierce("021|007|01|077",
                2, params, null, true);
    }

    /**
     * 更新当前使用的PAY WAY
     * @param groupPosition 序号
     */
    private void updateCurrentPayWay(int groupPosition) {
        // An invalid position leaves currentPayWay unchanged, so later steps keep using the
        // previously opened way.
        PayWay payWay = getPayWayByPosition(groupPosition);
        if (payWay != null) {
            currentPayWay = payWay;
        }
        LogUtils.info(TAG, "updateCurrentPayWay() Current PayWay=" + currentPayWay);
    }

    /**
     * 上报PAY WAY的Click
     * @param payWayCode payWayCode
     */
    private void reportSubmitClick(String payWayCode) {
        // Builds the submit click event from all report params plus the channel, page type, time
        // since page open, source, order ids and a JSON of the listed ways. Stage details are
        // added only when the way, the period and the plan are all set.
        HashMap params = new HashMap<>();
        params.putAll(PayManager.getInstance().getReportParams());
        params.put("paymentchannel", ChannelUtils.getChannelCode(payWayCode));

        String pageType = PayManager.getInstance().getPageType();
        if (!TextUtils.isEmpty(pageType)) {
            params.put("page_type", pageType);
        }

        long cTime = System.currentTimeMillis();
        long oTime = GarleVexHelper.getStartTime();
        // Duration is the current time minus the start time set in onCreate. A click 4500 ms after
        // opening gives "4500".
        String interval = String.valueOf(cTime - oTime);
        params.put("duration", interval);
        params.put("source", pageSource);
        params.put("order_id", (String) PayManager.getInstance().getReportParams().get("order_id"));
        // 支付方式集合
        String payMethod = GarleVexHelper.buildPayWayJson(adapter.getPayWayList());
        params.put("pay_method_act", payMethod);
        params.put("pay_orderid", GarleVexHelper.getOrderId());

        params.put("stage_payment", "");
        params.put("stage_payment_type", "");
        params.put("union_pay", "");
        if (currentPayWay != null && stagePeriodNum != null && currentStage != null) {
            try {
                if ("VIVO_CREDIT".equals(currentPayWay.getPaymentWayCode())) {
                    params.put("stage_payment", currentPayWay.getCreditStatus());
                    // For the credit way, "免息" (interest-free) is used when the plan's user year
                    // rate is empty, otherwise "不免息". Period "12" with an empty rate gives
                    // extra_info "12_免息" for NORMAL or UN_OPENED status, and other statuses add no
                    // extra_info.
                    String average = TextUtils.isEmpty(currentStage.getUserYearRate()) ? "免息" : "不免息";
                    if ("NORMAL".equals(currentPayWay.getCreditStatus())) {
                        params.put("stage_payment_type", currentPayWay.getNeedAuth());
                        params.put("extra_info", stagePeriodNum + "_" + average);
                    } else if ("UN_OPENED".equals(currentPayWay.getCreditStatus())) {
                        params.put("extra_info", stagePeriodNum + "_" + average);
                    }
                } else if ("UMPAYER_CREDIT".equals(currentPayWay.getPaymentWayCode())) {
                    params.put("union_pay", GarleVexHelper.buildStageLabel(currentSubWay));
                    // The other installment ways treat a total service fee of 0 as interest-free.
                    // The bank way puts the bank name first, so bank name, period 6 and fee 0 give
                    // "name_6_免息". No extra_info is added when the bank or its name is missing.
                    String average = currentStage.getTotalServiceFee() == 0 ? "免息" : "不免息";
                    if (currentSubWay != null && currentSubWay.getBankName() != null) {
                        params.put("extra_info", currentSubWay.getBankName() + "_" + stagePeriodNum + "_" + average);
                    }
                } else if ("ANT_CREDIT".equals(currentPayWay.getPaymentWayCode())
                        || "UMS_CREDIT".equals(currentPayWay.getPaymentWayCode())) {
                    String average = currentStage.getTotalServiceFee() == 0 ? "免息" : "不免息";
                    params.put("extra_info", stagePeriodNum + "_" + average);
                } else if ("WECHAT_CREDIT".equals(currentPayWay.getPaymentWayCode())) {
                    String average = currentStage.getTotalServiceFee() == 0 ? "免息" : "不免息";
                    // Period "0" is written as "随时还" (repay any time), so period 0 with fee 0
                    // gives "随时还_免息".
                    String stage = TextUtils.equals(stagePeriodNum, "0") ? "随时还" : stagePeriodNum;
                    params.put("extra_info", stage + "_" + average);
                }
            } catch (Exception e) {
                // An exception while reading stage data is only logged. The event is still sent
                // with whatever fields were put before the failure.
                LogUtils.debug(TAG, "e" + e);
            }
        }
        LogUtils.debug(TAG, "reportSubmitClick() map=" + params);
        VivoDataReportUtils.reportTraceFixedEvent(params);
    }

    /**
     * 更新分期数信息
     * @param payWayCode payWayCode
     * @param periodNumber periodNumber
     */
    private void updateStagePeriodNum(String payWayCode, String periodNumber) {
        // The selected period is kept only for installment ways. "UMPAYER_CREDIT" also needs a
        // chosen bank, otherwise the period is "0", and any other code resets it to "0".
        if ("ANT_CREDIT".equals(payWayCode) || "VIVO_CREDIT".equals(payWayCode)
                || "UMS_CREDIT".equals(payWayCode)
                || "WECHAT_CREDIT".equals(payWayCode)) {
            stagePeriodNum = periodNumber;
        } else if ("UMPAYER_CREDIT".equals(payWayCode)) {
            if (currentSubWay == null) {
                stagePeriodNum = "0";
            } else {
                stagePeriodNum = periodNumber;
            }
        } else {
            stagePeriodNum = "0";
        }
        LogUtils.debug(TAG, "updateStagePeriodNum() Current Stage Period Num=" + stagePeriodNum);
    }

    /**
     * 获取vivo订单号
     * @return orderNo vivo订单号
     */
    private String getVivoOrderNo() {
        // Never returns null: a missing callback object or an empty order number gives the empty
        // string.
        if (vivoOrderInfo != null && !TextUtils.isEmpty(vivoOrderInfo.getVivoOrderNo())) {
            return vivoOrderInfo.getVivoOrderNo();
        }
        return "";
    }

    /**
     * 获取商户的CashierInfo数据
     */
    private void requestCashierList() {
        // Shows loading and asks the view model for the cashier info with the current
        // forceRefresh. setDefaultPayWay resets that flag when a response with ways arrives.
        LogUtils.debug(TAG, "requestCashierList() mMerchantOrderNo=" + merchantOrderNo);
        loadView.setLoadState(LoadState.LOADING);
        viewModel.queryCashierInfo(merchantOrderNo, forceRefresh);
    }

    /**
     * 请求订单详情
     */
    private void requestOrderDetail(boolean needShowDialog) {
        LogUtils.debug(TAG, "requestOrderDetail() needShowDialog=" + needShowDialog);
        // Without an order number nothing is requested. Otherwise the toolbar detail button is
        // disabled until setPaymentInfo receives the response.
        if (TextUtils.isEmpty(getVivoOrderNo())) {
            return;
        }
        // 获取VIVO订单号
        String orderNo = getVivoOrderNo();
        viewModel.queryOrderDetail(orderNo, needShowDialog);
        toolbar.setRightFirstEnabled(false);
    }

    /**
     * 更新默认选中的PayWay
     * @param cashierInfo cashierInfo
     */
    private void setDefaultPayWay(CashierInfo cashierInfo) {
        // After a forced refresh with an enabled credit way, that way becomes the only default and
        // the default code. Otherwise the first way flagged "1" sets the default code, and the
        // code is left as is when no way is flagged. forceRefresh is cleared at the end, but the
        // early returns for missing or empty ways leave it set for the next load.
        LogUtils.info(TAG, "setDefaultPayWay()");
        // 判断是否更新默认支付方式
        if (cashierInfo == null) {
            return;
        }
        if (cashierInfo.getPayWays() == null || cashierInfo.getPayWays().isEmpty()) {
            return;
        }
        PayWay sytaNiaPayWay = null;
        if (forceRefresh) {
            for (PayWay payWay : cashierInfo.getPayWays()) {
                if (payWay != null && TextUtils.equals("VIVO_CREDIT", payWay.getPaymentWayCode())) {
                    sytaNiaPayWay = payWay;
                    break;
                }
            }
        }
        // For example, a forced refresh with ways [ALIPAY_APP isDefault "1", VIVO_CREDIT staged]
        // flips the flags to "0" and "1" and sets the default code to "VIVO_CREDIT".
        if (forceRefresh && SytaNiaPayDataProcessor.isStageEnabled(sytaNiaPayWay)) {
            // 强制刷新后默认选中vivo信用支付
            for (PayWay payWays : cashierInfo.getPayWays()) {
                if ("VIVO_CREDIT".equals(payWays.getPaymentWayCode())) {
                    payWays.setIsDefault("1");
                    cashierInfo.setDefaultPayWayCode("VIVO_CREDIT");
                } else {
                    payWays.setIsDefault("0");
                }
            }
        } else {
            for (PayWay payWays : cashierInfo.getPayWays()) {
                if ("1".equals(payWays.getIsDefault())) {
                    cashierInfo.setDefaultPayWayCode(payWays.getPaymentWayCode());
                    break;
                }
            }
        }
        forceRefresh = false;
    }

    /**
     * 信用支付开通状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExtendCreditStatusEvent event) {
        // Tracks credit opening progress. OPENING on the current credit way either starts a
        // countdown and marks the way as opening when the event succeeded, or forces a reload when
        // it failed. OPENING on any other way is ignored. Any other status forces a reload, with a
        // toast for ERROR_STATUS.
        if (event == null) {
            return;
        }
        String status = event.getCreditStatus();
        int countdown = event.getCountdownSeconds();
        boolean success = event.isSuccess();
        LogUtils.debug(TAG, "onExtendCreditStatusResult() creditStatus=" + status);
        extendCreditCountdown = countdown;
        if ("OPENING".equals(status)) {
            // 处理开通中
            if (currentPayWay != null && TextUtils.equals("VIVO_CREDIT", currentPayWay.getPaymentWayCode())) {
                if (success) {
                    // 刷新下单按钮
                    if (!creditChecking) {
                        countdownSeconds = extendCreditCountdown;
                        if (countdownSeconds <= 0) {
                            extendCreditCountdown = 3;
                        }
                        countDownTimer = new CashierCountDownTimer(this, extendCreditCountdown * 1000L).start();
                    }

                    currentPayWay.setCreditStatus(status);
                    setSubmitText(currentPayWay.getPaymentWayCode());
                } else {
                    // 刷新列表
                    forceRefresh = true;
                    requestCashierList();
                }
            }
        } else {
            if ("ERROR_STATUS".equals(status)) {
                ToastUtils.makeToastFromResource(activityContext, R.string.space_payment_loading_vivo_credit_error, Toast.LENGTH_LONG).show();
            }
            // The forced reload makes setDefaultPayWay preselect the credit way when its staging
            // is enabled.
            forceRefresh = true;
            requestCashierList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadStateEvent event) {
        if (event == null) {
            return;
        }
        if (LoadState.LOADING == event.getLoadState()) {
            if (TextUtils.isEmpty(event.getMessage())) {
                loadingDialog.show(getResources().getString(R.string.space_payment_vivoshop_please_wait_hint));
            } else {
                loadingDialog.show(event.getMessage());
            }
        } else {
            loadingDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RequestAllCreditCardEvent event) {
        LogUtils.info(TAG, "onMessageEvent() RequestAllCreditCardEvent");
        requestAllCreditCard(true);
    }

}
