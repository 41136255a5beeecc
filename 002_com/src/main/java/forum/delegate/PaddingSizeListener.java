/*
 * Keeps a video cover's left and right padding equal to the value given on each grid change. Top
 * and bottom padding stay as they were, and the boolean argument is ignored.
 */
package forum.delegate;

import app.grid.GridChangeListener;
import app.forum.widget2.VideoCoverLayout;

public final class PaddingSizeListener implements GridChangeListener {
    public final VideoCoverLayout view;

    public PaddingSizeListener(VideoCoverLayout videoCoverLayout) {
        this.view = videoCoverLayout;
    }

    @Override
    public final void onGridChanged(int padding, boolean flag) {
        view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }
}
