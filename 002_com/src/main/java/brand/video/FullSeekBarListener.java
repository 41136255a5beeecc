/*
 * Handles the full-screen seek bar. A drag stops periodic progress updates and the hide timer,
 * shows the time group, pause overlay and touch mask, makes the bar taller with a pressed thumb,
 * and sets the controller's fullSeeking flag. Each progress change writes the current, total and
 * both preview time labels from the bar's percent. Release seeks the player to that percent,
 * restarts progress updates, hides the time group and touch mask, and restores the normal height
 * and small thumb. A FullSeekResetRunnable clears the flag 2 seconds later, after which the next
 * progress change removes the thumb.
 */
package brand.video;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import com.vivo.space.R;
import com.vivo.space.forum.utils.SeekBarHeightUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import video.ui.TimeFormatUtil;

final class FullSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final BrandDynamicVideoController controller;

    /**
     * The reset posted by the last release; a new drag removes it so an old reset cannot clear
     * fullSeeking during the drag.
     */
    private Runnable fullSeekReset;

    FullSeekBarListener(BrandDynamicVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogUtils.d("BrandDynamicVideoController", "full onProgressChanged progress: " + progress + " fromUser: " + fromUser);
        long duration = BrandDynamicVideoController.getPlayer(controller).getDuration();

        // Reads the bar's own 0 to 100 progress and scales it by the duration: 25 of a duration of
        // 240000 gives 60000.
        long position = BrandDynamicVideoController.getFullSeekBar(controller).getProgress() * duration / 100;

        BrandDynamicVideoController.getFullCurrentTime(controller).setText(TimeFormatUtil.formatDuration(position));
        BrandDynamicVideoController.getFullPreviewCurrent(controller).setText(TimeFormatUtil.formatDuration(position));

        BrandDynamicVideoController.getFullTotalTime(controller).setText(TimeFormatUtil.formatDuration(duration));
        BrandDynamicVideoController.getFullPreviewTotal(controller).setText(TimeFormatUtil.formatDuration(duration));

        // The thumb is shown only while fullSeeking is set, through the drag and 2 seconds after;
        // changes outside that window, such as the timed progress updates, remove the thumb.
        if (BrandDynamicVideoController.isFullSeeking(controller)) {
            if (fromUser) {
                // 用户拖动时显示自定义滑块
                Drawable thumb = BaseApplication.getInstance().getDrawable(R.drawable.ic_video_thumb_progress_pressed);
                BrandDynamicVideoController.getFullSeekBar(controller).setThumb(thumb);
            }
            BrandDynamicVideoController.getFullSeekBar(controller).setSelected(true);
        } else {
            // 非拖动状态隐藏滑块
            BrandDynamicVideoController.getFullSeekBar(controller).setThumb(null);
            BrandDynamicVideoController.getFullSeekBar(controller).setSelected(false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtils.d("BrandDynamicVideoController", "full onStartTrackingTouch");
        controller.cancelUpdateProgressTimer2();
        // Drops a reset still pending from the previous release so it cannot clear fullSeeking
        // during this drag.
        seekBar.removeCallbacks(fullSeekReset);

        // 显示提示
        BrandDynamicVideoController.getFullTimeGroup(controller).setVisibility(View.VISIBLE);

        BrandDynamicVideoController.getPauseOverlay(controller).setVisibility(View.VISIBLE);
        BrandDynamicVideoController.getTouchMask(controller).setVisibility(View.VISIBLE);

        SeekBarHeightUtils.setSeekBarHeight(seekBar,
                BrandDynamicVideoController.getHostContext(controller).getResources()
                        .getDimensionPixelSize(R.dimen.video_seek_bar_height_state_touching_new));

        BrandDynamicVideoController.setFullSeeking(controller, true);

        Drawable thumb = BaseApplication.getInstance().getDrawable(R.drawable.ic_video_thumb_progress_pressed);
        seekBar.setThumb(thumb);

        // 取消隐藏控制条的 CountDownTimer
        if (BrandDynamicVideoController.getHideTimer(controller) != null) {
            BrandDynamicVideoController.getHideTimer(controller).cancel();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtils.d("BrandDynamicVideoController", "full onStopTrackingTouch");

        // Uses the same percent mapping as onProgressChanged: progress 50 of a duration of 240000
        // seeks to 120000.
        long position = BrandDynamicVideoController.getPlayer(controller).getDuration() * seekBar.getProgress() / 100;

        BrandDynamicVideoController.getPlayer(controller).seekTo(position);

        controller.startUpdateProgressTimer2();

        BrandDynamicVideoController.getFullTimeGroup(controller).setVisibility(View.GONE);

        // In state 4 the pause overlay stays, matching what onPlayStateChanged2 shows for that
        // state.
        if (BrandDynamicVideoController.getPlayer(controller).getCurrentState() != 4) {
            BrandDynamicVideoController.getPauseOverlay(controller).setVisibility(View.GONE);
        }
        BrandDynamicVideoController.getTouchMask(controller).setVisibility(View.GONE);

        SeekBarHeightUtils.setSeekBarHeight(seekBar,
                BrandDynamicVideoController.getHostContext(controller).getResources()
                        .getDimensionPixelSize(R.dimen.video_seek_bar_height_state_normal_new));

        Drawable thumb = BaseApplication.getInstance().getDrawable(R.drawable.ic_video_thumb_progress_small);
        seekBar.setThumb(thumb);

        // A new reset is made on each release and kept in the field so the next drag can remove
        // it.
        fullSeekReset = new FullSeekResetRunnable(this);
        seekBar.postDelayed(fullSeekReset, 2000);
    }
}
