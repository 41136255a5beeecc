/*
 * Drives the overlay shown over a video preview while a comment is being posted. It inflates the
 * comment video control layout and finds its views once in the constructor. It then switches the
 * cover image, loading animation, failure layout and progress bar as codes arrive in
 * onScreenModeChanged. The progress timer is started only on code 3 and is cancelled on codes -1
 * and 4 and in onPrepareView. Taps on the start and retry views both call initMediaPlayer2, and
 * the silent view flips the player's mute state and swaps its icon to match.
 */
package shop.comment.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.videoplayer.VideoPlayerController;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;
import com.vivo.space.shop.R;

/**
 * 发布评论时预览视频所用的播放控制视图
 */
public final class CommentPostVideoControlView extends VideoPlayerController implements
        View.OnClickListener {
    // 视频播放， loading， 重试布局
    private ImageView coverImage;
    private LinearLayout loadingLayout;
    private ImageView loadingImage;
    private LinearLayout loadFailLayout;
    private TextView retryText;
    private ImageView centerStartImage;
    private ImageView silentImage;
    private SpaceVProgressBar progressBar;

    /**
     * Only logs the code; every visible change in this view is driven by onScreenModeChanged
     * instead.
     */
    @Override
    public void onPlayStateChanged2(int playState) {
        LogUtils.d("CommentPostVideoControlView",
                "onPlayModeChanged() playMode==" + playState);
    }

    @Override
    protected void onScreenModeChanged(int screenMode) {
        LogUtils.d("CommentPostVideoControlView",
                "onPlayStateChanged() playState==" + screenMode);
        // Codes are matched as literal values; any code not listed here, such as 2, falls to
        // default and leaves every view as it was.
        switch (screenMode) {
            case -1:
                // Code -1 shows the failure layout with its retry text, stops progress updates and
                // hides the spinner, leaving the cover and bar as they were.
                loadFailLayout.setVisibility(View.VISIBLE);
                cancelUpdateProgressTimer2();
                hideLoading();
                break;
            case 0:
                LogUtils.d("CommentPostVideoControlView", "playState STATE_IDLE");
                break;
            case 7:
                LogUtils.d("CommentPostVideoControlView", "onPlayModeChanged() STATE_COMPLETED");
                break;
            case 4:
                // Code 4 stops progress updates and the spinner but keeps the cover, bar values
                // and failure layout unchanged.
                cancelUpdateProgressTimer2();
                hideLoading();
                break;
            case 1:
                // Code 1 returns to a fresh loading state: cover shown, failure layout hidden,
                // both bar values zeroed, root layout painted black when present, spinner running
                // and start button hidden.
                coverImage.setVisibility(View.VISIBLE);
                loadFailLayout.setVisibility(View.GONE);

                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                if (player.rootLayout != null) {
                    player.rootLayout.setBackgroundColor(Color.BLACK);
                }
                loadingLayout.setVisibility(View.VISIBLE);
                // The cast requires the loading image's drawable to be an AnimationDrawable; any
                // other drawable throws a ClassCastException here.
                AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
                animationDrawable.start();
                centerStartImage.setVisibility(GONE);
                break;
            case 5:
            case 6:
                // Codes 5 and 6 only bring the spinner back, without touching the cover or the
                // bar.
                loadingLayout.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable1 = (AnimationDrawable) loadingImage.getDrawable();
                animationDrawable1.start();
                break;
            case 3:
                // Code 3 is the only case that starts the progress timer; it also hides the cover
                // and the spinner.
                startUpdateProgressTimer2();
                coverImage.setVisibility(View.GONE);
                hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onTapped() {
    }

    @Override
    protected void onBrightnessGestureEnd() {
        LogUtils.d("CommentPostVideoControlView", "method hideChangeBrightness");
    }

    @Override
    protected void onVolumeGestureEnd() {
        LogUtils.d("CommentPostVideoControlView", "method hideChangeVolume");
    }

    @Override
    public void onBufferingChanged(int bufferPercentage) {
        // Every value, whatever its number, resumes buffering when a player is attached; the value
        // itself is only logged.
        if (player != null) {
            player.resumeBuffering();
        }
        LogUtils.d("CommentPostVideoControlView",
                "method netWorkLayoutChange netStatus=" + bufferPercentage);
    }

    public CommentPostVideoControlView(Context context) {
        super(context);
        LogUtils.d("CommentPostVideoControlView", "init()");
        // With attachToRoot true the layout's children are added to this controller, so the
        // lookups below search them.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.vivoshop_comment_video_control_view, this, true);
        coverImage = view.findViewById(R.id.cover_image);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingImage = view.findViewById(R.id.loading_iv);
        loadFailLayout = view.findViewById(R.id.load_fail_layout);
        retryText = view.findViewById(R.id.click_retry);
        centerStartImage = view.findViewById(R.id.center_start_iv);
        silentImage = view.findViewById(R.id.silent_iv);
        progressBar = view.findViewById(R.id.play_progress_bar);
        progressBar.updateColorsByTheme();

        // All three views share onClick, which tells them apart by id.
        centerStartImage.setOnClickListener(this);
        silentImage.setOnClickListener(this);
        retryText.setOnClickListener(this);
    }

    /**
     * 重置VideoPlayController, 去除之前的状态，显示为初始状态
     */
    @Override
    public void onPrepareView() {
        LogUtils.d("CommentPostVideoControlView", "reset() ");
        if (player != null) {
            player.setTransparentBackground();
        }
        // Cancels the timer, hides the spinner and zeros both bar values, the same bar state that
        // code 1 sets.
        cancelUpdateProgressTimer2();

        hideLoading();

        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);

        LogUtils.d("CommentPostVideoControlView", "method reset mProgressBar.getProgress()=" + progressBar.getProgress());
    }

    /**
     * 更新进度条的播放进度和缓冲进度
     */
    @Override
    protected void updateProgress2() {
        // While idle or paused the method returns early, so the bar keeps its last drawn values.
        if (player.isIdle() || player.isPaused()) {
            LogUtils.d("CommentPostVideoControlView", "updateProgress() is idle or pause");
            return;
        }
        long position = player.getCurrentPosition2();
        long duration = player.getDuration();
        // A zero duration would divide by zero below, and a position past the end would draw
        // beyond 100, so both skip the update.
        if (duration == 0 || position > duration) {
            return;
        }
        // Snaps near-finished playback to full: duration 10000 and position 9950 differ by 50, so
        // position becomes 10000 and the bar reads 100.
        if (duration - position < 100) {
            position = duration;
        }
        int bufferPercentage = player.getBufferingProgress();
        progressBar.setSecondaryProgress(bufferPercentage);
        // Computed in float, then truncated: position 3333 of 10000 gives 33.33, drawn as 33.
        progressBar.setProgress((int) (100f * position / duration));
    }

    // 参数不起作用，总是隐藏进度条
    public void setProgressBarVisible(boolean b) {
        progressBar.setVisibility(View.GONE);
    }

    // 参数不起作用，总是隐藏静音按钮
    public void setSilentIconVisible(boolean b) {
        silentImage.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // An id that matches none of the three branches does nothing.
        int i = v.getId();
        if (i == R.id.center_start_iv) { // 点击开始播放
            // Start and retry both call initMediaPlayer2, with no network check in this class.
            player.initMediaPlayer2();
        } else if (i == R.id.silent_iv) {
            // The icon is set after the toggle, so it shows the new state: muting shows the
            // sound-off image.
            boolean muted = player.isMuted();
            if (!muted) {
                player.mute();
                silentImage.setImageResource(R.drawable.vivoshop_comment_video_sound_off);
            } else {
                player.unmute();
                silentImage.setImageResource(R.drawable.vivoshop_comment_video_sound_on);
            }
        } else if (i == R.id.click_retry) {
            player.initMediaPlayer2();
        }
    }

    /**
     * The null check lets this run when the image has no drawable, but the cast still throws if
     * the drawable is not an AnimationDrawable.
     */
    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
}
