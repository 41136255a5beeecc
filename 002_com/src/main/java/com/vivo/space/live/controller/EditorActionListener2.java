/*
 * Follows the same rule as EditorActionListener: action ids 0 and 4 run the callback and are
 * consumed. LiveInputPanelManager installs this class on the landscape field.
 */
package com.vivo.space.live.controller;

import android.view.KeyEvent;
import android.widget.TextView;

import com.vivo.space.forum.activity.LazyProviderFunction;

public final class EditorActionListener2 implements TextView.OnEditorActionListener {
    public final LazyProviderFunction callback;

    public EditorActionListener2(LazyProviderFunction callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any other action id returns false, so the editor's own handling stays in place.
        if (actionId == 0 || actionId == 4) {
            callback.invoke();
            return true;
        }
        return false;
    }
}
