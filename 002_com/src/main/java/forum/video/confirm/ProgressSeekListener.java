/*
 * Links the progress bar of ForumPostVideoConfirmController to its player through that class's
 * static accessors. When a drag starts it stops the progress timer, sets the seeking flag,
 * thickens the bar to dp3, and shows a thumb and the time labels. While the bar moves, the labels
 * show the position and duration the bar stands for. When the drag ends it seeks, restarts the
 * timer, returns the bar to dp2 and hides the labels, then posts a ViewGroupActionRunnable after
 * 2000 ms.
 */
package forum.video.confirm;

import android.widget.SeekBar;

import app.dimen.ResourceUtils;
import com.vivo.space.forum.utils.SeekBarHeightUtils;
import com.vivo.space.lib.videoplayer.VideoPlayer;
import com.vivo.space.live.view.ViewGroupActionRunnable;
import app.device.SystemInfoUtils;
import video.ui.TimeFormatUtil;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ForumPostVideoConfirmController controller;

    ProgressSeekListener(ForumPostVideoConfirmController controller) {
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ForumPostVideoConfirmController confirmController = controller;
        long l = ((VideoPlayer) ForumPostVideoConfirmController.getPlayer(confirmController)).getDuration();
        // The progress is read as a percentage of the duration using long arithmetic. For example,
        // progress 25 with a duration of 80000 gives a position of 20000.
        long position = ForumPostVideoConfirmController.getProgressBar(confirmController).getProgress() * l / 100;
        ForumPostVideoConfirmController.getPositionView(confirmController).setText(TimeFormatUtil.formatDuration(position));
        ForumPostVideoConfirmController.getDurationView(confirmController).setText(TimeFormatUtil.formatDuration(l));
        seekBar = ForumPostVideoConfirmController.getProgressBar(confirmController);
        // While seeking, the thumb is set only for user-driven changes, but the bar stays selected
        // either way. When not seeking, the thumb is removed so timer updates leave the bar bare.
        if (ForumPostVideoConfirmController.isSeeking(confirmController)) {
            if (fromUser) {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    seekBar.setThumb(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_iqoo_video_post_seek_thumb));
                } else {
                    seekBar.setThumb(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_video_post_seek_thumb));
                }
            }
            seekBar.setSelected(true);
            return;
        } else {
            seekBar.setThumb(null);
            seekBar.setSelected(false);
            return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        ForumPostVideoConfirmController confirmController = controller;
        ForumPostVideoConfirmController.onSeekStart(controller);
        // The timer is stopped before the flag is set, so no timer update lands during the drag.
        ForumPostVideoConfirmController.setSeeking(controller, true);
        SeekBarHeightUtils.setSeekBarHeight(seekBar, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3, ForumPostVideoConfirmController.getActivityContext(controller)));
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            if (seekBar != null) {
                seekBar.setThumb(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_iqoo_video_post_seek_thumb));
            }
        } else if (seekBar != null) {
            seekBar.setThumb(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_video_post_seek_thumb));
        }
        ForumPostVideoConfirmController.getPositionView(confirmController).setVisibility(0);
        ForumPostVideoConfirmController.getDurationView(confirmController).setVisibility(0);
        ForumPostVideoConfirmController.getSlashView(confirmController).setVisibility(0);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        ForumPostVideoConfirmController confirmController = controller;
        ((VideoPlayer) ForumPostVideoConfirmController.getPlayer(controller)).seekTo((long) (((VideoPlayer) ForumPostVideoConfirmController.getPlayer(controller)).getDuration() * seekBar.getProgress() / 100F));
        ForumPostVideoConfirmController.endSeek(controller);
        SeekBarHeightUtils.setSeekBarHeight(seekBar, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2, ForumPostVideoConfirmController.getActivityContext(controller)));
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            seekBar.setThumb(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_iqoo_video_post_seek_thumb));
        } else {
            seekBar.setThumb(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_video_post_seek_thumb));
        }
        ForumPostVideoConfirmController.getPositionView(confirmController).setVisibility(8);
        ForumPostVideoConfirmController.getDurationView(confirmController).setVisibility(8);
        ForumPostVideoConfirmController.getSlashView(confirmController).setVisibility(8);
        // Runs 2000 ms after the drag ends, posted on the controller view.
        controller.postDelayed(new ViewGroupActionRunnable(controller, 1), 2000L);
    }
}
