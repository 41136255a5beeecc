/*
 * Implements ProgressStateListener for one progress view, holding only that view and adding no
 * method bodies.
 */
package com.vivo.space.forum.layout.video;

import video.ui.ProgressStateListener;

final class ProgressViewHolder implements ProgressStateListener {
    final ForumVideoProgressView view;

    ProgressViewHolder(ForumVideoProgressView forumvideoprogressview) {
        view = forumvideoprogressview;
    }
}
