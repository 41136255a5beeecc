/*
 * Forum name click handler for a post list item. It starts the zone detail page from the holder's
 * context, with the forum's name under the board name key and its id under forumId. Only after
 * starting the page does it report the click with code 2.
 */
package com.vivo.space.forum.widget;

import android.content.Intent;
import android.view.View;

import com.vivo.space.common.bean.ForumBean;
import com.vivo.space.forum.zone.NewZoneDetailActivity;

/**
 * 论坛圈名称点击监听器
 */
final class ForumZoneClickListener implements View.OnClickListener {
    final ForumPostListBaseViewHolder holder;
    final ForumBean forum;
    final PostViewState item;
    final int position;

    ForumZoneClickListener(
            ForumPostListBaseViewHolder holder,
            ForumBean forum,
            PostViewState item,
            int position
    ) {
        this.holder = holder;
        this.forum = forum;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(holder.context, NewZoneDetailActivity.class);
        intent.putExtra("com.vivo.space.ikey.BOARD_NAME", forum.getName());
        intent.putExtra("forumId", forum.getForumId());
        holder.context.startActivity(intent);
        holder.reportItemClick(item, position, "2");
    }
}
