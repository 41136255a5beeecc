/*
 * On click, submits feedback for the multi-interest label holder through its companion, passing
 * the position captured when the listener was created.
 */
package com.vivo.space.forum.widget;

import android.view.View;

public final class MultiInterestLabelClickListener implements View.OnClickListener {
    public final MultiInterestLabelViewHolder holder;
    public final int position;

    public MultiInterestLabelClickListener(MultiInterestLabelViewHolder holderVal, int positionVal) {
        holder = holderVal;
        position = positionVal;
    }

    @Override
    public final void onClick(View v) {
        MultiInterestLabelViewHolder.Companion.submitFeedback(holder, position);
    }
}
