/*
 * Click handler for a mind card image. It passes the card, context, adapter and position captured
 * at construction to ForumMindCardAdapter.onCardImageClick, and ignores the clicked view.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;

public final class MindCardClickListener implements View.OnClickListener {

    public final ForumMainPageThreadListServerBean.DataBean.MindCardDtoBean mindCard;

    public final Context context;

    public final ForumMindCardAdapter adapter;

    /**
     * Fixed when the listener is built, so it stays the same even if the item later moves in the
     * adapter.
     */
    public final int position;

    public MindCardClickListener(ForumMainPageThreadListServerBean.DataBean.MindCardDtoBean mindCardDtoBean, Context context, ForumMindCardAdapter forumMindCardAdapter, int i) {
        this.mindCard = mindCardDtoBean;
        this.context = context;
        this.adapter = forumMindCardAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForumMindCardAdapter.onCardImageClick(this.mindCard, this.context, this.adapter, this.position);
    }
}
