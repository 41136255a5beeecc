/*
 * Routes a view click to one of six actions chosen by an integer type fixed at construction,
 * casting the stored target to the class that type requires. One listener class thus serves
 * buttons on several screens: finishing a result detail screen, leaving a person-post search,
 * calling setTiTleBackToHome on a topic detail screen, retrying in a live comment dialog,
 * reloading a device list, or updating a vote layout's selection.
 */
package com.vivo.space.fenlalin.result;

import android.view.View;

import com.vivo.space.forum.activity.ForumPersonPostSearchActivity;
import com.vivo.space.forum.activity.ForumTopicDetailActivity;
import com.vivo.space.forum.layout.ForumPostLongTextVoteTypeLayout;
import com.vivo.space.live.fragment.LiveOfficialCommentDialogFragment;
import com.vivo.space.service.devices.PersonalDeviceActivity;

public final class ClickDispatchListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 to 4 map to fixed actions, and every other value, negatives
     * included, falls to the default branch.
     */
    public final int type;

    /**
     * Held as Object and cast on each click, so a target that does not match its type's class
     * throws ClassCastException only when the view is clicked, not at construction.
     */
    public final Object target;

    public ClickDispatchListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 4 each expect a different target class, e.g. 0 needs a
        // FenlaLinResultDetailActivity.
        switch (this.type) {
            case 0:
                int i = FenlaLinResultDetailActivity.ZERO;
                ((FenlaLinResultDetailActivity) this.target).finish();
                return;
            case 1:
                ForumPersonPostSearchActivity.exitSearch((ForumPersonPostSearchActivity) this.target);
                return;
            case 2:
                int i2 = ForumTopicDetailActivity.initialValue;
                ((ForumTopicDetailActivity) this.target).setTiTleBackToHome();
                return;
            case 3:
                LiveOfficialCommentDialogFragment.onRetryClicked((LiveOfficialCommentDialogFragment) this.target);
                return;
            case 4:
                PersonalDeviceActivity.reloadData((PersonalDeviceActivity) this.target);
                return;
            // Any type outside 0 to 4, such as 7 or -1, lands here and expects a
            // ForumPostLongTextVoteTypeLayout, which gets false passed to updateVoteSelection.
            default:
                int i3 = ForumPostLongTextVoteTypeLayout.DEFAULT_VOTE_TYPE;
                ((ForumPostLongTextVoteTypeLayout) this.target).updateVoteSelection(false);
                return;
        }
    }
}
