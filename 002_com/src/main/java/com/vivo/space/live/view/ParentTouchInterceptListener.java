/*
 * Touch listener for a text view that stops its parent from intercepting touches while a gesture
 * on the text is under way. It never consumes the event itself.
 */
package com.vivo.space.live.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.lib.widget.ComCompleteTextView;

public final class ParentTouchInterceptListener implements View.OnTouchListener {
    public final ComCompleteTextView textView;

    public ParentTouchInterceptListener(ComCompleteTextView textView) {
        this.textView = textView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Integer action;
        // A null event leaves action null, which matches neither branch below, so nothing changes.
        if (motionEvent != null) {
            action = motionEvent.getAction();
        } else {
            action = null;
        }
        // The parent is cast to ViewGroup, so the text view must sit in a ViewGroup when a handled
        // action arrives.
        View textView = this.textView;
        // Keep the parent from intercepting while a touch or hover starts on the text, release it on up.
        if ((action == null || action.intValue() != 0) && (action == null || action.intValue() != 7)) {
            // Only action 1, ACTION_UP, re-enables interception; any other action leaves the flag
            // as it was.
            if (action != null && action.intValue() == 1) {
                ((ViewGroup) textView.getParent()).requestDisallowInterceptTouchEvent(false);
            }
        } else {
            ((ViewGroup) textView.getParent()).requestDisallowInterceptTouchEvent(true);
        }
        // Returning false lets the text view's own touch handling run.
        return false;
    }
}
