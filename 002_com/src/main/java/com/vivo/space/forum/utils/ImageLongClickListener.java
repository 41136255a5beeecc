/*
 * Long-press handler for a preview fragment's image that opens the save dialog when the fragment
 * sits in ForumImagePreViewActivity.
 */
package com.vivo.space.forum.utils;

import android.view.View;

import com.vivo.space.forum.activity.ForumImagePreViewActivity;

public final class ImageLongClickListener implements View.OnLongClickListener {

    public final ForumImagePreviewFragment fragment;
    public ImageLongClickListener(ForumImagePreviewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        boolean result = false;

        // With no live activity the press is not consumed, so returning false lets other
        // long-click handling proceed.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed()) {
            return result;
        }

        if (fragment.getActivity() instanceof ForumImagePreViewActivity) {
            ((ForumImagePreViewActivity) fragment.requireActivity()).showSaveDialog();
        }
        // True is returned even when the host is another activity type and no dialog appears.
        result = true;
        return result;
    }
}
