/*
 * Shows search results as a tab strip over a ViewPager with All, phone or device, accessory and
 * forum pages, plus a load view and a no-result panel with hot words, recommended products and a
 * banner. onCreateView builds the four pages and shows the loading state. onDataLoaded then builds
 * the page, view and type lists from the result counts, puts the All page first and binds a fresh
 * pager adapter. selectedTab is shared by tab switching, back handling, theme coloring and
 * lifecycle callbacks, which hide, show, resume or destroy the page at that index. resetPages
 * empties the lists and returns to loading, and showState needs the views from onCreateView.
 */
package com.vivo.space.search.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.vivo.space.core.BaseFragment;
import com.vivo.space.core.adapter.BasePagerAdapter;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.widget.TabPageIndicator;
import com.vivo.space.core.widget.searchheader.SearchHeaderData;
import com.vivo.space.forum.utils.ForumLogger;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.search.R;
import com.vivo.space.search.SearchActivity;
import com.vivo.space.search.data.SearchProductItem;
import com.vivo.space.search.data.SearchResultData;
import com.vivo.space.jsonparser.data.SearchSectionItem;
import com.vivo.space.search.imageloader.SearchGlideOption;
import com.vivo.space.search.widget.SearchHotWordView;
import com.vivo.space.search.widget.SearchRecommendView;

import color.ThemeColorManager;
import device.DeviceUtils;
import drawable.GradientDrawableFactory;
import event.MoreTopicEvent;
import imageloader.ImageLoader;
import listener.SearchFragmentListener;
import log.LogUtils;
import page.AccessoryResultPage;
import page.AllResultPage;
import page.BaseSearchPage;
import page.ForumResultPage;
import page.PhoneResultPage;
import presenter.SearchPresenter;
import presenter.ThemeColorListener;
import report.ReportHelper;
import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import word.AppWordManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

// 这个视图下一层就是视图pager　1.结果列表 2. 手机列表 3. 配件列表 4. 论坛列表
public class SearchResultFragment extends BaseFragment implements SearchFragmentListener, ViewPager.OnPageChangeListener,
        BaseSearchPage.PageListener, TabPageIndicator.OnPageVisibleListener, ThemeColorListener {
    private static final String TAG = "SearchResultFragment";
    private TabPageIndicator tabIndicator;
    /**
     * Pages in tab order. onCreateView fills it with all four pages and resetPages empties it.
     * onDataLoaded appends the phone, accessory and forum pages and then inserts the All page at
     * index 0, so selectedTab and pager positions index into it.
     */
    private ArrayList<BaseSearchPage> fragments;
    private ViewPager viewPager;
    private AllResultPage allFragment;// 显示全部的页
    private PhoneResultPage phoneFragment;// 显示手机的页
    private AccessoryResultPage accessoryFragment;// 显示配件的
    private View contentView;
    /**
     * Raw list of each page's content view, handed to BasePagerAdapter in setupPages; it is filled
     * and cleared along with fragments.
     */
    private ArrayList pageViews = new ArrayList();
    private SmartLoadView loadView;
    private ForumResultPage forumFragment;
    /**
     * View type per tab added in onDataLoaded: -1 for the All tab at index 0, then 1, 2 and 3 for
     * phone, accessory and forum.
     */
    private ArrayList<Integer> itemViewTypes = new ArrayList<Integer>();
    private ViewGroup noResultLayout;
    protected SearchHotWordView hotWordView;
    private SearchActivity activity;

    private SearchRecommendView recommendView;
    /**
     * Receives theme colors from onThemeColorChanged, onDataLoaded and onConfigurationChanged; set
     * to null in onDestroy.
     */
    private ThemeColorListener colorListener;

    protected TextView searchTitle;
    protected ImageView bannerImage;

    /**
     * Last pill drawable built while the All tab had theme color enabled. It is reused for the tab
     * strip on other tabs, and is null before the first build or after resetPages.
     */
    private GradientDrawable bgDrawable;

    /**
     * Index of the current tab in fragments and the pager; 0 is the All tab.
     */
    private int selectedTab = 0;

    // 是否正在请求firstFragment的搜索数据
    private boolean requesting = false;

    public boolean getRequesting() {
        return this.requesting;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    /**
     * 重新加载状态
     */
    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Switches to loading before restarting, so the failed view is replaced while the new
            // search runs. The keyword comes from the activity's presenter, so a retry repeats the
            // last search.
            showState(LoadState.LOADING, null);
            activity.startSearch(activity.getPresenter().getKeyword(), "0");
        }
    };

    public void setColorListener(ThemeColorListener listener) {
        colorListener = listener;
    }

    /**
     * 恢复当前界面
     */
    private void resumeCurrentTab() {
        // Each block checks the page type at selectedTab and calls onTabResume on the matching
        // field, so only the visible page resumes. The bounds check skips the call when the index
        // is past the list, for example when fragments is empty after resetPages.
        if (fragments != null && !fragments.isEmpty() && selectedTab < fragments.size()) {
            if (fragments.get(selectedTab) instanceof PhoneResultPage) {
                phoneFragment.onTabResume();
            }
        }
        if (fragments != null && !fragments.isEmpty() && selectedTab < fragments.size()) {
            if (fragments.get(selectedTab) instanceof AccessoryResultPage) {
                accessoryFragment.onTabResume();
            }
        }
        if (fragments != null && !fragments.isEmpty() && selectedTab < fragments.size()) {
            if (fragments.get(selectedTab) instanceof ForumResultPage) {
                forumFragment.onTabResume();
            }
        }
        if (fragments != null && !fragments.isEmpty() && selectedTab < fragments.size()) {
            if (fragments.get(selectedTab) instanceof AllResultPage) {
                allFragment.onTabResume();
            }
        }
    }

    /**
     * Cancels pending loads on the All, phone and accessory pages and releases the recommend view.
     * Each is null-checked, so this can run before onCreateView has created them.
     */
    public void releaseResources() {
        if (allFragment != null) {
            allFragment.cancelLoading();
        }
        if (phoneFragment != null) {
            phoneFragment.cancelLoading();
        }
        if (accessoryFragment != null) {
            accessoryFragment.cancelLoading();
        }
        if (recommendView != null) {
            recommendView.release();
        }
    }

    /**
     * Handles the outcome of a search. A null result returns at once and leaves requesting
     * unchanged; any other result clears requesting at the end, whatever the state.
     */
    public void onDataLoaded(SearchResultData searchData, LoadState state, String error) {
        if (searchData == null) {
            return;
        }
        // Hides a no-result panel left over from an earlier empty result before the new state is
        // drawn.
        if (noResultLayout != null && noResultLayout.getVisibility() == View.VISIBLE) {
            noResultLayout.setVisibility(View.GONE);
        }
        if (state == LoadState.SUCCESS) {
            try {
                List<SearchSectionItem> sectionItems = buildSectionItems(searchData);
                ArrayList<String> pageTitles = new ArrayList<>();
                // Appends phone, accessory and forum pages in that order. After the All page is
                // inserted at index 0 the tabs are All, phone, accessory, forum at indexes 0 to 3,
                // which the index checks in setupPages and onPageSelected rely on.
                for (SearchSectionItem item : sectionItems) {
                    pageTitles.add(item.toString());
                    addPageForItem(item);
                }

                // The All page is inserted at the front of fragments, pageViews, itemViewTypes and
                // the titles together, so position 0 means the All tab in each.
                fragments.add(0, allFragment);
                pageViews.add(0, allFragment.getContentView());
                itemViewTypes.add(0, -1);
                pageTitles.add(0, activity.getString(R.string.space_search_all_tab));

                setupPages(pageTitles, searchData, state);

                // The theme color is pushed to the listener only outside night mode; in night mode
                // nothing is sent from here.
                if (colorListener != null) {
                    if (!ThemeUtils.isNightMode(activity)) {
                        colorListener.onThemeColorChanged(ThemeColorManager.getInstance().getColor(),
                                ThemeColorManager.getInstance().isThemeColorEnabled());
                    }
                }
            } catch (Exception ext) {
                // Any failure while building pages is only printed. The load view keeps its
                // previous state and requesting is still cleared below.
                ext.printStackTrace();
            }
        } else {
            showState(state, error);
        }
        requesting = false;
    }

    /**
     * Builds one section per tab with view types 1, 2 and 3; the phone tab uses the device label
     * on pads. The forum count adds posts, topics and at most one for boards: 5 posts, 2 topics
     * and 4 boards give 5 + 2 + 1 = 8, and 0 boards add nothing.
     */
    private List<SearchSectionItem> buildSectionItems(SearchResultData searchData) {
        SearchSectionItem phoneSection = new SearchSectionItem(
                activity.getString(DeviceUtils.isPad() ? R.string.space_search_device_tab : R.string.space_search_phone_tab),
                searchData.getPhoneCount(), 1);
        SearchSectionItem accSection = new SearchSectionItem(activity.getString(R.string.space_search_accessory_tab),
                searchData.getAccessoryCount(), 2);
        SearchSectionItem forumSection = new SearchSectionItem(activity.getString(R.string.space_search_forum_tab),
                searchData.getForumPostCount() + searchData.getForumTopicCount()
                        + Math.min(1L, searchData.getForumBoardCount()), 3);

        List<SearchSectionItem> items = new ArrayList<>();
        items.add(phoneSection);
        items.add(accSection);
        items.add(forumSection);
        return items;
    }

    /**
     * Records the item's view type and adds the matching page and its content view, with this
     * fragment as the page's listener. Phone and accessory pages get hot word info of 0 and the
     * presenter's hot word count, and the forum page is marked active. Any other type is recorded
     * but adds no page.
     */
    private void addPageForItem(BaseItem item) {
        this.itemViewTypes.add(item.getItemViewType());
        int hotWordNum = activity.getPresenter().getHotWordNum();
        switch (item.getItemViewType()) {
            case 1: {
                fragments.add(phoneFragment);
                pageViews.add(phoneFragment.getContentView());
                phoneFragment.setPageListener(this);
                phoneFragment.setHotWordInfo(0, hotWordNum);
            }
            break;
            case 2: {
                fragments.add(accessoryFragment);
                pageViews.add(accessoryFragment.getContentView());
                accessoryFragment.setPageListener(this);
                accessoryFragment.setHotWordInfo(0, hotWordNum);
            }
            break;
            case 3: {
                fragments.add(forumFragment);
                pageViews.add(forumFragment.getContentView());
                forumFragment.setPageListener(this);
                forumFragment.setActive(true);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Binds a new adapter over pageViews and sets its titles, then resets and rebinds the tab
     * strip. It then feeds the result to the All page and applies the state; for success that
     * shows the content and the pager.
     */
    private void setupPages(List<String> pageTitles, SearchResultData searchData, LoadState state) {
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.titles = pageTitles;
        tabIndicator.resetTabs();
        tabIndicator.setViewPager(viewPager);
        tabIndicator.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
        allFragment.setActive(true);
        allFragment.setSearchData(searchData);
        showState(state, null);

        // Restores the selected tab and names it for AppWordManager: 1 is phone, 2 accessory, 3
        // forum, and any other index All.
        tabIndicator.setCurrentItem(selectedTab);
        AppWordManager.getInstance().setTabName(selectedTab == 1 ? getString(R.string.space_search_phone_tab)
                : (selectedTab == 2 ? getString(R.string.space_search_accessory_tab) :
                        (selectedTab == 3 ? getString(R.string.space_search_forum_tab) : getString(R.string.space_search_all_tab))));
    }

    /**
     * Returns to the All tab only when another tab is selected and the pager and tab strip exist.
     * It then cancels loading and shows the loading state after 30 ms.
     */
    public void onGoBack() {
        // Back to "All TAB":
        if (selectedTab != 0 && viewPager != null && tabIndicator != null) {
            viewPager.setCurrentItem(0);
            tabIndicator.resetTabs();
            selectedTab = 0;
        }

        if (loadView != null) {
            releaseResources();
            // 延迟后切回加载状态
            loadView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showState(LoadState.LOADING, null);
                }
            }, 30);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the All tab releases resources, schedules the loading state after 30 ms and
        // returns true to consume the key. Back on another tab moves the pager to tab 0 but
        // returns false, so the key counts as unhandled. Any other key also returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (selectedTab == 0) {
                if (loadView != null) {
                    releaseResources();
                    // 延迟后切回加载状态
                    loadView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showState(LoadState.LOADING, null);
                        }
                    }, 30);
                }
                return true;
            } else {
                viewPager.setCurrentItem(0); // "All TAB"
            }
        }
        return false;
    }

    /**
     * Passes updated data only to the All page; the other tabs load their own data in
     * onPageSelected.
     */
    public void onSearchDataChanged(SearchResultData searchData) {
        if (allFragment != null) {
            allFragment.updateSearchData(searchData);
        }
    }

    public void resetPages() {
        // Returns early until onCreateView has set the views, because the steps below use
        // viewPager and showState.
        if (contentView == null || loadView == null) {
            return;
        }

        // Each page is reset before the lists are emptied, so the next onDataLoaded rebuilds
        // pages, views and types from empty lists.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).reset();
        }
        fragments.clear();
        pageViews.clear();
        itemViewTypes.clear();
        viewPager.removeAllViews();
        // With the cached drawable dropped, the tab strip gets null on tabs other than All until
        // the All tab builds a new one.
        bgDrawable = null;
        showState(LoadState.LOADING, null);
    }

    @Override
    public void onThemeColorChanged(int color, boolean isTopDefault) {
        // Night mode forces a transparent color and turns off top default, whatever the caller
        // passed.
        if (ThemeUtils.isNightMode(activity)) {
            color = Color.TRANSPARENT;
            isTopDefault = false;
        }

        // A new drawable is built only on the All tab when that page has theme color enabled.
        // Otherwise the cached bgDrawable is reused and isTopDefault is sent as false.
        if (allFragment != null && allFragment.isThemeColorEnabled() && selectedTab == 0) {
            GradientDrawableFactory.Builder gradientDrawableGenerator = new GradientDrawableFactory.Builder();
            // Both gradient stops use the same color, so the result is a solid fill. The eight
            // radii are x and y pairs for the four corners, each 30.
            gradientDrawableGenerator.setColors(new int[] {color, color});
            gradientDrawableGenerator.setLinearGradient();
            gradientDrawableGenerator.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gradientDrawableGenerator.setCornerRadii(new float[] {30f, 30f, 30f, 30f, 30f, 30f, 30f, 30f});
            bgDrawable = gradientDrawableGenerator.build();
            tabIndicator.setThemeColor(color, isTopDefault, bgDrawable);
            if (colorListener != null) {
                colorListener.onThemeColorChanged(color, isTopDefault);
            }
        } else {
            tabIndicator.setThemeColor(color, false, bgDrawable);
            if (colorListener != null) {
                colorListener.onThemeColorChanged(color, false);
            }
        }

    }

    /**
     * Applies one of four states and passes it to loadView; any other state is logged and leaves
     * loadView unchanged. contentView, viewPager and loadView are used without null checks, so
     * this needs onCreateView to have run.
     */
    protected void showState(LoadState state, String error) {
        boolean change = true;
        switch (state) {
            case EMPTY: {
                contentView.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                if (noResultLayout != null) {
                    noResultLayout.setVisibility(View.VISIBLE);
                }
                // Panel extras are filled only when the activity is set. reportSearchResult is
                // called with "0" before the header is checked, so each empty result is reported
                // even without header data.
                if (this.activity != null) {
                    SearchPresenter searchPresenter = activity.getPresenter();
                    SearchHeaderData searchHeader = searchPresenter.getSearchHeader();
                    ReportHelper.getInstance().reportSearchResult("0", activity.getResources().getString(R.string.space_search_result_home), searchPresenter.getKeyword(), searchPresenter.getSearchFrom());
                    if (searchHeader != null) {
                        // Recommended products appear only when hot words exist; with no hot words
                        // both views are hidden. A null product list hides the recommend view,
                        // while an empty list still shows it with a max count of 20.
                        if (searchHeader.getHotWords() != null && !searchHeader.getHotWords().isEmpty()) {
                            hotWordView.setVisibility(View.VISIBLE);
                            hotWordView.setStyle(2);
                            hotWordView.setWords(searchHeader.getHotWords());
                            String routeRecoTitle = "";
                            SearchHeaderData.SearchRecommendItem item = searchHeader.getRecommendItem();
                            if (item != null) {
                                routeRecoTitle = item.getTitle();
                            }
                            // The title changes only if the recommend item's title is non-blank,
                            // and it is trimmed first; otherwise the layout's title text stays.
                            if (!TextUtils.isEmpty(routeRecoTitle) && !TextUtils.isEmpty(routeRecoTitle.trim())) {
                                if (searchTitle != null) {
                                    searchTitle.setText(routeRecoTitle.trim());
                                }
                            }
                            List<SearchProductItem> recommendList = searchPresenter.getRecommendProducts();
                            if (recommendList != null) {
                                recommendView.setMaxCount(20);
                                recommendView.setVisibility(View.VISIBLE);
                                recommendView.setSource("SearchResultFragment");
                                recommendView.setProducts(recommendList);
                            } else {
                                recommendView.setVisibility(View.GONE);
                            }
                        } else {
                            hotWordView.setVisibility(View.GONE);
                            recommendView.setVisibility(View.GONE);
                        }

                        SearchHeaderData.SearchRecommendItem headerRecommend = searchHeader.getRecommendItem();
                        // Pads and foldables always hide the banner. Elsewhere it shows only when
                        // a header recommend item exists. Its image is loaded, an exposure event
                        // with the item's resource id is reported, and a click listener gets the
                        // same params.
                        if (DeviceUtils.isPad() || DeviceUtils.isFoldable()) {
                            bannerImage.setVisibility(View.GONE);
                        } else {
                            if (headerRecommend != null) {
                                bannerImage.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().loadImage(activity, headerRecommend.getImageUrl(), bannerImage, SearchGlideOption.OPTION.SEARCH_OPTIONS_RECOMMON_BANNER_WITH_LOGO);
                                HashMap<String, String> params = new HashMap<String, String>();
                                params.put("resource_id", headerRecommend.getResourceId());
                                VivoDataReportUtils.reportEvent("031|004|02|077", 1, params);
                                bannerImage.setOnClickListener(new BannerClickListener(this, params, headerRecommend));
                            } else {
                                bannerImage.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        hotWordView.setVisibility(View.GONE);
                        recommendView.setVisibility(View.GONE);
                        bannerImage.setVisibility(View.GONE);
                    }
                }
                // The empty state has nothing to retry, so the retry listener is removed.
                loadView.setRetryListener(null);
            }
            break;
            case LOADING: {
                if (noResultLayout != null) {
                    noResultLayout.setVisibility(View.GONE);
                }
                contentView.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
            }
            break;
            case FAILED: {
                contentView.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                // Only the failed state installs the retry listener, which restarts the search.
                loadView.setRetryListener(retryClickListener);
            }
            break;
            case SUCCESS: {
                contentView.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
            }
            break;
            default:
                LogUtils.log("I don't need this state ", state, TAG);
                change = false;
                break;
        }
        if (change) {
            loadView.setLoadState(state);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; onMessageEvent receives
        // MoreTopicEvent only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.space_search_result, null);
        // The cast throws ClassCastException if the host activity is not a SearchActivity.
        activity = (SearchActivity) getActivity();

        noResultLayout = v.findViewById(R.id.no_result_layout);

        tabIndicator = (TabPageIndicator) v.findViewById(R.id.search_tab_layout);
        tabIndicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_SAME);
        tabIndicator.setOnPageVisibleListener(this);
        tabIndicator.initStyle();

        loadView = (SmartLoadView) v.findViewById(R.id.load_view);
        contentView = v.findViewById(R.id.search_content);
        viewPager = (ViewPager) v.findViewById(R.id.board_viewpager);
        tabIndicator.setOnPageChangeListener(this);

        hotWordView = (SearchHotWordView) v.findViewById(R.id.search_words);
        searchTitle = (TextView) v.findViewById(R.id.search_title);
        bannerImage = (ImageView) v.findViewById(R.id.banner_iv);
        recommendView = (SearchRecommendView) v.findViewById(R.id.res_recommend_product);
        recommendView.setTitleColor(activity.getResources().getColor(com.vivo.space.lib.R.color.color_1b1b1b));
        recommendView.initView();

        // The four page objects created here are the same ones that onDataLoaded later adds back
        // after resetPages has cleared the list.
        fragments = new ArrayList<BaseSearchPage>();
        allFragment = new AllResultPage(this.getActivity());
        phoneFragment = new PhoneResultPage(this.getActivity());
        accessoryFragment = new AccessoryResultPage(this.getActivity());
        forumFragment = new ForumResultPage(this.getActivity());
        fragments.add(allFragment);
        fragments.add(phoneFragment);
        fragments.add(accessoryFragment);
        fragments.add(forumFragment);

        // The All page reports theme color changes back to onThemeColorChanged.
        allFragment.setThemeColorListener(this);

        // Stays in loading until onDataLoaded or another state change replaces it.
        showState(LoadState.LOADING, null);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        colorListener = null;
        EventBus.getDefault().unregister(this);
        AppWordManager.getInstance().clear();
        // Only the page at selectedTab gets onDestroy; the guard skips it when the list is empty
        // or the index is out of range.
        if (fragments == null || fragments.isEmpty() || selectedTab >= fragments.size()) {
            return;
        }
        BaseSearchPage fragment = fragments.get(selectedTab);
        if (fragment != null) {
            fragment.onDestroy();
        }
    }

    /**
     * 切换页时更新标签名，并按需加载该页数据
     *
     * @param index
     */
    @Override
    public void onPageSelected(int index) {
        // The previous index is kept so that page can be hidden after the new one is set up.
        int tmp = selectedTab;
        selectedTab = index;
        // The tab name follows the page type, not the index, and the sub tab name is cleared on
        // every switch.
        if (fragments.get(index) instanceof AllResultPage) {
            AppWordManager.getInstance().setTabName(activity.getString(R.string.space_search_all_tab));
        } else if (fragments.get(index) instanceof PhoneResultPage) {
            AppWordManager.getInstance().setTabName(activity.getString(DeviceUtils.isPad() ? R.string.space_search_device_tab : R.string.space_search_phone_tab));
        } else if (fragments.get(index) instanceof AccessoryResultPage) {
            AppWordManager.getInstance().setTabName(activity.getString(R.string.space_search_accessory_tab));
        } else if (fragments.get(index) instanceof ForumResultPage) {
            AppWordManager.getInstance().setTabName(activity.getString(R.string.space_search_forum_tab));
        }
        AppWordManager.getInstance().setSubTabName("");
        BaseSearchPage fragment = fragments.get(index);
        ForumLogger.debug(TAG, "onPageSelected:" + fragment.isLoaded() + "," + index);
        SearchPresenter presenter = activity.getPresenter();
        // Pages at indexes 1 to 3 load lazily on first selection. Before the forum page at index 3
        // loads, it takes the presenter's forum query, type and sort if a query exists. The All
        // page is fed by onDataLoaded instead.
        if (!fragment.isLoaded()) {
            if (index != 0 && index <= 3) {
                if (index == 3 && presenter != null && presenter.getForumQuery() != null) {
                    forumFragment.setForumQuery(presenter.getForumQuery(), presenter.getForumType(), presenter.getForumSort());
                }
                ForumLogger.debug(TAG, "load data and tabIndex = " + selectedTab);
                fragment.loadData();
            }
        }

        // isLoaded is read again after loadData, so the page resumes here only if it reports
        // loaded at this point.
        if (fragment.isLoaded()) {
            resumeCurrentTab();
        }
        // Pages with reporting enabled send "1" if they have results and "0" if not.
        if (fragment.isReportEnabled()) {
            String state = fragment.hasResult() ? "1" : "0";
            fragment.reportPageState(state);
        }

        // The previous page is hidden before the new one is shown. If the same index is selected
        // again, that page is hidden and then shown.
        if (tmp >= 0) {
            if (fragments != null && tmp < fragments.size()) {
                BaseSearchPage unselectFragment = fragments.get(tmp);
                if (unselectFragment != null) {
                    unselectFragment.onPageHide();
                }
            }
        }

        fragment.onPageShow();
        // Recolors only when theme color is enabled, with isTopDefault true only for the All tab.
        // Switching to index 2 passes false, and onThemeColorChanged then takes its non-All branch
        // with the cached drawable.
        if (ThemeColorManager.getInstance().isThemeColorEnabled()) {
            onThemeColorChanged(ThemeColorManager.getInstance().getColor(), index == 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageVisible(int index) {
        // Scrolls the page at the given index to the top; an index past the list is ignored.
        if (index < fragments.size()) {
            fragments.get(index).scrollToTop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the visible page and pauses the recommend view; onResume reverses both.
        if (fragments != null && !fragments.isEmpty() && selectedTab < fragments.size()) {
            BaseSearchPage unselectFragment = fragments.get(selectedTab);
            if (unselectFragment != null) {
                unselectFragment.onPageHide();
            }
        }
        if (this.recommendView != null) {
            this.recommendView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes and shows the page at selectedTab, then reports its result state as "1" or "0",
        // as onPageSelected does.
        resumeCurrentTab();
        if (fragments != null && !fragments.isEmpty() && selectedTab < fragments.size()) {
            BaseSearchPage selectedFragment = fragments.get(selectedTab);
            if (selectedFragment != null) {
                selectedFragment.onPageShow();
                if (selectedFragment.isReportEnabled()) {
                    String state = selectedFragment.hasResult() ? "1" : "0";
                    selectedFragment.reportPageState(state);
                }
            }
        }

        if (this.recommendView != null) {
            this.recommendView.onResume();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the All and phone pages are told of the change; the current theme color and enabled
        // flag are then pushed to the listener again.
        if (allFragment != null) {
            allFragment.onConfigChanged();
        }
        if (phoneFragment != null) {
            phoneFragment.onConfigChanged();
        }

        if (colorListener != null) {
            colorListener.onThemeColorChanged(ThemeColorManager.getInstance().getColor(),
                    ThemeColorManager.getInstance().isThemeColorEnabled());
        }
    }

    /**
     * Runs on the main thread and moves the pager to the tab index carried by the event, which
     * triggers the usual page selection handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MoreTopicEvent event) {
        viewPager.setCurrentItem(event.getTabIndex());
    }

}
