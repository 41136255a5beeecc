/*
 * A ScrollView that reports horizontal swipes to a listener while still scrolling vertically.
 * Every touch event first goes to a SlideGestureDetector, and its left and right callbacks reach
 * the outside listener only while slideEnabled is true. dispatchTouchEvent adds up the absolute
 * movement since ACTION_DOWN until either total passes the touch slop. It then treats the gesture
 * as a slide or a scroll for the rest of that touch. The constructor also calls ScrollView's
 * setSpringEffect by reflection.
 */
package com.vivo.space.phonemanual.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import gesture.SlideGestureDetector;
import com.vivo.videoeditorsdk.utils.ReflectUtils;

public class SlideScrollView extends ScrollView {
    private SlideGestureDetector.OnSlideListener listener;
    private SlideGestureDetector slideHelper;
    /**
     * Reset to true on each ACTION_DOWN and cleared once a gesture is judged not horizontal, which
     * stops slide callbacks for that gesture.
     */
    private boolean slideEnabled = true;
    private float totalDx = 0;
    private float totalDy = 0;
    private float lastX = 0;
    private float lastY = 0;
    private int touchSlop;

    public SlideScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public final void setListener(SlideGestureDetector.OnSlideListener listener) {
        this.listener = listener;
    }

    public SlideScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Wraps the outside listener so the detector's callbacks are dropped while there is no
        // listener or sliding is turned off.
        SlideGestureDetector.OnSlideListener listener = new SlideGestureDetector.OnSlideListener() {
            @Override
            public final void onSlideLeft() {
                if (SlideScrollView.this.listener != null && slideEnabled) {
                    SlideScrollView.this.listener.onSlideLeft();
                }
            }

            @Override
            public final void onSlideRight() {
                if (SlideScrollView.this.listener != null && slideEnabled) {
                    SlideScrollView.this.listener.onSlideRight();
                }
            }
        };
        slideHelper = new SlideGestureDetector(context, listener);
        // Touch slop in pixels for this display; movement below it is not classified yet.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        ReflectUtils.invokeMethod(this, "android.widget.ScrollView", "setSpringEffect");
    }

    // Accumulates movement until it exceeds the touch slop, then consumes mostly horizontal gestures.
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event, including moves consumed further down that ScrollView
        // never receives.
        slideHelper.onTouchEvent(event);
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                totalDx = 0;
                totalDy = 0;
                slideEnabled = true;
                lastX = event.getX();
                lastY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The totals stop growing once the slop is passed, so the same decision repeats
                // for every later move. For example, with a slop of 8, totals of dx 20 and dy 3
                // mean a slide and the move is consumed, while dx 20 and dy 10 mean a scroll.
                if (totalDx > touchSlop || totalDy > touchSlop) {
                    if (totalDx > totalDy && totalDy <= touchSlop) {
                        slideEnabled = true;
                        return true;
                    } else {
                        slideEnabled = false;
                    }
                } else {
                    float x = event.getX();
                    float y = event.getY();
                    // Sums of absolute steps, so back-and-forth motion adds up as well.
                    totalDx += Math.abs(x - lastX);
                    totalDy += Math.abs(y - lastY);
                    lastX = x;
                    lastY = y;
                }
                break;
            }
            default:
                break;
        }
        // Down, up and non-horizontal moves all reach ScrollView, so vertical scrolling keeps
        // working.
        return super.dispatchTouchEvent(event);
    }
}
