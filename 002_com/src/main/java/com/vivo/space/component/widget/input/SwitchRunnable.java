/*
 * Runs one of three deferred actions on a target typed as KeyEvent.Callback, chosen by type. It
 * can focus an EditText and request its soft keyboard, scroll a result activity to its end, or
 * hide a search header's icon cover. Any type other than 0 or 1 takes the last action, and the
 * target must match the cast of its case.
 */
package com.vivo.space.component.widget.input;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.vivo.space.component.widget.searchheader.RecommendSearchHeaderView;
import com.vivo.space.fenlalin.result.FenlaLinDynamicConfigResultActivity;

public final class SwitchRunnable implements Runnable {
    public final int type;
    public final KeyEvent.Callback target;

    public SwitchRunnable(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public final void run() {
        KeyEvent.Callback obj = this.target;
        switch (type) {
            case 0:
                int i = TextInputBar.DEFAULT_VALUE;
                EditText editText = (EditText) obj;
                editText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT. Without the input method
                    // service, focus is still taken but no keyboard is requested.
                    inputMethodManager.showSoftInput(editText, 1);
                    return;
                }
                return;
            case 1:
                FenlaLinDynamicConfigResultActivity.scrollToEnd((FenlaLinDynamicConfigResultActivity) obj);
                return;
            default:
                RecommendSearchHeaderView.hideSearchIconCover((RecommendSearchHeaderView) obj);
                return;
        }
    }
}
