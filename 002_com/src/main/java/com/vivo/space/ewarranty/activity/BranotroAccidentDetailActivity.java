/*
 * Shows the accident-protection detail screen. onCreate reads the launch extras, finds the views
 * and calls the inherited startLoad. loadData requests the detail with Retrofit and sends the
 * result to showLoadSuccess or showLoadFailed. On success the screen reports a stats event, fills
 * a two-item list (a normal or large summary card chosen by screen width, then the tab model) into
 * a SmartRecyclerViewBaseAdapter, and starts a LocationController. The three card models are
 * long-lived fields, so updateLocation and onConfigurationChanged change them and refresh the
 * adapter instead of rebuilding the list. EventBus location events and permission results are
 * passed to the controller, which exists only after a successful load.
 */
package com.vivo.space.ewarranty.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.component.share.AppLogger;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseAdapter;
import com.vivo.space.branotro.EwarrantExpressBaseActivity;
import com.vivo.space.branotro.customview.BranotroNestedParentRecyclerView;
import com.vivo.space.branotro.customview.LocationState;
import com.vivo.space.ewarranty.network.EwRetrofitService;
import com.vivo.space.branotro.ui.viewholder.AccidentDetailCardViewHolder;
import com.vivo.space.branotro.ui.viewholder.AccidentDetailCardViewHolder.CardDetailInfo;
import com.vivo.space.branotro.ui.viewholder.AccidentDetailLargeCardViewHolder;
import com.vivo.space.branotro.ui.viewholder.AccidentDetailLargeCardViewHolder.LargeCardDetailInfo;
import com.vivo.space.branotro.ui.viewholder.ProtectDetailTabViewHolder;
import com.vivo.space.branotro.ui.viewholder.ProtectDetailTabViewHolder.ProtectDetailTabModel;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

import app.stats.VivoDataReportUtils;
import network.RetrofitClient;
import device.DeviceUtils;
import location.LocationController;
import apputils.FeatureConfig;
import device.StatusBarHelper;
import titlebar.TitleBarBackClickListener;
import permission.PermissionUtils;
import accidentdata.AccidentDetailResponse;
import accidentdata.AccidentDetailResponse.AccidentDetailData;
import app.data.NearestStoreBean;
import com.vivo.space.network.NetworkUtils;
import event.LocationEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocationController.LocationCallback so the controller built in showLoadSuccess can
 * push a location state and a nearby-store list back through updateLocation.
 */
@Route(path = "/branotro/accident_detail_activity")
public class BranotroAccidentDetailActivity extends EwarrantExpressBaseActivity implements LocationController.LocationCallback {
    private BranotroNestedParentRecyclerView nestedParentRecyclerView;
    private SmartLoadView loadView;
    private LocationController locationController;
    private String source;
    /**
     * Kept so onDestroy can cancel a request still in flight; onFailure then sees isCanceled and
     * leaves the views alone.
     */
    private Call<AccidentDetailResponse> call;
    private EwRetrofitService retrofitService;
    private SmartRecyclerViewBaseAdapter adapter;
    /**
     * Read from the intent with -1 when the extra is missing, and left at 0 when there is no
     * intent at all. It is reported to stats as "type" and set on the tab model as its service
     * status.
     */
    private int branotroState;
    /**
     * May be null when the extra is absent; String.valueOf then reports the text "null" in the
     * stats map.
     */
    private String statSource;
    /**
     * Self-reference used as the Context for resources and the permission check inside the static
     * showLoadSuccess.
     */
    private final BranotroAccidentDetailActivity activity = this;
    /**
     * Backing list handed to the adapter: index 0 holds the summary card and index 1 the tab
     * model. It is cleared and refilled on each successful load.
     */
    private final ArrayList cards = new ArrayList();
    /**
     * The card models are created once and reused, so each reload, location update and
     * configuration change overwrites their fields rather than replacing the objects.
     */
    private CardDetailInfo itemE = new CardDetailInfo();
    private LargeCardDetailInfo itemL = new LargeCardDetailInfo();
    private ProtectDetailTabModel itemT = new ProtectDetailTabModel();
    public static final int DEFAULT_VALUE = 0;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.vivo.space.ewarranty.R.layout.space_branotro_accident_service_detail_activity);
        // Registered before loading so location events reach onMessageEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            this.statSource = intent.getStringExtra("statSource");
            this.source = intent.getStringExtra("source");
            this.branotroState = intent.getIntExtra("branotroState", -1);
        }
        SimpleTitleBar simpleTitleBar = (SimpleTitleBar) findViewById(com.vivo.space.ewarranty.R.id.simple_title_bar);
        simpleTitleBar.setBackClickListener(new TitleBarBackClickListener(this, 0));
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(com.vivo.space.lib.R.color.white));
        this.nestedParentRecyclerView = (BranotroNestedParentRecyclerView) findViewById(com.vivo.space.ewarranty.R.id.accident_detail_nested_parent_recyclerview);
        this.loadView = (SmartLoadView) findViewById(com.vivo.space.ewarranty.R.id.common_loadview);
        // The views must be found first, because the load callbacks write to loadView and
        // nestedParentRecyclerView.
        startLoad();
    }

    /**
     * Builds the common request parameters, adds the serial number and the fixed product code, and
     * enqueues the call asynchronously. A new service object is created on every load, including
     * retries.
     */
    final void loadData() {
        AppLogger.log("BranotroAccidentDetailActivity", "loadData()");
        this.retrofitService = RetrofitClient.retrofit.create(EwRetrofitService.class);
        HashMap<String, String> mpV2CommonParams = NetworkUtils.getCommonParams(this);
        if (FeatureConfig.isSnEnabled()) {
            String str = FeatureConfig.getSn();
            // A missing serial is sent as an empty string so the "sn" key is still present.
            if (TextUtils.isEmpty(str)) {
                str = "";
            }
            mpV2CommonParams.put("sn", str);
        }
        // The same constant 10004 is reused as the stats service_id and as the tab model's service
        // id.
        mpV2CommonParams.put("productCode", String.valueOf(10004));
        // The same feature flag decides both whether "sn" was added and which endpoint is used, so
        // the V2 request always carries "sn".
        if (FeatureConfig.isSnEnabled()) {
            this.call = this.retrofitService.requestChildProtectDetailV2(mpV2CommonParams);
        } else {
            this.call = this.retrofitService.requestChildProtectDetail(mpV2CommonParams);
        }
        this.call.enqueue(new Callback<AccidentDetailResponse>() {
            @Override
            public final void onResponse(Call<AccidentDetailResponse> call, Response<AccidentDetailResponse> response) {
                // A missing response, a missing body and a body without data all end in the failed
                // state.
                if (response == null || response.body() == null) {
                    BranotroAccidentDetailActivity.showLoadFailed(BranotroAccidentDetailActivity.this);
                    return;
                }
                AccidentDetailResponse detailResponse = response.body();
                if (detailResponse.getData() == null) {
                    BranotroAccidentDetailActivity.showLoadFailed(BranotroAccidentDetailActivity.this);
                } else {
                    BranotroAccidentDetailActivity.showLoadSuccess(BranotroAccidentDetailActivity.this, detailResponse.getData());
                }
            }

            @Override
            public final void onFailure(Call<AccidentDetailResponse> call, Throwable throwable) {
                // Within this class, only onDestroy cancels the call, so skipping a canceled call
                // avoids touching the views of a destroyed activity.
                if (call.isCanceled()) {
                    return;
                }
                BranotroAccidentDetailActivity.showLoadFailed(BranotroAccidentDetailActivity.this);
            }
        });
    }

    /**
     * Static helper that takes the activity explicitly. It switches the load view to FAILED and
     * attaches a RetryLoadListener bound to this activity.
     */
    static void showLoadFailed(BranotroAccidentDetailActivity activity) {
        activity.loadView.setState(LoadState.FAILED);
        activity.loadView.setRetryClickListener(new RetryLoadListener(activity));
    }

    /**
     * Runs on each successful response. It rebuilds the adapter and layout manager, refills cards
     * and then starts location lookup.
     */
    static void showLoadSuccess(BranotroAccidentDetailActivity activity, AccidentDetailData accidentDetailItem) {
        AppLogger.log("BranotroAccidentDetailActivity", "loadDataSuc()");
        activity.setLoadState(LoadState.SUCCESS);
        // Stats parameters: source is put as is and may be null, while statSource and
        // branotroState are turned into strings.
        HashMap newBadgePaths = new HashMap();
        newBadgePaths.put("service_id", String.valueOf(10004));
        newBadgePaths.put("pkgname", activity.mSkipPackageName);
        newBadgePaths.put("source", activity.source);
        newBadgePaths.put("statSource", String.valueOf(activity.statSource));
        newBadgePaths.put("type", String.valueOf(activity.branotroState));
        VivoDataReportUtils.reportEvent("024|000|55|077", 2, newBadgePaths);
        // Both card types are registered, so either summary card can appear, including after
        // onConfigurationChanged swaps them.
        ArrayList viewTypes = new ArrayList();
        viewTypes.add(AccidentDetailCardViewHolder.CARD_DETAIL_ITEM_TYPE);
        viewTypes.add(AccidentDetailLargeCardViewHolder.LARGE_CARD_DETAIL_ITEM_TYPE);
        viewTypes.add(ProtectDetailTabViewHolder.PROTECT_DETAIL_TAB_ITEM_TYPE);
        activity.adapter = new SmartRecyclerViewBaseAdapter(viewTypes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        activity.nestedParentRecyclerView.setLayoutManager(linearLayoutManager);
        // Clearing first keeps the list at exactly two items when a retry or a second load runs
        // this again.
        activity.cards.clear();
        // Both card models get the same fields so either can be shown without refetching; only the
        // large card also refreshes its status.
        activity.itemE.setStartDate(accidentDetailItem.getStartDate());
        activity.itemE.setEndDate(accidentDetailItem.getEndDate());
        activity.itemE.setProtectName(accidentDetailItem.getProtectName());
        activity.itemE.setProtectCount(accidentDetailItem.getProtectCount());
        activity.itemE.setStatusCode(accidentDetailItem.getStatusCode());
        activity.itemL.setStartDate(accidentDetailItem.getStartDate());
        activity.itemL.setEndDate(accidentDetailItem.getEndDate());
        activity.itemL.setProtectName(accidentDetailItem.getProtectName());
        activity.itemL.setProtectCount(accidentDetailItem.getProtectCount());
        activity.itemL.setStatusCode(accidentDetailItem.getStatusCode());
        activity.itemL.refreshStatus();
        // The large card is used when the screen is wider than the dp528 dimension in pixels. For
        // example, at 3 px per dp the limit is 1584 px, so a 1080 px wide screen gets itemE and an
        // 1800 px screen gets itemL.
        boolean isLargePage = DeviceUtils.getScreenWidth() > activity.activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528);
        activity.cards.add(isLargePage ? activity.itemL : activity.itemE);
        activity.itemT.setQaList(accidentDetailItem.getQaList());
        activity.itemT.setServiceId(10004);
        activity.itemT.setServiceStatus(activity.branotroState);
        // The tab model's purchase flags are reset on every load before it is added.
        activity.itemT.clearAfterSalePurchase();
        activity.itemT.clearIsBuy();
        activity.cards.add(activity.itemT);
        activity.adapter.replaceItems(activity.cards);
        activity.nestedParentRecyclerView.setAdapter(activity.adapter);
        // Location setup comes after the adapter is set, so updateLocation's adapter check passes
        // once callbacks arrive. A new controller is built on every successful load.
        boolean hasAuthorization = PermissionUtils.getInstance().hasLocationPermission(activity.activity);
        activity.locationController = new LocationController(activity);
        // The tab model gets a state from the permission check before locating starts, so it has
        // something to show before the first updateLocation.
        LocationState state = activity.locationController.getInitialState(hasAuthorization);
        activity.itemT.setLocationState(state);
        activity.locationController.setCallback(activity);
        activity.locationController.startLocate();
    }

    /**
     * Shows the loading state before reissuing the request.
     */
    @Override
    protected final void retryLoad() {
        setLoadState(LoadState.LOADING);
        loadData();
    }

    /**
     * Ignores callbacks that arrive before the first successful load. Otherwise it scans the
     * adapter items, and on the first tab model it updates itemT, writes it back into cards and
     * redraws everything. If no tab model is found, nothing changes.
     */
    @Override
    public final void updateLocation(LocationState state, List<NearestStoreBean> nearbyServiceList) {
        if (this.adapter == null) {
            return;
        }
        List<Object> objectList = this.adapter.getItems();
        int size = objectList.size();
        for (int i = 0; i < size; i++) {
            if (objectList.get(i) instanceof ProtectDetailTabModel) {
                this.itemT.setNearByList(nearbyServiceList);
                this.itemT.setLocationState(state);
                // the tab item is always the second card
                this.cards.set(1, this.itemT);
                this.adapter.replaceItems(this.cards);
                this.adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Does nothing before the first successful load. Otherwise it updates itemT and itemL, then
     * swaps the summary card in place in the adapter's own item list. If the card to be replaced
     * is not there, the list stays as it is.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.adapter == null) {
            return;
        }
        List<Object> objectList = this.adapter.getItems();
        this.itemT.enableHasBuyTag();
        // The large card's status takes the new orientation value.
        this.itemL.setStatus(newConfig.orientation);
        if (objectList != null && !objectList.isEmpty()) {
            // swap the normal and the large card to match the new screen width
            boolean isLargePage = DeviceUtils.getScreenWidth() > getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528);
            if (isLargePage) {
                CardDetailInfo detailInfo = this.itemE;
                int indexOfETmp = -1;
                // The index is taken before removal so the replacement goes into the same slot;
                // for example, [itemE, itemT] becomes [itemL, itemT].
                if (detailInfo != null && objectList.contains(detailInfo)) {
                    indexOfETmp = objectList.indexOf(this.itemE);
                    objectList.remove(this.itemE);
                }
                if (indexOfETmp != -1) {
                    objectList.add(indexOfETmp, this.itemL);
                }
            } else {
                LargeCardDetailInfo detailInfo2 = this.itemL;
                int indexOfLTmp = -1;
                if (detailInfo2 != null && objectList.contains(detailInfo2)) {
                    indexOfLTmp = objectList.indexOf(this.itemL);
                    objectList.remove(this.itemL);
                }
                if (indexOfLTmp != -1) {
                    objectList.add(indexOfLTmp, this.itemE);
                }
            }
        }
        // Refreshes even when the list was empty or unchanged, so the itemT and itemL updates are
        // redrawn.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Cancels any pending request so its failure callback returns early, then unregisters from
     * EventBus.
     */
    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if (this.call != null) {
            this.call.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. No-location and no-network events go to the controller; they
     * are dropped while the controller is still null, and all other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent state) {
        if (state == null) {
            return;
        }
        switch (state.getState()) {
            case STATE_NO_LOCATION:
                if (this.locationController != null) {
                    this.locationController.handleNoLocation();
                    break;
                }
                break;
            case STATE_NO_NET:
                if (this.locationController != null) {
                    this.locationController.handleNoNetwork();
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes permission results to the controller only once it exists, that is, after a successful
     * load.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.locationController != null) {
            this.locationController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    final void setLoadState(LoadState state) {
        this.loadView.setState(state);
    }
}
