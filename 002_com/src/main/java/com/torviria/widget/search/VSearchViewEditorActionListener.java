/*
 * On the search editor action, clears focus from a VSearchView's search field and hides the soft
 * keyboard for the window of the view that fired the action; other actions pass through unchanged.
 */
package com.torviria.widget.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class VSearchViewEditorActionListener implements TextView.OnEditorActionListener {
    final VSearchView searchView;

    VSearchViewEditorActionListener(VSearchView vSearchView) {
        this.searchView = vSearchView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId != 3) {
            return false;
        }
        VSearchView host = this.searchView;
        // Focus is cleared before the soft keyboard is hidden.
        host.mSearchEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        // This returns false even after handling, so the action is not marked as consumed.
        return false;
    }
}
