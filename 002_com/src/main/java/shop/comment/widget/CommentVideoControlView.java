/*
 * Controls playback of a comment video with network awareness. onBufferingChanged stores each
 * incoming code in netStatus and, when autoPlay is set, resumes the player through
 * continueWithCache. onScreenModeChanged then reads netStatus to choose between the failure layout
 * and the loading animation. autoPlay stays false until setAutoPlay or a start or retry tap sets
 * it, so before that most buffering codes only get stored. Taps are routed by view id: start
 * checks the connection, retry branches on netStatus, and the silent view toggles mute and reports
 * to the optional VideoControlListener.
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
import android.widget.Toast;

import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.videoplayer.VideoPlayerController;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;
import com.vivo.space.shop.R;

import network.NetworkUtils;
import app.vcard.SpaceVcardUtils;
import ui.toast.ToastUtils;

/**
 * 评论视频的播放控制视图
 */
public final class CommentVideoControlView extends VideoPlayerController implements View.OnClickListener {
    // 视频播放，loading，重试布局
    private ImageView coverImage;
    private LinearLayout loadingLayout;
    private ImageView loadingImage;
    private LinearLayout loadFailLayout;
    private TextView retryText;
    private ImageView centerStartImage;
    private ImageView silentImage;
    private SpaceVProgressBar progressBar;

    /**
     * Kept for the network checks and toasts in onClick and showFlowUseToast2.
     */
    private Context context;

    // 网络状态，-1 为无网络
    private int netStatus;

    // 播放开关
    private boolean autoPlay;

    private View rootView;

    /**
     * Optional: every call site checks it for null, so leaving it unset just drops the start and
     * sound events.
     */
    private VideoControlListener controlListener;

    @Override
    public void onPlayStateChanged2(int playState) {
        LogUtils.d("CommentVideoControlView", "onPlayModeChanged() playMode==" + playState);
    }

    @Override
    protected void onScreenModeChanged(int screenMode) {
        LogUtils.d("CommentVideoControlView", "onPlayStateChanged() playState==" + screenMode);
        // Codes not listed here fall to default and change nothing.
        switch (screenMode) {
            case -1:
                // Code -1 shows the failure layout, stops the spinner and cancels progress
                // updates.
                loadFailLayout.setVisibility(View.VISIBLE);
                stopLoading2();
                cancelUpdateProgressTimer2();
                break;
            case 0:
                LogUtils.d("CommentVideoControlView", "playState STATE_IDLE");
                break;
            case 7:
                LogUtils.d("CommentVideoControlView", "onPlayModeChanged() STATE_COMPLETED");
                break;
            case 1:
                coverImage.setVisibility(View.VISIBLE);
                // Code 1 always shows the cover. With netStatus -1 it shows the failure layout
                // instead of the spinner; otherwise it starts loading, paints the root black,
                // hides the start button and zeros both bar values.
                if (netStatus == -1) {
                    loadFailLayout.setVisibility(View.VISIBLE);
                    stopLoading2();
                } else {
                    loadFailLayout.setVisibility(View.GONE);
                    startLoading2();
                    if (player.rootLayout != null) {
                        player.rootLayout.setBackgroundColor(Color.BLACK);
                    }
                    setCenterStartVisible(false);
                    progressBar.setProgress(0);
                    progressBar.setSecondaryProgress(0);
                }
                break;
            case 2:
                // Code 2 makes the same network split as code 1 but leaves the cover, start button
                // and bar alone.
                if (netStatus == -1) {
                    loadFailLayout.setVisibility(View.VISIBLE);
                    stopLoading2();
                } else {
                    loadFailLayout.setVisibility(View.GONE);
                    startLoading2();
                }
                break;
            case 3:
                // Code 3 is the only case that starts the progress timer, and it clears every
                // overlay: failure layout, start button, cover and spinner.
                loadFailLayout.setVisibility(View.GONE);
                setCenterStartVisible(false);
                startUpdateProgressTimer2();
                coverImage.setVisibility(View.GONE);
                stopLoading2();
                break;
            case 5:
            case 6:
                // Codes 5 and 6 hide the cover. Without a network they show the failure layout;
                // otherwise they start the spinner and leave the failure layout as it is.
                coverImage.setVisibility(View.GONE);
                if (netStatus == -1) {
                    loadFailLayout.setVisibility(View.VISIBLE);
                    stopLoading2();
                } else {
                    startLoading2();
                }
                break;
            case 4:
                // Code 4 stops progress updates and the spinner only.
                cancelUpdateProgressTimer2();
                stopLoading2();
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
        LogUtils.d("CommentVideoControlView", "hideChangeBrightness()");
    }

    @Override
    protected void onVolumeGestureEnd() {
        LogUtils.d("CommentVideoControlView", "hideChangeVolume()");
    }

    @Override
    public void onBufferingChanged(int bufferPercentage) {
        // The raw value is stored first, so later screen-mode codes and retry taps see the newest
        // one. Values other than 1 to 4, including -1, are only stored.
        netStatus = bufferPercentage;
        LogUtils.d("CommentVideoControlView", "netWorkLayoutChange() mNetStatus=" + netStatus + ",mAutoPlay=" + autoPlay);
        switch (bufferPercentage) {
            case 1:
            case 3:
                // Codes 1 and 3 continue playback only when autoPlay is set.
                if (autoPlay) {
                    player.continueWithCache();
                }
                break;
            case 2:
            case 4:
                // Codes 2 and 4 always resume buffering. When autoPlay is set they also continue
                // playback and try the flow toast, which shows only while its preference flag is
                // unset.
                if (player != null) {
                    player.resumeBuffering();
                }
                if (autoPlay) {
                    player.continueWithCache();
                    showFlowUseToast2();
                }
                break;
        }
    }

    public CommentVideoControlView(Context context) {
        super(context);
        this.context = context;
        LogUtils.d("CommentVideoControlView", "init()");
        // Attaching to this controller means the lookups below search the inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.vivoshop_comment_video_control_view, this, true);
        coverImage = rootView.findViewById(R.id.cover_image);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        loadingImage = rootView.findViewById(R.id.loading_iv);
        loadFailLayout = rootView.findViewById(R.id.load_fail_layout);
        retryText = rootView.findViewById(R.id.click_retry);
        centerStartImage = rootView.findViewById(R.id.center_start_iv);
        silentImage = rootView.findViewById(R.id.silent_iv);
        progressBar = rootView.findViewById(R.id.play_progress_bar);
        progressBar.updateColorsByTheme();

        centerStartImage.setOnClickListener(this);
        silentImage.setOnClickListener(this);
        retryText.setOnClickListener(this);
        progressBar.setOnClickListener(this);
    }

    /**
     * 重置VideoPlayController，去除之前的状态，显示初始状态
     */
    @Override
    public void onPrepareView() {
        LogUtils.d("CommentVideoControlView", "reset() ");
        if (player != null) {
            player.setTransparentBackground();
        }
        cancelUpdateProgressTimer2();
        // Returns to a blank state: timer cancelled, spinner stopped and both bar values zeroed.
        stopLoading2();
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
    }

    /**
     * 更新进度条的播放进度和缓冲进度
     */
    @Override
    protected void updateProgress2() {
        // While idle or paused the bar keeps its last values.
        if (player.isIdle() || player.isPaused()) {
            LogUtils.d("CommentVideoControlView", "updateProgress() is idle or pause");
            return;
        }
        long position = player.getCurrentPosition2();
        long duration = player.getDuration();
        // A zero duration would divide by zero, and a position past the end is not drawn.
        if (duration == 0 || position > duration) {
            return;
        }
        // For example, duration 60000 and position 59920 differ by 80, so position becomes 60000
        // and the bar is drawn full.
        if (duration - position < 100) {
            position = duration;
        }
        int bufferPercentage = player.getBufferingProgress();
        progressBar.setSecondaryProgress(bufferPercentage);
        // For example, position 15000 of 60000 gives 100f * 15000 / 60000 = 25.
        progressBar.setProgress((int) (100f * position / duration));
    }

    /**
     * Returns the live view, so a caller can load a cover into it; its visibility is still
     * switched by the screen-mode codes.
     */
    public ImageView getCoverImage() {
        LogUtils.d("CommentVideoControlView", "imageView()");
        return coverImage;
    }

    /**
     * Changes the player and the icon like a silent tap, but unlike the tap it does not call
     * onSoundToggled.
     */
    public void setMuted(boolean muted) {
        if (muted) {
            player.mute();
            silentImage.setImageResource(R.drawable.vivoshop_comment_video_sound_off);
        } else {
            player.unmute();
            silentImage.setImageResource(R.drawable.vivoshop_comment_video_sound_on);
        }
    }

    /**
     * This flag decides whether buffering codes 1 to 4 resume playback through continueWithCache.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setControlListener(VideoControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public void setProgressBarVisible(boolean b) {
        if (b) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setSilentIconVisible(boolean b) {
        if (b) {
            silentImage.setVisibility(View.VISIBLE);
        } else {
            silentImage.setVisibility(View.GONE);
        }
    }

    /**
     * Codes 1 and 3 hide this button and nothing in this class shows it again, so any caller that
     * wants it back must call this with true.
     */
    public void setCenterStartVisible(boolean b) {
        if (b) {
            centerStartImage.setVisibility(View.VISIBLE);
        } else {
            centerStartImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.center_start_iv) {
            LogUtils.d("CommentVideoControlView", "onClick() start");
            // On mobile data the toast condition reduces to "not a vcard user with free data on".
            // A vcard user with free data off gets the toast; one with free data on does not.
            // Playback then starts the same way as on Wi-Fi.
            if (NetworkUtils.isMobileConnected(context)) {
                if ((!SpaceVcardUtils.getInstance().isVcardUser())
                        || (SpaceVcardUtils.getInstance().isVcardUser()
                        && (!SpaceVcardUtils.getInstance().isUseVcardFreeData()))) {
                    showFlowUseToast2();
                }
                player.initMediaPlayer2();
                // Setting autoPlay here lets later buffering codes resume playback without another
                // tap.
                autoPlay = true;
                if (controlListener != null) {
                    controlListener.onPlayStarted();
                }
            } else if (NetworkUtils.isWifiConnected(context)) {
                player.initMediaPlayer2();
                autoPlay = true;
                if (controlListener != null) {
                    controlListener.onPlayStarted();
                }
            } else {
                // With neither connection only a toast appears; the player is not started and
                // autoPlay is unchanged.
                ToastUtils.makeToastFromResource(context, com.vivo.space.lib.R.string.space_lib_net_un_connect, Toast.LENGTH_LONG).show();
            }
        } else if (i == R.id.silent_iv) {
            LogUtils.d("CommentVideoControlView", "onClick() silent");
            // The listener receives the new state, true right after muting and false after
            // unmuting.
            boolean muted = player.isMuted();
            if (!muted) {
                player.mute();
                silentImage.setImageResource(R.drawable.vivoshop_comment_video_sound_off);
                if (controlListener != null) {
                    controlListener.onSoundToggled(true);
                }
            } else {
                player.unmute();
                silentImage.setImageResource(R.drawable.vivoshop_comment_video_sound_on);
                if (controlListener != null) {
                    controlListener.onSoundToggled(false);
                }
            }
        } else if (i == R.id.click_retry) {
            LogUtils.d("CommentVideoControlView", "onClick() retry mNetStatus=" + netStatus);
            // Retry with netStatus -1 only shows a toast and keeps the failure layout. Every other
            // value resumes through continueWithCache rather than initMediaPlayer2 and hides the
            // failure layout. Codes 2 and 4 try the flow toast first, the same codes that trigger
            // it in onBufferingChanged.
            if (netStatus == -1) {
                ToastUtils.makeToastFromResource(context, com.vivo.space.lib.R.string.space_lib_net_un_connect, Toast.LENGTH_LONG).show();
            } else if (netStatus == 2 || netStatus == 4) {
                showFlowUseToast2();
                autoPlay = true;
                player.continueWithCache();
                loadFailLayout.setVisibility(View.GONE);
            } else {
                autoPlay = true;
                player.continueWithCache();
                loadFailLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showFlowUseToast2() {
        // A one-time toast: the first call finds false, shows it and stores true, so every later
        // call only logs until the flag is cleared.
        boolean hasShow = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.COMMENT_VIDEO_PLAY_WITH_FLOW_TOAST_SHOW", false);
        LogUtils.d("CommentVideoControlView", "showFlowUseToast() hasShow=" + hasShow);
        if (!hasShow) {
            Toast toast = ToastUtils.makeToastFromResource(context, R.string.vivoshop_not_wifi_mind_the_flow, Toast.LENGTH_LONG);
            toast.show();
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.COMMENT_VIDEO_PLAY_WITH_FLOW_TOAST_SHOW", true);
        }
    }

    private void startLoading2() {
        LogUtils.d("CommentVideoControlView", "startLoading()");
        loadingLayout.setVisibility(View.VISIBLE);
        // Requires the loading image's drawable to be an AnimationDrawable; any other type throws
        // here.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        animationDrawable.start();
    }

    private void stopLoading2() {
        LogUtils.d("CommentVideoControlView", "stopLoading()");
        loadingLayout.setVisibility(View.GONE);
        // The null check lets this run when the image has no drawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Callbacks for user taps only: onPlayStarted follows a start tap that found a connection, not
     * a retry, and onSoundToggled follows silent taps but not setMuted.
     */
    public interface VideoControlListener {
        void onPlayStarted();

        void onSoundToggled(boolean mute);
    }
}
