/*
 * Like-state callback for the suggestion list. It passes the item key, the new state and the
 * adapter's current items to the interaction view model, with a row-refresh listener so the
 * affected row can be redrawn.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.forum.widget.PostListAdapterCallback;

import java.util.List;

public final class SuggestSearchListener implements PostListAdapterCallback {
    SuggestSearchListener(ForumSuggestAndQuestionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void setItemState(String key, boolean state) {
        ForumSuggestAndQuestionActivity activity = this.activity;
        SmartRecyclerViewBaseAdapter adapter = ForumSuggestAndQuestionActivity.getAdapter(activity);
        // Nothing is sent while the adapter or its item list is missing, so early taps are
        // dropped.
        if (adapter != null) {
            List<Object> items = adapter.getItems();
            if (items != null) {
                activity.getInterActionViewModel().doArticleLikeForSuggest(key, state, items,
                        new SuggestSearchItemListener(activity));
            }
        }
    }

    /**
     * Owner providing both the adapter and the interaction view model.
     */
    final ForumSuggestAndQuestionActivity activity;
}
