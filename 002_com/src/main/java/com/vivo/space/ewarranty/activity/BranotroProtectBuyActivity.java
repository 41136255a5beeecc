/*
 * Builds and runs the purchase page for a protection service or a bundle of services, from loading
 * the page content to showing the result after payment. onCreate reads the service, bundle and
 * state extras from the intent, sets up the two-item list and the buy-button text, then calls
 * loadData. loadData picks a backend by DeviceUtils.isSnDevice and fills the list with one
 * BuyCardInfo and one BuyTabCard. A buy click or a dialog choice calls buyService, which submits a
 * signed order and hands the response to OrderNoCallback. onStartPay passes the order to
 * PayManager, and a successful result turns the selected option, its insurance entries or the
 * bundle's services into PayItems for the success dialog. Location results and EventBus events
 * update the shared buyTabCard, and selectedPayInfo, loadingDialog and activityToFinish carry
 * state from the order step into the payment callbacks.
 */
package com.vivo.space.ewarranty.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drakeet.multitype.MultiTypeAdapter;
import com.vivo.space.lib.utils.ToastUtils;
import com.vivo.ic.space.Wave;
import com.vivo.space.branotro.BranotroPermissionBaseActivity;
import com.vivo.space.branotro.customview.BranotroBuyDialog;
import com.vivo.space.branotro.customview.BranotroGetSuccessDialogView;
import com.vivo.space.branotro.customview.BranotroNestedParentRecyclerView;
import com.vivo.space.branotro.customview.LocationState;
import com.vivo.space.branotro.data.BranotroServiceInfo;
import com.vivo.space.branotro.data.BranotroServicePayInfo;
import com.vivo.space.branotro.data.BranotroServiceSetMealInfo;
import com.vivo.space.branotro.data.uibean.ServInsurDtos;
import com.vivo.space.ewarranty.network.EwRetrofitService;
import com.vivo.space.ewarranty.ui.delegate.buycard.BuyCardAgreementDelegate;
import com.vivo.space.ewarranty.ui.delegate.buycard.BuyCardBannerDelegate;
import com.vivo.space.ewarranty.ui.delegate.buycard.BuyCardCoverageDelegate;
import com.vivo.space.ewarranty.ui.delegate.buycard.BuyCardDeviceDelegate;
import com.vivo.space.ewarranty.ui.delegate.buycard.BuyCardFooterDelegate;
import com.vivo.space.ewarranty.ui.delegate.buycard.BuyCardNoticeDelegate;
import com.vivo.space.ewarranty.ui.delegate.buycard.BuyCardPriceDelegate;
import com.vivo.space.ewarranty.ui.delegate.buycard.BuyCardProcessDelegate;
import com.vivo.space.ewarranty.ui.delegate.buycard.BuyCardQuestionDelegate;
import com.vivo.space.ewarranty.ui.delegate.buycard.BuyCardRightsDelegate;
import com.vivo.space.ewarranty.ui.delegate.buycard.BuyCardServiceDelegate;
import com.vivo.space.ewarranty.ui.delegate.buycard.BuyCardTipsDelegate;
import com.vivo.space.ewarranty.utils.BranotroDataHelper;
import com.vivo.space.ewarranty.utils.NearbyServiceCenterHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.NightModeUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.utils.ScreenUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.math.BigDecimal;
import java.text.Format;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import account2.UserInfoManager;
import bean.BuyOrderResponse;
import app.data.NearestStoreBean;
import bean.PayItem;
import buycard.BuyCardInfo;
import com.vivo.space.ewarranty.event.LocationStateEvent;
import buyevent.PayCompleteEvent;
import buyresponse.ProtectBuyResponse;
import tabcard.BuyTabCard;
import tabcard.RemedyDelegate;
import tabcard.ThreeTabDelegate;
import app.logging.PayManager;
import cashier.PayErrorListener;
import config.ConfigManager;
import device.DeviceUtils;
import device.StatusBarHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import loading.LoadingDialog;
import cashier.PayCallback;
import event.PayEvent;
import com.vivo.space.forum.share.helper.ShareParams;
import app.location2.LocationAuthorityHelper;
import com.vivo.space.core.widget.PopupHelper;
import app.stats.VivoDataReportUtils;
import app.obveto.NetRequestUtils;
import app.network2.RetrofitClients;
import app.branotro.ConfirmDialog;
import textformat.PriceFormatter;
import report.ReportHelper;
import web.WebLauncher;

/**
 * Activity behind the purchase page; the interfaces it implements bring buy-button clicks,
 * nearby-service-center results, quick-pay failures and permission outcomes back into it.
 */
public class BranotroProtectBuyActivity extends BranotroPermissionBaseActivity implements View.OnClickListener, NearbyServiceCenterHelper.LocationListener, PayErrorListener, BranotroPermissionBaseActivity.PermissionListener {
    private static final String TAG = "BranotroProtectBuyActivity";
    public static final int DEFAULT_VALUE = 0;

    // 选择的服务的包装类
    private BranotroServiceInfo serviceInfo;
    // 套餐服务类
    private BranotroServiceSetMealInfo setMealInfo;

    /**
     * Holds the activity itself, assigned first thing in onCreate, and serves as the Context for
     * dialogs, toasts, string lookups and the web launcher; it is null until onCreate runs.
     */
    private BranotroProtectBuyActivity context;

    /**
     * Read from the "ewarrantytype" extra with default 1; 1 selects the single-service branch in
     * setButtonText, onCreate and showBuyDialog, 2 selects the bundle branch in setButtonText, and
     * any other value gets the generic buy text.
     */
    private int branotroType = 0;//服务类型
    /**
     * Read from the "branotroState" extra, and onCreate replaces any value below 1 with 2; 5
     * disables the buy button, 9 and 12 hide the bottom bar, and the value is copied into the tab
     * card and every report call.
     */
    private int branotroState = 0;//服务状态类型

    /**
     * Shows itemList through the adapter; updateLayout reattaches the adapter to it on foldable
     * devices.
     */
    private BranotroNestedParentRecyclerView nestedRecyclerView;

    /**
     * Replaced by a new instance on every buyService call and dismissed by the pay result, both
     * error paths and showSuccessDialog, so only the most recent order's dialog can be closed
     * through this field.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set only in showSuccessDialog; SuccessDialogListener and SuccessDismissListener reach it
     * through getSuccessDialog.
     */
    private ConfirmDialog successDialog;

    // 划线原价
    private TextView marketPriceView;
    private SmartLoadView loadView;
    private ReportHelper tracker;
    /**
     * The serviceInfo id when branotroType is 1 (-1 if no serviceInfo was passed), otherwise
     * 20002; it is sent with the click and buy-success reports.
     */
    private int serviceType;
    // 购买渠道
    private String source;
    // 统计来源
    private String statSource;
    // 订单号
    private String orderNum;
    /**
     * The option passed to the latest buyService call, stored before the order request goes out so
     * that the pay result callback can build PayItems from it; it may be null when buyService was
     * given null.
     */
    private BranotroServicePayInfo selectedPayInfo;

    // 购买完成后需要结束的界面
    private Activity activityToFinish;
    /**
     * Created in initLocationData; it is the target for permission results and for the
     * LocationStateEvent actions that open settings or retry a location update.
     */
    private NearbyServiceCenterHelper locationHelper;

    private BranotroDataHelper dataHelper;
    private PopupHelper popupHelper;

    /**
     * Base time for end dates in createPayItem; it stays 0 until setStartTime or the first
     * createPayItem call, which then takes the current time, so every PayItem built afterwards
     * shares one begin time.
     */
    private long startTime;
    /**
     * Holds the BuyCardInfo at index 0 and the BuyTabCard at index 1 once loadDataSuccess has run;
     * onLocationComplete relies on that layout when it replaces index 1.
     */
    private ArrayList itemList = new ArrayList<>();

    /**
     * Milliseconds from the "after_sale" extra, 0 when absent, formatted with
     * PriceFormatter.DATE_FORMAT into the tab card's after-sale date.
     */
    public long afterSaleTime;

    private TextView payButtonText;
    private SpaceRelativeLayout buyButton;
    private EwRetrofitService requestService;
    private MultiTypeAdapter adapter;
    private Call<ProtectBuyResponse> loadDataCall;
    private EwRetrofitService orderService;
    private Call<BuyOrderResponse> orderCall;
    /**
     * True when the last dialog choice was the bundle; the pay result callback checks it first
     * when deciding where the purchased items come from.
     */
    private boolean setMealBuy = false;
    /**
     * Index into serviceInfo.getPayInfoList() of the last dialog choice; the PayCompleteEvent
     * handler resubmits the option at this index, so it must stay within that list.
     */
    private int selectedIndex = 0;
    //维修价格是否大于0
    private boolean hasPrice = false;
    /**
     * Both cards are created once and reused; loadDataSuccess, onLocationComplete and updateLayout
     * change these same instances, so changes from any of them stay on the items the list already
     * shows.
     */
    private BuyCardInfo protectBuyCard = new BuyCardInfo();
    private BuyTabCard buyTabCard = new BuyTabCard();
    private SpaceVToolbar titleBar;

    /**
     * Dismisses the loading shown by buyService if one was created; the pay callback calls it
     * before checking success so the spinner closes on both outcomes.
     */
    static void dismissLoadingDialog(BranotroProtectBuyActivity activity) {
        LoadingDialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismissLoading();
        }
    }

    /**
     * Finishes the activity handed over by a PayCompleteEvent, if any, whatever the payment
     * outcome.
     */
    static void finishActivityToFinish(BranotroProtectBuyActivity activity) {
        Activity toFinish = activity.activityToFinish;
        if (toFinish != null) {
            toFinish.finish();
        }
    }

    /**
     * Returns null when info or its due time is missing; otherwise it builds the item with info's
     * name, id and due time plus the period and state from the caller, passing the activity id
     * only when it is positive. Example: activity id 5 passes 5, while a null or 0 id passes 0,
     * which createPayItem treats as no activity.
     */
    static PayItem buildPayInfo(BranotroProtectBuyActivity activity, int period, int state, BranotroServiceInfo info) {
        if (info != null && info.getActivityId() != null && info.getActivityId().intValue() > 0 && info.getServiceDueTime() != null) {
            return activity.createPayItem(period, info.getServiceName(), state, info.getServiceId(), info.getServiceDueTime().longValue(), info.getActivityId().intValue());
        }
        if (info != null && info.getServiceDueTime() != null) {
            return activity.createPayItem(period, info.getServiceName(), state, info.getServiceId(), info.getServiceDueTime().longValue(), 0);
        }
        return null;
    }

    /**
     * Passes explicit values straight to createPayItem, for ServInsurDtos entries whose ids arrive
     * as separate fields rather than as a BranotroServiceInfo.
     */
    static PayItem buildPayItemFromParams(BranotroProtectBuyActivity activity, int period, String serviceName, int state, int serviceId, long dueTime, int activityId) {
        return activity.createPayItem(period, serviceName, state, serviceId, dueTime, activityId);
    }

    /**
     * Shows the failed state and installs a new retry listener each time, so every failure path of
     * loadData leaves a working retry button.
     */
    static void showLoadFailed(BranotroProtectBuyActivity activity) {
        activity.loadView.setLoadState(LoadState.FAILED);
        activity.loadView.setRetryClickListener(new LoadRetryListener(activity));
    }

    /**
     * Called only after the response carried non-empty content: it switches the view to success,
     * sends an exposure report, rebuilds itemList from the two shared cards and refreshes the
     * adapter, which onCreate must already have created.
     */
    static void loadDataSuccess(BranotroProtectBuyActivity activity, ProtectBuyResponse.ProtectBuyData data) {
        LogUtils.d(TAG, "loadDataSuc   bean = " + data);
        activity.loadView.setLoadState(LoadState.SUCCESS);
        HashMap<String, String> map = new HashMap<>();
        BranotroServiceInfo info = activity.serviceInfo;
        // 20002 is the fallback id whenever serviceInfo is null, the same fallback loadData sends
        // as productCode and onCreate uses for the title.
        int serviceId = 20002;
        if (info != null) {
            map.put("service_id", String.valueOf(info.getServiceId()));
        } else {
            map.put("service_id", String.valueOf(20002));
        }
        map.put("pkgname", activity.mSkipPackageName);
        map.put("statSource", String.valueOf(activity.statSource));
        map.put("type", String.valueOf(activity.branotroState));
        map.put("source", activity.source);
        map.put("is_local", "1");
        VivoDataReportUtils.reportEvent(2, "024|000|55|077", map);
        ArrayList list = activity.itemList;
        // Clearing first keeps a reload, such as after a permission grant, from adding a second
        // copy of each card.
        list.clear();
        String content = data.getContent();
        if (activity.serviceInfo != null) {
            serviceId = activity.serviceInfo.getServiceId();
        }
        BuyCardInfo card = activity.protectBuyCard;
        card.setServiceId(serviceId);
        card.setHasPrice(activity.hasPrice);
        card.setContent(content);
        ConfigManager.getInstance();
        card.setOrientation(ScreenUtils.getOrientation());
        BuyTabCard tabCard = activity.buyTabCard;
        tabCard.setServiceId(serviceId);
        Format format = PriceFormatter.DATE_FORMAT;
        // The date from the intent is the default; the check below may replace it with the
        // server's after-sale time.
        tabCard.setAfterSaleDate(format.format(Long.valueOf(activity.afterSaleTime)));
        tabCard.setPriceTab(Boolean.TRUE);
        tabCard.setTabData(data.getTabData());
        tabCard.setBranotroState(activity.branotroState);
        tabCard.setHasPrice(activity.hasPrice);
        BranotroServiceInfo current = activity.serviceInfo;
        // The server date wins only for service 10008 on a device where isSnDevice is false, in
        // state 2, with a positive server time; the same service, device and state test makes
        // getDelegateClass pick RemedyDelegate.
        if (current != null && current.getServiceId() == 10008 && !DeviceUtils.isSnDevice() && 2 == activity.branotroState && data.getAfterSaleTime() > 0L) {
            tabCard.setAfterSaleDate(format.format(data.getAfterSaleTime()));
        }
        // The order matters: onLocationComplete writes the tab card back at index 1, so the
        // BuyCardInfo must come first.
        list.add(card);
        list.add(tabCard);
        activity.adapter.setItems(list);
        activity.adapter.notifyDataSetChanged();
    }

    static void updateLoadState(BranotroProtectBuyActivity activity, LoadState state) {
        activity.loadView.setLoadState(state);
    }

    /**
     * Request code 4097 marks the page-content request (4098 marks the order below); 4097 is also
     * the code onPermissionResult reacts to by reloading.
     */
    static boolean checkLoadResponseCode(BranotroProtectBuyActivity activity, String code) {
        return activity.handleResponseCode(4097, code);
    }

    static void checkOrderResponseCode(BranotroProtectBuyActivity activity, String code) {
        activity.handleResponseCode(4098, code);
    }

    /**
     * Plain getters and setters on the activity's private fields, used by the payment callback and
     * by the listener classes that receive the activity as a parameter.
     */
    static ConfirmDialog getSuccessDialog(BranotroProtectBuyActivity activity) {
        return activity.successDialog;
    }

    static Context getContext(BranotroProtectBuyActivity activity) {
        return activity.context;
    }

    static BranotroServiceSetMealInfo getSetMealInfo(BranotroProtectBuyActivity activity) {
        return activity.setMealInfo;
    }

    static boolean isSetMealBuy(BranotroProtectBuyActivity activity) {
        return activity.setMealBuy;
    }

    static String getOrderNum(BranotroProtectBuyActivity activity) {
        return activity.orderNum;
    }

    static BranotroServicePayInfo getSelectedPayInfo(BranotroProtectBuyActivity activity) {
        return activity.selectedPayInfo;
    }

    static ReportHelper getTracker(BranotroProtectBuyActivity activity) {
        return activity.tracker;
    }

    static BranotroServiceInfo getServiceInfo(BranotroProtectBuyActivity activity) {
        return activity.serviceInfo;
    }

    static int getBranotroState(BranotroProtectBuyActivity activity) {
        return activity.branotroState;
    }

    static int getServiceType(BranotroProtectBuyActivity activity) {
        return activity.serviceType;
    }

    static String getSource(BranotroProtectBuyActivity activity) {
        return activity.source;
    }

    static String getStatSource(BranotroProtectBuyActivity activity) {
        return activity.statSource;
    }

    /**
     * Lets a caller fix the begin time used for end dates; with 0 left in place, createPayItem
     * falls back to the current time.
     */
    static void setStartTime(BranotroProtectBuyActivity activity, long time) {
        activity.startTime = time;
    }

    static void setOrderNum(BranotroProtectBuyActivity activity, String orderNum) {
        activity.orderNum = orderNum;
    }

    /**
     * Taskbar changes re-run the layout refresh with the current configuration, the same as a
     * configuration change.
     */
    @Override
    protected final void onGlobalTaskBarChange(boolean taskBarExpanded, boolean taskBarOverlay) {
        updateLayout(getResources().getConfiguration());
    }

    @Override
    protected final void onSystemBarChange(int statuBarHeight, int navBarHeight) {
        updateLayout(getResources().getConfiguration());
    }

    /**
     * Does nothing until setRecyclerDelegate has created the adapter, so system-bar callbacks that
     * arrive earlier in onCreate are ignored. It refreshes the tab card, stores the new
     * orientation on the card list item, and on foldable devices sets the adapter again so every
     * row is rebound for the new screen before the full refresh.
     */
    private void updateLayout(Configuration configuration) {
        if (adapter == null || configuration == null) {
            return;
        }
        buyTabCard.refreshLayout();
        protectBuyCard.setOrientation(configuration.orientation);
        if (DeviceUtils.isFoldable()) {
            nestedRecyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override //点击按钮支付回调
    public final void onStartPay(final ShareParams payError) {
        PayManager.getInstance().pay(this.context, payError, new PayCallback() {
            @Override
            public final void onPayResult(long stateCode, String merchantOrderNo, boolean succeed) {
                LogUtils.i(BranotroProtectBuyActivity.TAG, "onPayResult() merchantOrderNo=" + merchantOrderNo + ",succeed=" + succeed + ",stateCode=" + stateCode);
                BranotroProtectBuyActivity.dismissLoadingDialog(BranotroProtectBuyActivity.this);
                BranotroProtectBuyActivity.finishActivityToFinish(BranotroProtectBuyActivity.this);
                if (succeed) {
                    EventBus.getDefault().post(new PayEvent(0));
                    ArrayList payItems = new ArrayList();
                    Intent intent = new Intent("com.vivo.space.action.BRANOTRO_BUY_GET_SERVICE_SUCCESS");
                    LocalBroadcastManager.getInstance(BranotroProtectBuyActivity.getContext(BranotroProtectBuyActivity.this)).sendBroadcast(intent);
                    // Source one: a bundle purchase, where each service in the bundle becomes one
                    // PayItem with its own period and state.
                    if (BranotroProtectBuyActivity.isSetMealBuy(BranotroProtectBuyActivity.this) && BranotroProtectBuyActivity.getSetMealInfo(BranotroProtectBuyActivity.this) != null) {
                        BranotroProtectBuyActivity.getTracker(BranotroProtectBuyActivity.this).reportBuySuccess(BranotroProtectBuyActivity.getOrderNum(BranotroProtectBuyActivity.this), BranotroProtectBuyActivity.getServiceType(BranotroProtectBuyActivity.this), BranotroProtectBuyActivity.getStatSource(BranotroProtectBuyActivity.this), BranotroProtectBuyActivity.getBranotroState(BranotroProtectBuyActivity.this), BranotroProtectBuyActivity.getSource(BranotroProtectBuyActivity.this), mSkipPackageName);
                        if (BranotroProtectBuyActivity.getSetMealInfo(BranotroProtectBuyActivity.this).getServiceInfoList() != null) {
                            for (BranotroServiceInfo info : BranotroProtectBuyActivity.getSetMealInfo(BranotroProtectBuyActivity.this).getServiceInfoList()) {
                                // Entries missing a period, state or due time are skipped rather
                                // than shown with partial data.
                                if (!(info == null || info.getServicePeriod() == null || info.getServiceState() == null || info.getServiceDueTime() == null)) {
                                    PayItem payItem = BranotroProtectBuyActivity.buildPayInfo(BranotroProtectBuyActivity.this, info.getServicePeriod().intValue(), info.getServiceState().intValue(), info);
                                    if (payItem != null) {
                                        payItems.add(payItem);
                                    }
                                }
                            }
                        }
                    } else if (BranotroProtectBuyActivity.getSelectedPayInfo(BranotroProtectBuyActivity.this) != null && BranotroProtectBuyActivity.getSelectedPayInfo(BranotroProtectBuyActivity.this).getServInsurDtos() != null && BranotroProtectBuyActivity.getSelectedPayInfo(BranotroProtectBuyActivity.this).getServInsurDtos().size() > 0) {
                        BranotroProtectBuyActivity.getTracker(BranotroProtectBuyActivity.this).reportBuySuccess(BranotroProtectBuyActivity.getOrderNum(BranotroProtectBuyActivity.this), BranotroProtectBuyActivity.getServiceType(BranotroProtectBuyActivity.this), BranotroProtectBuyActivity.getStatSource(BranotroProtectBuyActivity.this), BranotroProtectBuyActivity.getBranotroState(BranotroProtectBuyActivity.this), BranotroProtectBuyActivity.getSource(BranotroProtectBuyActivity.this), mSkipPackageName);
                        // Integer.parseInt on the string service id throws on non-numeric text;
                        // the catch ends the loop but keeps the items already added, and the
                        // success dialog is still shown with them.
                        try {
                            for (ServInsurDtos dtos : BranotroProtectBuyActivity.getSelectedPayInfo(BranotroProtectBuyActivity.this).getServInsurDtos()) {
                                if (!(dtos == null || dtos.getServicePeriod() == null || dtos.getServiceState() == null || dtos.getServiceDueTime() == null || TextUtils.isEmpty(dtos.getServiceId()))) {
                                    // A null activity id becomes 0, which makes createPayItem use
                                    // the constructor without an activity id.
                                    if (dtos.getActivityId() == null) {
                                        payItems.add(BranotroProtectBuyActivity.buildPayItemFromParams(BranotroProtectBuyActivity.this, dtos.getServicePeriod().intValue(), dtos.getServiceName(), dtos.getServiceState().intValue(), Integer.parseInt(dtos.getServiceId()), dtos.getServiceDueTime().longValue(), 0));
                                    } else {
                                        payItems.add(BranotroProtectBuyActivity.buildPayItemFromParams(BranotroProtectBuyActivity.this, dtos.getServicePeriod().intValue(), dtos.getServiceName(), dtos.getServiceState().intValue(), Integer.parseInt(dtos.getServiceId()), dtos.getServiceDueTime().longValue(), dtos.getActivityId().intValue()));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.e(BranotroProtectBuyActivity.TAG, "onPayLoadSuccess", e);
                        }
                    } else if (BranotroProtectBuyActivity.getSelectedPayInfo(BranotroProtectBuyActivity.this) != null) {
                        BranotroProtectBuyActivity.getTracker(BranotroProtectBuyActivity.this).reportBuySuccess(BranotroProtectBuyActivity.getOrderNum(BranotroProtectBuyActivity.this), BranotroProtectBuyActivity.getServiceType(BranotroProtectBuyActivity.this), BranotroProtectBuyActivity.getStatSource(BranotroProtectBuyActivity.this), BranotroProtectBuyActivity.getBranotroState(BranotroProtectBuyActivity.this), BranotroProtectBuyActivity.getSource(BranotroProtectBuyActivity.this), mSkipPackageName);
                        // When the option has no period or state, the callback returns without a
                        // success dialog, although the purchase was already reported.
                        if (BranotroProtectBuyActivity.getSelectedPayInfo(BranotroProtectBuyActivity.this).getServicePeriod() == null || BranotroProtectBuyActivity.getSelectedPayInfo(BranotroProtectBuyActivity.this).getState() == null) {
                            return;
                        }
                        PayItem payItem = BranotroProtectBuyActivity.buildPayInfo(BranotroProtectBuyActivity.this, BranotroProtectBuyActivity.getSelectedPayInfo(BranotroProtectBuyActivity.this).getServicePeriod().intValue(), BranotroProtectBuyActivity.getSelectedPayInfo(BranotroProtectBuyActivity.this).getState().intValue(), BranotroProtectBuyActivity.getServiceInfo(BranotroProtectBuyActivity.this));
                        if (payItem != null) {
                            payItems.add(payItem);
                        }
                    }
                    // An empty list shows nothing, because showSuccessDialog ignores empty input.
                    BranotroProtectBuyActivity.this.showSuccessDialog(payItems);
                    return;
                }
                BranotroProtectBuyActivity.this.recordPayError("cashierpayerror");
                ToastUtils.makeText(BranotroProtectBuyActivity.getContext(BranotroProtectBuyActivity.this), com.vivo.space.ewarranty.R.string.space_branotro_warranty_protect_buy_error, 0).show();
            }
        });
    }

    @Override
    public final void onPermissionResult(int requestCode) {
        if (requestCode == 4097) {
            this.loadView.setLoadState(LoadState.LOADING);
            loadData();
        }
    }

    /**
     * Records the dialog choice before ordering, because the pay callback and the PayCompleteEvent
     * handler read selectedIndex and setMealBuy later. A bundle choice orders the bundle's pay
     * info with the meal id as activityId and needs setMealInfo to be non-null; otherwise the
     * option at index is ordered unless its state is 1, the state setButtonText labels as free.
     */
    public final void onPayOptionSelected(int index, boolean payService) {
        selectedIndex = index;
        setMealBuy = payService;
        if (payService) {
            buyService(setMealInfo.getPayInfo(), setMealInfo.getMealId());
            return;
        }
        List<BranotroServicePayInfo> list = serviceInfo.getPayInfoList();
        if (list.get(selectedIndex).getState().intValue() != 1) {
            // For service 10008 on a device where isSnDevice is false, a web page is opened and no
            // order is submitted.
            if (serviceInfo.getServiceId() == 10008 && (!DeviceUtils.isSnDevice())){
                WebLauncher.openUrl(context, "https://pay.example/insurance-mobile/ScreenCheck.html?hide_title=1&h5_spm=116_4_470_1_597_20230105&screen_source=space&productCode=SJSPB002&ids=10244");
                return;
            }
            buyService(list.get(selectedIndex), "");
        }
    }

    /**
     * Closes the buy popup only if it exists and is showing, so calling it twice does no harm.
     */
    public final void dismissBuyDialog() {
        if (this.popupHelper != null && this.popupHelper.isShowing()) {
            this.popupHelper.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == buyButton) {
            tracker.reportBuyClick(serviceType, statSource, branotroState, source, mSkipPackageName);
            if (v.getTag() instanceof BranotroServicePayInfo) {
                buyService((BranotroServicePayInfo) v.getTag(),"");
            } else {
                showBuyDialog();
            }
        }
    }


    /**
     * The serviceType parameter receives the option's state from every caller, not a service id.
     * Begin time is startTime (set to now on first use), except service 10002, which takes the
     * extended start time from dataHelper. State 7 computes the end from the due time and doubles
     * the period text, so 12 becomes "24"; other states compute from the begin time, and for
     * service 10015 a value of 30 or more is divided by 30 with integer division, so 360 becomes
     * 12 and 45 becomes 1. Only a positive activityID gets the constructor with an activity
     * string; other items pass -1.
     */
    private PayItem createPayItem(int serviceBeginMonth, String serviceName, int serviceType, int serviceId, long serviceDueTime, int activityID) {
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
        }
        long beginTime = this.startTime;
        if (serviceId == 10002) {
            beginTime = this.dataHelper.getExtendStartTime();
        }
        String period = String.valueOf(serviceBeginMonth);
        long dueTime = serviceDueTime;
        long endTime;
        if (serviceType == 7) {
            endTime = this.dataHelper.calculateEndTime(serviceBeginMonth, dueTime);
            period = String.valueOf(serviceBeginMonth * 2);
        } else {
            if (serviceId == 10015) {
                if (serviceBeginMonth >= 30) {
                    serviceBeginMonth /= 30;
                }
            }
            endTime = this.dataHelper.calculateEndTime(serviceBeginMonth, beginTime);
        }
        if (activityID > 0) {
            return new PayItem(serviceId, period, serviceName, PriceFormatter.DATE_FORMAT.format(Long.valueOf(endTime)), String.valueOf(activityID));
        }
        return new PayItem(serviceId, -1, period, serviceName, PriceFormatter.DATE_FORMAT.format(Long.valueOf(endTime)));
    }

    /**
     * Inflates a new dialog view on every call. Type 1 shows the single service together with the
     * bundle, any other type shows only the bundle, and in both cases this activity receives the
     * choice; the helper is kept so dismissBuyDialog and onConfigurationChanged can reach it.
     */
    private void showBuyDialog() {
        BranotroBuyDialog dialog = (BranotroBuyDialog) LayoutInflater.from(this.context).inflate(com.vivo.space.ewarranty.R.layout.space_branotro_buy_expand, null);
        if (this.branotroType == 1) {
            dialog.showServiceInfo(this.serviceInfo, this.setMealInfo, this);
        } else {
            dialog.showSetMealInfo(this.setMealInfo, this);
        }
        this.popupHelper = new PopupHelper(this.context, this.context.getWindow(), dialog);
        this.popupHelper.show();
    }

    /**
     * Remedy layout is chosen when the item's state is 9 or 12, or when the activity holds service
     * 10008 on a device where isSnDevice is false in state 2; everything else gets
     * ThreeTabDelegate. Example: item state 2 with service 10001 gives ThreeTabDelegate.
     */
    public static Class getDelegateClass(BranotroProtectBuyActivity activity,BuyTabCard item) {
        if (9 == item.getBranotroState().intValue() ||
                12 == item.getBranotroState().intValue()) {
            LogUtils.d(TAG, "setRecyclerDelegate  APPLY_REMEDY_SERVICE  APPLY_REMEDY_SERVICE_NEW ");
            return RemedyDelegate.class;
        }
        BranotroServiceInfo serviceInfo = activity.serviceInfo;
        if (serviceInfo != null && serviceInfo.getServiceId() == 10008  && (!DeviceUtils.isSnDevice())
                    && 2 == activity.branotroState) {
            LogUtils.d(TAG, "setRecyclerDelegate  APPLY_REMEDY_SERVICE  APPLY_REMEDY_SERVICE_NEW ");
            return RemedyDelegate.class;
        }
        LogUtils.d(TAG, "setRecyclerDelegate  ProtectBuyThreeTabDelegate ");
        return ThreeTabDelegate.class;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        tracker = ReportHelper.getInstance();
        setContentView(com.vivo.space.ewarranty.R.layout.space_branotro_protect_buy_activity);
        View bottomBuy = findViewById(com.vivo.space.ewarranty.R.id.bottom_buy_layout);
        titleBar = (SpaceVToolbar) findViewById(com.vivo.space.ewarranty.R.id.simple_title_bar);
        titleBar.setBackClickListener(v -> finish());
        buyButton = (SpaceRelativeLayout) findViewById(com.vivo.space.ewarranty.R.id.buy_btn);
        payButtonText = (TextView) findViewById(com.vivo.space.ewarranty.R.id.go_pay_now);
        marketPriceView = (TextView) findViewById(com.vivo.space.ewarranty.R.id.market_price_tv);
        buyButton.setOnClickListener(this);
        loadView = (SmartLoadView) findViewById(com.vivo.space.ewarranty.R.id.common_loadview);
        setPermissionListener(this);
        StatusBarHelper.setStatusBarColor(getResources().getColor(com.vivo.space.lib.R.color.white), (Activity) this);
        Intent intent = getIntent();
        if (intent != null) {
            this.serviceInfo = (BranotroServiceInfo) intent.getParcelableExtra("mClickServiceInfo");
            //套餐
            this.setMealInfo = (BranotroServiceSetMealInfo) intent.getParcelableExtra("mBranotroMealInfo");
            this.branotroType = intent.getIntExtra("ewarrantytype", 1);
            this.statSource = intent.getStringExtra("statSource");
            this.source = intent.getStringExtra("source");
            // A missing extra (-1) or any value below 1 becomes 2, so later checks never see 0 or
            // a negative state.
            this.branotroState = intent.getIntExtra("branotroState", -1);
            this.afterSaleTime = intent.getLongExtra("after_sale", 0L);
            if (this.branotroState < 1) {
                this.branotroState = 2;
            }
        }
        LogUtils.d(TAG, "onCreate  mServiceInfo = " + this.serviceInfo);
        // Registration here is paired with unregister in onDestroy; it enables the
        // PayCompleteEvent and LocationStateEvent handlers below.
        EventBus.getDefault().register(this);
        // Runs before the adapter exists, so a location result that arrives this early only
        // updates buyTabCard, and loadDataSuccess later adds that card with the stored state.
        initLocationData();
        if (this.branotroType == 1) {
            BranotroServiceInfo info = this.serviceInfo;
            this.serviceType = info == null ? -1 : info.getServiceId();
        } else {
            this.serviceType = 20002;
        }
        int state = this.branotroState;
        // States 9 and 12 hide the purchase bar, the same states for which getDelegateClass shows
        // the remedy layout.
        if (state == 9 || state == 12) {
            bottomBuy.setVisibility(View.GONE);
        } else {
            bottomBuy.setVisibility(View.VISIBLE);
        }
        BranotroServiceInfo currentInfo = this.serviceInfo;
        if (currentInfo != null) {
            setTitleByServiceId(currentInfo.getServiceId());
        } else {
            setTitleByServiceId(20002);
        }
        LogUtils.d(TAG, "onCreate  mServiceInfo = " + this.serviceInfo);
        //获取厂商价格
        if (this.serviceInfo != null && !TextUtils.isEmpty(this.serviceInfo.getMaintainPrice())) {
            // hasPrice becomes true only for a strictly positive price: "99" gives true, "0.00"
            // gives false, and text that is not a number is logged and leaves false; the value is
            // copied into both cards.
            try {
                BigDecimal bigDecimal = new BigDecimal(this.serviceInfo.getMaintainPrice());
                hasPrice = BigDecimal.ZERO.compareTo(bigDecimal) < 0;
                LogUtils.d(TAG, "onCreate mServiceInfo.getMaintainPrice() = "+this.serviceInfo.getMaintainPrice());
            } catch (Exception e) {
                LogUtils.e(TAG, "onCreate maintainPrice", e);
            }
        }
        dataHelper = BranotroDataHelper.getInstance();
        nestedRecyclerView = findViewById(com.vivo.space.ewarranty.R.id.branotro_buy_nested_parent_recyclerview);
        loadView.setLoadState(LoadState.LOADING);
        setRecyclerDelegate();
        setButtonText();
        loadData();
    }

    /**
     * Creates a new adapter and attaches it. BuyCardInfo items are registered with twelve
     * delegates and BuyTabCard items with ThreeTabDelegate and RemedyDelegate, each registration
     * followed by the object that picks among its delegates.
     */
    private void setRecyclerDelegate() {
        LogUtils.d(TAG, "setRecyclerDelegate");

        adapter = new MultiTypeAdapter();
        com.drakeet.multitype.h_2 cardFlow = adapter.register(BuyCardInfo.class);
        cardFlow.a(new com.drakeet.multitype.d_2[]{
                new BuyCardBannerDelegate(),
                new BuyCardServiceDelegate(),
                new BuyCardPriceDelegate(),
                new BuyCardRightsDelegate(),
                new BuyCardCoverageDelegate(),
                new BuyCardProcessDelegate(),
                new BuyCardTipsDelegate(),
                new BuyCardAgreementDelegate(),
                new BuyCardDeviceDelegate(),
                new BuyCardQuestionDelegate(),
                new BuyCardNoticeDelegate(),
                new BuyCardFooterDelegate()
        });
        cardFlow.b(new com.google.android.exoplayer2.extractor.ts.f0_2());
        com.drakeet.multitype.h_2 tabFlow = adapter.register(BuyTabCard.class);
        tabFlow.a(new com.drakeet.multitype.d_2[]{
                new ThreeTabDelegate(),
                new RemedyDelegate()
        });
        tabFlow.b(new RecyclerItemListener(this));

        nestedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        nestedRecyclerView.setAdapter(adapter);

    }

    /**
     * State 5 disables the button, shows the timed-out text, greys the background for day or night
     * mode and hides the market price. Otherwise the pay options are scanned, and the label
     * depends on branotroType and on the state of the last option examined.
     */
    private void setButtonText() {
        LogUtils.d(TAG, "setButtonText");
        boolean clickable = this.branotroState != 5;
        buyButton.setClickable(clickable);
        if (!clickable) {
            payButtonText.setText(com.vivo.space.ewarranty.R.string.space_branotro_warranty_service_buy_over_time);
            payButtonText.setTextColor(this.context.getResources()
                    .getColor(NightModeUtils.isNightMode(this.context) ? com.vivo.space.lib.R.color.color_4dffffff : com.vivo.space.lib.R.color.color_c2c5cc));
            buyButton.setBackgroundResource(NightModeUtils.isNightMode(this.context)
                    ? com.vivo.space.ewarranty.R.drawable.space_branotro_renew_sure_buy_bg_grey_dark
                    : com.vivo.space.ewarranty.R.drawable.space_branotro_renew_sure_buy_bg_grey);
            marketPriceView.setVisibility(View.GONE);
            return;
        }
        buyButton.setBackgroundResource(NightModeUtils.isNightMode(this.context)
                ? com.vivo.space.ewarranty.R.drawable.space_branotro_submit_btn_enable_bg_night
                : com.vivo.space.ewarranty.R.drawable.space_branotro_submit_btn_enable_bg);
        String upgradePrice = "";
        int size = 0;
        String price = "";
        String marketPrice = "";
        int state = -1;
        BigDecimal minPrice = null;
        BranotroServicePayInfo upgradePayInfo = null;
        if (this.serviceInfo != null && this.serviceInfo.getPayInfoList() != null && !this.serviceInfo.getPayInfoList().isEmpty()) {
            List<BranotroServicePayInfo> list = this.serviceInfo.getPayInfoList();
            size = list.size();
            // 遇到免费或升级项即停止，否则取可购买项中的最低价
            for (BranotroServicePayInfo info : list) {
                state = info.getState();
                if (state == 1) {
                    break;
                }
                if (state == 7) {
                    upgradePayInfo = info;
                    break;
                }
                if (2 != state && 10 != state && 13 != state) {
                    continue;
                }
                // price and marketPrice are taken before parsing, so they always hold the last
                // buyable option's strings; a price that cannot be parsed is logged and has no
                // effect on minPrice.
                try {
                    price = info.getPrice();
                    marketPrice = info.getMarketPrice();
                    BigDecimal decimal = new BigDecimal(price);
                    if (minPrice != null) {
                        decimal = decimal.min(minPrice);
                    }
                    minPrice = decimal;
                } catch (Exception e) {
                    LogUtils.e(TAG, "setBranotroInformation", e);
                }
            }
        }
        if (this.branotroType == 1) {
            if (state == 1) {
                payButtonText.setText(com.vivo.space.ewarranty.R.string.space_branotro_warranty_service_free);
            } else if (state == 7) {
                LogUtils.d(TAG, "setButtonText upgradePayInfo = " + upgradePayInfo);
                if (!TextUtils.isEmpty(upgradePayInfo.getPrice())) {
                    upgradePrice = upgradePayInfo.getPrice();
                }
                if (upgradePayInfo.getServicePeriod().intValue() == 12) {
                    payButtonText.setText(this.context.getString(com.vivo.space.ewarranty.R.string.space_branotro_warranty_service_upgrade_twenty_four, upgradePrice));
                } else {
                    payButtonText.setText(this.context.getString(com.vivo.space.ewarranty.R.string.space_branotro_warranty_service_upgrade, upgradePrice));
                }
                // This tag makes onClick order the upgrade directly instead of opening the option
                // dialog.
                buyButton.setTag(upgradePayInfo);
            } else if (state == 2 || state == 10 || state == 13) {
                // With several options the label shows the lowest price; with exactly one it shows
                // that option's price, and the crossed-out market price appears when one is set.
                if (size > 1) {
                    payButtonText.setText(this.context.getString(com.vivo.space.ewarranty.R.string.space_branotro_warranty_service_buy_prices, minPrice));
                } else if (size == 1) {
                    payButtonText.setText(this.context.getString(com.vivo.space.ewarranty.R.string.space_branotro_warranty_service_buy_one_price, price));
                    if (!TextUtils.isEmpty(marketPrice)) {
                        marketPriceView.setVisibility(View.VISIBLE);
                        marketPriceView.setText("\u00a5" + marketPrice);
                        // 删除线 + 抗锯齿
                        marketPriceView.getPaint().setFlags(17);
                    }
                }
            } else {
                payButtonText.setText(com.vivo.space.ewarranty.R.string.space_branotro_warranty_service_buy);
            }
        } else if (this.branotroType == 2) {
            // The bundle path uses the bundle's single pay info, with the same one-price label and
            // struck market price as a single option.
            if (this.setMealInfo != null && this.setMealInfo.getPayInfo() != null) {
                payButtonText.setText(this.context.getString(com.vivo.space.ewarranty.R.string.space_branotro_warranty_service_buy_one_price, this.setMealInfo.getPayInfo().getPrice()));
                if (!TextUtils.isEmpty(this.setMealInfo.getPayInfo().getMarketPrice())) {
                    marketPriceView.setVisibility(View.VISIBLE);
                    marketPriceView.setText("\u00a5" + this.setMealInfo.getPayInfo().getMarketPrice());
                    // 删除线 + 抗锯齿
                    marketPriceView.getPaint().setFlags(17);
                }
            } else {
                payButtonText.setText(com.vivo.space.ewarranty.R.string.space_branotro_warranty_service_buy);
            }
        } else {
            payButtonText.setText(com.vivo.space.ewarranty.R.string.space_branotro_warranty_service_buy);
        }
    }

    /**
     * 初始化定位相关信息
     *
     */
    private void initLocationData() {
        // Reads the location permission to set the tab card's first state before the search
        // starts; results come back through onLocationComplete, which sets the list and the final
        // state.
        LogUtils.d(TAG, "initLocationData");
        LocationAuthorityHelper permission = LocationAuthorityHelper.getInstance();
        BranotroProtectBuyActivity context = this.context;
        boolean isHasPermission = permission.hasLocationPermission(context);
        this.locationHelper = new NearbyServiceCenterHelper(this);
        LocationState state = NearbyServiceCenterHelper.getLocationState(isHasPermission);
        buyTabCard.setLocationState(state);
        locationHelper.setDetailView(this);
        locationHelper.startLocation();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayout(newConfig);
        if (this.popupHelper != null && this.popupHelper.isShowing()) {
            if (DeviceUtils.isScreenChanged(this.context)) {
                this.popupHelper.dismiss();
                showBuyDialog();
                return;
            }
            this.popupHelper.show();
        }
    }

    /**
     * Several ids share the screen-protection title; an id not listed leaves the toolbar title
     * unchanged. It needs titleBar, so it can only run after onCreate has found it.
     */
    public final void setTitleByServiceId(int serviceId) {
        if (serviceId == 10001
                || serviceId == 10008
                || serviceId == 10016
                || serviceId == 20004
                || serviceId == 20006) {
            titleBar.setTitleText(context.getResources().getString(com.vivo.space.ewarranty.R.string.space_branotro_ctservice_robot_key_screen_protection));
        } else if (serviceId == 10003) {
            titleBar.setTitleText(context.getResources().getString(com.vivo.space.ewarranty.R.string.space_branotro_ctservice_robot_key_back_protection));
        } else if (serviceId == 20002) {
            titleBar.setTitleText(context.getResources().getString(com.vivo.space.ewarranty.R.string.space_branotro_ctservice_robot_key_vivocare_meal));
        } else if (serviceId == 10002) {
            titleBar.setTitleText(context.getResources().getString(com.vivo.space.ewarranty.R.string.space_branotro_ctservice_robot_key_arranty_extension));
        } else if (serviceId == 10004) {
            titleBar.setTitleText(context.getResources().getString(com.vivo.space.ewarranty.R.string.space_branotro_accident));
        } else if (serviceId == 20005) {
            titleBar.setTitleText(context.getResources().getString(com.vivo.space.ewarranty.R.string.space_branotro_vivocare_plus));
        } else if (serviceId == 10015) {
            titleBar.setTitleText(context.getResources().getString(com.vivo.space.ewarranty.R.string.space_branotro_replace));
        } else if (serviceId == 10019) {
            titleBar.setTitleText(context.getResources().getString(com.vivo.space.ewarranty.R.string.space_branotro_single_inner_screen_protection));
        }
    }

    @Override
    protected final void onDestroy() {
        // Unregisters from EventBus so the destroyed activity receives no more pay or location
        // events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a new service object on every call, from the care client when isSnDevice is true and
     * otherwise from the warranty client, and that flag also chooses the endpoint. The serial
     * number, or an empty string, is added only on those devices, and productCode falls back to
     * 20002 without serviceInfo.
     */
    public final void loadData() {
        LogUtils.d(TAG, "loadData");
        this.requestService = (EwRetrofitService) (DeviceUtils.isSnDevice() ? RetrofitClients.careRetrofit : RetrofitClients.warrantyRetrofit).create(EwRetrofitService.class);
        HashMap<String, String> params = NetRequestUtils.getParamsWithOaid(this);
        if (DeviceUtils.isSnDevice()) {
            String sn = DeviceUtils.getSerialNumber();
            params.put("sn", TextUtils.isEmpty(sn) ? "" : sn);
        }
        if (this.serviceInfo != null) {
            params.put("productCode", String.valueOf(this.serviceInfo.getServiceId()));
        } else {
            params.put("productCode", String.valueOf(20002));
        }
        if (DeviceUtils.isSnDevice()) {
            loadDataCall = this.requestService.requestChildProtectBuyV2(params);
        }else {
            loadDataCall = this.requestService.requestChildProtectBuy(params);
        }
        loadDataCall.enqueue(new Callback<ProtectBuyResponse>() {
            @Override
            public final void onFailure(Call<ProtectBuyResponse> call, Throwable t) {
                BranotroProtectBuyActivity.showLoadFailed(BranotroProtectBuyActivity.this);
            }

            @Override
            public final void onResponse(Call<ProtectBuyResponse> call, Response<ProtectBuyResponse> response) {
                // A transport failure, a missing body or missing content all lead to the retryable
                // failed state. A non-null code for which handleResponseCode returns true stops
                // here without a success or failure state.
                if (response == null || response.body() == null) {
                    BranotroProtectBuyActivity.showLoadFailed(BranotroProtectBuyActivity.this);
                    return;
                }
                ProtectBuyResponse body = response.body();
                if (body.getCode() == null || !BranotroProtectBuyActivity.this.handleResponseCode(4097, body.getCode())) {
                    if (body.getData() == null || TextUtils.isEmpty(body.getData().getContent())) {
                        BranotroProtectBuyActivity.showLoadFailed(BranotroProtectBuyActivity.this);
                    } else {
                        BranotroProtectBuyActivity.loadDataSuccess(BranotroProtectBuyActivity.this, body.getData());
                    }
                }
            }
        });
    }

    //提交订单
    @ReflectionMethod
    public void buyService(final BranotroServicePayInfo item, String activityId) {
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.showLoading(getResources().getString(com.vivo.space.ewarranty.R.string.space_branotro_warranty_order_receiving));
        this.selectedPayInfo = item;
        HashMap<String, String> params = NetRequestUtils.getParamsWithOaid(this.context);
        params.put("openId", UserInfoManager.getInstance().getOpenId());
        params.put("vivoToken", UserInfoManager.getInstance().getToken());
        params.put("contactName", UserInfoManager.getInstance().getNickName());
        params.put("telephone", UserInfoManager.getInstance().getPhoneNumber());
        params.put("emmcid", this.dataHelper.getEmmcId());
        params.put("phoneName", DeviceUtils.getPhoneName(false, true));
        if (item != null) {
            params.put("skuId", item.getSkuId());
            params.put("skuCode", item.getSkuCode());
        }
        params.put("activityId", activityId);
        if (DeviceUtils.isSnDevice()) {
            String sn = DeviceUtils.getSerialNumber();
            if (TextUtils.isEmpty(sn)) {
                sn = "";
            }
            params.put("sn", sn);
        }
        LogUtils.d(TAG, "getOrderNum");
        // The sign value is computed from the finished params map, so every other parameter must
        // be put before this call; only the map itself is sent with the request afterwards.
        params.put("sign", Wave.getValueForPostRequest(this, DeviceUtils.isSnDevice() ?
                "https://service.example//care/maodun/submitOrder" :
                "https://service.example//service/insurance/v2/submitOrder", params));
        // The same isSnDevice check picks both the client and the order endpoint, so both must
        // match the URL used for the sign value above.
        this.orderService = (EwRetrofitService) (DeviceUtils.isSnDevice() ? RetrofitClients.careRetrofit : RetrofitClients.warrantyRetrofit).create(EwRetrofitService.class);
        if (DeviceUtils.isSnDevice()) {
            orderCall = this.orderService.requestChildProtectBuyOrderNoV2(params);
        }else {
            orderCall = this.orderService.requestChildProtectBuyOrderNo(params);
        }
        orderCall.enqueue(new OrderNoCallback(this));
    }

    @Override
    public final void onQuickPayError(ShareParams payError) {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismissLoading();
        }
        Activity activity = this.activityToFinish;
        if (activity != null) {
            activity.finish();
        }
        ToastUtils.makeText(this.context, com.vivo.space.ewarranty.R.string.space_branotro_warranty_protect_buy_error, 0).show();
        recordPayError("quickpayerror");
    }

    /**
     * Sends a report whose only key is the given value, mapped to "1"; for example
     * "cashierpayerror" gives {cashierpayerror=1}. It also closes the loading dialog, so callers
     * need not do it first.
     */
    public final void recordPayError(String value) {
        HashMap<String, String> hashMap = new HashMap<>();
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismissLoading();
        }
        hashMap.put(value, "1");
        VivoDataReportUtils.reportEvent("00004|077", hashMap);
    }

    @SuppressLint("StringFormatInvalid")
    public final void showSuccessDialog(ArrayList payItems) {
        if (!payItems.isEmpty()) {
            BranotroGetSuccessDialogView successView = (BranotroGetSuccessDialogView) LayoutInflater.from(this.context).inflate(com.vivo.space.ewarranty.R.layout.space_branotro_get_success_dialog_view, null);
            successView.setOnButtonClickListener(new SuccessDialogListener(this));
            successView.setData(payItems, this.serviceInfo != null ? this.serviceInfo.getServiceId() : 20002);
            this.successDialog = new ConfirmDialog(this.context, successView);
            this.successDialog.setOnDismissListener(new SuccessDismissListener(this));
            if (!this.successDialog.isShowing()) {
                this.successDialog.show();
            }
            LoadingDialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.dismissLoading();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PayCompleteEvent event) {
        if (event != null && event.getActivity() != null) {
            if (serviceInfo != null) {
                if (serviceInfo.getPayInfoList() != null) {
                    this.activityToFinish = event.getActivity();
                    buyService(serviceInfo.getPayInfoList().get(selectedIndex),"");
                }
            }
        }
    }

    @Override
    public final void onLocationComplete(LocationState state, List<NearestStoreBean> list) {
        if (this.adapter == null) {
            return;
        }
        LogUtils.d(TAG, "onLocationComplete");
        buyTabCard.setLocationList(list);
        buyTabCard.setLocationState(state);
        if (this.itemList.size() > 1) {
            this.itemList.set(1, buyTabCard);
            this.adapter.setItems(this.itemList);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationStateEvent event) {
        if (event != null) {
            LocationState state = event.getState();
            switch (state) {
                case STATE_NO_LOCATION:
                    NearbyServiceCenterHelper helper = this.locationHelper;
                    if (helper != null) {
                        helper.openLocationSettings();
                    }
                    break;
                case STATE_NO_NET:
                    if (this.locationHelper != null) {
                        this.locationHelper.requestLocationUpdate();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NearbyServiceCenterHelper helper = this.locationHelper;
        if (helper != null) {
            helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
