/*
 * Lists topics in one of two modes chosen by an intent extra holding comma-separated topic ids.
 * With no ids, pages of 20 come from the server's paged list. With ids, each request sends the
 * next slice of at most 20 ids and the shared parser is told whether that slice is the last.
 * Refresh and load-more pick the mode from sidsParam, and a failed id list with nothing on its
 * first slice falls back to paged mode for good.
 */
package com.vivo.space.ui.forum;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import adapter.BaseListAdapter;
import com.vivo.space.jsonparser.SpecialListParser;
import app.obveto.NetConnectTask;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.BlogClickListener;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.LoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SpecialListActivity extends BaseActivity implements LoadMoreListener, BlogClickListener {

    Resources resources;
	LoadMoreListView listView;
	LoadView loadView;
	BaseListAdapter listAdapter;
	/**
	 * Passed to the adapter as its backing list.
	 */
	ArrayList itemList;
	
	Context context;
	/**
	 * 解析器
	 */
	SpecialListParser listParser;
	/**
	 * 网络请求	 
	 */
	private NetConnectTask listRequest;
	private HeaderView headerView;
	/**
	 * These listeners are built with a reference to this activity, so their callbacks can act on
	 * its fields.
	 */
	private NetConnectTask.ResultListener listListener = new ListRequestListener(this);
	private View.OnClickListener retryListener = new ListRetryListener(this);

	/**
	 * 已经加载的上一页
	 */
	int previousPage;
	/**
	 * 已经加载的最大页数
	 */
	int currentPage = 1;
	/**
	 * 指定专题的sids参数
	 */
	String sidsParam;
	
	/**
	 * 加载时，sids截取的页数
	 */
	private int sidsPageIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vicospace_list_special_activity);
		StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.status_bar_bg_rm));
		context = this;
		resources = context.getResources();
		listView = (LoadMoreListView) findViewById(R.id.forum_data_list);
        loadView = (LoadView) findViewById(R.id.loadview);
        headerView = (HeaderView) findViewById(R.id.headView);
        headerView.setVisibility(View.VISIBLE);
        View lineView = findViewById(R.id.header_view_line);
        lineView.setVisibility(View.VISIBLE);
        headerView.setMiddleTitles(resources.getString(R.string.gift_basic_center_title));
        headerView.setLeftImage(resources.getDrawable(R.drawable.vivospace_header_back));
       //给加载更多控件注册监听
  		listView.setRefreshListener(this);
  		listView.setLoadMoreListener(this);
  		listView.initRefreshHeader();
  		listView.initLoadMore();
  		//初始化解析器
  		listParser = new SpecialListParser();
  		//默认加载第一页
  		currentPage = 1;
  		listAdapter = new SpecialListAdapter(this, itemList, context);
  		listView.setAdapter(listAdapter);
  		//显示加载中状态
		setLoadState(LoadState.LOADING, null);
		sidsParam = getIntent().getStringExtra("com.vivo.space.ikey.REC_SUBJECTS_INTENT_SIDS");
		(loadView).post(new ListLoadTask(this));
		// 行为数据打点
		StatisticsReporter.getInstance().onEvent("231");
	}
	
	final void loadPage() {
		recordStartTime();
		// 取消执行之前的请求
		if (listRequest != null && !listRequest.isCanceled()) {
			listRequest.cancel();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(currentPage));
		params.put("perpage", "20");
        // Page mode is switched on for paged requests and off for id requests, since both share
        // one parser.
        listParser.setPageMode(true);
		listRequest = new NetConnectTask(this, listListener, 
				listParser, UrlConstants.SPECIAL_LIST_URL, params);
		listRequest.execute();
	}
	
	/**
	 * 按sids执行网络请求，每次最多加载20条专题.
	 */
	final void loadSidsPage() {
		String sidStrings = "";
		String sidsParams = sidsParam;
		if (!TextUtils.isEmpty(sidsParams)) {
			String[] sids = sidsParams.split(",");
			if (sids!= null && sids.length > 0) {
				// A slice that starts past the end leaves sidStrings empty, so no request is made.
				if (sidsPageIndex * 20 < sids.length) {
					StringBuilder builder = new StringBuilder();
					int  sidsCount = sids.length;
					int index = sidsPageIndex * 20;
					int sidsEnd = index + 20;
					
					for (; index < sidsCount && index < sidsEnd; index++) {
						builder.append(sids[index]);
						// A comma follows every id except the last one in the array and the last
						// one in the slice, so there is no trailing comma.
						if (index != sids.length - 1 && index != sidsEnd -1) {
							builder.append(",");
						}
					}
					// Ids remaining after this slice; zero or less marks the load complete.
					// Example with 45 ids: slice 1 sends ids 20 to 39 and leaves 5, so not
					// complete; slice 2 sends 40 to 44 and gives -15, so complete.
					int comNum = sidsCount - 20 * (sidsPageIndex + 1);
					if (comNum <= 0) {
						listParser.setLoadComplete(true);
					} else {
						listParser.setLoadComplete(false);
					}
					sidStrings = builder.toString();
				}
			} 
		}
		//sids集合中没有sid，执行服务器提供的默认更新
		if (TextUtils.isEmpty(sidStrings)) {
			// Only an empty first slice switches to paged mode by clearing sidsParam; empty later
			// slices just return.
			if (sidsPageIndex == 0) {
				sidsParam = "";
				loadPage();
			}
			return ;
		}
		recordStartTime();
		// 取消执行之前的请求
		if (listRequest != null && !listRequest.isCanceled()) {
			listRequest.cancel();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sids", sidStrings);
		listParser.setPageMode(false);
		listRequest = new NetConnectTask(this, listListener, 
				listParser, UrlConstants.SPECIAL_SIDS_URL, params);
		listRequest.execute();
	}
	
    /**
     * 列表是否有数据
     */
	protected final boolean hasItems() {
        // The adapter must already exist, since it is read without a null check.
        return (listAdapter.getCount() > 0);
    }

	/**
	 * 设置加载状态
	 * 
	 * @param state 状态
	 */
	protected final void setLoadState(LoadState state, String tips) {
		boolean valid = true;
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
			// A null or empty tips string falls back to the built-in no-content text.
			if (TextUtils.isEmpty(tips)) {
			    loadView.setTipsResource(R.string.vivospace_special_list_no_content, R.drawable.icon_nocontent);
			} else {
			    loadView.setTipsWithIcon(tips, R.drawable.icon_nocontent);
			}
			loadView.setReloadListener(null);
			break;
		default:
			valid = false;
			VLog.e("SpecialListActivity", "I don't need this state " + state);
		}
		if (valid) {
			loadView.setState(state);
		}
	}
	
	@Override
	public final void onRefresh() {
		// Load-more is re-enabled because reaching the last page disabled it.
		listView.enableLoadMore();
		if (TextUtils.isEmpty(sidsParam)) {
		    previousPage = currentPage;
		    currentPage = 1;
            loadPage();
		} else {
			// Refresh in id mode restarts from the first slice.
			sidsPageIndex = 0;
			loadSidsPage();
		}
		
	}

	@Override
	protected void onDestroy() {
		// 取消执行之前的请求
		if (listRequest != null && !listRequest.isCanceled()) {
			listRequest.cancel();
		}
		super.onDestroy();
	}

	@Override
	public final void onLoadMore() {
		if (listView.isRefreshPending()) {
			VLog.i("SpecialListActivity", "is pull to refreshing");
			return;
		}
		boolean isComplete = listParser.isLoadComplete();
		//已全部加载时禁止加载更多
		if (isComplete) {
			listView.disableLoadMore();
			return;
		}
		// The mode is read from sidsParam each time, so after the fallback in loadSidsPage more
		// pages use the paged request.
		if (TextUtils.isEmpty(sidsParam)) {
			currentPage ++;
			loadPage();
		} else {
			sidsPageIndex ++;
			loadSidsPage();
		}
		
	}

}
