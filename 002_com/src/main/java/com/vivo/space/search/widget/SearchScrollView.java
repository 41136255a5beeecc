/*
 * NestedScrollView that hides the soft keyboard once a drag moves more than a few pixels
 * vertically from where it began. It also swallows exceptions from the superclass touch dispatch.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.vivo.space.lib.utils.LogUtils;

import app.util5.ForumUiUtils;

public class SearchScrollView extends NestedScrollView {

    /**
     * 判断是否在滑动.
     */
    private int lastTouchY;

    public SearchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN records the reference point, so each move is measured from
                // where the gesture started and not from the previous move.
                lastTouchY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A touch-down at y=100 followed by a move to y=106 gives 6 > 5, so the keyboard
                // is hidden, and it is hidden again on every later move still past the threshold.
                if (Math.abs(ev.getY() - lastTouchY) > 5) {
                    ForumUiUtils.hideKeyboard(getContext(), this);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        boolean isConsume = false;
        // If the superclass throws, the error is logged and the event is reported as not consumed.
        try {
            isConsume = super.dispatchTouchEvent(ev);
        } catch (Exception ex) {
            LogUtils.e("SearchScrollView", "ex", ex);
        }
        return isConsume;
    }

}
