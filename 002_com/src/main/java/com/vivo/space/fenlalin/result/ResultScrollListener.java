/*
 * Scroll listener that passes only the scrolled view and its new vertical offset to the activity's
 * onScrollChanged; the horizontal offset and the previous offsets are dropped.
 */
package com.vivo.space.fenlalin.result;

import android.view.View;

public final class ResultScrollListener implements View.OnScrollChangeListener {

    public final FenlaLinDynamicConfigResultActivity activity;

    public ResultScrollListener(FenlaLinDynamicConfigResultActivity fenlaLinDynamicConfigResultActivity) {
        this.activity = fenlaLinDynamicConfigResultActivity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        FenlaLinDynamicConfigResultActivity.onScrollChanged(this.activity, view, scrollY);
    }
}
