/*
 * Teletext row with text only. The constructor inflates the no-picture layout into container and
 * finds the title, summary and content views. imageView stays null, so the inherited bind skips
 * the image long-click and does all the binding.
 */
package com.vivo.space.forum.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.space.forum.R;

public class ForumTeletextPostNoPicViewHolder extends ForumTeletextPostBaseViewHolder {
    public static final class NoPicPostItem extends PostViewState {
    }

    public ForumTeletextPostNoPicViewHolder(View itemView) {
        super(itemView);

        View layout = LayoutInflater.from(getContext()).inflate(R.layout.space_forum_teletext_post_no_pic_view, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.addView(layout, layoutParams);
        titleView = itemView.findViewById(R.id.topic_subject);
        summaryView = itemView.findViewById(R.id.topic_summary);
        contentView = (ViewGroup) itemView.findViewById(R.id.post_content);
    }
}
