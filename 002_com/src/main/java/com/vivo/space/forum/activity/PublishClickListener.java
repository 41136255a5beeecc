/*
 * Publish button handler for post detail. It hides the input view, then asks the activity for
 * real-name verification with a holder for the Publish action.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.forum.activity.fragment.ActionWithLoginType;
import com.vivo.space.forum.activity.fragment.ForumActionHolder;

public final class PublishClickListener implements View.OnClickListener {

    public final ForumPostDetailListActivity activity;

    public PublishClickListener(ForumPostDetailListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultFlag = ForumPostDetailListActivity.DEFAULT_FLAG;
        ForumPostDetailListActivity activity = this.activity;

        SmartInputView inputView = activity.getBinding().inputView;
        inputView.getInputState();
        // Hiding comes before the verification request, so the input view is closed whatever that
        // request does.
        inputView.hideInput();
        activity.requestRealNameVerify(new ForumActionHolder(ActionWithLoginType.Publish));
    }
}
