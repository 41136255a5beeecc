/*
 * Gesture callback for a title bar row. A confirmed single tap on the content text is passed, with
 * the item's spannable text, to ForumExtend.dispatchSpanClick so the span under the tap can react.
 */
package forum.delegate;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vivo.space.forum.layout.ForumPostDetailTitleBarStyleItemLayout;
import com.vivo.space.forum.utils.ForumExtend;

public final class TitleBarTapListener extends GestureDetector.SimpleOnGestureListener {
    final ForumPostDetailTitleBarStyleItemLayout layout;
    final TitleStyleItem data;

    TitleBarTapListener(ForumPostDetailTitleBarStyleItemLayout layout, TitleStyleItem titleStyleItem) {
        this.layout = layout;
        this.data = titleStyleItem;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ForumExtend.dispatchSpanClick(layout.getContentText(), data.getText().getSpannable(), e);
        // Returning true marks the single tap as consumed.
        return true;
    }
}
