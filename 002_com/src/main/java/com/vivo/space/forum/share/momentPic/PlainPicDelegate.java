/*
 * Builds the plain picture cell, where only the image and its delete icon are visible and every
 * status view and the add icon are hidden.
 */
package com.vivo.space.forum.share.momentPic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.forum.R;
import com.vivo.space.forum.share.fragment.MomentPicCallback;

/**
 * No removeItemAt override here, so this cell uses the one inherited from AbsMomentPicDelegate.
 */
public final class PlainPicDelegate extends AbsMomentPicDelegate {
    public PlainPicDelegate(MomentPicCallback actionListener) {
        super(actionListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.space_forum_moment_add_pic_item_view, parent, false);
        ViewHolder holder = new ViewHolder(itemView, getActionListener());
        // Visibility is fixed when the holder is created; this class has no bind override that
        // changes it.
        holder.getBinding().deleteIv.setVisibility(View.VISIBLE);
        holder.getBinding().uploadedImageIv.setVisibility(View.VISIBLE);
        holder.getBinding().addPicIcon.setVisibility(View.GONE);
        holder.getBinding().bg.setVisibility(View.GONE);
        holder.getBinding().failHint.setVisibility(View.GONE);
        holder.getBinding().failBg.setVisibility(View.GONE);
        holder.getBinding().checkHint.setVisibility(View.GONE);
        holder.getBinding().checkIcon.setVisibility(View.GONE);
        return holder;
    }
}
