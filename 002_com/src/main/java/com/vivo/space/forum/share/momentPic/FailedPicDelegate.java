/*
 * Builds the cell for a picture that did not pass the check. It matches the checking cell view for
 * view and differs only in the hint text, which is the no-pass cover text.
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

public final class FailedPicDelegate extends AbsMomentPicDelegate {
    public FailedPicDelegate(MomentPicCallback actionListener) {
        super(actionListener);
    }

    /**
     * Empty override, so a removeItemAt call on this cell does nothing.
     */
    @Override
    protected void removeItemAt(int position) {
    }

    @Override
    public ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.space_forum_moment_add_pic_item_view, parent, false);
        ViewHolder holder = new ViewHolder(itemView, getActionListener());
        holder.getBinding().deleteIv.setVisibility(View.VISIBLE);
        holder.getBinding().uploadedImageIv.setVisibility(View.VISIBLE);
        holder.getBinding().bg.setVisibility(View.VISIBLE);
        // The same check-status background as the checking cell is used, while the fail background
        // stays hidden.
        holder.getBinding().bg.setBackground(ResourceUtils.getDrawable3(R.drawable.space_forum_post_image_check_status_bg));
        holder.getBinding().failBg.setVisibility(View.GONE);
        holder.getBinding().checkHint.setVisibility(View.VISIBLE);
        // Only this text differs from the checking cell.
        holder.getBinding().checkHint.setText(ResourceUtils.getString2(R.string.space_forum_send_text_post_edit_check_no_pass_cover_text));
        holder.getBinding().failHint.setVisibility(View.GONE);
        holder.getBinding().checkIcon.setVisibility(View.VISIBLE);
        holder.getBinding().addPicIcon.setVisibility(View.GONE);
        return holder;
    }
}
