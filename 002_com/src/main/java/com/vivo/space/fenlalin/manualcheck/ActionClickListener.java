/*
 * Dispatches a view click to one of several unrelated screens, chosen by the integer action code
 * given at construction. Each code casts the shared target to the single type that code expects,
 * so the code and the target must be paired correctly or the click throws ClassCastException. The
 * known codes run from 0 to 5, and each one calls straight into its screen's own method. Any other
 * code opens the personal-page route for a comment item's author.
 */
package com.vivo.space.fenlalin.manualcheck;

import android.view.View;

import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.forum.activity.ForumQuestionFrequencyActivity;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;
import com.vivo.space.forum.share.fragment.ShareVideoFragment;
import com.vivo.space.forum.widget.ForumCommentOperationDialog;
import com.vivo.space.live.fragment.ShoppingBagFragment;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; selects the branch in onClick and so decides what the target must be.
     */
    public final int action;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SpeakerCheckFragment.reportAndRestart((SpeakerCheckFragment) this.target);
                return;
            case 1:
                ForumQuestionFrequencyActivity forumQuestionFrequencyActivity = (ForumQuestionFrequencyActivity) this.target;
                int i = ForumQuestionFrequencyActivity.defaultValue;
                forumQuestionFrequencyActivity.finish();
                return;
            case 2:
                ForumShareSuggestActivity forumShareSuggestActivity = (ForumShareSuggestActivity) this.target;
                int i2 = ForumShareSuggestActivity.defaultValue;
                SmartInputView smartInputView = forumShareSuggestActivity.getSmartInputView();
                // The input view can be absent, so the keyboard is hidden only when one exists;
                // the save below still runs either way.
                if (smartInputView != null) {
                    smartInputView.hideInput();
                }
                // The title-click flag is set before the save event is dispatched, so the save
                // runs with the flag already set.
                forumShareSuggestActivity.setFromTitleClick();
                forumShareSuggestActivity.dispatchSaveEvent();
                return;
            case 3:
                ShareVideoFragment.reuploadMedia((ShareVideoFragment) this.target);
                return;
            case 4:
                ForumCommentOperationDialog.onDeleteClick((ForumCommentOperationDialog) this.target);
                return;
            case 5:
                ((ShoppingBagFragment) this.target).dismissAllowingStateLoss();
                return;
            default:
                // Every code other than 0 to 5, including negative ones, lands here, so such a
                // listener must hold a ForumCommentItemBean. Its open id is passed as the
                // otherOpenId extra.
                androidx.constraintlayout.core.a_2.a("/forum/newpersonal").withString("otherOpenId", ((ForumCommentItemBean) this.target).getOpenId()).navigation();
                return;
        }
    }
}
