/*
 * Sets an image view to the play drawable when the flag is true and to the pause drawable when it
 * is false. WindowPlayerListener posts it with the player's playing state, so the change runs on
 * the view's thread.
 */
package com.vivo.space.live.view;

import android.widget.ImageView;

import com.vivo.space.live.R;

public final class ImageResourceRunnable implements Runnable {

    public final boolean visible;
    public final ImageView imageView;

    public ImageResourceRunnable(boolean b, ImageView imageView) {
        this.visible = b;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        if (this.visible) {
            this.imageView.setImageResource(R.drawable.space_live_window_play);
        } else {
            this.imageView.setImageResource(R.drawable.space_live_window_pause);
        }
    }
}
