/*
 * Flips the preview screen's origin radio button on click and copies the resulting checked state
 * into the view model's loading value.
 */
package com.vivo.space.imagepicker.picker.activity;

import android.view.View;

public final class PreviewSelectAltClickListener implements View.OnClickListener {
    public final AbsImagePreviewActivity activity;

    public PreviewSelectAltClickListener(AbsImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final AbsImagePreviewActivity activity = this.activity;

        // Toggling first means the value read back afterwards is the new state.
        activity.getViewBinding().originCb.setChecked(!activity.getViewBinding().originCb.isChecked());
        activity.getMediaListViewModel().getLoading().setValue(activity.getViewBinding().originCb.isChecked());
    }
}
