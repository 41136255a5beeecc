/*
 * Binds a post's title string into the ComCompleteTextView that the constructor finds by id; the
 * holder keeps no other state.
 */
package com.vivo.space.forum.widget;

import com.vivo.vivospace_forum.R;
import android.view.View;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumPostTitleEntity;
import com.vivo.space.lib.widget.ComCompleteTextView;

public class ForumPostDetailTitleViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final ViewHolderFactory HOLDER_CREATOR = new DefaultViewHolderFactory(ForumPostDetailTitleViewHolder.class, R.layout.space_forum_forumpost_title, ForumPostTitleEntity.class);
    private ComCompleteTextView titleText;

    public ForumPostDetailTitleViewHolder(View view) {
        super(view);
        this.titleText = (ComCompleteTextView) view.findViewById(R.id.titleTv);
    }

    @Override // com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
    public void bindData(Object obj, int i) {
        // The object is cast straight to ForumPostTitleEntity, so only that type, the one
        // HOLDER_CREATOR declares, may be routed to this holder.
        this.titleText.setText(((ForumPostTitleEntity) obj).getTitle());
    }
}
