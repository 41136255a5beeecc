/*
 * Runs once a video has rendered on the video list page. It acts only when the fragment is at list
 * position 0 inside a ForumVideoListActivity whose isSoftInputPendingOf is false. It measures the
 * time since the activity's start time and logs it. For a positive time, it calls
 * markSoftInputPending and reports the time with the page source and both preload flags. It then
 * hides the controller's cover image and resets the activity's progress view.
 */
package com.vivo.space.forum.activity.fragment;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.stats.VivoDataReportUtils;

import com.vivo.space.forum.activity.ForumVideoListActivity;
import com.vivo.space.lib.utils.LogUtils;

import forum.video.confirm.ForumVideoController;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class VideoDetailExitReporter {
    final VideoDetailFragment fragment;

    VideoDetailExitReporter(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    public final void onVideoRendered() {
        ForumVideoListActivity videoListActivity2;
        String source;
        VideoDetailFragment videoDetailFragment = this.fragment;
        // All three conditions must hold. Otherwise nothing here runs, including hiding the cover
        // and resetting the progress view.
        if (VideoDetailFragment.getListPosition(videoDetailFragment) == 0 && (videoDetailFragment.getActivity() instanceof ForumVideoListActivity) && !((ForumVideoListActivity) videoDetailFragment.getActivity()).isSoftInputPendingOf()) {
            boolean postEnabled = ((ForumVideoListActivity) videoDetailFragment.getActivity()).isPostEnabled();
            // Elapsed milliseconds since the activity's start time. For example, a start time of
            // 1000 and a clock of 1450 give 450.
            long currentTimeMillis = System.currentTimeMillis() - ((ForumVideoListActivity) videoDetailFragment.getActivity()).getStartTime();
            boolean isUsePreloadPlayer = VideoDetailFragment.isUsePreloadPlayer(videoDetailFragment);
            source = String.valueOf(((ForumVideoListActivity) videoDetailFragment.getActivity()).pageSource);
            LogUtils.d("VideoDetailFragment", "pageSource:" + source + " result:" + currentTimeMillis + " usePreLoadData:" + postEnabled + " usePreLoadPlayer:" + isUsePreloadPlayer);
            // Only a positive elapsed time is marked and reported. The cover and progress view
            // below are handled either way.
            if (currentTimeMillis > 0) {
                ((ForumVideoListActivity) videoDetailFragment.getActivity()).markSoftInputPending();
                // Booleans are sent as the strings "1" or "0", and the time as its decimal text.
                VivoDataReportUtils.reportEvent("00582|077", MapsKt.hashMapOf(TuplesKt.to("time", String.valueOf(currentTimeMillis)), TuplesKt.to("source", source), TuplesKt.to("usePreloadPlayer", VideoDetailFragment.isUsePreloadPlayer(videoDetailFragment) ? "1" : "0"), TuplesKt.to("usePreloadData", postEnabled ? "1" : "0")));
            }
            ForumVideoController videoController = videoDetailFragment.getVideoController();
            if (videoController != null) {
                ImageView coverView2 = videoController.getCoverView();
                if (coverView2 != null) {
                    // 4 is View.INVISIBLE, so the cover stops drawing but keeps its layout space.
                    coverView2.setVisibility(4);
                }
            }
            // requireActivity throws if the fragment is detached. The instanceof test lets
            // resetProgressView run only on a ForumVideoListActivity.
            FragmentActivity activity = videoDetailFragment.requireActivity();
            if (activity instanceof ForumVideoListActivity) {
                videoListActivity2 = (ForumVideoListActivity) activity;
            } else {
                videoListActivity2 = null;
            }
            if (videoListActivity2 != null) {
                videoListActivity2.resetProgressView();
            }
        }
    }
}
