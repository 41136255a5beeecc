/*
 * Keeps the picked-image preview's thumbnail strip in step with paging, driven by changes to an
 * observed integer.
 */
package com.vivo.space.imagepicker.picker.activity;

import com.vivo.space.imagepicker.picker.adapter.PreViewThumbAdapter;

import androidx.lifecycle.Observer;

/**
 * Observer of the page step: scrolls the thumbnail strip by it and marks the current thumbnail.
 */
public final class PickedPreviewPageListener implements Observer<Integer> {
    public final PickedImagePreViewActivity activity;

    public PickedPreviewPageListener(PickedImagePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer step) {
        final AbsImagePreviewActivity activity = this.activity;
        // smoothScrollThumb runs even when there is no thumbnail adapter. Only the highlight waits
        // for one, and it follows the current index rather than the step.
        activity.smoothScrollThumb(step.intValue());
        PreViewThumbAdapter thumbAdapter = activity.getThumbAdapter();
        if (thumbAdapter != null) {
            thumbAdapter.setSelectedPosition(activity.getCurrentIndex());
        }
    }
}
