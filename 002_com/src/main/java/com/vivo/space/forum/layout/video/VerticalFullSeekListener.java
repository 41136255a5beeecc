/*
 * Seek bar change listener for the vertical full-screen bar that acts only while the owning view
 * is enabled. During a user drag it moves the fake thumb to the real thumb in both axes, and on
 * each change it passes progress to the view and reports a playback position to the host. Touch
 * start marks the thumb as animating and asks the host to hide its progress. Touch stop runs the
 * stop-tracking handling if a drag was tracked, otherwise it clears the animating flag, and then
 * asks the host to show progress again. State is read through ForumVideoProgressView's static
 * accessors.
 */
package com.vivo.space.forum.layout.video;

import android.widget.SeekBar;

import com.vivo.space.forum.activity.VideoSeekListenerHost;
import com.vivo.space.lib.utils.LogUtils;

final class VerticalFullSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ForumVideoProgressView view;

    VerticalFullSeekListener(ForumVideoProgressView forumvideoprogressview) {
        view = forumvideoprogressview;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // Disabled views ignore every callback of this listener.
        if (ForumVideoProgressView.getEnabledFlag(view)) {
            if (ForumVideoProgressView.isTrackingTouch(view)) {
                ForumVideoProgressView.showTopTimeLine(view);
            }
            if (ForumVideoProgressView.isTrackingTouch(view) && seekbar != null && seekbar.getThumb() != null && seekbar.getThumb().getBounds() != null) {
                int thumbLeft = seekbar.getThumb().getBounds().centerX();
                int thumbTop = seekbar.getThumb().getBounds().centerY();
                // Past the end of the bar the fake thumb follows the drawable's centre minus 7 dp,
                // and its vertical position is left unchanged.
                if (ForumVideoProgressView.getVerticalFullSeekBar(view).isOverDragged()) {
                    ForumVideoProgressView.getFakeThumb(view).setTranslationX(thumbLeft - ForumVideoProgressView.dpToPixels(view.getContext(), 7F));
                } else {
                    // Width 1040, paddings 20 each, max 1000 and progress 500 give 1000 * 0.5 + 20
                    // = 520 for the thumb centre, and the left edge goes to 520 minus half the
                    // fake thumb's width.
                    int mSeekBarWidth = (seekbar.getWidth() - seekbar.getPaddingLeft()) - seekbar.getPaddingRight();
                    float percent = (float) progress / (float) seekbar.getMax();
                    int seekBarThumbNewX = ((int) ((float) mSeekBarWidth * percent)) + seekbar.getPaddingLeft();
                    ForumVideoProgressView.getFakeThumb(view).setTranslationX(seekBarThumbNewX - ForumVideoProgressView.getFakeThumb(view).getWidth() / 2);
                    // Vertical placement follows the real thumb's centre minus 8 dp.
                    ForumVideoProgressView.getFakeThumb(view).setTranslationY(thumbTop - ForumVideoProgressView.dpToPixels(view.getContext(), 8F));
                }
            }
            ForumVideoProgressView.handleProgressChanged(view, progress, ForumVideoProgressView.isTrackingTouch(view));
            if (ForumVideoProgressView.getListener(view) != null) {
                // Progress 500 of max size 1000 with a 90000 ms duration reports 45000 ms to the
                // host.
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
            LogUtils.debug("ForumVideoProgressView", "verticalfull onStartTrackingTouch");
            ForumVideoProgressView.setThumbAnimating(true);
            if (ForumVideoProgressView.getListener(view) != null) {
                ((VideoSeekListenerHost) ForumVideoProgressView.getListener(view)).onProgressHidden();
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        if (ForumVideoProgressView.getEnabledFlag(view)) {
            com.davemorrissey.labs.subscaleview.decoder.a_2.b("ForumVideoProgressView", new StringBuilder("verticalfull onStopTrackingTouch mFromUser:"), ForumVideoProgressView.isTrackingTouch(view));
            // The tracking flag comes from VerticalFullDragCallback, and without it only the
            // animating flag is cleared.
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
