/*
 * Handles touches on text views that contain clickable spans. A press over a span selects its
 * range, and for a LinkSpan2 it also turns on the pressed color and stops the parent from taking
 * the gesture; lifting over a span clicks it. Any lift or move first clears the pressed span, the
 * selection and the parent lock. Touches that hit no span go to Touch, which scrolls the text. One
 * lazily created instance is shared, and the pressed span is shared with it.
 */
package app.customservice;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.vivo.space.lib.utils.ResettableLazy;
import payment.bean.ExceptionLogger;

public final class CtsLinkMovementMethod extends LinkMovementMethod {
    private static ResettableLazy<CtsLinkMovementMethod> instance = new ResettableLazy<CtsLinkMovementMethod>() {
        @Override
        protected final CtsLinkMovementMethod create() {
            return new CtsLinkMovementMethod();
        }
    };
    /**
     * Set on a press over a LinkSpan2 and cleared by the next lift or move.
     */
    private LinkSpan2 pressedSpan = null;

    private CtsLinkMovementMethod() {
    }

    public static CtsLinkMovementMethod getInstance() {
        return instance.get();
    }

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        ClickableSpan[] spans;
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) && this.pressedSpan != null) {
            this.pressedSpan.setPressed(false);
            this.pressedSpan = null;
            Selection.removeSelection(buffer);
            widget.postInvalidate();
            widget.getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts the touch point to layout coordinates by removing padding and adding
            // scroll; x 100 with 20 px total left padding and scrollX 0 gives 80.
            int scrollX = (x - widget.getTotalPaddingLeft()) + widget.getScrollX();
            int scrollY = (y - widget.getTotalPaddingTop()) + widget.getScrollY();
            Layout layout = widget.getLayout();
            int lineForVertical = layout.getLineForVertical(scrollY);
            int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, scrollX);
            spans = buffer.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
            if (spans.length == 0) {
                Selection.removeSelection(buffer);
            } else {
                // Only the first span at the offset is used. Any ClickableSpan is clicked, but
                // only a LinkSpan2 gets the pressed color.
                ClickableSpan clickableSpan = spans[0];
                if (clickableSpan instanceof LinkSpan2) {
                    this.pressedSpan = (LinkSpan2) clickableSpan;
                }
                if (action == MotionEvent.ACTION_UP) {
                    clickableSpan.onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // A failure here is only logged, so the pressed color and the parent lock
                    // still apply.
                    try {
                        Selection.setSelection(buffer, buffer.getSpanStart(clickableSpan), buffer.getSpanEnd(spans[0]));
                    } catch (Exception e) {
                        ExceptionLogger.log(e, new StringBuilder("onTouchEvent setSelection error = "), "CtsLinkMovementMethod");
                    }
                    LinkSpan2 linkSpan2 = this.pressedSpan;
                    if (linkSpan2 != null) {
                        linkSpan2.setPressed(true);
                        widget.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return true;
            }
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
