package com.vivo.space.forum.share.momentPic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dimen.ResourceUtils;

import com.vivo.space.forum.R;
import com.vivo.space.forum.share.fragment.MomentPicCallback;

/**
 * This item is for an image that did not pass the check. The layout is the same as the checking
 * item, but the text is the no-pass hint. Retry stays hidden, so the only action is delete.
 */
public final class FailedPicDelegate extends AbsMomentPicDelegate {
    public FailedPicDelegate(MomentPicCallback actionListener) {
        super(actionListener);
    }

    /**
     * Clicks do nothing for a rejected image.
     */
    @Override
    protected void removeItemAt(int position) {
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.space_forum_moment_add_pic_item_view, parent, false);
        ViewHolder holder = new ViewHolder(itemView, getActionListener());
        holder.getBinding().delete.setVisibility(View.VISIBLE);
        holder.getBinding().image.setVisibility(View.VISIBLE);
        holder.getBinding().failedLayout.setVisibility(View.VISIBLE);
        holder.getBinding().failedLayout.setBackground(ResourceUtils.getDrawable3(R.drawable.space_forum_post_image_check_status_bg));
        holder.getBinding().failedCover.setVisibility(View.GONE);
        holder.getBinding().failedText.setVisibility(View.VISIBLE);
        holder.getBinding().failedText.setText(ResourceUtils.getString2(R.string.space_forum_send_text_post_edit_check_no_pass_cover_text));
        holder.getBinding().tvRetry.setVisibility(View.GONE);
        holder.getBinding().failedIcon.setVisibility(View.VISIBLE);
        holder.getBinding().add.setVisibility(View.GONE);
        return holder;
    }
}
