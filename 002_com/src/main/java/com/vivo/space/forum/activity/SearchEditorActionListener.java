/*
 * Editor action handler that hands the action id to the person post search activity.
 */
package com.vivo.space.forum.activity;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ForumPersonPostSearchActivity activity;

    public SearchEditorActionListener(ForumPersonPostSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        ForumPersonPostSearchActivity.onSearchAction(this.activity, actionId);
        // Returning false leaves the action unconsumed, so the text view still applies its default
        // handling.
        return false;
    }
}
