/*
 * Row for a post with text only: it inflates the no-picture layout into the inherited container
 * and assigns the summary, title and content container, and the base bind does all filling and
 * listener setup.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;


public class ForumPostListNoPicViewHolder extends ForumMomentPostBaseViewHolder {

    public ForumPostListNoPicViewHolder(View itemView) {
        super(itemView);

        // Inflated without a parent and added to container at full width and wrapped height.
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.space_forum_moment_no_pic_item, null);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.addView(contentView, contentParams);

        summaryView = itemView.findViewById(R.id.moment_content);
        titleView = itemView.findViewById(R.id.moment_title);
        contentContainer = itemView.findViewById(R.id.moment_content_text);
    }

    /**
     * Data type that selects this holder; it adds nothing to PostViewState.
     */
    public static final class NoPicPostData extends PostViewState {}
}
