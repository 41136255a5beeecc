/*
 * Click handler for the contact-information question item. On each click it reads the contact text
 * view's current text and passes it, with the activity, to
 * ForumShareSuggestActivity.editQuestionItem.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import com.vivo.space.forum.utils.QuestionItemType;

import app.forum.widget2.QuestionItemLayout;

public final class ContactInfoClickListener implements View.OnClickListener {
    public final ForumShareSuggestActivity activity;
    public final QuestionItemLayout binding;

    public ContactInfoClickListener(ForumShareSuggestActivity activity, QuestionItemLayout binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View p1) {
        // The text is read when the click happens, not when the listener is built, so later edits
        // to the view are picked up.
        CharSequence text = binding.getContactTextView().getText();
        ForumShareSuggestActivity.editQuestionItem(activity, text, QuestionItemType.CONTACT_INFORMATION_TYPE);
    }
}
