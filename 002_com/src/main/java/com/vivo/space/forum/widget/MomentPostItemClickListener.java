/*
 * Forwards a click on a moment post item to the holder's onItemClick, with the bound position and
 * the fixed code "1".
 */
package com.vivo.space.forum.widget;

import android.view.View;

final class MomentPostItemClickListener implements View.OnClickListener {
    final ForumMomentPostBaseViewHolder holder;
    final int position;

    MomentPostItemClickListener(ForumMomentPostBaseViewHolder holderVal, int positionVal) {
        holder = holderVal;
        position = positionVal;
    }

    @Override
    public final void onClick(View v) {
        int positionVal = position;
        holder.onItemClick(positionVal, "1");
    }
}
