/*
 * Retries a failed panel load: a tap reloads the bottom panel with the type it last requested,
 * read at tap time.
 */
package com.vivo.space.widget.customservice;

import android.view.View;

/** Loads the panel's last requested type again. */
final class RetryClickListener implements View.OnClickListener {
    private final BottomSimpleView view;

    RetryClickListener(BottomSimpleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.reLoadData(view.requestType);
    }
}
