/*
 * Smoothly scrolls the picked-image preview pager to the position passed with a selected URI,
 * using that position as is and ignoring the URI itself.
 */
package com.vivo.space.imagepicker.picker.activity;

import android.net.Uri;

import app.picker.UriSelectListener;

public final class PickedPreviewPageSelectListener implements UriSelectListener {
    final PickedImagePreViewActivity activity;

    PickedPreviewPageSelectListener(PickedImagePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUriSelected(Uri uri, int position) {
        activity.getViewBinding().viewpager2.setCurrentItem(position, true);
    }
}
