/*
 * Forwards a click to the moment post holder's onItemClick with the captured position and the code
 * "0". The sibling moment item listeners pass "1" instead.
 */
package com.vivo.space.forum.widget;

import android.view.View;

final class MomentPostTypeZeroClickListener implements View.OnClickListener {
    final ForumMomentPostBaseViewHolder holder;
    final int position;

    MomentPostTypeZeroClickListener(ForumMomentPostBaseViewHolder holderVal, int positionVal) {
        holder = holderVal;
        position = positionVal;
    }

    @Override
    public final void onClick(View v) {
        ForumMomentPostBaseViewHolder holderVal = holder;
        int positionVal = position;
        holderVal.onItemClick(positionVal, "0");
    }
}
