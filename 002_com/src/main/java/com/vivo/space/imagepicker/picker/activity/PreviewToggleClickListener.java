/*
 * Turns a click on whichever view it is attached to into a toggle of the preview screen's selected
 * checkbox.
 */
package com.vivo.space.imagepicker.picker.activity;

import android.view.View;

public final class PreviewToggleClickListener implements View.OnClickListener {
    public final AbsImagePreviewActivity activity;

    public PreviewToggleClickListener(AbsImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.getViewBinding().selectedCb.toggle();
    }
}
