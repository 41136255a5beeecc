package com.vivo.space.film.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement of MemberMessageTextView: besides the usual link clicks it marks the view's
 * linkHit when the touch lands on a link, so the view can hand touches that miss every link to
 * its parent.
 */
final class PhoneLinkMovement extends LinkMovementMethod {
    private static PhoneLinkMovement instance;

    public static PhoneLinkMovement getInstance() {
        if (instance == null) {
            instance = new PhoneLinkMovement();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (widget instanceof MemberMessageTextView) {
            Layout layout = widget.getLayout();
            if (layout != null) {
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
                if (links.length > 0) {
                    ((MemberMessageTextView) widget).linkHit = true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
