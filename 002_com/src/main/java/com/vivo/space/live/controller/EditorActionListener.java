/*
 * Runs the stored callback when the editor reports action id 0 or 4 and consumes that event. Every
 * other action id falls through to the default handling.
 */
package com.vivo.space.live.controller;

import android.view.KeyEvent;
import android.widget.TextView;

import com.vivo.space.forum.activity.LazyProviderFunction;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final LazyProviderFunction callback;

    public EditorActionListener(LazyProviderFunction callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Action id 0 is EditorInfo.IME_NULL and 4 is EditorInfo.IME_ACTION_SEND. Returning true
        // stops the editor from applying its own action for these ids.
        if (actionId == 0 || actionId == 4) {
            callback.invoke();
            return true;
        }
        return false;
    }
}
