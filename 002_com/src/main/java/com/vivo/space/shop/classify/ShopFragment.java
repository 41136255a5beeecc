/*
 * Shows one floor (category tab) of the shop's classify page as a RecyclerView list. It loads the
 * items first from an in-memory cache keyed by floor id, then from ShopViewModel, whose LiveData
 * observers call back into onDataResponse. onCreateView builds the views, adapter and observers
 * and picks one of three load paths. onDataResponse fills the adapter, writes the result back to
 * the cache and may run a pending scroll. Visibility is tracked twice: fragmentVisible follows
 * onResume/onPause, while isVisibleToUser follows onFloorStateChanged and gates reloads, image
 * preloading and reports. The package-private static accessors at the end let this package's
 * listeners and observers read and change that state.
 */
package com.vivo.space.shop.classify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.cache.GradientMaskDrawable;
import app.shop.cache.ShopCacheManager;
import app.shop.cache.ShopRefreshState;
import app.stats.VivoDataReportUtils;
import model.ForceRefreshEvent;
import shop.event.AfterPicReachedEvent;
import shop.event.ShopListCanScrollEvent;
import shop.event.ShopTitleDividerEvent;
import shop.report.ShopExposureHelper;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.shop.ShopBaseFragment;
import com.vivo.space.shop.classify.data.ClassifyTabFloorItem;
import com.vivo.space.shop.classify.data.ClassifyTabItem;
import com.vivo.space.shop.classify.data.ShopListDataWrapper;
import com.vivo.space.shop.classify.uibean.ShopBaseUIBean;
import com.vivo.space.shop.classify.uibean.ShopSeriesSellPointUIBean;
import com.vivo.space.shop.classify.view.ShopProductResultAdapter;
import com.vivo.space.shop.classify.viewholder.ShopBannerViewHolder;
import com.vivo.space.shop.classify.viewholder.ShopButtonViewHolder;
import com.vivo.space.shop.classify.viewholder.ShopIconNavigationViewHolder;
import com.vivo.space.shop.classify.viewholder.ShopProductCategoryViewHolder;
import com.vivo.space.shop.classify.viewholder.ShopProductViewHolder;
import com.vivo.space.shop.classify.viewholder.ShopRankingProductViewHolder;
import com.vivo.space.shop.classify.viewholder.ShopSeriesSellPointViewHolder;
import com.vivo.space.shop.classify.viewholder.ShopSpaceViewHolder;
import com.vivo.space.shop.classify.viewholder.ShopTitleViewHolder;
import com.vivo.space.shop.shopturbo.ShopTurboCacheProcessor;
import com.vivo.space.shop.widget.ShopRecyclerView;
import com.vivo.space.shop.widget.pullrefresh.ClassifyPullRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务商城分类TAB的Fragment
 * <p>
 * 负责展示某个分类TAB下的商品列表数据，处理数据加载、图片预加载、曝光上报等逻辑
 */
public class ShopFragment extends ShopBaseFragment {
    private static final String TAG = "ShopFragment";

    private View rootView; // Fragment根布局View
    private ShopRecyclerView recyclerView;
    private SmartLoadView loadView;
    private ClassifyPullRefreshLayout pullRefreshLayout;
    private View stickyView;
    private View rankingBgView;
    private ShopExposureHelper exposureHelper; // 曝光上报辅助类

    private ShopProductResultAdapter productAdapter; // 商品列表适配器
    private ShopFragmentCallback listener;
    private ClassifyTabFloorItem classifyTabFloorItem;
    private ShopViewModel viewModel;
    private String pageKey;
    private ShopListDataWrapper dataWrapper; // 当前页面的数据包装类

    // 系列二级分类相关变量
    private int pendingIndex = -1;
    /**
     * Sub tab last chosen, set by scrollToSubSeries2 or setSubTabIndex; the delayed report in
     * reportPageLoad2 reads it when it runs, not when it is posted.
     */
    private int subTabIndex = 0;
    /**
     * True only for the duration of the scrollToPositionWithOffset call in scrollToSubSeries2;
     * package listeners read it via isScrollingToSubSeriesOf and may reset it with
     * clearScrollingFlag.
     */
    private boolean isScrollingToSubSeries = false;

    // 生命周期相关状态标记
    private boolean dataLoaded = false;  // 数据是否已加载完成
    private boolean fragmentVisible = false;// Fragment是否可见
    /**
     * Set by initViews and consumed by the next scrollToTargetPosition2 that passes its gate,
     * which then clears it and skips the scroll once.
     */
    private boolean backgroundToFront = false;// 是否从后台切换到前台
    private boolean isInit = false;
    /**
     * Restored from the cached wrapper in onCreateView and written back into it in
     * onSaveInstanceState, so it survives fragment recreation.
     */
    private boolean isFirstExposure = true; // 是否第一次KV埋点
    private boolean isVisibleToUser = false;
    /**
     * dp6 in pixels, read in onCreateView; used negated as the scroll offset when a sub-series
     * target row is a sell point item.
     */
    private int sellPointOffset;
    /**
     * Kept so that a later reportPageLoad2 call can remove the still-pending report before posting
     * its own.
     */
    private Runnable reportRunnable;
    /**
     * Prefix plus floorId; serves both as the ShopCacheManager key and as the Bundle key that
     * marks a recreated fragment.
     */
    private String memoryCacheKey; // 内存缓存Key（用于Fragment重建时恢复数据）

    @Override
    protected final boolean isFollowFragment() {
        return true;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d(TAG, "onConfigurationChanged()");
        // Returning when the adapter is null also protects updateViewBackground, because
        // onCreateView creates the adapter only after every view it recolours has been found.
        ShopProductResultAdapter adapter = productAdapter;
        if (adapter == null) {
            return;
        }

        // The span count is updated first so that the full rebind posted below sees the new value.
        adapter.updateSpanCount();

        // A new main-looper Handler is created on each change and the 100 ms delayed rebind is
        // never cancelled, so two quick changes queue two notifyDataSetChanged calls.
        new Handler(Looper.getMainLooper()).postDelayed(adapter::notifyDataSetChanged, 100L);

        updateViewBackground();
    }

    /**
     * Recolours the ranking card, sticky header, root view and loading layout; it does nothing
     * without a context and expects the views from onCreateView to be non-null.
     */
    private void updateViewBackground() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        int radiusDp = context.getResources()
                .getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp13);
        int timeMode = LibExtendHelper.MODE_DEFAULT;
        // When androidx.collection.e_2.c(context) returns true the ranking card gets a
        // color_1e1e1e mask and the sticky and root views turn black; otherwise the mask is
        // color_14F55555 and both views use color_f8f8f8. Both branches round the mask with the
        // dp13 radius and make the loading layout transparent.
        if (androidx.collection.e_2.c(context)) {
            GradientMaskDrawable.Builder builder = new GradientMaskDrawable.Builder(context);
            builder.setColorRes(com.vivo.space.lib.R.color.color_1e1e1e);
            builder.setRadius(radiusDp);
            GradientMaskDrawable drawable = builder.build();
            rankingBgView.setBackground(drawable);
            stickyView.setBackgroundColor(context.getColor(com.vivo.space.lib.R.color.black));
            rootView.setBackgroundColor(context.getColor(com.vivo.space.lib.R.color.black));
            loadView.setLoadLayoutColorRes(com.vivo.space.lib.R.color.transparent);
        } else {
            GradientMaskDrawable.Builder builder = new GradientMaskDrawable.Builder(context);
            builder.setColorRes(com.vivo.space.lib.R.color.color_14F55555);
            builder.setRadius(radiusDp);
            GradientMaskDrawable drawable = builder.build();
            rankingBgView.setBackground(drawable);
            stickyView.setBackgroundColor(context.getColor(com.vivo.space.lib.R.color.color_f8f8f8));
            rootView.setBackgroundColor(context.getColor(com.vivo.space.lib.R.color.color_f8f8f8));
            loadView.setLoadLayoutColorRes(com.vivo.space.lib.R.color.transparent);

        }
    }

    @Override
    protected final void onInitData() {
        // Only logs; the data loading for this page starts in onCreateView, not here.
        LogUtils.d(TAG, "onSysNavBarConfigChange()" + buildLogTag());
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The guard matters because onCreateView can run again on the same instance when its view
        // is rebuilt, while unregistering happens only in onDestroy; EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        LogUtils.d(TAG, "onCreateView()" + buildLogTag());
        sellPointOffset = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp6);
        // Inflated without a parent and not attached; the fragment framework attaches the returned
        // rootView itself.
        rootView = LayoutInflater.from(getActivity()).inflate(com.vivo.space.shop.R.layout.vivoshop_shop_fragment, null, false);

        loadView = rootView.findViewById(com.vivo.space.shop.R.id.shop_loading_view);
        recyclerView = rootView.findViewById(com.vivo.space.shop.R.id.shop_recyclerview);
        stickyView = rootView.findViewById(com.vivo.space.shop.R.id.sticky_view);
        rankingBgView = rootView.findViewById(com.vivo.space.shop.R.id.ranking_bg);
        // Created before the adapter because the adapter receives it as its selection listener
        // below.
        exposureHelper = new ShopExposureHelper(recyclerView, this);

        Context context = getContext();
        // The adapter receives one view holder factory for each row kind this page renders, passed
        // as a Kotlin list.
        productAdapter = new ShopProductResultAdapter(context,
                CollectionsKt.listOf(new SmartRecyclerViewBaseViewHolder.ViewHolderFactory[]{
                        ShopBannerViewHolder.Companion.getCREATOR(),
                        ShopIconNavigationViewHolder.Companion.getCREATOR(),
                        ShopProductCategoryViewHolder.Companion.getCreator(),
                        ShopRankingProductViewHolder.Companion.getCreator(),
                        ShopSeriesSellPointViewHolder.getCreator(),
                        ShopButtonViewHolder.Companion.getCREATOR(),
                        ShopTitleViewHolder.getCreator(),
                        ShopProductViewHolder.Companion.getCreator(),
                        ShopSpaceViewHolder.getCreator()
                }));

        productAdapter.setFragment(this);
        productAdapter.setStickyView(stickyView);
        productAdapter.setBackgroundView(rankingBgView);
        // Sticky header and ranking background views are handed to the adapter before it attaches,
        // so the adapter can drive them while the list scrolls.
        productAdapter.attachToRecyclerView(getContext(), recyclerView);
        productAdapter.setSelectionListener(this.exposureHelper);

        // Both listeners receive this fragment and reach its state through the static accessors at
        // the end of the class.
        recyclerView.addOnScrollListener(new ShopScrollListener(this));
        loadView.setRetryListener(new ShopRetryClickListener(this));

        updateViewBackground();

        // 初始化ViewModel（绑定数据观察者）
        viewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        // Observers are bound to the view lifecycle, so they stop with the view and are added
        // again on the next onCreateView without piling up; the ViewModel is fragment-scoped and
        // outlives the view.
        viewModel.getCachedListLive().observe(getViewLifecycleOwner(), new ShopCacheDataObserver(this));
        viewModel.getServerListLiveData().observe(getViewLifecycleOwner(), new ShopServerDataObserver(this));
        viewModel.getStaleHintLive().observe(getViewLifecycleOwner(), new ShopExposureObserver(this));

        // 初始化FloorItem和内存缓存Key
        if (floorItem != null) {
            // floorItem, floorId, floorPosition and floorName come from ShopBaseFragment; when
            // floorItem is null, floorId keeps its inherited value.
            classifyTabFloorItem = floorItem;
            floorId = floorItem.getFloorId();
        }

        if (getActivity() != null) {
            // With an activity named MainActivity and floorId 12 the key is "MainActivity_12";
            // this key tracks the per-page refresh state in ShopRefreshState.
            pageKey = getActivity().getClass().getSimpleName() + "_" + floorId;
        } else {
            pageKey = "com.vivo.space.spkey.SHOP_LIST_PAGE_ID_PRE_" + floorId;
        }

        LogUtils.d(TAG, "onCreateView()" + buildLogTag() + ",mClassifyTabFloorItem=" + classifyTabFloorItem);

        memoryCacheKey = "com.vivo.space.spkey.SHOP_LIST_PAGE_ID_PRE_" + floorId;

        // 检查内存缓存
        Object object = ShopCacheManager.getInstance().getData(memoryCacheKey);
        ShopListDataWrapper dataCache = object instanceof ShopListDataWrapper ? (ShopListDataWrapper) object : null;
        // The floorId check rejects a cached wrapper that belongs to another floor even though it
        // was found under this key.
        if (dataCache != null && dataCache.getFloorId() == floorId) {
            LogUtils.d(TAG, "onCreateView() " + buildLogTag() + ", memoryCache check pass");
            dataWrapper = dataCache;
        }

        // 判断Fragment是否重建
        boolean isReCreate = false;
        if (savedInstanceState != null) {
            // True only when onSaveInstanceState stored the flag under this same key, that is,
            // when the fragment is being restored.
            isReCreate = savedInstanceState.getBoolean(memoryCacheKey);
            LogUtils.d(TAG, "onCreateView() " + buildLogTag() + ", fragment is recreate!");
        }
        boolean isFirstFloor = floorPosition == 0;
        // 使用内存缓存或重新加载数据
        if (dataWrapper != null && !ArouterLogger.isListEmpty(dataWrapper.getBaseUiBeans())) {
            LogUtils.d(TAG, "onCreateView() " + buildLogTag() + " MemoryCache Ok");
            dataLoaded = true;
            isFirstExposure = dataWrapper.ismIsFirstExposure();
            loadView.setLoadState(LoadState.SUCCESS);
            productAdapter.setItems(dataWrapper.getBaseUiBeans());

            // A restored fragment keeps its cached list and does not mark the page as refreshed,
            // leaving onFloorStateChanged to trigger a load when the floor becomes visible.
            if (!isReCreate) {
                viewModel.loadServerShopList2(classifyTabFloorItem, floorName, isFirstFloor, dataWrapper);
                ShopRefreshState.setFloorRefreshState(pageKey);
            }
        } else {
            LogUtils.d(TAG, "onCreateView() " + buildLogTag() + " MemoryCache is null");
            loadView.setLoadState(LoadState.LOADING);
            // The result arrives through the observers above, which pass it on to onDataResponse.
            viewModel.loadData3(classifyTabFloorItem, floorName, isFirstFloor);// 首次加载
            ShopRefreshState.setFloorRefreshState(pageKey);
        }

        // Set last, so reloadData ignores refresh events that come before the view is ready.
        isInit = true;
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy() " + buildLogTag());
        // Unregistered in onDestroy rather than onDestroyView, so events can still arrive while
        // the view is gone; reloadData then checks only viewModel and isInit.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AfterPicReachedEvent event) {
        LogUtils.d(TAG, "onMessageEvent() ShopRefreshProductListEvent event=" + event);
        // Any non-null event of this type reloads the list; its content is only logged.
        if (event == null) {
            return;
        }
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForceRefreshEvent event) {
        LogUtils.d(TAG, "onMessageEvent() ForceRefreshEvent event=" + event);
        if (event == null) {
            return;
        }

        String type = event.getType();
        // Only these two type values trigger a reload; all other force-refresh events are ignored.
        if (TextUtils.equals(type, "FLOOR_HOME_NEW_PRODUCT_TOP") || TextUtils.equals(type, "FLOOR_HOME_NEW_PRODUCT_MIDDLE")) {
            reloadData();
        }
    }

    private void reloadData() {
        if (viewModel == null) {
            return;
        }

        // The global force-refresh flag is set even when this floor is hidden; only a visible,
        // initialised fragment marks its page and asks the server again.
        ShopRefreshState.setForceRefresh();
        if (isVisibleToUser) {
            ShopRefreshState.setFloorRefreshState(pageKey);
            if (!isInit) {
                LogUtils.d(TAG, "reLoadData() mIsInit = false");
                return;
            }

            LogUtils.d(TAG, "reLoadData()" + buildLogTag());
            if (viewModel != null) {
                boolean isFirstFloor = floorPosition == 0;
                viewModel.loadServerShopList2(classifyTabFloorItem, floorName, isFirstFloor, dataWrapper);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause() isVisibleToUser = false " + buildLogTag());
        // Both flags drop here; onResume restores fragmentVisible, but isVisibleToUser returns
        // only with the next onFloorStateChanged call.
        fragmentVisible = false;
        isVisibleToUser = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume() " + buildLogTag());
        fragmentVisible = true;

        // 滚动到目标位置
        scrollToTargetPosition2();

        if (loadView.getLoadState() == LoadState.FAILED) {
            loadView.setLoadState(LoadState.FAILED);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        LogUtils.d(TAG, "onStart() " + buildLogTag());
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d(TAG, "onSaveInstanceState() " + buildLogTag() + ",mMemoryCacheKey=" + memoryCacheKey + ",mMemoryCacheData=" + dataWrapper);
        // This flag is what onCreateView reads back as isReCreate, which stops a restored fragment
        // from reloading from the server.
        outState.putBoolean(memoryCacheKey, true);
        if (dataWrapper != null) {
            // Copies the exposure flag and the adapter's current items into the wrapper, so the
            // wrapper reflects the list as it is shown when the state is saved.
            dataWrapper.setIsFirstExposure(isFirstExposure);
            if (dataWrapper.getBaseUiBeans() != null && productAdapter != null) {
                dataWrapper.setBaseUiBeans(productAdapter.getItems());
            }
        }
    }

    @Override
    public final void onFloorStateChanged(int pos, boolean isClassifyFragmentVisible) {
        LogUtils.d(TAG, "onFragmentVisible isClassifyFragmentVisible = " + isClassifyFragmentVisible + "  " + buildLogTag());
        if (isClassifyFragmentVisible) {
            // pos is the floor now shown; only the fragment whose floorPosition equals it counts
            // as visible, and all the others turn invisible.
            isVisibleToUser = pos == floorPosition;
            if (isVisibleToUser) {
                // The title divider shows on every floor except floor 0, and on floor 0 only once
                // the list has scrolled; for example, floor 0 at offset 0 posts false.
                boolean isTop = (floorPosition != 0 || recyclerView.computeVerticalScrollOffset() > 0);
                LogUtils.d(TAG, "onFragmentVisible isShow=" + isTop);
                EventBus.getDefault().post(new ShopTitleDividerEvent(isTop));
            }
            LogUtils.d(TAG, "onFragmentVisible  isVisibleToUser = " + isVisibleToUser + " has cache = " + (dataWrapper != null));
            if (isVisibleToUser && dataWrapper != null) {
                // Starts image preloading for the data already held each time this floor becomes
                // visible.
                ShopTurboCacheProcessor.startPreload(getContext(), dataWrapper.getBaseUiBeans(), classifyTabFloorItem);
            }

            // A server load runs here only when ShopRefreshState reports that this pageKey has not
            // been marked, and the page is marked before loading.
            if (isVisibleToUser && !ShopRefreshState.getFloorRefreshState(pageKey)) {
                ShopRefreshState.setFloorRefreshState(pageKey);
                viewModel.loadServerShopList2(classifyTabFloorItem, floorName, floorPosition == 0, dataWrapper);
            }

            LogUtils.d(TAG, "onFragmentVisible reportPageLoad start! " + buildLogTag());
            reportPageLoad2();
            // With no data, or on floor 0's first exposure, the flag is cleared and the floor
            // exposure stat is skipped; on floor 0 the first call returns here, and a later call
            // with data reaches statFloorExposure.
            if (dataWrapper == null || (isFirstExposure && floorPosition == 0)) {
                isFirstExposure = false;
                return;
            }

            if (this.exposureHelper != null) {
                this.exposureHelper.statFloorExposure(0);
            }

            LogUtils.d(TAG, "onFragmentVisible startExposure " + buildLogTag());
        } else {
            isVisibleToUser = false;
        }
    }

    private void reportPageLoad2() {
        // Debounce: any report still pending is removed before the new one is posted, so two calls
        // within 100 ms produce a single report.
        androidx.constraintlayout.core.dsl.a_2.a().removeCallbacks(reportRunnable);
        reportRunnable = () -> {
            HashMap<String, String> paramMap = new HashMap<>();

            LogUtils.d(TAG, "reportPageLoad() mSubTabIndex=" + subTabIndex);

            if (hasSubSeries()) {
                if (classifyTabFloorItem != null && !ArouterLogger.isListEmpty(classifyTabFloorItem.getTabItemList())
                        && subTabIndex >= 0 && subTabIndex < classifyTabFloorItem.getTabItemList().size()) {
                    // Sub tab 0 reports the tab at position 1, the same tab as index 1; index 3
                    // reports the tab at 3. hasSubSeries guarantees at least two tabs, so position
                    // 1 always exists.
                    int tabPosition = subTabIndex == 0 ? 1 : subTabIndex;

                    ClassifyTabItem tabItem = classifyTabFloorItem.getTabItemList().get(tabPosition);
                    LogUtils.d(TAG, "reportPageLoad() tabItem=" + tabItem);
                    if (tabItem != null) {
                        paramMap.put("tab_name", tabItem.getName());
                    }
                }
            } else {
                // Without sub series the floor's own name is reported as the tab name.
                paramMap.put("tab_name", floorName);
            }
            LogUtils.d(TAG, "reportPageLoad() paramMap=" + paramMap);
            VivoDataReportUtils.reportTraceImmediateEvent(2, "022|000|55|077", paramMap);
        };
        androidx.constraintlayout.core.dsl.a_2.a().postDelayed(reportRunnable, 100L);
    }

    /**
     * 构建日志标签（包含当前页面索引和Fragment实例ID）
     */
    private String buildLogTag() {
        // For floor 2 this yields ",mPageIndex=2,ShopFragment[<hashCode>]", which separates log
        // lines from different instances of the same floor.
        return ",mPageIndex=" + floorPosition + ",ShopFragment[" + this.hashCode() + "]";
    }

    @Override
    public final void initViews() {
        // Only arms the one-time skip in scrollToTargetPosition2; no views are created here.
        backgroundToFront = true;
    }

    @Override
    public final void loadData() {

        LogUtils.d(TAG, "listScrollBottom() withAnimation=" + false + buildLogTag());
        // Despite its name, this method only scrolls the list, without animation, to its last
        // item; it needs an adapter and a LinearLayoutManager.
        if (recyclerView != null && recyclerView.getAdapter() != null
                && recyclerView.getLayoutManager() != null
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int itemCount = recyclerView.getAdapter().getItemCount();
            LogUtils.d(TAG, "listScrollBottom() itemCount=" + itemCount + buildLogTag());
            linearLayoutManager.scrollToPositionWithOffset(itemCount - 1, 0);
        }
    }

    @Override
    public final void refreshData() {
        // Jumps to the first item with zero offset, without animation; it does nothing until the
        // view exists.
        LogUtils.d(TAG, "listScrollTop() withAnimation=" + false + buildLogTag());
        if (recyclerView != null && recyclerView.getLayoutManager() != null
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            LogUtils.d(TAG, "listScrollTop() scroll 0" + buildLogTag());
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    public final boolean canScrollVertically(int direction) {
        // Returns false before onCreateView, when there is no list to scroll.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

    /**
     * 判断当前分类是否存在二级分类（即是否有多个Tab）
     *
     * @return true表示有二级分类，false表示没有
     */
    public final boolean hasSubSeries() {
        // Returns false until onCreateView copies floorItem into classifyTabFloorItem.
        return classifyTabFloorItem != null
                && !ArouterLogger.isListEmpty(classifyTabFloorItem.getTabItemList())
                && classifyTabFloorItem.getTabItemList().size() > 1;
    }

    /**
     * 回调接口
     */
    public interface ShopFragmentCallback {

    }

    public final void setListener(ShopFragmentCallback listener) {
        // The listener is only stored here; package classes read it through getListenerOf.
        this.listener = listener;
    }

    /**
     * 处理数据响应
     */
    public final void onDataResponse(ShopListDataWrapper shopList, boolean useMemoryCache) {
        LogUtils.d(TAG, "onDataResponse() " + buildLogTag());
        // Responses that arrive after the fragment is detached are dropped.
        if (!isAdded()) {
            return;
        }

        // A null or empty response leaves the previous dataWrapper and adapter items untouched and
        // only shows the failed state, whose retry listener was set in onCreateView.
        if (shopList == null || ArouterLogger.isListEmpty(shopList.getBaseUiBeans())) {
            LogUtils.d(TAG, "onDataResponse() " + buildLogTag() + " load failed");

            loadView.setLoadState(LoadState.FAILED);
            return;
        }

        dataWrapper = shopList;
        LogUtils.d(TAG, "onDataResponse isVisibleToUser = " + isVisibleToUser + " mPageIndex = " + floorPosition);
        // Preloading here covers cache responses only; onFloorStateChanged preloads when the floor
        // becomes visible while it already holds data.
        if (useMemoryCache && isVisibleToUser) {
            ShopTurboCacheProcessor.startPreload(getContext(), dataWrapper.getBaseUiBeans(), classifyTabFloorItem);
        }

        // Every successful response replaces the cached entry, so a later onCreateView for this
        // floor can show it at once.
        ShopCacheManager.getInstance().saveData(dataWrapper, memoryCacheKey);

        List<Object> itemList = shopList.getBaseUiBeans();
        LogUtils.d(TAG, "onDataResponse() " + buildLogTag() + ",success");

        productAdapter.setItems(itemList);
        loadView.setLoadState(LoadState.SUCCESS);

        dataLoaded = true;

        // 数据加载完成后，检查是否有二级分类待滚动
        scrollToTargetPosition2();
        // 如果此时Fragment已经可见，立即上报曝光
        if (useMemoryCache && fragmentVisible) {
            // Floor exposure is counted here only for cache responses while the fragment is
            // resumed.
            exposureHelper.statFloorExposure(0);
            LogUtils.d(TAG, "onDataResponse startExposure " + buildLogTag());
        }
    }

    public final void scrollToTargetPosition2() {
        LogUtils.d(TAG, "scrollToTargetPosition() " + buildLogTag() + ",mDataLoaded=" + dataLoaded + ",mFragmentVisible=" + fragmentVisible
                + ",mSwitchByTabClick=" + shouldLoad + ",hasSubSeries=" + hasSubSeries() + ",mIsBackgroundToFront=" + backgroundToFront
        );

        // Scrolling waits until the data has loaded and the fragment is resumed. This method is
        // called from both onResume and onDataResponse, so whichever comes last performs it.
        if (!dataLoaded || !fragmentVisible) {
            return;
        }

        // A pending background-to-front return wins: the flag is cleared and nothing scrolls.
        // Otherwise, when shouldLoad is set, a floor with sub series posts ShopListCanScrollEvent
        // with its position and leaves the scroll to the subscriber, while a floor without them
        // jumps to the top.
        if (backgroundToFront) {
            backgroundToFront = false;
        } else if (shouldLoad) {
            if (hasSubSeries()) {
                EventBus.getDefault().post(new ShopListCanScrollEvent(floorPosition));
            } else {
                refreshData();
            }
        }
    }

    /**
     * 滚动到指定的二级分类位置
     */
    public final void scrollToSubSeries2(int targetSubTabIndex) {
        LogUtils.d(TAG, "scrollToSubSeries() " + buildLogTag() + ",subTabIndex=" + targetSubTabIndex);

        // Floors with fewer than two tabs ignore sub-series requests entirely, and subTabIndex
        // stays unchanged.
        if (!hasSubSeries()) {
            return;
        }

        this.subTabIndex = targetSubTabIndex;
        // Sub tab 0 gives -1, which skips the search and jumps to position 0, the top of the list.
        int targetSubSeriesIndex = targetSubTabIndex - 1; // 二级分类索引从0开始
        int finalTargetPosition = 0;

        List<Object> itemList = productAdapter.getItems();
        // 遍历商品列表，找到指定二级分类的起始位置
        if (targetSubSeriesIndex >= 0 && !ArouterLogger.isListEmpty(itemList)) {
            int currentSubSeriesIndex = 0;
            LogUtils.d(TAG, "scrollToSubSeries() itemList size=" + itemList.size());
            for (int i = 0; i < itemList.size(); i++) {
                Object item = itemList.get(i);
                // 找到二级分类的起始位置
                if (item instanceof ShopBaseUIBean) {
                    ShopBaseUIBean shopBaseUIBean = (ShopBaseUIBean) item;
                    boolean seriesStart = shopBaseUIBean.getSeriesStart();
                    if (seriesStart) {
                        if (currentSubSeriesIndex == targetSubSeriesIndex) {
                            finalTargetPosition = i;
                            break;
                        }
                        currentSubSeriesIndex++;
                    }
                }
            }
        }

        // 滚动到目标位置
        recyclerView.stopScroll();
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            isScrollingToSubSeries = true;

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            LogUtils.d(TAG, "scrollToSubSeries() " + buildLogTag() + ",scrollToPositionWithOffset, finalTargetPosition="
                    + finalTargetPosition);

            int verticalOffsetPx = 0;
            // A sell point row is shifted up by sellPointOffset pixels, that is the offset -dp6 in
            // pixels; position 0 always uses offset 0.
            if (finalTargetPosition > 0 && productAdapter != null && finalTargetPosition < productAdapter.getItemCount()) {
                if (productAdapter.getItems().get(finalTargetPosition) instanceof ShopSeriesSellPointUIBean) {
                    verticalOffsetPx = -sellPointOffset;
                }
            }

            layoutManager.scrollToPositionWithOffset(finalTargetPosition, verticalOffsetPx);
            // The flag is cleared as soon as the call returns, so it covers only callbacks raised
            // during the jump.
            isScrollingToSubSeries = false;
            // After the jump the page report and the floor exposure are refreshed for the new sub
            // tab.
            reportPageLoad2();

            // 通知曝光辅助类更新曝光状态
            if (exposureHelper != null) {
                exposureHelper.statFloorExposure(0);
            }
        }
    }

    /**
     * 根据第一个可见Item位置，计算当前可见的二级分类索引
     */
    int getSubSeriesIndex2(int firstVisiblePosition) {
        LogUtils.d(TAG, "getSubSeriesIndex() " + buildLogTag() + ",firstVisiblePosition=" + firstVisiblePosition);
        // For rows [banner, A*, p, B*, p] and position 4, the two series starts at or before it
        // give 1; for position 0 the result is -1.
        int subSeriesIndex = 0;
        List<Object> itemList = productAdapter.getItems();
        // A position outside the list, such as -1, returns 0, while a valid position before the
        // first series start returns -1.
        if (firstVisiblePosition >= 0 && firstVisiblePosition < itemList.size()) {
            subSeriesIndex = -1;
            // 统计从开始到当前可见位置的二级分类起始数量
            for (int i = 0; i <= firstVisiblePosition; i++) {
                Object object = itemList.get(i);
                if (object instanceof ShopBaseUIBean && ((ShopBaseUIBean) object).getSeriesStart()) {
                    subSeriesIndex++;
                }
            }
            LogUtils.d(TAG, "getSubSeriesIndex() " + buildLogTag() + ",subSeriesIndex=" + subSeriesIndex);
        }
        return subSeriesIndex;
    }

    public final int getCurrentPageIndex() {
        return floorPosition;
    }

    final int getFirstVisiblePosition() {
        // Returns -1 when the layout manager is not linear; findFirstVisibleItemPosition also
        // returns -1 when no row is visible.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        return -1;
    }

    public final void scrollContentByMouseWheel(int delta) {
        if (recyclerView == null) {
            LogUtils.e(TAG, "scrollContentByForMouseWheel null");
            return;
        }
        boolean isNestedScrollingEnabled = recyclerView.isNestedScrollingEnabled();
        // With nested scrolling off, the whole delta goes to this list instead of being shared
        // with nested-scrolling parents; the previous setting is restored after.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.scrollBy(0, delta);
        //滚动之后恢复原始滚动状态
        recyclerView.setNestedScrollingEnabled(isNestedScrollingEnabled);
    }

    public final void setPullRefreshLayout(ClassifyPullRefreshLayout pullRefreshLayout) {
        this.pullRefreshLayout = pullRefreshLayout;
    }


    public final void bindPullRefreshView() {
        if (pullRefreshLayout != null && recyclerView != null) {
            // Works only after both setPullRefreshLayout and onCreateView have run; otherwise it
            // does nothing, and it must be called again once both are done.
            pullRefreshLayout.setLowerScrollView(recyclerView);
        }
    }

    // For this page's listeners and observers in the classify package.

    static String getLogTag(ShopFragment fragment) {
        return fragment.buildLogTag();
    }

    static SmartLoadView getLoadView(ShopFragment fragment) {
        return fragment.loadView;
    }

    static ClassifyTabFloorItem classifyTabFloorItemOf(ShopFragment fragment) {
        return fragment.classifyTabFloorItem;
    }

    static ShopListDataWrapper getDataWrapper(ShopFragment fragment) {
        return fragment.dataWrapper;
    }

    static ShopExposureHelper getExposureHelper(ShopFragment fragment) {
        return fragment.exposureHelper;
    }

    static int getFirstVisiblePosition(ShopFragment fragment) {
        return fragment.getFirstVisiblePosition();
    }

    static ShopFragmentCallback getListenerOf(ShopFragment fragment) {
        return fragment.listener;
    }

    static int getPendingIndex(ShopFragment fragment) {
        // These two accessors are the only code that reads or writes pendingIndex.
        return fragment.pendingIndex;
    }

    static void setPendingIndex(ShopFragment fragment, int index) {
        fragment.pendingIndex = index;
    }

    static ShopRecyclerView getRecyclerView(ShopFragment fragment) {
        return fragment.recyclerView;
    }

    static int getSubSeriesIndex(ShopFragment fragment, int firstVisiblePosition) {
        return fragment.getSubSeriesIndex2(firstVisiblePosition);
    }

    static void setSubTabIndex(ShopFragment fragment, int index) {
        fragment.subTabIndex = index;
    }

    static ShopViewModel getViewModelOf(ShopFragment fragment) {
        return fragment.viewModel;
    }

    static boolean isFragmentVisible(ShopFragment fragment) {
        return fragment.fragmentVisible;
    }

    static boolean isScrollingToSubSeriesOf(ShopFragment fragment) {
        return fragment.isScrollingToSubSeries;
    }

    static void clearScrollingFlag(ShopFragment fragment) {
        // Lets a scroll listener reset the sub-series flag if it finds it still set.
        fragment.isScrollingToSubSeries = false;
    }

    static boolean isVisibleToUserOf(ShopFragment fragment) {
        return fragment.isVisibleToUser;
    }

    static ClassifyPullRefreshLayout pullRefreshLayoutOf(ShopFragment fragment) {
        return fragment.pullRefreshLayout;
    }

    static void reportPageLoadOf(ShopFragment fragment) {
        // Lets package classes request a page report, which gets the same 100 ms debounce as the
        // calls inside this class.
        fragment.reportPageLoad2();
    }
}
