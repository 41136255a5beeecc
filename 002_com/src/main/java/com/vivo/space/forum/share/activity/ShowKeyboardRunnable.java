/*
 * Task that focuses an edit text and asks the input method manager to show the soft keyboard for
 * it.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ShowKeyboardRunnable implements Runnable {
    final EditText editText;

    ShowKeyboardRunnable(EditText editText) {
        this.editText = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.editText;
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        // Focus is requested before showSoftInput, which is given this same view as its target.
        view.requestFocus();
        inputMethodManager.showSoftInput(view, 0);
    }
}
