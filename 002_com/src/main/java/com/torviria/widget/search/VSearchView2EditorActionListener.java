/*
 * Dismisses the input of a VSearchView2 when the search editor action arrives, and returns false
 * so the action is not reported as consumed.
 */
package com.torviria.widget.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class VSearchView2EditorActionListener implements TextView.OnEditorActionListener {
    final VSearchView2 searchView;

    VSearchView2EditorActionListener(VSearchView2 vSearchView2) {
        this.searchView = vSearchView2;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            VSearchView2.dismissInput(this.searchView);
        }
        return false;
    }
}
