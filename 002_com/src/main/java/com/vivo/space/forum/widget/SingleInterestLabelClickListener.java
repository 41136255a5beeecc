package com.vivo.space.forum.widget;

import android.view.View;

/**
 * The position is fixed at creation, and the label click submits the holder's feedback.
 */
public final class SingleInterestLabelClickListener implements View.OnClickListener {

    public final SingleInterestLabelViewHolder holder;

    public final int position;

    public SingleInterestLabelClickListener(SingleInterestLabelViewHolder singleInterestLabelViewHolder, int i) {
        this.holder = singleInterestLabelViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SingleInterestLabelViewHolder.Companion.submitFeedback(this.holder, this.position);
    }
}
