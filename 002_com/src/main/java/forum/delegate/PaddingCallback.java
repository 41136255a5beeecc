/*
 * Grid-change listener tied to one cover layout and its ImageCardDelegate.
 */
package forum.delegate;

import app.forum.widget2.ImageCoverLayout;
import app.grid.GridChangeListener;

public final class PaddingCallback implements GridChangeListener {
    public final ImageCoverLayout view;
    public final ImageCardDelegate delegate;

    public PaddingCallback(ImageCoverLayout imageCoverLayout, ImageCardDelegate imageCardDelegate) {
        this.view = imageCoverLayout;
        this.delegate = imageCardDelegate;
    }

    @Override
    public final void onGridChanged(int i, boolean z) {
        // The reported int becomes both side paddings through applyPadding, which then resizes the
        // cover if the left padding changed.
        ImageCardDelegate.applyPadding(this.view, this.delegate, i);
    }
}
