/*
 * Hosts a category screen made of a vertical tab strip beside a vertical ViewPager, where each
 * tab's page is a child fragment chosen by the tab's type. The presenter loads the tab data and
 * hands it to updateClassifyData, which rebuilds both the tab adapter and the pager adapter and
 * then re-attaches the pager. Lifecycle and host-selection callbacks pass load start and load end
 * to the current page, found through mCurrentTab, which the page change listener keeps up to date.
 * EventBus events delivered on the main thread either reload the presenter's data or move the
 * selected tab. Layout widths and day or night colours are applied again on configuration changes.
 */
package com.vivo.space.shop.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.mediacodec.x_2;
import com.google.android.material.search.c_2;
import com.torviria.core.utils.VViewUtils;
import com.vivo.space.component.BaseFragment;
import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.component.widget.searchheader.RecommendSearchHeaderView;
import com.vivo.space.component.widget.searchheader.SearchHeaderManager;
import com.vivo.space.lib.utils.AppUtils;
import com.vivo.space.lib.utils.CommonConstants;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.widget.torviria.SpaceVBlurLinearLayout;
import com.vivo.space.shop.R;
import com.vivo.space.shop.adapter.FragmentStateAdapter;
import com.vivo.space.shop.adapter.PageChangeAdapter;
import com.vivo.space.shop.base.ClassifyBaseFragment;
import com.vivo.space.shop.data.ClassifyTabData;
import com.vivo.space.shop.data.ClassifyTabItem;
import com.vivo.space.shop.mvp.MVPBaseFragment;
import com.vivo.space.shop.offline.ClassifyStoreFragment;
import com.vivo.space.shop.presenter.ClassifyPresenter;
import com.vivo.space.shop.pullrefresh.ClassifyPullRefreshLayout;
import com.vivo.space.shop.widget.ClassifyTabLayout;
import com.vivo.space.shop.widget.ClassifyViewPager;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Field;
import java.util.ArrayList;

import adaptation.ScreenAdapter;
import app.stats.VivoDataReportUtils;
import appstate.StateHelper;
import classifytab.ClassifyTabAdapter;
import device.DeviceUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import floor.FloorEvent;
import logging.DebugLogger;
import logging.ErrorLogger;
import pagerlayout.PagerUtils;
import event.RefreshEvent;
import screen.ScreenTypeHelper;
import scroller.FixedSpeedScroller;
import app.device.StatusBarUtils;
import systemui.NavBarManager;
import com.vivo.space.lib.utils.NightModeUtils;
import tabjump.TabJumpEvent;
import com.vivo.space.shop.fragment.SearchConfigListener;
import com.vivo.space.shop.fragment.PagerScrollListener;
import com.vivo.space.shop.fragment.TabScrollRunnable;

public class ClassifyFragment extends MVPBaseFragment<ClassifyPresenter> {
    /**
     * Holds -1 until assigned: it is set from the bundle's "tabid", from a TabJumpEvent of type 1
     * or 2, and reset to 0 by a RefreshEvent.
     */
    private int mTabId = -1;

    private FragmentActivity mActivity;
    private View mRootView;
    private ClassifyViewPager mVerticalViewPager;
    private ClassifyTabLayout mTabLayout;
    private VStatusBar mStatusBar;
    private RecommendSearchHeaderView mSearchHeader;
    private TabPagerAdapter mAdapter;
    private ClassifyTabAdapter mItemAdapter;
    private SpaceVBlurLinearLayout mBlurLayout;
    private ClassifyPullRefreshLayout mPullRefreshLayout;
    private int mCurrentTab;
    private boolean mFragmentVisible;
    /**
     * Runs the delayed TabScrollRunnable posts on the main thread; onDestroy removes every pending
     * callback so none runs after teardown.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Stops the trace report on the first onResume; it is cleared at the end of every onResume.
     */
    private boolean mFirstResume = true;

    /**
     * Set only through setNeedReload; while true, each onResume, and each onFragmentVisible while
     * hidden, reloads the current ShopFragment page.
     */
    private boolean mNeedReload = false;

    /**
     * Set to true after a RefreshEvent has cleared the pager's cached fragments.
     */
    private boolean mRefreshPending = false;

    @Override
    @NonNull
    public ClassifyPresenter createPresenter() {
        return new ClassifyPresenter();
    }

    @Override
    protected void onReloadRequested() {
        presenter.refreshData();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Widths come first, then colours, then the navigation bar update, so the bar is updated
        // against the new layout.
        updateLayoutWidths();
        updateNightModeStatus();
        AppLogger.info("ClassifyFragment", "onConfigurationChanged");
        NavBarManager.getInstance().update(mActivity, new c_2(this));
    }

    /**
     * Sizes the tab strip for the current screen class, then binds the vertical pager through
     * PagerUtils with two builders: one with start and end padding set, one left at its defaults.
     */
    private void updateLayoutWidths() {
        Context context = mActivity;
        ClassifyTabLayout tabLayout = mTabLayout;
        updateTabLayoutWidth(context, tabLayout);
        int margin = com.vivo.space.lib.R.dimen.dp8;
        PagerUtils.Builder firstParams = new PagerUtils.Builder(mActivity);
        firstParams.setStartPadding(margin);
        firstParams.setEndPadding(margin);
        PagerUtils.Builder secondParams = new PagerUtils.Builder(mActivity);
        PagerUtils.bind(mVerticalViewPager, secondParams, firstParams);
    }

    /**
     * Static so outside code can pad a given instance's tab strip; call it only after
     * onCreateView, because mTabLayout is null before then.
     */
    public static void setTabLayoutPaddingBottom(ClassifyFragment mClassifyFragment,int paddings){
        VViewUtils.setPaddingBottom(mClassifyFragment.mTabLayout,paddings);
    }

    /**
     * update Tab width
     * @param context context
     * @param view the view need update tab information
     * */
    private void updateTabLayoutWidth(Context context, View view) {
        // Does nothing when the view, its layout params or the context is missing.
        if (view != null && view.getLayoutParams() != null && context != null) {
            int screenType = ScreenTypeHelper.getScreenType(context);
            // A screen type of 1 or more uses the dp136 width; otherwise a pad gets WRAP_CONTENT
            // and any other device gets dp78.
            boolean isLargeScreen = screenType >= 1;
            if (isLargeScreen) {
                view.getLayoutParams().width = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp136);
            } else {
                boolean tablet = DeviceUtils.isPad(context);
                if(tablet){
                    view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }else{
                    view.getLayoutParams().width = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp78);
                }
            }
        }
    }

    @Override
    public View getHeaderView() {
        return mSearchHeader;
    }

    @Override
    protected boolean shouldUseBlur() {
        return true;
    }

    /**
     * The first call creates the tab adapter and wires it to the strip and the pager; later calls
     * only swap its data. onCreateView must have run, because mAdapter and mTabLayout are used
     * without null checks.
     */
    public void updateClassifyData(ClassifyTabData classifyTabData) {
        if (mItemAdapter == null) {
            mItemAdapter = new ClassifyTabAdapter(classifyTabData, getActivity());
            mTabLayout.setTabAdapter(mItemAdapter);
            mItemAdapter.setTabLayout(mTabLayout);
            mItemAdapter.setViewPager(mVerticalViewPager);
        } else {
            mItemAdapter.setData(classifyTabData);
            mItemAdapter.notifyDataSetChanged();
        }
        // setTabItems ignores a null or empty list, so in that case the previous tabs stay in the
        // pager.
        mAdapter.setTabItems(classifyTabData.getTabItems());
        mAdapter.resetFragments();
        if (mPullRefreshLayout != null) {
            // Pull-refresh tracking is sent back to position 0 to match the rebuilt pager.
            mPullRefreshLayout.setCurrentPosition(0);
        }
        // Attaching the adapter again makes the pager discard its current pages and build new ones
        // from the replaced tab list.
        mVerticalViewPager.setAdapter(mAdapter);
        mItemAdapter.refreshTabs();
        // Posted 50 ms later on the main-thread handler, after the adapter changes above; it is
        // dropped if the fragment is destroyed first.
        mHandler.postDelayed(new TabScrollRunnable(this), 50L);

    }

    @Override
    public Context getContext() {
        // Returns the cached activity, which is null until onCreateView has run.
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mActivity = getActivity();
        mRootView = inflater.inflate(R.layout.vivoshop_classify_tab_fragment, container, false);
        // Black in dark mode and white otherwise; updateNightModeStatus applies the same rule
        // again after a configuration change.
        mRootView.setBackgroundColor(CommonConstants.isDarkMode(mRootView.getContext()) ? Color.BLACK : Color.WHITE);
        statusView = mRootView.findViewById(R.id.common_loadview);
        contentView = mRootView.findViewById(R.id.rl_content);
        mStatusBar = mRootView.findViewById(R.id.shop_status_bar);
        mBlurLayout = mRootView.findViewById(R.id.layout_blur);
        mSearchHeader = mRootView.findViewById(R.id.search_view);
        // The header is set up in this order: layout, night colours, listeners, then hint words if
        // the search config is already loaded, a listener for configs that arrive later, and
        // finally the hint loop.
        mSearchHeader.initLayout();
        mSearchHeader.refreshNightMode();
        mSearchHeader.initListener();
        if (SearchHeaderManager.getInstance().getConfig() != null) {
            mSearchHeader.setHintData(SearchHeaderManager.getInstance().getConfig().getHintWords(), SearchHeaderManager
                    .getInstance().getConfig().getDefaultHint());
        }
        SearchHeaderManager.getInstance().addConfigListener(new SearchConfigListener(this));
        mSearchHeader.startLoop();

        mVerticalViewPager = mRootView.findViewById(R.id.vertical_pager);
        mTabLayout = mRootView.findViewById(R.id.vertical_tab_strip);
        // Turns on the immersive status bar and then offsets the tab strip below it.
        StatusBarUtils.setImmersionStatusBar2(getActivity(), true);
        StatusBarUtils.applyStatusBarOffset(mTabLayout);
        // The pager adapter uses the activity's fragment manager. It starts with no tab items
        // until updateClassifyData supplies them.
        mAdapter = new TabPagerAdapter(mActivity.getSupportFragmentManager());
        mVerticalViewPager.setAdapter(mAdapter);
        // Two listeners: the field keeps mCurrentTab, the tab selection and the pull-refresh
        // position in step, and PagerScrollListener receives this fragment.
        mVerticalViewPager.addOnPageChangeListener(mPageChangeListener);
        mVerticalViewPager.addOnPageChangeListener(new PagerScrollListener(this));
        initViewPagerScroll(mVerticalViewPager);
        updateLayoutWidths();

        View pullRefreshLayout = mRootView.findViewById(R.id.pull_refresh_layout);
        // The view is wired only if it is a ClassifyPullRefreshLayout; otherwise
        // mPullRefreshLayout stays null, and every later use checks for null.
        if (pullRefreshLayout instanceof ClassifyPullRefreshLayout && mVerticalViewPager != null) {
            mPullRefreshLayout = (ClassifyPullRefreshLayout) pullRefreshLayout;
            mPullRefreshLayout.setTabLayout(mTabLayout);
            mPullRefreshLayout.setCurrentPosition(mVerticalViewPager.getCurrentItem());
        }
        // When the blur layout is missing, the top margin, colour update and navigation bar update
        // below are skipped here. onConfigurationChanged still applies the last two.
        if (mBlurLayout == null) {
            AppLogger.error("ClassifyFragment", "setBlurEffect null");
        } else {
            mBlurLayout.bringToFront();
            // For example, a status bar of 80 px and a navigation bar height of 0 give the tab
            // strip an 80 px top margin.
            int topHeight = AppUtils.getStatusBarHeight() + ScreenAdapter.getNavBarHeight();
            DebugLogger.logInt(topHeight, "setBlurEffect blurHeight = ", "ClassifyFragment");
            VViewUtils.setMarginTop(mTabLayout, topHeight);
            updateNightModeStatus();
            NavBarManager.getInstance().update(mActivity, new c_2(this));
        }
        // If the app state is ready, the root is shown and data loads now; otherwise the root
        // stays GONE until the ready callback shows it and loads. loadExtraData runs straight away
        // in both cases.
        if (StateHelper.getInstance().isReady()) {
            mRootView.setVisibility(View.VISIBLE);
            presenter.loadInitialData();
        } else {
            mRootView.setVisibility(View.GONE);
            StateHelper.getInstance().runWhenReady(getActivity(), () -> {
                mRootView.setVisibility(View.VISIBLE);
                presenter.loadInitialData();
            });
        }
        presenter.loadExtraData();
        return mRootView;
    }

    /**
     * NightModeUtils night mode always gives transparent backgrounds. Otherwise dark mode gives
     * black and light mode gives white, so dark mode without night mode gives black.
     */
    private void updateNightModeStatus() {
        if (mStatusBar != null && mSearchHeader != null) {
            AppLogger.info("ClassifyFragment", "initNightModeStatus");
            if (CommonConstants.isDarkMode(mActivity)) {
                if (NightModeUtils.isNightMode(getActivity())) {
                    mStatusBar.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.transparent));
                    mSearchHeader.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.transparent));
                } else {
                    mStatusBar.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.black));
                    mSearchHeader.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.black));
                }
            } else {
                if (NightModeUtils.isNightMode(getActivity())) {
                    mStatusBar.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.transparent));
                    mSearchHeader.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.transparent));
                } else {
                    mStatusBar.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.white));
                    mSearchHeader.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.white));
                }
            }
        }
        // The header's own night refresh and the root background run even when the status bar is
        // missing.
        if (mSearchHeader != null) {
            mSearchHeader.refreshNightMode();
        }

        if (mRootView != null) {
            mRootView.setBackgroundColor(CommonConstants.isDarkMode(mRootView.getContext()) ? Color.BLACK : Color.WHITE);
        }
    }

    private void handleBundleArguments(Bundle args) {

        if (args != null) {
            // Bundle.getInt returns 0 when "tabid" is absent, so any non-null bundle overwrites
            // mTabId.
            mTabId = args.getInt("tabid");
            mHandler.postDelayed(new TabScrollRunnable(this), 50L);
        }

        if (args != null) {
            // Reads the floor jump target, its type (-1 when absent) and the stat source (1 when
            // absent); in the code shown, these values go only into the call below.
            String jumpTarget = args.getString("com.vivo.space.CLASSIFY_FLOOR_CHANGE_TARGET");
            int targetType = args.getInt("com.vivo.space.CLASSIFY_FLOOR_CHANGE_TARGET_TYPE", -1);
            int statSource = args.getInt("statSource", 1);
            androidx.appcompat.graphics.drawable.a_2.b(x_2.a(targetType, "junmpFloor jumpTarget=", jumpTarget, " targetType=", " statSource="), statSource, "ClassifyFragment");
        }
    }

    /**
     * Only an attached ShopFragment at the current pager position is reloaded;
     * ClassifyStoreFragment pages and missing pages are left alone.
     */
    private void refreshCurrentShopFragment() {
        if (mAdapter != null && mVerticalViewPager != null) {
            Fragment fragment = mAdapter.getFragment(mVerticalViewPager.getCurrentItem());
            if (fragment instanceof ShopFragment) {
                if (!fragment.isDetached()) {
                    ((ShopFragment) fragment).reloadData();
                }
            }
        } else {
            AppLogger.info("ClassifyFragment", "mAdapter or mVerticalViewPager is null");
        }
    }

    /**
     * Returns null when the adapter is missing, when the page is not a LoadStateListener, or when
     * the lookup throws, in which case the exception is logged.
     */
    private ClassifyBaseFragment.LoadStateListener getClassifyExposureFragment(int pos) {
        if (mAdapter == null) {
            return null;
        }
        DebugLogger.logInt(pos,"getIClassifyExposure pos = ", "ClassifyFragment");
        ClassifyBaseFragment.LoadStateListener iClassifyExposure = null;
        try {
            Fragment fragment = mAdapter.getFragment(pos);
            if (fragment instanceof ClassifyBaseFragment.LoadStateListener) {
                iClassifyExposure = (ClassifyBaseFragment.LoadStateListener) fragment;
                AppLogger.info("ClassifyFragment", "getIClassifyExposure pos = " + pos + " success ");
            }
        } catch (Exception e) {
            AppLogger.errorWithThrowable("ClassifyFragment", "getIClassifyExposure " + pos, e);
        }

        return iClassifyExposure;
    }

    @Override
    protected void onSysNavBarChanged() {
        AppLogger.info("ClassifyFragment", "onSysNavBarConfigChange");
        // Re-applies the navigation bar state, as the configuration-change path also does.
        NavBarManager.getInstance().update(mActivity, new c_2(this));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 注册事件订阅者，在onDestroy的时候记得解绑
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Only types 1 and 2 are handled: the event's tab id is stored and the data is reloaded. Null
     * events and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabJumpEvent event) {
        if (event == null) {
            return;
        }
        int type = event.getType();
        if ((type == 1 || type == 2) && presenter != null) {
            mTabId = event.getTabId();
            presenter.refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloorEvent event) {
        // Ignored until the fragment is added and the pager exists.
        if (!isAdded() || mVerticalViewPager == null) {
            return;
        }
        if (event.isVisible()) {
            int current = mVerticalViewPager.getCurrentItem();
            int offset = event.getOffset();
            // The selection moves by the offset only if the target is in range. For example,
            // current 3 with offset -1 and 10 tabs selects 2, while current 0 with offset -1 gives
            // -1 and is rejected. A count above 0 means updateClassifyData has already created
            // mItemAdapter.
            if (offset != 0 && mAdapter != null && mAdapter.getCount() > current + offset && current + offset >= 0) {
                mItemAdapter.selectTab(current + offset);
            }
        }
    }

    @Override
    public void onFragmentAlreadySelected(Bundle extraBundle) {
        // Applies the new arguments first, then tells the page currently shown that it was
        // reselected.
        handleBundleArguments(extraBundle);
        Fragment fragment = mAdapter.getFragment(mVerticalViewPager.getCurrentItem());
        if(fragment != null && fragment instanceof ClassifyBaseFragment){
            ((ClassifyBaseFragment.LoadRetryListener) fragment).onReselected();
        }
        AppLogger.info("ClassifyFragment", "alreadyOnFragmentSelected");
    }

    @Override
    public void onFragmentSelected(Bundle extraBundle) {
        handleBundleArguments(extraBundle);
        AppLogger.info("ClassifyFragment", "onFragmentSelected");
    }

    @Override
    public void onFragmentVisible(String visible) {
        // Only the string "1" means visible; any other value, null included, marks the fragment
        // hidden.
        mFragmentVisible = String.valueOf(1).equals(visible);
        if (mAdapter == null || mVerticalViewPager == null) {
            return;
        }
        // mCurrentTab is 0 until the pager reports its first page selection.
        ClassifyBaseFragment.LoadStateListener iClassifyExposure = getClassifyExposureFragment(mCurrentTab);
        if (iClassifyExposure == null){
            // Without a listener page, the status bar refresh, hint refresh and reload below are
            // all skipped.
            return;
        }
        if ("1".equals(visible)) {
            iClassifyExposure.onLoadStart();
        } else {
            iClassifyExposure.onLoadEnd();
        }
        if (mFragmentVisible) {
            StatusBarUtils.setImmersionStatusBar2(getActivity(), true);
            if (SearchHeaderManager.getInstance().getConfig() != null) {
                if (mSearchHeader != null) {
                    mSearchHeader.setHintData(SearchHeaderManager.getInstance().getConfig().getHintWords(), SearchHeaderManager
                            .getInstance().getConfig().getDefaultHint());
                }
            }
        }
        // A reload here happens only while mNeedReload is set and the fragment is hidden.
        if (mNeedReload) {
            if (isHidden()) {
                refreshCurrentShopFragment();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Load end is sent on pause only when the fragment was visible, which pairs it with the
        // load start in onResume.
        ClassifyBaseFragment.LoadStateListener iClassifyExposure = getClassifyExposureFragment(mCurrentTab);
        if (iClassifyExposure != null && mFragmentVisible) {
            iClassifyExposure.onLoadEnd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ClassifyBaseFragment.LoadStateListener iClassifyExposure = getClassifyExposureFragment(mCurrentTab);
        if (iClassifyExposure != null && mFragmentVisible) {
            iClassifyExposure.onLoadStart();
        }
        // The trace event fires on each visible resume except the first.
        if (mFragmentVisible && !mFirstResume) {
            VivoDataReportUtils.reportTraceImmediateEvent(2, "022|000|55|077", null);
        }
        mFirstResume = false;
        // The tab exposure report is scheduled only when the tab adapter exists and holds at least
        // one tab.
        if (mFragmentVisible && mTabLayout != null && mItemAdapter != null && mItemAdapter.getCount() > 0) {
            mTabLayout.scheduleExposureReport();
        }
        // mNeedReload is not cleared here, so every resume reloads while it stays true.
        if (mNeedReload) {
            refreshCurrentShopFragment();
        }
        if (mSearchHeader != null && mSearchHeader.getLoopController() != null) {
            mSearchHeader.getLoopController().resumeLoop();
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter, drops the pending handler posts, releases the search header and
        // unregisters from EventBus.
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mSearchHeader != null) {
            mSearchHeader.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // Resets the tab id to 0, then reloads both the main data and the extra data.
        if (presenter != null) {
            mTabId = 0;
            presenter.refreshData();
            presenter.loadExtraData();
        }
        if (mAdapter != null) {
            // Clears the cached page fragments before asking the current ShopFragment to reload.
            mAdapter.clearFragments();
            refreshCurrentShopFragment();
            mRefreshPending = true;
        }
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller with a FixedSpeedScroller set to
     * 100 ms. Any failure is logged, and the pager keeps its default scroller.
     */
    private void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext());
            scroller.setDuration(100);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("initViewPagerScroll e: "), "ClassifyFragment");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        mStarted = false;
    }

    /**
     * Keeps mCurrentTab, the tab strip selection and the pull-refresh position in step with the
     * page shown.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new PageChangeAdapter() {

        @Override
        public void onPageSelected(int position) {
            mCurrentTab = position;
            if (mItemAdapter != null) {
                mItemAdapter.updateSelection(position);
            }
            if( mPullRefreshLayout != null){
                mPullRefreshLayout.setCurrentPosition(position);
            }
        }
    };

    private boolean mStarted = true;

    /**
     * Builds one page per ClassifyTabItem; the item list is replaced only through setTabItems.
     */
    class TabPagerAdapter extends FragmentStateAdapter {
        private final ArrayList<ClassifyTabItem> mTabItems = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void setTabItems(ArrayList<ClassifyTabItem> items) {
            if (items != null && items.size() > 0) {
                mTabItems.clear();
                mTabItems.addAll(items);
            }
        }

        @Override
        public int getCount() {
            return mTabItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            final ClassifyTabItem item = mTabItems.get(position);
            Bundle args = new Bundle();
            // Each page receives its tab item, its position and a pull model in its arguments.
            args.putParcelable("TAB_CONSTANT", item);
            args.putInt("POSITION", position);
            BaseFragment fragment;
            // 设置顶部和底部刷新模式
            int pullModel = 0;
            // Worked values: the first page gets 2, the last gets 1 and middle pages get 0. With a
            // single tab, position 0 is also the last, so the second check wins and the value is
            // 1.
            if (position == 0) {
                pullModel = 2;
            }
            if (mTabItems.size() - 1 == position) {
                pullModel = 1;
            }
            args.putInt("PULL_MODEL", pullModel);
            // 对应类目主页类型选择不同fragment
            switch (item.getTabType()){
                // Type 1 builds a ClassifyStoreFragment that gets only the blur layout; every
                // other type builds a ShopFragment that also gets the pull-refresh layout, which
                // may be null.
                case 1:
                    fragment = new ClassifyStoreFragment();
                    fragment.setArguments(args);
                    ((ClassifyStoreFragment)fragment).setBlurLayout(mBlurLayout);
                    break;
                default:
                    // 其他类型都放ShopFragment
                    AppLogger.info("ClassifyFragment", "getItem and position = " + position);
                    fragment = new ShopFragment();
                    fragment.setArguments(args);
                    ((ShopFragment)fragment).setRefreshLayout(mPullRefreshLayout);
                    ((ShopFragment)fragment).setBlurLayout(mBlurLayout);
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The page title is the tab item's name at that position.
            return mTabItems.get(position).getName();
        }

    }

    /**
     * needReload must not be null, because unboxing a null Boolean throws NullPointerException.
     */
    public void setNeedReload(Boolean needReload) {
        mNeedReload = needReload;
    }

}
