/*
 * Runs a purchase screen for a care service. onCreate reads the launch extras, builds a two-row
 * list and sets up the buy button. It then calls requestProtectBuy, whose reply fills the header
 * and price cards. startBuy reports a buy click and submits a signed order through buyService, and
 * VivoCareBuyOrderCallback handles the reply. Payment outcomes come back through payByCashier or
 * onQuickPayError. A successful payment posts a PayEvent, sends a local broadcast and shows a
 * dialog listing each bought service with its end date. Both requests, the loading dialog and the
 * success dialog are kept in fields so onDestroy can cancel or close them.
 */
package com.vivo.space.ewarranty.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drakeet.multitype.MultiTypeAdapter;
import com.vivo.space.lib.widget.ToastUtils;
import com.vivo.ic.space.Wave;
import com.vivo.space.branotro.BranotroPermissionBaseActivity;
import com.vivo.space.ewarranty.R;
import com.vivo.space.branotro.customview.BranotroGetSuccessDialogView;
import com.vivo.space.branotro.customview.BranotroNestedParentRecyclerView;
import com.vivo.space.branotro.data.uibean.ServInsurDtosBean;
import com.vivo.space.branotro.data.uibean.VivoCareDto;
import com.vivo.space.ewarranty.network.EwRetrofitService;
import com.vivo.space.ewarranty.ui.delegate.buycard.BuyCardDelegate;
import com.vivo.space.ewarranty.utils.BranotroDataHelper;
import com.vivo.space.ewarranty.utils.BranotroCommonUtil;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.DisplayUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.NightModeUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import account2.UserInfoManager;
import buycard.BuyCardInfo;
import cashier.PayCallback;
import app.network2.RetrofitClients;
import config.ConfigManager;
import app.branotro.ConfirmDialog;
import event.PayEvent;
import org.greenrobot.eventbus.EventBus;
import commonutil.DateFormats;
import linker.BuyTabCardLinker;
import loading.LoadingDialog;
import bean.BuyOrderResponse;
import order.ServiceInfoItem;
import app.obveto.NetRequestUtils;
import app.logging.PayManager;
import payment.QuickPayListener;
import com.vivo.space.forum.share.helper.ShareParams;
import device.DeviceUtils;
import app.stats.VivoDataReportUtils;
import buyresponse.ProtectBuyResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.device.StatusBarUtils;
import tabcard.BuyTabCard;
import tabcard.RemedyDelegate;
import tabcard.ThreeTabDelegate;
import report.ReportHelper;

/**
 * Acts as its own QuickPayListener for payment outcomes and as its own PermissionListener,
 * registered in onCreate, so onPermissionResult can trigger a reload of the offer.
 */
public class BranotroVivoCareBuyActivity extends BranotroPermissionBaseActivity implements QuickPayListener, BranotroPermissionBaseActivity.PermissionListener {

    private static final String TAG = "BranotroVivoCareBuyActivity";
    public static final int ZERO = 0;

    private String statSource;
    private String source;

    private BranotroNestedParentRecyclerView nestedParentRecyclerView;
    private MultiTypeAdapter adapter;

    /**
     * Raw list rebuilt on every successful offer load; it is cleared first, so a reload never
     * stacks duplicate rows.
     */
    private final ArrayList itemList = new ArrayList();
    private SmartLoadView loadView;

    /**
     * Taken from the launch intent and -1 when the extra is missing. Only the value 5 disables the
     * buy button, so a missing extra leaves buying enabled.
     */
    private int branotroState;
    private int productCode;
    /**
     * True only when the maintain limit price parses to a number above zero. For example "12.5"
     * gives true, while "0", a blank value or an unparsable string leaves it false.
     */
    private boolean hasMaintainPrice = false;

    /**
     * The same header and price card instances are reused on every load, so onConfigurationChanged
     * can update them in place without rebuilding the list.
     */
    private BuyCardInfo headerItem = new BuyCardInfo();
    private SpaceRelativeLayout buyButton;
    private TextView payNowText;
    private TextView marketPriceText;
    private VivoCareDto vivoCareDto;

    private BranotroDataHelper branotroUtils;
    private BuyTabCard priceItem = new BuyTabCard();
    private LoadingDialog loadingDialog;

    private ConfirmDialog successDialog;

    private EwRetrofitService protectService;
    /**
     * The pending calls are kept so onDestroy can cancel them if the screen closes while a request
     * is in flight.
     */
    private Call<ProtectBuyResponse> protectCall;
    private EwRetrofitService orderService;
    private Call<BuyOrderResponse> orderCall;

    private SpaceVToolbar titleBar;

    private BranotroVivoCareBuyActivity self;

    private ReportHelper statTracker;
    private String orderNo;
    /**
     * Base time for computing a service end date; zero means it has not been set, and
     * buildServiceInfoList then falls back to the current time.
     */
    private long serviceTime;

    @ReflectionMethod
    private void buyService() {
        // A new loading dialog replaces the field on every submit, and dismissLoadingDialog or
        // reportPayError later hides it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.showLoading(getResources().getString(R.string.space_branotro_warranty_order_receiving));
        // The request body starts from the common parameters plus OAID, then adds the user
        // identity, contact details, device id and phone name.
        HashMap<String, String> params = NetRequestUtils.getParamsWithOaid(self);
        params.put("openId", UserInfoManager.getInstance().getOpenId());
        params.put("vivoToken", UserInfoManager.getInstance().getToken());
        params.put("contactName", UserInfoManager.getInstance().getUserName());
        params.put("telephone", UserInfoManager.getInstance().getPhoneNumber());
        params.put("emmcid", branotroUtils.getEmmcId());
        params.put("phoneName", DeviceUtils.getPhoneName(false, true));
        // The sku fields are omitted entirely when no DTO arrived with the intent, so the order is
        // then sent without them.
        if (vivoCareDto != null) {
            params.put("skuId", String.valueOf(vivoCareDto.getSkuId()));
            params.put("skuCode", vivoCareDto.getSkuCode());
        }
        // An empty or null serial number is sent as "", so devices on this branch always carry an
        // "sn" key.
        if (DeviceUtils.isSnDevice()) {
            String sn = DeviceUtils.getSerialNumber();
            if (TextUtils.isEmpty(sn)) {
                sn = "";
            }
            params.put("sn", sn);
        }
        // Devices on the serial-number branch use a different submit path, Retrofit client and V2
        // call. The other devices use the original ones.
        String domain = "https://api.example//service/insurance/v2/submitOrder";
        if (DeviceUtils.isSnDevice()) {
            domain = "https://api.example//care/maodun/submitOrder";
        }
        // The signature is computed from the endpoint and the parameters as they stand at this
        // point, so it is added only after every other field is in place.
        String sign = Wave.getValueForPostRequest(this, domain, params);
        params.put("sign", sign);
        orderService = (DeviceUtils.isSnDevice() ? RetrofitClients.careRetrofit : RetrofitClients.warrantyRetrofit).create(EwRetrofitService.class);
        if (DeviceUtils.isSnDevice()) {
            orderCall = orderService.requestChildProtectBuyOrderNoV2(params);
        } else {
            orderCall = orderService.requestChildProtectBuyOrderNo(params);
        }
        // The reply goes to VivoCareBuyOrderCallback, which is given this activity and can reach
        // its state through the package-private accessors below.
        orderCall.enqueue(new VivoCareBuyOrderCallback(this));
    }

    /**
     * Reports the buy click with the current product, source and state values first, then submits
     * the order. Both steps read fields of the given activity, so it must already have run
     * onCreate.
     */
    public static void startBuy(BranotroVivoCareBuyActivity activity) {
        activity.statTracker.reportBuyClick(activity.productCode, activity.statSource, activity.branotroState, activity.source, activity.mSkipPackageName);
        activity.buyService();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_branotro_protect_buy_activity);
        self = this;
        statTracker = ReportHelper.getInstance();
        branotroUtils = BranotroDataHelper.getInstance();
        setPermissionListener(this);
        loadView = findViewById(R.id.common_loadview);
        nestedParentRecyclerView = findViewById(R.id.branotro_buy_nested_parent_recyclerview);
        titleBar = findViewById(R.id.simple_title_bar);
        titleBar.setNavigationClickListener(v -> finish());
        buyButton = findViewById(R.id.buy_btn);
        payNowText = findViewById(R.id.go_pay_now);
        marketPriceText = findViewById(R.id.market_price_tv);
        titleBar.setTitleText(self.getResources().getString(R.string.space_branotro_vivocare_service_process_text));
        // The page starts in the loading state. handleBuyResponse switches it to success, and any
        // failed or empty reply switches it to failed.
        StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.space.lib.R.color.white), this);

        if (loadView != null) {
            loadView.setLoadState(LoadState.LOADING);
        }

        buyButton.setOnClickListener(new BranotroViewClickListener(this, 1));
        Intent intent = getIntent();
        if (intent != null) {
            statSource = intent.getStringExtra("statSource");
            source = intent.getStringExtra("source");
            branotroState = intent.getIntExtra("branotroState", -1);
            vivoCareDto = intent.getParcelableExtra("newVivoCareDto");
            // productCode is fixed to 20003 here, the same literal that both requests and the
            // reports below use. It stays 0 if the activity was started without an intent.
            productCode = 20003;

            if (vivoCareDto != null && !TextUtils.isEmpty(vivoCareDto.getMaintainLimitPrice())) {
                try {
                    // BigDecimal is used so values such as "0.00" compare exactly against zero; a
                    // parse error is logged and leaves hasMaintainPrice false.
                    BigDecimal bigDecimal = new BigDecimal(vivoCareDto.getMaintainLimitPrice());
                    hasMaintainPrice = BigDecimal.ZERO.compareTo(bigDecimal) < 0;
                    LogUtils.debug(TAG, "parseParams  maintainPrice() = " + vivoCareDto.getMaintainLimitPrice());
                } catch (Exception e) {
                    LogUtils.error(TAG, "onCreate maintainPrice", e);
                }
            }
        }

        // Must run before setAdapter, because setRecyclerDelegate is what creates the adapter.
        setRecyclerDelegate();
        nestedParentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        nestedParentRecyclerView.setAdapter(adapter);

        // State 5 turns the button into a grey, non-clickable "over time" label and hides the
        // struck-through market price.
        boolean enableBuyState = branotroState != 5;
        buyButton.setClickable(enableBuyState);
        if (!enableBuyState) {
            payNowText.setText(R.string.space_branotro_warranty_service_buy_over_time);
            payNowText.setTextColor(self.getResources().getColor(NightModeUtils.isNightMode(self) ? com.vivo.space.lib.R.color.color_4dffffff : com.vivo.space.lib.R.color.color_c2c5cc));
            buyButton.setBackgroundResource(NightModeUtils.isNightMode(self) ? R.drawable.space_branotro_renew_sure_buy_bg_grey_dark : R.drawable.space_branotro_renew_sure_buy_bg_grey);
            marketPriceText.setVisibility(View.GONE);
        } else {
            buyButton.setBackgroundResource(NightModeUtils.isNightMode(self) ? R.drawable.space_branotro_submit_btn_enable_bg_night : R.drawable.space_branotro_submit_btn_enable_bg);
            // The sale price is shown only when the DTO, its service list and its sale price are
            // all present; otherwise the generic buy text is shown.
            if (vivoCareDto != null && vivoCareDto.getServInsurDtos() != null && vivoCareDto.getSalePrice() != null) {
                payNowText.setText(self.getString(R.string.space_branotro_warranty_service_buy_one_price, BranotroCommonUtil.formatFloat(vivoCareDto.getSalePrice().floatValue())));
                if (vivoCareDto.getMarketPrice() != null && !TextUtils.isEmpty(String.valueOf(vivoCareDto.getMarketPrice()))) {
                    marketPriceText.setVisibility(View.VISIBLE);
                    marketPriceText.setText("\u00A5" + BranotroCommonUtil.formatFloat(vivoCareDto.getMarketPrice().floatValue()));
                    // The market price is drawn struck through next to the sale price, with
                    // anti-aliasing kept on.
                    marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                payNowText.setText(R.string.space_branotro_warranty_service_buy);
            }
        }
        requestProtectBuy();
    }

    /**
     * Registers the two row types that handleBuyResponse puts in the list. BuyTabCard rows are
     * registered with ThreeTabDelegate, RemedyDelegate and a BuyTabCardLinker.
     */
    private void setRecyclerDelegate() {
        LogUtils.debug(TAG, "setRecyclerDelegate");
        adapter = new MultiTypeAdapter();
        adapter.i(BuyCardInfo.class, new BuyCardDelegate());
        com.drakeet.multitype.h_2 tabCardFlow = adapter.g(BuyTabCard.class);
        tabCardFlow.a(new com.drakeet.multitype.d_2[]{new ThreeTabDelegate(), new RemedyDelegate()});
        tabCardFlow.b(new BuyTabCardLinker());
    }

    /**
     * Uses the same device split as buyService, with the serial-number client and V2 call or the
     * original ones. Each call replaces protectService and protectCall, so onDestroy cancels only
     * the latest request.
     */
    public void requestProtectBuy() {
        protectService = (DeviceUtils.isSnDevice() ? RetrofitClients.careRetrofit : RetrofitClients.warrantyRetrofit).create(EwRetrofitService.class);
        HashMap<String, String> params = NetRequestUtils.getParamsWithOaid(this);
        if (DeviceUtils.isSnDevice()) {
            String sn = DeviceUtils.getSerialNumber();
            if (TextUtils.isEmpty(sn)) {
                sn = "";
            }
            params.put("sn", sn);
        }
        params.put("productCode", String.valueOf(20003));
        if (DeviceUtils.isSnDevice()) {
            protectCall = protectService.requestChildProtectBuyV2(params);
        } else {
            protectCall = protectService.requestChildProtectBuy(params);
        }
        protectCall.enqueue(new Callback<ProtectBuyResponse>() {
            @Override
            public void onResponse(@Nullable Call<ProtectBuyResponse> call,
                                   @Nullable Response<ProtectBuyResponse> response) {
                if (response != null && response.body() != null) {
                    ProtectBuyResponse resp = response.body();
                    // 4097 is the same code that onPermissionResult treats as a request to reload
                    // this query. A handled code ends processing here.
                    if (resp.getCode() != null && handleResponseCode(4097, resp.getCode())) {
                        return;
                    }
                    // A reply counts as usable only if it has data with a non-empty title. A
                    // missing body, empty data or blank title all end in the failed state with a
                    // retry option.
                    if (resp.getData() != null && !TextUtils.isEmpty(resp.getData().getTitle())) {
                        handleBuyResponse(resp.getData());
                    } else {
                        showLoadFailed();
                    }
                } else {
                    showLoadFailed();
                }
            }

            @Override
            public void onFailure(@Nullable Call<ProtectBuyResponse> call, @Nullable Throwable t) {
                showLoadFailed();
            }
        });
    }

    /**
     * Marks the page loaded, reports an exposure event, then rebuilds the list as exactly two
     * rows: the header card first and the price card second.
     */
    void handleBuyResponse(ProtectBuyResponse.ProtectBuyData data) {
        if (loadView != null) {
            loadView.setLoadState(LoadState.SUCCESS);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("service_id", String.valueOf(20003));
        hashMap.put("pkgname", mSkipPackageName);
        hashMap.put("statSource", String.valueOf(statSource));
        hashMap.put("type", String.valueOf(branotroState));
        hashMap.put("source", source);
        hashMap.put("is_local", "1");
        VivoDataReportUtils.reportEvent(2, "024|000|55|077", hashMap);
        itemList.clear();
        String title = data.getTitle();

        BuyCardInfo buyCardInfoItem = headerItem;
        buyCardInfoItem.setServiceId(20003);
        buyCardInfoItem.setTitle(title);
        // The ConfigManager instance is fetched here, and the header takes its initial orientation
        // from the current display.
        ConfigManager.getInstance();
        buyCardInfoItem.setOrientation(DisplayUtils.getOrientation());
        BuyTabCard remedyItem = priceItem;
        remedyItem.setProductCode(20003);
        remedyItem.setHasMaintainPrice(hasMaintainPrice);
        remedyItem.setBranotroState(branotroState);
        remedyItem.setCardInfo(data.getCardInfo());
        // The refresh flag is set on every load, so the reused price card is marked for refresh
        // after each reload.
        remedyItem.setRefresh(Boolean.TRUE);
        itemList.add(buyCardInfoItem);
        itemList.add(remedyItem);
        adapter.k(itemList);
        adapter.notifyDataSetChanged();
    }

    void updateLoadState(LoadState state) {
        if (loadView != null) {
            loadView.setLoadState(state);
        }
    }

    void handleOrderResponseCode(String code) {
        // Order errors use 4098, which onPermissionResult ignores, so they never trigger a reload
        // of the offer.
        handleResponseCode(4098, code);
    }

    /**
     * Installs a retry listener each time the page fails, so the failed view offers a way back
     * into loading.
     */
    void showLoadFailed() {
        if (loadView != null) {
            loadView.setLoadState(LoadState.FAILED);
            loadView.setRetryClickListener(new LoadRetryListener(this));
        }
    }

    @Override
    public void onPermissionResult(int what) {
        // Any other code is ignored here. A reload resets the view to loading before requesting
        // again, mirroring onCreate.
        if (what == 4097) {
            if (loadView != null) {
                loadView.setLoadState(LoadState.LOADING);
            }
            requestProtectBuy();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter is null until onCreate has run, so nothing is touched before the list
        // exists.
        if (adapter != null) {
            priceItem.notifyConfigurationChanged();
            headerItem.setOrientation(newConfig.orientation);
            // On foldable devices the adapter is set again, rebinding every row, instead of
            // relying only on the notify call below.
            if (DeviceUtils.isFoldable()) {
                nestedParentRecyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hands payment to PayManager with a callback that runs once the cashier reports back. The
     * loading dialog is hidden before either outcome is handled.
     */
    @Override
    public void payByCashier(ShareParams payError) {
        PayManager cashierPayManager = PayManager.getInstance();
        BranotroVivoCareBuyActivity activity = self;
        PayCallback callback = new PayCallback() {
            @Override
            public void onPayResult(long payCode, String merchantOrderNo, boolean success) {
                LogUtils.info(BranotroVivoCareBuyActivity.TAG, "onPayResult() merchantOrderNo=" + merchantOrderNo + ",succeed="
                        + success + ",stateCode=" + payCode);

                dismissLoadingDialog();

                if (success) {
                    // On success, other screens are told through an EventBus event and a local
                    // broadcast before the success report is sent with the order number that was
                    // stored through setOrderNo.
                    EventBus.getDefault().post(new PayEvent(0));
                    Intent successIntent = new Intent("com.vivo.space.action.BRANOTRO_BUY_GET_SERVICE_SUCCESS");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(successIntent);
                    statTracker.reportBuySuccess(orderNo, productCode, statSource, branotroState, source, mSkipPackageName);

                    ArrayList<ServiceInfoItem> serviceInfoList = new ArrayList<>();
                    if (getVivoCareDto() != null && getVivoCareDto().getServInsurDtos() != null) {
                        // Each service entry with a non-empty siCode adds one row. A non-numeric
                        // siCode or a null period throws, is logged, and only that entry is
                        // dropped.
                        for (ServInsurDtosBean servInsurDtosBean : getVivoCareDto().getServInsurDtos()) {
                            if (servInsurDtosBean == null || TextUtils.isEmpty(servInsurDtosBean.getSiCode())) {
                                continue;
                            }
                            try {
                                serviceInfoList.addAll(buildServiceInfoList(servInsurDtosBean.getServicePeriod().intValue(), servInsurDtosBean.getServicePeriodUnit(),
                                        String.valueOf(servInsurDtosBean.getServiceDueTime()), Integer.parseInt(servInsurDtosBean.getSiCode())));
                            } catch (Exception e) {
                                LogUtils.error(BranotroVivoCareBuyActivity.TAG, "getServiceInfoList Exception ", e);
                            }
                        }
                    }

                    showGetSuccessDialog(serviceInfoList);
                } else {
                    // A failed cashier payment is reported under the key "cashierpayerror" and
                    // shown as a short toast.
                    reportPayError("cashierpayerror");
                    ToastUtils.makeText(BaseApplication.getInstance(), R.string.space_branotro_warranty_protect_buy_error, 0).show();
                }
            }
        };
        cashierPayManager.pay(activity, payError, callback);
    }

    @Override
    public void onQuickPayError(ShareParams payError) {
        // Quick-pay failures get the same toast as cashier failures but are reported under the key
        // "quickpayerror".
        dismissLoadingDialog();

        ToastUtils.makeText(BaseApplication.getInstance(), R.string.space_branotro_warranty_protect_buy_error, 0).show();
        reportPayError("quickpayerror");
    }

    /**
     * Also hides the loading dialog, so callers need not do it first. The event carries a single
     * key named by errorType with value "1".
     */
    public void reportPayError(String errorType) {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(errorType, "1");
        VivoDataReportUtils.reportEvent("00004|077", params);
    }

    @SuppressLint("StringFormatInvalid")
    public void showGetSuccessDialog(ArrayList<ServiceInfoItem> infoList) {
        // With no service rows nothing is shown and the method returns before hiding the loading
        // dialog. The payment callback has already hidden it by then.
        if (infoList.isEmpty()) {
            return;
        }
        BranotroGetSuccessDialogView dialogView = (BranotroGetSuccessDialogView) (LayoutInflater.from(self))
                .inflate(R.layout.space_branotro_get_success_dialog_view, nestedParentRecyclerView, false);
        dialogView.setOnButtonClickListener(new VivoCareBuyDialogListener(this));
        dialogView.setServiceInfoList(infoList);

        successDialog = new ConfirmDialog(self, dialogView);
        successDialog.setOnDismissListener(new VivoCareBuyDialogDismissListener(this));
        // The dialog is newly created just above, so this check passes on each call and the dialog
        // is always shown.
        if (!successDialog.isShowing()) {
            successDialog.show();
        }
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Both pending calls are cancelled, so a reply that arrives after the screen is gone is
        // not processed as normal.
        if (protectCall != null) {
            protectCall.cancel();
        }
        if (orderCall != null) {
            orderCall.cancel();
        }
        dismissLoadingDialog();
        if (successDialog != null && successDialog.isShowing()) {
            // Detached first, so closing the window here does not run the user's dismiss action.
            successDialog.setOnDismissListener(null);
            successDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Package-private accessors let classes in this package, such as the listeners and callback
     * built with this activity, read its state.
     */
    ConfirmDialog getVivoCareSuccessDialog() {
        return successDialog;
    }

    BranotroVivoCareBuyActivity getActivity() {
        return self;
    }

    String getOrderNo() {
        return orderNo;
    }

    ReportHelper getStatTracker() {
        return statTracker;
    }

    int getBranotroState() {
        return branotroState;
    }

    int getProductCode() {
        return productCode;
    }

    String getSource() {
        return source;
    }

    String getStatSource() {
        return statSource;
    }

    VivoCareDto getVivoCareDto() {
        return vivoCareDto;
    }

    /**
     * Stored so the service end date in buildServiceInfoList is computed from this base time
     * instead of the current time.
     */
    void setServiceTime(long serviceTimeMill) {
        this.serviceTime = serviceTimeMill;
    }

    /**
     * Kept for the success report in payByCashier, which sends this order number along with the
     * product and source values.
     */
    void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Safe to call before any order is submitted, because the loading dialog is created only in
     * buyService.
     */
    void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    /**
     * Returns a one-element list holding the service code, the period, its unit and the formatted
     * end date. The end date is computed from serviceTime and the period, unless endDate parses as
     * a number.
     */
    ArrayList<ServiceInfoItem> buildServiceInfoList(int servicePeriod, String servicePeriodUnit, String endDate, int siCode) {
        String dateString;
        if (serviceTime == 0.0f) {
            serviceTime = System.currentTimeMillis();
        }
        long endTime = branotroUtils.calculateEndTime(servicePeriod, serviceTime);
        // a parsable due time from the server replaces the computed end time
        try {
            // A null due time reaches here as the string "null", which fails to parse, so the
            // computed end time is kept.
            endTime = Long.parseLong(endDate);
        } catch (Exception e) {
            LogUtils.error(TAG, "ex=", e);
        }

        dateString = DateFormats.dateFormat.format(endTime);
        ArrayList<ServiceInfoItem> arrayList = new ArrayList<>();
        arrayList.add(new ServiceInfoItem(siCode, -1, String.valueOf(servicePeriod), servicePeriodUnit, dateString));
        return arrayList;
    }

}
