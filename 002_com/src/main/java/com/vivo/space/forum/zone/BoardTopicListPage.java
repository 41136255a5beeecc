/*
 * Drives a paged forum topic list. createView inflates the list and load view, registers this page
 * as the list's load-more listener and observer, and starts in the loading state. Reaching the end
 * of the list calls onLoadMore, which advances requestPage and calls loadData. Network results
 * come back through dataCallback to handleLoadResult, which fills the adapter, appends to it, or
 * switches the load view to an empty or failed state. requestPage, the parser and the adapter are
 * shared by these paths, and the parser's load-complete flag together with the page counter
 * decides whether more pages are requested; a retry click in the failed state loads again through
 * reloadListener.
 */
package com.vivo.space.forum.zone;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.component.widget.listview.LoadMoreListView;
import com.vivo.space.forum.playskill.ForumPlaySkillParser;
import com.vivo.space.forum.playskill.ForumPlaySkillRecommendFragment;
import com.vivo.space.forum.playskill.ForumPlaySkillResult;
import com.vivo.space.forum.playskill.data.ZoneDetailsInfoItem;
import com.vivo.space.forum.utils.CommonInfoParser;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

import forum.adapter.ForumItemAdapter;
import event.RefreshEvent;
import app.obveto.NetConnectTask;
import com.vivo.space.lib.widget.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoardTopicListPage implements LoadMoreListView.OnLoadMoreListener, LoadMoreListView.LoadMoreObserver {
    protected LoadMoreListView listView;
    protected SmartLoadView loadView;
    protected ForumItemAdapter adapter;

    protected CommonInfoParser parser;
    /**
     * Preset items supplied through setItems; while still on page 1, the reload path shows these
     * directly instead of sending a request.
     */
    protected ArrayList<? extends BaseItem> items;

    /**
     * Page of the current or next request: starts at 1, is raised by onLoadMore, and is stepped
     * back by handleLoadResult when a later page fails without data.
     */
    protected int requestPage = 1;
    protected FragmentActivity activity;
    /**
     * Receives the specials of a ForumPlaySkillResult when the first page loads; when it is null
     * that step is left out.
     */
    private ForumPlaySkillRecommendFragment recommendFragment;
    protected NetConnectTask dataLoader;

    public BoardTopicListPage(FragmentActivity activity) {
        new Runnable() {
            @Override
            public void run() {
                throw null;
            }
        };
        this.activity = activity;
        new Handler();
    }

    /**
     * createView installs its own ZoneBoardDetailsParser, so a parser set before createView is
     * overwritten; call this afterwards to keep it.
     */
    protected final void setParser(ForumPlaySkillParser parser) {
        this.parser = parser;
    }

    /**
     * Must run before any method that touches listView, loadView or adapter, because those fields
     * are only assigned here.
     */
    public final View createView() {
        final Context context = this.activity;
        View v = LayoutInflater.from(context).inflate(
                com.vivo.space.forum.R.layout.space_forum_normal_list_layout, null, false);
        loadView = v.findViewById(com.vivo.space.forum.R.id.common_loadview);
        listView = v.findViewById(com.vivo.space.forum.R.id.common_listview);
        listView.disableBottomOverScroll();
        final Drawable divider = context.getResources().getDrawable(
                R.color.transparent);
        listView.setDivider(divider);
        listView.setLoadMoreListener(this);
        listView.initFooter();
        listView.initHeader();
        listView.setLoadMoreObserver(this);
        // Each created view starts again from page 1 with a fresh board-details parser.
        parser = new ZoneBoardDetailsParser(activity);
        requestPage = 1;
        adapter = new ForumItemAdapter(activity);
        adapter.setKeyword(null);
        adapter.setViewTypeConfig(7, 110);

        listView.setAdapter(adapter);
        // The list stays hidden until a result switches the state to SUCCESS.
        applyLoadState(LoadState.LOADING, null);
        return v;
    }

    public final void addHeaderView2(View v) {
        listView.addHeaderView(v, null, true);
    }

    public final void setItems(ArrayList<? extends BaseItem> items) {
        this.items = items;
    }

    /**
     * Goes by the adapter count rather than the items field, so it reflects what has actually been
     * shown; before createView the adapter is null and this call throws.
     */
    public final boolean hasItems() {
        return adapter.getCount() > 0;
    }

    /**
     * Passes TRUE to updateItems, the same flag handleLoadResult uses while the adapter is still
     * empty, and then makes the list visible.
     */
    protected final void showItems() {
        final ArrayList<? extends BaseItem> finalItems = this.items;
        if (adapter != null) {
            adapter.updateItems(Boolean.TRUE, finalItems);
        }
        applyLoadState(LoadState.SUCCESS, null);
    }

    /**
     * Bound only in the FAILED state. The real work is posted to loadView so the LOADING state is
     * applied before the list is rebuilt or a new request starts.
     */
    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            applyLoadState(LoadState.LOADING, null);
            loadView.post(new Runnable() {
                @Override
                public void run() {
                    android.support.v4.media.a_2.b(new StringBuilder("loadListData mThemeName:null, mRequestPage:"),
                            requestPage, "BoardTopicListPage");
                    // On page 1 with preset items no request is made: an empty list shows the
                    // no-data message, otherwise the items are shown.
                    if (requestPage == 1 && items != null) {
                        if (items.isEmpty()) {
                            loadView.showEmptyById(R.string.space_lib_no_server_data);
                            loadView.setLoadState(LoadState.EMPTY);
                        } else {
                            showItems();
                        }
                    } else {
                        //若已经失败过了, 防止加载过程中重复点击，浪费网络请求和解析资源
                        LoadState mLoadState = loadView.getLoadState();
                        if (mLoadState != LoadState.LOADING) {
                            applyLoadState(LoadState.LOADING, null);
                        }
                        // Posted rather than run inline so the loading state is drawn first; the
                        // runnable then calls loadData.
                        loadView.post(new LoadListRunnable(BoardTopicListPage.this));
                    }
                }
            });
        }
    };

    private Runnable pendingRunnable;
    /**
     * Forwards every network result to handleLoadResult: the success flag, request id, parsed data
     * and message.
     */
    protected NetConnectTask.ResultListener dataCallback = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean rst, String msg, final int requestId, final Object data) {
            handleLoadResult(BoardTopicListPage.this, rst, requestId, data, msg);
        }
    };

    /**
     * Updates the page from one load result. With non-null data, a topic list is taken from either
     * result type, and whether the adapter already holds items decides between the first-page
     * states (EMPTY or SUCCESS) and appending with footer updates. With null data and nothing
     * shown, the state becomes EMPTY for request id 300 and FAILED otherwise.
     */
    static void handleLoadResult(BoardTopicListPage tp, boolean rst, final int requestId, final Object data, String msg1) {

        if (!rst) {
            boolean toast = false;
            // The parser's error, if any, supplies the text for the empty states and the toasts
            // below.
            ParseError error = tp.parser.getError();
            FragmentActivity activity = tp.activity;
            if (data != null) {
                ArrayList topicList = null;
                if (data instanceof ZoneDetailsInfoItem) {
                    ZoneDetailsInfoItem info = (ZoneDetailsInfoItem) data;
                    topicList = info.getTopicList();
                } else if (data instanceof ForumPlaySkillResult) {
                    ForumPlaySkillResult info = (ForumPlaySkillResult) data;
                    topicList = info.getTopics();
                }
                // Data of any other type also lands here; its empty message makes applyLoadState
                // fall back to the default empty text.
                if (topicList == null) {
                    tp.applyLoadState(LoadState.EMPTY, "");
                } else {
                    // Nothing is shown yet, so this result replaces the list.
                    if (!tp.hasItems()) {
                        if (topicList.isEmpty()) {
                            if (error != null) {
                                tp.applyLoadState(LoadState.EMPTY, error.getMessage());
                            } else {
                                tp.applyLoadState(LoadState.EMPTY, null);
                            }
                        } else {
                            // Only ForumPlaySkillResult carries specials, so board-detail results
                            // skip the recommend fragment.
                            if (tp.recommendFragment != null && data instanceof ForumPlaySkillResult) {
                                tp.recommendFragment.setHotItems(((ForumPlaySkillResult) data).getSpecials());
                            }
                            tp.adapter.updateItems(Boolean.TRUE, topicList);
                            tp.applyLoadState(LoadState.SUCCESS, null);
                        }
                    } else {
                        // A later page: the error toast comes first, and the toast flag keeps the
                        // no-data toast from appearing on top of it.
                        if (error != null) {
                            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                            toast = true;
                        }
                        if (!topicList.isEmpty()) {
                            tp.adapter.updateItems(Boolean.FALSE, topicList);
                            tp.listView.finishFootLoading();
                        } else {
                            if (!toast) {
                                ToastUtils.makeText(activity, R.string.space_lib_no_data, Toast.LENGTH_SHORT).show();
                            }
                            tp.listView.finishFootLoading();
                        }
                    }

                    // Runs for both first and later pages once a list exists. A complete parser
                    // marks the list finished; otherwise showLoadError(false) is called.
                    if (tp.parser.isLoadComplete()) {
                        tp.listView.setLoadComplete();
                    } else {

                        tp.listView.showLoadError(false);
                    }
                }

            } else {
                if (!tp.hasItems()) {
                    // Request id 300 is treated as an empty result rather than a failure, so no
                    // retry listener is bound.
                    if (requestId == 300) {
                        if (error != null) {
                            tp.applyLoadState(LoadState.EMPTY, error.getMessage());
                        } else {
                            tp.applyLoadState(LoadState.EMPTY, null);
                        }

                    } else {
                        // FAILED binds reloadListener so the user can retry.
                        tp.applyLoadState(LoadState.FAILED, null);
                    }
                } else {
                    boolean toast2 = false;
                    if (error != null) {
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                        toast2 = true;
                    }
                    // Undoes the increment from onLoadMore so the next load asks for the same
                    // page. For example, a failed page 3 sets requestPage to 2, and the next
                    // onLoadMore raises it back to 3.
                    tp.requestPage--;
                    String msg = msg1;
                    // A non-empty message ends paging with a finish toast. Otherwise the footer
                    // shows the error, with true passed only when no error toast was shown.
                    if (!TextUtils.isEmpty(msg)) {
                        tp.listView.setLoadComplete();
                        ToastUtils.makeText(activity, R.string.space_lib_footer_load_finish, Toast.LENGTH_SHORT).show();
                    } else {

                        tp.listView.showLoadError(!toast2);
                        tp.listView.finishFootLoading();
                    }
                }
            }
        }
    }

    @Override
    public final void onLoadMore() {
        // Page 1 always moves on to page 2 without checking the parser; later pages stop once the
        // parser reports load complete. For example, on page 4 with a complete parser the list is
        // only marked complete and requestPage stays 4.
        if (requestPage == 1) {
            requestPage++;
            loadData();
        } else {
            if (!parser.isLoadComplete()) {
                requestPage++;
                loadData();
            } else {
                listView.setLoadComplete();
            }
        }
    }

    protected void loadData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        throw new IllegalArgumentException("unSupport sortType:0");
    }

    public final void cancelRequest() {
        if (dataLoader != null && !dataLoader.isBusy()) {
            dataLoader.cancel();
        }
    }

    /**
     * Does nothing before createView, since listView is still null.
     */
    public final void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Optional; handleLoadResult checks for null before using it.
     */
    public final void setRecommendFragment(ForumPlaySkillRecommendFragment fragment) {
        recommendFragment = fragment;
    }

    public final void setLoadState(LoadState loadState) {
        applyLoadState(loadState, null);
    }

    /**
     * Maps a load state onto both views, and the list is visible only for SUCCESS. In EMPTY, a
     * null or empty msg falls back to the forum's default empty string. EMPTY clears the retry
     * listener and FAILED sets it to reloadListener. Any other state is logged and returns before
     * loadView.setLoadState, so the load view keeps its previous state.
     */
    protected final void applyLoadState(LoadState loadState, final String msg) {
        switch (loadState) {
            case SUCCESS:
                listView.setVisibility(View.VISIBLE);
                break;
            case LOADING:
                listView.setVisibility(View.GONE);
                break;
            case EMPTY:
                listView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(msg)) {
                    loadView.showEmptyById(com.vivo.space.forum.R.string.space_forum_no_special_detail);
                } else {
                    loadView.showEmpty(msg);
                }
                loadView.setRetryListener(null);
                break;
            case FAILED:
                listView.setVisibility(View.GONE);
                loadView.showNetworkErrorById(R.string.space_lib_msg_server_error,
                        R.string.space_lib_click_reload);
                loadView.setRetryListener(reloadListener);
                break;
            default:
                LogUtils.error("BoardTopicListPage", "I don't need this state " + loadState);
                return;
        }
        loadView.setLoadState(loadState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        throw null;
    }



}
