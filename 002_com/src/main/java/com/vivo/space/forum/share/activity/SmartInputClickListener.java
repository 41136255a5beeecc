/*
 * A click listener that forwards the stored activity and smart input view to the activity's static
 * click handler. The clicked view is ignored, so the handler always acts on the input captured at
 * construction.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import com.vivo.space.component.widget.input.SmartInputView;

public final class SmartInputClickListener implements View.OnClickListener {
    public final ForumShareSuggestActivity activity;
    public final SmartInputView input;

    public SmartInputClickListener(ForumShareSuggestActivity activity, SmartInputView input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        SmartInputView input = this.input;
        ForumShareSuggestActivity.onSmartInputClick(activity, input);
    }
}
