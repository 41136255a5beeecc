/*
 * Handles the small-screen seek bar. A drag stops periodic progress updates, shows the time group,
 * pause overlay and touch mask, makes the bar taller with a pressed thumb, and sets the
 * controller's mainSeeking flag. Each progress change writes only the current and total time
 * labels, and this listener does not stop the hide timer. Release seeks to the chosen percent,
 * restarts progress updates, restores the views, height and small thumb, and posts a
 * MainSeekResetRunnable that clears the flag 2 seconds later.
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

final class MainSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final BrandDynamicVideoController controller;

    /**
     * The reset posted by the last release, removed when a new drag starts so it cannot clear
     * mainSeeking mid-drag.
     */
    private Runnable mainSeekReset;

    MainSeekBarListener(BrandDynamicVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogUtils.d("BrandDynamicVideoController", "onProgressChanged progress: " + progress + " fromUser: " + fromUser);
        long duration = BrandDynamicVideoController.getPlayer(controller).getDuration();

        // Percent to position: progress 40 of a duration of 90000 gives 36000.
        long position = BrandDynamicVideoController.getMainSeekBar(controller).getProgress() * duration / 100;

        BrandDynamicVideoController.getMainCurrentTime(controller).setText(TimeFormatUtil.formatDuration(position));
        BrandDynamicVideoController.getMainTotalTime(controller).setText(TimeFormatUtil.formatDuration(duration));

        // Changes after the flag is cleared, including timed progress updates, remove the thumb;
        // only a flagged drag keeps it.
        if (BrandDynamicVideoController.isMainSeeking(controller)) {
            if (fromUser) {
                // 用户拖动时显示自定义滑块
                Drawable thumb = BaseApplication.getInstance().getDrawable(R.drawable.ic_video_thumb_progress_pressed);
                BrandDynamicVideoController.getMainSeekBar(controller).setThumb(thumb);
            }
            BrandDynamicVideoController.getMainSeekBar(controller).setSelected(true);
        } else {
            // 非拖动状态隐藏滑块
            BrandDynamicVideoController.getMainSeekBar(controller).setThumb(null);
            BrandDynamicVideoController.getMainSeekBar(controller).setSelected(false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtils.d("BrandDynamicVideoController", "onStartTrackingTouch");
        controller.cancelUpdateProgressTimer2();
        // Cancels a reset still pending from the previous release.
        seekBar.removeCallbacks(mainSeekReset);

        // 显示提示
        BrandDynamicVideoController.getMainTimeGroup(controller).setVisibility(View.VISIBLE);

        BrandDynamicVideoController.getPauseOverlay(controller).setVisibility(View.VISIBLE);
        BrandDynamicVideoController.getTouchMask(controller).setVisibility(View.VISIBLE);

        SeekBarHeightUtils.setSeekBarHeight(seekBar,
                BrandDynamicVideoController.getHostContext(controller).getResources()
                        .getDimensionPixelSize(R.dimen.video_seek_bar_height_state_touching_new));

        BrandDynamicVideoController.setMainSeeking(controller, true);

        Drawable thumb = BaseApplication.getInstance().getDrawable(R.drawable.ic_video_thumb_progress_pressed);
        seekBar.setThumb(thumb);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtils.d("BrandDynamicVideoController", "onStopTrackingTouch");

        // Same mapping as onProgressChanged, so the seek lands on the time the label showed.
        long position = BrandDynamicVideoController.getPlayer(controller).getDuration() * seekBar.getProgress() / 100;

        BrandDynamicVideoController.getPlayer(controller).seekTo(position);

        controller.startUpdateProgressTimer2();

        BrandDynamicVideoController.getMainTimeGroup(controller).setVisibility(View.GONE);

        // In state 4 the pause overlay stays visible after the drag.
        if (BrandDynamicVideoController.getPlayer(controller).getCurrentState() != 4) {
            BrandDynamicVideoController.getPauseOverlay(controller).setVisibility(View.GONE);
        }
        BrandDynamicVideoController.getTouchMask(controller).setVisibility(View.GONE);

        SeekBarHeightUtils.setSeekBarHeight(seekBar,
                BrandDynamicVideoController.getHostContext(controller).getResources()
                        .getDimensionPixelSize(R.dimen.video_seek_bar_height_state_normal_new));

        Drawable thumb = BaseApplication.getInstance().getDrawable(R.drawable.ic_video_thumb_progress_small);
        seekBar.setThumb(thumb);

        // Kept in the field so the next onStartTrackingTouch can remove it.
        mainSeekReset = new MainSeekResetRunnable(this);
        seekBar.postDelayed(mainSeekReset, 2000);
    }
}
