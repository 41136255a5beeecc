/*
 * Shows a paged list of brand news with pull-to-refresh and load-more, switching between the list
 * and a LoadView for the loading, empty and failed states. Each page is fetched by loadNews as a
 * NetConnectTask that sends the current pageNum, parses into the shared newsPageData and reports
 * to requestCallback. onRefresh resets to page 1, and onLoadMore steps forward until newsPageData
 * reports the last page. Static helpers take the activity as a parameter to update a state icon,
 * submit per-item tasks tagged by view, or change the load state. Pending work is cancelled in
 * onDestroy.
 */
package com.vivo.space.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import adapter.BaseListAdapter;
import app.obveto.NetConnectTask;
import com.vivo.space.jsonparser.NewsPageData;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.AppInitializer;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.BlogClickListener;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.LoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 新闻列表
 *
 */
public class BrandNewsListActivity extends BaseActivity implements LoadMoreListener, BlogClickListener {
    Context context;
    Resources resources;
    LoadView loadView;
    LoadMoreListView listView;
    ArrayList newsList;
    NewsPageData newsPageData;
    int lastPageNum;
    int pageNum = 1;
    BaseListAdapter newsAdapter;
    private NetConnectTask newsRequest;
    /**
     * Both listeners are created once with this activity and reused for every request and every
     * failed state.
     */
    private NetConnectTask.ResultListener requestCallback = new NewsDataCallback(this);
    private View.OnClickListener retryListener = new RetryClickListener(this);
    private HeaderView headerView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_info_layout);
		StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.headerview_blue_color));
        context = this;
        resources = context.getResources();
        listView = (LoadMoreListView) findViewById(R.id.news_listview);
        loadView = (LoadView) findViewById(R.id.news_loadview);
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setVisibility(View.VISIBLE);
        findViewById(R.id.banner_list_mask).setVisibility(View.VISIBLE);
        headerView.setTitleText(resources.getString(R.string.blog_news_header));
        headerView.setBackIcon(resources.getDrawable(R.drawable.vivospace_btn_back));
        listView.setRefreshListener(this);
        listView.setLoadMoreListener(this);
        listView.initRefreshHeader();
        listView.enableLoadMore();
        // The parser data and page 1 are set, the loading state is shown and the first request is
        // started, all before the adapter is attached to the list.
        newsPageData = new NewsPageData(false);
        pageNum = 1;
        showState(LoadState.LOADING, null);
        loadNews();
        newsAdapter = new NewsAdapter(this, newsList, context);
        listView.setAdapter(newsAdapter);
        StatisticsReporter.init();
        StatisticsReporter.reportPage("852");
    }

    private static String makeTag(View view) {
        // The tag joins the class name with the view's hash code. Each view gets its own tag, and
        // every tag starts with the same name that onDestroy passes to cancelTasks.
        return "BrandNewsListActivity" + String.valueOf(view.hashCode());
    }

    final void loadNews() {
        recordStartTime();
        // An earlier request is cancelled only when isBusy reports false; a fresh task then takes
        // its place in newsRequest.
        if (newsRequest != null && !newsRequest.isBusy()) {
            newsRequest.cancel();
        }
        HashMap params = new HashMap();
        // The page number is sent as text, so page 3 becomes "3".
        params.put("pageNum", String.valueOf(pageNum));
        newsRequest = new NetConnectTask(this, requestCallback, newsPageData,
                UrlConstants.BRAND_NEWS_LIST, params);
        newsRequest.execute();
    }

    protected final boolean hasNews() {
        // Returns false both before the adapter exists and while it has no rows.
        return newsAdapter != null && newsAdapter.getCount() > 0;
    }

    protected final void showState(LoadState state, String content) {
        boolean show = true;
        switch (state) {
            case SUCCESS:
                listView.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
                listView.setVisibility(View.GONE);
                // Empty content, null included, shows the default empty text; otherwise the given
                // text is shown with the same empty icon. The reload listener is cleared, so an
                // empty result offers no retry.
                if (TextUtils.isEmpty(content)) {
                    loadView.setTipsResource(R.string.vivospace_empty_text,
                            R.drawable.vivospace_empty);
                } else {
                    loadView.setTipsWithIcon(content, R.drawable.vivospace_empty);
                }
                loadView.setReloadListener(null);
                break;
            case LOADING:
                listView.setVisibility(View.GONE);
                break;
            case FAILED:
                listView.setVisibility(View.GONE);
                // Only the failed state attaches the retry listener to the load view.
                loadView.setReloadListener(retryListener);
                break;
            default:
                // Any other state is logged and leaves the load view unchanged, because show
                // becomes false.
                VLog.e("BrandNewsListActivity",
                        "I don't need this state " + state);
                show = false;
                break;
        }
        if (show) {
            loadView.setState(state);
        }
    }

    @Override
    public final void onRefresh() {
        listView.enableLoadMore();
        // The page in use is kept in lastPageNum before going back to page 1. Load-more is enabled
        // again in case reaching the last page had switched it off.
        lastPageNum = pageNum;
        pageNum = 1;
        loadNews();
    }

    @Override
    public final void onLoadMore() {
        // While a pull-to-refresh is pending, no further page is requested; once newsPageData
        // reports the last page, load-more is switched off instead.
        if (listView.isRefreshPending()) {
            VLog.i("BrandNewsListActivity", "is pull to refreshing");
        } else if (!newsPageData.isLastPage()) {
            pageNum = pageNum + 1;
            loadNews();
        } else {
            listView.disableLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        if (newsRequest != null && !newsRequest.isBusy()) {
            newsRequest.cancel();
        }
        AppInitializer.getInstance().cancelTasks("BrandNewsListActivity");
        super.onDestroy();
    }

    // 根据当前状态设置图标
    static void updateStateIcon(BrandNewsListActivity activity, ImageView view) {
        if (view != null) {
            // A null view is ignored; otherwise the icon follows whether AppInitializer reports
            // itself active.
            if (AppInitializer.getInstance().isActive()) {
                view.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_state_active));
                return;
            }
            view.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_state_normal));
        }
    }

    // 以视图生成的标签提交任务
    static void startItemTask(BrandNewsListActivity activity, View view, Object item) {
        AppInitializer.getInstance().submit(new NewsItemTask(activity, item, makeTag(view)), false);
    }

    static void showLoadState(BrandNewsListActivity activity, LoadState state) {
        // Passes null content, so an EMPTY state shows the default empty text.
        activity.showState(state, null);
    }
}
