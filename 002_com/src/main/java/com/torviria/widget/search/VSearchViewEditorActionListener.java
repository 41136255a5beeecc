package com.torviria.widget.search;

import android.view.KeyEvent;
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
        // Focus is cleared before the host's showKeyboard is called.
        host.mSearchEditText.clearFocus();
        VSearchView.showKeyboard(host);
        return false;
    }
}
