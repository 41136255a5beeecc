/*
 * Single-tap handler for the right image of a two-image post. A confirmed tap passes the entity's
 * second image to the host's onItemMenu. Returning true marks the tap as handled.
 */
package forum.delegate;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.normalentity.ForumPostTwoImagesEntity;

/* 双图中第二张图片的单击手势监听器 */
public final class ForumPostGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ForumImageListDelegate owner;
    final ForumPostTwoImagesEntity item;

    ForumPostGestureListener(ForumImageListDelegate owner, ForumPostTwoImagesEntity item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        ForumImageListDelegate.getHost(owner).onItemMenu(
                (ForumPostShowImageEntity) item.getImages().get(1));
        return true;
    }
}
