/*
 * Supplies the factories for the suggestion and question list's view holders: one for notices, one
 * for the comment head and one for comments.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.widget.ForumSuggestAndQuestionCenterCommentHeadViewHolder;
import com.vivo.space.forum.widget.ForumSuggestAndQuestionCenterNoticeViewHolder;
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class SuggestHolderFactories implements Function0<List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>> {

    @Override
    public final List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> invoke() {
        int flag = ForumSuggestAndQuestionActivity.DEFAULT_FLAG;
        // Each call builds a new list, and its order follows the array: the notice factory first,
        // then the comment head factory, then the comment creator.
        return CollectionsKt.listOf(
                new SmartRecyclerViewBaseViewHolder.ViewHolderFactory[]{new ForumSuggestAndQuestionCenterNoticeViewHolder.NoticeFactory(), new ForumSuggestAndQuestionCenterCommentHeadViewHolder.CommentHeadFactory(), new ForumSuggestAndQuestionViewHolder.CommentViewHolderCreator()});
    }
}
