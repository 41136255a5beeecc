package com.vivo.space.ui.recommend.tab.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.vivo.ic.space.Wave;
import com.vivo.space.R;
import com.vivo.space.adapter.RecommendPageRecyclerAdapter;
import com.vivo.space.ai.run.chain.AiConvertEvent;
import com.vivo.space.ai.run.chain.IndexHolder;
import com.vivo.space.ai.run.chain.LiveStopEvent;
import com.vivo.space.common.bean.Content;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.forum.viewmodel.InterActionViewModel;
import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.CrossProductListData;
import com.vivo.space.jsonparser.HomePageParser;
import com.vivo.space.jsonparser.RecommendTopicsJsonParser;
import com.vivo.space.jsonparser.data.NewProductWrapperData;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.data.RecommendLocalNoNetBean;
import com.vivo.space.jsonparser.data.RecommendTopBlankItem;
import com.vivo.space.jsonparser.data.TopNewProductWrapperData;
import com.vivo.space.jsonparser.data.gsonbean.RecommendListWrapperBean;
import com.vivo.space.jsonparser.data.gsonbean.VpickTabRecommendItem;
import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.jsonparser.personalized.ClusterBean;
import com.vivo.space.jsonparser.personalized.PersonalizedBarItem;
import com.vivo.space.jsonparser.rxparser.RecLimitScaleRxConvert;
import com.vivo.space.jsonparser.rxparser.RecLimitScaleListRxConvert;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ReboundScrollLayout;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.mvp.BasePresenter;
import com.vivo.space.mvp.MVPBaseFragment;
import com.vivo.space.network.RecommendService;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.ui.clusterfloor.ClusterFlashSaleManager;
import com.vivo.space.ui.floatingwindow.FloatingWindowManager;
import com.vivo.space.ui.recommend.RecommendFragment;
import com.vivo.space.ui.vpick.rec.VPickLikeDto;
import com.vivo.space.ui.vpick.rec.VPickRecInterActionListener;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.RefreshTickerLooper;
import com.vivo.space.utils.RecommendPagePreferences;
import com.vivo.space.utils.VShopItemTimer;
import com.vivo.space.widget.AbsRecHotTopicItemView;
import com.vivo.space.widget.pag.PagLayout;
import com.vivo.space.widget.recyclerview.NestedParentRecyclerView;

import account2.UserInfoManager;
import compat.ReceiverCompat;
import com.vivo.space.service.utils.ServiceCommonUtil;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import device.DeviceUtils;
import app.ui.listeners.AdvStateHolder;
import model.ForceRefreshEvent;
import model.LoginEventModel;
import model.StateFlags;
import model.UserInfoEventModel;
import app.retrofit.EdenRetrofitFactory;
import app.image3.DownloadOption;
import app.push.NetworkChangeEvent;
import app.push.KeyHolder;
import app.push.TagHolder;
import app.push.TextHolder;
import app.report4.RecommendExposureHelper;
import app.obveto.NetConnectUtil;
import app.obveto.NetStatusMonitor;
import app.obveto.NetRequestUtils;
import blur.navigation.BottomNavigationManager;
import app.stats.VivoDataReportUtils;
import ioscheduler.IoScheduler;
import mainthread.MainScheduler;
import app.screen.ScreenSizeUtil;
import shop.ClusterShopListRefreshEvent;
import shop.FoldStateEvent;
import shop.RecommendListUpdateEvent;
import shop.model.RecommendPageEvent;
import shop.model.ShopListEvent;
import shop.model.ShopListRefreshEvent;
import shop.model.ShopLoadFlag;
import im.distribute.StartTask;
import app.util7.DateUtils2;
import net.welrolor.ActiveFlag;
import net.welrolor.FlagState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*homePage首页fragment*/
public class HomePageFragment extends MVPBaseFragment implements NestedParentRecyclerView.ChildScrollListener {
    private static final String TAG = "HomePageFragment";
    /**
     * Holds the feed items; most edits in this class mutate adapter.getItems() directly and then
     * issue a matching notify call, so every list change must be followed by the right
     * notification.
     */
    private RecommendPageRecyclerAdapter adapter;
    //偏好配置
    private SettingPreferences prefs;
    //资源
    private Resources resources;
    /**
     * Taken from the recycler view in onCreateView and null before that; startExposureNew checks
     * it, but the scroll listener and updateLiveStatus use it directly.
     */
    private LinearLayoutManager layoutManager;
    //父类碎片
    private RecommendFragment parentFragment;
    /**
     * Assigned through setRecommendFragment, separately from parentFragment, which comes from
     * getParentFragment; here it is used only to attach the pull header on the first scroll.
     */
    private RecommendFragment recommendFragment;
    protected ReboundScrollLayout reboundScrollLayout;
    /**
     * Nested parent list that can hold a child recycler view; several methods scroll that child to
     * the top first and then the parent after a delay.
     */
    protected NestedParentRecyclerView recyclerView;
    //加载状态View
    private SmartLoadView loadView;
    //容器View
    private View rootView;
    //滚动高度
    private int distanceY = 0;
    //访问深度位置
    private int visitDeepPosition = 0;
    //是否第一次滚动
    private boolean isFirstScroll = true;
    /**
     * Previous first-visible position while dragging, compared with the current one to tell scroll
     * direction for the floating window.
     */
    private int lastFirstVisiblePosition = 0;
    //滚动状态
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    //是否配置修改
    private boolean hasPendingConfigChange = false;
    //是否当前选项
    private boolean isCurrentTab = false;
    /**
     * Public flag read as a gate: exposureCachedData skips when it is true, while the ActiveFlag
     * and FlagState handlers request cluster info only when it is true.
     */
    public boolean isExposureSuppressed = false;
    //恢复时需要刷新
    private boolean needRefreshOnResume = false;
    //滚动起始位置
    private int scrollStartPosition = 0;
    //是否上报滚动信息
    private boolean hasReportedScroll = false;
    //AI模型推荐是否已展示
    private boolean aiModelRecommendShown = false;
    //硬件楼层推荐是否展示中
    private boolean hardwareFloorShowing = false;
    //楼层位置
    private int floorPosition = 16;
    //曝光是否上报
    private boolean exposureHasReport = false;
    /**
     * Shared ticker from RefreshTickerLooper.getDefault; enabled and paused by tab changes and by
     * resume and pause, then stopped and released in onDestroyView.
     */
    private RefreshTickerLooper exposureManager;
    private VPickViewModel mVPickViewModel;
    private InterActionViewModel interActionViewModel;
    //推荐背景颜色
    private String recommendBackgroundColor;
    //滚动父类
    private NestedParentRecyclerView.ChildScrollListener parentScrollCallback;
    private FragmentActivity activity;
    private ImageView defaultBackgroundView;
    private ImageView interactiveBackgroundView;
    /**
     * An empty anonymous instance created in onCreateView; only whether it is non-null is checked,
     * which limits receiver unregistration to after the view was built.
     */
    private LimitScaleCallback limitScaleCallback;
    /**
     * Index of the limited-time floor copied from the presenter, where -1 means no such floor.
     */
    private int limitScaleItemPosition = -1;
    /**
     * True while the nested list sits at its ceiling (onScrollEnd) and false after onScrollReset;
     * when true, colour updates are cached but not applied, and configuration changes go through
     * the back-to-top path.
     */
    private boolean isOnCeil = false;
    /**
     * Guards against registering or unregistering the limit-scale receiver twice across onStart
     * and removeItem.
     */
    private boolean receiverRegistered = false;
    /**
     * Keeps onStart from registering this subscriber again after a stop and restart.
     */
    private boolean eventBusRegistered = false;
    /**
     * Created once in onCreate with callbacks bound to this fragment; onDestroy releases it and
     * showNoNetDialog uses it.
     */
    private NetStatusMonitor netStatusHelper = null;
    /** 本身高度 */
    private int viewHeight;
    //顶部边距
    private int topMargin;
    /**
     * Running maximum of verticalScrollOffset, written to the scroll log.
     */
    private int maxVerticalScrollOffset;

    /**
     * Running minimum of verticalScrollOffset, written to the scroll log next to the maximum.
     */
    private int minVerticalScrollOffset;
    //获取滚动偏移量
    private int verticalScrollOffset;
    //轮询是否已停止
    private boolean loopStopped = false;
    //重试点击
    private View.OnClickListener retryClickListener = new LoadingClickListener(this);

    //系统界面模式
    private int lastUiMode;
    //真实显示宽度
    private int lastRealScreenWidth;
    //恢复时间
    private long lastResumeTime = 0L;
    //直播状态
    private boolean topLiveActive = true;            // 置顶直播
    /**
     * Both flags start true, so the first visibility check or LiveStopEvent that finds no live
     * floor posts a stop event.
     */
    private boolean newProductLiveActive = true;     // 中部直播

    @Override
    protected final boolean isFollowFragment() {
        return true;
    }

    @Override
    protected final void onInitData() {
        LogUtils.d(TAG, "onSysNavBarConfigChange");

        // The callback receives the computed extra height; the same call in onCreateView and
        // onConfigurationChanged keeps the bottom padding in line with navigation bar changes.
        BottomNavigationManager.getInstance().computeExtraHeight(getActivity(),
                new PaddingBottomCallback(this));
    }

    public final void setRecommendFragment(RecommendFragment fragment) {
        recommendFragment = fragment;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        activity = getActivity();
        LogUtils.d(TAG, "registerNetStatus");
        // The null check keeps the monitor created only once even if onCreate runs again on the
        // same instance.
        if (netStatusHelper == null) {
            netStatusHelper = new NetStatusMonitor(activity, TAG,
                    new NetStatusCallback(this), new NoNetDialogCallback());
        }
        // Scoped to this fragment; the static like helpers at the end of the class send their
        // requests through it.
        interActionViewModel = new ViewModelProvider(this)
                .get(InterActionViewModel.class);

    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView");
        activity = getActivity();
        super.onCreateView(inflater, container, savedInstanceState);
        // The ticker starts enabled only if this tab is already current; onTitleChanged updates it
        // later.
        exposureManager = RefreshTickerLooper.getDefault(getActivity());
        exposureManager.setRefreshEnabled(isCurrentTab);

        FragmentActivity hostActivity = getActivity();
        resources = hostActivity.getResources();
        prefs = SettingPreferences.getInstance();
        // Casts without a check, so this fragment must be hosted inside a RecommendFragment.
        parentFragment = (RecommendFragment) getParentFragment();

        // initView must run before anything touches recyclerView, because it assigns recyclerView,
        // loadView and the background image views.
        rootView = initView(activity);
        adapter = new RecommendPageRecyclerAdapter(this.activity);
        adapter.setHolderListener(new HomePageFragmentHolder(this, hostActivity));
        adapter.setCallback(new HomePageFragmentCallback(
                this, hostActivity));
        // The layout must supply a LinearLayoutManager; startExposureNew and the scroll listener
        // rely on its visible-position queries.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View footer = LayoutInflater.from(hostActivity).inflate(R.layout.space_lib_footer_loadmore,
                recyclerView, false);
        recyclerView.addFooterView(footer);
        adapter.notifyDataSetChanged();
        recyclerView.addOnScrollListener(new ScrollListener());
        recyclerView.setBackgroundColor(resources.getColor(com.evmerel.account.base.passport.R.color.transparent));
        // If the activity does not implement the listener, null is passed to addScrollListener on
        // the next step.
        if (activity instanceof NestedParentRecyclerView.ChildScrollListener) {
            parentScrollCallback = (NestedParentRecyclerView.ChildScrollListener) activity;
        }
        recyclerView.addScrollListener(parentScrollCallback);
        // Registers this fragment so onScrollEnd and onScrollReset keep isOnCeil in step with the
        // nested list.
        recyclerView.addScrollListener(this);
        // With no item animator, notifyItemChanged calls redraw rows in place without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setOnTouchListener(new ScrollTouchListener(this));
        // Hides the list until the presenter reports SUCCESS; the load view shows the loading
        // state meanwhile.
        updateStatusView(LoadState.LOADING);
        // Visit depth starts from zero for each new view and is then rewritten on every idle
        // scroll.
        if (prefs.getInt("com.vivo.space.spkey.RECOMMEND_PAGE_VISIT_DEEP", 0) > 0) {
            prefs.putInt("com.vivo.space.spkey.RECOMMEND_PAGE_VISIT_DEEP", 0);
        }

        // Applies the last cached floor colour before any network data arrives, so the page does
        // not start on a blank background.
        setBackgroundCacheColor();
        recyclerView.addRecyclerListener(new VPickRecycleListener());
        recyclerView.setAdapter(adapter);

        mVPickViewModel = new ViewModelProvider(this).get(VPickViewModel.class);
        // The observer is tied to the view lifecycle, so column updates stop when the view is
        // destroyed.
        mVPickViewModel.getTypeLiveData()
                .observe(getViewLifecycleOwner(), v -> updateVpickColumnCount(this, v));

        BottomNavigationManager.getInstance().computeExtraHeight(getActivity(),
                new PaddingBottomCallback(this));
        View view = rootView;
        BasePresenter presenter = this.presenter;
        // The cache request comes after the adapter is attached, so cached items can be shown as
        // soon as they arrive.
        if (presenter != null) {
            ((HomePagePresenter) presenter).requestCacheData();
        }
        // Baselines for later comparisons: layout mode in updateListDataSource, UI mode and real
        // width in onConfigurationChanged.
        lastLayoutMode = ScreenSizeUtil.getScreenTypeOrSmall(this.activity, true);
        lastUiMode = this.activity.getResources().getConfiguration().uiMode;
        lastRealScreenWidth = ScreenSizeUtil.getRealScreenWidth(getActivity());
        limitScaleCallback = new LimitScaleCallback() {
        };
        return view;
    }

    public static void updateVpickColumnCount(HomePageFragment fragment, Integer integer) {
        // Finds the first VpickTabRecommendItem and sets its column count. Narrow screens use one
        // column fewer with a floor of one, so 3 becomes 2 and 1 stays 1. Nothing changes if the
        // list has no such item.
        ArrayList<SortableItem> baseDataArrayList = fragment.adapter.getItems();
        int targetIndex = -1;
        Iterator<SortableItem> iterator = baseDataArrayList.iterator();
        // The index i advances together with the iterator, so it is the position of the matching
        // item in the adapter list.
        for (int i = 0; iterator.hasNext(); i++) {
            if (iterator.next() instanceof VpickTabRecommendItem) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex != -1) {
            Integer columnCount;
            if (DeviceUtils.isNarrowScreen(fragment.requireContext())) {
                columnCount = Integer.valueOf(Math.max(1, integer.intValue() - 1));
            } else {
                columnCount = integer;
            }
            ((VpickTabRecommendItem) fragment.adapter.getItems().get(targetIndex)).setColumnCnt(columnCount);
            fragment.adapter.notifyItemChanged(targetIndex);
        }
    }

    public static void refreshListDataSource(HomePageFragment fragment) {
        // Static entry that lets helper classes trigger the layout-mode rebuild.
        fragment.updateListDataSource();
    }

    /**
     * 判断是否需要更新布局模式
     */
    private int lastLayoutMode;

    /**
     * 屏幕切换
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        // If the tab is hidden, the list rebuild is deferred through hasPendingConfigChange;
        // background colour and bottom padding still update at once.
        super.onConfigurationChanged(newConfig);
        if (isCurrentTab) {
            updateListWithScrollTop(newConfig);
        } else {
            hasPendingConfigChange = true;
        }

        int realScreenWidth = ScreenSizeUtil.getRealScreenWidth(getActivity());
        LogUtils.d(TAG, "onConfigurationChanged mLastUiMode = " + lastUiMode + " newMode = "
                + newConfig.uiMode + " realScreenWidth = " + realScreenWidth
                + " mLastRealScreenWidth = " + lastRealScreenWidth);
        // Re-sorts only when the UI mode or the real screen width changed, for example on a
        // day-night switch or when a foldable opens; the same width and mode skip the re-sort.
        if (adapter != null && !(lastUiMode == newConfig.uiMode && realScreenWidth == lastRealScreenWidth)) {
            lastUiMode = newConfig.uiMode;
            lastRealScreenWidth = realScreenWidth;
            // Sorts a copy and hands it to the adapter, so the sorted order replaces the adapter
            // list instead of sorting it in place.
            ArrayList<SortableItem> baseDTOArrayList = new ArrayList<SortableItem>();
            baseDTOArrayList.addAll(adapter.getItems());
            Collections.sort(baseDTOArrayList);
            adapter.setItems(baseDTOArrayList);
            adapter.notifyDataSetChanged();
        }
        updateRecommendBackground();
        setPageBackgroundColor(RecommendFloorInfoUtils.getInstance().getRecFloorTag());

        BottomNavigationManager.getInstance().computeExtraHeight(getActivity(),
                new PaddingBottomCallback(this));
    }

    private void updateListWithScrollTop(Configuration configuration) {
        LogUtils.d(TAG, "updateListWithScrollTop");
        // When the nested list is at its ceiling it is first sent back to top, and the rebuild
        // task runs 500 ms later so it works on a settled list; configuration is null when called
        // from onTitleChanged.
        if (isOnCeil) {
            onLazyLoad();
            recyclerView.postDelayed(new StartTask(this, configuration), 500L);
        } else {
            updateListDataSource();
        }
        // Cleared on both paths, so a later tab switch does not run the rebuild again.
        hasPendingConfigChange = false;
    }


    private void updateListDataSource() {
        LogUtils.d(TAG, "updateListDataSource");
        // Any exception is swallowed, leaving the current list shown as it was.
        try {
            ArrayList<SortableItem> baseItems = new ArrayList<SortableItem>();
            baseItems.addAll(adapter.getItems());
            int screenTypeOrSmall = ScreenSizeUtil.getScreenTypeOrSmall(activity, true);
            // The full rebuild runs only when the screen type from ScreenSizeUtil differs from the
            // last one; otherwise only notifyDataSetChanged and the VPick refresh below run.
            if (lastLayoutMode != screenTypeOrSmall) {
                lastLayoutMode = screenTypeOrSmall;
                // Swaps cross-product items to the form for the new screen type before the other
                // post-processing passes.
                HomePageParser.switchCrossProductItem(baseItems, screenTypeOrSmall);
                // Topic list reshaping is done only on devices that are not tablets.
                if (!SystemInfoUtils.isTabletDevice()) {
                    new RecommendTopicsJsonParser();
                    RecommendTopicsJsonParser.changeList2(baseItems, getActivity());
                }
                HomePageParser.postProcessItems(activity, baseItems);
                // Sorting after post-processing puts any inserted or switched items back into
                // their place in the order.
                Collections.sort(baseItems);
                adapter.setItems(baseItems);
                // Same three-way choice as updateRecommendBackground: no image at night or when
                // drawables are not allowed; the default image when the screen type is 1 or the
                // floor title is empty; otherwise the interactive image, loaded from the floor
                // title string.
                if (!RecommendFloorInfoUtils.getInstance().isAllowBgDrawable() ||
                        LibExtendHelper.isContextNightMode(activity)) {
                    interactiveBackgroundView.setVisibility(View.GONE);
                    defaultBackgroundView.setVisibility(View.GONE);
                } else if (ScreenSizeUtil.getScreenTypeOrSmall(getActivity(), false) == 1
                        || TextUtils.isEmpty(RecommendFloorInfoUtils.getInstance().getRecFloorTitle())) {
                    updateDefaultBackgroundHeight(RecommendFloorInfoUtils.getInstance()
                            .getRecBackgroundDrawableHeight());
                    DownloadOption opts = new DownloadOption();
                    opts.setClipStyle(DownsampleStrategy.AT_MOST);
                    RecommendLocalImageUtil.getInstance().displayImageForDownload(activity,
                            RecommendFloorInfoUtils.getInstance().getRecBackgroundDrawableStr(), defaultBackgroundView,
                            opts, null, null);
                    interactiveBackgroundView.setVisibility(View.GONE);
                    defaultBackgroundView.setVisibility(View.VISIBLE);

                } else {
                    updateInteractiveBackgroundHeight(RecommendFloorInfoUtils.getInstance()
                            .getRecFloorCount());
                    interactiveBackgroundView.setVisibility(View.VISIBLE);
                    defaultBackgroundView.setVisibility(View.GONE);
                    DownloadOption opts = new DownloadOption();
                    opts.setClipStyle(DownsampleStrategy.AT_MOST);
                    RecommendLocalImageUtil.getInstance().displayImageForDownload(activity,
                            RecommendFloorInfoUtils.getInstance().getRecFloorTitle(), interactiveBackgroundView,
                            opts, null, null);
                }
            }
            adapter.notifyDataSetChanged();
            if (mVPickViewModel != null) {
                // Refreshing the VPick type makes the LiveData observer reapply the column count
                // to the rebuilt list.
                mVPickViewModel.refreshType(getActivity());
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }

    @Override
    public final void onFragmentCreated(Bundle savedState) {
        onLazyLoad();
    }

    private View initView(Context context) {
        // Inflated without a parent, so the returned view is the fragment's root and its layout
        // params come from its future container.
        View view = LayoutInflater.from(context).inflate(
                R.layout.imitate_recommend_homepage_content, null, false);
        rootView = view;
        loadView = view.findViewById(R.id.loading_view_vkit);
        defaultBackgroundView = view.findViewById(R.id.topic_view);
        interactiveBackgroundView = view.findViewById(R.id.interactive_topic_view);
        // Both background images start hidden until updateRecommendBackground or
        // refreshBackgroundImage picks one.
        defaultBackgroundView.setVisibility(View.GONE);
        interactiveBackgroundView.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recycler_view);
        reboundScrollLayout = view.findViewById(R.id.reboundScrollLayout);
        // Scroll distance over which the header fades in; setHomePageAtmosStyle divides by it.
        topMargin = getResources().getDimensionPixelOffset(R.dimen.space_recommend_top_margin);
        // Removed again in cleanupListeners.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                globalLayoutListener);
        return view;
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            // Layout passes can arrive after the activity ends; this avoids touching views then.
            if (!ServiceCommonUtil.isActivityAlive(activity)) {
                return;
            }

            // Acts only when the root height changes, for example after a window resize, so
            // ordinary layout passes do not reset scroll each time.
            if (recyclerView != null && viewHeight != rootView.getHeight()) {
                viewHeight = rootView.getHeight();
                RecyclerView childRecyclerView = recyclerView.getChildRecyclerView();
                LogUtils.d(TAG, "mRecommendPageView.onGlobalLayout mViewHeight" + viewHeight);
                if (childRecyclerView != null) {
                    // The child list is reset first; the parent is scrolled 300 ms later so it
                    // does not fight the child still reaching its top.
                    childRecyclerView.scrollToPosition(0);
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(0);
                        }
                    }, 300L);
                    if (!TextUtils.isEmpty(recommendBackgroundColor)) {
                        try {
                            // The colour is reapplied because a resize may follow a configuration
                            // change; a bad colour string is only logged.
                            setPageBackgroundColor(recommendBackgroundColor);

                        } catch (Exception e) {
                            LogUtils.e(TAG, " color: " + recommendBackgroundColor + " | ex: " + e.getMessage());
                        }
                    }
                } else {
                    recyclerView.scrollToPosition(0);
                }

                if (activity instanceof VivoSpaceTabActivity) {
                    VivoSpaceTabActivity vivoSpaceTabActivity = (VivoSpaceTabActivity) activity;
                    // Clears the nested list's bottom flag and the activity's tab state so both
                    // match the reset scroll position.
                    recyclerView.resetBottomFlag();
                    vivoSpaceTabActivity.resetTabState();
                }
            }
        }
    };

    @Override
    public final void onTitleChanged(String tabId) {
        // Tab id "0" marks this page as current; every other id counts as another tab.
        isCurrentTab = String.valueOf(0).equals(tabId);
        LogUtils.i(TAG, "onFragmentTabChanged() currentTabId=" + tabId + ",isCurrent=" + isCurrentTab);
        if (isCurrentTab) {
            RecommendExposureHelper.getInstance().setEnabled(true);
            // Exposure is not started while AdvStateHolder reports shown; exposureCachedData
            // applies the same check.
            if (!AdvStateHolder.getInstance().isShown()) {
                LogUtils.d(TAG, "onFragmentTabChanged  startExposureNew");
                startExposureNew();
            }
            if (exposureManager != null) {
                exposureManager.setRefreshEnabled(true);
                exposureManager.setPaused(false);
                // Unpauses the shared ticker and asks for an immediate refresh instead of waiting
                // for the next tick.
                exposureManager.tryRefresh();
            }
            VShopItemTimer.getInstance().setHomePage(true);
            VShopItemTimer.getInstance().setPaused(false);
            VShopItemTimer.getInstance().tryRefresh();

            ClusterFlashSaleManager.getInstance().setActive(true);
            ClusterFlashSaleManager.getInstance().setSuppressed(false);


            // A configuration change that happened while the tab was hidden is applied now, with a
            // null configuration.
            if (hasPendingConfigChange) {
                updateListWithScrollTop(null);
            }

            recommendFragment = recommendFragment;
            // Start point for the duration reported in onPause, so time on other tabs is not
            // counted.
            lastResumeTime = SystemClock.elapsedRealtime();

            LogUtils.d("ClusterInfoUtils", "---onFragmentTabChanged---");
            // Cluster info is requested only once rows are on screen and the adapter has a list.
            if (recyclerView.getChildCount() > 0 && adapter != null && adapter.getItems() != null) {
                ((HomePagePresenter) presenter).requestClusterInfo();
            }


            if (parentScrollCallback == null) {
                LogUtils.e(TAG, "notifyTabStatusChange null");
            } else {
                LogUtils.d(TAG, "notifyTabStatusChange mIsOnCeil = " + isOnCeil);
                // Re-announces the ceiling state to the activity listener, so its view matches
                // this tab after switching.
                if (isOnCeil) {
                    parentScrollCallback.onScrollEnd();
                } else {
                    parentScrollCallback.onScrollReset();
                }
            }
        } else {
            // Leaving the tab stops exposure, pauses the ticker and timers and suppresses flash
            // sales; they resume on the next selection.
            RecommendExposureHelper.getInstance().setEnabled(false);
            if (exposureManager != null) {
                exposureManager.setRefreshEnabled(false);
                exposureManager.setPaused(true);
            }
            // 离开首屏停止
            VShopItemTimer.getInstance().setHomePage(false);
            VShopItemTimer.getInstance().setPaused(true);
            ClusterFlashSaleManager.getInstance().setActive(false);
            ClusterFlashSaleManager.getInstance().setSuppressed(true);
        }

        // Passing true always lets the AI replacement run, provided the hardware floor was
        // reported by an IndexHolder event.
        dealAiModelRecommendExposureOnResume(true);

        if (isCurrentTab) {
            // Other components learn about visibility only through these text events.
            EventBus.getDefault().post(new TextHolder("onCurrentTab"));
        } else {
            EventBus.getDefault().post(new TextHolder("onCurrentTabElse"));
        }

        if (parentFragment != null) {
            // The parent shows the tab underline only while this tab is current.
            parentFragment.setTabUnderlineShow(isCurrentTab);
        }
    }

    @Override
    @NonNull
    public final BasePresenter createPresenter() {
        // Called by the base class; the presenter receives the activity captured in onCreate.
        return new HomePagePresenter(activity);
    }

    public final void onPageScrollUpOrDown(boolean isUpScrolled, boolean isScrollEvent) {
        // The floating window is managed only while bottom navigation index 0 is selected.
        LogUtils.d(TAG, "onPageScrollUpOrDown isUp = " + isUpScrolled + " isScrollEvent = " + isScrollEvent);

        if (activity instanceof VivoSpaceTabActivity &&
                ((VivoSpaceTabActivity) activity).getBottomNavigationSelectedIndex() != 0) {
            return;
        }

        // Stops the floating window timer before deciding. isUpScrolled true shows the window, or
        // hides it if it is already floating and a scroll caused the call; false hides it. The
        // scroll listener passes false when the first visible position grows, for example from 3
        // to 5.
        FloatingWindowManager.Companion.getInstance().stopTimer(false);
        if (isUpScrolled) {
            if (FloatingWindowManager.Companion.getInstance().isActivityFloating()) {
                if (isScrollEvent) {
                    FloatingWindowManager.Companion.getInstance().hideFloatingWindow(true);
                } else {
                    FloatingWindowManager.Companion.getInstance().showFloatingWindow(activity, false);
                }
            } else {
                FloatingWindowManager.Companion.getInstance().showFloatingWindow(activity, true);
            }
        } else {
            FloatingWindowManager.Companion.getInstance().hideFloatingWindow(true);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The receiver is registered on every start and skipped if already registered; removeItem
        // or unregisterLimitScaleReceiverIfNeeded may drop it earlier.
        registerLimitScaleReceiver();
        // 注册EventBus
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
        if (recyclerView.getChildCount() > 0 && adapter != null && adapter.getItems() != null) {
            ((HomePagePresenter) presenter).requestClusterInfo();
        }
        // Restarts the VShopItemTimer scheduler only if onStop stopped it and the cached
        // "space_cc_temp_verity_switch" flag is false, the same flag that gates stopping.
        if (!CachePreferences.getInstance().getBoolean("space_cc_temp_verity_switch", false) && loopStopped) {
            LogUtils.d(TAG, "startLoop ");
            VShopItemTimer.getInstance().startScheduler();
            loopStopped = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        LogUtils.d(TAG, "onStop");
        // tab离开首屏，暂停计时
        VShopItemTimer.getInstance().setPaused(true);
        ClusterFlashSaleManager.getInstance().setSuppressed(true);

        // Tells listeners the page stopped, whatever the current tab.
        EventBus.getDefault().post(new TextHolder("onStop"));

        // Stops the scheduler once per stop; loopStopped prevents a second stop and lets onStart
        // restart it.
        if (!CachePreferences.getInstance().getBoolean("space_cc_temp_verity_switch", false) && !loopStopped) {

            LogUtils.d(TAG, "cancelLoop ");

            VShopItemTimer.getInstance().stopScheduler();
            loopStopped = true;
        }
    }

    @Override
    public final void onResume() {
        LogUtils.d(TAG, "onResume");
        // 启动刷新
        if (exposureManager != null) {
            boolean isAdded = isAdded();
            boolean isVisibleToUser = isAdded && isCurrentTab;
            LogUtils.d(TAG, "onResume added: " + isAdded + " mIsCurrent: " + isCurrentTab);
            if (isVisibleToUser) {
                exposureManager.setPaused(false);
                exposureManager.tryRefresh();
            }
        }

        super.onResume();
        // Restarts the onPause duration clock.
        lastResumeTime = SystemClock.elapsedRealtime();
        LogUtils.d(TAG, "onFragmentStart");
        // Exposure runs again on resume only if onTitleChanged left the helper enabled and the
        // list has rendered rows.
        if (RecommendExposureHelper.getInstance().isEnabled() && recyclerView.getChildCount() > 0) {
            startExposureNew();
        }
        // VShopItemTimer resumes only if onTitleChanged marked this the home page;
        // ClusterFlashSaleManager follows its active flag in the same way.
        if (VShopItemTimer.getInstance().isHomePage()) {
            VShopItemTimer.getInstance().setPaused(false);
            VShopItemTimer.getInstance().tryRefresh();
        }
        if (ClusterFlashSaleManager.getInstance().getActive()) {
            ClusterFlashSaleManager.getInstance().setSuppressed(false);
        }

        // The deferred refresh from markNeedRefreshOnResume runs only with a non-empty list; if
        // the list is empty the flag stays set for a later resume.
        if (needRefreshOnResume
                && recyclerView != null && recyclerView.getChildCount() > 0
                && adapter != null && adapter.getItems() != null
                && adapter.getItems().size() > 0) {
            needRefreshOnResume = false;
            adapter.notifyDataSetChanged();
        }

        if (isCurrentTab) {
            EventBus.getDefault().post(new TextHolder("onResume"));
        }
    }

    @Override
    public final void onPause() {
        LogUtils.d(TAG, "onPause ");

        // Reports time since the last resume or tab selection: resumed at 10000 ms elapsed and
        // paused at 25000 gives a duration of "15000".
        HashMap<String, String> params = new HashMap<>();
        params.put("duration", String.valueOf(SystemClock.elapsedRealtime() - lastResumeTime));
        params.put("page_type", "017");
        VivoDataReportUtils.reportEvent("00006|077", params);
        super.onPause();
        // 暂停刷新
        if (exposureManager != null) {
            boolean isAdded = isAdded();
            boolean isVisibleToUser = isAdded && isCurrentTab;
            LogUtils.d(TAG, "onPause added: " + isAdded + " mIsCurrent: " + isCurrentTab);
            // Pauses the ticker only if this tab was current; other tabs already paused it in
            // onTitleChanged.
            if (isVisibleToUser) {
                exposureManager.setPaused(true);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the layout listener and releases the presenter; onDetach calls the same method.
        cleanupListeners();
        unRegisterLimitScaleReceiver();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
        }
        if (netStatusHelper != null) {
            netStatusHelper.onDestroy();
        }
        // The shared timers and flash-sale state are cleared so a later instance starts with none
        // of this fragment's data.
        VShopItemTimer.getInstance().onDestroy();
        VShopItemTimer.getInstance().reset();
        ClusterFlashSaleManager.getInstance().clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG, "onDestroyView");
        if (exposureManager != null) {
            // Stops the ticker and releases it with the view; onCreateView fetches the default
            // ticker again.
            exposureManager.stopRefresh();
            exposureManager.onRelease();
        }
    }

    public final void refreshPresenterData() {
        BasePresenter presenter = this.presenter;
        // The presenter check only guards the call; the exposure report itself is a static call.
        if (presenter == null) {
            return;
        }

        HomePagePresenter.reportHomePageExposure();
    }

    private void setHomePageAtmosStyle(boolean isLoadAtmosBackground) {
        // Without a loaded background (false), only the header alpha (1 after any scroll, 0 at
        // top), dark-mode handling and blur by vertical offset are updated. With one (true), the
        // page scrolls the background image and fades the header over topMargin.
        LogUtils.d(TAG, "setHomePageAtmosStyle isLoadAtmosBackground = " + isLoadAtmosBackground);
        int maxBackgroundHeight;
        // The height bound matches the image in use: floor count for the interactive image,
        // drawable height for the default image.
        if (ScreenSizeUtil.getScreenTypeOrSmall(getActivity(), false) != 1
                && !TextUtils.isEmpty(RecommendFloorInfoUtils.getInstance().getRecFloorTitle())) {
            maxBackgroundHeight = RecommendFloorInfoUtils.getInstance().getRecFloorCount();
        } else {
            maxBackgroundHeight = RecommendFloorInfoUtils.getInstance().getRecBackgroundDrawableHeight();
        }
        if (!isLoadAtmosBackground) {
            if (parentFragment != null) {
                parentFragment.updateHeaderViewBgAlpha(distanceY > 0 ? 1f : 0f);
                parentFragment.applyDarkModeUnderTopNewProduct(distanceY, false);
                parentFragment.updateBlurAlphaByScroll(verticalScrollOffset, maxBackgroundHeight);
            }
            return;
        }
        if (!LibExtendHelper.isContextNightMode(activity)) {
            int backgroundScrollY;
            // Caps the image scroll: with a bound of 600 and topMargin 200, a distanceY of 900
            // scrolls the image by 800, while a distanceY of 300 scrolls it by 300.
            if (distanceY > maxBackgroundHeight) {
                backgroundScrollY = maxBackgroundHeight + topMargin;
            } else {
                backgroundScrollY = distanceY;
            }
            defaultBackgroundView.setScrollY(backgroundScrollY);
            // The interactive image follows the scroll only on foldables and tablets.
            if (SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice()) {
                interactiveBackgroundView.setScrollY(backgroundScrollY);
            }
        }

        if (!LibExtendHelper.isContextNightMode(activity)
                && parentFragment != null
                && parentFragment.searchHeader != null && parentFragment.tabLayout != null) {
            LogUtils.d(TAG, "setHomePageAtmosStyle mDistanceY = " + distanceY);
            float alpha = 1f;
            if (distanceY >= 0) {
                if (distanceY < topMargin) {
                    LogUtils.d(TAG, "setHomePageAtmosStyle mDistanceY < mTopMargin");
                    // Alpha rises linearly over topMargin: with topMargin 200, a distanceY of 50
                    // gives 0.25; a distanceY of 10 or less gives 0; and a zero topMargin gives 0,
                    // avoiding a division by zero.
                    alpha = distanceY > 10 && topMargin != 0 ? ((float) distanceY / topMargin) : 0f;
                    RecommendFloorInfoUtils.getInstance().setRecFloorBlocked(false);
                    parentFragment.refreshAtmosSearchTitle();
                } else {
                    LogUtils.d(TAG, "setHomePageAtmosStyle mDistanceY >= mTopMargin");
                    // Past topMargin, alpha stays 1, the floor is marked blocked and the default
                    // search title comes back.
                    RecommendFloorInfoUtils.getInstance().setRecFloorBlocked(true);
                    parentFragment.restoreDefaultSearchTitle();
                }
            }
            LogUtils.d(TAG, "setHomePageAtmosStyle alpha = " + alpha);
            parentFragment.setHeaderViewBgAlpha(alpha);
            if (parentFragment != null) {
                parentFragment.updateBlurAlphaByScroll(distanceY, maxBackgroundHeight);
            }
        }
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle state) {
        super.onViewStateRestored(state);
        if (state != null) {
            // Restores the scroll accumulator so the background offset and header alpha match the
            // restored list.
            distanceY = state.getInt("DistanceY", 0);
        }
        LogUtils.d(TAG, "onViewStateRestored mDistanceY = " + distanceY);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d(TAG, "onSaveInstanceState mDistanceY = " + distanceY);
        outState.putInt("DistanceY", distanceY);
    }

    /**
     * 更新推荐页背景
     */
    public final void updateRecommendBackground() {
        // Colour and images are set in separate try blocks, so a bad colour string does not stop
        // the images from updating. While at the ceiling the colour is cached but not applied.
        try {
            if (rootView != null) {
                if (!isOnCeil) {
                    setPageBackgroundColor(RecommendFloorInfoUtils.getInstance().getRecFloorTag());
                }
                recommendBackgroundColor = RecommendFloorInfoUtils.getInstance().getRecFloorTag();
                // The cached colour is what setBackgroundCacheColor applies on the next view
                // creation.
                CachePreferences.getInstance().putString("com.vivo.space.spkey.RECOMMEND_BACKGROUND_COLOR_CACHE",
                        RecommendFloorInfoUtils.getInstance().getRecFloorTag());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "setRecommendPageBackgroundColor error: ", e);
        }
        try {
            // Runs only after initView and onCreateView have set the image views and parent
            // fragment.
            if (defaultBackgroundView != null && parentFragment != null && interactiveBackgroundView != null) {
                if (!RecommendFloorInfoUtils.getInstance().isAllowBgDrawable() ||
                        LibExtendHelper.isContextNightMode(activity)) {
                    defaultBackgroundView.setVisibility(View.GONE);
                    interactiveBackgroundView.setVisibility(View.GONE);
                    // At night the list gets a black background; when drawables are not allowed in
                    // day mode it stays transparent.
                    if (LibExtendHelper.isContextNightMode(activity)) {
                        recyclerView.setBackgroundColor(resources.getColor(com.vivo.ic.dm.R.color.black));
                    } else {
                        recyclerView.setBackgroundColor(resources.getColor(com.evmerel.account.base.passport.R.color.transparent));
                    }
                } else if (ScreenSizeUtil.getScreenTypeOrSmall(getActivity(), false) == 1
                        || TextUtils.isEmpty(RecommendFloorInfoUtils.getInstance().getRecFloorTitle())) {
                    interactiveBackgroundView.setVisibility(View.GONE);
                    // The height is set before loading so the image downsamples into the final
                    // bounds (AT_MOST).
                    defaultBackgroundView.setVisibility(View.VISIBLE);
                    updateDefaultBackgroundHeight(RecommendFloorInfoUtils.getInstance()
                            .getRecBackgroundDrawableHeight());
                    DownloadOption opts = new DownloadOption();
                    opts.setClipStyle(DownsampleStrategy.AT_MOST);
                    RecommendLocalImageUtil.getInstance().displayImageForDownload(activity,
                            RecommendFloorInfoUtils.getInstance().getRecBackgroundDrawableStr(), defaultBackgroundView,
                            opts, null, null);
                    recyclerView.setBackgroundColor(resources.getColor(com.evmerel.account.base.passport.R.color.transparent));
                } else {
                    interactiveBackgroundView.setVisibility(View.VISIBLE);
                    defaultBackgroundView.setVisibility(View.GONE);
                    updateInteractiveBackgroundHeight(RecommendFloorInfoUtils.getInstance()
                            .getRecFloorCount());
                    DownloadOption opts = new DownloadOption();
                    opts.setClipStyle(DownsampleStrategy.AT_MOST);
                    RecommendLocalImageUtil.getInstance().displayImageForDownload(activity,
                            RecommendFloorInfoUtils.getInstance().getRecFloorTitle(), interactiveBackgroundView,
                            opts, null, null);
                    recyclerView.setBackgroundColor(resources.getColor(com.evmerel.account.base.passport.R.color.transparent));
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "setRecommendAutomsColor error: ", e);
        }
    }

    /**
     * 刷新背景图
     */
    public final void refreshBackgroundImage() {
        // Returns when not attached; unlike updateRecommendBackground it leaves the list colour
        // alone and does not catch exceptions.
        if (!isAdded()) {
            return;
        }
        if (!RecommendFloorInfoUtils.getInstance().isAllowBgDrawable() ||
                LibExtendHelper.isContextNightMode(activity)) {
            interactiveBackgroundView.setVisibility(View.GONE);
            defaultBackgroundView.setVisibility(View.GONE);
        } else if (ScreenSizeUtil.getScreenTypeOrSmall(getActivity(), false) == 1
                || TextUtils.isEmpty(RecommendFloorInfoUtils.getInstance().getRecFloorTitle())) {
            interactiveBackgroundView.setVisibility(View.GONE);
            defaultBackgroundView.setVisibility(View.VISIBLE);
            updateDefaultBackgroundHeight(RecommendFloorInfoUtils.getInstance().getRecBackgroundDrawableHeight());
            DownloadOption opts = new DownloadOption();
            opts.setClipStyle(DownsampleStrategy.AT_MOST);
            RecommendLocalImageUtil.getInstance().displayImageForDownload(activity,
                    RecommendFloorInfoUtils.getInstance().getRecBackgroundDrawableStr(), defaultBackgroundView,
                    opts, null, null);
        } else {
            interactiveBackgroundView.setVisibility(View.VISIBLE);
            defaultBackgroundView.setVisibility(View.GONE);
            updateInteractiveBackgroundHeight(RecommendFloorInfoUtils.getInstance().getRecFloorCount());
            DownloadOption opts = new DownloadOption();
            opts.setClipStyle(DownsampleStrategy.AT_MOST);
            RecommendLocalImageUtil.getInstance().displayImageForDownload(activity,
                    RecommendFloorInfoUtils.getInstance().getRecFloorTitle(), interactiveBackgroundView,
                    opts, null, null);
        }
    }

    /**
     * 更新背景默认高度
     */
    private void updateDefaultBackgroundHeight(int height) {
        // After resizing, the parent is marked loaded and the background style is applied straight
        // away; parentFragment must be non-null here.
        ViewGroup.LayoutParams defaultParams =
                defaultBackgroundView.getLayoutParams();
        if (defaultParams != null) {
            defaultParams.height = height;
            defaultBackgroundView.setLayoutParams(defaultParams);
        }
        parentFragment.markLoaded();
        // The true argument lets the scroll listener's checkLoaded path see a loaded background,
        // so the image offset applies before the next scroll.
        setHomePageAtmosStyle(true);
    }

    /**
     * 更新互动背景默认高度
     */
    private void updateInteractiveBackgroundHeight(int height) {
        // Same steps as updateDefaultBackgroundHeight, but for the interactive image sized by the
        // floor count.
        ViewGroup.LayoutParams defaultParams =
                interactiveBackgroundView.getLayoutParams();
        if (defaultParams != null) {
            defaultParams.height = height;
            interactiveBackgroundView.setLayoutParams(defaultParams);
        }
        parentFragment.markLoaded();
        setHomePageAtmosStyle(true);
    }

    public final void setNoNetViewGone() {
        LogUtils.d(TAG, "setNoNetViewGone");
        // Removes the last RecommendLocalNoNetBean found, but only at an index above 0: with a top
        // blank item at 0 and the no-net item at 1, item 1 is removed.
        RecommendPageRecyclerAdapter recommendAdapter = adapter;
        if (recommendAdapter != null) {
            ArrayList<SortableItem> dataItems = recommendAdapter.getItems();
            if (dataItems != null && dataItems.size() > 0) {
                int index = -1;
                for (int i = 0; i < dataItems.size(); i++) {
                    if (dataItems.get(i) instanceof RecommendLocalNoNetBean) {
                        LogUtils.d(TAG, "setNoNetViewGone index = " + i);
                        index = i;
                    }
                }
                if (index > 0) {
                    LogUtils.d(TAG, "setNoNetViewGone");
                    dataItems.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }
        }
    }

    /**
     * 清理监听器
     */
    public final void cleanupListeners() {
        // Detaches the global layout listener so a dead view no longer triggers scroll resets,
        // then releases the presenter; it runs from both onDestroy and onDetach.
        if (rootView != null && rootView.getViewTreeObserver() != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(
                    globalLayoutListener);
        }
        BasePresenter presenter = this.presenter;
        if (presenter != null) {
            ((HomePagePresenter) presenter).release();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        cleanupListeners();
    }

    /**
     * 刷新V商城楼层
     */
    public final void notifyVShopData() {
        // Scans every item and refreshes those whose view type is one of the two listed values; it
        // does nothing while detached or before the presenter or adapter exist.
        if (isAdded() && presenter != null && adapter != null) {
            LogUtils.d(TAG, "notifyVShopData");
            for (int i = 0; i < adapter.getItems().size(); i++) {
                int configType = adapter.getItems().get(i).getItemViewType();
                if (configType == -9963 || configType == 27) {
                    LogUtils.d(TAG, "notifyVShopData" + " and notifyItemChanged and i = " + i);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * 刷新顶部空白项
     */
    public final void notifyTopBlankItemChanged() {
        // Only index 0 is checked, so a top blank item placed anywhere else is not refreshed.
        RecommendPageRecyclerAdapter recommendAdapter = adapter;
        if (recommendAdapter != null && recommendAdapter.getItems() != null) {
            ArrayList<SortableItem> dataItems = recommendAdapter.getItems();
            if (dataItems.size() > 0 && dataItems.get(0) instanceof RecommendTopBlankItem) {
                adapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * 处理曝光
     */
    public final void exposureData() {
        // Only requires the recycler view; startExposureNew does its own layout-manager checks.
        if (recyclerView != null) {
            LogUtils.d(TAG, "exposureData");
            startExposureNew();
        }
    }

    public final RecommendPageRecyclerAdapter getAdapter() {
        return adapter;
    }

    static View getContentView(HomePageFragment fragment) {
        // Static accessor that gives helper classes the inflated root view.
        return fragment.rootView;
    }

    public final boolean hasData() {
        // Assumes the adapter exists, so it must not be called before onCreateView.
        return adapter.getItems() != null && adapter.getItems().size() > 0;
    }

    public final void markNeedRefreshOnResume() {
        needRefreshOnResume = true;
    }

    @Override
    public final void onScrollReset() {
        isOnCeil = false;
    }

    @Override
    public final void onScrollEnd() {
        isOnCeil = true;
    }

    @Override
    public final void onLazyLoad() {
        // Sends the nested list back to the top; also called on fragment creation and before a
        // deferred configuration rebuild.
        NestedParentRecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.onBackToTop();
        }
    }

    final class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);

            // Scroll events can arrive after the view is torn down.
            if (recyclerView == null) {
                return;
            }

            // On the first scroll of a non-empty list the pull header is attached once and the
            // root height recorded; several event handlers treat isFirstScroll being false as
            // proof the user has interacted.
            if (!RecommendExposureHelper.getInstance().isRecommendListEmpty() && isFirstScroll) {
                if (recommendFragment != null) {
                    recommendFragment.addPullHeaderView(recyclerView);
                }
                isFirstScroll = false;
                // 在首个滑动事件处记录高度
                viewHeight = rootView.getHeight();
            }

            int startPosition = layoutManager.findFirstVisibleItemPosition();
            // With first visible 4 and 6 children the depth is 10; only larger values replace the
            // stored maximum.
            int endPosition = recyclerView.getChildCount() + startPosition;
            if (visitDeepPosition < endPosition) {
                visitDeepPosition = endPosition;
            }

            pageRecordTimesStat(layoutManager.findFirstVisibleItemPosition());

            // Direction is judged only while dragging and past the first item, by comparing
            // first-visible positions, so small moves inside one row do not toggle the floating
            // window.
            if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                    && layoutManager.findFirstVisibleItemPosition() > 0) {
                if (layoutManager.findFirstVisibleItemPosition() > lastFirstVisiblePosition) {
                    onPageScrollUpOrDown(false, true);
                } else if (layoutManager.findFirstVisibleItemPosition() < lastFirstVisiblePosition) {
                    onPageScrollUpOrDown(true, true);
                }

                lastFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            }
            // distanceY sums raw dy, so it can drift from the real offset; it is reset below when
            // the list is back at the top.
            distanceY += dy;
            verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            if (verticalScrollOffset > maxVerticalScrollOffset) {
                maxVerticalScrollOffset = verticalScrollOffset;
            }
            if (verticalScrollOffset < minVerticalScrollOffset) {
                minVerticalScrollOffset = verticalScrollOffset;
            }
            LogUtils.d(TAG, "mVerticalScrollOffset = " + verticalScrollOffset + "  mMaxVerticalScrollOffset = "
                    + maxVerticalScrollOffset + " mMinVerticalScrollOffset = " + minVerticalScrollOffset + " mDistanceY = " + distanceY);
            // Captured once, from the last visible position at the first scroll, and later used as
            // scroll_start in the scroll report.
            if (layoutManager != null && scrollStartPosition <= 0) {
                LogUtils.d(TAG, "onScrolled and firstPosition = " +
                        layoutManager.findFirstVisibleItemPosition() + " endPosition = " +
                        layoutManager.findLastVisibleItemPosition());
                scrollStartPosition = layoutManager.findLastVisibleItemPosition();
            }
            // Any scroll away from zero turns off the PAG exit animation flag.
            if (distanceY != 0 && PagLayout.isShowExitAnim()) {
                PagLayout.setShowExitAnim(false);
            }

            LogUtils.d(TAG, "mVerticalScrollOffset = " + verticalScrollOffset + "  mMaxVerticalScrollOffset = "
                    + maxVerticalScrollOffset + " mMinVerticalScrollOffset = " + minVerticalScrollOffset);
            // Resets the accumulator when the list is at offset 0 with first visible position 0 or
            // 1, or when it went negative, so the header and background return to their top state.
            if (verticalScrollOffset == 0 && recyclerView.findFirstVisiblePosition() <= 1
                    || distanceY < 0) {
                distanceY = 0;
            }

            // Floor animation and report flags are cleared on every scroll frame.
            RecommendFloorInfoUtils.getInstance().setRecFloorAnimating(false);
            RecommendFloorInfoUtils.getInstance().setRecFloorReported(false);
            // Uses the image-scrolling path only when drawables are allowed and the parent says a
            // background loaded; parentFragment must be non-null here.
            setHomePageAtmosStyle(RecommendFloorInfoUtils.getInstance().isAllowBgDrawable()
                    && parentFragment.checkLoaded());

        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);

            // Saved for the drag check in onScrolled.
            scrollState = newState;
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // When scrolling settles: adapter animation is re-enabled, exposure and depth are
                // recorded, floating window and AI exposure resume, the scroll is reported once
                // and live states are refreshed.
                adapter.setAnimationEnabled(true);
                //滑动结束
                if (!AdvStateHolder.getInstance().isShown()) {
                    LogUtils.d(TAG, "onScrollStateChanged startExposureNew");
                    startExposureNew();
                }

                prefs.putInt("com.vivo.space.spkey.RECOMMEND_PAGE_VISIT_DEEP", visitDeepPosition);

                RecommendPagePreferences.getInstance().putBoolean("com.vivo.space.spkey.SCROLL_STATE_IDLE", true);

                FloatingWindowManager.Companion.getInstance().resumeFloating(activity);
                // false means AI exposure runs only while the last visible row is above the
                // reported hardware floor position.
                dealAiModelRecommendExposureOnResume(false);
                // A zero offset means the list never left the top, so nothing is reported.
                if (verticalScrollOffset > 0) {
                    reportRecommendPageScrollInfo();
                }
                // Live status is recomputed only when the floor is checked or selected.
                if (RecommendFloorInfoUtils.getInstance().isRecFloorChecked() || RecommendFloorInfoUtils.getInstance().isRecFloorSelected()) {
                    updateLiveStatus();
                }

            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // Item animations are off while dragging and back on at idle.
                adapter.setAnimationEnabled(false);

                // Stores whether the list is idle, for other readers of RecommendPagePreferences.
                RecommendPagePreferences.getInstance().putBoolean("com.vivo.space.spkey.SCROLL_STATE_IDLE", false);

            } else {
                RecommendPagePreferences.getInstance().putBoolean("com.vivo.space.spkey.SCROLL_STATE_IDLE", false);

            }
        }
    }

    private BroadcastReceiver mLimitScaleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored.
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            // The condition holds only for the position action, so the refresh action reaches the
            // receiver without effect.
            if (!action.equals("com.vivo.space.action.ACTION_REFRESH_LIMIT_SCALE_VIEW")
                    && action.equals("com.vivo.space.action.REFRESH_LIMIT_SCALE_VIEW_POSITION")) {
                removeItem();
            }
        }
    };

    /**
     * 移除限时楼层
     */
    public final void removeItem() {
        // Takes the index from the presenter and removes the floor. A "channelTapInfoList" item
        // just before it is also removed; removing the later index first keeps pos - 1 valid: with
        // the floor at 8 and a tab-info item at 7, both go. The receiver is then unregistered.
        int pos = ((HomePagePresenter) presenter).getLimitScaleIndex();
        if (pos > -1) {
            LogUtils.d(TAG, "removeItem and pos: " + pos);
            adapter.removeItem(pos);
            if (pos > 0 && adapter.getItems() != null) {
                if (adapter.getItems().get(pos - 1) instanceof RecommendBaseData && TextUtils.equals(
                        ((RecommendBaseData) adapter.getItems().get(pos - 1)).getFloorType(), "channelTapInfoList")) {
                    adapter.removeItem(pos - 1);
                }
            }
        }
        // The receiver is unregistered even when the presenter reported no floor.
        if (limitScaleCallback != null) {
            unRegisterLimitScaleReceiver();
        }
    }

    private void unRegisterLimitScaleReceiver() {
        try {
            // Runs only if registered, so repeat calls are harmless; a failure from the context is
            // logged.
            if (receiverRegistered && mLimitScaleReceiver != null) {
                getContext().unregisterReceiver(mLimitScaleReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, " unRegisterLimitScacleReceiver Exception  " + e);
        }
    }

    /**
     * 注册广播接收器
     */
    private void registerLimitScaleReceiver() {
        // Listens for both limit-scale actions; on API 33 and above registration goes through
        // ReceiverCompat, below it through the context directly.
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.vivo.space.action.ACTION_REFRESH_LIMIT_SCALE_VIEW");
            intentFilter.addAction("com.vivo.space.action.REFRESH_LIMIT_SCALE_VIEW_POSITION");
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.register(getContext(),
                        mLimitScaleReceiver, intentFilter);
            } else {
                getContext().registerReceiver(mLimitScaleReceiver, intentFilter);
            }
            receiverRegistered = true;
        }
    }

    private void pageRecordTimesStat(int firstVisiblePosition) {
        //访问次数记录
        if (firstVisiblePosition >= 3) {
            int pageCount = prefs.getInt("com.vivo.space.spkey.TOTOP_COUNT", 0);
            // A stored time of 0 is not today, so the first qualifying scroll always counts.
            boolean isShowed = DateUtils2.isSameDayAsNow(prefs.getLong("com.vivo.space.spkey.TOTOP_LASTTIME", 0L));
            if (pageCount < 3 && !isShowed) {
                prefs.putInt("com.vivo.space.spkey.TOTOP_COUNT", ++pageCount);
                prefs.putLong("com.vivo.space.spkey.TOTOP_LASTTIME", System.currentTimeMillis());
                StateFlags state = new StateFlags();
                state.setPaused();
                EventBus.getDefault().post(state);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecommendPageEvent ev) {
        // Reloads page data on a RecommendPageEvent with the same arguments as the login reload.
        BasePresenter presenter = this.presenter;
        if (presenter != null) {
            ((HomePagePresenter) presenter).loadRecommendPageData(false, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FoldStateEvent event) {
        if (!isAdded()) {
            return;
        }
        // Re-requests cluster info after a fold change only when the floor is fixed, a user
        // cluster item exists and the device is foldable.
        if (RecommendFloorInfoUtils.getInstance().isRecFloorFixed()) {
            RecommendPageRecyclerAdapter recommendAdapter = adapter;
            if (recommendAdapter != null && presenter != null && recommendAdapter.getUserClusterItem() != null
                    && SystemInfoUtils.isFoldableDevice()) {
                LogUtils.d("ClusterInfoUtils", "---FoldableDevice---");
                ((HomePagePresenter) presenter).requestClusterInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEventModel event) {
        if (adapter == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (presenter == null) {
            return;
        }
        ArrayList<SortableItem> list = adapter.getItems();
        // Reloads only after the user has scrolled, with a non-empty list, the event's forum state
        // set, a fixed floor and the extra static check passing.
        if (list != null && list.size() != 0 && event.getForumState() && !isFirstScroll
                && RecommendFloorInfoUtils.getInstance().isRecFloorFixed() && com.vivo.push.a0_2.a()) {
            ((HomePagePresenter) presenter).loadRecommendPageData(false, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecommendListUpdateEvent event) {
        if (adapter == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (presenter == null) {
            return;
        }
        ArrayList<SortableItem> list = adapter.getItems();
        // An empty list means no page has loaded yet, so the update event is ignored.
        if (list != null && list.size() != 0) {
            ((HomePagePresenter) presenter).loadRecommendPageData(false, false);
        }
    }

    /**
     * 网络连接通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetworkChangeEvent event) {
        // Shows the network-settings dialog only when there is no network and neither the preload
        // flag nor a floating window request is active.
        boolean noNet = NetConnectUtil.isNoNetwork(activity);
        boolean logoActivityShowNoNet = RecommendCacheDataManager.Companion.getInstance().getPreloadReady();
        boolean popContainerShow = FloatingWindowManager.Companion.getInstance().isRequested();
        LogUtils.d(TAG, "onMessageEvent logoActivityShowNoNet = " + logoActivityShowNoNet +
                " popContainerShow = " + popContainerShow + " isConnectNull = " + noNet);
        if (noNet && !logoActivityShowNoNet && !popContainerShow) {
            showNoNetDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoEventModel event) {
        // Refreshes user info only after the user has scrolled, with a fixed floor, and when the
        // avatar or nickname changed.
        if (isAdded() && !isFirstScroll && RecommendFloorInfoUtils.getInstance().isRecFloorFixed() && adapter != null
                && (event.getUserAvatar() || event.getNickname())) {
            UserInfoManager.getInstance();
            UserInfoManager.refreshUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActiveFlag event) {
        // Looks for the first broken-screen or extended insurance item in the cluster list; if its
        // card was not clicked, it sets export status 3 and re-requests cluster info. The method
        // returns after the first such item either way.
        if (isAdded() && !isFirstScroll && RecommendFloorInfoUtils.getInstance().isRecFloorFixed()) {
            RecommendPageRecyclerAdapter recommendAdapter = adapter;
            if (recommendAdapter != null && presenter != null && isExposureSuppressed) {
                RecUserClusterItem clusterItem = recommendAdapter.getUserClusterItem();
                if (clusterItem != null) {
                    for (BaseOutProduct item : clusterItem.getMItemList()) {
                        if (item.getMContentType() != ClusterType.BROKEN_INSURANCE.getValue()
                                && item.getMContentType() != ClusterType.EXTENDED_INSURANCE.getValue()) {
                            continue;
                        }
                        if (!ClusterInfoUtils.isBrokenCardClicked()) {
                            ClusterInfoUtils.setExportStatus(3);
                            LogUtils.d("ClusterInfoUtils", "---Insurance---");
                            ((HomePagePresenter) presenter).requestClusterInfo();
                        }
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagState event) {
        if (!isAdded()) {
            return;
        }

        if (!isFirstScroll && RecommendFloorInfoUtils.getInstance().isRecFloorFixed()) {
            RecommendPageRecyclerAdapter recommendAdapter = adapter;
            if (recommendAdapter != null && presenter != null && isExposureSuppressed) {
                RecUserClusterItem clusterItem = recommendAdapter.getUserClusterItem();
                // The loop skips items until the first warranty item and returns if there is none;
                // the re-request then follows the same not-clicked rule as the insurance handler.
                if (clusterItem != null && event.isLoading() && BranotroManager.getInstance().isRegistered()) {
                    Iterator<BaseOutProduct> iterator = clusterItem.getMItemList().iterator();
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                    } while (iterator.next().getMContentType() != ClusterType.WARRANTY.getValue());
                    if (!ClusterInfoUtils.isEwCardClicked()) {
                        ClusterInfoUtils.setExportStatus(3);
                        LogUtils.d("ClusterInfoUtils", "---Warranty---");
                        ((HomePagePresenter) presenter).requestClusterInfo();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ForceRefreshEvent event) {
        LogUtils.d(TAG, "ForceRefreshEvent");
        if (event == null) {
            return;
        }
        ForceRefreshUtils.refreshMiddleNewProduct(adapter, event.getSourceId(),
                event.getFloorId(), event.getTitle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopListEvent event) {
        // Stops any fling when a shop list event arrives, but not once the fragment is detached.
        if (isDetached()) {
            return;
        }
        try {
            RecyclerView view = recyclerView;
            if (view != null) {
                view.stopScroll();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "ex: " + e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopListRefreshEvent event) {
        boolean added = isAdded();
        LogUtils.d(TAG, "added: " + added);
        if (!added) {
            return;
        }

        BasePresenter presenter = this.presenter;
        if (presenter != null) {
            HomePagePresenter homePagePresenter = (HomePagePresenter) presenter;
            BaseApplication application = BaseApplication.getInstance();
            HashMap<String, String> params = NetRequestUtils.getCommonParams(application);
            // The signature is computed over the full URL built from the common params, so every
            // other parameter must be in the map before "sign" is added.
            params.put("sign", Wave.getValueForGetRequest(application,
                    NetRequestUtils.buildUrlWithParams("https://api.example/home/channel/Activity", params)));
            // The request runs on the IO scheduler and the result is delivered on the main thread
            // to an observer that holds the presenter.
            EdenRetrofitFactory.createWithConverter(new RecLimitScaleListRxConvert()).create(RecommendService.class).queryVShopList(params)
                    .subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(new VShopListObserver(homePagePresenter));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClusterShopListRefreshEvent event) {
        boolean added = isAdded();
        LogUtils.d(TAG, "added: " + added);
        if (!added) {
            return;
        }

        BasePresenter presenter = this.presenter;
        if (presenter != null) {
            HomePagePresenter homePagePresenter = (HomePagePresenter) presenter;
            BaseApplication application = BaseApplication.getInstance();
            HashMap<String, String> params = NetRequestUtils.getCommonParams(application);
            params.put("sign", Wave.getValueForGetRequest(application,
                    NetRequestUtils.buildUrlWithParams("https://api.example/home/channel/Activity", params)));
            // Same signed request as the shop list, but with the single-item converter and the
            // cluster endpoint method, handled by ClusterVShopListObserver.
            EdenRetrofitFactory.createWithConverter(new RecLimitScaleRxConvert()).create(RecommendService.class)
                    .queryClusterVShopList(params).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
                    .subscribe(new ClusterVShopListObserver(homePagePresenter));
        }
    }

    /**
     * 补偿曝光上报
     */
    public final void exposureCachedData() {
        // exposureHasReport becomes true only when startExposureNew reports a range of more than
        // one row, so one such report blocks later compensating calls.
        LogUtils.d(TAG, "exposureCacheData mExposureHasReport = " + exposureHasReport);
        // Compensating exposure, sent only if no multi-row report has been made, no start-page ad
        // is showing and exposure is not suppressed.
        if (!exposureHasReport
                && !AdvStateHolder.getInstance().isShown()
                && !isExposureSuppressed) {
            startExposureNew();
        } else {
            LogUtils.d(TAG, "exposureCacheData  return");
        }
    }

    public final void showNoNetDialog() {
        LogUtils.d(TAG, "showNoNetDialog");
        // Does nothing before onCreate creates the monitor.
        if (netStatusHelper != null) {
            netStatusHelper.showNetSettingTipDialog();
        }
    }

    public final void setDataSource(ArrayList<SortableItem> items) {
        // Replaces the list directly; the VPick refresh reapplies the column count to the new
        // items.
        adapter.setItems(items);
        mVPickViewModel.refreshType(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AiConvertEvent event) {
        LogUtils.d(TAG, "observer ai convert");
        // A visible event carries the clicked banner and takes the click path; otherwise the
        // exposure path runs.
        if (event.isVisible()) {
            dealAiModelRecommendClick(event.getBanner());
        } else {
            dealAiModelRecommendExposure();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveStopEvent event) {
        LogUtils.d(TAG, "notice top live and new product live stop");
        // Posts each stop event only if that live area is active and then clears it, so repeated
        // events post nothing.
        if (topLiveActive) {
            EventBus.getDefault().post(new KeyHolder("onStop"));
            topLiveActive = false;
        }

        if (newProductLiveActive) {
            EventBus.getDefault().post(new TagHolder("onStop"));
            newProductLiveActive = false;
        }
    }

    private void dealAiModelRecommendExposure() {
        // Searches floors whose title equals the recommend-card string and replaces each banner
        // not yet AI-marked with the first AI banner from the presenter, copying its layout fields
        // and removing it from the presenter list. With AI list [A, B] and floor banners [x, y], x
        // becomes A and y becomes B. aiModelRecommendShown makes later calls return at once.
        try {
            if (aiModelRecommendShown) {
                LogUtils.d(TAG, "dealAIModelRecommendExposurePart and mShowAIModelRecommendProducts = true");
                return;
            }
            if (ArouterLogger.isListEmpty(((HomePagePresenter) presenter).getProductBannerList())) {
                return;
            }
            if (ArouterLogger.isListEmpty(adapter.getItems())) {
                return;
            }
            int changedPosition = 0;
            for (int i = 0; i < adapter.getItems().size(); i++) {
                SortableItem data = adapter.getItems().get(i);
                if (data instanceof CrossProductListData
                        && ((CrossProductListData) data).getRecommendBaseData() != null
                        && TextUtils.equals(
                        ((CrossProductListData) data).getRecommendBaseData().getTitle(),
                        activity.getResources().getString(R.string.space_card_recommend_title))
                        && !ArouterLogger.isListEmpty(((CrossProductListData) data).getProductBannerData())) {
                    List<ProductBannerData> productBannerData =
                            ((CrossProductListData) data).getProductBannerData();
                    for (int j = 0; j < productBannerData.size(); j++) {
                        ProductBannerData bannerData = productBannerData.get(j);
                        // Stops replacing as soon as the presenter's AI list runs out, leaving the
                        // remaining banners unchanged.
                        if (bannerData != null && !bannerData.isAIRecommend()
                                && ((HomePagePresenter) presenter).getProductBannerList().size() != 0) {
                            LogUtils.d(TAG, "dealAIModelRecommendExposurePart isAIRecommend = false and ProductBannerData title = "
                                    + bannerData.getTitle());
                            ProductBannerData aiBannerData = ((HomePagePresenter) presenter).getProductBannerList().get(0);
                            if (aiBannerData != null) {
                                aiBannerData.setAIRecommend(true);
                                aiBannerData.setFloorType(bannerData.getFloorType());
                                aiBannerData.setSellPointShow(bannerData.getSellPointShow());
                                aiBannerData.setFloorId(bannerData.getFloorId());
                                aiBannerData.setFloorTitle(bannerData.getFloorTitle());
                                aiBannerData.setTitleSecondColor(bannerData.getTitleSecondColor());
                                aiBannerData.setInnerPosition(bannerData.getInnerPosition());
                                aiBannerData.setPosition(bannerData.getPosition());
                                aiBannerData.setStyle(bannerData.getStyle());
                                aiBannerData.setFloorPosition(bannerData.getFloorPosition());
                                aiBannerData.setBackgroundColor(bannerData.getBackgroundColor());
                                productBannerData.set(j, aiBannerData);
                                LogUtils.d(TAG, "dealAIModelRecommendExposurePart isAIRecommend = false and replace position = "
                                        + j + " and title = " + aiBannerData.getTitle());
                                aiModelRecommendShown = true;
                                ((HomePagePresenter) presenter).getProductBannerList().remove(aiBannerData);
                                changedPosition = i;
                            }
                        }
                    }
                    // Only a floor at an index above 0 is refreshed, and the refresh is posted so
                    // it runs after the current layout or scroll pass.
                    if (changedPosition > 0) {
                        int finalI = changedPosition;
                        recyclerView.post(() -> {
                            adapter.notifyItemChanged(finalI);
                            LogUtils.d(TAG, "dealAIModelRecommendExposurePart and notifyDataSetChanged");
                        });
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "dealAIModelRecommendExposurePart error = ", e);
        }
    }

    public final void startExposureNew() {
        LogUtils.d(TAG, "startExposureNew");
        // Returns before the view exists.
        if (layoutManager == null || recyclerView == null) {
            LogUtils.d(TAG, "startExposureNew  mLinearLayoutManager == null");
            return;
        }
        int startPositionNew = layoutManager.findFirstVisibleItemPosition();
        int endPositionNew = layoutManager.findLastVisibleItemPosition();
        LogUtils.d(TAG, "startExposureNew startPositionNew = " + startPositionNew);
        LogUtils.d(TAG, "startExposureNew endPositionNew = " + endPositionNew);
        View firstChild = layoutManager.findViewByPosition(startPositionNew);
        boolean isTop = true;
        if (firstChild != null) {
            // p1 is the visible share of the first row: a row 400 px tall with top at -300 gives
            // 0.25, which is under 0.4, so exposure starts from the next row.
            float p1 = ((float) (firstChild.getHeight() - Math.abs(firstChild.getTop())))
                    / firstChild.getHeight();
            LogUtils.d(TAG, "startExposureNew firstChild.getTop() = " + firstChild.getTop()
                    + " and firstChild = " + firstChild);
            if (p1 < 0.4F) {
                startPositionNew = startPositionNew + 1;
            }

            // isTop is false only when the row at the adjusted start is a RecUserClusterItem that
            // is less than 70% visible.
            isTop = adapter == null || adapter.getItems() == null ||
                    adapter.getItems().size() <= startPositionNew ||
                    !(adapter.getItems().get(startPositionNew) instanceof RecUserClusterItem) ||
                    !(p1 < 0.7F);
            LogUtils.d(TAG, "startExposureNew [p1: " + p1);
        }
        if (endPositionNew < adapter.getItemCount()) {
            View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            if (lastChild != null) {
                // p2 is the visible share of the last child after the footer height is taken off;
                // under 0.4 drops the last row from the range.
                float p2 = ((float) (recyclerView.getHeight() - lastChild.getTop()
                        - getResources().getDimensionPixelOffset(R.dimen.space_lib_footer_stable_view_height)))
                        / lastChild.getHeight();
                if (p2 < 0.4F) {
                    endPositionNew = endPositionNew - 1;
                }
                LogUtils.d(TAG, "startExposureNew [p2: " + p2);
            }
        }
        // A range that became empty or negative after trimming is not reported; exposureHasReport
        // is set only when more than one row remains.
        if (startPositionNew <= endPositionNew && startPositionNew >= 0) {
            if (endPositionNew > startPositionNew) {
                LogUtils.d(TAG, "startExposureNew endPositionNew > startPositionNew ");
                exposureHasReport = true;
            }
            LogUtils.d(TAG, "startExposureNew startPositionNew:" + startPositionNew + "|" + "endPositionNew:"
                    + endPositionNew);
            RecommendExposureHelper.getInstance().statRecoverRecommendExposure(startPositionNew, endPositionNew, isTop);
        }
    }

    private void dealAiModelRecommendExposureOnResume(boolean isTabChanged) {
        // Does nothing until an IndexHolder event reported a hardware floor position. On a tab
        // change it always tries the AI exposure; on idle scroll only while the last visible row
        // is above the floor: floor 12 with last visible 10 runs, last visible 14 skips.
        try {
            LogUtils.d(TAG, "dealAIModelRecommendExposurePartOnResume and mHardwareFloorIsShowing = " + hardwareFloorShowing);
            if (!hardwareFloorShowing) {
                return;
            }
            LogUtils.d(TAG, "dealAIModelRecommendExposurePartOnResume and findLastVisibleItemPosition = " + layoutManager.findLastVisibleItemPosition());
            if (isTabChanged) {
                dealAiModelRecommendExposure();
            } else {
                if (layoutManager.findLastVisibleItemPosition() < floorPosition) {
                    dealAiModelRecommendExposure();
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "dealAIModelRecommendExposurePartOnResume error = ", e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexHolder event) {
        LogUtils.d(TAG, "observer floor position");
        // Only positive indexes are taken; floorPosition otherwise keeps its default of 16.
        if (event != null && event.getIndex() > 0) {
            LogUtils.d(TAG, "observer floor position and position = " + event.getIndex());
            hardwareFloorShowing = true;
            floorPosition = event.getIndex();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopLoadFlag event) {
        if (isDetached()) {
            return;
        }
        // A loaded shop list shows the floating window as a non-scroll call.
        if (event.getLoaded()) {
            onPageScrollUpOrDown(true, false);
        }
    }

    private void dealAiModelRecommendClick(ProductBannerData bannerData) {
        // Finds the clicked banner by matching id and title in the recommend-card floor. If it is
        // not AI-marked, it is replaced by the first AI banner with copied layout fields, and that
        // banner leaves the presenter list. The loops stop after one replacement and the row
        // refreshes 500 ms later.
        try {
            if (ArouterLogger.isListEmpty(((HomePagePresenter) presenter).getProductBannerList())) {
                return;
            }
            if (bannerData == null) {
                return;
            }
            LogUtils.d(TAG, "dealAIModelRecommendClickPart ProductBannerData innerPosition = " + bannerData.getInnerPosition());
            if (ArouterLogger.isListEmpty(adapter.getItems())) {
                return;
            }
            int replacePosition = 0;
            boolean hasReplace = false;
            for (int i = 0; i < adapter.getItems().size(); i++) {
                SortableItem data = adapter.getItems().get(i);
                if (data instanceof CrossProductListData
                        && ((CrossProductListData) data).getRecommendBaseData() != null
                        && TextUtils.equals(
                        ((CrossProductListData) data).getRecommendBaseData().getTitle(),
                        activity.getResources().getString(R.string.space_card_recommend_title))
                        && !ArouterLogger.isListEmpty(((CrossProductListData) data).getProductBannerData())) {
                    List<ProductBannerData> productBannerData =
                            ((CrossProductListData) data).getProductBannerData();
                    for (int j = 0; j < productBannerData.size(); j++) {
                        ProductBannerData bannerData1 = productBannerData.get(j);
                        if (bannerData1 != null && ((HomePagePresenter) presenter).getProductBannerList().size() != 0) {
                            if (TextUtils.equals(bannerData.getId(), bannerData1.getId())
                                    && TextUtils.equals(bannerData.getTitle(), bannerData1.getTitle())) {
                                if (!bannerData.isAIRecommend()) {
                                    LogUtils.d(TAG, "dealAIModelRecommendClickPart isAIRecommend = false and ProductBannerData title = " + bannerData.getTitle());
                                    ProductBannerData aiBannerData = ((HomePagePresenter) presenter).getProductBannerList().get(0);
                                    if (aiBannerData != null) {
                                        hasReplace = true;
                                        aiBannerData.setAIRecommend(true);
                                        aiBannerData.setFloorType(bannerData1.getFloorType());
                                        aiBannerData.setFloorId(bannerData1.getFloorId());
                                        aiBannerData.setFloorTitle(bannerData1.getFloorTitle());
                                        aiBannerData.setSellPointShow(bannerData1.getSellPointShow());
                                        aiBannerData.setTitleSecondColor(bannerData1.getTitleSecondColor());
                                        aiBannerData.setInnerPosition(bannerData1.getInnerPosition());
                                        aiBannerData.setPosition(bannerData1.getPosition());
                                        aiBannerData.setStyle(bannerData1.getStyle());
                                        aiBannerData.setFloorPosition(bannerData1.getFloorPosition());
                                        aiBannerData.setBackgroundColor(bannerData1.getBackgroundColor());
                                        productBannerData.set(j, aiBannerData);
                                        ((HomePagePresenter) presenter).getProductBannerList().remove(aiBannerData);
                                        replacePosition = i;
                                    }
                                } else {
                                    LogUtils.d(TAG, "dealAIModelRecommendClickPart isAIRecommend = true and ProductBannerData title = " + bannerData.getTitle());
                                }
                            }
                            if (hasReplace) {
                                break;
                            }
                        }
                    }
                    if (hasReplace) {
                        break;
                    }
                }
            }
            // An index of 0 means nothing was replaced, so no refresh is posted.
            if (replacePosition > 0) {
                int finalReplacePosition = replacePosition;
                recyclerView.postDelayed(() -> {
                    adapter.notifyItemChanged(finalReplacePosition);
                    LogUtils.d(TAG, "dealAIModelRecommendClickPart and notifyDataSetChanged");
                }, 500L);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "dealAIModelRecommendClickPart error = ", e);
        }
    }

    /**
     * 设置页面背景颜色
     */
    private void setPageBackgroundColor(String colorValue) {
        // Color.parseColor throws on unknown strings; that is caught and logged, leaving the old
        // colour. In night mode the root is transparent whatever the colour.
        try {
            if (rootView == null) {
                return;
            }
            if (!LibExtendHelper.isContextNightMode(activity)) {
                rootView.setBackgroundColor(Color.parseColor(colorValue));
            } else {
                rootView.setBackgroundColor(resources.getColor(com.evmerel.account.base.passport.R.color.transparent));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "setBackgroundColor error", e);
        }
    }

    /**
     * 刷新直播状态
     */
    private void updateLiveStatus() {
        try {
            // Scans the visible rows for the top and middle new-product wrappers and posts
            // onResume or onStop only when a presence flag changes: a top wrapper coming into view
            // while inactive posts KeyHolder onResume.
            int startPosition = layoutManager.findFirstVisibleItemPosition();
            int endPosition = layoutManager.findLastVisibleItemPosition();
            boolean existTopLive = false;            // 置顶
            boolean existNewProfuctLive = false;   // 中部

            // Clamps the end to the last index, since the footer row can be reported as visible;
            // an empty list or a bad range returns before scanning.
            endPosition = Math.min(endPosition, adapter.getItems().size() - 1);
            if (adapter.getItems().isEmpty() || startPosition < 0 || endPosition > adapter.getItems()
                    .size() || startPosition > endPosition) {
                return;
            }

            for (int i = startPosition; i <= endPosition; i++) {
                SortableItem baseData = adapter.getItems().get(i);
                if (baseData != null) {
                    if (baseData instanceof TopNewProductWrapperData) {
                        existTopLive = true;
                    }
                    if (baseData instanceof NewProductWrapperData) {
                        existNewProfuctLive = true;
                    }
                }
            }
            if (topLiveActive != existTopLive) {
                if (existTopLive) {
                    EventBus.getDefault().post(new KeyHolder("onResume"));
                } else {
                    EventBus.getDefault().post(new KeyHolder("onStop"));
                }
                topLiveActive = existTopLive;
            }
            if (newProductLiveActive != existNewProfuctLive) {
                if (existNewProfuctLive) {
                    EventBus.getDefault().post(new TagHolder("onResume"));
                } else {
                    EventBus.getDefault().post(new TagHolder("onStop"));
                }
                newProductLiveActive = existNewProfuctLive;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "changeLiveStatus error", e);
        }
    }

    private void setBackgroundCacheColor() {
        try {
            if (rootView != null) {
                // An empty cached value leaves the default background; while at the ceiling the
                // colour is remembered but not applied.
                String cacheColor = CachePreferences.getInstance().getString(
                        "com.vivo.space.spkey.RECOMMEND_BACKGROUND_COLOR_CACHE", "");
                LogUtils.d(TAG, "setBackgroundCacheColor and color: " + cacheColor);
                if (!TextUtils.isEmpty(cacheColor)) {
                    recommendBackgroundColor = cacheColor;
                    if (!isOnCeil) {
                        setPageBackgroundColor(cacheColor);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "setBackgroundCacheColor error: ", e);
        }
    }

    public final RecUserClusterItem getRecUserClusterItem() {
        // Returns null before onCreateView creates the adapter.
        if (adapter != null) {
            return adapter.getUserClusterItem();
        }
        return null;
    }

    public final void unregisterLimitScaleReceiverIfNeeded() {
        // Skips while the presenter's list is empty, because the limit-scale index is not known
        // yet; an index of -1 means no floor, so the receiver is dropped.
        if (limitScaleCallback != null) {
            if (presenter != null && ((HomePagePresenter) presenter).isRecommendListEmpty()) {
                return;
            }
            if (presenter != null) {
                limitScaleItemPosition = ((HomePagePresenter) presenter).getLimitScaleIndex();
            }
            if (limitScaleItemPosition == -1) {
                LogUtils.d(TAG, "unRegisterLimitScaleReceiver");
                unRegisterLimitScaleReceiver();
            }
        }
    }

    /**
     * A marker interface with no methods, used only through the limitScaleCallback reference.
     */
    public interface LimitScaleCallback {
    }

    public final void updatePersonalizedBar(ClusterBean clusterBean) {
        // First the cluster data is copied into the user cluster item, with conversion errors
        // ignored. The bar is then cleared if there is no bar item or the cluster has no first
        // item.
        if (adapter != null) {
            RecUserClusterItem recUserClusterItem = adapter.getUserClusterItem();
            if (null != recUserClusterItem) {
                try {
                    new ClusterConverter().convertFromCluster(clusterBean, recUserClusterItem);
                } catch (Exception e) {
                    // 忽略异常
                }
            }
            PersonalizedBarItem mPersonalizedItem = this.adapter.getPersonalizedBarItem();
            if (mPersonalizedItem == null || clusterBean.getItems() == null || clusterBean.getItems().isEmpty()) {
                this.adapter.clearPersonalizedBar();
                return;
            }
            List<ClusterBean.ClusterItem> items = clusterBean.getItems();
            if (items.get(0) == null) {
                this.adapter.clearPersonalizedBar();
                return;
            }
            // A user-interaction first item with community interaction info sets the bar from that
            // info and marks it interactive; otherwise the public titles are used with no icon.
            if (clusterBean.getItems().get(0).getContentType() == ClusterType.USER_INTERACTION.getValue() && clusterBean.getItems().get(0).getCommunity() != null && clusterBean.getItems().get(0).getCommunity().getInteraction() != null) {
                ClusterBean.ClusterItem.InteractionInfo interactionInfo = clusterBean.getItems().get(0).getCommunity().getInteraction();
                mPersonalizedItem.setTitle(interactionInfo.getInteractiveTitle());
                mPersonalizedItem.setTitleInteractionColor(interactionInfo.getInteractiveTitleColor());
                mPersonalizedItem.setDefaultInteractiveTitle(interactionInfo.getDefaultInteractiveTitle());
                mPersonalizedItem.setIconUrl(interactionInfo.getInteractiveIconUrl());
                mPersonalizedItem.setInteraction(true);
            } else {
                mPersonalizedItem.setTitle(clusterBean.getPublicInfo().getFirstTitle());
                mPersonalizedItem.setDefaultTitle(clusterBean.getPublicInfo().getDefaultTitle());
                mPersonalizedItem.setIconUrl("");
                mPersonalizedItem.setInteraction(false);
            }
            if (null != recUserClusterItem) {
                // The bar allows switching items only when the cluster has more than one container
                // item.
                mPersonalizedItem.setCanChangeItem(recUserClusterItem.getMContainerItemList().size() > 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 状态更新视图
     */
    public final void updateStatusView(LoadState state) {
        // LOADING and SUCCESS only toggle the list; FAILED and EMPTY also set the load view's
        // message and retry listener. Any other state is logged and returns before setLoadState.
        LogUtils.d(TAG, "updateStatusView  state = " + state);
        switch (state) {
            case LOADING:
                recyclerView.setVisibility(View.GONE);
                break;
            case SUCCESS:
                recyclerView.setVisibility(View.VISIBLE);
                break;
            case FAILED:
                recyclerView.setVisibility(View.GONE);
                loadView.showNetworkErrorById(R.string.space_lib_message_net_error,
                        R.string.space_lib_message_net_error_message);
                loadView.setRetryListener(retryClickListener);
                break;
            case EMPTY:
                recyclerView.setVisibility(View.GONE);
                loadView.showEmptyById(R.string.space_lib_msg_empty_tips);
                loadView.setRetryListener(null);
                break;
            default: {
                LogUtils.e(TAG, "I don't need this state " + state);
                return;
            }
        }
        loadView.setLoadState(state);
    }

    /**
     * 更新视图
     */
    public final void updateView(RecommendListWrapperBean wrapperBean) {
        // Tab index 1 selects one status-bar text style and every other value the other, before
        // the new list is applied.
        LogUtils.d(TAG, "updateView materialType = " + RecommendFloorInfoUtils.getInstance().getRecFloorTabIndex());
        int materialType = RecommendFloorInfoUtils.getInstance().getRecFloorTabIndex();
        if (materialType == 1) {
            StatusBarUtils.setStatusBarTextStyle(getActivity(), false);
        } else {
            StatusBarUtils.setStatusBarTextStyle(getActivity(), true);
        }

        ArrayList<SortableItem> recommendList = wrapperBean.getRecommendList();
        ArrayList<SortableItem> mDataSource = adapter.getItems();
        boolean isNeedScroll = false;

        if (mDataSource != null) {
            // If the item count changed, or a delayed refresh was requested, while the nested list
            // sits at its end, the child is sent to top first. The parent scroll and item swap
            // then run 300 ms later so the new list does not appear mid-scroll.
            if ((mDataSource.size() != recommendList.size() || wrapperBean.isDelayRefresh())
                    && recyclerView.checkScrollEnd()) {
                LogUtils.d(TAG, "mRecyclerView.isScrollEnd() ");

                RecyclerView childrecyclerView = recyclerView.getChildRecyclerView();
                if (childrecyclerView != null) {
                    childrecyclerView.scrollToPosition(0);
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(0);
                            adapter.setItems(recommendList);
                            mVPickViewModel.refreshType(getActivity());
                        }
                    }, 300L);
                    isNeedScroll = true;
                }
            }
        }
        LogUtils.d(TAG, "isNeedScroll = " + isNeedScroll);
        // Otherwise the list is replaced at once with no scroll change.
        if (!isNeedScroll) {
            LogUtils.d(TAG, "updateView and setDataSource");
            adapter.setItems(recommendList);
            mVPickViewModel.refreshType(getActivity());
        }
    }

    /**
     * 上报推荐页滑动信息
     */
    private void reportRecommendPageScrollInfo() {
        // Reported at most once per fragment: a start of 5 and last visible 20 send scroll_start 5
        // and scroll_end 20. The report is skipped if the visible range is inverted or the start
        // is beyond the last visible row, and errors are only logged.
        try {
            if (layoutManager != null && !hasReportedScroll) {
                if (layoutManager.findLastVisibleItemPosition()
                        < layoutManager.findFirstVisibleItemPosition()) {
                    return;
                }
                if (scrollStartPosition > layoutManager.findLastVisibleItemPosition()) {
                    return;
                }
                hasReportedScroll = true;
                HashMap<String, String> traceMap = new HashMap<>();
                traceMap.put("scroll_start", String.valueOf(scrollStartPosition));
                traceMap.put("scroll_end", String.valueOf(layoutManager.findLastVisibleItemPosition()));
                LogUtils.d(TAG, "reportRecommendPageScrollInfo" + " and firstPosition = "
                        + scrollStartPosition + " endPosition = " + layoutManager.findLastVisibleItemPosition());
                VivoDataReportUtils.reportEvent(1, "017|037|88|077", traceMap);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "reportRecommendPageScrollInfo error", e);
        }
    }

    public static void reportContentLike(HomePageFragment fragment, VPickLikeDto vPickLikeDto,
            VPickRecInterActionListener listener) {
        // Sends the like only when the content has a source id, passing its current like state and
        // unite content id to the view model.
        Content content = vPickLikeDto.getContent();
        if (!TextUtils.isEmpty(content.getSourceId())) {
            fragment.interActionViewModel.likeArticleForPostList(content.getSourceId(),
                    content.getMyLike(), listener, content.getUniteContentId());
        }
    }

    public static void updateLikeState(HomePageFragment fragment, String id, Boolean like,
            AbsRecHotTopicItemView itemView) {
        // Uses an empty unite content id and lets the item view receive the result.
        fragment.interActionViewModel.likeArticleForPostList(id, like, itemView, "");
    }
}
