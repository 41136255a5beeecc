/*
 * Forwards a click on a teletext post to the holder's onItemClick with the code "1" and the
 * position captured at construction. The position is not read again at click time.
 */
package com.vivo.space.forum.widget;

import android.view.View;

final class TeletextPostClickListener implements View.OnClickListener {
    final ForumTeletextPostBaseViewHolder holder;
    final int position;

    TeletextPostClickListener(ForumTeletextPostBaseViewHolder holderVal, int positionVal) {
        holder = holderVal;
        position = positionVal;
    }

    @Override
    public final void onClick(View v) {
        ForumTeletextPostBaseViewHolder holderVal = holder;
        int positionVal = position;
        holderVal.onItemClick(positionVal, "1");
    }
}
