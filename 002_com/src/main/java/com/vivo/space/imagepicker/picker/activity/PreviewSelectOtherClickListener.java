/*
 * Turns a click into a flip of the preview's origin radio button, then mirrors the box's checked
 * state into the view model's loading value.
 */
package com.vivo.space.imagepicker.picker.activity;

import android.view.View;

public final class PreviewSelectOtherClickListener implements View.OnClickListener {
    public final AbsImagePreviewActivity activity;

    public PreviewSelectOtherClickListener(AbsImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final AbsImagePreviewActivity activity = this.activity;

        // Order matters here: reading the box before the flip would post the old state.
        activity.getViewBinding().originCb.setChecked(!activity.getViewBinding().originCb.isChecked());
        activity.getMediaListViewModel().getLoading().setValue(activity.getViewBinding().originCb.isChecked());
    }
}
