/*
 * A click listener whose target is typed as KeyEvent.Callback, which both views and activities
 * implement. By type, it replays a click on a layout, sends share content, or finishes an image
 * preview with a result.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.imagepicker.picker.activity.AbsImagePreviewActivity;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

public final class ViewActionClickListener implements View.OnClickListener {
    public final int type;
    public final KeyEvent.Callback target;

    public ViewActionClickListener(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((SpaceRelativeLayout) this.target).performClick();
                return;
            case 1:
                AbsShareActivity.sendContent((AbsShareActivity) this.target);
                return;
            // Every type other than 0 and 1 reaches this case.
            default:
                AbsImagePreviewActivity.finishWithResult((AbsImagePreviewActivity) this.target);
                return;
        }
    }
}
