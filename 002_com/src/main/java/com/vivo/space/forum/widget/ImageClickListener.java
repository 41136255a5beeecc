/*
 * Handles a tap on one image of a multi-picture post, reading the holder's current view state at
 * tap time. A view state position of 12 makes the tap do nothing. Posts with the top flag set, and
 * posts whose thread type is not a shared moment, are passed to the holder's item click with code
 * "4". Shared-moment posts instead open the image preview at the tapped image's layout and report
 * the click with the same code.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.view.View;

import app.ui.FastClickUtils;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;

public final class ImageClickListener implements View.OnClickListener {
    public final SeveralPicAdapter adapter;
    public final ForumImagesBean imageData;
    public final int position;
    public final SpaceConstraintLayout layout;

    public ImageClickListener(SeveralPicAdapter adapter, ForumImagesBean imageData, int position, SpaceConstraintLayout layout) {
        this.adapter = adapter;
        this.imageData = imageData;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public final void onClick(View it) {
        ForumPostListBaseViewHolder holder = this.adapter.holder;
        if (holder.viewState.getPosition() == 12) {
        } else {
            PostViewState postState = holder.viewState;
            int position = this.position;
            // This check needs the view state's post to be set, because its thread type is read
            // here.
            if (postState == null || postState.isTopFlag() || holder.viewState.getPost().getThreadType() != PostThreadType.SHARE_MOMENT.getTypeValue()) {
                holder.onItemClick(position, "4");
                return;
            }

            SpaceConstraintLayout layout = this.layout;
            Context context = layout.getContext();
            // A tap that FastClickUtils counts as a fast click is dropped, so neither the preview
            // nor the report runs for it.
            if (!FastClickUtils.isFastClick() && holder.viewState.getPosition() != 12) {
                ForumExtend.openImagePreview(imageData, context, holder.viewState, layout);
                holder.reportItemClick(holder.viewState, position, "4");
            }
        }
    }
}
