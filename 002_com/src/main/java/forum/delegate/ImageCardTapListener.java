/*
 * Turns a confirmed single tap on an image cover into an onItemMenu call on the
 * ImageCardDelegate's presenter, passing the entity's first image.
 */
package forum.delegate;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.normalentity.ForumPostTwoImagesEntity;

import java.util.ArrayList;

public final class ImageCardTapListener extends GestureDetector.SimpleOnGestureListener {
    final ImageCardDelegate delegate;
    final ForumPostTwoImagesEntity entity;

    ImageCardTapListener(ImageCardDelegate imageCardDelegate, ForumPostTwoImagesEntity forumPostTwoImagesEntity) {
        this.delegate = imageCardDelegate;
        this.entity = forumPostTwoImagesEntity;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // getImages() must be a non-empty ArrayList. The tap is always consumed by returning true.
        ImageCardDelegate.getPresenter(this.delegate).onItemMenu((ForumPostShowImageEntity) ((ArrayList) this.entity.getImages()).get(0));
        return true;
    }
}
