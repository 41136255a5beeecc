/*
 * Draws a comment video's controls like the post variant, but it also tracks the last network
 * status and an autoPlay flag. onPlayStateChanged2 stores the status and, when autoPlay is on,
 * restarts the player. The play-state handler and the retry click read the stored status to choose
 * between the failure panel and loading. A listener, when set, hears about start requests and mute
 * changes. A toast about the non-Wi-Fi resource string is shown at most once, gated by a
 * SharedPrefsManager flag.
 */
package com.vivo.space.shop.comment.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.component.videoplayer.AbstractVideoPlayerController;
import com.vivo.space.component.videoplayer.VideoPlayer;
import com.vivo.space.lib.traffic.TrafficManager;
import com.vivo.space.lib.utils.LogUtil2;
import com.vivo.space.shop.R;

public class CommentVideoControlView extends AbstractVideoPlayerController implements View.OnClickListener {
    private Context context4;
    private View controlView;
    private ImageView coverImage;
    private LinearLayout loadingLayout;
    private ImageView loadingIv;
    private LinearLayout loadFailLayout;
    private TextView clickRetry;
    private ImageView centerStartIv;
    private ImageView silentIv;
    private ProgressBar progressBar;
    /**
     * Optional, so every notification is null-checked.
     */
    private PlayerControlListener listener;
    /**
     * Holds the last status passed to onPlayStateChanged2 and stays 0 until the first call.
     */
    private int netStatus;
    /**
     * Set by setAutoPlay or by a start or retry click, and read only when the network status
     * changes.
     */
    private boolean autoPlay;

    public CommentVideoControlView(Context context) {
        super(context);
        context4 = context;
        LogUtil2.d("CommentVideoControlView", "init()");
        controlView = LayoutInflater.from(context4).inflate(R.layout.vivoshop_comment_video_control_view, this, /*attachToRoot*/true);
        coverImage = controlView.findViewById(R.id.cover_image);
        loadingLayout = controlView.findViewById(R.id.loading_layout);
        loadingIv = controlView.findViewById(R.id.loading_iv);
        loadFailLayout = controlView.findViewById(R.id.load_fail_layout);
        clickRetry = controlView.findViewById(R.id.click_retry);
        centerStartIv = controlView.findViewById(R.id.center_start_iv);
        silentIv = controlView.findViewById(R.id.silent_iv);
        progressBar = controlView.findViewById(R.id.play_progress_bar);

        centerStartIv.setOnClickListener(this);
        silentIv.setOnClickListener(this);
        clickRetry.setOnClickListener(this);
        progressBar.setOnClickListener(this);
    }

    /**
     * Both loading helpers require the loading image's drawable to be an AnimationDrawable.
     */
    private void startLoading2() {
        LogUtil2.d("CommentVideoControlView", "startLoading()");
        loadingLayout.setVisibility(VISIBLE);
        ((AnimationDrawable) loadingIv.getDrawable()).start();
    }

    private void stopLoading2() {
        LogUtil2.d("CommentVideoControlView", "stopLoading()");
        loadingLayout.setVisibility(GONE);
        ((AnimationDrawable) loadingIv.getDrawable()).stop();
    }

    @Override
    protected void onPlayerReady() {

    }

    @Override
    protected void onProgressUpdate() {
        // Same mapping as the post controller. For example, position 4000 of duration 8000 gives
        // 50, and 7950 of 8000 snaps to 100.
        if (((VideoPlayer)player).isIdle() || ((VideoPlayer)player).isPaused()) {
            LogUtil2.d("CommentVideoControlView", "updateProgress() is idle or pause");
            return;
        }
        long position = ((VideoPlayer)player).getCurrentPosition();
        long duration = ((VideoPlayer)player).getDuration();
        if (duration == 0 || position > duration) {
            return;
        }
        if (duration - position < 100) {
            position = duration;
        }
        int bufferPercentage = ((VideoPlayer)player).getBufferPercent();
        progressBar.setSecondaryProgress(bufferPercentage);
        int pos = (int) (100f * position / duration);
        progressBar.setProgress(pos);
    }

    @Override
    protected void onOrientationChanged(int playState) {
        LogUtil2.d("CommentVideoControlView", "onPlayStateChanged() playState==" + playState);
        // A stored status of -1 turns the preparing and buffering states into the failure panel
        // instead of the loading animation.
        switch (playState) {
            case 0:
                LogUtil2.d("CommentVideoControlView", "playState STATE_IDLE");
                break;
            case -1:
                loadFailLayout.setVisibility(VISIBLE);
                stopLoading2();
                cancelUpdateProgressTimer();
                break;
            case 1:
                coverImage.setVisibility(View.VISIBLE);
                // With status -1, the player is not told it is preparing. Otherwise the start
                // button is hidden and the bar cleared before loading shows.
                if (netStatus == -1) {
                    loadFailLayout.setVisibility(VISIBLE);
                    stopLoading2();
                } else {
                    loadFailLayout.setVisibility(GONE);
                    startLoading2();
                    ((VideoPlayer)player).onPreparing();
                    setCenterStartVisible(false);
                    progressBar.setProgress(0);
                    progressBar.setSecondaryProgress(0);
                }
                break;
            case 2:
                // Same visibility choice as state 1, but with no preparing call and no progress
                // reset.
                if (netStatus == -1) {
                    loadFailLayout.setVisibility(VISIBLE);
                    stopLoading2();
                } else {
                    loadFailLayout.setVisibility(GONE);
                    startLoading2();
                }
                break;
            case 3:
                // The only state that starts the progress timer. It also clears the failure panel
                // and start button left by earlier states.
                loadFailLayout.setVisibility(GONE);
                setCenterStartVisible(false);
                startUpdateProgressTimer();
                coverImage.setVisibility(View.GONE);
                stopLoading2();
                break;
            case 5:
            case 6:
                // With a status other than -1, the failure panel is left unchanged and only the
                // loading indicator starts.
                coverImage.setVisibility(View.GONE);
                if (netStatus == -1) {
                    loadFailLayout.setVisibility(VISIBLE);
                    stopLoading2();
                } else {
                    startLoading2();
                }
                break;
            case 7:
                LogUtil2.d("CommentVideoControlView", "onPlayModeChanged() STATE_COMPLETED");
                break;
            case 4:
                // Stops tracking and the loading animation but leaves the cover and start button
                // as they were.
                cancelUpdateProgressTimer();
                stopLoading2();
                break;
        }
    }

    private void showFlowUseToast2() {
        // Reads the flag with false as the default, so the toast shows on the first call. Writing
        // true afterwards makes every later call that reads this key skip it.
        boolean commentToastShow = com.vivo.space.lib.storage.SharedPrefsManager.getInstance().getBoolean("com.vivo.space.spkey.COMMENT_VIDEO_PLAY_WITH_FLOW_TOAST_SHOW", false);
        LogUtil2.d("CommentVideoControlView", "showFlowUseToast() hasShow=" + commentToastShow);
        if (!commentToastShow) {
            Toast.makeText(context4, R.string.vivoshop_not_wifi_mind_the_flow, Toast.LENGTH_LONG).show();
            com.vivo.space.lib.storage.SharedPrefsManager.getInstance().putBoolean("com.vivo.space.spkey.COMMENT_VIDEO_PLAY_WITH_FLOW_TOAST_SHOW", true);
        }
    }

    /**
     * 播放模式改变
     */
    @Override
    protected void onNetworkChanged(int playMode) {
        LogUtil2.d("CommentVideoControlView", "onPlayModeChanged() playMode==" + playMode);
    }

    @Override
    public void isAdPlaying() {
        LogUtil2.d("CommentVideoControlView", "reset() ");
        // Releases the player only if one is attached, then clears the timer, animation and bar.
        // autoPlay and netStatus are kept.
        if (player != null) {
            ((VideoPlayer)player).releasePlayer();
        }
        cancelUpdateProgressTimer();
        stopLoading2();

        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
    }

    @Override
    protected void togglePlayPause() {

    }



    @Override
    protected void onSingleTap() {

    }

    @Override
    protected void onSeekComplete() {
        LogUtil2.d("CommentVideoControlView", "hideChangePosition()");
    }

    @Override
    protected void endBrightnessAdjust() {
        LogUtil2.d("CommentVideoControlView", "hideChangeBrightness()");
    }

    @Override
    protected void endVolumeAdjust() {
        LogUtil2.d("CommentVideoControlView", "hideChangeVolume()");
    }


    @Override
    public void onPlayStateChanged2(int netStatus) {

        // Stored before acting so later state changes and retry clicks see the new status.
        this.netStatus = netStatus;
        LogUtil2.d("CommentVideoControlView", "netWorkLayoutChange() mNetStatus=" + this.netStatus + ",mAutoPlay=" + autoPlay);
        // Statuses 1 and 3 only restart, while 2 and 4 first let the player handle the change and
        // then also show the once-only toast. Any other value, such as -1, is only stored. A
        // restart expects a player to be attached.
        switch (netStatus) {
            case 1:
            case 3:
                if (autoPlay) {
                    ((VideoPlayer)player).restart();
                }
                break;
            case 2:
            case 4:
                if (player != null) {
                    ((VideoPlayer)player).handleNetworkChange();
                }
                if (autoPlay) {
                    ((VideoPlayer)player).restart();
                    showFlowUseToast2();
                }
                break;
        }

    }

    @Override
    protected void onSeekProgressChanged(long position, int duration) {
        LogUtil2.d("CommentVideoControlView", "showChangePosition()");
    }

    @Override
    protected void onBrightnessChanged(int percent) {
        LogUtil2.d("CommentVideoControlView", "showChangeBrightness()");
    }

    @Override
    protected void onVolumeChanged(int percent) {
        LogUtil2.d("CommentVideoControlView", "showChangeVolume()");
    }

    @Override
    protected void onGestureEnd() {

    }

    /**
     * Exposes the cover view so callers can put an image into it.
     */
    public ImageView getCoverImage() {
        LogUtil2.d("CommentVideoControlView", "imageView()");
        return coverImage;
    }

    /**
     * true mutes and shows the sound-off icon. Unlike the mute button, this does not notify the
     * listener.
     */
    public void setSoundEnabled(boolean switchOff) {
        if (switchOff) {
            ((VideoPlayer)player).mute();
            silentIv.setImageResource(R.drawable.vivoshop_comment_video_sound_off);
        } else {
            ((VideoPlayer)player).unmute();
            silentIv.setImageResource(R.drawable.vivoshop_comment_video_sound_on);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }


    public void setListener(PlayerControlListener listener) {
        this.listener = listener;
    }

    public void setProgressBarVisible(boolean isVisible) {
        if (isVisible) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    public void setSilentVisible(boolean isVisible) {
        if (isVisible) {
            silentIv.setVisibility(VISIBLE);
        } else {
            silentIv.setVisibility(GONE);
        }
    }

    /**
     * States 1 and 3 hide this button through this method. Nothing in this class shows it again.
     */
    public void setCenterStartVisible(boolean isVisible) {
        if (isVisible) {
            centerStartIv.setVisibility(VISIBLE);
        } else {
            centerStartIv.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Start path: if c_2.I0 is true, the toast is considered; if only K0 is true, playback
        // starts without it; if neither is true, only an error toast appears. Both playing paths
        // turn autoPlay on so later network changes restart the video, and they tell the listener.
        if (id == R.id.center_start_iv) {
            LogUtil2.d("CommentVideoControlView", "onClick() start");
            if (com.alibaba.android.arouter.d.c_2.I0(context4)) {
                // Equivalent to not (free traffic enabled and active): the toast is skipped only
                // when both are true.
                if (!TrafficManager.getInstance().isFreeTrafficEnabled()
                        || (TrafficManager.getInstance().isFreeTrafficEnabled() && !TrafficManager.getInstance().isFreeTrafficActive())) {
                    showFlowUseToast2();
                }
                ((VideoPlayer)player).startPlayback();
                this.autoPlay = true;
                if (listener != null) {
                    listener.onPlayRequested(true);
                }
            } else if (com.alibaba.android.arouter.d.c_2.K0(context4)) {
                ((VideoPlayer)player).startPlayback();
                this.autoPlay = true;
                if (listener != null) {
                    listener.onPlayRequested(true);
                }
            } else {
                Toast.makeText(context4, R.string.space_lib_msg_network_error, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.silent_iv) {
            LogUtil2.d("CommentVideoControlView", "onClick() silent");
            // The listener gets true when the click mutes and false when it unmutes.
            if (!((VideoPlayer)player).isMuted()) {
                ((VideoPlayer)player).mute();
                silentIv.setImageResource(R.drawable.vivoshop_comment_video_sound_off);
                if (listener != null) {
                    listener.onSoundChanged(true);
                }
            } else {
                ((VideoPlayer)player).unmute();
                silentIv.setImageResource(R.drawable.vivoshop_comment_video_sound_on);
                if (listener != null) {
                    listener.onSoundChanged(false);
                }
            }
        } else if (id == R.id.click_retry) {
            LogUtil2.d("CommentVideoControlView", "onClick() retry mNetStatus=" + netStatus);
            // Retry with status -1 only shows an error toast and keeps the failure panel. Statuses
            // 2 and 4 add the once-only toast. Every other status, including the initial 0,
            // restarts directly and hides the panel.
            if (netStatus == -1) {
                Toast.makeText(context4, R.string.space_lib_msg_network_error, Toast.LENGTH_LONG).show();
            } else if (netStatus == 2 || netStatus == 4) {
                showFlowUseToast2();
                this.autoPlay = true;
                ((VideoPlayer)player).restart();
                loadFailLayout.setVisibility(GONE);
            } else {
                this.autoPlay = true;
                ((VideoPlayer)player).restart();
                loadFailLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * onSoundChanged receives true when sound was turned off, and onPlayRequested always receives
     * true from this class.
     */
    public interface PlayerControlListener {
        void onSoundChanged(boolean switchOff);

        void onPlayRequested(boolean autoPlay);
    }
}
