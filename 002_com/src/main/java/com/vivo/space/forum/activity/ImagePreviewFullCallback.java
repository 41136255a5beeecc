/*
 * Switches the image preview activity between full-screen and normal view when a preview fragment
 * changes its full-preview state, reaching the activity through the pager adapter.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.utils.ForumImagePreviewFragment;
import com.vivo.space.lib.utils.LogUtils;

/**
 * Listener to hide UI elements when preview images switch to full-screen mode.
 *
 */
public final class ImagePreviewFullCallback implements ForumImagePreviewFragment.FullPreviewListener {
    public final ForumImagePagerAdapter holder;

    public ImagePreviewFullCallback(ForumImagePagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onFullPreviewChanged(boolean z) {
        ForumImagePagerAdapter holder = this.holder;
        StringBuilder sb = new StringBuilder("setFullPreviewCallback fullPreview=");
        sb.append(z);
        LogUtils.d("ForumImagePreviewActivity", sb.toString());
        ForumImagePreViewActivity activity = holder.activity;
        // True enters full preview, which sets the scrolling flag and hides the bars; false
        // reverses both. The change is logged first under the preview activity's tag.
        ForumImagePreViewActivity.setScrolling(activity, z);
        ForumImagePreViewActivity.setBarsVisible(activity, !z);
    }
}
