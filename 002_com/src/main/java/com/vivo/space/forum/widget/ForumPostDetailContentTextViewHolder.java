/*
 * Binds one paragraph of post text, applying the entity's size flag, gravity and text.
 */
package com.vivo.space.forum.widget;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumPostText;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.vivospace_forum.R;

public class ForumPostDetailContentTextViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory FACTORY = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(ForumPostDetailContentTextViewHolder.class, R.layout.space_forum_forumpost_contenttext, ForumPostText.class);

    private TextView contentView;

    public ForumPostDetailContentTextViewHolder(View itemView) {
        super(itemView);
        this.contentView = (TextView) itemView.findViewById(R.id.contentTv);
    }

    @Override
    public void bindData(Object data, int position) {
        ForumPostText forumPostText = (ForumPostText) data;
        // setTextSize(float) reads its argument as sp. So the pixel size of dp7_5 for large text,
        // or of dp5_5 otherwise, is applied as an sp value.
        if (forumPostText.isLargeText()) {
            contentView.setTextSize(ForumExtend.getDimenPixelSize(R.dimen.dp7_5));
        }else{
            contentView.setTextSize(ForumExtend.getDimenPixelSize(R.dimen.dp5_5));
        }
        // Gravity comes from the entity and is set on every bind, so a recycled view takes the new
        // alignment.
        contentView.setGravity(forumPostText.getGravity());
        contentView.setText(forumPostText.getText());
        // LinkMovementMethod lets link spans in the text respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
