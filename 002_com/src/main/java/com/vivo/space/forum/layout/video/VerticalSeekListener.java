/*
 * Seek bar change listener for the vertical-layout bar. While the view is disabled, it only moves
 * the fake thumb to follow progress when the medium-thumb animator set is running. While enabled,
 * it places the fake thumb through positionFakeThumb on every change, passes progress to the view
 * and reports the seek position to the host. Unlike the full-screen listeners, touch start also
 * shows the top time line and cancels the pending hide runnable, and touch stop always runs the
 * view's stop-tracking handling.
 */
package com.vivo.space.forum.layout.video;

import android.widget.SeekBar;

import com.vivo.space.forum.activity.VideoSeekListenerHost;
import com.vivo.space.lib.utils.LogUtils;

final class VerticalSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ForumVideoProgressView view;

    VerticalSeekListener(ForumVideoProgressView forumvideoprogressview) {
        view = forumvideoprogressview;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        if (!ForumVideoProgressView.getEnabledFlag(view)) {
            // A disabled bar's changes are ignored unless the medium-thumb animation is running.
            if (ForumVideoProgressView.getMediumThumbSet(view) != null && ForumVideoProgressView.getMediumThumbSet(view).isRunning() && seekbar != null) {
                int mSeekBarWidth = (seekbar.getWidth() - seekbar.getPaddingLeft()) - seekbar.getPaddingRight();
                float percent = (float) progress / (float) seekbar.getMax();
                int seekBarThumbNewX = ((int) ((float) mSeekBarWidth * percent)) + seekbar.getPaddingLeft();
                // Float division keeps the half pixel, so a width of 31 subtracts 15.5 where the
                // full-screen listeners subtract the integer 15.
                ForumVideoProgressView.getFakeThumb(view).setTranslationX((float) seekBarThumbNewX - (float) ForumVideoProgressView.getFakeThumb(view).getWidth() / 2.0F);
            }
        } else {
            // When enabled, the thumb is repositioned on every change, user drag or not.
            if (seekbar != null && seekbar.getThumb() != null && seekbar.getThumb().getBounds() != null) {
                int thumbLeft = seekbar.getThumb().getBounds().centerX();
                int thumbTop = seekbar.getThumb().getBounds().centerY();
                ForumVideoProgressView.positionFakeThumb(view, ForumVideoProgressView.getFakeThumb(view), thumbLeft, thumbTop, progress, seekbar);
            }

            ForumVideoProgressView.handleProgressChanged(view, progress, ForumVideoProgressView.isTrackingTouch(view));
            if (ForumVideoProgressView.getListener(view) != null) {
                // Progress 250 of max size 1000 with a 60000 ms duration reports 15000 ms.
                long position = (long) (((float) progress / ForumVideoProgressView.getMaxSize(view)) * ForumVideoProgressView.getDurationMs(view));
                VideoSeekListenerHost videosplashcontainnerfragment = (VideoSeekListenerHost) ForumVideoProgressView.getListener(view);
                boolean userTouch = ForumVideoProgressView.isTrackingTouch(view);
                videosplashcontainnerfragment.setSeekPosition(position, userTouch);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
        if (ForumVideoProgressView.getEnabledFlag(view)) {
            LogUtils.debug("ForumVideoProgressView", "vertical onStartTrackingTouch");
            ForumVideoProgressView.setThumbAnimating(true);
            ForumVideoProgressView.showTopTimeLine(view);
            if (ForumVideoProgressView.getListener(view) != null) {
                ((VideoSeekListenerHost) ForumVideoProgressView.getListener(view)).onProgressHidden();
            }
            // Cancels any pending hide so it cannot fire during the drag, and
            // ThumbResetAnimListener posts it again with a 2000 ms delay.
            ForumVideoProgressView.getSeekbarHandler(view).removeCallbacks(ForumVideoProgressView.getHideRunnable(view));
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        if (ForumVideoProgressView.getEnabledFlag(view)) {
            LogUtils.debug("ForumVideoProgressView", "vertical onStopTrackingTouch");
            // Stop-tracking handling runs here whatever the tracking-touch flag holds.
            ForumVideoProgressView.handleStopTracking(view);
            if (ForumVideoProgressView.getListener(view) != null) {
                ((VideoSeekListenerHost) ForumVideoProgressView.getListener(view)).onProgressShown();
            }
        }
    }
}
