/*
 * Writes a post's view count into a single TextView, using the layout and entity type registered
 * in HOLDER_CREATOR.
 */
package com.vivo.space.forum.widget;

import com.vivo.vivospace_forum.R;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumPostDetailPostViewEntity;

public class ForumPostDetailPostViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final ViewHolderFactory HOLDER_CREATOR = new DefaultViewHolderFactory(ForumPostDetailPostViewHolder.class, R.layout.space_forum_forum_post_view, ForumPostDetailPostViewEntity.class);
    private TextView viewsText;

    public ForumPostDetailPostViewHolder(View view) {
        super(view);
        this.viewsText = (TextView) view.findViewById(R.id.post_views);
    }

    @Override // com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
    public void bindData(Object obj, int i) {
        long views = ((ForumPostDetailPostViewEntity) obj).getViews();
        // A negative count leaves the text as it was from any earlier bind. A count of 0 or more
        // is written as a plain decimal string, for example 1520 becomes "1520".
        if (views >= 0) {
            this.viewsText.setText(String.valueOf(views));
        }
    }
}
