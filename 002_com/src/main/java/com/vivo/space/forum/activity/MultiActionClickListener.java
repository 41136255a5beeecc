/*
 * Click listener whose index selects one action on its target: submitting a long vote post,
 * switching a comment list's sort order, submitting a contact selection, navigating an
 * information-collected detail page, or notifying a register card click on the home screen.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate;
import com.vivo.space.forum.activity.fragment.CommentListFragment;
import com.vivo.space.forum.contact.SelectContactDialogFragment;
import com.vivo.space.service.settings.InformationCollectedDetailActivity;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public MultiActionClickListener(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        // Any index outside 0 to 3 takes the default branch, so the target must then be a
        // BranotroHomeRegisterCardDelegate or the click throws ClassCastException.
        switch (this.index) {
            case 0:
                ForumPostLongVoteTextActivity.onSubmitClick((ForumPostLongVoteTextActivity) obj);
                break;
            case 1:
                ((CommentListFragment) obj).onSortOrderChanged("1");
                break;
            case 2:
                SelectContactDialogFragment.submitSelection((SelectContactDialogFragment) obj);
                break;
            case 3:
                InformationCollectedDetailActivity.navigateByPage((InformationCollectedDetailActivity) obj);
                break;
            default:
                BranotroHomeRegisterCardDelegate.notifyCardClick((BranotroHomeRegisterCardDelegate) obj);
                break;
        }
    }
}
