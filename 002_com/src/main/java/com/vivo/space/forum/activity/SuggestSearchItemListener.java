/*
 * Callback that redraws a single row of the suggestion list at the position it is given, and does
 * nothing while the activity has no adapter.
 */
package com.vivo.space.forum.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.forum.viewmodel.IndexListener;

public final class SuggestSearchItemListener implements IndexListener {
    SuggestSearchItemListener(ForumSuggestAndQuestionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPosition(int position) {
        RecyclerView.Adapter adapter = ForumSuggestAndQuestionActivity.getAdapter(activity);
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Owner whose adapter is looked up on each call rather than stored.
     */
    final ForumSuggestAndQuestionActivity activity;
}
