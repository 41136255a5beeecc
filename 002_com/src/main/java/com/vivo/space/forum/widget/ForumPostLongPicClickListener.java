/*
 * Click handler for the long-image area of a post list item. Items whose position value is 12
 * ignore the click. Items without view state, top-flagged items, and posts that are not
 * share-moment threads go to the holder's normal item click with code 4. Share-moment posts open
 * the image preview for the first image and report the click with code 4. Nothing happens when
 * their image list is null or empty.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.PostThreadType;

import java.util.List;

/**
 * 帖子列表长图点击监听器
 */
public final class ForumPostLongPicClickListener implements View.OnClickListener {
    public final ForumPostListLongPicViewHolder holder;
    public final List images;
    public final int position;

    public ForumPostLongPicClickListener(
            ForumPostListLongPicViewHolder holder,
            List images,
            int position
    ) {
        this.holder = holder;
        this.images = images;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (holder.viewState.getPosition() == 12) {
            return;
        }
        PostViewState viewState = holder.viewState;
        int index = position;
        if (viewState == null || viewState.isTopFlag() || viewState.getPost().getThreadType() != PostThreadType.SHARE_MOMENT.getTypeValue()) {
            holder.onItemClick(index, "4");
            return;
        }
        List images = this.images;
        if (images != null && !images.isEmpty()) {
            ForumExtend.openImagePreview((ForumImagesBean) this.images.get(0), holder.contentView.getContext(), viewState, holder.contentView);
            holder.reportItemClick(viewState, index, "4");
        }
    }
}
