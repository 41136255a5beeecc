/*
 * Handles the full-screen seek bar. While the user drags, it stops progress ticks and the hide
 * countdown, shows the masks and a time preview, and sets the bar to dp3 with the active thumb. On
 * release it seeks the player, restarts ticks and the countdown, hides the preview and sets the
 * bar back to dp2. Progress is a 0–100 percentage of duration throughout. The controller's seeking
 * flag, set on touch start and cleared two seconds after release, decides the thumb and selected
 * look in onProgressChanged.
 */
package forum.video.confirm;

import android.content.Context;
import android.os.Handler;
import android.widget.SeekBar;

import com.vivo.space.forum.R;
import com.vivo.space.forum.utils.SeekBarHeightUtils;
import com.vivo.space.lib.videoplayer.VideoPlayer;

import video.ui.TimeFormatUtil;
import app.dimen.ResourceUtils;

public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final Context context;
    final ForumVideoController controller;

    SeekListener(Context context, ForumVideoController forumVideoController) {
        this.controller = forumVideoController;
        this.context = context;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        ForumVideoController forumVideoController = this.controller;
        long duration = ((VideoPlayer) ForumVideoController.getPlayer(forumVideoController)).getDuration();
        // Integer math on the 0–100 progress: at 37 of a 120000 ms video this gives 37 * 120000 /
        // 100 = 44400 ms. It also runs for setProgress calls from the progress timer.
        long newPosition = (seekBar.getProgress() * duration) / 100;
        ForumVideoController.getBinding(forumVideoController).updatePosInFullScreen.setText(TimeFormatUtil.formatDuration(newPosition));
        ForumVideoController.getBinding(forumVideoController).updateDurInFullScreen.setText(TimeFormatUtil.formatDuration(duration));
        SeekBar seekbarFull = ForumVideoController.getBinding(forumVideoController).seekInFullScreen;
        // In the two seconds after release, timer ticks arrive with seeking still true and
        // fromUser false, so the thumb set on release stays and only the selected state is kept.
        if (forumVideoController.getSeeking()) {
            if (fromUser) {
                seekbarFull.setThumb(ResourceUtils.getDrawable3(R.drawable.space_forum_video_preview_seekbar_thumb_active));
            }
            seekbarFull.setSelected(true);
        } else {
            // Once seeking is cleared, the next progress change removes the thumb entirely.
            seekbarFull.setThumb(null);
            seekbarFull.setSelected(false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ForumVideoController forumVideoController = this.controller;
        // Progress ticks are stopped so timer updates do not move the bar under the finger.
        ForumVideoController.refreshState(forumVideoController);
        forumVideoController.getHideTimer().cancel();
        ForumVideoController.getBinding(forumVideoController).bottomMask.setVisibility(0);
        ForumVideoController.getBinding(forumVideoController).allMask.setVisibility(0);
        ForumVideoController.getBinding(forumVideoController).updateLayoutInFullScreen.setVisibility(0);
        // Setting the flag here makes drag changes in onProgressChanged show the active thumb.
        forumVideoController.setSeeking(true);
        SeekBarHeightUtils.setSeekBarHeight(seekBar, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3, this.context));
        seekBar.setThumb(ResourceUtils.getDrawable3(R.drawable.space_forum_video_preview_seekbar_thumb_active));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ForumVideoController forumVideoController = this.controller;
        // The product is taken in long before the float division: 120000 * 37 / 100.0f = 44400.0,
        // cast back to 44400 ms.
        long newPosition = (long) ((((VideoPlayer) ForumVideoController.getPlayer(forumVideoController)).getDuration() * seekBar.getProgress()) / 100.0f);
        ((VideoPlayer) ForumVideoController.getPlayer(forumVideoController)).seekTo(newPosition);
        // Ticks restart right after the seek, so the bar follows the new position.
        ForumVideoController.refreshOnSeek(forumVideoController);
        forumVideoController.restartHideTimer();
        ForumVideoController.getBinding(forumVideoController).bottomMask.setVisibility(8);
        ForumVideoController.getBinding(forumVideoController).allMask.setVisibility(8);
        ForumVideoController.getBinding(forumVideoController).updateLayoutInFullScreen.setVisibility(8);
        SeekBarHeightUtils.setSeekBarHeight(seekBar, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2, this.context));
        seekBar.setThumb(ResourceUtils.getDrawable3(R.drawable.space_forum_video_preview_seekbar_thumb));
        // Two seconds after the release the seeking flag is cleared, as the confirm page's seek bar
        // does.
        new Handler().postDelayed(() -> forumVideoController.setSeeking(false), 2000L);
    }
}
