/*
 * Key listener on the search field: on Enter key-up it hides the keyboard and switches the
 * activity from the loading view to the main view.
 */
package com.vivo.space.search;

import android.view.KeyEvent;
import android.view.View;

import app.util5.ForumUiUtils;

public final class SearchKeyListener implements View.OnKeyListener {
    final SearchActivity activity;

    SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Action 1 is ACTION_UP; returning false passes Enter key-down and all other keys to
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event == null || event.getAction() != 1) {
            return false;
        }
        ForumUiUtils.hideKeyboard(this.activity, SearchActivity.getSearchEditTextOf(activity));
        SearchActivity.hideLoadViewAndShowMain(activity);
        return true;
    }
}
