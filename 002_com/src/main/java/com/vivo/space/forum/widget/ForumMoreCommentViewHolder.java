/*
 * Shows a "show all N replies" footer under a comment. isFullRound decides how the grey
 * background's corners are rounded. A tap reports an analytics event with the comment id and tid,
 * then opens the comment detail page with the tid, comment id and adapter position as extras.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumPostMoreCommentEntity;
import com.vivo.space.forum.utils.ForumCommentImageBinder;
import com.vivo.space.lib.report.DataReporter;
import com.vivo.vivospace_forum.R;

import java.util.HashMap;

public class ForumMoreCommentViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final ViewHolderFactory CREATOR_FACTORY = new DefaultViewHolderFactory(ForumMoreCommentViewHolder.class, R.layout.space_forum_more_comment_view, ForumPostMoreCommentEntity.class);
    private Context context;
    private TextView loadMoreText;
    private View moreLayout;
    private int cornerRadius;
    public ForumMoreCommentViewHolder(View view) {
        super(view);
        context = view.getContext();
        loadMoreText = view.findViewById(R.id.forum_reply_load_more);
        moreLayout = view.findViewById(R.id.comment_more_layout);
        // The dp4 corner radius is resolved to pixels once per holder and reused on every bind.
        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.dp4);
    }

    @Override
    public void bindData(Object data, int position) {
        if (data == null) {
            return;
        }
        ForumPostMoreCommentEntity moreEntity = (ForumPostMoreCommentEntity) data;
        // With full rounding both radius arguments are dp4. Otherwise the first is 0, so one set
        // of corners stays square.
        if (moreEntity.isFullRound()) {
            moreLayout.setBackground(ForumCommentImageBinder.createRoundBackground(context.getResources().getColor(R.color.color_f6f7f8), cornerRadius, cornerRadius));
        } else {
            moreLayout.setBackground(ForumCommentImageBinder.createRoundBackground(context.getResources().getColor(R.color.color_f6f7f8), 0, cornerRadius));
        }
        loadMoreText.setText(context.getResources().getString(R.string.space_forum_show_all, moreEntity.getReplyCount()));
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is sent before navigation. The listener captures the entity and
                // position from this bind.
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("comment_id", moreEntity.getCommentId());
                hashMap.put("tid", moreEntity.getTid());
                DataReporter.reportEvent("009|012|01|077", 1, hashMap);
                // Extras are looked up by key name, so these keys, including "COMMENN_ID" as
                // spelled, must match what the detail page reads.
                Postcard postCard = ARouter.getInstance().build("/forum/forumCommentDetail").withString("ARTICLE_ID",moreEntity.getTid()).withString("COMMENN_ID", moreEntity.getCommentId()).withInt("CLICK_POSITION", position);
                postCard.navigation(context);

            }
        });
    }
}
