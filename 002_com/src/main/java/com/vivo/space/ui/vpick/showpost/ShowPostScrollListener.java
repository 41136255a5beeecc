package com.vivo.space.ui.vpick.showpost;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pauses the header video while the header pager is scrolled out of sight and plays it again when
 * the pager comes back, if it was playing when it left. Only page 0 holds the video.
 */
final class ShowPostScrollListener extends RecyclerView.OnScrollListener {
    private final VpickShowPostDetailFragment fragment;
    private final View headerView;
    private boolean headerHidden;

    ShowPostScrollListener(VpickShowPostDetailFragment fragment, View headerView) {
        this.fragment = fragment;
        this.headerView = headerView;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        VpickShowHeaderVideoFragment videoFragment = VpickShowPostDetailFragment.getHeaderVideoFragment(fragment);
        if (videoFragment == null || VpickShowPostDetailFragment.getCurrentPosition(fragment) != 0) {
            return;
        }
        // The pager is out of sight once the header has scrolled up by the pager's height, less
        // the part under the top bar; a header that is no longer attached is out of sight too.
        int scrolled = headerView.getParent() == null ? Integer.MAX_VALUE : -headerView.getTop();
        boolean hidden = scrolled >= VpickShowPostDetailFragment.getViewPagerHeight(fragment)
                - VpickShowPostDetailFragment.getTopOffset(fragment);
        if (hidden == headerHidden) {
            return;
        }
        headerHidden = hidden;
        if (hidden) {
            VpickShowPostDetailFragment.setVideoPlaying(fragment, videoFragment.isPlayerReady());
            videoFragment.pausePlayback();
        } else if (VpickShowPostDetailFragment.getVideoPlaying(fragment)) {
            videoFragment.startPlayback();
        }
    }
}
