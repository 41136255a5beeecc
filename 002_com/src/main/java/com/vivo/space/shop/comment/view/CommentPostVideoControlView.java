/*
 * Draws a comment video's controls over the player: cover, animated loading indicator, failure
 * panel with retry, centre start button, mute button and progress bar. The player reports its play
 * state through onOrientationChanged, which shows and hides these views and starts or cancels the
 * progress timer. While that timer runs, onProgressUpdate maps the position to a percentage.
 * Clicks start playback or toggle mute, and isAdPlaying releases the player and clears the bar.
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

import com.vivo.space.component.videoplayer.AbstractVideoPlayerController;
import com.vivo.space.component.videoplayer.VideoPlayer;
import com.vivo.space.lib.utils.LogUtil2;
import com.vivo.space.shop.R;

public class CommentPostVideoControlView extends AbstractVideoPlayerController implements View.OnClickListener {
    private Context context3;
    private ImageView coverImage;
    private LinearLayout loadingLayout;
    private ImageView loadingIv;
    private LinearLayout loadFailLayout;
    private TextView clickRetry;
    private ImageView centerStartIv;
    private ImageView silentIv;
    private ProgressBar progressBar;

    public CommentPostVideoControlView(Context context) {
        super(context);
        context3 = context;
        LogUtil2.d("CommentPostVideoControlView", "init()");
        // With attachToRoot true, inflate returns this controller itself, so the lookups below
        // search the newly added children.
        View controlView = LayoutInflater.from(context3).inflate(R.layout.vivoshop_comment_video_control_view, this, /*attachToRoot*/true);
        coverImage = controlView.findViewById(R.id.cover_image);
        loadingLayout = controlView.findViewById(R.id.loading_layout);
        loadingIv = controlView.findViewById(R.id.loading_iv);
        loadFailLayout = controlView.findViewById(R.id.load_fail_layout);
        clickRetry = controlView.findViewById(R.id.click_retry);
        centerStartIv = controlView.findViewById(R.id.center_start_iv);
        silentIv = controlView.findViewById(R.id.silent_iv);
        progressBar = controlView.findViewById(R.id.play_progress_bar);

        // Only start, mute and retry take clicks. The progress bar gets no listener here.
        centerStartIv.setOnClickListener(this);
        silentIv.setOnClickListener(this);
        clickRetry.setOnClickListener(this);

    }

    @Override
    protected void onPlayerReady() {
    }

    @Override
    protected void onProgressUpdate() {
        // Idle or paused players leave the bar where it is, so a paused video keeps its last
        // progress.
        if (((VideoPlayer)player).isIdle() || ((VideoPlayer)player).isPaused()) {
            LogUtil2.d("CommentPostVideoControlView", "updateProgress() is idle or pause");
            return;
        }
        long position = ((VideoPlayer)player).getCurrentPosition();
        long duration = ((VideoPlayer)player).getDuration();
        // A zero duration would make the division below meaningless, and a position past the end
        // is skipped rather than clamped.
        if (duration == 0 || position > duration) {
            return;
        }
        // A position less than 100 short of the end snaps to the end so the bar reaches full. For
        // example, 9950 of 10000 becomes 10000, giving 100.
        if (duration - position < 100) {
            position = duration;
        }
        int bufferPercentage = ((VideoPlayer)player).getBufferPercent();
        progressBar.setSecondaryProgress(bufferPercentage);
        // Progress uses the same 0 to 100 scale as the buffer percentage. For example, 2500 of
        // 10000 gives 25.
        int pos = (int) (100f * position / duration);
        progressBar.setProgress(pos);
    }

    private void hideLoading() {
        // The loading image's drawable must be an AnimationDrawable, or the cast throws.
        loadingLayout.setVisibility(GONE);
        ((AnimationDrawable) loadingIv.getDrawable()).stop();
    }

    @Override
    protected void onOrientationChanged(int playState) {
        LogUtil2.d("CommentPostVideoControlView", "onPlayStateChanged() playState==" + playState);
        // Values not listed here, such as 2, change nothing. The progress timer runs only between
        // state 3 and states -1 or 4.
        switch (playState) {
            case 0:
                LogUtil2.d("CommentPostVideoControlView", "playState STATE_IDLE");
                break;
            case -1:
                // Shows the retry panel and stops both the progress timer and the loading
                // animation.
                loadFailLayout.setVisibility(VISIBLE);
                cancelUpdateProgressTimer();
                hideLoading();
                break;
            case 1:
                // Restores the cover and clears the bar before telling the player it is preparing.
                // The centre start button stays hidden until some other caller shows it again.
                coverImage.setVisibility(View.VISIBLE);
                loadFailLayout.setVisibility(GONE);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                ((VideoPlayer)player).onPreparing();
                loadingLayout.setVisibility(VISIBLE);
                ((AnimationDrawable) loadingIv.getDrawable()).start();
                centerStartIv.setVisibility(GONE);
                break;
            case 3:
                // Progress tracking begins and the cover and loading indicator are removed so the
                // video is visible.
                startUpdateProgressTimer();
                coverImage.setVisibility(View.GONE);
                hideLoading();
                break;
            case 5:
            case 6:
                // Only the loading indicator is shown. The cover and failure panel are left as
                // they are.
                loadingLayout.setVisibility(VISIBLE);
                ((AnimationDrawable) loadingIv.getDrawable()).start();
                break;
            case 7:
                LogUtil2.d("CommentPostVideoControlView", "onPlayModeChanged() STATE_COMPLETED");
                break;
            case 4:
                cancelUpdateProgressTimer();
                hideLoading();
                break;
        }
    }

    /**
     * 播放模式改变
     */
    @Override
    protected void onNetworkChanged(int playMode) {
        LogUtil2.d("CommentPostVideoControlView", "onPlayModeChanged() playMode==" + playMode);
    }

    @Override
    public void isAdPlaying() {
        LogUtil2.d("CommentPostVideoControlView", "reset() ");
        // Tears down the player only when one is attached, then stops the timer and animation and
        // zeroes both progress values.
        if (player != null) {
            ((VideoPlayer)player).releasePlayer();
        }
        cancelUpdateProgressTimer();
        hideLoading();

        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        LogUtil2.d("CommentPostVideoControlView", "method reset mProgressBar.getProgress()=" + progressBar.getProgress());
    }

    @Override
    protected void togglePlayPause() {

    }



    @Override
    protected void onSingleTap() {

    }

    @Override
    protected void onSeekComplete() {
        LogUtil2.d("CommentPostVideoControlView", "method hideChangePosition");
    }

    @Override
    protected void endBrightnessAdjust() {
        LogUtil2.d("CommentPostVideoControlView", "method hideChangeBrightness");
    }

    @Override
    protected void endVolumeAdjust() {
        LogUtil2.d("CommentPostVideoControlView", "method hideChangeVolume");
    }


    @Override
    public void onPlayStateChanged2(int netStatus) {
        // The status value is only logged, and the player handles every change the same way.
        if (player != null) {
            ((VideoPlayer)player).handleNetworkChange();
        }
        LogUtil2.d("CommentPostVideoControlView", "method netWorkLayoutChange netStatus=" + netStatus);

    }

    @Override
    protected void onSeekProgressChanged(long position, int duration) {
        LogUtil2.d("CommentPostVideoControlView", "method showChangePosition");
    }

    @Override
    protected void onBrightnessChanged(int percent) {
        LogUtil2.d("CommentPostVideoControlView", "method showChangeBrightness");
    }

    @Override
    protected void onVolumeChanged(int percent) {
        LogUtil2.d("CommentPostVideoControlView", "method showChangeVolume");
    }

    @Override
    protected void onGestureEnd() {

    }


    public void setProgressBarVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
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

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Expects a player to be attached, since every branch calls it directly. Retry and start
        // both just call startPlayback.
        if (id == R.id.center_start_iv) {
            ((VideoPlayer)player).startPlayback();
        } else if (id == R.id.silent_iv) {
            // The choice follows the player's own mute state, not a stored flag, and the icon is
            // updated to match.
            if (!((VideoPlayer)player).isMuted()) {
                ((VideoPlayer)player).mute();
                silentIv.setImageResource(R.drawable.vivoshop_comment_video_sound_off);
            } else {
                ((VideoPlayer)player).unmute();
                silentIv.setImageResource(R.drawable.vivoshop_comment_video_sound_on);
            }
        } else if (id == R.id.click_retry) {
            ((VideoPlayer)player).startPlayback();
        }
    }
}
