/*
 * Click listener for three screens, picked by kind. Kind 0 finishes and clears the forum search
 * activity, 1 refreshes the web fragment's page, and any other kind opens the video header
 * fragment's image preview. The stored target must be of the type its kind casts to.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.ui.vpick.showpost.VpickShowHeaderVideoFragment;
import com.vivo.space.web.BranotroWebFragment;

public final class SearchHeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ForumSearchActivity.access$finishAndClear((ForumSearchActivity) this.target);
                return;
            case 1:
                {
                    int i = BranotroWebFragment.DEFAULT_VALUE;
                    ((BranotroWebFragment) this.target).refreshPage();
                    return;
                }
            default:
                VpickShowHeaderVideoFragment.VideoCostHintHolder videoCostHintHolder = VpickShowHeaderVideoFragment.Companion;
                ((VpickShowHeaderVideoFragment) this.target).openImagePreview();
                return;
        }
    }

    public SearchHeaderClickListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }
}
