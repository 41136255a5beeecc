/*
 * Link movement that clears the text selection when the finger lifts, before normal link handling.
 */
package span2;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class NoSelectLinkMovement extends LinkMovementMethod {
    @Override // android.text.method.LinkMovementMethod, android.text.method.BaseMovementMethod
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP. The selection is dropped first, and super still
        // receives the same event afterwards.
        if (motionEvent != null && motionEvent.getAction() == 1) {
            Selection.removeSelection(spannable);
        }
        return super.onTouchEvent(textView, spannable, motionEvent);
    }
}
