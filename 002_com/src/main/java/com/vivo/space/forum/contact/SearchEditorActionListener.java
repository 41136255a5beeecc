/*
 * Hides the soft keyboard when the search field's IME search action fires, and reports that action
 * as handled.
 */
package com.vivo.space.forum.contact;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.vivo.space.forum.utils.KeyboardHelper;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SelectContactDialogFragment fragment;

    public SearchEditorActionListener(SelectContactDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean result = false;
        // Only the search action is consumed. For any other action id this returns false, so the
        // TextView applies its default behavior.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyboard helper receives the fragment's current activity, which a Fragment
            // reports as null once it is detached.
            KeyboardHelper.hideSoftKeyboard(fragment.getActivity());
            result = true;
        }
        return result;
    }
}
