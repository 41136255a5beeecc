/*
 * A gesture listener for a long-image item that reports a confirmed single tap to the item action
 * listener reached through the outer delegate, passing along the post image entity and the
 * layout's image view.
 */
package forum.delegate;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vivo.space.forum.activity.ForumItemActionListener;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.widget.ForumListLongImageViewLayout;

public final class LongImageTapListener extends GestureDetector.SimpleOnGestureListener {
    final LongImageDelegate outer;
    final ForumPostShowImageEntity entity;
    final ForumListLongImageViewLayout layout;

    LongImageTapListener(LongImageDelegate outer, ForumPostShowImageEntity entity, ForumListLongImageViewLayout layout) {
        super();
        this.outer = outer;
        this.entity = entity;
        this.layout = layout;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        ForumItemActionListener host = LongImageDelegate.getHost(outer);
        host.onItemAction(entity, layout.getImageView());
        return true;
    }
}
