/*
 * Opens the post's comments on click and reports the click with code "7". When the browse-style
 * preference is on, it first shows the privacy dialog and opens comments only from the dialog's
 * negative callback. Otherwise it opens them at once.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.utils.AgreementDialogUtil;

final class PostListCollectLoginClickListener implements View.OnClickListener {
    final ForumPostListBaseViewHolder holder;
    final PostViewState post;
    final int position;

    PostListCollectLoginClickListener(int positionVal, PostViewState postVal, ForumPostListBaseViewHolder holderVal) {
        holder = holderVal;
        post = postVal;
        position = positionVal;
    }

    @Override
    public final void onClick(View v) {
        boolean browseStyleEnabled = LibPreferences.getInstance().isBrowseStyleEnabled();
        ForumPostListBaseViewHolder holderVal = holder;
        if (browseStyleEnabled) {
            AgreementDialogUtil.showPrivacyDialogWithCallback(holderVal.context, new AgreementDialogUtil.AgreementCallback() {
                @Override
                public void onPositive() {
                }

                @Override
                public void onNegative() {
                    ForumPostListBaseViewHolder.openPostComments(holder);
                }
            });
        } else {
            ForumPostListBaseViewHolder.openPostComments(holderVal);
        }
        // Runs in both branches, whether or not the comments end up opening.
        holder.reportItemClick(post, position, "7");
    }
}
