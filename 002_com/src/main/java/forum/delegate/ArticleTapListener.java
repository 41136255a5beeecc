/*
 * Turns a confirmed single tap on a two-image post into a menu request for the post's first image,
 * sent to the host of the given ForumImageListDelegate.
 */
package forum.delegate;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.normalentity.ForumPostTwoImagesEntity;

import java.util.ArrayList;

public final class ArticleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ForumImageListDelegate delegate;
    final ForumPostTwoImagesEntity entity;

    ArticleTapListener(ForumImageListDelegate forumImageListDelegate, ForumPostTwoImagesEntity forumPostTwoImagesEntity) {
        this.delegate = forumImageListDelegate;
        this.entity = forumPostTwoImagesEntity;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // getImages() must be a non-empty ArrayList. The first entry is always the one passed,
        // whichever image was tapped.
        ForumImageListDelegate.getHost(this.delegate).onItemMenu((ForumPostShowImageEntity) ((ArrayList) this.entity.getImages()).get(0));
        // Returning true consumes the tap.
        return true;
    }
}
