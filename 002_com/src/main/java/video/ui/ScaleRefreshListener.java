package video.ui;

import android.view.View;

import com.vivo.space.forum.layout.video.ForumVideoCircleBorderView;

/**
 * Re-applies the circle border's stroke compensation for its current scale each time its layout
 * changes.
 */
public final class ScaleRefreshListener implements View.OnLayoutChangeListener {
    private final ForumVideoCircleBorderView view;

    public ScaleRefreshListener(ForumVideoCircleBorderView view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        ForumVideoCircleBorderView.applyScaleCompensation(view);
    }
}
