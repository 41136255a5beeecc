/*
 * Retrofit callback for one page of topic posts in ForumTopicDetailActivity. On a usable response
 * it ends the load-more state, moves the request to the next page and records the last post id. It
 * then replaces the adapter items on refresh, or appends them for a further page. A failure shows
 * the failed load view only while the first load is still pending.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.entity.ForumPostListResultBean;
import com.vivo.space.forum.widget.PostItemListBuilder;
import com.vivo.space.forum.widget.PostViewState;
import com.vivo.space.lib.widget.loadingview.LoadState;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class TopicListCallback implements Callback<ForumPostListResultBean> {
    final ForumTopicDetailActivity activity;
    final boolean refresh;

    TopicListCallback(ForumTopicDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onFailure(Call<ForumPostListResultBean> call, Throwable throwable) {
        ForumTopicDetailActivity activity = this.activity;
        if (ForumTopicDetailActivity.isFirstLoad(activity)) {
            ForumTopicDetailActivity.getLoadView(activity).setState(LoadState.FAILED);
        }
        ForumTopicDetailActivity.getRefreshLayout(activity).finishLoadMore();
    }

    @Override
    public final void onResponse(Call<ForumPostListResultBean> call, Response<ForumPostListResultBean> response) {
        ForumTopicDetailActivity activity = this.activity;
        // Success state and clearing the first-load flag happen before the body checks. A later
        // failure therefore never shows the failed view, even when this response was unusable.
        ForumTopicDetailActivity.getLoadView(activity).setState(LoadState.SUCCESS);
        ForumTopicDetailActivity.clearFirstLoad(activity);
        if (response.code() != 200 || response.body() == null || response.body().getData() == null) {
            ForumTopicDetailActivity.getRefreshLayout(activity).finishLoadMore();
            return;
        }
        // Without a next page, the footer switches to its no-more-data state.
        if (!response.body().getData().isHasNext()) {
            ForumTopicDetailActivity.getRefreshLayout(activity).finishLoadMoreWithNoMoreData();
        } else {
            ForumTopicDetailActivity.getRefreshLayout(activity).finishLoadMore();
        }
        // The next request asks for the page after the one returned: response page 3 sets 4, and
        // the items are built with 4 - 1 = 3, the page they came from.
        ForumTopicDetailActivity.getRequestBean(activity).setPageNum(response.body().getData().getPageNum() + 1);
        // An empty or missing list still advances the page but leaves the items and lastId
        // unchanged.
        if (response.body().getData().getList() == null || response.body().getData().getList().isEmpty()) {
            return;
        }
        ArrayList items = PostItemListBuilder.buildListForSource(response.body().getData().getList(), ForumTopicDetailActivity.getRequestBean(activity).getPageNum() - 1, String.valueOf(activity.topicId));
        if (!items.isEmpty()) {
            // lastId is taken from the tid of the post in the PostViewState selected from items.
            ForumTopicDetailActivity.getRequestBean(activity).setLastId(((PostViewState) androidx.constraintlayout.core.widgets.analyzer.a_2.a(items, 1)).getPost().getTid());
        }
        if (refresh) {
            ForumTopicDetailActivity.getAdapter(activity).setItems(items);
        } else {
            ForumTopicDetailActivity.getAdapter(activity).appendItems(items);
        }
    }
}
