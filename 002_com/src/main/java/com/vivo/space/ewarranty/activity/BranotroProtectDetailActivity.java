/*
 * Shows the detail page of one protection service: it works out the service from a deep link or
 * from extras, fetches its terms over Retrofit, and shows two cards in a RecyclerView. The first
 * card is a ProtectDetailCard drawn by one of several delegates, and the second is a
 * ProtectTabDataBean drawn by ProtectTabController. Location work starts in onCreate through
 * NearbyServiceCenterHelper and runs beside the request. Its results, EventBus LocateEvent
 * messages, permission results and a return from system settings all end in onLocationComplete,
 * which rewrites the second card. Both card objects are fields created once and reused, and a
 * failed load shows a retry state that calls back through the static helpers.
 */
package com.vivo.space.ewarranty.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drakeet.multitype.MultiTypeAdapter;
import com.drakeet.multitype.ItemViewDelegate;
import com.drakeet.multitype.OneToManyEndpoint;
import com.drakeet.multitype.OneToManyFlow;
import com.vivo.space.branotro.EwarrantExpressBaseActivity;
import com.vivo.space.ewarranty.R;
import com.vivo.space.branotro.customview.BranotroNestedParentRecyclerView;
import com.vivo.space.branotro.customview.LocationState;
import com.vivo.space.ewarranty.network.EwRetrofitService;
import com.vivo.space.branotro.ui.delegate.detailcard.AccidentDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.BackScreenDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.BatteryDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.BatteryTreasureDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.DelayDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.FoldInnerScreenDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.FoldOutsideScreenDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.HalfFoldInnerScreenDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.HalfFoldOutsideScreenDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.HalfScreenDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.NewAccidentDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.ReplaceDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.ScreenDetailCardDelegate;
import com.vivo.space.branotro.ui.delegate.detailcard.SingleInnerScreenDetailCardDelegate;
import com.vivo.space.ewarranty.utils.NearbyServiceCenterHelper;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import app.data.NearestStoreBean;
import app.locate.LocateEvent;
import app.location2.LocationAuthorityHelper;
import app.obveto.NetRequestUtils;
import app.network2.RetrofitClients;
import com.vivo.space.branotro.activity.ProtectDetailCardTypeResolver;
import com.vivo.space.branotro.activity.ProtectDetailRetryClickListener;
import app.telsatia.ProtectDetailCard;
import app.recycle.QaItem;
import app.recycle.RecycleRuleResponse;
import app.stats.VivoDataReportUtils;
import app.util.AppUtils;
import app.device.DeviceIdProvider;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import feature.resolve.ProtectTabController;
import feature.resolve.ProtectTabDataBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * ARouter registers the page under this path, so other modules can open it by the path string
 * alone.
 */
@Route(path = "/branotro/protect_detail_activity")
public class BranotroProtectDetailActivity extends EwarrantExpressBaseActivity implements NearbyServiceCenterHelper.LocationListener {

    public static final int DEFAULT_TYPE = 0;

    private static final String TAG = "BranotroProtectDetailActivity";

    /**
     * Alias of this, used as the Context and from inside the anonymous listeners.
     */
    private BranotroProtectDetailActivity self;
    private BranotroNestedParentRecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private SmartLoadView loadView;
    private SpaceVToolbar titleBar;

    /**
     * Raw list holding at most the two cards: index 0 is productInfo and index 1 is maintainInfo,
     * the slot onLocationComplete overwrites.
     */
    private final ArrayList items = new ArrayList();

    private String statSource;
    private String source;

    /**
     * Created eagerly so that location state and orientation can be stored on the cards before the
     * network result arrives.
     */
    private ProtectDetailCard productInfo = new ProtectDetailCard();
    private ProtectTabDataBean maintainInfo = new ProtectTabDataBean();

    /**
     * Used both as the request's productCode and as the key for the title text; it stays 0 for an
     * unknown deep link path and becomes -1 when the extra is missing.
     */
    private int serviceId;
    public static final int DEFAULT_SERVICE_ID = -1;
    private String productName;
    /**
     * Read only from extras; it is reported as the stat "type" and copied into maintainInfo's
     * status, not into the detail card.
     */
    private int branotroState;

    private NearbyServiceCenterHelper locationHelper;
    /**
     * Set when the user leaves for system settings from the authority dialog; onResume consumes it
     * once and clears it.
     */
    private boolean needLocationRetry = false;

    /**
     * Defaults to true; when false, the three fields below describe another device and are sent
     * with the request and used to pick the backend.
     */
    private boolean isLocalDevice;
    private String nonLocalDeviceCode;
    private String nonLocalDeviceType;
    private String nonLocalModelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        // Registered here and unregistered in onDestroy, so LocateEvent delivery is limited to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        // Seeds the maintain card with a location state from the current permission and switch
        // before any location result comes in.
        boolean isAllow = LocationAuthorityHelper.getInstance().isLocationOpen2(self);
        locationHelper = new NearbyServiceCenterHelper(this);
        LocationState locationState = NearbyServiceCenterHelper.getLocationState(isAllow);
        maintainInfo.setLocationState(locationState);
        locationHelper.setDetailView(this);
        // Location starts before the intent is read and before the views and adapter exist;
        // onLocationComplete drops any result that arrives while adapter is still null.
        locationHelper.startLocation();
        initIntent();
        // The layout must be set before initView looks up views, and initView must run before
        // loadPageData, which uses loadView.
        setContentView(R.layout.space_branotro_protect_detail_activity);
        initView();
        loadPageData();
    }

    /**
     * Puts the load view into LOADING before the request, so it covers the list until loadDataSuc
     * or loadDataFail replaces the state.
     */
    protected void loadPageData() {
        loadView.setLoadState(LoadState.LOADING);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            // Lets the helper release its location work before the page goes away.
            locationHelper.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads serviceId either from a deep link path or from extras. A deep link sets only
     * serviceId, so productName, statSource, source and branotroState keep their field defaults
     * there.
     */
    private void initIntent() {
        SafeIntent intent = new SafeIntent(getIntent());
        String path = null;
        // In the deep link branch, for example, the path "/delayprotection" sets 10002, which
        // getTitleText turns into the warranty extension title. An unmatched path leaves serviceId
        // at 0, so the request sends productCode "0" and the title stays as the layout has it.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            if (intent.getData() == null) {
                finish();
            } else {
                path = intent.getData().getPath();
                LogUtils.d(TAG, "dealDeepLink  path = " + path);
                switch (path) {
                    case "/ewprotection": {
                        this.serviceId = 10001;
                        break;
                    }
                    case "/batteryprotection": { // 官方换电换新
                        this.serviceId = 10007;
                        break;
                    }
                    case "/delayprotection": {
                        this.serviceId = 10002;
                        break;
                    }
                    case "/backprotection": { // 背屏保护
                        this.serviceId = 10003;
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        } else {
            // If reading an extra throws, the exception is only logged; fields assigned before the
            // failing call keep their new values, and the rest keep their defaults.
            try {
                serviceId = intent.getIntExtra("serviceId", DEFAULT_SERVICE_ID);
                productName = intent.getStringExtra("productName");

                statSource =   intent.getStringExtra("statSource");
                source = intent.getStringExtra("source");
                // A missing branotroState falls back to the same -1 used for a missing serviceId.
                branotroState = intent.getIntExtra("branotroState", DEFAULT_SERVICE_ID);
                LogUtils.d(TAG, "initIntent  mServiceId = " + serviceId + "  mServiceStatus = " + branotroState);
            }catch (Exception e){
                LogUtils.e(TAG, "Intent.getDataExtra", e);
            }
        }
        // These four are read in both branches, so a deep link can also describe a non-local
        // device.
        isLocalDevice = intent.getBooleanExtra("isLocalDevice", true);
        nonLocalDeviceCode = intent.getStringExtra("nonLocalDeviceCode");
        nonLocalDeviceType = intent.getStringExtra("nonLocalDeviceType");
        nonLocalModelName = intent.getStringExtra("nonLocalModelName");
    }

    /**
     * Finds the views, sets the title, and builds the adapter; it must run before any code that
     * touches recyclerView, loadView or adapter.
     */
    private void initView() {
        titleBar = (SpaceVToolbar) findViewById(R.id.simple_title_bar);
        String titleText = getTitleText(serviceId);
        // The title is only replaced when getTitleText knows the serviceId; otherwise the toolbar
        // keeps the text from the layout.
        if (titleText != null) {
            titleBar.setTitleText(titleText);
        }
        titleBar.setBackClickListener(new ActionClickListener(self, 0));
        StatusBarUtils.setImmersionStatusBar2(this, true);
        replaceSystemWindowInsets((ViewGroup) findViewById(R.id.root_layout));
        recyclerView = (BranotroNestedParentRecyclerView) findViewById(R.id.branotro_renew_detail_nested_parent_recycleview);
        loadView = (SmartLoadView) findViewById(R.id.common_loadview);
        setRecyclerDelegate();
    }

    /**
     * Every detail card has the same class, ProtectDetailCard, so a one-to-many registration is
     * used. ProtectDetailCardTypeResolver picks one of the fourteen delegates for each item, and
     * any delegate class it returns must be in this array.
     */
    private void setRecyclerDelegate() {
        LogUtils.d(TAG, "setRecyclerDelegate");
        adapter = new MultiTypeAdapter();
        OneToManyFlow registry = adapter.register(ProtectDetailCard.class);
        OneToManyEndpoint registryEnd = registry.to(new ItemViewDelegate[]{
                new ScreenDetailCardDelegate(),
                new DelayDetailCardDelegate(),
                new BackScreenDetailCardDelegate(),
                new BatteryDetailCardDelegate(),
                new AccidentDetailCardDelegate(),
                new FoldInnerScreenDetailCardDelegate(),
                new FoldOutsideScreenDetailCardDelegate(),
                new NewAccidentDetailCardDelegate(),
                new ReplaceDetailCardDelegate(),
                new HalfScreenDetailCardDelegate(),
                new HalfFoldInnerScreenDetailCardDelegate(),
                new HalfFoldOutsideScreenDetailCardDelegate(),
                new BatteryTreasureDetailCardDelegate(),
                new SingleInnerScreenDetailCardDelegate(),
        });
        registryEnd.withJavaClassLinker(new ProtectDetailCardTypeResolver());
        // The maintain card is a separate class, so it gets a plain one-to-one registration.
        adapter.register(ProtectTabDataBean.class, new ProtectTabController());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // After a trip to system settings, a location request is made again only if the location
        // service is now on and the helper exists. In every other case the no-location state is
        // pushed, so the card does not stay as it was.
        super.onResume();
        if (needLocationRetry) {
            needLocationRetry = false;
            boolean isLocationOpen = LocationAuthorityHelper.isLocationServiceEnabled(this);
            if (isLocationOpen) {
                if (locationHelper != null) {
                    locationHelper.requestLocationUpdate();
                    return;
                }
            }
            onLocationComplete(LocationState.STATE_NO_LOCATION, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper asked for the permissions, so it gets the results to go on with locating.
        if (locationHelper != null) {
            locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Chooses the backend by device kind. For the local device it asks SystemInfoUtils; for
     * another device it compares nonLocalDeviceType with "tablet". So a non-local "tablet" goes to
     * careRetrofit and requestChildProtectDetailV2, and a non-local "phone" goes to
     * warrantyRetrofit and requestChildProtectDetail.
     */
    private void loadData() {
        LogUtils.d(TAG, "loadData");

        boolean isTabletDevice = isLocalDevice ? SystemInfoUtils.isTabletDevice() : TextUtils.equals("tablet", nonLocalDeviceType);
        Retrofit retrofit = isTabletDevice ? RetrofitClients.careRetrofit : RetrofitClients.warrantyRetrofit;
        EwRetrofitService serviceApi = retrofit.create(EwRetrofitService.class);
        HashMap<String, String> paramsMap = NetRequestUtils.getParamsWithOaid(self);
        String imei = DeviceIdProvider.getImei(this);
        // productCode is the serviceId as decimal text, for example "10007" after the
        // "/batteryprotection" deep link.
        paramsMap.put("imei", imei);
        paramsMap.put("productCode", String.valueOf(serviceId));
        // The sn parameter follows the local hardware check, not isTabletDevice, so a non-local
        // device being viewed from a tablet still sends the local serial.
        if (SystemInfoUtils.isTabletDevice()) {
            String sn = SystemInfoUtils.getVendorSerialNo();
            paramsMap.put("sn", TextUtils.isEmpty(sn) ? "" : sn);
        }
        if (!isLocalDevice) {
            paramsMap.put("nonLocalDeviceCode", nonLocalDeviceCode);
            paramsMap.put("nonLocalDeviceType", nonLocalDeviceType);
            paramsMap.put("nonLocalModelName", nonLocalModelName);
        }
        Call<RecycleRuleResponse> call = isTabletDevice ? serviceApi.requestChildProtectDetailV2(paramsMap) : serviceApi.requestChildProtectDetail(paramsMap);
        // The request runs asynchronously; on Android, Retrofit delivers these callbacks on the
        // main thread by default, where touching the views is allowed.
        call.enqueue(new Callback<RecycleRuleResponse>() {
            @Override
            public void onResponse(Call<RecycleRuleResponse> call, Response<RecycleRuleResponse> response) {
                // A missing body, missing data, or empty beginTime or status all count as failure,
                // so loadDataSuc can rely on beginTime and status being present as text.
                if (response.body() == null) {
                    loadDataFail();
                } else {
                    RecycleRuleResponse ruleResponse = response.body();
                    if (ruleResponse.getData() == null ||
                            TextUtils.isEmpty(ruleResponse.getData().getBeginTime()) ||
                            TextUtils.isEmpty(ruleResponse.getData().getStatus())) {
                        loadDataFail();
                    } else {
                        loadDataSuc(ruleResponse.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<RecycleRuleResponse> call, Throwable t) {
                loadDataFail();
            }
        });
    }

    /**
     * Reports the page view first, then fills both cards from the response and hands the list to
     * the adapter.
     */
    private void loadDataSuc(RecycleRuleResponse.RecycleRuleData recycleRuleData) {
        LogUtils.d(TAG, "loadDataSuc");
        loadView.setLoadState(LoadState.SUCCESS);

        HashMap<String, String> map = new HashMap();
        map.put("product_code", String.valueOf(serviceId));
        map.put("product_name", TextUtils.isEmpty(productName) ? "" : productName);
        map.put("pkgname", mSkipPackageName);
        map.put("source", source);
        map.put("statSource", String.valueOf(statSource));
        map.put("type", String.valueOf(branotroState));
        // The stat encodes the device flag as "1" for the local device and "0" otherwise.
        map.put("is_local", isLocalDevice ? "1" : "0");
        VivoDataReportUtils.reportTraceImmediateEvent(2, "024|000|55|077", map);

        String mBeginTimeStr = recycleRuleData.getBeginTime();
        productInfo.setBeginTime(mBeginTimeStr);
        productInfo.setEndTime(recycleRuleData.getEndTime());
        productInfo.setEffectiveContent(recycleRuleData.getEffectiveCount());
        productInfo.setEffectiveTitle(recycleRuleData.getEffectiveContent());
        productInfo.setCode(serviceId);
        productInfo.setProductName(productName);
        // A status that is not a number is logged, and the card keeps whatever status it held
        // before.
        try {
            productInfo.setStatus(Integer.parseInt(recycleRuleData.getStatus()));
        } catch (Exception e) {
            LogUtils.e(TAG, "loadDataSuc Exception ", e);
        }
        // The current orientation goes onto the card for its delegate; onConfigurationChanged
        // updates it later.
        productInfo.setOrientation(AppUtils.getInstance().getOrientation());

        List<QaItem> qaItems = recycleRuleData.getQaList();
        maintainInfo.setQaList(qaItems);
        maintainInfo.setCode(serviceId);
        maintainInfo.setProductName(productName);
        maintainInfo.setStatus(branotroState);
        maintainInfo.resetIsBuy();
        // A price counts only when it is present and greater than zero: 0.00 or null marks the
        // item as not a new product and leaves maintainPrice unset, while 99.50 marks it new and
        // copies the price onto the detail card.
        if (recycleRuleData.getMaintainLimitPrice() != null && BigDecimal.ZERO.compareTo(recycleRuleData.getMaintainLimitPrice()) < 0) {
            maintainInfo.setNewProduct(true);
            productInfo.setMaintainPrice(recycleRuleData.getMaintainLimitPrice());
            LogUtils.d(TAG, "loadDataSuc  mMaintainLimitPrice = " + recycleRuleData.getMaintainLimitPrice());
        } else {
            LogUtils.d(TAG, "loadDataSuc  mMaintainLimitPrice = null ");
            maintainInfo.setNewProduct(false);
        }

        // The cards are appended to the shared list, and after this point onLocationComplete will
        // find both of them.
        items.add(productInfo);
        items.add(maintainInfo);
        LogUtils.d(TAG, "setItems");
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /** The retry button's way in: shows the state, then loads again. */
    public static void setLoadState(BranotroProtectDetailActivity activity, LoadState state) {
        activity.loadView.setLoadState(state);
    }

    /**
     * Runs only the request and leaves the load view alone, unlike loadPageData, which first
     * switches to LOADING.
     */
    public static void reloadData(BranotroProtectDetailActivity activity) {
        activity.loadData();
    }

    /**
     * Shows the failed state and puts a fresh retry listener on it, bound to this activity, after
     * each failure.
     */
    private void loadDataFail() {
        LogUtils.d(TAG, "loadDataFail");
        loadView.setLoadState(LoadState.FAILED);
        // The listener gets the activity so it can reach the static setLoadState and reloadData
        // entry points.
        loadView.setRetryListener(new ProtectDetailRetryClickListener(self));
    }

    /**
     * Several service ids share a title; for example, 10009 and 10017 both resolve to the inner
     * screen protection string, and 10002 and 10012 to the warranty extension one.
     */
    private String getTitleText(int serviceId) {
        LogUtils.d(TAG, "getTitleText  type = " + serviceId);
        switch (serviceId) {
            case 20002:
                return self.getResources().getString(R.string.space_branotro_ctservice_robot_key_vivocare_meal);
            case 10001:
            case 10008:
            case 10011:
            case 10016:
            case 20004:
            case 20006:
                return self.getResources().getString(R.string.space_branotro_ctservice_robot_key_screen_protection);
            case 10002:
            case 10012:
                return self.getResources().getString(R.string.space_branotro_ctservice_robot_key_arranty_extension);
            case 10003: //背屏保护服务
                return self.getResources().getString(R.string.space_branotro_ctservice_robot_key_back_protection);
            case 10004:
                return self.getResources().getString(R.string.space_branotro_accident);
            case 10007: //官换电池
                return self.getResources().getString(R.string.space_branotro_battery_treasure_service_title);
            case 10009:
            case 10017:
                return self.getResources().getString(R.string.space_branotro_ctservice_robot_key_inner_screen_protection);
            case 10010: //外屏保护服务
            case 10018:
                return self.getResources().getString(R.string.space_branotro_ctservice_robot_key_outside_screen_protection);
            case 10014: //电池服务
                return self.getResources().getString(R.string.space_branotro_battery_service_title);
            case 10015: //换新服务
                return self.getResources().getString(R.string.space_branotro_replace);
            case 10019:
                return self.getResources().getString(R.string.space_branotro_single_inner_screen_protection);
            default:
                // other service types leave the title unchanged
                return null;
        }
    }

    /**
     * The nearby list and state are stored on maintainInfo in every case once the adapter exists.
     * The list is only redrawn when both cards are present, so a result that arrives before the
     * data waits on the field and shows when loadDataSuc adds the card. nearestStoreBeans may be
     * null, as in the no-location paths.
     */
    public void onLocationComplete(LocationState locationState, List<NearestStoreBean> nearestStoreBeans) {
        LogUtils.d(TAG, "onLocationComplete  locationState = " + locationState);
        if (adapter == null) {
            LogUtils.d(TAG, "onLocationComplete  mAdapter = null");
            return;
        }
        maintainInfo.setNearByList(nearestStoreBeans);
        maintainInfo.setLocationState(locationState);
        // Slot 1 is replaced with the same object, which keeps the list layout the adapter expects
        // and then forces a full redraw.
        if (items.size() > 1) {
            items.set(1, maintainInfo);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d(TAG, "onConfigurationChanged");
        if (adapter != null) {
            int newOrientation = newConfig.orientation;
            productInfo.setOrientation(newOrientation);
            maintainInfo.markConfigChanged();
            // On foldable devices the same adapter is set again, which makes the list lay out its
            // rows again from scratch instead of only rebinding them.
            if (SystemInfoUtils.isFoldableDevice()) {
                recyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread, so the handlers can touch views and start location calls
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocateEvent event) {
        if (event == null) {
            return;
        }
        LocationState locationState = event.getLocationState();
        switch (locationState) {
            // With no location, the code asks again if the permission and switch already allow it;
            // otherwise it runs the authority check, whose three outcomes are a retry, the
            // no-location state, or a deferred retry in onResume.
            case STATE_NO_LOCATION: {
                boolean isAllow = LocationAuthorityHelper.getInstance().isLocationOpen2(self);
                if (isAllow) {
                    if (locationHelper != null) {
                        locationHelper.requestLocationUpdate();
                    }
                } else {
                    LocationAuthorityHelper.getInstance().checkLocationAuthority(this, new LocationAuthorityHelper.LocationAuthorityListener() {
                        @Override
                        public void onLocationEnabled() {
                            // 定位权限有了，开关打开了
                            if(!LocationAuthorityHelper.isLocationServiceEnabled(self)) {
                                return;
                            }
                            LogUtils.d(TAG, "onMessageEvent onAllowLocation");
                            if (locationHelper != null) {
                                locationHelper.requestLocationUpdate();
                            }
                        }

                        @Override
                        public void onDialogCancelled() {
                            LogUtils.d(TAG, "onMessageEvent onForbidLocation");
                            // Declining the dialog settles the card on the no-location state
                            // instead of leaving it waiting for a result.
                            onLocationComplete(LocationState.STATE_NO_LOCATION, null);
                        }

                        @Override
                        public void onSettingsOpened() {
                            // The outcome is only known after the user comes back from settings,
                            // so onResume checks the flag then.
                            needLocationRetry = true;
                        }
                    });
                }
                break;
            }
            // Without network the location fix is already there, so only the nearby store lookup
            // is repeated.
            case STATE_NO_NET: {
                if (locationHelper != null) {
                    locationHelper.requestNearbyStores();
                }
                break;
            }
            // Other states need no action here.
            default:
        }
    }

}
