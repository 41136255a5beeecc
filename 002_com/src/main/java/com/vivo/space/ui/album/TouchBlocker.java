/*
 * Consumes every touch on the view it is attached to, so no touch passes through to views beneath.
 */
package com.vivo.space.ui.album;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlocker implements View.OnTouchListener
{
    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        return true;
    }
}
