/*
 * Gesture callback for a post image. A confirmed single tap hands the bound image entity and the
 * layout's image view to the item action listener held by the NormalImageDelegate that created
 * this callback.
 */
package forum.delegate;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.forum.widget2.PostDetailNormalImageLayout;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;

public final class ImageTapListener extends GestureDetector.SimpleOnGestureListener {
    final NormalImageDelegate holder;
    final ForumPostShowImageEntity item;
    final PostDetailNormalImageLayout view;

    ImageTapListener(NormalImageDelegate normalImageDelegate, ForumPostShowImageEntity forumPostShowImageEntity, PostDetailNormalImageLayout postDetailNormalImageLayout) {
        this.holder = normalImageDelegate;
        this.item = forumPostShowImageEntity;
        this.view = postDetailNormalImageLayout;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The listener is reached through NormalImageDelegate's static getActivity, because the
        // delegate's field is private.
        NormalImageDelegate.getActivity(this.holder).onItemAction(this.item, this.view.getImage());
        return true;
    }
}
