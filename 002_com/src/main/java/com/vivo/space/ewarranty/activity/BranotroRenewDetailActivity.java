/*
 * Screen for the trade-in service card detail. onCreate reads the product and device extras, sets
 * up a two-row list (a header card and a Q&A footer) and shows the IMEI permission dialog. Once
 * permission is granted, loadData2 requests the detail over Retrofit, and showLoadSuccess fills
 * both rows and styles the bottom exchange button from the returned status. onClick reads the
 * mExchangeState and mExchangeUrl stored by showLoadSuccess, so the button only behaves as
 * intended after a successful load. An EventBus Placeholder event sets mNeedReLoad, which onResume
 * turns into one fresh request; onDestroy unregisters from the bus and cancels the pending call.
 */
package com.vivo.space.ewarranty.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drakeet.multitype.MultiTypeAdapter;
import com.vivo.space.branotro.EwarrantExpressBaseActivity;
import com.vivo.space.branotro.customview.BranotroNestedParentRecyclerView;
import com.vivo.space.ewarranty.network.EwRetrofitService;
import com.vivo.space.branotro.ui.delegate.detailcard.NewRenewDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.RenewDetailCardDelegate;
import com.vivo.space.ewarranty.utils.BranotroCommonUtil;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.lib.utils.AppInfoUtils;

import app.data.CareInfoResponse;
import app.telsatia.ProtectDetailCard;
import com.vivo.space.branotro.activity.BranotroCallbackAdapter;
import com.vivo.space.branotro.activity.ExtraActionClickListener;
import app.recycle.Placeholder;
import app.recycle.QaItem;
import app.stats.VivoDataReportUtils;
import app.util7.DateUtils2;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import app.network2.RetrofitClients;
import app.obveto.NetRequestUtils;
import app.router.PageNavigator;
import app.url.UrlUtils;
import app.theme.TrackParametersCreator;
import account2.LoginHelper;
import account2.UserInfoManager;
import net.welrolor.UpgradeTriggerEvent;
import share.poster.RenewWaySelectDialog;
import feature.resolve.ProtectTabController;
import feature.resolve.ProtectTabDataBean;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 以旧换新服务卡详情页（老档+新档）
 */
public class BranotroRenewDetailActivity extends EwarrantExpressBaseActivity implements View.OnClickListener {

    public static final int STATE_NONE = 0;

    private BranotroNestedParentRecyclerView mRecyclerView;

    /**
     * 条目-ProtectDetailCard及以下布局
     */
    private final ArrayList mItems = new ArrayList();

    /**
     * 以旧换新服务卡详情头部条目对象，user card header
     * 具体使用的delegate由serviceId决定。
     */
    private final ProtectDetailCard mHeaderBean = new ProtectDetailCard();

    /**
     * 以旧换新服务卡详情尾部条目对象，user card footer
     */
    private final ProtectTabDataBean mFooterBean = new ProtectTabDataBean();
    /**
     * Maps ProtectDetailCard to one of two header delegates chosen per item and ProtectTabDataBean
     * to a single controller; it is created in onCreate and stays null until then.
     */
    private MultiTypeAdapter mRecyclerviewAdapter;

    // 底部按钮
    private RelativeLayout mBottomButtonLayout;
    /**
     * Lives inside mBottomButtonLayout; showLoadSuccess sets its background, text and clickability
     * from mExchangeState and mIsLocalDevice.
     */
    private TextView mExchangeButton;


    /**
     * Read from the isLocalDevice extra, which defaults to true. When false, the request carries
     * the nonLocal fields and the button is never made clickable.
     */
    private boolean mIsLocalDevice;

    /**
     * 商品唯一码
     */
    private int mServiceId;

    /**
     * 商品名
     */
    private String mProductName;

    /**
     * 商品状态
     */
    private int mBranotroState;

    /**
     * Source extra, copied unchanged into the load-success trace.
     */
    private String mSource;

    /**
     * 统计来源
     */
    private String mStatSource;

    /**
     * 详情接口返回的换新状态
     */
    private int mExchangeState;

    /**
     * 换新跳转地址
     */
    private String mExchangeUrl;

    /**
     * These three values describe a device other than the running one. All three are added to the
     * request; the type also picks the tablet client when mIsLocalDevice is false.
     */
    private String mNonLocalDeviceCode;
    private String mNonLocalModelName;
    private String mNonLocalDeviceType;

    /**
     * 开始时间，预约换新时用于按钮文案
     */
    private String mAppointmentDate;

    /**
     * 接口返回标识（内容：是否提供账号切换，如是则换新相关功能不可用）
     */
    private boolean mAccountChanging = false;

    /**
     * Shows the loading, failed or success state. The failed state installs a retry listener that
     * calls loadData2 again.
     */
    private SmartLoadView mLoadView;

    /**
     * 详情接口loader
     */
    private EwRetrofitService mReTrofitService;

    /**
     * Kept so onDestroy can cancel a request still in flight. onFailure returns early for a
     * cancelled call, so no failure UI is shown after destroy.
     */
    private Call<CareInfoResponse> mDetailCall;

    /**
     * 标记重新关联商品功能中，用户重新提交了请求
     */
    private boolean mNeedReLoad;

    /**
     * Delivered on the main thread by EventBus. It only sets the flag; the request itself is made
     * in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitSuccess(Placeholder event) {
        mNeedReLoad = true;
    }

    /**
     * serviceId为10013时使用新档卡片
     */
    public static Class getDetailCardClass(BranotroRenewDetailActivity activity) {
        // Every other serviceId, including the -1 default when the extra is missing, selects the
        // old-style RenewDetailCardDelegate.
        return activity.mServiceId != 10013
                ? RenewDetailCardDelegate.class : NewRenewDetailCardDelegate.class;
    }

    /**
     * Static entry point so other classes can trigger a new detail request through loadData2.
     */
    static void reloadData(BranotroRenewDetailActivity activity) {
        activity.loadData2();
    }

    /**
     * Static entry point so other classes can switch the load view state.
     */
    static void updateLoadState(BranotroRenewDetailActivity activity, LoadState state) {
        activity.mLoadView.setLoadState(state);
    }

    /**
     * Called only from showLoadSuccess and only when the bottom bar ended up visible, so one
     * exposure is reported per successful load that shows the button.
     */
    private void reportButtonExposure() {
        HashMap<String, String> map = new HashMap<>();
        map.put("product_code", String.valueOf(mServiceId));
        map.put("product_name", TextUtils.isEmpty(mProductName) ? "" : mProductName);
        androidx.constraintlayout.core.widgets.analyzer.a_2.b(mBranotroState, "type", "button", "7", map);
        // 上报子服务id
        map.put("sub_service_id", String.valueOf(mServiceId));
        map.put("sub_type", String.valueOf(mExchangeState));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "024|005|02|077", map);
    }

    /**
     * 判断本应用内是否有可处理该url的页面，有则跳转，没有则发送升级事件
     */
    public static void openAppUrl(String url, BranotroRenewDetailActivity activity) {
        // Resolves the VIEW intent against this app's own package first, and starts an identical
        // intent only when at least one activity matches. Any exception raised while resolving or
        // starting is logged and does not propagate.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.setPackage("com.vivo.space");
            List<ResolveInfo> resolves = activity.getPackageManager()
                    .queryIntentActivities(intent, 65600);
            // A null or empty list means no page in this app handles the URL, and that case is
            // signalled as needing an app upgrade.
            if (resolves != null && !resolves.isEmpty()) {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(url));
                intent2.setPackage("com.vivo.space");
                activity.startActivity(intent2);
            } else {
                EventBus.getDefault().post(new UpgradeTriggerEvent());
            }
        } catch (Exception e) {
            TrackParametersCreator.logException("Exception=", "BranotroRenewDetailActivity", e);
        }
    }

    /**
     * Builds and enqueues the detail request. Permission grant, retry, the onResume reload and
     * reloadData all come through here, and each call overwrites mDetailCall, so only the latest
     * call can be cancelled.
     */
    private void loadData2() {
        LogUtils.debug("BranotroRenewDetailActivity", "loadData()");

        Retrofit retrofit;
        // Tablets use careRetrofit and other devices use warrantyRetrofit. For the local device
        // this follows the running device's form factor; otherwise the nonLocalDeviceType extra
        // must equal "tablet". For example, a phone viewing a non-local device of type "tablet"
        // uses careRetrofit.
        if (mIsLocalDevice) {
            retrofit = SystemInfoUtils.isTabletDevice() ? RetrofitClients.careRetrofit :
                    RetrofitClients.warrantyRetrofit;
        } else {
            retrofit = TextUtils.equals(
                    "tablet", mNonLocalDeviceType) ? RetrofitClients.careRetrofit :
                    RetrofitClients.warrantyRetrofit;
        }
        mReTrofitService = retrofit.create(EwRetrofitService.class);

        HashMap<String, String> reqMap = NetRequestUtils.getParamsWithOaid(this);

        // The serial number is added whenever the running device is a tablet, even when the detail
        // is for another device; an empty serial is sent as an empty string.
        if (SystemInfoUtils.isTabletDevice()) {
            String sn = SystemInfoUtils.getVendorSerialNo();
            reqMap.put("sn", TextUtils.isEmpty(sn) ? "" : sn);
        }
        reqMap.put("appVersion", String.valueOf(AppInfoUtils.getVersionCode()));
        reqMap.put("productCode", String.valueOf(mServiceId));
        reqMap.put("openId", UserInfoManager.getInstance().getOpenId());

        // The three nonLocal values go in exactly as read from the intent and may be null.
        if (!mIsLocalDevice) {
            reqMap.put("nonLocalDeviceCode", mNonLocalDeviceCode);
            reqMap.put("nonLocalDeviceType", mNonLocalDeviceType);
            reqMap.put("nonLocalModelName", mNonLocalModelName);
        }
        mDetailCall = mReTrofitService.requestRenewDetail(reqMap);
        mDetailCall.enqueue(new Callback<CareInfoResponse>() {
            @Override
            public final void onFailure(@NonNull Call<CareInfoResponse> call, Throwable t) {
                // A call cancelled by onDestroy also lands in onFailure; returning here keeps the
                // failed state off a destroyed screen.
                if (call.isCanceled()) {
                    return;
                }
                showLoadFailed(BranotroRenewDetailActivity.this);
            }

            @Override
            public final void onResponse(
                    @NonNull Call<CareInfoResponse> call, Response<CareInfoResponse> response) {
                // A missing response or body counts as a failure.
                if (response == null || response.body() == null) {
                    showLoadFailed(BranotroRenewDetailActivity.this);
                    return;
                }
                final CareInfoResponse careInfoResponse = response.body();
                // A missing data object or a missing newCareInfo list also counts as a failure, so
                // showLoadSuccess can rely on a non-null item list.
                if (careInfoResponse.getData() == null
                        || careInfoResponse.getData().getNewCareInfo() == null) {
                    showLoadFailed(BranotroRenewDetailActivity.this);
                } else {
                    showLoadSuccess(careInfoResponse.getData());
                }
            }
        });
    }

    /**
     * 展示加载成功页面
     */
    private void showLoadSuccess(final CareInfoResponse.CareData data) {
        // The item whose productCode equals mServiceId supplies the dates, status and deduction.
        // If no item matches, the header keeps its earlier values and mExchangeState keeps its
        // previous value, which is 0 on the first load.
        LogUtils.debug("BranotroRenewDetailActivity", "loadDataSuc()");

        mLoadView.setLoadState(LoadState.SUCCESS);
        // 上报数据埋点
        HashMap<String, String> map = new HashMap<>();
        map.put("product_code", String.valueOf(mServiceId));
        map.put("product_name", TextUtils.isEmpty(mProductName) ? "" : mProductName);
        map.put("pkgname", mSkipPackageName);
        map.put("source", mSource);
        map.put("statSource", String.valueOf(mStatSource));
        map.put("type", String.valueOf(mBranotroState));
        map.put("is_local", mIsLocalDevice ? "1" : "0");
        VivoDataReportUtils.reportTraceImmediateEvent(2, "024|000|55|077", map);

        // The list is cleared before the rows are added again, so repeated loads keep exactly two
        // rows. The same header and footer objects are reused and changed in place each time.
        mItems.clear();

        // 通过mServiceId匹配详情接口返回的条目
        Integer productCode = mServiceId;
        mHeaderBean.setCode(productCode);
        mHeaderBean.setProductName(mProductName);
        List<CareInfoResponse.CareData.NewCareItem> careInfoList = data.getNewCareInfo();
        // If several items share the code, the last one wins, because each match overwrites the
        // same fields.
        for (final CareInfoResponse.CareData.NewCareItem careInfo : careInfoList) {
            // 待关联商品code与详情接口返回code匹配项处理
            if (mServiceId == careInfo.getProductCode()) {
                // mAppointmentDate is used both as the header begin time and as the date filled
                // into the status-6 appointment button text.
                mAppointmentDate = DateUtils2.managerDateFormat.format(careInfo.getBeginTime());
                String endDate = DateUtils2.managerDateFormat.format(careInfo.getEndTime());

                mHeaderBean.setBeginTime(mAppointmentDate);
                mHeaderBean.setEndTime(endDate);
                mHeaderBean.setStatus(careInfo.getStatus());

                // The deduction price is optional. When it is absent, the header keeps any
                // effective content left from a previous load.
                if (careInfo.getDeductPrice() != null) {
                    mHeaderBean.setEffectiveContent(
                            String.valueOf(BranotroCommonUtil.formatFloat(careInfo.getDeductPrice().floatValue())));
                }
                mExchangeState = careInfo.getStatus();
            }
        }
        List<QaItem> questionList = data.getQaList();
        mFooterBean.setQaList(questionList);
        mFooterBean.setCode(mServiceId);
        mFooterBean.setProductName(mProductName);
        mFooterBean.setStatus(mBranotroState);
        mFooterBean.resetIsBuy();

        mItems.add(mHeaderBean);
        mItems.add(mFooterBean);

        mRecyclerviewAdapter.setItems(mItems);
        // Stored for onClick: an account change blocks the status-7 exchange with a toast, and the
        // forward URL decides between web and in-app navigation.
        mAccountChanging = data.isAccountChange();
        mExchangeUrl = data.getForwardUrl();
        // 根据不同商品状态进行差异化信息展示
        if (mIsLocalDevice) {
            if (mExchangeState == 0) {
                mBottomButtonLayout.setVisibility(View.VISIBLE);
                mExchangeButton.setClickable(true);
                mExchangeButton.setBackground(
                        getResources().getDrawable(com.vivo.space.ewarranty.R.drawable.space_branotro_renew_sure_buy_bg));
                mExchangeButton.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.white));
                mExchangeButton.setText(getResources()
                        .getString(com.vivo.space.ewarranty.R.string.space_branotro_renew_exchange_button));
            } else if (mExchangeState == 7) {
                mBottomButtonLayout.setVisibility(View.VISIBLE);
                mExchangeButton.setClickable(true);
                mExchangeButton.setBackground(getResources()
                        .getDrawable(com.vivo.space.ewarranty.R.drawable.space_branotro_renew_sure_buy_bg));
                mExchangeButton.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.white));
                mExchangeButton.setText(getResources().getString(
                        com.vivo.space.ewarranty.R.string.space_branotro_renew_exchange_locked_detail));
                // 跳转url为空时的兜底处理
                if (TextUtils.isEmpty(mExchangeUrl)) {
                    mExchangeButton.setBackground(getResources()
                            .getDrawable(com.vivo.space.ewarranty.R.drawable.space_branotro_renew_sure_buy_bg_grey));
                    mExchangeButton.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                    mExchangeButton.setText(getResources()
                            .getString(com.vivo.space.ewarranty.R.string.space_branotro_renew_exchange_locked));
                    mExchangeButton.setClickable(false);
                }
            } else if (mExchangeState == 6) {
                mBottomButtonLayout.setVisibility(View.VISIBLE);
                mExchangeButton.setClickable(false);
                mExchangeButton.setBackground(
                        getResources().getDrawable(com.vivo.space.ewarranty.R.drawable.space_branotro_renew_sure_buy_bg_grey));
                mExchangeButton.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                String buttonText = String.format(getResources().getString(
                        com.vivo.space.ewarranty.R.string.space_branotro_renew_exchange_button_appointment), mAppointmentDate);
                mExchangeButton.setText(buttonText);
            } else {
                mBottomButtonLayout.setVisibility(View.GONE);
                mExchangeButton.setClickable(false);
            }
            // The bar is visible only for statuses 0, 6 and 7, so exposure is reported only for
            // those.
            if (mBottomButtonLayout.getVisibility() == View.VISIBLE) {
                reportButtonExposure();
            }
        } else {
            // 非本机设备按钮不可点击
            mExchangeButton.setClickable(false);
            if (mExchangeState == 0) {
                mBottomButtonLayout.setVisibility(View.VISIBLE);
                mExchangeButton.setBackground(getResources()
                        .getDrawable(com.vivo.space.ewarranty.R.drawable.space_branotro_renew_sure_buy_bg_grey));
                mExchangeButton.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                mExchangeButton.setText(getResources()
                        .getString(com.vivo.space.ewarranty.R.string.space_branotro_renew_exchange_button_nonlocal));
            } else if (mExchangeState == 7) {
                mBottomButtonLayout.setVisibility(View.VISIBLE);
                mExchangeButton.setBackground(getResources()
                        .getDrawable(com.vivo.space.ewarranty.R.drawable.space_branotro_renew_sure_buy_bg_grey));
                mExchangeButton.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                mExchangeButton.setText(getResources().getString(
                        com.vivo.space.ewarranty.R.string.space_branotro_renew_exchange_button_nonlocal));
                // 跳转url为空时的兜底处理
                if (TextUtils.isEmpty(mExchangeUrl)) {
                    mExchangeButton.setBackground(getResources()
                            .getDrawable(com.vivo.space.ewarranty.R.drawable.space_branotro_renew_sure_buy_bg_grey));
                    mExchangeButton.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                    mExchangeButton.setText(getResources()
                            .getString(com.vivo.space.ewarranty.R.string.space_branotro_renew_exchange_locked));
                }
            } else if (mExchangeState == 6) {
                mBottomButtonLayout.setVisibility(View.VISIBLE);
                mExchangeButton.setBackground(
                        getResources().getDrawable(com.vivo.space.ewarranty.R.drawable.space_branotro_renew_sure_buy_bg_grey));
                mExchangeButton.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                String buttonText = String.format(getResources().getString(
                        com.vivo.space.ewarranty.R.string.space_branotro_renew_exchange_button_appointment), mAppointmentDate);
                mExchangeButton.setText(buttonText);
            } else {
                mBottomButtonLayout.setVisibility(View.GONE);
            }
            if (mBottomButtonLayout.getVisibility() == View.VISIBLE) {
                reportButtonExposure();
            }
        }
    }

    /**
     * 展示加载失败页面
     */
    static void showLoadFailed(BranotroRenewDetailActivity activity) {
        // Static so the anonymous Retrofit callback can call it; the retry listener installed here
        // calls loadData2 again.
        activity.mLoadView.setLoadState(LoadState.FAILED);
        activity.mLoadView.setRetryListener(v -> activity.loadData2());
    }

    @Override
    protected final void onImeiPermissionGranted() {
        // Reached once the base class reports the IMEI permission as granted, after the dialog
        // shown at the end of onCreate; this is where the first request starts.
        mLoadView.setLoadState(LoadState.LOADING);
        loadData2();
    }

    @Override
    public void onClick(View view) {
        // The exchange button is the only view that uses this listener.
        if (view.getId() == com.vivo.space.ewarranty.R.id.go_exchange_now) {
            // 校验登录状态
            if (!com.vivo.push.a0_2.a()) {
                LogUtils.debug("BranotroRenewDetailActivity", "go_exchange_now onclick but not login");
                LoginHelper.getInstance().requestLogin(this, this, null);
                return;
            }
            // 根据获取状态控制不同场景的按钮点击事件
            if (mExchangeState == 0) {
                RenewWaySelectDialog dialog = new RenewWaySelectDialog(this, mServiceId);
                dialog.show();
            } else if (mExchangeState == 7) {
                if (mAccountChanging) {
                    Toast.makeText(this, getResources().getText(
                            com.vivo.space.ewarranty.R.string.space_branotro_renew_account_change_toast), Toast.LENGTH_SHORT).show();
                    return;
                }
                // This activity subscribes to Placeholder itself, so posting it sets mNeedReLoad
                // and the detail reloads in onResume when the user comes back.
                EventBus.getDefault().post(new Placeholder());
                // A URL starting with http, which includes https, opens in the in-app web page
                // with the show-title parameter appended; anything else is tried as a link inside
                // this app through openAppUrl.
                if (mExchangeUrl.startsWith("http") || mExchangeUrl.startsWith("https")) {
                    PageNavigator.openWeb(this, UrlUtils.appendShowTitle(mExchangeUrl));
                } else {
                    openAppUrl(mExchangeUrl, this);
                }
            }
            // The click report is sent for every logged-in click on the button, whatever the
            // status.
            HashMap<String, String> map = new HashMap<>();
            map.put("product_code", String.valueOf(mServiceId));
            map.put("product_name", mProductName);
            androidx.constraintlayout.core.widgets.analyzer.a_2.b(mBranotroState, "type", "button", "7", map);
            VivoDataReportUtils.reportTraceImmediateEvent(2, "024|005|01|077", map);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter is null until onCreate sets up the list. After that, the header and footer
        // are told about the change and the list rebinds. On foldable devices the adapter is set
        // again, which makes the RecyclerView drop and recreate its item views.
        if (mRecyclerviewAdapter != null) {
            mFooterBean.markConfigChanged();
            mHeaderBean.setOrientation(newConfig.orientation);
            if (SystemInfoUtils.isFoldableDevice()) {
                mRecyclerView.setAdapter(mRecyclerviewAdapter);
            }
            mRecyclerviewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.vivo.space.ewarranty.R.layout.space_branotro_renew_service_detail_activity);

        // Registered before any request so that a Placeholder posted during this screen's life is
        // received; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        SafeIntent ssIntent = new SafeIntent(getIntent());

        mSource = ssIntent.getStringExtra("source");
        // Missing extras default to -1 for the state and for serviceId, and to true for
        // isLocalDevice.
        mBranotroState = ssIntent.getIntExtra("branotroState", -1);
        mServiceId = ssIntent.getIntExtra("serviceId", -1);
        mProductName = ssIntent.getStringExtra("productName");
        mStatSource = ssIntent.getStringExtra("statSource");
        mIsLocalDevice = ssIntent.getBooleanExtra("isLocalDevice", true);
        mNonLocalDeviceCode = ssIntent.getStringExtra("nonLocalDeviceCode");
        mNonLocalDeviceType = ssIntent.getStringExtra("nonLocalDeviceType");
        mNonLocalModelName = ssIntent.getStringExtra("nonLocalModelName");

        SpaceVToolbar toolbar = findViewById(com.vivo.space.ewarranty.R.id.simple_title_bar);
        toolbar.setBackClickListener(new ExtraActionClickListener(this, 0));

        StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.space.lib.R.color.white), this);

        mRecyclerView = findViewById(com.vivo.space.ewarranty.R.id.accident_detail_nested_parent_recyclerview);
        mBottomButtonLayout = findViewById(com.vivo.space.ewarranty.R.id.bottom_buy_button);
        mExchangeButton = findViewById(com.vivo.space.ewarranty.R.id.go_exchange_now);
        mExchangeButton.setOnClickListener(this);
        mLoadView = findViewById(com.vivo.space.ewarranty.R.id.common_loadview);

        LogUtils.debug("BranotroRenewDetailActivity", "setRecyclerDelegate");
        mRecyclerviewAdapter = new MultiTypeAdapter();
        // Header rows are registered one-to-many: the linker built with this activity decides
        // which of the two delegates renders each header, and the footer class has a single
        // controller.
        com.drakeet.multitype.OneToManyFlow headerFlow = mRecyclerviewAdapter.register(ProtectDetailCard.class);
        com.drakeet.multitype.OneToManyEndpoint headerEnd = headerFlow.to(new com.drakeet.multitype.ItemViewDelegate[]{new NewRenewDetailCardDelegate(),
                new RenewDetailCardDelegate()});
        headerEnd.withJavaClassLinker(new BranotroCallbackAdapter(this));
        mRecyclerviewAdapter.register(ProtectTabDataBean.class, new ProtectTabController(0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mRecyclerviewAdapter);

        replaceSystemWindowInsets((ViewGroup) findViewById(com.vivo.space.ewarranty.R.id.root_layout));
        // The detail request is not started here; it starts in onImeiPermissionGranted.
        showImeiPermissionDialog();
    }

    @Override
    protected final void onDestroy() {
        // Cancelling marks the call as cancelled, so its onFailure returns without touching the
        // load view.
        EventBus.getDefault().unregister(this);
        if (mDetailCall != null) {
            mDetailCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // The flag is cleared right after the reload starts, so later resumes do not fetch again
        // unless another Placeholder arrives.
        if (mNeedReLoad) {
            loadData2();
            mNeedReLoad = false;
        }
    }
}
