/*
 * Shows one topic's detail: a list of its posts loaded in pages of 20 by topic id, under a header
 * view holding the topic's banner and counts. As the banner scrolls up, a title bar and its shadow
 * fade in, with opacity tied to how far the banner has moved. When a touch ends on the banner, the
 * list snaps it fully open or fully collapsed. Once the last page is loaded, a footer linking to
 * the topic list is shown unless the screen was opened from search. The request listener and retry
 * listener set state such as loadComplete and call back into loadPage and showSpecialInfo.
 */
package com.vivo.space.ui.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.SpecialDetailParser;
import com.vivo.space.jsonparser.data.SpecialItem;
import app.obveto.NetConnectTask;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.BlogClickListener;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.LoadMoreListener;
import com.vivo.space.func.share.TouchEventListener;
import com.vivo.space.widget.itemview.BlogListAdapter;

import java.util.HashMap;
import java.util.Map;

public class SpecialDetailActivity extends BaseActivity implements View.OnClickListener,
															AbsListView.OnScrollListener, LoadMoreListener, BlogClickListener, TouchEventListener {
	@Override
	public void onClick(View v) {
		// Handles the footer icon, which opens the topic list, and the back arrow inside the
		// banner; other clicks fall through.
		switch (v.getId()) {
		case R.id.blog_special_list:
			Intent intent = new Intent(context, SpecialListActivity.class);
			context.startActivity(intent);
			break;
		case R.id.special_back_iamge:
			((Activity)context).onBackPressed();
			break;
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Skips work until the list has an adapter and at least one child row.
		if (listView == null || listView.getAdapter() == null) {
			return ;
		}		
		View view2 = listView.getChildAt(0);
		if (view2 == null) {
			return ;
		}
		// Each position's row height is recorded only the first time that position is seen at the
		// top.
		if (!itemHeights.containsKey(firstVisibleItem)) {
			itemHeights.put(firstVisibleItem, view2.getHeight());
		}
		// The title bar and its shadow share one alpha, recomputed from the banner's screen
		// position on every scroll.
		float offset = computeHeaderOffset();
		headerView.setAlpha(computeHeaderAlpha(offset));
		headerShadowView.setAlpha(computeHeaderAlpha(offset));
	}

    private Map itemHeights = new HashMap<Integer, Integer>();
    
	/**
	 * 计算标题栏偏移
	 * 
	 * @return 偏移的距离
	 */
	private int computeHeaderOffset() {
		// Offset is how far the banner's top sits above the status bar's bottom edge, capped at
		// headerMaxOffset. Example with headerMaxOffset 300: banner top 120 px above gives 120;
		// 400 px above gives 300; pulled 50 px below gives -50.
		int[] locatePosition = new int[2];
		headerContainerView.getLocationOnScreen(locatePosition);
		int offset = locatePosition[1] - ScreenUtils.getInstance().getStatusBarHeight();
		return (headerMaxOffset > -offset? -offset: headerMaxOffset);
	}
	
	/**
	 * 根据移动的距离，计算标题栏需要的透明度
	 * 
	 * @param offset 移动的距离
	 * @return 需要设置的透明度
	 */
	private float computeHeaderAlpha(float offset) {
		// On API 19 and above, a banner no longer attached to the window has scrolled out of the
		// list, so the bar is fully opaque.
		if (Build.VERSION.SDK_INT >= 19 &&
			 !headerContainerView.isAttachedToWindow()) {
			return 1.0f;
		}
		// Offsets of 10 px or less give full transparency; beyond that alpha grows linearly, e.g.
		// 150 / 300 = 0.5 and 300 / 300 = 1.
		return (offset <= 10.0f? 0: offset / headerMaxOffset);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.space_blog_special_list);
		StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.status_bar_bg_rm));
		context = this;
		resources = context.getResources();
		layoutInflater = LayoutInflater.from(context);
		listView = (LoadMoreListView)findViewById(R.id.forum_data_list);
		listView.setTouchListener(this);
		headerShadowView = findViewById(R.id.heard_view_shadow);
		// Title bar and shadow start fully transparent over the banner; onScroll raises their
		// alpha.
		headerShadowView.setAlpha(0.0f);
		headerView = (HeaderView)findViewById(R.id.headView);
		headerView.setVisibility(View.VISIBLE);
		headerView.setOnClickListener(this);
		headerView.setAlpha(0.0f);
		headerView.setLeftImage(resources.getDrawable(R.drawable.vivospace_header_back));
		TextView headTitle = (TextView) headerView.findViewById(R.id.left);
		// The title is capped in width and marquee-scrolls; marquee needs the view selected.
		headTitle.setMaxWidth(resources.getDimensionPixelOffset(R.dimen.left_title_max_width));
		headTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		headTitle.setSelected(true);
		loadView = (LoadView)findViewById(R.id.loadview);
		Intent startIntent = getIntent();
		Bundle loadBundle = startIntent.getExtras();
		// Without extras there is no topic id to load, so the screen closes.
		if (loadBundle == null) {
			finish();
		} else {
			specialSid = loadBundle.getString("com.vivo.space.ikey.SPECIAL_SID");
			specialBanner = loadBundle.getString("com.vivo.space.ikey.SPECIAL_BANNER");
			fromSearch = loadBundle.getBoolean("com.vivo.space.ikey.SPECIAL_SOURCE", false);
			// 给加载更多控件注册监听
			listView.setRefreshListener(this);
			listView.initRefreshHeader();
			listView.setLoadMoreListener(this);
			listView.setOnScrollListener(this);
			listView.initLoadMore();
			// 初始化解析器
			detailParser = new SpecialDetailParser();
			// 默认加载第一页
			currentPage = 1;
			// The first page is requested before the adapter and header are set up; the list stays
			// hidden under LOADING until the listener reports a result.
			loadPage();
			adapter = new BlogListAdapter(context);
			adapter.setViewTypes(5, 110);
			listView.setAdapter(adapter);
			//加载listView头部的专题信息
			headerContainerView = LayoutInflater.from(context).inflate(R.layout.fx_special_detail_header, null);
			bannerImage = (ImageView) headerContainerView.findViewById(R.id.special_thumb_image);
			bannerImage.setColorFilter(resources.getColor(R.color.hdpi_item_cover));
			bannerBackImage = (ImageView) headerContainerView.findViewById(R.id.special_back_iamge);
			titleText = (TextView) headerContainerView.findViewById(R.id.special_title_text);
			postsText = (TextView) headerContainerView.findViewById(R.id.special_detail_posts_text);
			summaryText = (TextView) headerContainerView.findViewById(R.id.special_detail_summary_text);
			viewsText = (TextView) headerContainerView.findViewById(R.id.special_seen_text);
			repliesText = (TextView) headerContainerView.findViewById(R.id.special_reply_text);
			ImageLoader.getInstance().displayImage(specialBanner, bannerImage, ImageOptions.DEFAULT_OPTIONS);
			bannerBackImage.setOnClickListener(this);
			listView.addHeaderView(headerContainerView);
			// The fade range is the banner height minus the title bar height, replacing the
			// default 300.
			headerMaxOffset = getResources().getDimensionPixelOffset(R.dimen.fx_special_detail_banner_height)
								   - getResources().getDimensionPixelOffset(R.dimen.titlebar_height);
			// Index of the last header added, the banner, used by onTouch to tell when the banner
			// row is at the top.
			headerOffsetPosition = listView.getHeaderViewsCount() - 1;
			setLoadState(LoadState.LOADING);
		}
		//行为打点
		StatisticsReporter.getInstance().onEvent("234","s_id", specialSid);
	}

	 Resources resources;
	 ImageView bannerImage;
	 TextView titleText;
	 TextView postsText;
	 TextView summaryText;
	 TextView viewsText;
	 TextView repliesText;
	 LoadMoreListView listView;
	 LoadView loadView;
	 HeaderView headerView;
	 BlogListAdapter adapter;
	
	/**
	 * 专题编号
	 */
	private String specialSid;

	/**
	 * 标题栏透明度变化的最大偏移
	 */
	private int  headerMaxOffset = 300;

	private View headerContainerView;
	private View headerShadowView;
	private View footerView;
    private Context context;
    private LayoutInflater layoutInflater;
	private int headerOffsetPosition;
	
    /**
	 * 专题图片地址
	 */
	private String specialBanner;
	private ImageView bannerBackImage;
	
	/**
	 * True when opened from search; in that case showFooter never creates the link footer.
	 */
	private boolean fromSearch = false;
    /**
	 * 解析器
	 */
	SpecialDetailParser detailParser;
	/**
	 * 网络请求
	 */
	private NetConnectTask detailRequest;
	/**
	 * Raw Y of the last ACTION_DOWN, compared with the release point in onTouch.
	 */
	private int touchDownY = 0;
	private NetConnectTask.ResultListener detailListener = new DetailRequestListener(this);

	private View.OnClickListener retryListener = new DetailRetryListener(this);

	/**
	 * Read by onLoadMore to choose between advancing a page and retrying the same one.
	 */
	boolean loadComplete = false;
	/**
	 * 已经加载的上一页
	 */
	int previousPage = 1;
	/**
	 * 已经加载的最大页数
	 */
    int currentPage = 1;

	/**
	 * 执行网络请求
	 */
	final void loadPage() {
		// Cancelling first means only the newest page request reaches detailListener.
		recordStartTime();
		// 取消执行之前的请求
		if (detailRequest != null && !detailRequest.isCanceled()) {
			detailRequest.cancel();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", specialSid);
		params.put("page", String.valueOf(currentPage));
		params.put("perpage", "20");
		detailRequest = new NetConnectTask(this, detailListener, 
				detailParser, UrlConstants.SPECIAL_DETAIL_URL, params);
		detailRequest.execute();
	}
	
	/**
     * 列表是否有数据
     */
    protected final boolean hasItems() {
        return (adapter != null && adapter.getCount() > 0);
    }

	@Override
	public final void onRefresh() {
	    // The page in use is kept in previousPage before resetting to page 1.
	    previousPage = currentPage;
	    currentPage = 1;
        loadPage();
        // The topic-list footer is removed on refresh so it only comes back when the last page is
        // reached again.
        listView.removeFooterView(footerView);
        listView.hideFooter();
        listView.showFooter();
	}

	@Override
	public final void onLoadMore() {
		// Load-more is ignored while a pull-to-refresh is pending.
		if (listView.isRefreshPending()) {
			VLog.i("SpecialDetailActivity", "is pull to refreshing");
			return;
		}
		boolean complete = detailParser.isLoadComplete();
		// Both the activity's flag and the parser must report completion before the end footer is
		// shown.
		if (loadComplete && complete) {
			VLog.d("SpecialDetailActivity", "isLoadComplete");
			showFooter();
			return ;
		}
		// 需要加载下一页
		if (loadComplete) {
			currentPage++;
		}
		loadPage();
		VLog.d("SpecialDetailActivity", "mPage " + currentPage);
	}
	
	/**
	 * 显示加载更多布局
	 */
	final void showFooter() {
		// The footer is inflated at most once and never when opened from search; load-more is
		// disabled either way.
		if (footerView == null && !fromSearch) {
			footerView = layoutInflater.inflate(R.layout.blog_special_list_item, null);
			ImageView iconView = (ImageView) footerView.findViewById(R.id.blog_special_list);
			View returnListTitle = footerView.findViewById(R.id.btn_special_list_unfold);
			returnListTitle.setVisibility(View.VISIBLE);
			iconView.setOnClickListener(this);
		}
		if (footerView != null) {
			// Removing before adding keeps a single copy of the footer at the end of the list.
			listView.removeFooterView(footerView);
			listView.hideFooter();
			listView.addFooterView(footerView);
			listView.showFooter();
		}
		listView.disableLoadMore();
	}
	
    private static final String TAG = "SpecialDetailActivity";

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	protected void onDestroy() {
		// 取消执行之前的请求
		if (detailRequest != null && !detailRequest.isCanceled()) {
			detailRequest.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 设置加载状态
	 * 
	 * @param state 状态
	 */
	private void setLoadState(LoadState state) {
		boolean valid = true;
		// LOADING, FAILED and EMPTY hide the list so loadView shows through; only FAILED gets a
		// retry listener, and EMPTY clears it.
		switch (state) {
		case LOADING:
			listView.setVisibility(View.GONE);
			break;
		case FAILED:
			listView.setVisibility(View.GONE);
			loadView.setReloadListener(retryListener);
			break;
		case SUCCESS:
			listView.setVisibility(View.VISIBLE);
			break;
		case EMPTY:
			listView.setVisibility(View.GONE);
			String tips =null;
			if (TextUtils.isEmpty(tips)) {
			    loadView.setTipsResource(R.string.vivospace_noinfo, R.drawable.icon_nocontent);
			} else {
			    loadView.setTipsWithIcon(tips, R.drawable.icon_nocontent);
			}
			loadView.setReloadListener(null);
			break;
		default:
			// Any other state is logged and loadView's state is left unchanged.
			valid = false;
			VLog.e(TAG, "I don't need this state " + state);
		}
		if (valid) {
			loadView.setState(state);
		}
	}

	@Override
	public final void onTouch(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownY = (int)event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Snapping applies only when the banner row is the first visible row at release.
			if (listView.getFirstVisiblePosition() == headerOffsetPosition) {
				int moveY = (int)(event.getRawY() - touchDownY);
				// A short upward drag of under 30 px springs back to the top instead of
				// collapsing.
				if (moveY < 0 && Math.abs(moveY) < 30) {
					listView.requestDisallowInterceptTouchEvent(true);
					listView.smoothScrollToPosition(0);
					return ;
				}
				// Nothing moves once the shadow is fully opaque or the offset has reached
				// headerMaxOffset.
				if (!(headerShadowView.getAlpha() >= 1.0f || computeHeaderOffset() >= headerMaxOffset)) {
					// Upward drags collapse the rest of the way and others reopen the banner, each
					// over 300 ms. Example with max 300 and offset 120: moving up gives
					// smoothScrollBy(180), moving down gives smoothScrollBy(-120).
					if (moveY < 0) {
						listView.smoothScrollBy(headerMaxOffset - computeHeaderOffset(), 300);
					} else {
						listView.smoothScrollBy(-computeHeaderOffset(), 300);
					}
				}
			}
		}
	}

	/**
	 * 填充头部的专题信息
	 * 
	 * @param item 专题数据
	 */
	void showSpecialInfo(SpecialItem item) {
		// The banner image is replaced by the topic's icon, and the topic name fills both the
		// title bar and the banner title.
		ImageLoader.getInstance().displayImage(item.getIcon(), bannerImage, ImageOptions.DEFAULT_OPTIONS);
		headerView.setMiddleTitles(item.getSname());
		titleText.setText(item.getSname());
		postsText.setText(resources.getString(R.string.special_detail_posts_count, item.getmPosts()));
		summaryText.setText(item.getmSummary());
		viewsText.setText(item.getViews());
		repliesText.setText(item.getReplies());
	}
}
