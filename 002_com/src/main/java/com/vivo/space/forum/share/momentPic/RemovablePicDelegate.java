/*
 * Builds the picture cell that shows the fail background and fail hint over the image and its
 * delete icon. A removeItemAt call passes the position on to the callback's onImageRetry rather
 * than removing the item.
 */
package com.vivo.space.forum.share.momentPic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.forum.R;
import com.vivo.space.forum.share.fragment.MomentPicCallback;

public final class RemovablePicDelegate extends AbsMomentPicDelegate {
    public RemovablePicDelegate(MomentPicCallback actionListener) {
        super(actionListener);
    }

    /**
     * The position is passed on unchanged, and the cast needs the action listener to be a
     * MomentPicCallback.
     */
    @Override
    protected void removeItemAt(int position) {
        ((MomentPicCallback) getActionListener()).onImageRetry(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.space_forum_moment_add_pic_item_view, parent, false);
        ViewHolder holder = new ViewHolder(itemView, getActionListener());
        holder.getBinding().deleteIv.setVisibility(View.VISIBLE);
        holder.getBinding().uploadedImageIv.setVisibility(View.VISIBLE);
        holder.getBinding().bg.setVisibility(View.VISIBLE);
        // Unlike the check cells, the fail views are shown here while the check hint and icon are
        // hidden.
        holder.getBinding().failBg.setVisibility(View.VISIBLE);
        holder.getBinding().failHint.setVisibility(View.VISIBLE);
        holder.getBinding().addPicIcon.setVisibility(View.GONE);
        holder.getBinding().checkHint.setVisibility(View.GONE);
        holder.getBinding().checkIcon.setVisibility(View.GONE);
        return holder;
    }
}
