/*
 * Shows the purchase screen for renewing an extended warranty, loads renewal details from a
 * warranty or care backend, and buys the first pay option through a cashier. onCreate reads the
 * service info and state from the intent, builds a two-row MultiType list, prices the bottom
 * button and queues loadData. mCallback then moves the load view to SUCCESS or FAILED, or hands a
 * permission code to the base class. Later onPermissionResult reloads. A click runs buyService,
 * which stores payInfo and submits a signed order. onCashierPay reads that stored payInfo after a
 * successful payment to build the success dialog.
 */
package com.vivo.space.ewarranty.activity;

import android.annotation.SuppressLint;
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

import com.drakeet.multitype.MultiTypeAdapter;
import com.vivo.space.lib.widget.ToastUtils;
import com.vivo.playersdk.player.custom.TabCardLinker;
import com.vivo.ic.space.Wave;
import com.vivo.space.branotro.BranotroPermissionBaseActivity;
import com.vivo.space.ewarranty.R;
import com.vivo.space.branotro.customview.BranotroGetSuccessDialogView;
import com.vivo.space.branotro.customview.BranotroNestedParentRecyclerView;
import com.vivo.space.branotro.data.BranotroServiceInfo;
import com.vivo.space.branotro.data.BranotroServicePayInfo;
import com.vivo.space.ewarranty.network.EwRetrofitService;
import com.vivo.space.ewarranty.ui.delegate.buycard.BuyCardDelegate;
import com.vivo.space.ewarranty.utils.BranotroDataHelper;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.NightModeUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import account2.UserInfoManager;
import app.network2.RetrofitClients;
import bean.BuyOrderResponse;
import bean.PayItem;
import bean.RenewBuyDetailResponse;
import buycard.BuyCardInfo;
import cashier.CashierPayListener;
import app.logging.PayManager;
import device.DeviceUtils;
import app.branotro.ConfirmDialog;
import event.PayEvent;
import org.greenrobot.eventbus.EventBus;
import loading.LoadingDialog;
import com.vivo.space.forum.share.helper.ShareParams;
import cashier.PayCallback;
import app.device.StatusBarUtils;
import app.stats.VivoDataReportUtils;
import app.obveto.NetRequestUtils;
import tabcard.BuyTabCard;
import tabcard.RemedyDelegate;
import tabcard.ThreeTabDelegate;
import textformat.PriceFormatter;
import app.util7.StringUtils2;
import report.ReportHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 延保续保购买页面
 */
public class BranotroRenewBuyActivity extends BranotroPermissionBaseActivity
        implements View.OnClickListener, CashierPayListener, BranotroPermissionBaseActivity.PermissionListener {
    private static final String TAG = "BranotroRenewBuyActivity";
    private View buyButton;
    private TextView payButtonText;
    private TextView marketPriceView;
    private SmartLoadView loadView;
    private ConfirmDialog buySuccessDialog;
    private BranotroNestedParentRecyclerView nestedRecyclerView;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Holds this activity so the anonymous PayCallback in onCashierPay can pass it as a Context;
     * inside that callback, this would be the callback itself.
     */
    private BranotroRenewBuyActivity context;
    private BranotroServiceInfo serviceInfo;
    /**
     * The value 5 makes initBottomButton disable buying; the same value is also sent in every
     * report and given to the tab card.
     */
    private int branotroState;
    private String orderNo;

    private BranotroDataHelper dataHelper;
    private ReportHelper tracker;
    /**
     * Zero until the first buildServiceList call, which sets it to the current time and keeps it,
     * so later expiry dates are counted from the same start.
     */
    private long baseTime;
    private String statSource, source;
    /**
     * Set by buyService and read only after a successful cashier payment, to get the service
     * period for the success dialog.
     */
    private BranotroServicePayInfo payInfo;
    public static final int INIT_STATE = 0;
    private BuyCardInfo buyCardInfo = new BuyCardInfo();
    private BuyTabCard buyTabCard = new BuyTabCard();
    /**
     * Raw list given to the adapter; the order of adding in loadDataSuccess (image card, then tab
     * card) sets the row order.
     */
    private ArrayList itemList = new ArrayList();
    private Call<BuyOrderResponse> orderCall;
    private Call<RenewBuyDetailResponse> loadCall;
    private EwRetrofitService loadService;
    private EwRetrofitService orderService;
    private Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        resources = getResources();
        setContentView(R.layout.space_branotro_renew_buy_activity);
        SpaceVToolbar titleBar = findViewById(R.id.simple_title_bar);
        titleBar.setNavigationClickListener(v -> finish());
        loadView = findViewById(R.id.common_loadview);
        nestedRecyclerView = findViewById(R.id.branotro_buy_nested_parent_recyclerview);
        buyButton = findViewById(R.id.buy_btn);
        buyButton.setOnClickListener(this);
        payButtonText = findViewById(R.id.go_pay_now);
        marketPriceView = findViewById(R.id.market_price_tv);
        StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.space.lib.R.color.white), this);
        // Registering here lets the base class call onPermissionResult once it has dealt with a
        // permission response code, which reruns loadData.
        setPermissionListener(BranotroRenewBuyActivity.this);
        Intent intent = getIntent();
        if (intent != null) {
            // serviceInfo stays null when the intent or this extra is missing; initBottomButton
            // then falls back to the plain buy text.
            serviceInfo = intent.getParcelableExtra("mClickServiceInfo");
            statSource = intent.getStringExtra("statSource");
            source = intent.getStringExtra("source");
            // When the extra is missing, branotroState defaults to -1. That is not 5, so the buy
            // button stays clickable.
            branotroState = intent.getIntExtra("branotroState", -1);
        }
        tracker = ReportHelper.getInstance();
        dataHelper = BranotroDataHelper.getInstance();
        // The adapter must exist before loadData is queued, because loadDataSuccess passes the
        // items straight to it.
        setRecyclerDelegate();
        loadView.setLoadState(LoadState.LOADING);
        // setOnClickListener above already made the button clickable, so this call must come after
        // it for the setClickable(false) of the state-5 case to hold.
        initBottomButton();
        loadData();
    }

    private void setRecyclerDelegate() {
        LogUtils.debug(TAG, "setRecyclerDelegate");
        multiTypeAdapter = new MultiTypeAdapter();
        // BuyCardInfo rows use BuyCardDelegate, while BuyTabCard is registered against two
        // delegates with a TabCardLinker supplied alongside them.
        multiTypeAdapter.i(BuyCardInfo.class,new BuyCardDelegate());
        multiTypeAdapter.register(BuyTabCard.class)
                .to(new ThreeTabDelegate(),new RemedyDelegate())
        .b(new TabCardLinker());


        nestedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        nestedRecyclerView.setAdapter(multiTypeAdapter);
    }

    private void initBottomButton() {
        LogUtils.debug(TAG, "initBottomButton()");
        // 购买按钮可点击情况：不是过保的情况
        boolean clickable = branotroState != 5;
        buyButton.setClickable(clickable);
        if (!clickable) { // 不可点击
            payButtonText.setText(R.string.space_branotro_warranty_service_buy_over_time);
            payButtonText.setTextColor(resources.getColor(
                    NightModeUtils.isNightMode(this) ? com.vivo.space.lib.R.color.color_4dffffff
                            : com.vivo.space.lib.R.color.color_c2c5cc));
            buyButton.setBackground(resources.getDrawable(
                    NightModeUtils.isNightMode(this) ?
                            R.drawable.space_branotro_renew_sure_buy_bg_grey_dark
                            : R.drawable.space_branotro_renew_sure_buy_bg_grey));
            marketPriceView.setVisibility(View.GONE);
            return;
        }
        // 展示支付价格
        int servicePeriodSize = 0;
        int servicePeriodState = -1;
        String servicePeriodSalePrice = "";
        String servicePeriodMarketPrice = "";
        BigDecimal minPrice = null;
        BigDecimal servicePeriodPrice = null;
        // Only pay entries whose state is 2 give a price; minPrice keeps the smallest sale price
        // seen so far, e.g. sale prices "99" then "59" leave minPrice at 59. A sale price that
        // BigDecimal cannot parse is logged and skipped, but its sale and market strings have
        // already been stored.
        if (serviceInfo != null && serviceInfo.getPayInfoList() != null && !serviceInfo.getPayInfoList().isEmpty()) {
            List<BranotroServicePayInfo> servicePayInfoList = serviceInfo.getPayInfoList();
            servicePeriodSize = servicePayInfoList.size();
            for (BranotroServicePayInfo servicePayInfo : servicePayInfoList) {
                servicePeriodState = servicePayInfo.getState();
                if (2 == servicePeriodState) {
                    try {
                        servicePeriodSalePrice = servicePayInfo.getSalePrice();
                        servicePeriodMarketPrice = servicePayInfo.getMarketPrice();
                        servicePeriodPrice = new BigDecimal(servicePeriodSalePrice);
                        if (minPrice != null) {
                            servicePeriodPrice = servicePeriodPrice.min(minPrice);
                        }
                        minPrice = servicePeriodPrice;
                    } catch (Exception e) {
                        LogUtils.error(TAG, "initBottomButton()", e);
                    }
                }
            }
        }
        // servicePeriodState holds the state of the last entry in the loop, so the priced text is
        // shown only when that last entry has state 2; otherwise the plain buy text is used.
        if (servicePeriodState == 2) {
            if (servicePeriodSize > 1) {
                // With several periods the button shows the lowest price; with one, e.g. sale "69"
                // and market "99", it shows 69 and a struck-through "¥99".
                payButtonText.setText(BranotroRenewBuyActivity.this.getString(R.string.space_branotro_warranty_service_buy_prices, minPrice));
            } else if (servicePeriodSize == 1) {
                payButtonText.setText(BranotroRenewBuyActivity.this.getString(R.string.space_branotro_warranty_service_buy_one_price, servicePeriodSalePrice));
                if (!StringUtils2.isEmptyOrNull(servicePeriodMarketPrice)) {
                    marketPriceView.setVisibility(View.VISIBLE);
                    marketPriceView.setText("\u00a5" + servicePeriodMarketPrice);
                    // setFlags replaces the paint's whole flag set, so only strike-through and
                    // anti-alias stay on.
                    marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            }
        } else {
            payButtonText.setText(R.string.space_branotro_warranty_service_buy);
        }
    }

    /**
     * A null response or body and a network failure all end in loadDataFail. The data counts as
     * valid only when card info has a non-empty image URL.
     */
    private Callback<RenewBuyDetailResponse> mCallback = new Callback<RenewBuyDetailResponse>() {

        @Override
        public void onResponse(Call<RenewBuyDetailResponse> call, Response<RenewBuyDetailResponse> response) {
            if (response != null && response.body() != null) {
                RenewBuyDetailResponse result = response.body();
                // 返回码需要申请权限时由基类处理
                if (handleResponseCode(4097, String.valueOf(result.getCode()))) {
                    return;
                }
                if (result.getData() != null && result.getData().getCardInfo() != null
                        && !TextUtils.isEmpty(result.getData().getCardInfo().getImageUrl())) {
                    loadDataSuccess(result.getData());
                } else {
                    loadDataFail();
                }
            } else {
                loadDataFail();
            }
        }

        @Override
        public void onFailure(Call<RenewBuyDetailResponse> call, Throwable t) {
            loadDataFail();
        }
    };

    public void loadDataFail() {
        LogUtils.debug(TAG, "loadDataFail()");
        loadView.setLoadState(LoadState.FAILED);
        // Each failure attaches a new retry listener that wraps this activity.
        loadView.setRetryClickListener(new LoadRetryListener(BranotroRenewBuyActivity.this));
    }

    public void loadData() {
        LogUtils.debug(TAG, "loadData()");
        // SN devices use the care client and also send the serial number, or an empty string when
        // there is none; other devices use the warranty client.
        loadService = (DeviceUtils.isSnDevice() ? RetrofitClients.careRetrofit : RetrofitClients.warrantyRetrofit).create(EwRetrofitService.class);
        HashMap<String, String> params = NetRequestUtils.getParamsWithOaid(this);
        if (DeviceUtils.isSnDevice()) {
            String sn = DeviceUtils.getSerialNumber();
            params.put("sn", android.text.TextUtils.isEmpty(sn) ? "" : sn);
        }
        // 10005 is the same constant sent as service_id in reports and set on both list items.
        params.put("productCode", String.valueOf(10005));
        loadCall = loadService.requestRenewBuyDetail(params);
        loadCall.enqueue(mCallback);
    }

    public void loadDataSuccess(RenewBuyDetailResponse.RenewBuyInfo info) {
        LogUtils.debug(TAG, "loadDataSuccess()");
        loadView.setLoadState(LoadState.SUCCESS);
        HashMap<String, String> map = new HashMap<>();
        map.put("service_id", String.valueOf(10005));
        map.put("pkgname", mSkipPackageName);
        // String.valueOf turns a missing statSource into the text "null", while source below is
        // put as-is and may be null.
        map.put("statSource", String.valueOf(statSource));
        map.put("type", String.valueOf(branotroState));
        map.put("source", source);
        map.put("is_local","1");
        VivoDataReportUtils.reportEvent(2, "024|000|55|077", map);
        // mCallback has already checked that card info and its image URL are present before this
        // runs.
        String url = info.getCardInfo().getImageUrl();
        buyCardInfo.setImageUrl(url);
        buyCardInfo.setServiceId(10005);
        buyTabCard.setBranotroState(branotroState);
        buyTabCard.setTabList(info.getTabList());
        buyTabCard.setRenew(true);
        buyTabCard.setServiceId(10005);
        // The items are appended, not replaced, so each successful load adds two more rows to
        // itemList.
        itemList.add(buyCardInfo);
        itemList.add(buyTabCard);
        multiTypeAdapter.setItems(itemList);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Skipped until the adapter exists. On foldable devices the adapter is set again so the
        // recycler lays its rows out afresh, and every row is then rebound with the new
        // orientation.
        if (multiTypeAdapter != null) {
            buyTabCard.refreshLayout();
            buyCardInfo.setOrientation(newConfig.orientation);
            if (DeviceUtils.isFoldable()) {
                nestedRecyclerView.setAdapter(multiTypeAdapter);
            }
            multiTypeAdapter.notifyDataSetChanged();
        }

    }

    @ReflectionMethod
    private void buyService(BranotroServicePayInfo payInfo) {
        LogUtils.debug(TAG, "buyService() payInfo=" + payInfo);
        this.payInfo = payInfo;
        int stringId1 = R.string.space_branotro_warranty_order_receiving;
        mProgressDialog = new LoadingDialog(BranotroRenewBuyActivity.this);
        mProgressDialog.show(getResources().getString(stringId1));
        HashMap<String, String> params = NetRequestUtils.getParamsWithOaid(this);
        params.put("openId", UserInfoManager.getInstance().getOpenId());
        params.put("vivoToken", UserInfoManager.getInstance().getToken());
        params.put("contactName", UserInfoManager.getInstance().getUserName());
        params.put("telephone", UserInfoManager.getInstance().getPhoneNumber());
        params.put("emmcid", dataHelper.getEmmcId());
        params.put("phoneName", DeviceUtils.getPhoneName(false, true));
        if (payInfo != null) {
            params.put("skuId", payInfo.getSkuId());
            params.put("skuCode", payInfo.getSkuCode());
        }
        String submitOrderSuffix;
        if (DeviceUtils.isSnDevice()) {
            String sn = DeviceUtils.getSerialNumber();
            params.put("sn", android.text.TextUtils.isEmpty(sn) ? "" : sn);
            // The path is chosen to match the device type and is used only as input to the
            // signature below.
            submitOrderSuffix = "https://care.service.example//care/maodun/submitOrder";
        } else {
            submitOrderSuffix = "https://care.service.example//service/insurance/v2/submitOrder";
        }
        // Only the parameter names are logged, not their values.
        LogUtils.debug(TAG, "submitOrder() params=" + params.keySet());
        // The signature is computed over the params as they stand, so it has to be added after
        // every other entry.
        params.put("sign", Wave.getValueForPostRequest(this, submitOrderSuffix, params));

        // The client choice matches loadData, and the V2 order request is used only on SN devices;
        // the result is handled by BuyOrderCallback.
        orderService = (DeviceUtils.isSnDevice() ? RetrofitClients.careRetrofit : RetrofitClients.warrantyRetrofit).create(EwRetrofitService.class);
        if (DeviceUtils.isSnDevice()) {
            orderCall = orderService.requestChildProtectBuyOrderNoV2(params);
        } else {
            orderCall = orderService.requestChildProtectBuyOrderNo(params);
        }

        orderCall.enqueue(new BuyOrderCallback(this));
    }

    @SuppressLint("StringFormatInvalid")
    public void showBuySuccessDialog(ArrayList<PayItem> serviceInfoList) {
        LogUtils.debug(TAG, "showBuySuccessDialog() serviceInfoList=" + serviceInfoList);
        // An empty list returns here before the progress dialog is dismissed.
        if (serviceInfoList.isEmpty()) {
            return;
        }
        BranotroGetSuccessDialogView successDialogView = (BranotroGetSuccessDialogView) LayoutInflater.from(
                BranotroRenewBuyActivity.this).inflate(R.layout.space_branotro_get_success_dialog_view, null);
        successDialogView.setOnActionClickListener(new SuccessViewListener(this));
        successDialogView.setServiceList(serviceInfoList);
        buySuccessDialog = new ConfirmDialog(BranotroRenewBuyActivity.this,
                successDialogView);
        buySuccessDialog.setOnDismissListener(new DialogDismissListener(this));
        // The dialog is new on every call, so this check is done on a fresh instance right after
        // it is built.
        if (!buySuccessDialog.isShowing()) {
            buySuccessDialog.show();
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onCashierPay(ShareParams payError) {
        // On success this closes the progress dialog, posts PayEvent(0), sends a local purchase
        // broadcast, reports the purchase and shows the success dialog when payInfo is set. On
        // failure it reports "cashierpayerror", which also closes the progress dialog, and shows
        // an error toast.
        PayManager.getInstance().pay(this.context, payError, new PayCallback() {
            @Override
            public void onPayResult(long stateCode, String merchantOrderNo, boolean succeed) {
                LogUtils.info(TAG, "onPayResult() merchantOrderNo=" + merchantOrderNo + ",succeed="
                        + succeed + ",stateCode=" + stateCode);
                dismissProgressDialog(); // 支付结果，关闭等待支付结果对话框
                if (succeed) {
                    EventBus.getDefault().post(new PayEvent(0));// 支付成功
                    Intent intent = new Intent("com.vivo.space.action.BRANOTRO_BUY_GET_SERVICE_SUCCESS");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent); // 购买成功广播
                    tracker.reportBuySuccess(orderNo, 10005, statSource, branotroState, source, mSkipPackageName); // 购买成功
                    if (payInfo != null) {
                        // The dialog's period comes from the payInfo stored by buyService, and its
                        // name and id come from the intent's serviceInfo.
                        showBuySuccessDialog(buildServiceList(payInfo.getServicePeriod(), serviceInfo));
                    }
                } else {
                    reportPayError("cashierpayerror");
                    ToastUtils.makeText(BaseApplication.a(),
                            R.string.space_branotro_warranty_protect_buy_error, 0).show();
                }
            }
        });
    }

    @Override
    public void onQuickPayError(ShareParams payError) {
        // The progress dialog is closed here and again inside reportPayError; dismissing twice is
        // harmless because of the null check.
        dismissProgressDialog();
        ToastUtils.makeText(androidx.concurrent.futures.c_2.b(),
                R.string.space_branotro_warranty_protect_buy_error, 0).show();
        reportPayError("quickpayerror");
    }

    /**
     * 汇报支付异常
     */
    public void reportPayError(String errorKey) {
        // Sends one event whose only entry maps the given error key to "1", and closes the
        // progress dialog first.
        HashMap<String, String> value = new HashMap<String, String>();
        dismissProgressDialog();
        value.put(errorKey, "1");
        VivoDataReportUtils.reportEvent("00004|077", value);
    }

    private void dismissProgressDialog() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Returns a one-item list. The expiry comes from dataHelper.calcExpireTime using the period
     * and the fixed baseTime, formatted with PriceFormatter.DATE_FORMAT, and the item's second
     * argument is always -1.
     */
    private ArrayList<PayItem> buildServiceList(int servicePeriod,
                                                BranotroServiceInfo serviceInfo) {
        ArrayList<PayItem> serviceInfoList = new ArrayList<>();
        // baseTime is a long, so this comparison is true only while it is still zero.
        if (baseTime == 0.0F) {
            baseTime = System.currentTimeMillis();
        }
        long serviceExpireTime = dataHelper.calcExpireTime(servicePeriod, baseTime);
        String servicePeriodStr = String.valueOf(servicePeriod);
        String serviceExpireTimeStr = PriceFormatter.DATE_FORMAT.format(serviceExpireTime);
        serviceInfoList.add(new PayItem(serviceInfo.getServiceId(), -1, servicePeriodStr,
                serviceInfo.getServiceName(), serviceExpireTimeStr));
        return serviceInfoList;
    }

    @Override
    public void onPermissionResult(int requestCode) {
        // Only 4097, the code given to handleResponseCode in mCallback, triggers a reload; it also
        // puts the view back into LOADING.
        if (requestCode == 4097) {
            loadView.setLoadState(LoadState.LOADING);
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buy_btn) { // 确认购买
            // The click is reported before the list is checked, so it is recorded even when no
            // order follows.
            tracker.reportBuyClick(10005, statSource, branotroState, source, mSkipPackageName);
            List<BranotroServicePayInfo> payInfoList = serviceInfo.getPayInfoList();
            if (payInfoList == null || payInfoList.isEmpty()) {
                return;
            }
            // Always buys the first pay entry; a null or empty list ends the click without an
            // order.
            buyService(payInfoList.get(0));
            return;
        }
    }
}
