/*
 * Uses the activity's loading-more flag as a marker shared between two calls. A state-1 call sets
 * it before pausing, and a later state-0 call reads it to decide whether to resume, then clears
 * it. Both steps act on the player of the current video fragment.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.VideoDetailFragment;
import com.vivo.space.lib.videoplayer.VideoPlayer;

public final class ForumVideoListOrientationHandler {
    final ForumVideoListActivity activity;

    ForumVideoListOrientationHandler(ForumVideoListActivity forumVideoListActivity) {
        this.activity = forumVideoListActivity;
    }

    // In landscape, state 1 pauses the player and marks it; state 0 resumes a marked player
    public final void handleOrientationChange(int i) {
        VideoPlayer videoPlayer;
        ForumVideoListActivity forumVideoListActivity = this.activity;
        // Any state other than 0 or 1 returns without touching the flag.
        if (i != 0) {
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so in portrait a state-1 call
            // changes nothing.
            if (i == 1 && forumVideoListActivity.getResources().getConfiguration().orientation == 2) {
                // The flag is set before the player is looked up, so it stays set even when there
                // is no fragment or player.
                ForumVideoListActivity.setLoadingMore(forumVideoListActivity, true);
                VideoDetailFragment currentFragment = forumVideoListActivity.getCurrentFragment();
                if (currentFragment == null || (videoPlayer = currentFragment.getVideoPlayer()) == null) {
                    return;
                }
                videoPlayer.pause3();
                return;
            }
            return;
        }
        // Resuming needs both landscape and the flag. For example, if the video is paused in
        // landscape and the screen is then rotated to portrait, state 0 skips the resume but still
        // clears the flag.
        if (forumVideoListActivity.getResources().getConfiguration().orientation == 2 && ForumVideoListActivity.isLoadingMoreOf(forumVideoListActivity)) {
            VideoDetailFragment currentFragment2 = forumVideoListActivity.getCurrentFragment();
            if (currentFragment2 != null) {
                VideoPlayer videoPlayer2 = currentFragment2.getVideoPlayer();
                if (videoPlayer2 != null) {
                    videoPlayer2.continuePlaying();
                }
            }
        }
        // The flag is cleared on every state-0 call, whether or not a player was resumed.
        ForumVideoListActivity.setLoadingMore(forumVideoListActivity, false);
    }
}
