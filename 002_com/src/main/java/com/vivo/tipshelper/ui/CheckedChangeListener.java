/*
 * Per-row listener for the issue adapter. It captures the adapter, the row's option, view holder,
 * position and context when created, and forwards each checked change with those values to the
 * adapter's static onItemCheckedChanged handler.
 */
package com.vivo.tipshelper.ui;

import android.content.Context;
import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final FeedbackDialog.IssueAdapter.IssueOption item;

    public final FeedbackDialog.IssueAdapter.ItemViewHolder holder;

    public final int position;

    public final FeedbackDialog.IssueAdapter parent;

    public final Context context;

    public CheckedChangeListener(FeedbackDialog.IssueAdapter parent, FeedbackDialog.IssueAdapter.IssueOption item, FeedbackDialog.IssueAdapter.ItemViewHolder holder, int position, Context context) {
        this.parent = parent;
        this.item = item;
        this.holder = holder;
        // The position is fixed at construction, so a holder bound to a different position needs a
        // new listener.
        this.position = position;
        this.context = context;
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FeedbackDialog.IssueAdapter.onItemCheckedChanged(this.parent, this.item, this.holder, this.position, this.context, isChecked);
    }
}
