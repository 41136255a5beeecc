/*
 * Passes the captured position and the code "1" to the moment post holder's onItemClick on click.
 * The position is fixed when the listener is created.
 */
package com.vivo.space.forum.widget;

import android.view.View;

final class MomentPostItemClickListenerAlt implements View.OnClickListener {
    final ForumMomentPostBaseViewHolder holder;
    final int position;

    MomentPostItemClickListenerAlt(ForumMomentPostBaseViewHolder holderVal, int positionVal) {
        holder = holderVal;
        position = positionVal;
    }

    @Override
    public final void onClick(View v) {
        ForumMomentPostBaseViewHolder holderVal = holder;
        int positionVal = position;
        holderVal.onItemClick(positionVal, "1");
    }
}
