/*
 * Movement method that fires a ClickableSpan only on a quick tap. A down on a span records the
 * time and sends the widget a cancel. An up on a span within 500 ms of that down, and left of the
 * line's text width, calls the first span's onClick. Touches that hit no span, and other actions
 * such as moves, fall through to the default Touch handling.
 */
package com.vivo.space.forum.utils;

import android.os.SystemClock;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

//处理span的点击事件
public final class SpanClickMovementMethod extends LinkMovementMethod {
    /**
     * This field is static, so the timing is shared by every TextView using this method; a down on
     * one view and an up on another within 500 ms still counts as a tap.
     */
    private static long lastClickTime = 0;
    public static final SpanClickMovementMethod INSTANCE = new SpanClickMovementMethod();
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();

            // Subtracting padding and adding scroll turns view coordinates into layout
            // coordinates.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical((int) y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            boolean haveSpan = links.length != 0;

            if (haveSpan) {
                if (action == MotionEvent.ACTION_UP) {
                    // getOffsetForHorizontal snaps a touch past the end of a line to the nearest
                    // offset, so this check keeps a tap in the blank space after a span from
                    // clicking it.
                    if(x <= layout.getLineWidth(line)) {
                        if(System.currentTimeMillis() - lastClickTime < 500L) {
                            links[0].onClick(widget);
                        }
                    }
                } else {
                    // The synthetic ACTION_CANCEL makes the TextView drop the press it started
                    // tracking, so it does not handle this touch as its own press.
                    MotionEvent cancelEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                    widget.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    lastClickTime = System.currentTimeMillis();
                }
                // Both down and up on a span are consumed, even when the up comes too late and no
                // click fires.
                return true;
            }
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
