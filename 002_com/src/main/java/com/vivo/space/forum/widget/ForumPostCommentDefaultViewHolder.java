/*
 * Shows a placeholder row with a publish button. DefaultEntity carries no data and only selects
 * this holder through the factory. Tapping the button posts a ForumCommentMessageEvent with click
 * type 3 on the default EventBus, leaving the response to its subscribers.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumCommentMessageEvent;
import com.vivo.vivospace_forum.R;
import com.vivo.vivowidget.AnimButton;

import org.greenrobot.eventbus.EventBus;

public class ForumPostCommentDefaultViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final ViewHolderFactory CREATOR_FACTORY = new DefaultViewHolderFactory(ForumPostCommentDefaultViewHolder.class, R.layout.space_forum_comment_default_view, DefaultEntity.class);


    private AnimButton publishButton;
    public ForumPostCommentDefaultViewHolder(View view) {
        super(view);
        publishButton = view.findViewById(R.id.publish_comment_button);
    }

    /**
     * defaultEntity目前用于占位，无需数据
     */
    @Override
    public void bindData(Object data, int position) {


        publishButton.f(true);
        // The data argument is never read, so null or any item binds the same way. The listener is
        // replaced on each bind.
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumCommentMessageEvent commentMessageEvent = new ForumCommentMessageEvent();
                commentMessageEvent.mClickType = 3;
                EventBus.getDefault().post(commentMessageEvent);
            }
        });

    }

    /**
     * Empty marker type used only to route a list item to this holder.
     */
    public static class DefaultEntity {

    }
}
