/*
 * Click listener that maps one tap to an action on the stored target: opening an author's personal
 * page, opening a video cover editor, starting a reply, or resetting a customer-service guide
 * view.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.common.bean.Author;
import com.vivo.space.forum.share.fragment.ShareVideoFragment;
import com.vivo.space.forum.widget.ForumCommentOperationDialog;
import com.vivo.space.service.widget.customservice.ServicePeopleGuideItemView;

/**
 * Type selects the target's class: 0 Author, 1 ShareVideoFragment, 2 ForumCommentOperationDialog;
 * 3 does nothing. Any other type means ServicePeopleGuideItemView.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public NavigationClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The personal page route gets the author's openId as otherOpenId and is navigated
                // without a context.
                androidx.constraintlayout.core.a_2.a("/forum/newpersonal").withString("otherOpenId", ((Author) target).getOpenId()).navigation();
                return;
            case 1:
                ShareVideoFragment.openCoverEditor((ShareVideoFragment) target);
                return;
            case 2:
                ForumCommentOperationDialog.onReplyClick((ForumCommentOperationDialog) target);
                return;
            case 3:
                return;
            // Negative types also land here and need a ServicePeopleGuideItemView target.
            default:
                ServicePeopleGuideItemView.resetToBusinessView((ServicePeopleGuideItemView) target);
                return;
        }
    }
}
