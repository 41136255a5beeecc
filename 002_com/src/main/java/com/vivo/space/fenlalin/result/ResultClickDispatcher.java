/*
 * One OnClickListener class is reused across several unrelated screens. The int kind fixed at
 * construction picks which static handler runs, and target is cast to the class that handler
 * expects. The cast happens on each click, so a kind paired with a target of another type throws
 * ClassCastException when clicked rather than when constructed.
 */
package com.vivo.space.fenlalin.result;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.activity.ForumNewTopicListActivity;
import com.vivo.space.forum.activity.PersonalPageWithTabActivity;
import com.vivo.space.forum.share.fragment.ForumSendPostResultDialogFragment;
import com.vivo.space.forum.topic.ForumTopicClassifyFragment;
import com.vivo.space.forum.widget.ForumSendPostBottomSheetDialogFragment;
import com.vivo.space.live.fragment.LiveLandSpaceMoreDialogFragment;

/**
 * Click listener shared by several screens; {@link #kind} selects the action run on {@link #target}.
 */
public final class ResultClickDispatcher implements View.OnClickListener {

    public final int kind;

    public final Object target;

    /**
     * Argument order is target first, then kind. Kinds 0 to 5 are handled, and any other value
     * makes clicks do nothing.
     */
    public ResultClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ForumBaseActivity forumBaseActivity;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                FenlaLinDynamicConfigResultActivity.onTitleBackClick((FenlaLinDynamicConfigResultActivity) obj);
                return;
            case 1:
                PersonalPageWithTabActivity.openFansPage((PersonalPageWithTabActivity) obj);
                return;
            case 2:
                ForumSendPostResultDialogFragment.onRetryClick((ForumSendPostResultDialogFragment) obj);
                return;
            case 3:
                // If the host activity is a ForumNewTopicListActivity, its own back-to-home
                // handling runs. Any other host activity is simply finished.
                ForumTopicClassifyFragment forumTopicClassifyFragment = (ForumTopicClassifyFragment) obj;
                // getActivity returns null when the fragment is detached. Null fails the
                // instanceof test and falls through to the finish branch.
                FragmentActivity activity = forumTopicClassifyFragment.getActivity();
                if (activity instanceof ForumNewTopicListActivity) {
                    forumBaseActivity = (ForumNewTopicListActivity) activity;
                } else {
                    forumBaseActivity = null;
                }
                if (forumBaseActivity != null) {
                    forumBaseActivity.setTiTleBackToHome();
                    return;
                } else {
                    // requireActivity throws IllegalStateException instead of returning null if
                    // the fragment has no activity.
                    forumTopicClassifyFragment.requireActivity().finish();
                    return;
                }
            case 4:
                ForumSendPostBottomSheetDialogFragment.onMomentAndTextClicked((ForumSendPostBottomSheetDialogFragment) obj);
                return;
            case 5:
                LiveLandSpaceMoreDialogFragment.invokeThirdCoverageAction((LiveLandSpaceMoreDialogFragment) obj);
                return;
            default:
                return;
        }
    }
}
