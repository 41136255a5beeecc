/*
 * Builds the add-picture cell of the moment picture list. Only the add icon is visible, and its
 * drawable follows the night mode of the holder's context at bind time. A removeItemAt call on
 * this cell starts the callback's publish click instead of removing anything.
 */
package com.vivo.space.forum.share.momentPic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dimen.ResourceUtils;

import com.vivo.space.forum.R;
import com.vivo.space.forum.share.fragment.MomentPicCallback;
import com.vivo.space.lib.utils.LibExtendHelper;

public final class AddPicDelegate extends AbsMomentPicDelegate {
    public AddPicDelegate(MomentPicCallback actionListener) {
        super(actionListener);
    }

    /**
     * The position is ignored; the action listener is cast to MomentPicCallback and its
     * onPublishClick is called, so that cast must hold.
     */
    @Override
    protected void removeItemAt(int position) {
        ((MomentPicCallback) getActionListener()).onPublishClick();
    }

    @Override
    public ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.space_forum_moment_add_pic_item_view, parent, false);
        ViewHolder holder = new ViewHolder(itemView, getActionListener());
        LibExtendHelper.setViewNightMode(0, holder.getBinding().addPicIcon);
        // All seven status and image views are hidden so only the add icon shows; each one is set
        // explicitly, since the layout is shared with the other cells.
        holder.getBinding().deleteIv.setVisibility(View.GONE);
        holder.getBinding().uploadedImageIv.setVisibility(View.GONE);
        holder.getBinding().bg.setVisibility(View.GONE);
        holder.getBinding().failHint.setVisibility(View.GONE);
        holder.getBinding().failBg.setVisibility(View.GONE);
        holder.getBinding().checkHint.setVisibility(View.GONE);
        holder.getBinding().checkIcon.setVisibility(View.GONE);
        holder.getBinding().addPicIcon.setVisibility(View.VISIBLE);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, MomentImageUIBean item) {
        super.onBindViewHolder(holder, item);

        // The base bind runs first, then the drawable is chosen from the holder's own context, so
        // a context in night mode gets the night icon on each bind.
        Context context = holder.getBinding().layout.getContext();
        final boolean isNightMode = LibExtendHelper.isContextNightMode(context);
        holder.getBinding().addPicIcon.setImageDrawable(isNightMode ?
                ResourceUtils.getDrawable3(R.drawable.space_forum_send_post_add_pic_icon_night) : ResourceUtils.getDrawable3(R.drawable.space_forum_add_pic_icon));
    }
}
