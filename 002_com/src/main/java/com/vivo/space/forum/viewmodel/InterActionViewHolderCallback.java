/*
 * Relays post-list view-holder events to an interaction view model. Topic clicks become negative
 * feedback and list changes positive feedback, while likes and collects pass straight through. The
 * two follow events first reject a null or empty id, then hand the view model's viewModelScope and
 * a lambda calling a follow routine to a kotlinx helper. Follow outcomes come back through the
 * listener built here or through the view holder.
 */
package com.vivo.space.forum.viewmodel;

import android.content.Context;

import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.ViewModelKt;

import com.vivo.space.forum.view.ForumPostListRecAuthorSingleItemView;
import com.vivo.space.forum.widget.ForumPostListBaseViewHolder;

import java.util.ArrayList;

public final class InterActionViewHolderCallback implements ForumPostListBaseViewHolder.InteractionListener {
    /**
     * Target of every handler, fixed by the package-private constructor.
     */
    final InterActionViewModel viewModel;

    InterActionViewHolderCallback(InterActionViewModel interActionViewModel) {
        this.viewModel = interActionViewModel;
    }

    @Override
    public final void onTopicClick(int i, String str, String extra) {
        // The three click arguments are reused unchanged as the negative-feedback arguments.
        viewModel.submitNegativeFeedback(i, str, extra);
    }

    @Override
    public final void onListChanged(ArrayList arrayList, int i) {
        viewModel.submitPositiveFeedback(arrayList, i);
    }

    @Override
    public final void onRecAuthorFollow(ForumPostListRecAuthorSingleItemView forumPostListRecAuthorSingleItemView, String str, boolean follow) {
        InterActionViewModel interActionViewModel = this.viewModel;
        // getClass() serves only as a null check: a null view model throws NullPointerException
        // here.
        interActionViewModel.getClass();
        // A null or empty id returns at once, so the card is never called back.
        if (str == null || str.length() == 0) {
            return;
        }
        // The card hears the outcome as a follow callback: the new relation, or the error's code
        // and message.
        InterActionViewModel.CommentActionListener cardListener = new InterActionViewModel.CommentActionListener() {
            @Override
            public void onCommentAction(int model, String commentId) {
                forumPostListRecAuthorSingleItemView.onFollowError(model, commentId);
            }

            @Override
            public void onFollowClick(ForumFollowAndFansUserDtoBean.RelateDtoBean bean) {
                forumPostListRecAuthorSingleItemView.updateFollowState(bean);
            }
        };
        // The lambda ignores its scope and runs doFollowOrNot1 with the flag, id and card
        // listener, passing the given continuation through.
        kotlinx.coroutines.e_2.b(ViewModelKt.getViewModelScope(interActionViewModel), null, null,
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                        DoFollowOrNot1Kt.doFollowOrNot1(interActionViewModel, follow, str, cardListener, continuation), 3);
    }

    @Override
    public final void onFollowRequest(String str, ForumPostListBaseViewHolder forumPostListBaseViewHolder) {
        InterActionViewModel interActionViewModel = this.viewModel;
        interActionViewModel.getClass();
        // Same guard as for recommended authors: no id means no follow call and no holder
        // callback.
        if (str == null || str.length() == 0) {
            return;
        }
        // The holder hears the result as a comment-action listener (onFollowClick on success).
        kotlinx.coroutines.e_2.b(ViewModelKt.getViewModelScope(interActionViewModel), null, null,
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                        DoFollow2Kt.doFollow2(interActionViewModel, str, forumPostListBaseViewHolder, continuation), 3);
    }

    @Override
    public final void onLikeRequest(String str, Boolean bool, ForumPostListBaseViewHolder forumPostListBaseViewHolder, String extra, Context context) {
        // Unboxing throws NullPointerException if the flag is null.
        boolean like = bool.booleanValue();
        viewModel.likeArticleForPostList(str, like, forumPostListBaseViewHolder, extra);
    }

    @Override
    public final void onCollectRequest(String str, Boolean bool, ForumPostListBaseViewHolder forumPostListBaseViewHolder, Context context) {
        boolean collect = bool.booleanValue();
        // Null fills the third slot and the request is tagged with the POST_LIST page source.
        viewModel.doArticleCollect(str, collect, null, forumPostListBaseViewHolder, InterActionPageSource.POST_LIST);
    }
}
