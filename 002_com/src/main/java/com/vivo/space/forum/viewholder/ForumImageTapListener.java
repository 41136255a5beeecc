/*
 * Handles gestures on one image of a post's image grid. A confirmed single tap hands the image's
 * entity and its view to the delegate's host through onItemAction, and returns true so the tap is
 * consumed.
 */
package com.vivo.space.forum.viewholder;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vivo.space.forum.activity.ForumItemActionListener;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.widget.SupportForegroundImageView;

public final class ForumImageTapListener extends GestureDetector.SimpleOnGestureListener {

    final PostDetailNineImageDelegate owner;
    final ForumPostShowImageEntity forumImageItem;
    final SupportForegroundImageView imageView;

    ForumImageTapListener(PostDetailNineImageDelegate owner,
            ForumPostShowImageEntity forumImageItem, SupportForegroundImageView imageView) {
        this.owner = owner;
        this.forumImageItem = forumImageItem;
        this.imageView = imageView;
    }

    /**
     * Fires only after the detector rules out a double tap, and the host is looked up again on
     * each tap.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ForumItemActionListener host = PostDetailNineImageDelegate.getHost(this.owner);
        host.onItemAction(forumImageItem, imageView);
        return true;
    }

}
