/*
 * Receives the results of a like action on a VPick card from InterActionViewModel.
 * onArticleSelected runs the cancel animation when the content's myLike flag is set and the play
 * animation otherwise. It then toasts the given message, or a default like-failure string when the
 * message is empty. onLikeChanged shows a like toast with the author's avatar, but only for
 * qualifying posts.
 */
package com.vivo.space.ui.vpick.rec;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.common.bean.Content;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.forum.viewmodel.InterActionViewModel;

import ui.toast.ToastUtils;

public final class VPickRecInterActionListener implements InterActionViewModel.ArticleLikeListener {
    final Content content;
    final VPickStaggerViewBaseDelegate delegate;
    final VPickLikeDto action;

    VPickRecInterActionListener(Content content, VPickStaggerViewBaseDelegate delegate, VPickLikeDto likeDto) {
        this.content = content;
        this.delegate = delegate;
        this.action = likeDto;
    }

    @Override
    public final void onArticleSelected(String str) {
        this.delegate.getClass();
        VPickLikeDto likeDto = this.action;
        if (likeDto.getContent().getMyLike()) {
            VPickStaggerViewBaseDelegate.cancelLikeAnimation(likeDto);
        } else {
            VPickStaggerViewBaseDelegate.playLikeAnimation(likeDto);
        }
        // An empty or null message falls back to the string resource. The 0 passed as duration is
        // the short toast length.
        if (TextUtils.isEmpty(str)) {
            ToastUtils.makeToastFromResource(likeDto.getContext(), R.string.space_forum_like_fail, 0).show();
        } else {
            Toast.makeText(likeDto.getContext(), str, 0).show();
        }
    }

    @Override
    public final void onLikeChanged(boolean z) {
        Content content = this.content;
        // Nothing can be shown without an author, so the method returns early.
        if (content.getAuthor() == null) {
            return;
        }
        // Only a new like (z true) on a source-1 post whose sub type is not TYPE_ELSE shows the
        // toast, and then only when the author has an avatar.
        if (z && content.getSource() == 1
                && content.getSubType() != PostThreadType.TYPE_ELSE.getTypeValue()) {
            String avatar = null;
            if (content.getAuthor() != null) {
                avatar = content.getAuthor().getAvatar();
            }
            if (avatar != null) {
                Integer designationTypeIcon = null;
                if (content.getAuthor() != null) {
                     designationTypeIcon = content.getAuthor().getDesignationTypeIcon();
                }
                ForumExtend.showLikeToast(
                        designationTypeIcon,
                        avatar);
            }
        }
    }
}
