/*
 * Dispatches a click to one of five unrelated handlers chosen by kind, with target and context
 * holding that handler's two arguments. Kind 0 fetches link text for a share text fragment, 1
 * opens an image preview screen, 2 calls dispatchShowLike on a suggest-and-question row, 3 calls
 * openStaffProfile from a live comment dialog, and any other kind calls toggleAnonymous on a
 * comment goods list adapter. Each kind casts target and context to different types, so a
 * mismatched pair throws ClassCastException on click.
 */
package com.vivo.space.forum.share.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.screen.ScreenSizeUtil;

import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.component.widget.input.TextInputBar;
import com.vivo.space.forum.activity.ForumImagePreViewActivity;
import com.vivo.space.forum.entity.ForumCommentImageDto;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.entity.Staff;
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder;
import com.vivo.space.live.fragment.LiveOfficialCommentDialogFragment;
import com.vivo.space.shop.comment.view.AnonymousViewHolder;
import com.vivo.space.shop.comment.view.CommentGoodsListAdapter;

import java.util.ArrayList;
import java.util.Collections;

public final class MultiCaseClickListener implements View.OnClickListener {

    /**
     * Chooses the branch; every value other than 0 to 3 takes the default branch.
     */
    public final int kind;

    public final Object target;

    /**
     * Second argument of the chosen handler; its type depends on kind, for example a
     * FragmentActivity for kind 1.
     */
    public final Object context;

    public MultiCaseClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.context = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Here context is the input bar and target the fragment, the reverse of the order
                // the constructor takes them.
                ShareTextFragment.fetchLinkText((TextInputBar) this.context, (ShareTextFragment) this.target);
                return;
            case 1:
                BigImageObject bigImageObject = new BigImageObject(((ForumCommentImageDto) this.target).getUrl());
                ForumCommentImageDto forumCommentImageDto = (ForumCommentImageDto) this.target;
                // images larger than the screen are not shown in the high definition style
                if (forumCommentImageDto.getHeight() * forumCommentImageDto.getWidth() > ScreenSizeUtil.getRealScreenWidth((FragmentActivity) this.context) * ScreenSizeUtil.getCurrentScreenHeight((FragmentActivity) this.context)) {
                    // For example a 3000 by 4000 image has 12,000,000 pixels, more than a 1080 by
                    // 2400 screen's 2,592,000, so the flag is cleared; an image at or under the
                    // screen area keeps the default.
                    bigImageObject.setUseHighDefinitionStyle(false);
                }
                Intent intent = new Intent((FragmentActivity) this.context, ForumImagePreViewActivity.class);
                // The preview screen gets a one-item list under KEY_IMAGE_OR_VIDEO_LIST; the
                // ArrayList copy is needed because the extra takes an ArrayList and singletonList
                // does not return one.
                intent.putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", new ArrayList<>(Collections.singletonList(bigImageObject)));
                ((FragmentActivity) this.context).startActivity(intent);
                return;
            case 2:
                ForumSuggestAndQuestionViewHolder.dispatchShowLike((ForumSuggestAndQuestionViewHolder) this.target, (ForumPostListBean) this.context);
                return;
            case 3:
                // Target is the staff entry and context the dialog fragment showing it.
                LiveOfficialCommentDialogFragment.openStaffProfile((Staff) this.target, (LiveOfficialCommentDialogFragment) this.context);
                return;
            default:
                // Target is the adapter and context the anonymous-option holder.
                CommentGoodsListAdapter.toggleAnonymous((CommentGoodsListAdapter) this.target, (AnonymousViewHolder) this.context);
                return;
        }
    }
}
