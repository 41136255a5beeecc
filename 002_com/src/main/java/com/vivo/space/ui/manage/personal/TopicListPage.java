/*
 * Runs a paged list of topics. getView builds the list under a load panel and starts page 1. Each
 * response comes back through onResult, which replaces the rows on page 1 and appends them on
 * later pages. The page number is shared by load, onLoadMore, onRefresh and the failure paths, and
 * a pull-to-refresh remembers the page it left so a failed refresh can restore it. The same object
 * also answers the screen's fling and scroll-to-top calls and drops topics deleted elsewhere.
 */
package com.vivo.space.ui.manage.personal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.TopicListParser;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.TopicItem;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.ImageBrowseItem;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.BlogClickListener;
import com.vivo.space.widget.DominoScrollListener;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.LoadMoreListener;
import com.vivo.space.widget.itemview.BlogListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.obveto.NetConnectTask;

/**
 * A tab page listing a user's topics (list type 225) or the topics the user replied to (226),
 * 20 a page with load more; on a screen of its own the list also refreshes by pulling. A tap opens
 * the topic.
 */
final class TopicListPage implements NetConnectTask.ResultListener<Object>, LoadMoreListener, BlogClickListener,
        AdapterView.OnItemClickListener, DominoScrollListener, ImageBrowseItem {
    /**
     * Only TYPE_REPLIES changes the request (type=reply); any other list type asks for threads.
     */
    static final int TYPE_TOPICS = 225;
    static final int TYPE_REPLIES = 226;

    private final Activity activity;
    private final int listType;
    /**
     * Whether getView adds the pull-to-refresh header.
     */
    private final boolean refreshable;
    private final TopicListParser parser;
    /**
     * Sent as uid when set; without it the request carries no uid.
     */
    private String userId;
    private FrameLayout root;
    private LoadMoreListView listView;
    private LoadView loadView;
    private BlogListAdapter adapter;
    private NetConnectTask request;
    private int page = 1;
    /**
     * Page held before a pull-to-refresh, put back if that refresh fails.
     */
    private int pageBeforeRefresh = 1;

    TopicListPage(Activity activity, int listType, boolean refreshable) {
        this.activity = activity;
        this.listType = listType;
        this.refreshable = refreshable;
        this.parser = new TopicListParser(activity);
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    /** The page's view, made on the first call, which also loads the first page. */
    View getView() {
        // Built once; later calls return the same view with no new load.
        if (root != null) {
            return root;
        }
        root = new FrameLayout(activity);
        listView = new LoadMoreListView(activity);
        loadView = new LoadView(activity);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(loadView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new BlogListAdapter(activity);
        adapter.setViewTypes(1, Item.FORUM_NO_PIC_TYPE);
        listView.initLoadMore();
        listView.setLoadMoreListener(this);
        // Only a refreshable page gets the header and the refresh callback.
        if (refreshable) {
            listView.initRefreshHeader();
            listView.setRefreshListener(this);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // setState needs listView and loadView, so it has to come after they are created.
        setState(LoadState.LOADING, null);
        load();
        return root;
    }

    private void load() {
        // A newer load cancels any pending one before it starts.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // Example: a TYPE_TOPICS page for user 7 on page 2 sends type=thread, uid=7, page=2 and
        // perpage=20.
        params.put("type", listType == TYPE_REPLIES ? "reply" : "thread");
        if (!TextUtils.isEmpty(userId)) {
            params.put("uid", userId);
        }
        params.put("page", String.valueOf(page));
        params.put("perpage", "20");
        request = new NetConnectTask(activity, this, parser, UrlConstants.USER_TOPIC_LIST_URL, params);
        request.execute();
    }

    private void setState(LoadState state, String tips) {
        // Only SUCCESS shows the list; any other state shows the load view over it.
        listView.setVisibility(state == LoadState.SUCCESS ? View.VISIBLE : View.GONE);
        loadView.setVisibility(state == LoadState.SUCCESS ? View.GONE : View.VISIBLE);
        if (state == LoadState.EMPTY) {
            // A tip passed in replaces the default empty text.
            if (TextUtils.isEmpty(tips)) {
                loadView.setTipsResource(R.string.list_no_data, R.drawable.space_ui_tips_friends);
            } else {
                loadView.setTipsWithIcon(tips, R.drawable.space_ui_tips_friends);
            }
            loadView.setReloadListener(null);
        } else if (state == LoadState.FAILED) {
            // The retry starts again from page 1 with the loading state shown.
            loadView.setReloadListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    setState(LoadState.LOADING, null);
                    load();
                }
            });
        }
        loadView.setState(state);
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        // Dropped if the activity is finishing or getView never ran.
        if (activity.isFinishing() || root == null) {
            return;
        }
        listView.clearLoading();
        // Read once up front: an empty first page shows its message, and an empty later page
        // toasts it.
        ParseError error = parser.getErrorInfo();
        // Taken before the result is handled, to tell a pull-to-refresh from a first load, since
        // both use page 1.
        boolean refreshing = listView.isRefreshPending();
        if (networkError || result == null) {
            // A failure with no rows shows FAILED. A failed refresh restores the old page and
            // closes the header. A failed load-more steps page back (page 3 failing leaves 2) and
            // shows the footer's error.
            if (adapter.getCount() == 0) {
                setState(LoadState.FAILED, null);
            } else if (refreshing) {
                page = pageBeforeRefresh;
                listView.finishRefresh(true);
            } else {
                page--;
                listView.showLoadError(true);
            }
            return;
        }
        ArrayList list = (ArrayList) result;
        // Page 1 covers the first load, a retry and a refresh; the refresh header closes before
        // the rows change.
        if (page == 1) {
            if (refreshing) {
                listView.finishRefreshSilently();
            }
            // An empty first page clears old rows, such as those kept through a refresh, and
            // returns before the footer is updated.
            if (list.isEmpty()) {
                adapter.clear();
                setState(LoadState.EMPTY, error != null ? error.getMessage() : null);
                return;
            }
            adapter.setData(true, list);
            setState(LoadState.SUCCESS, null);
        } else if (list.isEmpty() && error != null) {
            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            adapter.addData(list);
        }
        // The parser's last-page flag from this response turns the footer off or back on.
        if (parser.isLastPage()) {
            listView.disableLoadMore();
        } else {
            listView.enableLoadMore();
        }
    }

    @Override
    public void onLoadMore() {
        // Past the last page no request is made and the footer is switched off.
        if (parser.isLastPage()) {
            listView.disableLoadMore();
            return;
        }
        page++;
        load();
    }

    @Override
    public void onRefresh() {
        // Saves the current page, say 4, so a failed refresh goes back to 4 rather than leaving
        // page at 1 with four pages of rows shown.
        pageBeforeRefresh = page;
        page = 1;
        load();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include header views, such as the refresh header, so they are shifted to
        // adapter indexes; positions outside the rows are ignored.
        int index = position - listView.getHeaderViewsCount();
        if (index < 0 || index >= adapter.getCount()) {
            return;
        }
        TopicItem item = (TopicItem) adapter.getItem(index);
        // Rows without a tid open nothing.
        if (!TextUtils.isEmpty(item.getTid())) {
            JumpHelper.openTopic(activity, item.getTid(), null, false);
        }
    }

    /** A topic the user deleted elsewhere leaves the list (an emptied list shows its empty state). */
    void onTopicDeleted(String tid) {
        // Before getView made the adapter there is nothing to remove.
        if (adapter == null) {
            return;
        }
        boolean removed = false;
        // tid must not be null, since equals is called on it; every matching topic is removed
        // through the iterator, and non-topic items are skipped.
        for (Iterator<Item> it = adapter.getData().iterator(); it.hasNext(); ) {
            Item item = it.next();
            if (item instanceof TopicItem && tid.equals(((TopicItem) item).getTid())) {
                it.remove();
                removed = true;
            }
        }
        // Repaints only if something was removed.
        if (removed) {
            adapter.notifyDataSetChanged();
            if (adapter.getCount() == 0) {
                setState(LoadState.EMPTY, null);
            }
        }
    }

    /**
     * The screen's header may take a vertical drag upward at any time, downward only while the
     * list shows its top.
     */
    @Override
    public boolean shouldInterceptFling(float velX, float velY) {
        // A negative velocity, a list not yet built or a hidden list each hand the fling to the
        // header.
        if (velY < 0 || listView == null || listView.getVisibility() != View.VISIBLE) {
            return true;
        }
        // A downward fling goes to the header only at the very top: the first row is position 0
        // and its top has not scrolled above the list's top padding, and an empty list also counts
        // as at the top.
        return listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    @Override
    public void scrollToTop() {
        if (listView != null) {
            listView.scrollToTop();
        }
    }

    @Override
    public void release() {
        // Cancels a request still pending when the page is released.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }
}
