package com.vivo.space.ui.forum;

import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.res.LoadState;

import java.util.ArrayList;
import java.util.List;

import app.obveto.NetConnectTask;

/**
 * The answer to a page of a floor's comments (or ratings): the first page replaces the list and a
 * later one is added to it; an empty first page shows the empty state. A failed later page goes
 * back one page and shows the footer's error; a failed refresh keeps the rows shown, and without
 * rows the screen offers a retry.
 */
final class CommentDataListener implements NetConnectTask.ResultListener {
    private final ViewAllCommentAndRateActivity activity;

    CommentDataListener(ViewAllCommentAndRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean busy, String data, int code, Object result) {
        activity.loadMoreListView.finishRefreshSilently();
        if (result instanceof List) {
            List page = (List) result;
            if (activity.page == 1 || activity.commentList == null) {
                activity.commentList = new ArrayList(page);
            } else {
                activity.commentList.addAll(page);
            }
            ViewAllCommentAndRateActivity.fillAvatarUrls(activity);
            activity.adapter.setItems((ArrayList) activity.commentList);
            activity.adapter.notifyDataSetChanged();
            if (activity.commentParser.hasNoMore()) {
                activity.loadMoreListView.disableLoadMore();
            } else {
                activity.loadMoreListView.enableLoadMore();
            }
            activity.loadMoreListView.clearLoading();
            if (ViewAllCommentAndRateActivity.hasComments(activity)) {
                ViewAllCommentAndRateActivity.updateState(activity, LoadState.SUCCESS);
            } else {
                ParseError error = activity.commentParser.getErrorInfo();
                activity.showState(LoadState.EMPTY, error != null ? error.getMessage() : null);
            }
            activity.reportPageStay("ViewAllCommentAndRateActivity");
            return;
        }
        activity.loadMoreListView.clearLoading();
        if (activity.page > 1) {
            activity.page--;
            activity.loadMoreListView.showLoadError(true);
        } else if (ViewAllCommentAndRateActivity.hasComments(activity)) {
            activity.page = activity.previousPage;
        } else {
            ViewAllCommentAndRateActivity.updateState(activity, LoadState.FAILED);
        }
    }
}
