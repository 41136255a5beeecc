/*
 * Shows the topic a post belongs to and opens that topic on tap. bindData writes the topic name
 * into the text view, or hides the view when the name is empty. It then sets a click listener that
 * builds an ARouter route to the topic detail path. The route carries the topic id under the
 * "topicsId" key and navigates from the holder's context.
 */
package com.vivo.space.forum.widget;

import com.vivo.vivospace_forum.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.activity.ForumTopicDetailActivity;
import com.vivo.space.forum.entity.ForumPostTopicEntity;

public class ForumPostDetailTopicViewHolder extends SmartRecyclerViewBaseViewHolder {
    private TextView topicText;

    public ForumPostDetailTopicViewHolder(View view) {
        super(view);
        this.topicText = (TextView) view.findViewById(R.id.topicTv);
    }

    @Override // com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
    public void bindData(Object obj, int i) {
        // Declared final so that the click listener, which runs later, reads the same entity
        // captured at bind time.
        final ForumPostTopicEntity forumPostTopicEntity = (ForumPostTopicEntity) obj;
        if (!TextUtils.isEmpty(forumPostTopicEntity.getTopic().getName())) {
            this.topicText.setText(forumPostTopicEntity.getTopic().getName());
        } else {
            this.topicText.setVisibility(8);
        }
        // The listener is replaced on every bind, so a recycled holder routes to the topic it
        // currently shows.
        this.topicText.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                Postcard postcard = ARouter.getInstance().build("/forum/topicDetail");
                int routeFlag = ForumTopicDetailActivity.initialValue;
                postcard.withInt("topicsId", forumPostTopicEntity.getTopic().getId()).navigation(ForumPostDetailTopicViewHolder.this.mContext);
            }
        });
    }
}
