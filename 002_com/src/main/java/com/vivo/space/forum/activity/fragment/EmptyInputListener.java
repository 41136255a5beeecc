/*
 * A no-op confirmation callback for callers that require an ActionCallback but need no action.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.component.widget.input.ActionCallback;

public final class EmptyInputListener implements ActionCallback {
    // Intentionally does nothing.
    @Override
    public final void onConfirmed() {
    }
}
