/*
 * Updates a sign status in the post detail screen when a question-status timeline item is clicked.
 * The position and timeline bean are captured at construction, so a listener built for one row
 * keeps reporting that row's position.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.viewmodel.ForumQuestionsStatusViewModel;

/**
 * Click listener for question status item.
 *
 */
public final class QuestionStatusClickListener implements View.OnClickListener {
    public final ForumPostDetailListActivity activity;
    public final int position;
    public final ForumQuestionsStatusViewModel.TimeLineUIBean status;

    public QuestionStatusClickListener(ForumPostDetailListActivity activity, int position, ForumQuestionsStatusViewModel.TimeLineUIBean status) {
        this.activity = activity;
        this.position = position;
        this.status = status;
    }

    @Override
    public final void onClick(View v) {
        ForumPostDetailListActivity.updateSignStatus(
                this.activity, 
                this.position, 
                this.status
        );
    }
}
