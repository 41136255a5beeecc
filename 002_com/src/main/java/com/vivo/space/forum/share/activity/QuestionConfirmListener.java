/*
 * Confirm button handler for a question input dialog on the suggest screen. It reads the dialog's
 * edit text and sends it, with the question type, to the feedback view model. A log-type answer
 * must first be exactly six characters long.
 */
package com.vivo.space.forum.share.activity;

import com.vivo.space.forum.R;
import android.content.DialogInterface;
import android.widget.EditText;

import com.vivo.space.forum.share.viewmodel.FeedbackShareViewModel;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.QuestionItemType;

import app.dimen.ResourceUtils;

public final class QuestionConfirmListener implements DialogInterface.OnClickListener {
    final ForumShareSuggestActivity activity;
    final QuestionItemType questionType;

    QuestionConfirmListener(ForumShareSuggestActivity forumShareSuggestActivity, QuestionItemType questionItemType) {
        this.activity = forumShareSuggestActivity;
        this.questionType = questionItemType;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        ForumShareSuggestActivity absShareActivity = this.activity;
        EditText editText = ForumShareSuggestActivity.getDialogEditText(absShareActivity);
        // A missing edit text gives String.valueOf(null), the four-character text "null", which is
        // never six long, so a log-type dialog then shows the toast.
        String editable = String.valueOf(editText != null ? editText.getText() : null);
        QuestionItemType questionItemType = this.questionType;
        // For example, a log-type entry of 123456 is dispatched, while 12345 shows the toast
        // instead; other types are dispatched at any length.
        if (questionItemType != QuestionItemType.LOG_TYPE || editable.length() == 6) {
            ((FeedbackShareViewModel) absShareActivity.getViewModel()).dispatchFeedbackAction(new FeedbackShareViewModel.ViewAction.FeedbackDialogAction(editable, questionItemType));
        } else {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_imei_dialog_log_toast));
        }
    }
}
