/*
 * On click, inverts the preview's origin radio button and then writes its checked state to the
 * view model's loading value.
 */
package com.vivo.space.imagepicker.picker.activity;

import android.view.View;

public final class PreviewSelectClickListener implements View.OnClickListener {
    public final AbsImagePreviewActivity activity;

    public PreviewSelectClickListener(AbsImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final AbsImagePreviewActivity activity = this.activity;

        // The state is read after the flip, so loading is true exactly when the box ends up
        // checked.
        activity.getViewBinding().originCb.setChecked(!activity.getViewBinding().originCb.isChecked());
        activity.getMediaListViewModel().getLoading().setValue(activity.getViewBinding().originCb.isChecked());
    }
}
