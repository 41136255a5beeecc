/*
 * Shows the hot/new sort tabs for comments. The isSortHot flag decides the tab colours on bind and
 * guards both tab clicks, so tapping the tab that is already selected does nothing. Switching
 * posts a ForumCommentMessageEvent with click type 4 and the new choice on the default EventBus,
 * then updates the colours, indicators and flag locally.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumCommentMessageEvent;
import com.vivo.vivospace_forum.R;

import org.greenrobot.eventbus.EventBus;

public class ForumPostCommentLabelViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final ViewHolderFactory CREATOR_FACTORY = new DefaultViewHolderFactory(ForumPostCommentLabelViewHolder.class, R.layout.space_forum_comment_label_view, LabelEntity.class);
    private Context context;
    private Resources resources;
    private View sortHotLayout;
    private View sortNewLayout;
    private TextView sortHotText;
    private TextView sortNewText;
    private View hotIndicator;
    private View newIndicator;
    /**
     * The choice lives in the holder, not in LabelEntity, so each newly created holder starts on
     * hot.
     */
    private boolean isSortHot = true;
    public ForumPostCommentLabelViewHolder(View view) {
        super(view);
        context = view.getContext();
        resources = context.getResources();
        sortHotText = view.findViewById(R.id.sort_hot);
        sortNewText = view.findViewById(R.id.sort_new);
        hotIndicator = view.findViewById(R.id.hot_indicator);
        newIndicator = view.findViewById(R.id.new_indicator);
        sortHotLayout = view.findViewById(R.id.sort_hot_layout);
        sortNewLayout = view.findViewById(R.id.sort_new_layout);
    }

    @Override
    public void bindData(Object data, int position) {
        // Bind sets only the text colours. Indicator visibility changes only in the click
        // handlers, so before the first switch it comes from the layout.
        if (isSortHot) {
            sortNewText.setTextColor(resources.getColor(R.color.color_c2c2c2));
            sortHotText.setTextColor(resources.getColor(R.color.color_456fff));
        } else {
            sortHotText.setTextColor(resources.getColor(R.color.color_c2c2c2));
            sortNewText.setTextColor(resources.getColor(R.color.color_456fff));
        }
        sortHotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only when switching from new to hot. The event is posted before the local
                // state changes, and isSortHot is updated last.
                if (!isSortHot) {
                    ForumCommentMessageEvent commentMessageEvent = new ForumCommentMessageEvent();
                    commentMessageEvent.mIsSortHot = true;
                    commentMessageEvent.mClickType = 4;
                    EventBus.getDefault().post(commentMessageEvent);
                    sortHotText.setTextColor(resources.getColor(R.color.color_456fff));
                    hotIndicator.setVisibility(View.VISIBLE);
                    sortNewText.setTextColor(resources.getColor(R.color.color_c2c2c2));
                    newIndicator.setVisibility(View.GONE);
                    isSortHot = true;

                }
            }
        });
        sortNewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the hot tab: runs only when switching from hot to new, posting
                // mIsSortHot=false before updating the views and flag.
                if (isSortHot) {
                    ForumCommentMessageEvent commentMessageEvent = new ForumCommentMessageEvent();
                    commentMessageEvent.mIsSortHot = false;
                    commentMessageEvent.mClickType = 4;
                    EventBus.getDefault().post(commentMessageEvent);
                    sortHotText.setTextColor(resources.getColor(R.color.color_c2c2c2));
                    hotIndicator.setVisibility(View.GONE);
                    sortNewText.setTextColor(resources.getColor(R.color.color_456fff));
                    newIndicator.setVisibility(View.VISIBLE);
                    isSortHot = false;
                }
            }
        });
    }

    /**
     * Empty marker type whose only role is routing an item to this holder.
     */
    public static class LabelEntity {

    }
}
