/*
 * Dispatches a click to one of five actions by the code fixed at construction. The actions retry
 * the topic load, close the personal page, call a stored Kotlin function with the clicked view,
 * select a default comment sort, or call the vote layout's selection update.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.layout.ForumPostLongTextVoteTypeLayout;
import com.vivo.space.forum.widget.ForumSuggestAndQuestionCenterCommentHeadViewHolder;

import kotlin.jvm.functions.Function1;

public final class ForumTopicClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ForumTopicClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ForumTopicDetailActivity.retryLoad((ForumTopicDetailActivity) obj);
                return;
            case 1:
                int i = PersonalPageWithTabActivity.NO_TAB;
                ((PersonalPageWithTabActivity) obj).finish();
                return;
            case 2:
                ((Function1) obj).invoke(view);
                return;
            case 3:
                ForumSuggestAndQuestionCenterCommentHeadViewHolder.selectDefaultSort((ForumSuggestAndQuestionCenterCommentHeadViewHolder) obj);
                return;
            default:
                int i2 = ForumPostLongTextVoteTypeLayout.DEFAULT_VOTE_TYPE;
                ((ForumPostLongTextVoteTypeLayout) obj).updateVoteSelection(false);
                return;
        }
    }
}
