/*
 * Shows a review-status banner for a post, with the text chosen from the entity's status code.
 */
package com.vivo.space.forum.widget;

import android.view.View;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumPostCheckFlagEntity;
import com.vivo.vivospace_forum.R;

public class ForumPostDetailCheckFlagViewHolder extends SmartRecyclerViewBaseViewHolder {

    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory FACTORY = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(ForumPostDetailCheckFlagViewHolder.class, R.layout.space_forum_forum_post_check_flag, ForumPostCheckFlagEntity.class);

    private TextView checkFlagView;

    public ForumPostDetailCheckFlagViewHolder(View itemView) {
        super(itemView);
        this.checkFlagView = (TextView) itemView.findViewById(R.id.check_flag);
    }

    @Override
    public void bindData(Object data, int position) {
        ForumPostCheckFlagEntity forumPostCheckFlagEntity = (ForumPostCheckFlagEntity)data;
        // Visibility is reset to VISIBLE on every bind because the default branch hides the view,
        // and the holder can be reused for an item with a different status.
        this.checkFlagView.setVisibility(View.VISIBLE);
        // 2: check failed, 3: check in progress
        switch (forumPostCheckFlagEntity.getStatus()){
            case 2:
                this.checkFlagView.setText(R.string.space_forum_check_status_failed);
                break;
            case 3:
                this.checkFlagView.setText(R.string.space_forum_check_status_processing);
                break;
            // Any status code other than 2 or 3 hides the banner entirely.
            default:
                this.checkFlagView.setVisibility(View.GONE);
        }
    }
}
