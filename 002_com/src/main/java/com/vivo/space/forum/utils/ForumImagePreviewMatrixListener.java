/*
 * Passes PhotoView matrix changes to the image preview fragment. It logs each displayed rectangle
 * and records whether the image's top edge sits at the top of the view.
 */
package com.vivo.space.forum.utils;

import android.graphics.RectF;

import com.vivo.space.lib.utils.LogUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class ForumImagePreviewMatrixListener implements PhotoViewAttacher.OnMatrixChangedListener {
    public final ForumImagePreviewFragment fragment;

    public ForumImagePreviewMatrixListener(ForumImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMatrixChanged(RectF rectF) {
        ForumImagePreviewFragment fragment = this.fragment;
        LogUtils.log("ForumImagePreviewFragment", "onMatrixChanged rect = " + rectF);
        // The top counts as reached within one pixel: a top of -0.5 sets the flag, a top of -2
        // clears it.
        fragment.scrollToTop = rectF.top >= -1.0F;
    }
}
