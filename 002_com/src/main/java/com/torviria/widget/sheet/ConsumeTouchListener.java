/*
 * Touch listener that returns true for every event, marking each touch on its view as consumed.
 */
package com.torviria.widget.sheet;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
