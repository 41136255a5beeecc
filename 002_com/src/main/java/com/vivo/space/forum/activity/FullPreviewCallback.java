/*
 * Relays full-preview changes from an image preview fragment to the preview activity that owns the
 * pager adapter, logging each new state.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.utils.ForumImagePreviewFragment;
import com.vivo.space.lib.utils.LogUtils;

public final class FullPreviewCallback implements ForumImagePreviewFragment.FullPreviewListener {
    public final ImagePagerAdapter owner;

    public FullPreviewCallback(ImagePagerAdapter imagePreviewPagerAdapter) {
        this.owner = imagePreviewPagerAdapter;
    }

    @Override // com.vivo.space.forum.utils.ForumImagePreviewFragment.FullPreviewListener
    public final void onFullPreviewChanged(boolean z) {
        ImagePagerAdapter imagePreviewPagerAdapter = this.owner;
        imagePreviewPagerAdapter.getClass();
        LogUtils.d("ForumImagePreviewActivity", "setFullPreviewCallback fullPreview=" + z);
        ForumNewImagePreViewActivity.setDragging(imagePreviewPagerAdapter.activity, z);
        // The two flags move in opposite directions: entering full preview (true) sets dragging
        // and hides the title, and leaving it (false) clears dragging and shows the title.
        ForumNewImagePreViewActivity.setTitleVisible(imagePreviewPagerAdapter.activity, !z);
    }
}
