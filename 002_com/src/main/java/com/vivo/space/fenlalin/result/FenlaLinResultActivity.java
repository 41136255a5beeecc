/*
 * Shows the result screen for one check. It reads a ResultActivityData from the launch intent,
 * builds an ordered list of item beans from that data's flags and non-null parts, and hands the
 * list to a RecyclerView adapter whose view-holder factories render each bean kind. Insurance,
 * hot-question and service-centre queries run on the IO scheduler with observers that are given
 * the shared FenlaLinResultViewModel. The static update methods below each find the bean of their
 * kind in the adapter's list, fill it from a response and notify the adapter. Location requests
 * are driven from initData, onResume and the EventBus ServiceCenterLocateEvent handler. onCreate
 * must wire every view, observer and the adapter before initData runs, because initData fills the
 * adapter and starts the requests.
 */
package com.vivo.space.fenlalin.result;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.fenlalin.bean.EmptyResultBean;
import app.fenlalin.bean.FeedbackBean;
import app.fenlalin.bean.HotQuestionBean;
import app.fenlalin.bean.ServiceCenterBean;
import app.fenlalin.event.ServiceCenterLocateEvent;
import app.location2.LocationAuthorityHelper;
import app.location2.LocationInfoHelper;
import mainthread.MainScheduler;
import app.obveto.CommonNetParams;
import app.obveto.NetConnectUtil;
import app.stats.VivoDataReportUtils;
import config.HotQuestionResponse;
import config.ScenePageResponse;
import config.ServiceListResponse;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import fenlalin.FenlaLinReportHelper;
import cyravex.ToolbarAlphaManager;
import net.welrolor.StringPair;
import ioscheduler.IoScheduler;

import com.vivo.space.component.vlocation.model.VLocation;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.branotro.activity.ActionClickListener2;
import com.vivo.space.fenlalin.network.FenlaLinService;
import com.vivo.space.fenlalin.network.NetworkRetrofitHolder;
import com.vivo.space.fenlalin.result.viewholder.CheckItemDetailViewHolder;
import com.vivo.space.fenlalin.result.viewholder.CheckResultRecyclerView;
import com.vivo.space.fenlalin.result.viewholder.ElectricQuantityViewHolder;
import com.vivo.space.fenlalin.result.viewholder.FeedbackViewHolder;
import com.vivo.space.fenlalin.result.viewholder.HotQuestionViewHolder;
import com.vivo.space.fenlalin.result.viewholder.InsuranceServiceViewHolder;
import com.vivo.space.fenlalin.result.viewholder.LagCrashViewHolder;
import com.vivo.space.fenlalin.result.viewholder.PowerRankingViewHolder;
import com.vivo.space.fenlalin.result.viewholder.RenewPhoneViewHolder;
import com.vivo.space.fenlalin.result.viewholder.RepairServiceViewHolder;
import com.vivo.space.fenlalin.result.viewholder.ResultHeaderView;
import com.vivo.space.fenlalin.result.viewholder.ServiceCenterViewHolder;
import com.vivo.space.fenlalin.result.viewholder.SuggestViewHolder;
import com.vivo.space.fenlalin.result.viewholder.data.InsuranceServiceBean;
import com.vivo.space.fenlalin.result.viewholder.data.LocationState;
import com.vivo.space.fenlalin.result.viewholder.data.SuggestBean;
import com.vivo.space.fenlalin.utils.KeyboardUtil;
import com.vivo.space.alsavex.HardwareBaseActivity;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ReboundScrollLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LocationInfoHelper.LocationListener, and LocationInfoHelper is built with this
 * activity, so location fixes and failures come back through onLocationResult.
 */
public class FenlaLinResultActivity extends HardwareBaseActivity implements LocationInfoHelper.LocationListener {
    private CheckResultRecyclerView resultRecyclerView;
    private SmartRecyclerViewBaseAdapter resultAdapter;
    /**
     * Beans in display order; only initData fills it, and the order of its add calls is the order
     * of the rows on screen.
     */
    private ArrayList dataList = new ArrayList<>();
    private SpaceVToolbar titleBar;
    private View statusBarHolder;
    private ResultActivityData mIntentData;
    private ResultHeaderView headerView;
    /**
     * Set when a service-centre row is added; only then does initData start the first location
     * request.
     */
    private boolean hasServiceCenter = false;
    /**
     * Written through setCurrentTitle and copied into the FeedbackBean's input content whenever
     * updateFeedbackItem runs.
     */
    private String currentTitle;
    /**
     * The four report values are sent on every onResume; all of them stay null if the intent
     * carried no ResultActivityData.
     */
    private String mReportFirstLevel;
    private String mReportSecLevel;
    private String mReportResult;
    private String mReportFailNum;
    private LocationInfoHelper locationPresenter;
    /**
     * Self reference returned by activityOf and passed to location helpers that need an activity.
     */
    private FenlaLinResultActivity activity;
    private Resources resources;
    /**
     * True when an electric-quantity row precedes the item-detail row, which then gets a smaller
     * top margin.
     */
    private boolean hasElectricQuantity = false;
    private ReboundScrollLayout reboundScrollLayout;
    /**
     * Set when the user leaves for the system location settings; onResume clears it and retries
     * the location request once.
     */
    private boolean pendingLocationRequest = false;

    private FenlaLinResultViewModel viewModel;

    @Override
    protected final boolean isUseImmersionStatusBar() {
        return false;
    }

    /**
     * Views, observers, the EventBus registration and the adapter are all set up before initData,
     * which uses titleBar, reboundScrollLayout, resultRecyclerView and resultAdapter.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        resources = getResources();
        StatusBarUtils.setImmersionStatusBar2(activity, true);
        setContentView(R.layout.space_hardware_fault_result_activity);
        locationPresenter = new LocationInfoHelper(this, activity);
        locationPresenter.markPermissionRequested();
        // Needed for onMessageEvent to receive ServiceCenterLocateEvent; it is balanced by the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Scoped to this activity, so the same view model and its LiveData values outlive
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(FenlaLinResultViewModel.class);
        LocationStateObserver locationStateObserver = new LocationStateObserver(this);
        InsuranceResponseObserver insuranceResponseObserver = new InsuranceResponseObserver(this);
        HotQuestionResponseObserver hotQuestionResponseObserver = new HotQuestionResponseObserver(this);
        ServerResponseObserver serverResponseObserver = new ServerResponseObserver(this);
        FeedbackResultObserver feedbackResultObserver = new FeedbackResultObserver(this);
        // Each observer is tied to this activity's lifecycle, so it is only called while the
        // activity is started and is removed when the activity is destroyed.
        viewModel.getLocationLiveData().observe(this, locationStateObserver);
        viewModel.getInsuranceLiveData().observe(this, insuranceResponseObserver);
        viewModel.getHotQuestionLiveData().observe(this, hotQuestionResponseObserver);
        viewModel.getRepairLiveData().observe(this, serverResponseObserver);
        viewModel.getTroubleLiveData().observe(this, feedbackResultObserver);

        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.fault_root);
        replaceSystemWindowInsets(rootView);
        statusBarHolder = findViewById(R.id.check_result_status_bar_holder);
        titleBar = (SpaceVToolbar) findViewById(R.id.check_result_title_bar);
        titleBar.setNavigationClickListener(new ActionClickListener2(this, 1));
        reboundScrollLayout = findViewById(R.id.check_rebound_scroll);
        resultRecyclerView = (CheckResultRecyclerView) findViewById(R.id.check_result_recycler_view);
        // One factory per row kind that initData can add; the adapter is built from this list, so
        // a new bean type needs a factory here.
        ArrayList itemFactoryList = new ArrayList();
        itemFactoryList.add(new SuggestViewHolder.SuggestViewHolderFactory());
        itemFactoryList.add(new ElectricQuantityViewHolder.ElectricQuantityViewHolderFactory());
        itemFactoryList.add(new PowerRankingViewHolder.Factory());
        itemFactoryList.add(new LagCrashViewHolder.Factory());
        itemFactoryList.add(new CheckItemDetailViewHolder.CheckItemDetailViewHolderFactory());
        itemFactoryList.add(new ServiceCenterViewHolder.ServiceCenterViewHolderFactory());
        itemFactoryList.add(new RepairServiceViewHolder.RepairServiceCreator());
        itemFactoryList.add(new InsuranceServiceViewHolder.Factory());
        itemFactoryList.add(new HotQuestionViewHolder.HotQuestionViewHolderFactory());
        itemFactoryList.add(new RenewPhoneViewHolder.Factory());
        itemFactoryList.add(new FeedbackViewHolder.FeedbackViewHolderFactory());
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Blank 30dp footer that keeps space below the last row.
        LinearLayout mFooterView = new LinearLayout(activity);
        mFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp30)));
        resultRecyclerView.addFooterView(mFooterView);
        resultAdapter = new SmartRecyclerViewBaseAdapter(itemFactoryList);
        resultAdapter.addListener(new FeedbackActionHandler(this));
        resultRecyclerView.setAdapter(resultAdapter);
        resultRecyclerView.setOnScrollChangeListener(new ScrollChangeListener(this));
        // Sizes the holder view to the real status bar height so the title bar sits directly under
        // the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusBarHolder.getLayoutParams();
        params.height = AppInfoUtils.getStatusBarHeight(this);
        statusBarHolder.setLayoutParams(params);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();

        // With a null intent or no extra, mIntentData stays null and the method returns before
        // anything is added, which leaves the list empty and the report values null.
        if (intent != null) {
            mIntentData = (ResultActivityData) intent.getSerializableExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA");
        }

        LogUtils.debug("FenlaLinResultActivity", "initData() mIntentData=" + mIntentData);

        if (mIntentData == null) {
            return;
        }

        // The int fields are stored as strings because onResume puts them into a String map for
        // reporting.
        mReportFirstLevel = String.valueOf(mIntentData.getFirstLevel());
        mReportSecLevel = String.valueOf(mIntentData.getTroubleItemId());
        mReportFailNum = String.valueOf(mIntentData.getFailNum());
        LogUtils.debug("FenlaLinResultActivity", "mReportFirstLevel =" + mReportFirstLevel
                + "mReportSecLevel =" + mReportSecLevel + "mReportFailNum =" + mReportFailNum);
        FenlaLinReportHelper.setFirstLevel(mReportFirstLevel);
        FenlaLinReportHelper.setSecLevel(mReportSecLevel);

        titleBar.setTitleText(mIntentData.getTroubleItemName());

        // With header data, a header view scrolls with the list and ToolbarAlphaManager links
        // scrolling to the status-bar holder and the title bar; this is the only place
        // scrollHelper is created.
        if (mIntentData.getHeaderData() != null) {
            reboundScrollLayout.setOrientation(1);
            int statusCode = mIntentData.getHeaderData().getStatusCode();
            mReportResult = String.valueOf(statusCode);
            // Inflated with no parent because the recycler view attaches it as a header itself.
            headerView = (ResultHeaderView) LayoutInflater.from(activity).inflate(R.layout.space_hardware_fault_result_header, null);
            headerView.bind(this, mIntentData.getHeaderData());
            resultRecyclerView.addHeaderView(headerView);
            scrollHelper = new ToolbarAlphaManager(resultRecyclerView, statusBarHolder, titleBar);
            resultRecyclerView.addOnScrollListener(new RecyclerScrollListener(this));
            // Only this branch passes the result to FenlaLinReportHelper. The else branch only
            // sets the local report value.
            FenlaLinReportHelper.setResult(mReportResult);
        } else {
            // Without a header, the list is pushed down by 60dp plus the status bar height so it
            // starts below the fixed title bar, the holder gets a solid background, and the
            // reported result is "6".
            reboundScrollLayout.setOrientation(1);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) reboundScrollLayout.getLayoutParams();
            layoutParams.topMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60) + AppInfoUtils.getStatusBarHeight(this);
            reboundScrollLayout.setLayoutParams(layoutParams);
            statusBarHolder.setBackground(resources.getDrawable(com.vivo.space.lib.R.color.color_f8f8f8));
            mReportResult = String.valueOf(6);
        }

        if (mIntentData.isShowSuggest()) {
            // -1 stands for a missing header status when the suggestion row is built.
            int statusCode = -1;
            if (mIntentData.getHeaderData() != null) {
                statusCode = mIntentData.getHeaderData().getStatusCode();
            }
            dataList.add(new SuggestBean(mIntentData.getTroubleItemId(), statusCode));
        }
        if (mIntentData.getElectricQuantityBean() != null) {
            dataList.add(mIntentData.getElectricQuantityBean());
            hasElectricQuantity = true;
        }
        // Status code 2 hides the suggestion inside the power-ranking row and any other code shows
        // it; for example, status 3 calls setShowSuggest(true). The header data is read here
        // without its own null check.
        if (mIntentData.getPowerRankingBean() != null) {
            if (mIntentData.getHeaderData().getStatusCode() == 2) {
                mIntentData.getPowerRankingBean().setShowSuggest(false);
            } else {
                mIntentData.getPowerRankingBean().setShowSuggest(true);
            }
            dataList.add(mIntentData.getPowerRankingBean());
        }

        if (mIntentData.getLagCrashBean() != null) {
            dataList.add(mIntentData.getLagCrashBean());
        }
        if (mIntentData.getItemDetailData() != null) {
            // Smaller top margin only when the electric-quantity row was added just before.
            mIntentData.getItemDetailData().setSmallTopMargin(hasElectricQuantity);
            dataList.add(mIntentData.getItemDetailData());
        }
        if (mIntentData.isShowServiceCenter()) {
            // Added empty; updateLocationItem later sets its location state and store list.
            dataList.add(new ServiceCenterBean());
            hasServiceCenter = true;
        }
        if (mIntentData.getRepairServiceData() != null) {
            dataList.add(mIntentData.getRepairServiceData());
        }
        if (mIntentData.isShowInsurance()) {
            // The insurance row is added as an empty slot first, and updateInsuranceList later
            // fills the first InsuranceServiceBean it finds with the response data.
            dataList.add(new InsuranceServiceBean());
            NetworkRetrofitHolder.getEdenRetrofit().create(FenlaLinService.class)
                    .queryInsurance().subscribeOn(IoScheduler.io())
                    .observeOn(MainScheduler.main())
                    .subscribe(new InsuranceObserver(viewModel));
        }
        if (mIntentData.isShowRenewPhone()) {
            // EmptyResultBean is the row that the RenewPhoneViewHolder factory renders.
            dataList.add(new EmptyResultBean());
        }
        if (mIntentData.isShowHotQuestion()) {
            dataList.add(new HotQuestionBean());
            // Only troubleItemId goes into the request; firstLevel and troubleItemId are also
            // handed to the observer along with the view model.
            int firstLevel = mIntentData.getFirstLevel();
            int troubleItemId = mIntentData.getTroubleItemId();
            HashMap<String, String> hotQuestionParams = new HashMap<>();
            hotQuestionParams.put("troubleItemId", String.valueOf(troubleItemId));
            NetworkRetrofitHolder.getEdenRetrofit().create(FenlaLinService.class)
                    .queryHotQuestion(hotQuestionParams).subscribeOn(IoScheduler.io())
                    .observeOn(MainScheduler.main())
                    .subscribe(new HotQuestionObserver(viewModel, firstLevel, troubleItemId));
        }
        if (mIntentData.isShowFeedback()) {
            dataList.add(new FeedbackBean());
        }
        // The adapter receives the whole list in one call after all conditional rows have been
        // added.
        resultAdapter.setItems(dataList);
        if (hasServiceCenter) {
            // true means the location switch is checked first, so a closed switch shows a
            // no-network or no-location state instead of starting a request.
            requestLocation2(true);
        }
    }

    @Override
    protected final void onDestroy() {
        // Releases the location helper and unregisters from EventBus so that no location or event
        // callback reaches a destroyed activity.
        super.onDestroy();
        if (locationPresenter != null) {
            locationPresenter.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * These static accessors take the activity instance, despite the parameter name, and give
     * other classes in this package access to its private state.
     */
    static FenlaLinResultActivity activityOf(FenlaLinResultActivity viewModel) {
        return viewModel.activity;
    }

    static ResultActivityData intentDataOf(FenlaLinResultActivity viewModel) {
        return viewModel.mIntentData;
    }

    static LocationInfoHelper locationPresenterOf(FenlaLinResultActivity viewModel) {
        return viewModel.locationPresenter;
    }

    static ToolbarAlphaManager scrollHelperOf(FenlaLinResultActivity viewModel) {
        return viewModel.scrollHelper;
    }

    static FenlaLinResultViewModel viewModelOf(FenlaLinResultActivity viewModel) {
        return viewModel.viewModel;
    }

    static void setCurrentTitle(FenlaLinResultActivity viewModel, String title) {
        viewModel.currentTitle = title;
    }

    static void markPendingLocationRequest(FenlaLinResultActivity viewModel) {
        viewModel.pendingLocationRequest = true;
    }

    /**
     * 反馈方式点击后更新控件
     */
    static void updateFeedbackItem(FenlaLinResultActivity viewModel, int status, String hotLineNum) {
        // Updates only the first FeedbackBean in the adapter's list; if the list has none, nothing
        // changes.
        ArrayList list = (ArrayList) viewModel.resultAdapter.getItems();
        int size = list.size();
        Object data;
        for (int i = 0; i < size; i++) {
            data = list.get(i);
            if (data instanceof FeedbackBean) {
                ((FeedbackBean) data).setStatus(status);
                ((FeedbackBean) data).setInputContent(viewModel.currentTitle);
                ((FeedbackBean) data).setHotLineNum(hotLineNum);
                // Only that row is rebound, not the whole list.
                viewModel.resultAdapter.notifyItemChanged(i);
                // For status 2 the row is scrolled into view with an offset of -2000px, which puts
                // its top 2000px above the list top and so brings its lower part into view.
                if (status == 2) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) viewModel.resultRecyclerView
                            .getLayoutManager();
                    if (layoutManager != null) {
                        LogUtils.debug("FenlaLinResultActivity", "scrollToPositionWithOffset() index=" + i);
                        layoutManager.scrollToPositionWithOffset(i, -2000);
                        LogUtils.debug("CheckResultRecyclerView", "setTitleAlphaColor  alpha = 1.0");
                    }
                }
                break;
            }
        }
    }

    /**
     * 热点问题
     */
    static void updateHotQuestionItem(FenlaLinResultActivity viewModel, HotQuestionResponse bean) {
        // Copies the title, subtitle and question list from the response into the first
        // HotQuestionBean, then rebinds every row; nothing happens if the list has no such bean.
        ArrayList list = (ArrayList) viewModel.resultAdapter.getItems();
        int size = list.size();
        Object data;
        for (int i = 0; i < size; i++) {
            data = list.get(i);
            if (data instanceof HotQuestionBean) {
                ((HotQuestionBean) data).setTitle(bean.getTitle());
                ((HotQuestionBean) data).setSecLevel(bean.getSubtitle());
                ((HotQuestionBean) data).setQuestionList(bean.getData());
                viewModel.resultAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 保险
     */
    static void updateInsuranceList(FenlaLinResultActivity viewModel, ScenePageResponse scenePageResponse) {
        // Puts the response data into the first InsuranceServiceBean and rebinds every row;
        // nothing happens if the list has no such bean.
        ArrayList list = (ArrayList) viewModel.resultAdapter.getItems();
        int size = list.size();
        Object data;
        for (int i = 0; i < size; i++) {
            data = list.get(i);
            if (data instanceof InsuranceServiceBean) {
                ((InsuranceServiceBean) data).setInsuranceList(scenePageResponse.getData());
                viewModel.resultAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 门店
     */
    static void updateLocationState(FenlaLinResultActivity viewModel, LocationState locationState, ServiceListResponse serviceListResponse) {
        // Static entry point that forwards to the private updateLocationItem.
        viewModel.updateLocationItem(locationState, serviceListResponse);
    }

    public static void finishWithReport(FenlaLinResultActivity viewModel) {
        // The finish event is posted before finish() so that subscribers receive it while the
        // activity is still alive.
        viewModel.postResultFinishEvent();
        viewModel.activity.finish();
    }

    private void updateLocationItem(LocationState locationState, ServiceListResponse serviceListResponse) {
        ArrayList list = (ArrayList) resultAdapter.getItems();
        int size = list.size();
        Object data;
        for (int i = 0; i < size; i++) {
            data = list.get(i);
            if (data instanceof ServiceCenterBean) {
                // The store list is replaced only on STATE_OK with a non-null response; for every
                // other state the previous list is kept and only the state changes. Only that one
                // row is rebound.
                if (locationState == LocationState.STATE_OK && serviceListResponse != null) {
                    ((ServiceCenterBean) data).setStoreList(serviceListResponse.getData());
                }
                ((ServiceCenterBean) data).setLocationState(locationState);
                resultAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.debug("FenlaLinResultActivity", "onConfigurationChanged");
        // Rebinds all rows so they pick up resources for the new configuration; scrollHelper is
        // null when there was no header.
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
        if (scrollHelper != null) {
            scrollHelper.onConfigChange();
        }
        if (SystemInfoUtils.isFoldableDevice()) {
            // On foldable devices the soft keyboard is hidden after a configuration change.
            KeyboardUtil.hideSoftKeyboard(this);
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        HashMap<String, String> params = new HashMap<>();
        // Duration since the helper's start time is added only when the second level is "-1",
        // which means troubleItemId was -1.
        if (String.valueOf(-1).equals(mReportSecLevel)) {
            params.put("duration", String.valueOf(System.currentTimeMillis() - FenlaLinReportHelper.getStartTime()));
        }
        params.put("first_level", mReportFirstLevel);
        params.put("sec_level", mReportSecLevel);
        params.put("result", mReportResult);
        params.put("result_num", mReportFailNum);
        // An empty or null source in the report helper is reported as "2".
        if (TextUtils.isEmpty(FenlaLinReportHelper.getSource())) {
            params.put("from_source", "2");
        } else {
            params.put("from_source", FenlaLinReportHelper.getSource());
        }
        LogUtils.debug("FenlaLinResultActivityc", "first_level" + mReportFirstLevel + "sec_level" + mReportSecLevel +
                "result" + mReportResult + "result_num" + mReportFailNum);
        // Runs on every resume, including a return from the settings screen, so one visit can
        // report several times.
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|009|02|077", params);
        if (pendingLocationRequest) {
            // Cleared before the check so the retry happens only once per trip to settings; if the
            // location service is still off, the row shows STATE_NO_LOCATION.
            pendingLocationRequest = false;
            if (LocationAuthorityHelper.isLocationServiceEnabled(this) && locationPresenter != null) {
                locationPresenter.requestLocationWithDialog(activity, locationPresenter);
            } else {
                updateLocationItem(LocationState.STATE_NO_LOCATION, null);
            }
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Reads the result type with a default of 0 and only logs it; the result is not
            // otherwise handled here.
            int coolingResultType = data.getIntExtra("cooling_result_type", 0);
            LogUtils.error("FenlaLinResultActivity", "COOLING activity result===============> requestCode is:" +
                    requestCode + ", resultCode is:" + resultCode +
                    ", data is :" + data + ", result is:" + coolingResultType);
        } else {
            LogUtils.error("FenlaLinResultActivity", "COOLING activity data is null");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // Posts the finish event before super.onBackPressed() finishes the activity.
        postResultFinishEvent();
        super.onBackPressed();
    }

    private void postResultFinishEvent() {
        // Posts only when the data's from-source is 2. The end reason is the header's status text,
        // or an empty string when there is no header. Any EventBus subscriber for StringPair
        // receives the event.
        if (mIntentData != null && 2 == mIntentData.getFromSource()) {
            String endReason = "";
            if (null != mIntentData.getHeaderData()) {
                endReason = mIntentData.getHeaderData().getStatusStr();
            }
            EventBus.getDefault().post(new StringPair(mIntentData.getTroubleItemName(), endReason));
        }
    }

    /** ************************** 定位相关 **************************/
    private ToolbarAlphaManager scrollHelper = null;

    @Override
    public final void onLocationResult(VLocation vLocation) {
        // A location permission dialog that is still showing is closed once any result arrives.
        if (LocationAuthorityHelper.getInstance().isDialogShowing()) {
            LocationAuthorityHelper.getInstance().dismissDialog();
        }
        LogUtils.debug("FenlaLinResultActivity", "onLocationGet() location: " + vLocation);
        if (vLocation != null) {
            String curLongitude = String.valueOf(vLocation.getLongitude());
            String curLatitude = String.valueOf(vLocation.getLatitude());
            String province = vLocation.getProvince();
            String city = vLocation.getCity();
            if (viewModel != null) {
                HashMap<String, String> params = CommonNetParams.buildBaseParams();
                params.put("longitude", curLongitude);
                params.put("latitude", curLatitude);
                params.put("province", province);
                params.put("city", city);
                // Asks for one service centre near the coordinates, together with the common base
                // parameters.
                params.put("number", String.valueOf(1));
                NetworkRetrofitHolder.getEdenRetrofit().create(FenlaLinService.class)
                        .queryServiceCenter(params).subscribeOn(IoScheduler.io())
                        .observeOn(MainScheduler.main())
                        .subscribe(new ServiceCenterObserver(viewModel));
            }
        } else {
            // 定位失败
            boolean noNetwork = NetConnectUtil.isNoNetwork(BaseApplication.getInstance());
            updateLocationItem(noNetwork ? LocationState.STATE_NO_NET : LocationState.STATE_LOCATION_FAIL, null);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.debug("FenlaLinResultActivity", "onRequestPermissionsResult() permissions=" + permissions);
        // Only request code 5 is handled. An empty permissions array means the permission request
        // was interrupted, so the helper stops the request instead of reading the grant results.
        if (requestCode == 5) {
            if (permissions != null && permissions.length > 0) {
                if (locationPresenter != null) {
                    locationPresenter.onRequestPermissionsResult2(requestCode, permissions, grantResults);
                }
            } else {
                if (locationPresenter != null) {
                    locationPresenter.stopPermissionRequest();
                }
            }
        }
    }

    /**
     * Delivered on the main thread, which the adapter update calls below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceCenterLocateEvent event) {
        if (event == null) {
            return;
        }
        LogUtils.debug("FenlaLinResultActivity", "ServiceCenterLocateEvent=" + event);
        switch (event.getLocationState()) {
            case STATE_NO_LOCATION: {
                // Location open: request directly. Location closed: ask for authority; the three
                // listener callbacks then retry, show STATE_NO_LOCATION, or defer the retry to
                // onResume.
                if (LocationAuthorityHelper.getInstance().isLocationOpen2(activity)) {
                    if (locationPresenter != null) {
                        locationPresenter.requestLocationWithDialog(activity, locationPresenter);
                    }
                } else {
                    LocationAuthorityHelper.getInstance().checkLocationAuthority(this, new LocationAuthorityHelper.LocationAuthorityListener() {

                        @Override
                        public void onLocationEnabled() {
                            // Checks the service again because the callback does not prove the
                            // system location service is now on.
                            if (!LocationAuthorityHelper.isLocationServiceEnabled(activity)) {
                                return;
                            }
                            LogUtils.debug("FenlaLinResultActivity", "onMessageEvent onAllowLocation");
                            if (locationPresenter != null) {
                                locationPresenter.requestLocationWithDialog(activity, locationPresenter);
                            }
                        }

                        @Override
                        public void onDialogCancelled() {
                            LogUtils.debug("FenlaLinResultActivity", "onMessageEvent onForbidLocation");
                            updateLocationState(FenlaLinResultActivity.this, LocationState.STATE_NO_LOCATION, null);
                        }

                        @Override
                        public void onSettingsOpened() {
                            // onResume reads this flag when the user comes back from settings.
                            pendingLocationRequest = true;
                        }
                    });
                }
            }
            break;

            case STATE_NO_NET:
            // Retry paths: the request starts without checking the location switch. Any other
            // state, such as STATE_OK, matches no case and is ignored.
            case STATE_LOCATION_FAIL:
                // 重新请求定位
                requestLocation2(false);
                break;
        }
    }

    /**
     * checkOpen is true only for the first request from initData. With the switch closed it
     * reports STATE_NO_NET when offline and STATE_NO_LOCATION otherwise. With checkOpen false the
     * request always starts. locationPresenter is assumed non-null here because onCreate sets it
     * before initData.
     */
    public final void requestLocation2(boolean checkOpen) {
        boolean locationOpen = LocationAuthorityHelper.getInstance().isLocationOpen2(activity);
        boolean noNetwork = NetConnectUtil.isNoNetwork(BaseApplication.getInstance());
        LogUtils.debug("FenlaLinResultActivity", "requestLocation() checkLocationOpen=" + checkOpen + ",locationOpen="
                + locationOpen + ",netConnected=" + !noNetwork);
        if (checkOpen) {
            if (locationOpen) {
                locationPresenter.requestLocationWithDialog(activity, locationPresenter);
            } else {
                if (noNetwork) {
                    updateLocationItem(LocationState.STATE_NO_NET, null);
                } else {
                    updateLocationItem(LocationState.STATE_NO_LOCATION, null);
                }
            }
        } else {
            locationPresenter.requestLocationWithDialog(activity, locationPresenter);
        }
    }
}
