/*
 * Runnable that enlarges an image view's touch area by expandPx on every side and installs it as a
 * TouchDelegate on the view's parent.
 */
package com.vivo.space.forum.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageTouchAreaExpander implements Runnable {
    private final int expandPx;
    private final AppCompatImageView imageView;

    public ImageTouchAreaExpander(final AppCompatImageView imageView, int expandPx) {
        this.imageView = imageView;
        this.expandPx = expandPx;
    }

    @Override
    public void run() {
        Rect delegateArea = new Rect();
        imageView.getHitRect(delegateArea);
        //向四周扩大触摸区域
        delegateArea.left -= expandPx;
        delegateArea.top -= expandPx;
        delegateArea.right += expandPx;
        delegateArea.bottom += expandPx;

        ViewParent viewParent = imageView.getParent();
        View target = viewParent instanceof View ? (View) viewParent : null;
        // Does nothing when the parent is not a View. A parent holds a single TouchDelegate, so
        // this replaces any earlier one.
        if (target != null) {
            target.setTouchDelegate(
              new TouchDelegate(delegateArea, imageView));
        }
    }
}
