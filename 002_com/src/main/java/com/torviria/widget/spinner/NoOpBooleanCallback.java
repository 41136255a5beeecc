/*
 * Boolean callback that ignores its result, for callers that require a listener.
 */
package com.torviria.widget.spinner;

import app.blur.BooleanCallback;

final class NoOpBooleanCallback implements BooleanCallback {
    public NoOpBooleanCallback() {
    }

    @Override
    public final void onResult(boolean value) {
    }
}
