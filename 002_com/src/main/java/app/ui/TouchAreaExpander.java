/*
 * Widens the touchable area of an image view by a fixed padding on every side and installs that
 * area as the touch delegate of the given view.
 */
package app.ui;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

public final class TouchAreaExpander implements Runnable {
    public final int extraPadding;
    public final View delegateView;
    public final ImageView view;

    public TouchAreaExpander(ImageView imageView, int padding, View parentView) {
        view = imageView;
        extraPadding = padding;
        delegateView = parentView;
    }

    @Override
    public final void run() {
        Rect rect = new Rect();
        ImageView imageView = view;
        // getHitRect gives the image's bounds in its parent's coordinates and is empty before
        // layout, so this runs once the view is laid out. For example, with padding 20, a hit rect
        // of 0,0,40,40 becomes -20,-20,60,60.
        imageView.getHitRect(rect);
        int padding = this.extraPadding;
        rect.left -= padding;
        rect.top -= padding;
        rect.right += padding;
        rect.bottom += padding;
        this.delegateView.setTouchDelegate(new TouchDelegate(rect, imageView));
    }
}
