/*
 * Link movement method that fires a ClickableSpan only when the finger lifts within 500 ms of
 * pressing it. A press on a span selects the span's text and stores the time in a static field
 * shared by every TextView that uses this method. The release then checks how much time has
 * passed. Touches that are not on a span clear the selection and are left unhandled.
 */
package com.vivo.space.forum.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class ClickableLinkMovementMethod extends LinkMovementMethod {
    /**
     * Time of the last press on a span, in milliseconds. It is static, so every widget using this
     * method shares one value.
     */
    private static long lastClickTime = 0;
    public static final ClickableLinkMovementMethod INSTANCE = new ClickableLinkMovementMethod();

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();

            // Converts the touch point from view coordinates to layout coordinates by removing
            // padding and adding scroll, so the layout can map it to a character offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical((int) y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Spans covering the touched character; only the first one is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    lastClickTime = System.currentTimeMillis();
                } else if (action == MotionEvent.ACTION_UP) {
                    // A release 500 ms or more after the press does not click the span, but the
                    // event is still consumed.
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        link[0].onClick(widget);
                    }
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
                return false;
            }
        }
        // Other actions, such as MOVE or CANCEL, are not handled here.
        return false;
    }
}
