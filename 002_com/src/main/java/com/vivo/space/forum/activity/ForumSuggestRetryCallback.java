/*
 * Loads the next page of the topic list when the refresh widget asks for more. The request uses
 * the activity's topic id, sort type, keyword and page index, and the index is kept on the
 * activity between calls.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.viewmodel.ForumSuggestAndQuestionViewModel;

import refresh.OnRefreshListener;

public final class ForumSuggestRetryCallback implements OnRefreshListener {
    final ForumSuggestAndQuestionActivity activity;

    ForumSuggestRetryCallback(ForumSuggestAndQuestionActivity forumSuggestAndQuestionActivity) {
        this.activity = forumSuggestAndQuestionActivity;
    }

    @Override // refresh.OnRefreshListener
    public final void onRefresh() {
        ForumSuggestAndQuestionActivity forumSuggestAndQuestionActivity = this.activity;
        ForumSuggestAndQuestionViewModel suggestViewModel = forumSuggestAndQuestionActivity.getSuggestViewModel();
        // topicId is a String, so a non-numeric value makes parseInt throw NumberFormatException
        // before the page index moves.
        int parsedTopicId = Integer.parseInt(forumSuggestAndQuestionActivity.topicId);
        // The page index advances before the request, so a screen on page 1 asks for page 2.
        // Nothing here rolls it back if the load does not succeed.
        ForumSuggestAndQuestionActivity.setPageIndex(forumSuggestAndQuestionActivity, ForumSuggestAndQuestionActivity.getPageIndex(forumSuggestAndQuestionActivity) + 1);
        suggestViewModel.loadTopicList(parsedTopicId, ForumSuggestAndQuestionActivity.getPageIndex(forumSuggestAndQuestionActivity), ForumSuggestAndQuestionActivity.getSortType(forumSuggestAndQuestionActivity), false, ForumSuggestAndQuestionActivity.getKeyword(forumSuggestAndQuestionActivity), false);
    }
}
