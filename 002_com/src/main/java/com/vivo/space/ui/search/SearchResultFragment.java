/*
 * Hosts the search results page: a ViewPager of four tabs (all, products, info, phones) with a tab
 * indicator, plus a load view and an empty-result header showing hot words, a banner and
 * recommended products. The activity drives it in order: resetSearch empties the tab lists and
 * shows the loading state, then onSearchResult rebuilds tabs, tabViews and itemTypes side by side,
 * with the all tab first, and binds them to a new pager adapter. Selecting a page loads unloaded
 * tabs on demand, moves pause, resume and exposure reporting between tabs, and updates the
 * SearchHintManager tab name. Theme colours flow from the all tab through onThemeColorChanged into
 * the indicator and on to colorListener.
 */
package com.vivo.space.ui.search;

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

import androidx.viewpager.widget.ViewPager;

import com.vivo.space.R;
import com.vivo.space.core.BaseFragment;
import com.vivo.space.core.adapter.BasePagerAdapter;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.widget.TabPageIndicator;
import com.vivo.space.jsonparser.data.SearchProductItem;
import com.vivo.space.jsonparser.data.SearchSectionItem;
import imageloader.ImageLoader;
import com.vivo.space.lib.report.DataReporter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.search.event.SearchTabEvent;
import com.vivo.space.search.widget.SearchHotWordView;
import com.vivo.space.tracker.TrackerManager;
import com.vivo.space.ui.search.view.SearchRecommendView;
import com.vivo.space.utils.imageloader.MainGlideOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends BaseFragment implements
		TabRefreshListener, ViewPager.OnPageChangeListener, SearchTabBase.ColorChangeListener,
		TabPageIndicator.OnTabReselectedListener, SearchBarHost {
	/**
	 * Page views handed to the pager adapter; index i is the view of tabs.get(i).
	 */
	private List<View> tabViews = new ArrayList<View>();
	private SearchActivity searchActivity;
	/**
	 * View type of the tab at each index, kept in step with tabs; the all tab is recorded as -1.
	 */
	private ArrayList<Integer> itemTypes = new ArrayList<Integer>();
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	private View contentView;
	/**
	 * Index into tabs of the visible page; pause, resume, exposure and destroy use it only after a
	 * bounds check against tabs.size().
	 */
	private int currentIndex = 0;
	private SearchAllTab allTab;
	private SearchProductTab productTab;
	private SearchInfoTab infoTab;
	private SearchPhoneTab phoneTab;
	private BasePagerAdapter adapter;
	// 是否加载中
	private boolean loading = false;
	private ArrayList<SearchTabBase> tabs;
	/**
	 * Rounded indicator background, built once on first use and then reused for later colours
	 * until resetSearch sets it back to null.
	 */
	private GradientDrawable indicatorDrawable;
	private ViewGroup headerContainer;
	private SmartLoadView loadView;
	/**
	 * Receives every theme change after the indicator is updated, including the one re-sent after
	 * a successful search.
	 */
	private SearchBarHost colorListener;
	private SearchRecommendView recommendView;
	protected SearchHotWordView hotWordView;
	protected TextView titleView;
	protected ImageView bannerImage;

	private View.OnClickListener retryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showState(LoadState.LOADING);
			// Repeats the current keyword search with "0" as the second argument; the loading
			// state is shown first so the failure view is replaced while the request runs.
			searchActivity.startSearch(searchActivity.getSearchManager().getKeyword(), "0");
		}
	};

	public boolean isLoading() {
		return loading;
	}

	/**
	 * Called with the search outcome; only a success state rebuilds the pager, any other state
	 * just goes to showState.
	 */
	public void onSearchResult(com.vivo.space.jsonparser.data.SearchResultData searchResult,
			LoadState searchState, String keyword) {
		// 结果可能为空
		if (searchResult == null) {
			// Returns before loading is cleared, so isLoading keeps its old value when no result
			// arrives.
			return;
		}
		if (headerContainer != null && headerContainer.getVisibility() == View.VISIBLE) {
			headerContainer.setVisibility(View.GONE);
		}
		if (searchState == LoadState.SUCCESS) {
			try {
				ArrayList<String> titles = new ArrayList<String>();
				// buildSectionItems returns an ArrayList, so the cast on the loop below always
				// holds.
				List<SearchSectionItem> data = buildSectionItems(searchResult);
				for (SearchSectionItem item : (ArrayList<SearchSectionItem>)data) {
					titles.add(item.toString());
					// Appends to tabs, tabViews and itemTypes without clearing them first;
					// resetSearch is what empties these lists between searches.
					addTabForItem(item);
				}
				// The all tab is inserted at index 0 of all three lists and of the titles, so the
				// result is all, product, info, phone (indices 0 to 3), which onPageSelected
				// relies on.
				tabs.add(0, allTab);
				tabViews.add(0, allTab.getView());
				itemTypes.add(0, -1);
				searchActivity.getSearchManager().getKeywordType();
				titles.add(0, getActivity().getString(R.string.space_search_all));
				// Any exception from the rebuild is printed and swallowed; loading is still
				// cleared below.
				setupPager(titles, searchResult, searchState);
				if (colorListener != null) {
					colorListener.onThemeColorChanged(SearchThemeConfig.getInstance().getThemeColor(),
							SearchThemeConfig.getInstance().isThemeEnabled());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			showState(searchState);
		}
		loading = false;
	}

	/**
	 * Pushes a newer result into the existing all tab without rebuilding the pager.
	 */
	public void applyAllTabData(com.vivo.space.jsonparser.data.SearchResultData searchResult) {
		if (allTab != null) {
			allTab.updateSearchResult(searchResult);
		}
	}

	/**
	 * Does nothing until onCreateView has run, since contentView and loadView are only set there.
	 */
	public void resetSearch(String toClearWords) {
		if(contentView == null || loadView == null){
			return;
		}
		for (int i = 0; i < tabs.size(); i++) {
			// Each tab clears its own data before the lists drop it; the tab objects are kept and
			// are added back by the next onSearchResult.
			tabs.get(i).clear();
		}
		tabs.clear();
		tabViews.clear();
		itemTypes.clear();
		viewPager.removeAllViews();
		// Dropping the cached drawable makes the next theme change build a fresh one in the new
		// colour.
		indicatorDrawable = null;
		showState(LoadState.LOADING);
	}

	public void setColorListener(SearchBarHost colorListener) {
		this.colorListener = colorListener;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	// 分类类型 1、2、3 与 addTabForItem 中的分支对应
	private List<SearchSectionItem> buildSectionItems(
			com.vivo.space.jsonparser.data.SearchResultData searchResult) {
		String title = searchActivity.getString(R.string.space_search_product);
		long weight = searchResult.getProductCount();
		SearchSectionItem productItem = new SearchSectionItem(title, weight, 1);
		String title02 = searchActivity.getString(R.string.space_search_info);
		long weight02 = searchResult.getInfoCount();
		SearchSectionItem infoItem = new SearchSectionItem(title02, weight02, 2);
		String title03 = searchActivity.getString(R.string.space_search_phone);
		long weight03 = searchResult.getPhoneCount() + searchResult.getAccessoryCount() + searchResult.getServiceCount();
		SearchSectionItem phoneItem = new SearchSectionItem(title03, weight03, 3);
		ArrayList<SearchSectionItem> sectionItems = new ArrayList<SearchSectionItem>();
		sectionItems.add(productItem);
		sectionItems.add(infoItem);
		sectionItems.add(phoneItem);
		return sectionItems;
	}

	private void setupPager(List<String> titles,
			com.vivo.space.jsonparser.data.SearchResultData searchResult, LoadState searchState) {
		// A fresh adapter wraps the current tabViews list; titles are set before both notify calls
		// so the indicator reads them when it rebuilds its tabs.
		adapter = new BasePagerAdapter(tabViews);
		viewPager.setAdapter(adapter);
		adapter.titles = titles;
		tabIndicator.resetTabs();
		tabIndicator.setViewPager(viewPager);
		tabIndicator.notifyDataSetChanged();
		adapter.notifyDataSetChanged();
		// The all tab is marked loaded here because its data comes with the search result, so
		// onPageSelected never calls loadData for it.
		allTab.setLoaded(true);
		allTab.setSearchResult(searchResult);
		showState(searchState);
		tabIndicator.selectTab(0);
		currentIndex = 0;
		// Starts the hint tab name at the all tab, matching the selection of tab 0 above.
		SearchHintManager.getInstance().setTabName(searchActivity.getString(R.string.space_search_all));
	}

	/**
	 * Switches visibility by the state's ordinal: ordinals 0 to 3 each set their layout and then
	 * pass the state to loadView, any other ordinal is only logged and leaves the views unchanged.
	 */
	protected void showState(LoadState state) {
		boolean shouldShowLoadView = true;
		// 按 LoadState 的序号区分状态
		switch (state.ordinal()) {
		case 0:
			if (headerContainer != null) {
				headerContainer.setVisibility(View.GONE);
			}
			contentView.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			break;
		case 1:
			contentView.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
			break;
		// Sets the load view to FAILED and attaches the retry listener that repeats the search.
		case 2:
			contentView.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			loadView.setLoadState(LoadState.FAILED);
			loadView.setRetryClickListener(retryClickListener);
			break;
		// Empty-result layout: the pager is hidden and the header with hot words, banner and
		// recommendations is shown.
		case 3:
			contentView.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			//空
			if (headerContainer != null) {
				headerContainer.setVisibility(View.VISIBLE);
			}
			if (searchActivity != null) {
				SearchManager searchManager = searchActivity.getSearchManager();
				com.vivo.space.core.widget.searchheader.SearchHeaderData hotWords = searchManager.getHeaderData();
				// Reports the search with "0" as its first argument and the hot-word label,
				// whichever branch follows.
				TrackerManager.getInstance().reportSearchResult("0", searchActivity.getResources().getString(R.string.space_search_hotword), searchManager.getKeyword(), searchManager.getSearchFrom());
				if (hotWords != null) {
					// With no hot words, the hot word and recommendation views are hidden but the
					// banner below is still shown if one exists.
					if (hotWords.getHotWords() == null || hotWords.getHotWords().isEmpty()) {
						hotWordView.setVisibility(View.GONE);
						recommendView.setVisibility(View.GONE);
					} else {
						hotWordView.setVisibility(View.VISIBLE);
						hotWordView.setStyleType(2);
						hotWordView.setHotWords(hotWords.getHotWords());
						com.vivo.space.core.widget.searchheader.SearchHeaderData.Banner firstTitle = hotWords.getBanner();
						String firstTitleStr = "";
						if (firstTitle != null) {
							firstTitleStr = firstTitle.getTitle();
						}
						// The banner title is used only when it has visible characters, e.g. "  "
						// is skipped and " Sale " becomes "Sale".
						if (!TextUtils.isEmpty(firstTitleStr) && !TextUtils.isEmpty(firstTitleStr.trim())) {
							if(titleView != null) {
								titleView.setText(firstTitleStr.trim());
							}
						}

						List<SearchProductItem> recommendItem = searchManager.getRecommendProducts();
						if (recommendItem != null) {
							// At most 20 recommended products are shown; a null list hides the
							// view, while an empty list still leaves it visible.
							recommendView.setMaxCount(20);
							recommendView.setVisibility(View.VISIBLE);
							recommendView.setPageSource("SearchResultFragment");
							recommendView.setProducts(recommendItem);
						} else {
							recommendView.setVisibility(View.GONE);
						}
					}
					com.vivo.space.core.widget.searchheader.SearchHeaderData.Banner cmsBanner = hotWords.getBanner();
					if (cmsBanner != null) {
						bannerImage.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().loadImage(searchActivity, cmsBanner.getImageUrl(), bannerImage, MainGlideOption.OPTION.MAIN_OPTIONS_RECOMMON_BANNER_WITH_LOGO);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("resource_id", cmsBanner.getResourceId());
						// Records a banner exposure with its resource_id; the same map goes to the
						// click listener for the click report.
						DataReporter.reportEvent("031|004|02|077", 1, map);
						bannerImage.setOnClickListener(new BannerClickListener(this, map, cmsBanner));
					} else {
						bannerImage.setVisibility(View.GONE);
					}
				} else {
					hotWordView.setVisibility(View.GONE);
					recommendView.setVisibility(View.GONE);
					bannerImage.setVisibility(View.GONE);
				}
			}
			//不让SmartLoadView响应点击
			loadView.setRetryClickListener(null);
			break;
		default:
			LogUtils.debug("SearchResultFragment", "I don't need this state " + state);
			shouldShowLoadView = false;
			break;
		}
		if (shouldShowLoadView) {
			loadView.setLoadState(state);
		}
	}

	/**
	 * When the all tab shows its theme, the indicator gets the colour together with the caller's
	 * isTabs flag; otherwise isTabs is forced to false and the cached drawable, possibly null, is
	 * passed as is.
	 */
	@Override
	public void onThemeColorChanged(String color, boolean isTabs) {
		if (allTab != null && allTab.isThemeVisible()) {
			float rtArray[] = { 30, 30, 30, 30, 30, 30, 30, 30 };
			int parsedColor;
			try {
				parsedColor = Color.parseColor(color);
			} catch (Exception e) {
				// Color.parseColor throws for an unknown or malformed string, so any parse failure
				// falls back to this fixed colour.
				parsedColor = Color.parseColor("#456fff");
			}
			// Built only once: later calls with another colour reuse this drawable, so its fill
			// keeps the first parsed colour until resetSearch clears it.
			if (indicatorDrawable == null) {
				com.vivo.space.core.utils.drawable.gradient.GradientDrawableBuilder
						gradientDrawableHelper = new com.vivo.space.core.utils.drawable.gradient.GradientDrawableBuilder();
				gradientDrawableHelper.setColors(new int[] { parsedColor, parsedColor });
				gradientDrawableHelper
						.setShape(0);
				gradientDrawableHelper
						.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
				gradientDrawableHelper.setCornerRadii(rtArray);
				indicatorDrawable = gradientDrawableHelper.build();
			}
			tabIndicator.setThemeColor(color, isTabs, indicatorDrawable);
			if (colorListener != null) {
				colorListener.onThemeColorChanged(color, isTabs);
			}
		} else {
			tabIndicator.setThemeColor(color, false, indicatorDrawable);
			if (colorListener != null) {
				colorListener.onThemeColorChanged(color, false);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int tabIndex) {
		int oldTabIndex = currentIndex;
		currentIndex = tabIndex;
		if (tabs.get(tabIndex) instanceof SearchAllTab) {
			SearchHintManager.getInstance().setTabName(searchActivity.getString(R.string.space_search_all));
		} else if (tabs.get(tabIndex) instanceof SearchProductTab) {
			SearchHintManager.getInstance().setTabName(searchActivity.getString(R.string.space_search_product));
		} else if (tabs.get(tabIndex) instanceof SearchInfoTab) {
			SearchHintManager.getInstance().setTabName(searchActivity.getString(R.string.space_search_info));
		} else if (tabs.get(tabIndex) instanceof SearchPhoneTab) {
			SearchHintManager.getInstance().setTabName(searchActivity.getString(R.string.space_search_phone));
		}
		SearchHintManager.getInstance().setHintText("");
		SearchTabBase tab = tabs.get(tabIndex);
		LogUtils.debug("SearchResultFragment", "onPageSelected:" + tab.isLoaded() + "," + tabIndex);
		SearchManager manager = searchActivity.getSearchManager();
		// Only indices 1 to 3 load on demand; index 0 is the all tab, which setupPager already
		// marked loaded.
		if (!tab.isLoaded() && tabIndex != 0 && tabIndex <= 3) {
			// Index 3 is the phone tab in the order onSearchResult builds, and it gets the
			// manager's filter, sort and category first when a filter exists.
			if (tabIndex == 3) {
				if (manager != null && manager.getPhoneFilter() != null) {
					phoneTab.setPhoneParams(manager.getPhoneFilter(), manager.getPhoneSortType(), manager.getPhoneCategory());
				}
			}
			//加载数据
			LogUtils.debug("SearchResultFragment", "load data and tabIndex = " + currentIndex);
			tab.loadData();
		}
		// Checked after loadData, so a tab that is still loading is not exposed on this pass.
		if (tab.isLoaded()) {
			exposeCurrentTab();
			LogUtils.debug("SearchResultFragment", "exposurePhoneItem not first and tabIndex = " + currentIndex);
		}
		if (tab.needReportExposure()) {
			tab.reportExposure(tab.hasData() ? "1" : "0");
		}
		// oldTabIndex equals tabIndex when the same page is reported again, and then the tab is
		// paused and at once resumed.
		if (oldTabIndex >= 0 && tabs != null && oldTabIndex < tabs.size()) {
			SearchTabBase oldTab = tabs.get(oldTabIndex);
			if (oldTab != null) {
				oldTab.onTabPause();
			}
		}
		tab.onTabResume();
		if (SearchThemeConfig.getInstance().isThemeEnabled()) {
			// Passing tabIndex == 0 keeps the themed tab style only on the all tab.
			onThemeColorChanged(SearchThemeConfig.getInstance().getThemeColor(), tabIndex == 0);
		}
	}

	/**
	 * The checks compare types, but each call goes through the matching field, which holds the
	 * same object that was added to tabs.
	 */
	private void exposeCurrentTab() {
		if (tabs != null && !tabs.isEmpty()) {
			if (currentIndex < tabs.size()) {
				if (tabs.get(currentIndex) instanceof SearchProductTab) {
					productTab.exposeProductItems();
				}
				if (tabs.get(currentIndex) instanceof SearchInfoTab) {
					infoTab.exposeInfoItems();
				}
				if (tabs.get(currentIndex) instanceof SearchPhoneTab) {
					phoneTab.exposePhoneItems();
				}

				if (tabs.get(currentIndex) instanceof SearchAllTab) {
					allTab.exposeAllItems();
				}
			}
		}
	}

	@Override
	public void onTabRefresh(int tabIndex) {
		// Only the upper bound is checked; tab indices come from this fragment's own tabs.
		if (tabIndex < tabs.size()) {
			SearchTabBase tab = tabs.get(tabIndex);
			tab.refresh();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private void addTabForItem(BaseItem item) {
		// The type is recorded before the switch, so a type other than 1, 2 or 3 would add to
		// itemTypes without adding a tab; buildSectionItems produces only those three.
		itemTypes.add(item.getItemViewType());
		int keyType = searchActivity.getSearchManager().getKeywordType();
		switch (item.getItemViewType()) {
		case 1:
			tabs.add(productTab);
			tabViews.add(productTab.getView());
			productTab.tabListener = this;
			// Product and info tabs get search parameters (0 and the keyword type) for a later
			// loadData.
			productTab.setSearchParams(0, keyType);
			break;
		case 2:
			tabs.add(infoTab);
			tabViews.add(infoTab.getView());
			infoTab.tabListener = this;
			infoTab.setSearchParams(0, keyType);
			break;
		case 3:
			tabs.add(phoneTab);
			tabViews.add(phoneTab.getView());
			phoneTab.tabListener = this;
			// The phone tab is marked loaded here, so onPageSelected does not call loadData for
			// it.
			phoneTab.setLoaded(true);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration is paired with unregister in onDestroy; between the two, SearchTabEvent
		// posts switch the pager page.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.space_search_results_fragment, null);
		// The cast requires the hosting activity to be a SearchActivity, which the search manager
		// calls throughout depend on.
		searchActivity = (SearchActivity) getActivity();
		headerContainer = (ViewGroup) view.findViewById(R.id.header_search_container);
		tabIndicator = (TabPageIndicator) view.findViewById(R.id.tabs);
		tabIndicator
				.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_SAME);
		tabIndicator.setOnPageChangeListener(this);
		tabIndicator.setIndicatorVisible(true);
		loadView = (SmartLoadView) view.findViewById(R.id.loadView);
		contentView = view.findViewById(R.id.content_view);
		viewPager = (ViewPager) view.findViewById(R.id.view_pager);
		tabIndicator.setOnTabReselectedListener(this);
		hotWordView = (SearchHotWordView) view.findViewById(R.id.search_hotword_view);
		titleView = (TextView) view.findViewById(R.id.hot_word_title_bar);
		bannerImage = (ImageView) view.findViewById(R.id.search_banner_image);
		recommendView = (SearchRecommendView) view.findViewById(R.id.search_recommend_view);
		recommendView.setTipColor(searchActivity.getResources().getColor(R.color.search_recommend_tip_color));
		recommendView.setTitleVisible(true);

		// Starts with all four tabs in pager order; resetSearch clears this list before the next
		// onSearchResult rebuilds it.
		tabs = new ArrayList<SearchTabBase>();
		allTab = new SearchAllTab(getActivity());
		productTab = new SearchProductTab(getActivity());
		infoTab = new SearchInfoTab(getActivity());
		phoneTab = new SearchPhoneTab(getActivity());
		tabs.add(allTab);
		tabs.add(productTab);
		tabs.add(infoTab);
		tabs.add(phoneTab);
		allTab.setThemeListener(this);
		// The fragment opens in the state passed here until a search result arrives.
		showState(LoadState.LOADING);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		colorListener = null;
		EventBus.getDefault().unregister(this);
		// Only the tab at currentIndex is destroyed; the other tabs get no destroy call here.
		SearchHintManager.getInstance().clear();
		if (tabs != null && !tabs.isEmpty() && currentIndex < tabs.size()) {
			SearchTabBase tab = tabs.get(currentIndex);
			if (tab != null) {
				tab.destroy();
			}
		}
	}

	/**
	 * Returns to the first page if needed, releases the tab content, then shows the loading state
	 * after a 30 ms delay posted on loadView.
	 */
	public void onGoBack() {
		if (currentIndex != 0) {
			if (viewPager != null && tabIndicator != null) {
				viewPager.setCurrentItem(0);
				tabIndicator.resetTabs();
				currentIndex = 0;
			}
		}
		if (loadView != null) {
			releaseTabs();
			loadView.postDelayed(new Runnable() {
				@Override
				public void run() {
					showState(LoadState.LOADING);
				}
			}, 30);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SearchTabEvent event) {
		// Delivered on the main thread, so the pager can be changed directly from the event.
		viewPager.setCurrentItem(event.getTabIndex());
	}

	@Override
	public void onPause() {
		super.onPause();
		if (tabs != null && !tabs.isEmpty() && currentIndex < tabs.size()) {
			SearchTabBase tab = tabs.get(currentIndex);
			if (tab != null) {
				tab.onTabPause();
			}
		}
		if (recommendView != null) {
			recommendView.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Exposure is reported on every resume, not only on the first, and the current tab resumes
		// after it.
		exposeCurrentTab();

		if (tabs != null && !tabs.isEmpty() && currentIndex < tabs.size()) {
			SearchTabBase tab = tabs.get(currentIndex);
			if (tab != null) {
				tab.onTabResume();
				if (tab.needReportExposure()) {
					tab.reportExposure(tab.hasData() ? "1" : "0");
				}
			}
		}

		if (recommendView != null) {
			recommendView.resume();
		}
	}

	@Override
	public boolean onBackKey(int keyCode, KeyEvent event) {
		// On the first page the back key is consumed and the results are released; on any other
		// page it jumps to the first page and returns false so others may still handle it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentIndex == 0) {
				if (loadView != null) {
					releaseTabs();
					loadView.postDelayed(new Runnable() {
						@Override
						public void run() {
							showState(LoadState.LOADING);
						}
					}, 30);
				}
				return true;
			} else {
				viewPager.setCurrentItem(0);
			}
		}
		return false;
	}

	/**
	 * Releases the all, product and info tabs and the recommend view; each field is null-checked
	 * because this can run through onGoBack or onBackKey before or after the views exist.
	 */
	public void releaseTabs() {
		if (allTab != null) {
			allTab.releaseAllTab();
		}
		if (productTab != null) {
			productTab.releaseProductTab();
		}
		if (infoTab != null) {
			infoTab.releaseInfoTab();
		}
		if (recommendView != null) {
			recommendView.release();
		}
	}
}
