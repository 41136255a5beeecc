/*
 * Shows a purchase page for a single service product (product code 10004). onCreate reads the
 * tapped service info, state and source tags from the launching intent, sets up the bottom buy
 * button from the service's pay options, then calls loadData. A successful load fills the recycler
 * view with a card item and a three-tab item. Tapping buy opens a BranotroBuyDialog whose
 * selection reaches buyService, which submits a signed order request handled by OrderCallback.
 * startPay then hands payment to PayManager; on success it notifies listeners, reports stats and
 * shows a success dialog whose dismissal finishes the page and opens BranotroHomeActivity.
 */
package com.vivo.space.ewarranty.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.ic.space.Wave;
import com.vivo.space.component.share.AppLogger;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseAdapter;
import com.vivo.space.ewarranty.utils.BranotroDataHelper;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.core.widget.PopupHelper;
import com.vivo.space.branotro.BranotroPermissionBaseActivity;
import com.vivo.space.ewarranty.R;
import com.vivo.space.branotro.customview.BranotroBuyDialog;
import com.vivo.space.branotro.customview.BranotroGetSuccessDialogView;
import com.vivo.space.branotro.customview.BranotroNestedParentRecyclerView;
import com.vivo.space.branotro.data.BranotroServiceInfo;
import com.vivo.space.ewarranty.network.EwRetrofitService;
import com.vivo.space.ewarranty.ui.viewholder.AccidentBuyCardViewHolder;
import com.vivo.space.ewarranty.ui.viewholder.AccidentBuyLargeCardViewHolder;
import com.vivo.space.branotro.ui.viewholder.ProtectBuyThreeTabViewHolder;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.lib.widget.ToastHelper;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

import app.stats.VivoDataReportUtils;
import payment.PayListener;
import app.logging.PayManager;
import report.ReportHelper;
import com.vivo.space.lib.utils.ThemeUtils;
import device.DeviceUtils;
import textformat.PriceFormatter;
import device.StatusBarHelper;
import event.PaySuccessEventModel;
import com.vivo.space.forum.share.helper.ShareParams;
import widget.CommonProgressDialog;
import listener.TitleBarListener;
import app.branotro.ConfirmDialog;
import buyresponse.ProtectBuyResponse;
import order.ProtectInfo;
import order.ServiceListItem;
import order.SubmitOrderResponse;
import com.vivo.space.network.NetworkUtils;
import cashier.PayCallback;
import app.lifecycle.ActivityStack;
import app.DeviceInfo;
import app.network2.RetrofitClients;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click, buy-dialog, payment and permission listener, so callbacks from
 * the dialog, the payment flow and the permission base class all arrive as methods of this class.
 */
public class BranotroAccidentBuyActivity extends BranotroPermissionBaseActivity implements View.OnClickListener,
        BranotroBuyDialog.BuyListener, PayListener, BranotroPermissionBaseActivity.PermissionListener {
    Activity activity;
    private Resources resources;
    ReportHelper statsHelper;

    private SmartLoadView loadView;
    private BranotroNestedParentRecyclerView recyclerView;
    private SmartRecyclerViewBaseAdapter adapter;
    private TextView payNowText;
    private TextView marketPriceText;
    private View buyButton;
    private BranotroServiceInfo serviceInfo;
    private BranotroDataHelper dateHelper;
    /**
     * Start time of the bought service, in milliseconds; 0 means not yet set. buildBuySuccessList
     * fills it once and reuses it on later calls.
     */
    long baseTime;
    private PopupHelper buyPopup;
    private ConfirmDialog successDialog;

    /**
     * The last pay option passed to buyService; a successful payment reads its period to build the
     * success dialog list.
     */
    private BranotroServiceInfo.BranotroServicePayInfo selectedPayInfo;
    private EwRetrofitService infoService;
    private Call<ProtectBuyResponse> loadCall;
    private EwRetrofitService orderService;
    private Call<SubmitOrderResponse> orderCall;

    /**
     * Sent with the buy-success report in startPay.
     */
    String orderId;
    String statSource;
    String source;
    /**
     * -1 when the intent carries no state. State 5 disables the buy button; states 2 and 5 turn on
     * the three-tab header.
     */
    int branotroState;
    /**
     * Item list handed to the adapter; it is cleared on each successful load so a retry does not
     * append duplicate cards.
     */
    private ArrayList cardList = new ArrayList<>();
    /**
     * The card holders are single instances kept for the page's lifetime, so
     * onConfigurationChanged can find and swap them in the adapter list by identity.
     */
    private AccidentBuyCardViewHolder.AccidentBuyCardType accidentBuyCardHolder
            = new AccidentBuyCardViewHolder.AccidentBuyCardType();
    private AccidentBuyLargeCardViewHolder.BannerState largeCardHolder
            = new AccidentBuyLargeCardViewHolder.BannerState();
    private ProtectInfo threeTabHolder = new ProtectInfo();
    public static final int INITIAL_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        resources = getResources();
        setContentView(R.layout.space_branotro_accident_buy_activity);
        SimpleTitleBar simpleTitleBar = findViewById(R.id.simple_title_bar);
        simpleTitleBar.setLeftImgClickListener(new TitleBarListener(this, 0));
        loadView = findViewById(R.id.common_loadview);
        recyclerView = findViewById(R.id.branotro_buy_nested_parent_recyclerview);
        buyButton = findViewById(R.id.buy_btn);
        buyButton.setOnClickListener(this);
        payNowText = findViewById(R.id.go_pay_now);
        marketPriceText = findViewById(R.id.market_price_tv);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(com.vivo.space.lib.R.color.white));
        setPermissionListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            serviceInfo = intent.getParcelableExtra("mClickServiceInfo");
            statSource = intent.getStringExtra("statSource");
            source = intent.getStringExtra("source");
            // Defaults to -1 so a missing extra never matches the special states 2 and 5.
            branotroState = intent.getIntExtra("branotroState", -1);
        }

        statsHelper = ReportHelper.getInstance();
        dateHelper = BranotroDataHelper.getInstance();

        // The loading state stays visible until loadData's callback sets success or failure.
        setLoadState(LoadState.LOADING);
        AppLogger.debug("BranotroAccidentBuyActivity", "initBottomButton()");
        boolean clickable;
        // In state 5 the button is made unclickable and shown with grey text and background, and
        // the market price is hidden.
        if (branotroState != 5) {
            clickable = true;
        } else {
            clickable = false;
        }
        buyButton.setClickable(clickable);
        if (!clickable) {
            payNowText.setText(R.string.space_branotro_warranty_service_buy_over_time);
            payNowText.setTextColor(resources.getColor(ThemeUtils.isDarkMode(this)
                    ? com.vivo.space.lib.R.color.color_4dffffff : com.vivo.space.lib.R.color.color_c2c5cc));
            buyButton.setBackground(resources.getDrawable(ThemeUtils.isDarkMode(this)
                    ? R.drawable.space_branotro_renew_sure_buy_bg_grey_dark
                    : R.drawable.space_branotro_renew_sure_buy_bg_grey));
            marketPriceText.setVisibility(View.GONE);
        } else {
            // holds the type of the last pay option after the loop below
            int payType = -1;
            int size = 0;
            BigDecimal minAmount = null;
            String price = "";
            String marketPrice = "";
            // Only options of type 2 add a price. minAmount keeps the smallest parsed price, while
            // price and marketPrice keep the strings of the last type-2 option. For example,
            // prices "99" then "79" give minAmount 79 and price "79".
            if (serviceInfo != null && serviceInfo.getPayInfos() != null && !serviceInfo.getPayInfos().isEmpty()) {
                List<BranotroServiceInfo.BranotroServicePayInfo> payInfoList = serviceInfo.getPayInfos();
                size = payInfoList.size();
                for (BranotroServiceInfo.BranotroServicePayInfo info : payInfoList) {
                    payType = info.getType();
                    if (2 == payType) {
                        // A price that BigDecimal cannot parse is logged and left out of
                        // minAmount. price and marketPrice were already assigned before the parse
                        // threw.
                        try {
                            price = info.getPrice();
                            marketPrice = info.getMarketPrice();
                            BigDecimal minPrice = new BigDecimal(price);
                            if (minAmount == null) {
                                minAmount = minPrice;
                            } else {
                                minAmount = minPrice.min(minAmount);
                            }
                        } catch (Exception e) {
                            AppLogger.error("BranotroAccidentBuyActivity", "initBottomButton()", e);
                        }
                    }
                }
            }
            // The label depends on the last option's type and on size, which counts every option
            // and not just those of type 2. With two or more options it shows the lowest price.
            // With exactly one it shows that price plus the market price, prefixed with a yen sign
            // and struck through.
            if (payType != 2) {
                payNowText.setText(R.string.space_branotro_warranty_service_buy);
            } else {
                if (size > 1) {
                    payNowText.setText(activity.getString(R.string.space_branotro_warranty_service_buy_prices, minAmount));
                } else if (size == 1) {
                    payNowText.setText(activity.getString(R.string.space_branotro_warranty_service_buy_one_price, price));
                    if (!TextUtils.isEmpty(marketPrice)) {
                        marketPriceText.setVisibility(View.VISIBLE);
                        marketPriceText.setText(String.format("\u00A5%s", marketPrice));
                        marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                }
            }
        }

        // The page content is requested whether or not the button was disabled.
        loadData();

    }

    public final void loadData() {
        AppLogger.debug("BranotroAccidentBuyActivity", "loadData()");
        // Serial-number devices use the care client and the V2 request; other devices use the
        // warranty client. The same split is repeated in buyService.
        infoService = (DeviceUtils.isSnDevice() ? RetrofitClients.careRetrofit : RetrofitClients.warrantyRetrofit).create(EwRetrofitService.class);
        HashMap<String, String> params = NetworkUtils.getCommonParams(this);
        params.put("productCode", String.valueOf(10004));
        if(DeviceUtils.isSnDevice()) {
            String sn = DeviceUtils.getSerialNumber();
            // An empty string is sent when no serial number can be read, so the key is always
            // present on these devices.
            params.put("sn", TextUtils.isEmpty(sn) ? "" : sn);
        }
        loadCall = DeviceUtils.isSnDevice() ? infoService.requestChildProtectBuyV2(params)
                : infoService.requestChildProtectBuy(params);
        loadCall.enqueue(new Callback<ProtectBuyResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProtectBuyResponse> call, @NonNull Response<ProtectBuyResponse> response) {
                if (response != null && response.body() != null) {
                    ProtectBuyResponse response1 = response.body();
                    // Load errors are reported with type 4097, the same type onPermissionResult
                    // checks before loading again. If handleResponseCode does not consume the
                    // message, the data is still checked below.
                    if (response1.getCode() != null
                            && handleResponseCode(4097, response1.getCode())) {
                        return;
                    }

                    // A response only counts as loaded when it has data with a non-empty title;
                    // anything else shows the failure view with retry.
                    if (response1.getData() != null && !TextUtils.isEmpty(response1.getData().getTitle())) {
                        handleLoadSuccess(BranotroAccidentBuyActivity.this, response1.getData());
                    } else {
                        handleLoadFailure(BranotroAccidentBuyActivity.this);
                    }
                } else {
                    handleLoadFailure(BranotroAccidentBuyActivity.this);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProtectBuyResponse> call, @NonNull Throwable t) {
                handleLoadFailure(BranotroAccidentBuyActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buy_btn) {
            // The click is reported before the dialog opens, using the same source tags as the
            // later success report.
            statsHelper.reportBuyClick(10004,
                    statSource, branotroState, source, mSkipPackageName);
            showBuyDialog();
        }
    }

    private void showBuyDialog() {
        AppLogger.debug("BranotroAccidentBuyActivity", "showBuyDialog()");
        // A new dialog view and popup are built on each tap. buyPopup keeps the latest one so
        // dismissBuyPopup can close it.
        BranotroBuyDialog buyDialogView = (BranotroBuyDialog) LayoutInflater.from(activity)
                .inflate(R.layout.space_branotro_buy_expand, null);
        buyDialogView.bind(serviceInfo, null, this);
        buyPopup = new PopupHelper(activity, activity.getWindow(), buyDialogView);
        buyPopup.show();
    }

    @Override
    public void onPayInfoSelected(int position, boolean annualFee) {
        // position indexes the service's pay option list directly; annualFee is not used here.
        buyService(serviceInfo.getPayInfos().get(position));
    }

    @ReflectionMethod
    private void buyService(BranotroServiceInfo.BranotroServicePayInfo payInfo) {
        AppLogger.debug("BranotroAccidentBuyActivity", "buyService() payInfo=" + payInfo);
        // Stored before the request so startPay can read the chosen period after payment.
        selectedPayInfo = payInfo;
        int orderReceivingText = R.string.space_branotro_warranty_order_receiving;
        // The progress dialog is created once, made non-cancelable and reused. It is only shown if
        // it is not already showing, so repeated purchases do not stack dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new CommonProgressDialog(this);
            mProgressDialog.init();
            mProgressDialog.setCancelable(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setLoadingText(getResources().getString(orderReceivingText));
            mProgressDialog.show();
        }
        HashMap<String, String> params = NetworkUtils.getCommonParams(activity);
        params.put("openId", LoginManager.getInstance().getOpenId());
        params.put("vivoToken", LoginManager.getInstance().getVivoToken());
        params.put("contactName", LoginManager.getInstance().getContactName());
        params.put("telephone", LoginManager.getInstance().getTelephone());
        params.put("emmcid", dateHelper.getEmmcId());
        params.put("phoneName", DeviceUtils.getPhoneName(false, true));
        // The SKU keys are sent only when a pay option was given; the remaining user, device and
        // contact fields are always sent.
        if (payInfo != null) {
            params.put("skuId", payInfo.getSkuId());
            params.put("skuCode", payInfo.getSkuCode());
        }
        if (DeviceUtils.isSnDevice()) {
            String sn = DeviceUtils.getSerialNumber();
            params.put("sn", TextUtils.isEmpty(sn) ? "" : sn);
        }
        AppLogger.debug("BranotroAccidentBuyActivity", "submitOrder() params=" + params.keySet());
        // The signature is computed over the map as it stands, so it must come after every other
        // parameter is put. The endpoint address passed matches the device branch used for the
        // request below.
        params.put("sign", Wave.getValueForPostRequest(this,
                DeviceUtils.isSnDevice() ? "https://care.service.example//care/maodun/submitOrder"
                        : "https://care.service.example//service/insurance/v2/submitOrder", params));
        orderService = (DeviceUtils.isSnDevice() ? RetrofitClients.careRetrofit : RetrofitClients.warrantyRetrofit).create(EwRetrofitService.class);
        orderCall = DeviceUtils.isSnDevice() ? orderService.requestChildProtectBuyOrderNoV2(params)
                : orderService.requestChildProtectBuyOrderNo(params);
        // OrderCallback receives this activity to act on the submitted order's response.
        orderCall.enqueue(new OrderCallback(this));
    }

    @Override
    public void startPay(ShareParams payInfo) {
        // The progress dialog is dismissed on both outcomes before the result is handled.
        PayManager.getInstance().pay(activity, payInfo, new PayCallback() {
            @Override
            public void onPayResult(long reason, String merchantOrderNo, boolean success) {
                AppLogger.info("BranotroAccidentBuyActivity", "onPayResult() merchantOrderNo=" + merchantOrderNo + ",succeed=" + success + ",stateCode=" + reason);
                dismissProgressDialog();
                if (success) {
                    // On success, an event-bus event and a local broadcast tell other screens
                    // about the purchase, and the success is reported with the order id.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PaySuccessEventModel());
                    Intent intent = new Intent("com.vivo.space.action.BRANOTRO_BUY_GET_SERVICE_SUCCESS");
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                    statsHelper.reportBuySuccess(orderId, 10004,
                            statSource, branotroState, source, mSkipPackageName);
                    // The success dialog is only shown when buyService recorded a pay option,
                    // since its period sets the service's end date.
                    if (selectedPayInfo != null) {
                        int period = selectedPayInfo.getPeriod();
                        List<ServiceListItem> infoList = buildBuySuccessList(BranotroAccidentBuyActivity.this, period, serviceInfo);
                        showBuySuccessDialog2(infoList);
                    }
                } else {
                    // A cashier failure reports the "cashierpayerror" flag and shows a short error
                    // toast.
                    reportErrorStat("cashierpayerror");
                    DeviceInfo.getInstance();
                    ToastHelper.makeText(BaseApplication.getAppContext(),
                            R.string.space_branotro_warranty_protect_buy_error, 0).show();
                }

            }
        });
    }

    @Override
    public void onPayFailed(ShareParams payInfo) {
        // Here the failure is reported with the "quickpayerror" flag rather than the cashier one.
        dismissProgressDialog();
        ToastHelper.makeText(androidx.activity.result.c_2.a(),
                R.string.space_branotro_warranty_protect_buy_error, 0).show();
        reportErrorStat("quickpayerror");
    }

    /**
     * Sends the given code as a key with value "1" in one event. It also dismisses the progress
     * dialog, so each error path ends any loading display.
     */
    public void reportErrorStat(String errorCode) {
        HashMap<String, String> params = new HashMap<>();
        dismissProgressDialog();
        params.put(errorCode, "1");
        VivoDataReportUtils.reportEvent("00004|077", params);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SmartRecyclerViewBaseAdapter adapter = this.adapter;
        if (adapter != null) {
            List<Object> list = adapter.getItems();
            // The three-tab holder is reset and the large card's state takes the new orientation
            // before any swap, so the notify call below rebinds them with current values.
            threeTabHolder.reset();
            largeCardHolder.setState(newConfig.orientation);
            if (list != null && !list.isEmpty()) {

                // wide screens show the large card, narrow ones the normal card
                if (DeviceUtils.getScreenWidth() > getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
                    // Replaces the normal card with the large card at the same index. For example,
                    // [normal, threeTab] becomes [large, threeTab]. If the normal card is absent,
                    // position stays -1 and nothing is inserted.
                    int position = -1;
                    if (accidentBuyCardHolder != null && list.contains(accidentBuyCardHolder)) {
                        position = list.indexOf(accidentBuyCardHolder);
                        list.remove(accidentBuyCardHolder);
                    }
                    if (position != -1) {
                        list.add(position, largeCardHolder);
                    }
                } else {
                    // The reverse swap for narrow screens: the large card is replaced in place by
                    // the normal card, and only if it was in the list.
                    int position = -1;
                    if (largeCardHolder != null && list.contains(largeCardHolder)) {
                        position = list.indexOf(largeCardHolder);
                        list.remove(largeCardHolder);
                    }
                    if (position != -1) {
                        list.add(position, accidentBuyCardHolder);
                    }
                }
            }
            // Called even when no swap happened, so the reset holders are rebound after every
            // configuration change.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dismissBuyPopup() {
        // Only closes the popup if one was built and is still showing.
        if (buyPopup != null && buyPopup.isShowing()) {
            buyPopup.dismiss();
        }
    }

    @SuppressLint("StringFormatInvalid")
    public void showBuySuccessDialog2(List<ServiceListItem> infoList) {
        AppLogger.debug("BranotroAccidentBuyActivity", "showBuySuccessDialog()" + " serviceInfoList=" + infoList);
        // An empty list shows nothing and leaves the progress dialog as it is.
        if (!infoList.isEmpty()) {
            BranotroGetSuccessDialogView getSuccessDialogView = (BranotroGetSuccessDialogView) LayoutInflater.from(activity)
                    .inflate(R.layout.space_branotro_get_success_dialog_view, null);
            // The inner view's close action dismisses the dialog, which triggers the dismiss
            // listener below.
            getSuccessDialogView.setDismissListener(() -> {
                if (successDialog != null && successDialog.isShowing()) {
                    successDialog.dismiss();
                }
            });
            getSuccessDialogView.setServiceList(infoList);
            successDialog = new ConfirmDialog(activity, getSuccessDialogView);
            // Closing the success dialog always ends this page. Unless the activity stack reports
            // BranotroHomeActivity as current, home is then started with CLEAR_TOP and SINGLE_TOP,
            // which return to an existing home instance in the task instead of stacking a new one.
            successDialog.setOnDismissListener(dialog -> {
                finish();
                ActivityStack.getInstance().setCurrentActivity(activity);
                if (!(ActivityStack.getInstance().getCurrentActivity() instanceof BranotroHomeActivity)) {
                    Intent intent = new Intent(activity, BranotroHomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("statSource", statSource);
                    activity.startActivity(intent);
                }
            });
            if (!successDialog.isShowing()) {
                successDialog.show();
            }
            dismissProgressDialog();
        }
    }

    @Override
    public void onPermissionResult(int loadType) {
        // Only the load type 4097 restarts loading; other types, such as the order type 4098, are
        // ignored.
        if (loadType == 4097) {
            setLoadState(LoadState.LOADING);
            loadData();
        }
    }

    public void onCloseRequested() {
        finish();
    }

    /**
     * Shared by onCreate, onPermissionResult and handleLoadSuccess to switch the load view between
     * its states.
     */
    final void setLoadState(LoadState state) {
        loadView.setState(state);
    }

    final void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    static boolean checkOrderError(BranotroAccidentBuyActivity activity, String errorMessage) {
        // Order errors use type 4098, which onPermissionResult ignores, so they never trigger a page
        // reload.
        return activity.handleResponseCode(4098, errorMessage);
    }

    static void handleLoadSuccess(BranotroAccidentBuyActivity activity, ProtectBuyResponse.ProtectBuyData data) {
        AppLogger.debug("BranotroAccidentBuyActivity", "loadDataSuccess()");
        // Switches the load view to success, then sends one exposure event carrying the same
        // source tags as the click and buy reports.
        activity.setLoadState(LoadState.SUCCESS);
        HashMap<String, String> reportParams = new HashMap<>();
        reportParams.put("service_id", String.valueOf(10004));
        reportParams.put("pkgname", activity.mSkipPackageName);
        reportParams.put("statSource", String.valueOf(activity.statSource));
        reportParams.put("type", String.valueOf(activity.branotroState));
        reportParams.put("source", activity.source);
        VivoDataReportUtils.reportEvent("024|000|55|077", 2, reportParams);

        // A new adapter and layout manager are created on every successful load. The adapter
        // registers the normal card, large card and three-tab view-holder types.
        ArrayList list = new ArrayList<>();
        list.add(AccidentBuyCardViewHolder.CREATOR);
        list.add(AccidentBuyLargeCardViewHolder.CREATOR);
        list.add(ProtectBuyThreeTabViewHolder.VIEW_HOLDER_TYPE);
        activity.adapter = new SmartRecyclerViewBaseAdapter(list);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.recyclerView.setAdapter(activity.adapter);

        activity.cardList.clear();
        AccidentBuyCardViewHolder.AccidentBuyCardType accidentBuyCardType = activity.accidentBuyCardHolder;
        AccidentBuyLargeCardViewHolder.BannerState bannerState = activity.largeCardHolder;
        // The dp528 width threshold matches onConfigurationChanged. Wider screens get the large
        // card with refreshed state, and narrower ones get the normal card.
        if (DeviceUtils.getScreenWidth() > activity.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
            bannerState.refreshState();
            activity.cardList.add(bannerState);
        } else {
            activity.cardList.add(accidentBuyCardType);
        }

        // The header shows for states 2 and 5; the holder also gets the state, the card info from
        // the response and the product code before it is added after the card.
        if (2 == activity.branotroState || 5 == activity.branotroState) {
            activity.threeTabHolder.setShowHeader(true);
        } else {
            activity.threeTabHolder.setShowHeader(false);
        }
        activity.threeTabHolder.setBranotroState(activity.branotroState);
        activity.threeTabHolder.setCardInfo(data.getCardInfo());
        activity.threeTabHolder.refresh();
        activity.threeTabHolder.setProductCode(10004);
        activity.cardList.add(activity.threeTabHolder);

        // The card list replaces the adapter's items in one call, as either [card, threeTab] or
        // [largeCard, threeTab].
        activity.adapter.replaceItems(activity.cardList);
    }

    static void handleLoadFailure(BranotroAccidentBuyActivity activity) {
        AppLogger.debug("BranotroAccidentBuyActivity", "loadDataFail()");
        // A failed load shows the failed state and binds a retry listener that is given this
        // activity.
        activity.loadView.setState(LoadState.FAILED);
        activity.loadView.setRetryClickListener(new LoadRetryListener(activity));
    }

    static List buildBuySuccessList(BranotroAccidentBuyActivity activity, int period, BranotroServiceInfo serviceInfo) {
        List serviceInfoList = new ArrayList();
        // The start time is taken once and reused, so repeated calls give the same start and end
        // dates.
        if (activity.baseTime == 0) {
            activity.baseTime = System.currentTimeMillis();
        }
        long startTimeRightNow = activity.baseTime;
        // The end time comes from the data helper, based on the period and the start time. It is
        // formatted with the shared date format, while the period itself is shown as its number,
        // for example "12" for a period of 12.
        long endTimeRightNow = activity.dateHelper.calculateEndTime(period, startTimeRightNow);
        String timeStr = String.valueOf(period);
        String expireTime = PriceFormatter.DATE_FORMAT.format(endTimeRightNow);
        // The list always holds exactly one item, built from the service's name, the period text
        // and the expiry date.
        ServiceListItem service = new ServiceListItem(serviceInfo.getName(), timeStr, expireTime,-1);
        serviceInfoList.add(service);
        return serviceInfoList;
    }
}
