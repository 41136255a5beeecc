/*
 * Shows a paged grid of brand news items with a loading, empty or failed state and load-more
 * paging. onCreate builds the views, picks one or two columns from the screen width, shows the
 * loading state and requests page 1. LoadMoreListener raises pageNum and calls reload, which sends
 * a request through requestData. Each result reaches requestCallback, which sets the full-page
 * state while the list is empty and otherwise extends or replaces the adapter's items. pageNum,
 * dataModel and refreshLayout are package-visible because LoadMoreListener reads and changes them.
 */
package com.vivo.space.ui.recommend;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.torviria.core.utils.VPixelUtils;
import com.vivo.space.R;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.forum.share.activity.ForumMultiClickListener;
import com.vivo.space.jsonparser.BrandNewsListParser;
import com.vivo.space.jsonparser.data.BrandNewsItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.utils.BrandNewsItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import app.obveto.NetConnectTask;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import app.screen.ScreenSizeUtil;
import ui.toast.ToastUtils;
import app.vcard.SpaceVcardUtils;

/**
 * 品牌最新资讯列表页
 *
 */
@Route(path = "/app/brand_newslist_activity")
public class BrandNewsListActivity extends AppBaseActivity {

    private HeaderAndFooterRecyclerView recyclerView;
    SpaceVSmartRefreshLayout refreshLayout;
    private SmartLoadView loadView;
    private SpaceVToolbar toolbar;
    /**
     * Holds this activity so the anonymous callback can pass it as the Toast context.
     */
    private BrandNewsListActivity self;

    /**
     * Page number of the next request; starts at 1 and is shared with LoadMoreListener.
     */
    int pageNum = 1;
    private NetConnectTask request;
    private BrandNewsListAdapter adapter;
    BrandNewsListParser dataModel;
    /**
     * Last list handed to the adapter; onCreate's else branch gives it back to an existing
     * adapter.
     */
    private ArrayList<BrandNewsItem> items;
    private ViewPreloadSizeProvider<BrandNewsItem> preloadProvider = new ViewPreloadSizeProvider<>();
    private GridLayoutManager layoutManager;
    private BrandNewsItemDecoration itemDecoration;

    private Resources resources;

    private int backgroundColor;

    /**
     * Handles each result in one of two modes: while hasData is false, the result sets the
     * full-page load state; once items exist, errors only show toasts and a good page updates the
     * list in place.
     */
    private NetConnectTask.ResultListener requestCallback = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean cancelled, String url, int errorType, Object obj) {
            LogUtils.debug("BrandNewsListActivity", "data:" + url + ",obj:" + obj);
            if (cancelled) {
                return;
            }

            // The parser's error is read first so that its message can become either the
            // empty-state text or a toast.
            ParseError error = dataModel.getError();
            boolean notifyDataSetChanged = true;
            if (obj != null) {
                ArrayList<BrandNewsItem> list = (ArrayList<BrandNewsItem>) obj;
                boolean showEmpty = true;
                // An empty first page shows the empty state, using the parser's message if there
                // is one, and skips the notify because the list did not change.
                if (!hasData()) {
                    if (list.isEmpty()) {
                        notifyDataSetChanged = false;
                        if (error != null) {
                            setLoadState(LoadState.EMPTY, error.getMessage());
                        } else {
                            setLoadState(LoadState.EMPTY, null);
                        }
                    } else {
                        adapter.setItems(list);
                        setLoadState(LoadState.SUCCESS, null);
                    }
                } else {
                    // With items on screen, a parser error is shown as a toast and suppresses the
                    // "no more" toast below, so only one message appears.
                    if (error != null) {
                        Toast.makeText(self, error.getMessage(), Toast.LENGTH_SHORT).show();
                        showEmpty = false;
                    }
                    if (!list.isEmpty()) {
                        // During a load-more, the items already shown are put ahead of the new
                        // page. For example, 10 shown plus 10 fetched gives 20 in order. Otherwise
                        // the new page replaces the list.
                        if (refreshLayout.isLoadingMore()) {
                            list.addAll(0, adapter.getItems());
                            adapter.setItems(list);
                        } else {
                            adapter.setItems(list);
                        }
                    } else {
                        if (showEmpty) {
                            ToastUtils.makeToastFromResource(self, R.string.space_load_no_more, Toast.LENGTH_SHORT).show();
                        }
                        notifyDataSetChanged = false;
                    }
                }
                // After every non-null result, the footer is closed, marked as having no more data
                // when the parser reports completion.
                if (dataModel.isLoadComplete()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (notifyDataSetChanged) {
                    // Keeps a reference to the adapter's current list for later reuse in onCreate.
                    items = (ArrayList<BrandNewsItem>) adapter.getItems();
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (!hasData()) {
                    // An errorType of 300 shows an empty page with no retry. Any other error type
                    // shows the failed state, whose retry listener starts a new request.
                    if (errorType == 300) {
                        if (error != null) {
                            setLoadState(LoadState.EMPTY, error.getMessage());
                        } else {
                            setLoadState(LoadState.EMPTY, null);
                        }
                    } else {
                        setLoadState(LoadState.FAILED, null);
                    }
                } else {
                    if (error != null) {
                        Toast.makeText(self, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // A failed load-more steps pageNum back. If page 3 fails, pageNum returns to
                    // 2, and the next load-more raises it to 3 again.
                    if (refreshLayout.isLoadingMore()) {
                        pageNum--;
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        }
    };

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setLoadState(LoadState.LOADING, null);
            // The reload is posted to the load view's queue, so it runs after the loading state
            // has been applied.
            loadView.post(new Runnable() {
                @Override
                public void run() {
                    reload(BrandNewsListActivity.this);
                }
            });
        }
    };

    /**
     * Requests the page in pageNum, so callers must set pageNum before calling. The new task
     * replaces the field that onDestroy checks.
     */
    private void requestData() {
        if (request != null && !request.isBusy()) {
            request.cancel();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        request = new NetConnectTask(this, requestCallback, dataModel, "https://news.example/client/brand/index", map);
        request.execute();
    }

    @Override
    public void clickStatusBarScrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * True only when an adapter exists and holds at least one item. This decides between full-page
     * states and toast handling.
     */
    protected boolean hasData() {
        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The list is hidden in every state except SUCCESS. EMPTY clears the retry listener and FAILED
     * installs it. An unlisted state is only logged and returns before the load view is touched.
     */
    protected void setLoadState(LoadState loadState, String message) {
        switch (loadState) {
            case LOADING:
                recyclerView.setVisibility(View.GONE);
                break;
            case EMPTY:
                recyclerView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(message)) {
                    loadView.showEmptyById(R.string.space_lib_empty_data);
                } else {
                    loadView.showEmpty(message);
                }
                loadView.setRetryListener(null);
                break;
            case FAILED:
                recyclerView.setVisibility(View.GONE);
                loadView.setRetryListener(retryListener);
                break;
            case SUCCESS:
                recyclerView.setVisibility(View.VISIBLE);
                break;
            default:
                LogUtils.error("BrandNewsListActivity", "I don't need this state " + loadState);
                return;
        }
        loadView.setLoadState(loadState);
    }

    /**
     * Shared entry point for the retry runnable and LoadMoreListener.
     */
    static void reload(BrandNewsListActivity activity) {
        activity.requestData();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only foldables and tablets recompute columns. Tablets always get two; other devices get
        // two only for screen type 2 or 3. The decoration and layout manager are kept at the same
        // count, then the adapter redraws.
        if (SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice()) {
            int type = ScreenSizeUtil.getScreenTypeOrSmall(this, false);
            int col = (type == 2 || type == 3 || SystemInfoUtils.isTabletDevice()) ? 2 : 1;
            itemDecoration.setSpanCount(col);
            layoutManager.setSpanCount(col);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_newslist);
        backgroundColor = getResources().getColor(R.color.color_F2F4F5);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        self = this;
        resources = getResources();
        recyclerView = (HeaderAndFooterRecyclerView) findViewById(R.id.brandnews_list);
        refreshLayout = (SpaceVSmartRefreshLayout) findViewById(R.id.refresh_layout);

        int col = 1;
        // Starts with two columns when the real screen width in pixels exceeds 637 dp converted to
        // pixels, otherwise one.
        if (ScreenSizeUtil.getRealScreenWidth(this) > VPixelUtils.dp2Px(this, 637.0f)) {
            col = 2;
        }

        layoutManager = new GridLayoutManager(getApplication(), col);
        itemDecoration = new BrandNewsItemDecoration(col, resources.getDimensionPixelOffset(R.dimen.dp4), resources.getDimensionPixelOffset(R.dimen.dp4));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        loadView = (SmartLoadView) findViewById(R.id.loadview);
        toolbar = (SpaceVToolbar) findViewById(R.id.space_lib_header_bar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleText(resources.getString(R.string.information_brandnews_new));
        toolbar.setNavigationClickListener(new ForumMultiClickListener(this, 4));

        int topColor = Color.WHITE;
        // Foldables colour the refresh layout with the page background colour; other devices use
        // white.
        if (SystemInfoUtils.isFoldableDevice()) {
            topColor = backgroundColor;
        }
        findViewById(R.id.refresh_layout).setBackgroundColor(topColor);
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        // The parser must exist before requestData, because the callback and LoadMoreListener both
        // read it.
        dataModel = new BrandNewsListParser();
        pageNum = 1;
        setLoadState(LoadState.LOADING, null);
        requestData();
        // On a first creation no adapter exists yet. Otherwise the saved items are given back and
        // redrawn.
        if (adapter == null) {
            adapter = new BrandNewsListAdapter(getLayoutInflater(), this);
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
        adapter = adapter;
        recyclerView.setAdapter(adapter);
        // Covers of up to ten rows ahead of the scroll are requested early.
        RecyclerViewPreloader<BrandNewsItem> preloader = new RecyclerViewPreloader<>(Glide.with(this), adapter, preloadProvider, 10);
        recyclerView.addOnScrollListener(preloader);
    }

    @Override
    protected void onDestroy() {
        // Cancels the tracked request and removes the brand news listeners from the shared vcard
        // utility before the activity is destroyed.
        if (request != null && !request.isBusy()) {
            request.cancel();
        }
        SpaceVcardUtils.getInstance().removeBrandNewsListeners();
        super.onDestroy();
    }
}
