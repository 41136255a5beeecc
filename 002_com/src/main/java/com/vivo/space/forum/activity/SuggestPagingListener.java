/*
 * Sort-selector callback for the suggestion and question list. It reports the current sort type
 * and, when a new sort position is chosen, stores it and reloads the topic list from the first
 * page. It reads and writes the activity's sort type and page index through its static accessors.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.forum.viewmodel.ForumSuggestAndQuestionViewModel;
import com.vivo.space.forum.widget.PostItemStateCallback;

public final class SuggestPagingListener implements PostItemStateCallback {
    SuggestPagingListener(ForumSuggestAndQuestionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getType() {
        return ForumSuggestAndQuestionActivity.getSortType(this.activity);
    }

    @Override
    public final void setSelectedPosition(int position) {
        ForumSuggestAndQuestionActivity activity = this.activity;
        SmartRecyclerViewBaseAdapter adapter = ForumSuggestAndQuestionActivity.getAdapter(activity);
        // The reload happens only once the adapter and its items exist. An earlier selection
        // leaves the sort type unchanged.
        if (adapter != null && adapter.getItems() != null) {
            ForumSuggestAndQuestionActivity.setSortType(activity, position);
            // The index is reset to 0 and then incremented, so the request always asks for page 1.
            // For example, choosing position 2 loads sort 2, page 1.
            ForumSuggestAndQuestionActivity.setPageIndex(activity, 0);
            ForumSuggestAndQuestionViewModel viewModel = activity.getSuggestViewModel();
            // The activity's topicId must be a decimal integer string; otherwise parseInt throws
            // before any load starts.
            int topicId = Integer.parseInt(activity.topicId);
            ForumSuggestAndQuestionActivity.setPageIndex(activity, ForumSuggestAndQuestionActivity.getPageIndex(activity) + 1);
            viewModel.loadTopicList(topicId, ForumSuggestAndQuestionActivity.getPageIndex(activity),
                    ForumSuggestAndQuestionActivity.getSortType(activity), true, "", true);
        }

    }

    /**
     * Owner whose sort type, page index, adapter and view models this callback reads and updates.
     */
    final ForumSuggestAndQuestionActivity activity;
}
