/*
 * Handles a click on a wide-picture post and ignores it when the view state's position is 12. For
 * a share-moment post with images, it previews the first image and reports the click with code
 * "4". Any other post goes to the holder's onItemClick with the same code.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.PostThreadType;

import java.util.List;

public final class WidePicPostClickListener implements View.OnClickListener {
    public final ForumPostListWidePicViewHolder holder;
    public final List images;
    public final int position;

    public WidePicPostClickListener(ForumPostListWidePicViewHolder holderVal, List image, int positionVal) {
        holder = holderVal;
        images = image;
        position = positionVal;
    }

    @Override
    public final void onClick(View v) {
        int typeDefault = ForumPostListWidePicViewHolder.TYPE_DEFAULT;
        ForumPostListWidePicViewHolder holderVal = holder;
        if (holder.viewState.getPosition() == 12) {
            return;
        }

        PostViewState postViewState = holder.viewState;
        int positionVal = position;
        if (postViewState != null && postViewState.getPost().getThreadType() == PostThreadType.SHARE_MOMENT.getTypeValue()) {
            List images = this.images;
            // A share-moment post whose image list is null or empty ends the click with no preview
            // and no report.
            if (images == null || images.isEmpty()) {
                return;
            }

            // Only the first image is previewed, and list elements must be ForumImagesBean or the
            // cast throws.
            ForumImagesBean imageBean = (ForumImagesBean) images.get(0);
            ForumExtend.openImagePreview(imageBean, holder.imageView.getContext(), holder.viewState, holder.imageView);
            holder.reportItemClick(holder.viewState, position, "4");
            return;
        }

        holder.onItemClick(position, "4");
    }
}
