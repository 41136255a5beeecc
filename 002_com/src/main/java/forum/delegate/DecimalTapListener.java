/*
 * Gesture callback for a numbered title row: a confirmed single tap on the decimal text view is
 * passed, with the item's spannable text, to ForumExtend.dispatchSpanClick so the span under the
 * tap can react.
 */
package forum.delegate;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vivo.space.forum.layout.ForumPostDetailTitleDecimalStyleItemLayout;
import com.vivo.space.forum.utils.ForumExtend;

public final class DecimalTapListener extends GestureDetector.SimpleOnGestureListener {
    final ForumPostDetailTitleDecimalStyleItemLayout layout;
    final TitleStyleItem data;

    DecimalTapListener(ForumPostDetailTitleDecimalStyleItemLayout layout, TitleStyleItem titleStyleItem) {
        this.layout = layout;
        this.data = titleStyleItem;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ForumExtend.dispatchSpanClick(layout.getDecimalView(), data.getText().getSpannable(), e);
        // Returning true marks the single tap as consumed.
        return true;
    }
}
