/*
 * Handles confirmed single taps on a styled text paragraph. The tap is passed to the spans of the
 * bound text unless the activity is showing adopt tips.
 */
package forum.delegate;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vivo.space.forum.layout.ForumPostDetailRichTextItemLayout;
import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity;
import com.vivo.space.forum.utils.ForumExtend;

public final class RichTextTapListener extends GestureDetector.SimpleOnGestureListener {
    final ForumPostDetailRichTextItemLayout layout;
    final ForumPostStyledTextEntity entity;
    final RichTextDelegate delegate;

    RichTextTapListener(RichTextDelegate richTextDelegate, ForumPostDetailRichTextItemLayout forumPostDetailRichTextItemLayout, ForumPostStyledTextEntity forumPostStyledTextEntity) {
        this.delegate = richTextDelegate;
        this.layout = forumPostDetailRichTextItemLayout;
        this.entity = forumPostStyledTextEntity;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // While adopt tips are visible the tap is still consumed, but no span click is dispatched.
        if (RichTextDelegate.getActivity(this.delegate).isAdoptTipsVisible()) {
            return true;
        }
        // The text view, this entity's spannable and the event are passed together, so span clicks
        // are resolved against the text set at bind time.
        ForumExtend.dispatchSpanClick(this.layout.getTextView(), this.entity.getSpannable(), e);
        return true;
    }
}
