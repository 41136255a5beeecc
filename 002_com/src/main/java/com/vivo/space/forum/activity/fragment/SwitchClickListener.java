/*
 * Click listener for six unrelated views, chosen by kind. The actions are comment sort order,
 * contact dialog dismissal, plain dialog dismissal, leaving the information-collected screen, a
 * register card tap, and publish in the bottom input.
 */
package com.vivo.space.forum.activity.fragment;

import android.app.Dialog;
import android.view.View;

import app.ui.FastClickUtils;

import com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate;
import com.vivo.space.forum.contact.SelectContactDialogFragment;
import com.vivo.space.forum.layout.ForumBottomInputController;
import com.vivo.space.service.settings.InformationCollectedActivity;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((CommentListFragment) obj).onSortOrderChanged("2");
                return;
            case 1:
                SelectContactDialogFragment.onDismissClick((SelectContactDialogFragment) obj);
                return;
            case 2:
                // Only the dialog branch has a fast-click guard. A click that FastClickUtils flags
                // within 600 is ignored, and the dialog stays open.
                if (FastClickUtils.isFastClickWithin(600)) {
                    return;
                }
                ((Dialog) obj).dismiss();
                return;
            case 3:
                ((InformationCollectedActivity) obj).finish();
                return;
            case 4:
                BranotroHomeRegisterCardDelegate.onCardTapAction((BranotroHomeRegisterCardDelegate) obj);
                return;
            // Any kind above 4 reaches the publish handler.
            default:
                ForumBottomInputController.onPublishClick((ForumBottomInputController) obj);
                return;
        }
    }
}
