package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.widget.QuestionFrequencyDialog;

/**
 * Click handler keyed by type, as ForumActionClickDispatcher is. Type 3, the one its callers
 * give, is the question frequency dialog's "often" option, and target is that dialog.
 */
public final class ForumActionClickHandler implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ForumActionClickHandler(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        QuestionFrequencyDialog.onOftenClicked((QuestionFrequencyDialog) target);
    }
}
