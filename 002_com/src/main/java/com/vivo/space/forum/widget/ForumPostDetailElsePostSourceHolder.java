/*
 * Shows which outside forum a post came from, as a text and icon pair chosen by the entity's
 * numeric source type. The factory links the layout and the entity class, and the constructor
 * finds both views once.
 */
package com.vivo.space.forum.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumPostDetailElsePostSourceEntity;
import com.vivo.vivospace_forum.R;

/**
 * @description:其它论坛的帖子来源
 */

public class ForumPostDetailElsePostSourceHolder extends SmartRecyclerViewBaseViewHolder {

    private TextView sourceTextView;
    private ImageView sourceImageView;
    /**
     * Kept across binds, so it starts at 0 and afterwards holds the last positive source this
     * holder has seen.
     */
    private int sourceType;

    public static final ViewHolderFactory CREATOR = new DefaultViewHolderFactory(ForumPostDetailElsePostSourceHolder.class, R.layout.space_forum_forum_else_post_source,
            ForumPostDetailElsePostSourceEntity.class);

    public ForumPostDetailElsePostSourceHolder(View view) {
        super(view);
        sourceTextView = (TextView) view.findViewById(R.id.else_post_source);
        sourceImageView = (ImageView) view.findViewById(R.id.else_post_source_img);
    }


    @Override
    public void bindData(Object object, int position) {
        ForumPostDetailElsePostSourceEntity entity = (ForumPostDetailElsePostSourceEntity) object;
        // A source of zero or less leaves sourceType as it was, so a recycled holder shows its
        // previous source again and a fresh one stays at 0.
        if (entity.getElsePostSource() > 0) {
            sourceType = entity.getElsePostSource();
        }
        switch (sourceType) {
            case 1:
                sourceTextView.setText(R.string.space_forum_else_post_source_xinlang);
                sourceImageView.setImageResource(R.drawable.space_forum_post_else_xinlang);
                break;
            case 2:
                sourceTextView.setText(R.string.space_forum_else_post_source_one);
                sourceImageView.setImageResource(R.drawable.space_forum_post_else_one);
                break;
            case 3:
                sourceTextView.setText(R.string.space_forum_else_post_source_feng);
                sourceImageView.setImageResource(R.drawable.space_forum_post_else_feng);
                break;
            case 4:
                sourceTextView.setText(R.string.space_forum_else_post_source_baidu);
                sourceImageView.setImageResource(R.drawable.space_forum_post_else_baidu);
                break;
            // Types outside 1 to 4, including the initial 0, leave the text and icon exactly as
            // the layout or the last bind set them.
            default:
                break;
        }
    }
}
