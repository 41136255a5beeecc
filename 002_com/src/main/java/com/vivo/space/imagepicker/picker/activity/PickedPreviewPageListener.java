package com.vivo.space.imagepicker.picker.activity;

import com.vivo.space.imagepicker.picker.adapter.PreViewThumbAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin callback that takes the thumbnail scroll amount as an Integer; a null or non-Integer
 * argument fails the cast.
 */
public final class PickedPreviewPageListener implements Function1 {
    public final PickedImagePreViewActivity activity;

    public PickedPreviewPageListener(PickedImagePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        final AbsImagePreviewActivity activity = this.activity;
        activity.scrollThumbsBy(((Integer) obj).intValue());
        PreViewThumbAdapter thumbAdapter = activity.getThumbAdapter();
        // Without a thumbnail adapter the scroll still happens, but no thumbnail is marked as
        // selected.
        if (thumbAdapter != null) {
            thumbAdapter.setSelectedPosition(activity.getCurrentIndex());
        }
        return Unit.INSTANCE;
    }
}
