/*
 * Shows a post author's name and post time in a row inflated from a layout resource. The factory
 * links that layout and this holder to the author entity, and each bind copies both fields into
 * text views.
 */
package com.vivo.space.forum.widget;

import android.view.View;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumPostElseAuthorEntity;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.vivospace_forum.R;

/**
 * @des: 作者信息viewholder
 */
public class ForumPostDetailElseAuthorViewHolder extends SmartRecyclerViewBaseViewHolder {

    public static final ViewHolderFactory CREATOR =
            new DefaultViewHolderFactory(ForumPostDetailElseAuthorViewHolder.class, R.layout.space_forum_forum_post_else_author,
                    ForumPostElseAuthorEntity.class);

    private ComCompleteTextView userNameView;
    private TextView postTimeView;

    /**
     * Both views are looked up once here and reused on every bind of a recycled holder.
     */
    public ForumPostDetailElseAuthorViewHolder(View view) {
        super(view);
        userNameView = (ComCompleteTextView) view.findViewById(R.id.username);
        postTimeView = (TextView) view.findViewById(R.id.post_time);
    }

    @Override
    public void bindData(Object object, int position) {
        // The cast relies on the adapter routing only the author entity here, as the factory's
        // data class declares.
        ForumPostElseAuthorEntity entity = (ForumPostElseAuthorEntity) object;
        userNameView.setText(entity.getAuthorName());
        postTimeView.setText(entity.getPostTime());
    }
}
