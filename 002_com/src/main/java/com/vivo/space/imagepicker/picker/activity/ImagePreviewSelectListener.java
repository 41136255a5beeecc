/*
 * Smoothly moves the preview pager to the page of a selected URI, found by its index in the view
 * model's preview list.
 */
package com.vivo.space.imagepicker.picker.activity;

import android.net.Uri;

import app.picker.UriSelectListener;

public final class ImagePreviewSelectListener implements UriSelectListener {
    final ImagePreviewActivity activity;

    ImagePreviewSelectListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUriSelected(Uri uri, int position) {
        final AbsImagePreviewActivity activity = this.activity;
        // If the pager is already on that page, nothing happens. The position argument is never
        // used.
        if (activity.getMediaListViewModel().getPreviewUris().indexOf(uri) == activity.getCurrentIndex()) {
            return;
        }
        int indexOf = activity.getMediaListViewModel().getPreviewUris().indexOf(uri);
        activity.getViewBinding().viewpager2.setCurrentItem(indexOf, true);
    }
}
