/*
 * Forwards every touch on the chat list to the activity's handler and returns false, so the view
 * still handles the event itself.
 */
package com.vivo.space.service.customservice;

import android.view.MotionEvent;
import android.view.View;

public final class CustomServiceTouchListener implements View.OnTouchListener {
    public final CustomServiceActivity activity;

    public CustomServiceTouchListener(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CustomServiceActivity.onRecyclerTouch(activity, event);
        return false;
    }
}
