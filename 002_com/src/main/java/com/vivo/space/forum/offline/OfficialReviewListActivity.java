/*
 * Shows a paged list of review items with pull-to-refresh and load-more, plus a LoadView that
 * covers the loading, empty and failed states. onCreate wires up the list, adapter and parser,
 * then starts the first request when the adapter holds nothing. loadPage stops any running
 * request, builds a signed URL for mPageNum and runs an UnreadCounter task. Its callback,
 * mTaskCallback, looks at the result, the current adapter contents and the list's refreshing flag
 * to update the adapter, the footer and the load state. mPageNum is shared state: onRefresh saves
 * it and resets it to 1, onLoadMore increments it, and the failure path restores or decrements it.
 */
package com.vivo.space.forum.offline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.compose.animation.k_2;
import androidx.compose.runtime.f_2;

import com.amap.api.col._2sl.p1;
import com.vivo.ic.space.Wave;
import com.vivo.space.component.widget.listview.LoadMoreListView;
import com.vivo.space.core.jsonparser.data.ServerMessage;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.utils.ForumRequestUrls;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.lib.widget.ToastUtil;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.LoadView;

import java.util.ArrayList;
import java.util.HashMap;

import od.UnreadCounter;
import od.VPickDetailReplyManager;

import app.device.StatusBarUtils;

public class OfficialReviewListActivity extends ForumBaseActivity implements LoadMoreListView.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {
    private LoadMoreListView mListView;
    private LoadView mLoadView;
    private SimpleTitleBar mTitleBar;
    private yb.OfficialReviewAdapter mAdapter;
    /**
     * The activity itself, kept so that the anonymous callbacks have a Context for toasts,
     * parameters and signing.
     */
    private OfficialReviewListActivity mSelf;
    /**
     * Page number before a refresh, restored if the refresh fails.
     */
    private int mSavedPageNum;

    /**
     * The 1-based page number that loadPage sends with each request.
     */
    private int mPageNum = 1;
    /**
     * The request currently in flight. loadPage and onDestroy stop it if it has not finished, so
     * at most one request runs at a time.
     */
    private UnreadCounter mTask;
    /**
     * The parser handed to every request. After each response, the callback reads its server
     * message and its last-page flag.
     */
    private com.vivo.space.forum.offline.data.OfficialReviewListParser mDataSource;
    /**
     * Set once the EMPTY state has been shown. onCreate checks it so that the empty view is shown
     * again instead of a new load.
     */
    private boolean mEmptyShown = false;

    private String mEmptyMessage;

    public static final int INITIAL_VALUE = 0;

    /**
     * A non-null result is the parsed item list. A null result is handled as a failed request, and
     * the code argument decides between the empty and failed states.
     */
    private UnreadCounter.Callback mTaskCallback = new UnreadCounter.Callback() {
        @Override
        public final void onResult(Object result, String message, int code, boolean isCanceled) {
            ServerMessage serverMessage;
            // Cancelled tasks, such as one that loadPage stopped to start a newer one, must not
            // touch the UI.
            if (isCanceled) {
                return;
            }
            OfficialReviewListActivity officialReviewListActivity = OfficialReviewListActivity.this;
            serverMessage = officialReviewListActivity.mDataSource.getServerMessage();
            boolean messageShown = false;
            if (result != null) {
                ArrayList arrayList = (ArrayList) result;
                // The list already shows items, so this response belongs to a refresh or a
                // load-more.
                if (officialReviewListActivity.hasAdapterData()) {
                    // Records whether a server message was toasted, so that the generic no-data
                    // toast is not shown on top of it.
                    boolean hasMessage = true;
                    if (serverMessage != null) {
                        ToastUtil.makeText(officialReviewListActivity.mSelf, 0, serverMessage.getMessage()).show();
                    } else {
                        hasMessage = false;
                    }
                    if (!arrayList.isEmpty()) {
                        // A refresh passes TRUE to updateData and then resets the footer. A
                        // load-more passes FALSE and only closes the footer.
                        if (officialReviewListActivity.mListView.isRefreshing()) {
                            officialReviewListActivity.mAdapter.updateData(Boolean.TRUE, arrayList);
                            officialReviewListActivity.mListView.finishRefresh(false);
                            officialReviewListActivity.mListView.resetLoadMoreFooter();
                        } else {
                            officialReviewListActivity.mAdapter.updateData(Boolean.FALSE, arrayList);
                            officialReviewListActivity.mListView.finishLoadMore();
                        }
                        officialReviewListActivity.mAdapter.notifyDataSetChanged();
                        officialReviewListActivity.showLoadState(LoadState.SUCCESS, null);
                    } else {
                        // An empty page with items already shown keeps the old items and only ends
                        // the refresh or load-more spinner.
                        if (!hasMessage) {
                            ToastUtil.makeTextRes(officialReviewListActivity.mSelf, com.vivo.space.lib.R.string.space_lib_no_data, 0).show();
                        }
                        if (officialReviewListActivity.mListView.isRefreshing()) {
                            officialReviewListActivity.mListView.finishRefresh(false);
                        } else {
                            officialReviewListActivity.mListView.finishLoadMore();
                        }
                    }
                } else if (arrayList.isEmpty()) {
                    if (serverMessage != null) {
                        officialReviewListActivity.showLoadState(LoadState.EMPTY, serverMessage.getMessage());
                    } else {
                        officialReviewListActivity.showLoadState(LoadState.EMPTY, null);
                    }
                } else {
                    // On the first non-empty load, the adapter is set on the list again before
                    // being filled with TRUE.
                    officialReviewListActivity.mListView.setAdapter(officialReviewListActivity.mAdapter);
                    officialReviewListActivity.mAdapter.updateData(Boolean.TRUE, arrayList);
                    officialReviewListActivity.showLoadState(LoadState.SUCCESS, null);
                    officialReviewListActivity.mAdapter.notifyDataSetChanged();
                }
                // After any parsed response, the footer follows the parser: it shows no-more text
                // on the last page and is reset otherwise.
                if (officialReviewListActivity.mDataSource.isLastPage()) {
                    officialReviewListActivity.mListView.showNoMoreData(OfficialReviewListActivity.this.getString(com.vivo.space.forum.R.string.space_forum_no_more_activity_review_tips));
                    return;
                } else {
                    officialReviewListActivity.mListView.setLoadMoreFailed(false);
                    officialReviewListActivity.mListView.resetLoadMoreFooter();
                    return;
                }
            }
            // Failure while items are shown: the visible list stays and the page counter is rolled
            // back. For example, a refresh from page 3 set mSavedPageNum to 3 and mPageNum to 1,
            // so this restores 3. A failed load-more of page 3 drops mPageNum back to 2, so the
            // next load-more asks for 3 again.
            if (officialReviewListActivity.hasAdapterData()) {
                if (serverMessage != null) {
                    ToastUtil.makeText(officialReviewListActivity.mSelf, 0, serverMessage.getMessage()).show();
                    messageShown = true;
                }
                if (officialReviewListActivity.mListView.isRefreshing()) {
                    officialReviewListActivity.mPageNum = officialReviewListActivity.mSavedPageNum;
                    // finishRefresh and setLoadMoreFailed receive true only when no server message
                    // was toasted.
                    officialReviewListActivity.mListView.finishRefresh(!messageShown);
                    return;
                } else {
                    officialReviewListActivity.mPageNum--;
                    officialReviewListActivity.mListView.setLoadMoreFailed(!messageShown);
                    officialReviewListActivity.mListView.finishLoadMore();
                    officialReviewListActivity.showLoadState(LoadState.SUCCESS, null);
                    return;
                }
            }
            // With no items shown, code 300 is treated as an empty result and not as a failure.
            if (code == 300) {
                if (serverMessage != null) {
                    officialReviewListActivity.showLoadState(LoadState.EMPTY, serverMessage.getMessage());
                    return;
                } else {
                    officialReviewListActivity.showLoadState(LoadState.EMPTY, null);
                    return;
                }
            }
            // Any other first-load failure shows FAILED, which also installs mRetryListener on the
            // LoadView.
            officialReviewListActivity.showLoadState(LoadState.FAILED, null);
            return;
        }
    };

    /**
     * Switches to LOADING first and posts loadPage to the LoadView's queue, so the request starts
     * after this click has been handled.
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        public final void onClick(View view) {
            LoadState loadState = LoadState.LOADING;
            int initialValue = OfficialReviewListActivity.INITIAL_VALUE;
            OfficialReviewListActivity officialReviewListActivity = OfficialReviewListActivity.this;
            officialReviewListActivity.showLoadState(loadState, null);
            officialReviewListActivity.mLoadView.post(new Runnable() {
                @Override
                public final void run() {
                    OfficialReviewListActivity.this.loadPage();
                }
            });
        }
    };

    /**
     * The adapter and the parser must exist before loadPage runs, because the request and its
     * callback use both.
     */
    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mSelf = this;
        setContentView(com.vivo.space.forum.R.layout.space_forum_normal_list_layout);
        StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.space.lib.R.color.white), this);
        SimpleTitleBar simpleTitleBar = (SimpleTitleBar) findViewById(com.vivo.space.forum.R.id.simple_title_bar);
        this.mTitleBar = simpleTitleBar;
        simpleTitleBar.setVisibility(0);
        this.mTitleBar.setBackClickListener(new TitleBackClickListener(this));
        this.mTitleBar.setTitle(mSelf.getResources().getString(com.vivo.space.forum.R.string.space_forum_offline_officail_activity_review));
        LoadMoreListView loadMoreListView = (LoadMoreListView) findViewById(com.vivo.space.forum.R.id.common_listview);
        this.mListView = loadMoreListView;
        loadMoreListView.init();
        this.mLoadView = (LoadView) findViewById(com.vivo.space.forum.R.id.common_loadview);
        this.mListView.setBackgroundResource(com.vivo.space.lib.R.color.white);
        yb.OfficialReviewAdapter adapter = new yb.OfficialReviewAdapter(this);
        this.mAdapter = adapter;
        adapter.setItemTypes(9, 0);
        this.mAdapter.setPageSource("officialreview");
        this.mDataSource = new com.vivo.space.forum.offline.data.OfficialReviewListParser();
        this.mListView.enableLoadMore();
        this.mListView.setOnRefreshListener(this);
        this.mListView.setOnLoadMoreListener(this);
        this.mListView.setAdapter(this.mAdapter);
        boolean hasData = true;
        // A fresh instance has an empty adapter, so this branch normally runs.
        if (!(hasAdapterData())) {
            hasData = false;
        }
        if (!hasData) {
            LoadView loadView = this.mLoadView;
            if (loadView != null) {
                loadView.setVisibility(0);
            }
            // mEmptyShown starts false, so the first pass shows LOADING and requests a page. Once
            // EMPTY has been shown, the stored message is displayed again and the list is hidden.
            if (!this.mEmptyShown) {
                showLoadState(LoadState.LOADING, null);
                loadPage();
                return;
            }
            showLoadState(LoadState.EMPTY, this.mEmptyMessage);
            this.mListView.setVisibility(8);
        }
    }

    /**
     * Stops an unfinished request when the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        p1.c("OfficialReviewListActivity", "ActivityFragment onDestroy");
        UnreadCounter unreadCounter = this.mTask;
        if (unreadCounter != null && !unreadCounter.isStopped()) {
            unreadCounter.stop();
        }
    }

    /**
     * Saves the current page so the callback can restore it if the refresh fails, then restarts
     * from page 1.
     */
    @Override
    public final void onRefresh() {
        this.mSavedPageNum = this.mPageNum;
        this.mPageNum = 1;
        loadPage();
    }

    /**
     * Requests the next page only while the parser reports more pages. Otherwise it only shows the
     * no-more-data text.
     */
    @Override
    public final void onLoadMore() {
        if (!this.mDataSource.isLastPage()) {
            this.mPageNum++;
            loadPage();
            return;
        }
        this.mListView.showNoMoreData(getString(com.vivo.space.forum.R.string.space_forum_no_more_activity_review_tips));
    }

    /**
     * Any earlier unfinished task is stopped first, so only the newest response is handled. The
     * request always uses a page size of "10" together with the fixed cfrom and imgSpecs values.
     */
    public final void loadPage() {
        UnreadCounter unreadCounter = this.mTask;
        if (unreadCounter != null && !unreadCounter.isStopped()) {
            this.mTask.stop();
        }
        HashMap<String, String> params = VPickDetailReplyManager.getCommonParams(mSelf);
        f_2.b(this.mPageNum, params, "pageNum", "pageSize", "10");
        params.put("cfrom", "652");
        params.put("imgSpecs", "t960x540.webp");
        String url = VPickDetailReplyManager.buildUrl(ForumRequestUrls.OFFICIAL_REVIEW_LIST, params);
        // The sign value is computed over the complete unsigned URL, so every parameter has to be
        // added before this step.
        String signedUrl = androidx.activity.result.c.a(url, "&sign=", Wave.getValueForGetRequest(mSelf, url));
        UnreadCounter unreadCounter2 = new UnreadCounter(mSelf, this.mTaskCallback, this.mDataSource, signedUrl, null);
        this.mTask = unreadCounter2;
        androidx.compose.material.d.c(unreadCounter2);
        this.mTask.execute();
    }

    /**
     * SUCCESS shows the list, while EMPTY, LOADING and FAILED hide it. EMPTY records its message
     * for onCreate and removes the reload listener, and FAILED installs the retry listener.
     * Unhandled states are only logged and leave the LoadView unchanged.
     */
    protected final void showLoadState(LoadState loadState, String str) {
        boolean handled = false;
        switch (loadState) {
            case SUCCESS:
                this.mListView.setVisibility(0);
                handled = true;
                break;
            case EMPTY:
                this.mEmptyShown = true;
                this.mEmptyMessage = str;
                this.mListView.setVisibility(8);
                if (TextUtils.isEmpty(str)) {
                    this.mLoadView.setEmptyIconByResource(com.vivo.space.forum.R.string.space_forum_campaign_load_empty, com.vivo.space.lib.R.drawable.space_lib_load_empty);
                } else {
                    this.mLoadView.setEmptyIcon(com.vivo.space.lib.R.drawable.space_lib_load_empty, str);
                }
                this.mLoadView.setReloadListener(null);
                handled = true;
                break;
            case LOADING:
                this.mListView.setVisibility(8);
                handled = true;
                break;
            case FAILED:
                this.mListView.setVisibility(8);
                this.mLoadView.setReloadListener(this.mRetryListener);
                handled = true;
                break;
            default:
                k_2.c("I don't need this state ", loadState, "OfficialReviewListActivity");
                break;
        }
        if (handled) {
            LoadView loadView = this.mLoadView;
            if (loadView != null) {
                loadView.setLoadState(loadState);
            }
        }
    }

    /**
     * Returns false when the adapter is null or has zero items. The callback uses this to choose
     * between first-load and paging behaviour.
     */
    public final boolean hasAdapterData() {
        yb.OfficialReviewAdapter adapter = this.mAdapter;
        if (adapter == null || adapter.getCount() <= 0) {
            return false;
        }
        return true;
    }
}
