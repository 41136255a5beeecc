/*
 * Passes an editor action from the shopping bag's text field to the fragment's static handler,
 * with only the action id. The handler's boolean result tells the text view whether the action was
 * consumed.
 */
package com.vivo.space.live.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ShoppingBagEditorActionListener implements TextView.OnEditorActionListener {
    public final ShoppingBagFragment fragment;

    public ShoppingBagEditorActionListener(ShoppingBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(
            TextView textView,
            int actionId,
            KeyEvent keyEvent
    ) {
        boolean result = ShoppingBagFragment.onEditorAction(fragment, actionId);
        return result;
    }
}
