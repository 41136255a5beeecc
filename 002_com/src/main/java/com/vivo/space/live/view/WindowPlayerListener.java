/*
 * Receives the window player's play state changes and posts an ImageResourceRunnable to the image
 * view. The icon then switches between play and pause on the view's thread.
 */
package com.vivo.space.live.view;

import android.widget.ImageView;

public final class WindowPlayerListener implements LiveWindowPlayer.VolumeListener {

    final ImageView imageView;

    WindowPlayerListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        ImageView imageView = this.imageView;
        imageView.post(new ImageResourceRunnable(isPlaying, imageView));
    }
}
