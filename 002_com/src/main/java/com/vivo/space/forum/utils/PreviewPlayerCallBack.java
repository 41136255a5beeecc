/*
 * Answers a live-photo cover view's questions about auto-play and silent mode by asking the
 * preview fragment's host activity, stores silent-mode changes there, and loads the cover for the
 * fragment's current image through Glide.
 */
package com.vivo.space.forum.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vivo.space.forum.activity.ForumImagePreViewActivity;
import com.vivo.space.lib.utils.LogUtils;

/**
 * The cover view reads these through this class (its PreviewController is a marker). Links the
 * cover view to ForumImagePreViewActivity's play settings. Any other host gets fixed
 * fallbacks.
 */
final class PreviewPlayerCallBack implements LivePhotoCoverView.PreviewController {

    final ForumImagePreviewFragment fragment;
    PreviewPlayerCallBack(ForumImagePreviewFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Without the expected host this logs an error and reports auto-play as off.
     */
    public boolean isAutoPlay() {
        if (fragment.getActivity() instanceof ForumImagePreViewActivity) {
            return ((ForumImagePreViewActivity) fragment.getActivity()).isAutoPlay();
        } else {
            LogUtils.e("ForumImagePreviewFragment", "getAutoPlayFlag getActivity is not ForumImagePreViewActivity");
        }
        return false;
    }

    /**
     * The fallback here is true, so an unknown host is treated as silent; unlike the auto-play
     * case, it logs only at verbose level.
     */
    public boolean isSilentMode() {
        if (fragment.getActivity() instanceof ForumImagePreViewActivity) {
            return ((ForumImagePreViewActivity) fragment.getActivity()).isSilentMode();
        } else {
            LogUtils.v("ForumImagePreviewFragment", "getSilentMode getActivity is not ForumImagePreViewActivity, return true");
        }
        return true;
    }

    /**
     * The requested value is logged first; for any other host it is dropped, so a later
     * isSilentMode call still returns true.
     */
    public void setSilentMode(boolean silentMode) {
        LogUtils.v("ForumImagePreviewFragment", " setSilentMode silent = " + silentMode);
        if (fragment.getActivity() instanceof ForumImagePreViewActivity) {
            ((ForumImagePreViewActivity) fragment.getActivity()).setSilentMode(silentMode);
        } else {
            LogUtils.e("ForumImagePreviewFragment", "getActivity is not ForumImagePreViewActivity, can't set silent mode");
        }
    }

    public void loadCover(ImageView cover) {
        // Glide.with rejects a destroyed activity, so the load is skipped whenever the activity is
        // absent, finishing or destroyed.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed()) {
            return;
        }
        Glide.with(fragment.getActivity()).load(ForumImagePreviewFragment.getImageObject(fragment).getImageUrl()).into(cover);
    }
}
