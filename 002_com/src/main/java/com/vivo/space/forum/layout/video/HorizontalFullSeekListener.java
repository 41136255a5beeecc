/*
 * Seek bar change listener for the horizontal full-screen bar that acts only while the owning view
 * is enabled. During a user drag it keeps the fake thumb over the real thumb, and on each change
 * it passes progress to the view and turns it into a playback position for the host. Touch start
 * marks the thumb as animating and asks the host to hide its progress. Touch stop either runs the
 * view's stop-tracking handling or clears the animating flag, then asks the host to show progress
 * again. All shared state lives in the wrapped ForumVideoProgressView and is reached through its
 * static accessors.
 */
package com.vivo.space.forum.layout.video;

import android.widget.SeekBar;

import com.vivo.space.forum.activity.VideoSeekListenerHost;
import com.vivo.space.lib.utils.LogUtils;

final class HorizontalFullSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ForumVideoProgressView view;

    HorizontalFullSeekListener(ForumVideoProgressView forumvideoprogressview) {
        view = forumvideoprogressview;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // While the view's enabled flag is false, a progress change does nothing here, not even
        // reporting a position to the host.
        if (ForumVideoProgressView.getEnabledFlag(view)) {
            if (ForumVideoProgressView.isTrackingTouch(view)) {
                ForumVideoProgressView.showTopTimeLine(view);
            }
            if (ForumVideoProgressView.isTrackingTouch(view) && seekbar != null && seekbar.getThumb() != null && seekbar.getThumb().getBounds() != null) {
                int thumbLeft = seekbar.getThumb().getBounds().centerX();
                seekbar.getThumb().getBounds().centerY();
                // When the bar is dragged past its end, the fake thumb follows the drawable's
                // centre minus 8 dp instead of the position worked out from progress.
                if (ForumVideoProgressView.getHorizontalFullSeekBar(view).isOverDragged()) {
                    ForumVideoProgressView.getFakeThumb(view).setTranslationX(thumbLeft - ForumVideoProgressView.dpToPixels(view.getContext(), 8F));
                } else {
                    // Maps progress onto the track between the paddings: width 1040, paddings 20
                    // each, max 1000 and progress 250 give 1000 * 0.25 + 20 = 270, and the fake
                    // thumb's left edge goes to 270 minus half its width.
                    int mSeekBarWidth = (seekbar.getWidth() - seekbar.getPaddingLeft()) - seekbar.getPaddingRight();
                    float percent = (float) progress / (float) seekbar.getMax();
                    int seekBarThumbNewX = ((int) ((float) mSeekBarWidth * percent)) + seekbar.getPaddingLeft();
                    ForumVideoProgressView.getFakeThumb(view).setTranslationX(seekBarThumbNewX - ForumVideoProgressView.getFakeThumb(view).getWidth() / 2);
                }
            }
            ForumVideoProgressView.handleProgressChanged(view, progress, ForumVideoProgressView.isTrackingTouch(view));
            if (ForumVideoProgressView.getListener(view) != null) {
                // Scales progress to milliseconds: progress 250 of max size 1000 with a 60000 ms
                // duration gives 15000.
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
            LogUtils.debug("ForumVideoProgressView", "horizontalfull onStartTrackingTouch");
            ForumVideoProgressView.setThumbAnimating(true);
            if (ForumVideoProgressView.getListener(view) != null) {
                ((VideoSeekListenerHost) ForumVideoProgressView.getListener(view)).onProgressHidden();
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        if (ForumVideoProgressView.getEnabledFlag(view)) {
            com.davemorrissey.labs.subscaleview.decoder.a_2.b("ForumVideoProgressView", new StringBuilder("horizontalfull onStopTrackingTouch:"), ForumVideoProgressView.isTrackingTouch(view));
            // When no drag is being tracked, only the animating flag set in onStartTrackingTouch
            // is cleared.
            if (ForumVideoProgressView.isTrackingTouch(view)) {
                ForumVideoProgressView.handleStopTracking(view);
            } else {
                ForumVideoProgressView.setThumbAnimating(false);
            }
            if (ForumVideoProgressView.getListener(view) != null) {
                ((VideoSeekListenerHost) ForumVideoProgressView.getListener(view)).onProgressShown();
            }
        }
    }
}
