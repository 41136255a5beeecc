/*
 * Click listener bound to one timeline row of the post detail question list. It keeps the
 * activity, the row position and the row's TimeLineUIBean, and on click hands all three to the
 * activity's sign-status handler.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.viewmodel.ForumQuestionsStatusViewModel;

public final class ForumQuestionClickListener implements View.OnClickListener {
    public final ForumPostDetailListActivity activity;
    public final ForumQuestionsStatusViewModel.TimeLineUIBean item;
    public final int position;

    public ForumQuestionClickListener(ForumPostDetailListActivity forumPostDetailListActivity, int i10, ForumQuestionsStatusViewModel.TimeLineUIBean timeLineUIBean) {
        this.activity = forumPostDetailListActivity;
        // Position and item are fixed when the listener is created, so a row whose data later
        // moves needs a new listener.
        this.position = i10;
        this.item = timeLineUIBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForumPostDetailListActivity.applySignStatus(this.activity, this.position, this.item);
    }
}
