package com.vivo.space.widget.customservice;

import android.view.View;

/** The retry of the panel's failed state: the last requested type loads again. */
final class ErrorRetryClickListener implements View.OnClickListener {
    private final BottomSimpleView view;

    ErrorRetryClickListener(BottomSimpleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.reLoadData(view.requestType);
    }
}
