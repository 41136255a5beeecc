/*
 * List-item video controller that inflates its own overlay (thumbnail, loading spinner, play
 * button, replay layout, remaining-time text and two tip panels) and switches their visibility as
 * the player reports state values through onOrientationChanged. A click on the play button runs
 * two c_2 checks and SettingManager settings first, and may show a toast or a tip panel instead of
 * playing; the tip buttons then start or restart playback. State 3 stamps playStartTime, and
 * isAdPlaying resets the overlay and turns that stamp into a duration report through
 * ReportDataProvider. Seek, volume and brightness callbacks only log.
 */
package com.vivo.space.ui.vpick.listpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.component.videoplayer.AbstractVideoPlayerController;
import com.vivo.space.component.videoplayer.VideoPlayer;
import com.vivo.space.component.videoplayer.VideoUtils;
import com.vivo.space.jump.JumpHelper;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtil2;

import java.util.Objects;

/**
 * 视频播放控制器
 *
 */

public class VPickListVideoController extends AbstractVideoPlayerController implements View.OnClickListener {
    private static final String TAG = "VPickListVideoController";

    private ImageView thumbnailView;
    private LinearLayout loadingContainer;
    private ImageView playButton;
    private RelativeLayout replayLayout;
    private TextView progressText;
    private ViewGroup wifiTip;
    private ViewGroup mobileTip;

    private TextView confirmText;
    private TextView cancelText;
    private TextView linkView;

    /**
     * Both listeners are optional and are null-checked before each use.
     */
    private ReportDataProvider reportListener;
    private OnItemClickListener clickListener;

    /**
     * Zero means no start is recorded; state 3 sets it and isAdPlaying reads and clears it, so
     * each recorded start is reported at most once.
     */
    private long playStartTime = 0;
    private Context controllerContext;

    public VPickListVideoController(Context context) {
        super(context);
        controllerContext = context;
        LayoutInflater.from(context).inflate(2131493755, this, true);
        thumbnailView = findViewById(R.id.image);
        loadingContainer = findViewById(R.id.loading_container);
        playButton = findViewById(R.id.play);
        replayLayout = findViewById(R.id.replay_layout);
        progressText = findViewById(R.id.progress);
        wifiTip = findViewById(R.id.view_play_wifi_tip);
        mobileTip = findViewById(R.id.view_play_mobile_network_tip);

        confirmText = findViewById(R.id.play_btn);
        cancelText = findViewById(R.id.cancel_play);
        linkView = findViewById(R.id.service_agreement);

        // The controller itself and four child views share one onClick, which tells them apart by
        // reference.
        setOnClickListener(this);
        playButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        linkView.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    protected void onPlayerReady() {

    }

    /*定位界面改变*/
    @Override
    protected void onSeekProgressChanged(long currentProgress, int seekProgress) {
        LogUtil2.debug(TAG,"method showChangePosition");
    }

    @Override
    protected void endBrightnessAdjust() {
        LogUtil2.debug(TAG,"method hideChangeBrightness");
    }

    @Override
    protected void onSeekComplete() {
        LogUtil2.debug(TAG,"method hideChangePosition");
    }

    @Override
    protected void onVolumeChanged(int volumePercent) {
        LogUtil2.debug(TAG,"method showChangeVolume");
    }

    @Override
    protected void endVolumeAdjust() {
        LogUtil2.debug(TAG,"method hideChangeVolume");
    }

    @Override
    protected void onBrightnessChanged(int percent) {
        LogUtil2.debug(TAG,"method showChangeBrightness");
    }

    @Override
    public void onPlayStateChanged2(int playState) {
        // Acts only while the player is playing, buffering, paused while buffering or preparing;
        // then 4 shows the wifi tip and 2 the mobile tip, each pausing playback, and other values
        // change nothing.
        if (((VideoPlayer) player).isPlaying() || ((VideoPlayer) player).isBufferingPlaying()
                || ((VideoPlayer) player).isPausedBuffering() || ((VideoPlayer) player).isPreparing()) {
            if (playState == 4) {
                wifiTip.setVisibility(View.VISIBLE);
                ((VideoPlayer) player).pause();
            } else if (playState == 2) {
                mobileTip.setVisibility(VISIBLE);
                ((VideoPlayer) player).pause();
            }
        }
    }

    @Override
    protected void onSingleTap() {

    }

    @Override
    protected void togglePlayPause() {

    }

    @Override
    protected void isAdPlaying() {
        // Restores the idle look: thumbnail and play button shown, spinner, replay layout and both
        // tips hidden, progress timer cancelled; the player calls are skipped when player is null.
        LogUtil2.debug(TAG,"method reset ");

        thumbnailView.setVisibility(VISIBLE);
        if(player != null){
            ((VideoPlayer) player).exitFullScreen();
            ((VideoPlayer) player).clearProgress();
        }
        loadingContainer.setVisibility(GONE);
        playButton.setVisibility(VISIBLE);
        replayLayout.setVisibility(GONE);
        cancelUpdateProgressTimer();
        wifiTip.setVisibility(GONE);
        mobileTip.setVisibility(GONE);

        // A duration goes out only when a start was recorded, e.g. start at 10 000 ms and reset at
        // 25 000 ms reports 15 000; the stamp is cleared even without a listener, so a second
        // reset reports nothing.
        if (reportListener != null) {
            if (playStartTime != 0) {
                long duration = System.currentTimeMillis() - playStartTime;
                reportListener.dataReport(duration);
            }
        }
        playStartTime = 0;
    }

    @Override
    protected void onGestureEnd() {

    }

    @Override
    protected void onNetworkChanged(int playMode) {
        LogUtil2.debug(TAG, "method onPlayModeChanged playMode==" + playMode);
    }

    @Override
    protected void onOrientationChanged(int playState) {
        LogUtil2.debug(TAG, "method onPlayStateChanged playState==" + playState);

        switch (playState) {
            // -1 resets the overlay first, then shows the short toast when the c_2.J0 check on the
            // context is true.
            case -1:
                isAdPlaying();
                if(com.alibaba.android.arouter.d.c_2.J0(getContext())){
                    Objects.requireNonNull(com.vivo.space.core.utils.toast.ToastHelper.getInstance());
                    Toast.makeText(BaseApplication.getApp(), 2131691009, Toast.LENGTH_SHORT).show();
                }
                break;
            // 1 shows the spinner alone, hides the play button, replay layout and both tips, and
            // clears the player's progress.
            case 1:
                loadingContainer.setVisibility(VISIBLE);
                playButton.setVisibility(GONE);
                replayLayout.setVisibility(GONE);
                wifiTip.setVisibility(GONE);
                mobileTip.setVisibility(GONE);
                ((VideoPlayer) player).clearProgress();
                break;
            // 2 only starts the progress timer; 7 and isAdPlaying cancel it again.
            case 2:
                startUpdateProgressTimer();
                break;
            // 3 hides thumbnail, spinner and tips, shows the replay layout and stamps the start
            // time that isAdPlaying later reports.
            case 3:
                thumbnailView.setVisibility(GONE);
                wifiTip.setVisibility(GONE);
                mobileTip.setVisibility(GONE);
                playStartTime = System.currentTimeMillis();//记录播放开始时间，用于上报播放时长
                loadingContainer.setVisibility(GONE);
                wifiTip.setVisibility(GONE);
                replayLayout.setVisibility(VISIBLE);
                break;
            case 4:
                loadingContainer.setVisibility(GONE);
                break;
            case 5:
            // The spinner appears only while the play button is hidden, so it never covers the
            // idle play button.
            case 6:
                if (playButton.getVisibility() != VISIBLE) {
                    loadingContainer.setVisibility(VISIBLE);
                }
                break;
            // 7 returns to the thumbnail and leaves full screen but keeps playStartTime, so the
            // duration is reported at the next reset.
            case 7:
                replayLayout.setVisibility(GONE);
                thumbnailView.setVisibility(VISIBLE);
                ((VideoPlayer) player).exitFullScreen();
                cancelUpdateProgressTimer();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onProgressUpdate() {
        LogUtil2.debug(TAG, "method updateProgress");
        // Shows remaining time as duration minus current position, e.g. duration 90 000 and
        // position 30 000 give VideoUtils.formatTime(60 000).
        progressText.setText(VideoUtils.formatTime(((VideoPlayer) player).getDuration() - ((VideoPlayer) player).getCurrentPosition()));
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    //////对外方法

    public ImageView getImageView() {
        LogUtil2.debug(TAG, "method imageView");
        return thumbnailView;
    }

    public boolean isTipShowing(){
        return wifiTip.getVisibility() ==  View.VISIBLE || mobileTip.getVisibility() == View.VISIBLE;
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setReportListener(ReportDataProvider listener) {
        reportListener = listener;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////// 点击事件

    @Override
    public void onClick(View view) {
        if (view == this) {
            if (clickListener != null) {
                clickListener.onClick();
            }
        } else if (view == playButton) {
            // The same c_2.J0 check used for state -1 shows the toast and blocks playback
            // outright.
            if(com.alibaba.android.arouter.d.c_2.J0(getContext())){
                Objects.requireNonNull(com.vivo.space.core.utils.toast.ToastHelper.getInstance());
                Toast.makeText(BaseApplication.getApp(), 2131691009, Toast.LENGTH_SHORT).show();
                return;
            }
            // When the c_2.I0 check is true, two settings gate playback in order: if mobile play
            // is not allowed the mobile tip replaces the play button, else if the tip is not
            // confirmed the wifi tip does; playback starts only past both.
            if(com.alibaba.android.arouter.d.c_2.I0(getContext())){
                if(!com.vivo.space.lib.setting.SettingManager.getInstance().isMobilePlayAllowed()){
                    mobileTip.setVisibility(View.VISIBLE);
                    playButton.setVisibility(GONE);
                    return;
                }
                if(!com.vivo.space.lib.setting.SettingManager.getInstance().isNetworkTipConfirmed()){
                    wifiTip.setVisibility(View.VISIBLE);
                    playButton.setVisibility(GONE);
                    return;
                }
            }
            ((VideoPlayer) player).startPlayback();
            // The click report fires only after startPlayback, never when a toast or tip stopped
            // the click.
            if (reportListener != null) {
                reportListener.dataReport();
            }
        } else if (view == cancelText || view == confirmText) {
            //开始播放并隐藏提示
            if (((VideoPlayer) player).isIdle()) {
                ((VideoPlayer) player).startPlayback();
            } else {
                ((VideoPlayer) player).restart();
            }
            // Cancel and confirm behave the same: an idle player is started fresh, any other state
            // is restarted, and both tips are hidden.
            mobileTip.setVisibility(GONE);
            wifiTip.setVisibility(GONE);
        } else if (view == linkView) {
            String url = com.vivo.space.lib.setting.ConfigManager.getInstance().getAgreementUrl();
            // The agreement page opens only for a non-empty configured URL, passed through
            // SettingManager.buildUrl with "2" before JumpHelper opens it.
            if (!TextUtils.isEmpty(url)) {
                JumpHelper.openWebUrl(getContext(), com.vivo.space.lib.setting.SettingManager.getInstance().buildUrl(url, "2"), false);
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////// 回调接口

    public interface OnItemClickListener {
        void onClick();
    }

    /**
     * dataReport() is called after a play click starts playback; dataReport(long) receives the
     * elapsed milliseconds computed in isAdPlaying.
     */
    public interface ReportDataProvider {
        void dataReport();// 点击播放捕获事件上报

        void dataReport(long duration);// 播放时长上报
    }

}
