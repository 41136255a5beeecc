/*
 * Gesture listener for a title arrow row. On a confirmed single tap it passes the layout's title
 * text view, the item's spannable and the event to ForumExtend.dispatchSpanClick.
 */
package forum.delegate;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vivo.space.forum.layout.ForumPostDetailTitleArrowStyleItemLayout;
import com.vivo.space.forum.utils.ForumExtend;

public final class TitleArrowClickListener extends GestureDetector.SimpleOnGestureListener {

    final TitleStyleItem item;

    final ForumPostDetailTitleArrowStyleItemLayout layout;

    TitleArrowClickListener(ForumPostDetailTitleArrowStyleItemLayout layout, TitleStyleItem item) {
        this.layout = layout;
        this.item = item;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        // Uses the spannable of the item given at construction, which TitleArrowDelegate also sets
        // as the title text in the same bind.
        ForumExtend.dispatchSpanClick(
                this.layout.getTitleText(),
                this.item.getText().getSpannable(),
                event);
        // The tap is always consumed
        return true;
    }

}
