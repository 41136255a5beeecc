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
     * A click passes the item's position to onImageRetry; it does not remove the item.
     */
    @Override
    protected void removeItemAt(int position) {
        ((MomentPicCallback) getActionListener()).onImageRetry(position);
    }

    /**
     * The cover and the retry control are drawn over the image. The failure text and icon stay
     * hidden.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.space_forum_moment_add_pic_item_view, parent, false);
        ViewHolder holder = new ViewHolder(itemView, getActionListener());
        holder.getBinding().delete.setVisibility(View.VISIBLE);
        holder.getBinding().image.setVisibility(View.VISIBLE);
        holder.getBinding().failedLayout.setVisibility(View.VISIBLE);
        holder.getBinding().failedCover.setVisibility(View.VISIBLE);
        holder.getBinding().tvRetry.setVisibility(View.VISIBLE);
        holder.getBinding().add.setVisibility(View.GONE);
        holder.getBinding().failedText.setVisibility(View.GONE);
        holder.getBinding().failedIcon.setVisibility(View.GONE);
        return holder;
    }
}
