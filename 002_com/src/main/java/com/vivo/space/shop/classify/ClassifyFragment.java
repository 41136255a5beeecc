/*
 * Shows the shop category screen: a vertical tab list on the left and a vertical ViewPager2 of
 * floor pages on the right, either as a standalone page with a title bar and its own ViewModel or
 * inside the main tabs with a search header and the Activity's shared ViewModel. Tab data arrives
 * as a TabItemWrapper in onTabListResponse, which feeds the tab controller, the tab adapter and
 * the pager adapter in turn, then posts a ClassifyRefreshTask 50 ms later on a main-thread
 * handler. EventBus events, ViewModel LiveData observers and helper listener classes reach back
 * into the fragment through package-level static accessors, which read and write fields such as
 * the current page index and the wheel-scroll flag. A mouse-wheel handler on ViewPager2's internal
 * RecyclerView either scrolls the visible floor's content or moves to the neighbouring floor when
 * that content has reached its edge.
 */
package com.vivo.space.shop.classify;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import shop.activation.ShopActivationHelper;
import app.shop.cache.ShopCacheManager;
import app.shop.cache.ShopRefreshState;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import shop.event.RefreshClassifyTabListEvent;
import shop.event.ShopListCanScrollEvent;
import shop.event.ShopTitleDividerEvent;
import app.space.ui.OffsetDimens;
import blur.navigation.BlurEffectUtil;
import blur.navigation.BottomNavigationManager;
import event.ClassifyPullRefreshLoadNetDataEvent;
import app.screen.ScreenSizeUtil;
import app.scroll2.SpringEffectHelper;
import shop.classify.tab.ClassifyTabAdapter;
import shop.classify.tab.ClassifyTabController;
import app.anim.TorviRiaUtils;

import com.torviria.core.utils.VViewUtils;
import com.vivo.space.component.BaseFragment;
import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.component.widget.searchheader.RecommendSearchHeaderView;
import com.vivo.space.component.widget.searchheader.SearchWordsManager;
import com.vivo.space.forum.activity.DispatchRunnable;
import com.vivo.space.forum.share.activity.ShareActionClickListener;
import com.vivo.space.forum.topic.TopicClickListener;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.shop.R;
import com.vivo.space.shop.ShopBaseFragment;
import com.vivo.space.shop.classify.data.TabItemWrapper;
import com.vivo.space.shop.classify.view.ClassifyTabLayout;
import com.vivo.space.shop.classify.view.ClassifyViewPagerAdapter;
import com.vivo.space.shop.shopturbo.ShopTurboConfigStore;
import com.vivo.space.shop.widget.pullrefresh.ClassifyPullRefreshLayout;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyFragment extends BaseFragment {
    private static final String TAG = "ClassifyFragment";
    private static final String STAT_SOURCE = "statSource";
    // 加载State
    private static final int MSG_LOAD = 1;
    private View mRootView;
    private FragmentActivity mContext;
    /**
     * Bound to the main looper, so the delayed ClassifyRefreshTask posts run on the UI thread;
     * onDestroy removes everything still queued.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // 左侧 Tab 列表
    private ClassifyTabLayout mTabLayout;
    // 右侧内容 ViewPager
    private ViewPager2 mVerticalViewPager;
    // VPA 适配器
    private ClassifyViewPagerAdapter mViewPagerAdapter;
    /**
     * Built only after both adapters exist in onCreateView, so it is null before that and callers
     * null-check it.
     */
    private ClassifyTabController mFloorController;
    private ClassifyTabAdapter mTabAdapter;
    // 是否显示到 tab
    private boolean mTabSelected;
    /**
     * Stays -1 until a helper class stores a page through setCurrentPageIndex; it is the index
     * used to look up the visible floor fragment.
     */
    private int mCurrentPageIndex = -1;
    /**
     * Set from the "tabid" bundle entry in jumpFloor and read by helper tasks through
     * getTargetTabId; both server-reload events set it back to -1 before reloading.
     */
    private int mTargetTabId = -1;
    /**
     * True until the first onResume finishes; onTitleChanged skips the exposure report while it is
     * true because onResume sends it then.
     */
    private boolean mIsFirstResume = true;
    /**
     * Toggled by onStart and onStop and read by helper classes through isStarted.
     */
    private boolean mIsStarted = true;
    private SpaceVToolbar mToolbar;
    private VStatusBar mStatusBar;
    private RecommendSearchHeaderView mSearchHeader;
    private SmartLoadView mLoadView;
    // 是否正在鼠标滚轮触发的页面切换动画中
    private boolean mIsWheelScrolling = false;
    /**
     * Stays null when the refresh view in the layout is not a ClassifyPullRefreshLayout, and every
     * use checks for that.
     */
    private ClassifyPullRefreshLayout mPullRefreshLayout;
    // 是否为独立页面
    private boolean mIsStandalonePage = false;
    /**
     * Fragment-scoped in standalone mode, Activity-scoped in tab mode, so tab mode shares tab data
     * with other users of the same Activity.
     */
    private ClassifyViewModel mViewModel;
    // 独立页面模式下：是否已显示分割线
    private boolean mIsDividerShown = false;

    @Override
    protected final boolean isFollowFragment() {
        return true;
    }

    @Override
    protected final void onInitData() {
        // Recomputes the bottom navigation height; the ClassifyLayoutListener built here gets this
        // fragment and handles the result.
        LogUtils.d("ClassifyFragment", "onSysNavBarConfigChange");
        BottomNavigationManager.getInstance().computeBottomNavHeight(mContext, new ClassifyLayoutListener(this));
    }

    /**
     * Returns the search header even in standalone mode, where that header is GONE.
     */
    public final View getHeaderView() {
        return mSearchHeader;
    }

    //根据不同尺寸的手机上做适配
    private void adjustViewForMultiDevices() {
        // The tab list width follows the screen type: 3 gets dp114, 2 gets dp80, 0 gets dp52, and
        // 1 or any other value falls to the dp80 default.
        LogUtils.d(TAG, "adjustViewForMultiDevices()");
        final Context context = getContext();
        View findView = mTabLayout;
        if (findView != null && findView.getLayoutParams() != null && context != null) {
            // Skipped entirely when the tab list, its layout params or the context is missing; the
            // pager margin step below still runs.
            int screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
            //适配不同尺寸的手机,为tabLayout的宽度做适配
            if (screenType == 3) {
                LogUtils.d(TAG, "adjustViewWidthForMultiDevices() " + "LARGE_SCREEN");
                findView.getLayoutParams().width =
                        context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp114);
            } else if (screenType == 2) {
                LogUtils.d(TAG, "adjustViewWidthForMultiDevices() " + "MIDDLE_SCREEN");
                findView.getLayoutParams().width =
                        context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp80);
            } else if (screenType == 0) {
                LogUtils.d(TAG, "adjustViewWidthForMultiDevices() " + "MIN_SCREEN");
                findView.getLayoutParams().width =
                        context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp52);
            } else {
                LogUtils.d(TAG, "adjustViewWidthForMultiDevices() " + "NORMAL_SCREEN");
                findView.getLayoutParams().width =
                        context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp80);
            }
        }

        // offset2 holds dp8 on both sides and is used on wider screens; offset3 keeps whatever
        // OffsetDimens gives with no setter called and is used on narrow ones.
        OffsetDimens offset2 = new OffsetDimens(getContext());
        offset2.setSecondOffset(com.vivo.space.lib.R.dimen.dp8);
        offset2.setFirstOffset(com.vivo.space.lib.R.dimen.dp8);

        OffsetDimens offset3 = new OffsetDimens(getContext());

        View contentContainer = mVerticalViewPager;

        // Margins can only be set through RelativeLayout params, so any other params type stops
        // here after the tab width step has already run.
        if (contentContainer == null || contentContainer.getLayoutParams() == null
                || !(contentContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }

        int screenType = ScreenSizeUtil.getScreenType(contentContainer.getContext());
        // 平板设备上类型 1 按类型 2 处理
        if (SystemInfoUtils.isTabletDevice() && screenType == 1) {
            screenType = 2;
        }
        RelativeLayout.LayoutParams realLayoutParams =
                (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        // Types 2 and above get dp8 left and right margins; for example a tablet reporting type 1
        // is lifted to 2 above and so gets dp8 instead of offset3's values.
        if (screenType >= 2) {
            realLayoutParams.setMargins(offset2.getFirstOffset(), 0, offset2.getSecondOffset(), 0);
            contentContainer.setLayoutParams(realLayoutParams);
        } else {
            realLayoutParams.setMargins(offset3.getFirstOffset(), 0, offset3.getSecondOffset(), 0);
            contentContainer.setLayoutParams(realLayoutParams);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Re-runs width and margin fitting, colours and bottom navigation height, since all three
        // depend on the new screen size or night mode.
        super.onConfigurationChanged(newConfig);
        LogUtils.d(TAG, "onConfigurationChanged()");
        // 配置变化后，重新适配布局、状态栏颜色，并重新适配导航栏高度
        adjustViewForMultiDevices();
        initNightModeStatus();
        BottomNavigationManager.getInstance()
                .computeBottomNavHeight(mContext, new ClassifyLayoutListener(this));
    }

    /**
     * 初始化夜间模式
     */
    private void initNightModeStatus() {
        // Needs both the status bar and the search header; when blur is supported both become
        // transparent in day and night mode, otherwise black at night and f8f8f8 by day.
        if (mStatusBar != null && mSearchHeader != null) {
            LogUtils.d(TAG, "initNightModeStatus");
            // 夜间模式
            if (LibExtendHelper.isContextNightMode(mContext)) {
                // 支持模糊效果
                if (BlurEffectUtil.isBlurSupported(getActivity())) {
                    mStatusBar.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.transparent));
                    mSearchHeader.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.transparent));
                } else {
                    mStatusBar.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.black));
                    mSearchHeader.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.black));
                }
            } else {
                // 支持模糊效果
                if (BlurEffectUtil.isBlurSupported(getActivity())) {
                    mStatusBar.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.transparent));
                    mSearchHeader.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.transparent));
                } else {
                    mStatusBar.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.color_f8f8f8));
                    mSearchHeader.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.color_f8f8f8));
                }
            }
        }
        // Runs even when the status bar is missing, as long as the header exists.
        if (mSearchHeader != null) {
            mSearchHeader.setResourceGray();
        }
        // The root background does not depend on blur support: black in night mode, f8f8f8
        // otherwise.
        if (mRootView != null) {
            final Context context = mRootView.getContext();
            mRootView.setBackgroundColor(LibExtendHelper.isContextNightMode(context)
                    ? Color.BLACK : getResources().getColor(com.vivo.space.lib.R.color.color_f8f8f8));
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the standalone flag first, because toolbar visibility, ViewModel scope, cache
        // loading and floor jumping below all branch on it.
        super.onCreateView(inflater, container, savedInstanceState);
        // 读取独立页面标记
        Bundle args = getArguments();
        if (args != null) {
            // A missing argument Bundle or key leaves the fragment in tab mode.
            mIsStandalonePage = args.getBoolean("com.vivo.space.ikey.CLASSIFY_STANDALONE_PAGE", false);
        }
        if (mIsStandalonePage) {
            // 独立页面始终可见
            mTabSelected = true;
        }
        LogUtils.d(TAG, "onCreateView()  mIsStandalonePage = " + mIsStandalonePage);
        // Registered here and unregistered in onDestroyView, so the event handlers only run while
        // the view hierarchy exists.
        EventBus.getDefault().register(this);
        // The host Activity is stored and used to inflate the layout and as the context for size,
        // height and navigation calculations.
        mContext = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.vivoshop_classify_fragment, container, false);
        mLoadView = mRootView.findViewById(R.id.classify_fragment_loadview);
        // The retry button gets a ShareActionClickListener built with this fragment and 2.
        mLoadView.setRetryListener(new ShareActionClickListener(this, 2));
        // 初始化状态栏
        mStatusBar = mRootView.findViewById(R.id.shop_status_bar);
        // 顶部搜索
        mSearchHeader = mRootView.findViewById(R.id.search_view);
        mToolbar = mRootView.findViewById(R.id.shop_title_bar);
        // 初始化ViewPager
        mVerticalViewPager = mRootView.findViewById(R.id.classify_vertical_viewpager);
        // 初始化tab
        mTabLayout = mRootView.findViewById(R.id.classify_vertical_tab_strip);
        // 监听ClassifyTabLayout滚动
        mTabLayout.setOnScrollChangeListener(new ClassifyScrollListener(this));
        // The spring effect is applied to the tab list right after its scroll listener is
        // attached.
        SpringEffectHelper.setSpringEffect(getActivity(), true, mTabLayout);

        if (mIsStandalonePage) {
            // 独立页面：显示标题栏，隐藏搜索Header
            mToolbar.setVisibility(View.VISIBLE);
            // The navigation click goes to a TopicClickListener built with this fragment and 4.
            mToolbar.setNavigationClickListener(new TopicClickListener(this, 4));
            mSearchHeader.setVisibility(View.GONE);
        } else {
            // Tab 栏下层：隐藏标题栏，显示搜索Header
            mToolbar.setVisibility(View.GONE);
            mSearchHeader.setVisibility(View.VISIBLE);
            mSearchHeader.setStatusBarStyle();
            mSearchHeader.setResourceGray();
            mSearchHeader.syncNoticeNumber();
            if (SearchWordsManager.getInstance().getPushWord() != null) {
                // The push word is one text, shown as the hint and searched as it is.
                mSearchHeader.setSearchHintText(SearchWordsManager.getPushWord(),
                        SearchWordsManager.getPushWord());
            }
            // The search-word listener and the notice receiver are set up only in tab mode; the
            // receiver is unregistered in both onDestroyView and onDestroy.
            SearchWordsManager.getInstance().addListener(new ClassifySearchListener(this));
            mSearchHeader.registerNotifyReceiver();
        }
        // 初始化 VPA 适配器
        mViewPagerAdapter = new ClassifyViewPagerAdapter(this);
        // 设置垂直方向
        mVerticalViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // 设置预缓存页数
        mVerticalViewPager.setOffscreenPageLimit(2);
        // 设置适配器
        mVerticalViewPager.setAdapter(mViewPagerAdapter);
        // 注册页面监听
        mVerticalViewPager.registerOnPageChangeCallback(new ClassifyPageChangeCallback(this));
        // ===== 鼠标滚轮支持：通过反射拿到 ViewPager2 内部
        // RecyclerView 并挂 GenericMotionListener =====
        try {
            // ViewPager2 keeps its RecyclerView in the private mRecyclerView field; if the lookup
            // or the cast fails, the catch below logs it, wheel support is skipped and the rest of
            // setup still runs.
            Field rvField = ViewPager2.class.getDeclaredField("mRecyclerView");
            rvField.setAccessible(true);
            RecyclerView internalRv = (RecyclerView) rvField.get(mVerticalViewPager);
            if (internalRv != null) {
                internalRv.setOnGenericMotionListener((v, event) -> {
                    // Only wheel scrolls from pointer devices are handled; a zero vertical amount
                    // falls through and the event is left for other handlers.
                    if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0
                            && event.getAction() == MotionEvent.ACTION_SCROLL) {
                        float vScroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                        if (vScroll != 0) {
                            if (mVerticalViewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
                                // ViewPager 仍在滚动，消费本次事件
                                return true;
                            }
                            // A positive AXIS_VSCROLL (wheel moved up) gives direction -1, meaning
                            // towards the top or the previous page; for example vScroll = 1.0
                            // gives -1 and vScroll = -1.0 gives 1.
                            int direction = vScroll > 0 ? -1 : 1;
                            // 取当前可见的 ShopFragment 询问是否还可以在当前方向滚动
                            Fragment current = mViewPagerAdapter != null
                                    ? mViewPagerAdapter.getExistFragment2(mCurrentPageIndex) : null;
                            // The visible floor is asked first, so the wheel scrolls that floor's
                            // own content and only changes pages once that content cannot move
                            // further that way.
                            if (current instanceof ShopFragment
                                    && ((ShopFragment) current).canScrollVertically(direction)) {
                                ShopFragment sf = (ShopFragment) current;
                                // 把 vscroll 量换算成像素级 dy，转发到 ShopFragment 内部
                                int dy = (int) (-vScroll * (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                        ? ViewConfiguration.get(v.getContext()).getScaledVerticalScrollFactor()
                                        : 0f));
                                LogUtils.d(TAG, "setupMouseWheelScrollHandler forward to content dy=" + dy);
                                sf.scrollContentByMouseWheel(dy);
                            } else {
                                // 当前内容已顶/底，切到相邻页
                                int target = mVerticalViewPager.getCurrentItem() + direction;
                                int size = mViewPagerAdapter != null ? mViewPagerAdapter.getItemCount() : 0;
                                if (target >= 0 && target < size) {
                                    // Set before the animated page change so helper classes can
                                    // tell a wheel-driven change apart; they clear it through
                                    // setWheelScrolling.
                                    mIsWheelScrolling = true;
                                    // 准备好目标楼层的 Tab 滚动
                                    if (mFloorController != null) {
                                        // Both calls get the current page index and run before
                                        // setCurrentItem starts the animation.
                                        mFloorController.scrollNextPageToTop(mCurrentPageIndex);
                                        mFloorController.scrollPrePageToBottom(mCurrentPageIndex);
                                    }
                                    mVerticalViewPager.setCurrentItem(target, true);
                                }
                            }
                            // Every non-zero pointer wheel event is consumed, whether it scrolled
                            // content, changed page or hit an edge.
                            return true;
                        }
                    }
                    return false;
                });
            } else {
                LogUtils.e(TAG, "setupMouseWheelScrollHandler internalRv is null");
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "setupMouseWheelScrollHandler failed", e);
        }
        // 初始化适配器
        mTabAdapter = new ClassifyTabAdapter(getActivity());
        // 设置适配器
        mTabLayout.setAdapter(mTabAdapter);
        // 设置点击事件回调
        mTabAdapter.setListener(new ClassifyTabListener(this));
        // 布局适配多设备
        adjustViewForMultiDevices();
        // 初始化下拉刷新 View
        View refreshView = mRootView.findViewById(R.id.classify_pull_refresh_layout);
        if (refreshView instanceof ClassifyPullRefreshLayout && mVerticalViewPager != null) {
            mPullRefreshLayout = (ClassifyPullRefreshLayout) refreshView;
            // 绑定 Tab 列表
            mPullRefreshLayout.setUpperScrollView(mTabLayout);
            // Fresh pagers report item 0 here; onTabListResponse later resets the hover state to 0
            // again after new data.
            mPullRefreshLayout.setHoverState(mVerticalViewPager.getCurrentItem());
        }
        // 设置模糊效果
        int statusBarHeight = AppInfoUtils.getStatusBarHeight(mContext);
        int searchHeaderHeight = TorviRiaUtils.getToolbarHeight(mContext);
        // The tab list's top margin is the status bar height plus the toolbar height, for example
        // 24 + 56 = 80 px, so the list starts below the header area.
        int tabLayoutHeight = searchHeaderHeight + statusBarHeight;
        LogUtils.d("ClassifyFragment", "setBlurEffect blurHeight = " + tabLayoutHeight);
        VViewUtils.setMarginTop(mTabLayout, tabLayoutHeight);
        // Colours are set only after the status bar, header and root view have all been found.
        initNightModeStatus();
        // 适配导航栏高度
        BottomNavigationManager.getInstance().computeBottomNavHeight(mContext, new ClassifyLayoutListener(this));
        // Needs both adapters and both views, which is why it is created after they are all set
        // up.
        mFloorController = new ClassifyTabController(mTabLayout, mTabAdapter,
                mVerticalViewPager, mViewPagerAdapter);
        // 独立页面使用自身 ViewModel；Tab 模式共享 Activity 的 ViewModel
        if (mIsStandalonePage || getActivity() == null) {
            mViewModel = new ViewModelProvider(this).get(ClassifyViewModel.class);
        } else {
            mViewModel = new ViewModelProvider(getActivity()).get(ClassifyViewModel.class);
        }
        // The observers are tied to the view lifecycle, so they stop with onDestroyView and each
        // receives this fragment to act on.
        mViewModel.getLoadingState().observe(getViewLifecycleOwner(), new ClassifyCacheCheckObserver(this));
        mViewModel.getTabListLiveData().observe(getViewLifecycleOwner(), new ClassifyCacheDataObserver(this));
        mViewModel.getServerTabLiveData().observe(getViewLifecycleOwner(), new ClassifyServerDataObserver(this));
        mViewModel.getDefaultTabLiveData().observe(getViewLifecycleOwner(), new ClassifyDefaultDataObserver(this));
        // 已激活则直接显示内容，否则先隐藏并弹出激活对话框
        if (ShopActivationHelper.getInstance().getSettingValue()) {
            showContent(this);
        } else {
            mRootView.setVisibility(View.GONE);
            ShopActivationHelper.getInstance().showActivationDialog(
                    getActivity(), new ClassifyFragmentAction(this));
        }
        // 独立页面首次解析 Bundle
        if (mIsStandalonePage) {
            jumpFloor(getArguments());
        }
        return mRootView;
    }

    /**
     * 显示商城分类分区页面内容
     *
     * @param classifyFragment ClassifyFragment
     */
    public static void showContent(ClassifyFragment classifyFragment) {
        // Only a standalone page loads the cached tab list here; tab mode does not load tabs in
        // this method.
        classifyFragment.mRootView.setVisibility(View.VISIBLE);
        // 独立页面在此加载本地缓存
        if (classifyFragment.mViewModel != null
                && classifyFragment.mIsStandalonePage) {
            classifyFragment.mViewModel.loadCacheTabList(null);
        }
    }

    /**
     * 加载接口请求Tab后调用，数据回调，刷新 nav tab
     *
     * @param tabListItem tab列表
     */
    public final void onTabListResponse(TabItemWrapper tabListItem) {
        // Returns early if the data or any of the controller, tab adapter, pager adapter or pager
        // is missing, so nothing is half-updated.
        LogUtils.d(TAG, "onTabListResponse()");
        if (tabListItem == null || mFloorController == null
                || mTabAdapter == null || mViewPagerAdapter == null || mVerticalViewPager == null) {
            LogUtils.d(TAG, "onTabListResponse() some is null");
            return;
        }
        // The controller and the tab adapter receive the new data before the pager, so the tab
        // list already holds the new tabs when the pages are rebuilt.
        mFloorController.setTabData(tabListItem);
        // 更新 Tab 数据
        mTabAdapter.setTabData(tabListItem);
        mTabAdapter.notifyDataSetChanged();
        // A locked tab list drops all cached floor fragments before the new floor list is applied.
        if (tabListItem.isTabLocked()) {
            LogUtils.d(TAG, "onTabListResponse() clear all shopFragments");
            mViewPagerAdapter.clearAllFragments2();
        }
        // 设置楼层数据
        mViewPagerAdapter.setDataAndLayout2(tabListItem.getFloorList(), mPullRefreshLayout);
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setHoverState(0);
        }
        // 设置适配器
        mVerticalViewPager.setAdapter(mViewPagerAdapter);
        // 重置帮助类
        mTabAdapter.resetHelper();
        LogUtils.d(TAG, "jumpTargetFloor()");
        // 延迟跳转到目标楼层
        mHandler.postDelayed(new ClassifyRefreshTask(this), 50);
    }

    /**
     * Tab 有数据时触发曝光上报
     */
    private static void refreshTabLayout(ClassifyFragment classifyFragment) {
        // The exposure report is scheduled only when the tab adapter holds at least one tab.
        if (classifyFragment.mTabLayout != null && classifyFragment.mTabAdapter != null &&
                classifyFragment.mTabAdapter.getCount() > 0) {
            classifyFragment.mTabLayout.scheduleExposureReport(); // 执行埋点
        }
    }

    /**
     * 更新标题分区下分割线，仅独立页面生效
     *
     * @param fromEvent 是否来自 ShopTitleDividerEvent 事件驱动
     */
    private static void updateTitleDivider(ClassifyFragment classifyFragment, boolean isVisible, boolean fromEvent) {
        // Has an effect only in standalone mode with a toolbar.
        if (classifyFragment.mIsStandalonePage) {
            if (classifyFragment.mToolbar != null) {
                if (fromEvent) {
                    // Only event-driven calls record the requested state; calls with fromEvent
                    // false apply isVisible as given and leave mIsDividerShown unchanged.
                    classifyFragment.mIsDividerShown = isVisible;
                    if (!isVisible) {
                        // 不在第一页，或 ClassifyTabLayout 仍可往上滚动时，保持分割线可见
                        isVisible = classifyFragment.mCurrentPageIndex != 0
                                || classifyFragment.mTabLayout.canScrollVertically(-1);
                    }
                }
                classifyFragment.mToolbar.setTitleDividerVisible(isVisible);
            }
        }
    }

    @Override
    public final void onTitleChanged(String tabId) {
        LogUtils.d(TAG, "onFragmentTabChanged()");
        // Tab id "1" marks this fragment as the selected main tab; any other id, including null,
        // counts as not selected.
        mTabSelected = String.valueOf(1).equals(tabId);
        if (mViewPagerAdapter == null || mVerticalViewPager == null) {
            return;
        }
        // The visible floor is told the new selection state in both directions, so it also learns
        // when the tab is left.
        updateFragmentState2(mCurrentPageIndex, mTabSelected);
        // On the first resume the report is left to onResume, which sends it when the tab is
        // selected.
        if (mTabSelected && !mIsFirstResume) {
            refreshTabLayout(this);
        }
        if (mTabSelected) {
            // The immersive status bar and the push-word search style are applied only when the
            // tab becomes selected.
            StatusBarUtils.setImmersionStatusBar2(getActivity(), true);
            if (SearchWordsManager.getInstance().getPushWord() != null && mSearchHeader != null) {
                mSearchHeader.setSearchStyle(SearchWordsManager.getPushWord(),
                        SearchWordsManager.getPushWord());
            }
        }
    }

    /**
     * 通知当前楼层 Fragment 状态变化
     */
    static void updatePageFloor(ClassifyFragment fragment, int pageIndex) {
        // Passes the fragment's own selection flag along with the page to notify.
        fragment.updateFragmentState2(pageIndex, fragment.mTabSelected);
    }

    /**
     * The parameters carry the same names as the fields, so the page index and flag used are the
     * ones passed in; nothing happens if that page's fragment does not exist yet or is not a
     * ShopBaseFragment.
     */
    private void updateFragmentState2(int mCurrentPageIndex, boolean mTabSelected) {
        if (mViewPagerAdapter == null) {
            return;
        }
        LogUtils.d(TAG, "updateFragmentState() mCurrentPageIndex = " + this.mCurrentPageIndex);
        Fragment fragment = mViewPagerAdapter.getExistFragment2(mCurrentPageIndex);
        if (fragment instanceof ShopBaseFragment) {
            ShopBaseFragment shopFragment = (ShopBaseFragment) fragment;
            shopFragment.onFloorStateChanged(mCurrentPageIndex, mTabSelected);
        }
    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {
        // Restored state goes through the same floor-jump path as new arguments.
        LogUtils.d(TAG, "onFragmentSelected()");
        jumpFloor(savedInstanceState);
    }

    @Override
    public final void onFragmentCreated(Bundle savedInstanceState) {
        // After the jump is queued, the floor currently shown reloads its data.
        LogUtils.d(TAG, "alreadyOnFragmentSelected()");
        jumpFloor(savedInstanceState);
        // 刷新当前页数据
        Fragment fragment = mViewPagerAdapter.getExistFragment2(mVerticalViewPager.getCurrentItem());
        if (fragment instanceof ShopBaseFragment) {
            ((ShopBaseFragment) fragment).refreshData();
        }
    }

    /**
     * 楼层跳转
     */
    private void jumpFloor(Bundle bundle) {
        LogUtils.d(TAG, "jumpFloor()");
        // switchFloor only writes a log line.
        switchFloor();
        if (bundle != null) {
            // Bundle.getInt returns 0 when "tabid" is missing, so a bundle without it sets the
            // target to 0, not -1.
            mTargetTabId = bundle.getInt("tabid");
            LogUtils.d(TAG, "jumpTargetFloor()");
            // A null bundle leaves the target id unchanged and queues no refresh task.
            mHandler.postDelayed(new ClassifyRefreshTask(this), 50);
        }
        // 打印跳转参数 jumpTarget、targetType、statSource
        if (bundle != null) {
            String jumpTarget =
                    bundle.getString("com.vivo.space.CLASSIFY_FLOOR_CHANGE_TARGET");
            // Target type defaults to -1 and stat source to 1; these three values are only logged.
            int targetType = bundle.getInt(
                    "com.vivo.space.CLASSIFY_FLOOR_CHANGE_TARGET_TYPE", -1);
            int statSource = bundle.getInt(STAT_SOURCE, 1);
            LogUtils.d(TAG, "jumpFloor() jumpTarget=" + jumpTarget +
                    " targetType=" + targetType + " statSource=" + statSource);
        }
    }

    private void switchFloor() {
        LogUtils.d(TAG, "switchFloor()");
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume()");
        // The visible floor gets its state first, then the current item's fragment rebuilds its
        // views.
        updateFragmentState2(mCurrentPageIndex, mTabSelected);
        // 通知当前页回到前台
        LogUtils.d(TAG, "updateCurrentShopFragmentBackgroundToFront()");
        if (mViewPagerAdapter != null && mVerticalViewPager != null) {
            Fragment fragment = mViewPagerAdapter.getExistFragment2(mVerticalViewPager.getCurrentItem());
            if (fragment instanceof ShopBaseFragment) {
                ((ShopBaseFragment) fragment).initViews();
            }
        } else {
            LogUtils.d(TAG, "mAdapter or mVerticalViewPager is null");
        }
        // Cleared before the report so later onTitleChanged calls send it themselves.
        mIsFirstResume = false;
        if (mTabSelected) {
            refreshTabLayout(this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause()");
    }

    @Override
    public final void onStop() {
        super.onStop();
        LogUtils.d(TAG, "onStop()");
        // Helper classes read this through isStarted.
        mIsStarted = false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        LogUtils.d(TAG, "onStart()");
        mIsStarted = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy()");
        // Drops queued refresh tasks so none run against a destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);
        if (mSearchHeader != null) {
            mSearchHeader.unregisterNotifyReceiver();
        }
        // Only tab mode releases the shared cache, turbo config and refresh state; a standalone
        // page leaves them untouched.
        if (!mIsStandalonePage) {
            ShopCacheManager.getInstance().release();
            ShopTurboConfigStore.getInstance().release();
            ShopRefreshState.reset();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG, "onDestroyView()");
        // Matches the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        if (mSearchHeader != null) {
            mSearchHeader.unregisterNotifyReceiver();
        }
    }

    /**
     * These package-level static accessors let the helper listener, callback, observer and task
     * classes read and write private state; all of them return fields as they stand, which may be
     * null before onCreateView.
     */
    static FragmentActivity getFragmentActivity(ClassifyFragment fragment) {
        return fragment.mContext;
    }

    static ClassifyPullRefreshLayout getPullRefreshLayout(ClassifyFragment fragment) {
        return fragment.mPullRefreshLayout;
    }

    static int getCurrentPageIndex(ClassifyFragment fragment) {
        return fragment.mCurrentPageIndex;
    }

    static boolean isWheelScrolling(ClassifyFragment fragment) {
        return fragment.mIsWheelScrolling;
    }

    static boolean isStandalonePage(ClassifyFragment fragment) {
        return fragment.mIsStandalonePage;
    }

    static SmartLoadView getLoadView(ClassifyFragment fragment) {
        return fragment.mLoadView;
    }

    static int getTargetTabId(ClassifyFragment fragment) {
        return fragment.mTargetTabId;
    }

    static boolean isDividerShown(ClassifyFragment fragment) {
        return fragment.mIsDividerShown;
    }

    static RecommendSearchHeaderView getSearchHeader(ClassifyFragment fragment) {
        return fragment.mSearchHeader;
    }

    static boolean isStarted(ClassifyFragment fragment) {
        return fragment.mIsStarted;
    }

    static ClassifyTabController getFloorController(ClassifyFragment fragment) {
        return fragment.mFloorController;
    }

    static ClassifyTabLayout getTabLayout(ClassifyFragment fragment) {
        return fragment.mTabLayout;
    }

    static ClassifyViewModel getViewModel(ClassifyFragment fragment) {
        return fragment.mViewModel;
    }

    static ViewPager2 getVerticalViewPager(ClassifyFragment fragment) {
        return fragment.mVerticalViewPager;
    }

    static ClassifyViewPagerAdapter getViewPagerAdapter(ClassifyFragment fragment) {
        return fragment.mViewPagerAdapter;
    }

    /**
     * Called by helper classes so mCurrentPageIndex follows the page actually shown.
     */
    static void setCurrentPageIndex(ClassifyFragment fragment, int currentPageIndex) {
        fragment.mCurrentPageIndex = currentPageIndex;
    }

    /**
     * Used by helper classes to clear the flag set when a wheel page change started.
     */
    static void setWheelScrolling(ClassifyFragment fragment, boolean wheelScrolling) {
        fragment.mIsWheelScrolling = wheelScrolling;
    }

    static void refreshTabs(ClassifyFragment fragment) {
        refreshTabLayout(fragment);
    }

    /**
     * Applies the visibility as given without recording it, unlike the event path.
     */
    static void updateTitleDividerStatic(ClassifyFragment fragment, boolean isVisible) {
        updateTitleDivider(fragment, isVisible, false);
    }

    /**
     * Always reports the page as selected, whatever the fragment's own selection flag is.
     */
    static void refreshPageState(ClassifyFragment fragment, int currentPageIndex) {
        fragment.updateFragmentState2(currentPageIndex, true);
    }

    /**
     * 请求服务端 Tab List
     *
     * @param mainFragment Fragment
     */
    public static void requestTabList(ClassifyFragment mainFragment) {
        // Forces a server tab-list load; the result comes back through the ViewModel's LiveData.
        mainFragment.mViewModel.loadServerTabList(true);
    }

    public static void startLoading(ClassifyFragment fragment) {
        // The loading state is shown first, then the DispatchRunnable with MSG_LOAD runs on a
        // later pass of the load view's message queue.
        fragment.mLoadView.setLoadState(LoadState.LOADING);
        fragment.mLoadView.post(new DispatchRunnable(fragment, MSG_LOAD));
    }

    /**
     * 接收滚动信息，当前页可滚动时同步楼层 Tab
     *
     * @param event ShopListCanScrollEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopListCanScrollEvent event) {
        // Syncs the floor tabs only for the page currently shown; events for other pages are
        // ignored.
        LogUtils.d(TAG, "ShopListCanScrollEvent = " + event);
        if (event == null) {
            return;
        }
        int pageIndex = event.getPageIndex();
        if (mVerticalViewPager != null && mVerticalViewPager.getCurrentItem() == pageIndex
                && mFloorController != null) {
            mFloorController.scrollToSubSeries3(pageIndex);
        }
    }

    /**
     * 独立页面标题栏分割线显示/隐藏
     *
     * @param event ShopTitleDividerEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopTitleDividerEvent event) {
        LogUtils.d(TAG, "ShopTitleDividerEvent = " + event);
        if (event == null) {
            return;
        }
        // Event-driven, so the requested state is recorded and the first-page rule can keep the
        // divider visible.
        updateTitleDivider(this, event.getVisible(), true);
    }

    /**
     * 刷新Tab列表，重新请求接口
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshClassifyTabListEvent event) {
        LogUtils.d(TAG, "onMessageEvent() RefreshClassifyTabListEvent event=" + event);
        if (event == null) {
            return;
        }
        // Only data type 1 reloads; other types are ignored.
        int dataType = event.getDataType();
        if (dataType == 1) {
            if (mViewModel != null) {
                // Clearing the target first keeps a reload from jumping back to an earlier target
                // tab.
                mTargetTabId = -1;
                mViewModel.loadServerTabList(true);
            }
        }
    }

    /**
     * 手动下拉刷新，请求网络，只刷新楼梯tab列表
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClassifyPullRefreshLoadNetDataEvent event) {
        LogUtils.d(TAG, "onMessageEvent() ClassifyPullRefreshLoadNetDataEvent");
        if (mViewModel != null) {
            // Same reload as the data type 1 refresh event: the target tab is cleared and a forced
            // server load follows, with no null check on the event.
            mTargetTabId = -1;
            mViewModel.loadServerTabList(true);
        }
    }
}
