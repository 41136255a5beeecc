/*
 * Drives a small inline video overlay inside the forum image preview: a cover image, a loading
 * animation, a load-failure layout with retry, a start button, a mute toggle and a thin progress
 * bar. The base controller reports player states to onPlayStateChanged, which shows or hides these
 * views and starts or cancels the progress timer. The timer in turn calls updateProgress. Gesture
 * hooks for brightness, volume and position only log here. Every player call casts the inherited
 * videoPlayer field to VideoPlayer.
 */
package com.vivo.space.forum.video;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vivo.ic.VLog;
import com.vivo.space.component.videoplayer.AbstractVideoPlayerController;
import com.vivo.space.component.videoplayer.IVideoPlayer;
import com.vivo.space.component.videoplayer.VideoPlayer;
import com.vivo.vivospace_forum.R;

public class ForumImagePreviewVideoControlView extends AbstractVideoPlayerController implements View.OnClickListener {
    private static final String TAG = "ForumImagePreviewVideoControlView";
    private ImageView coverImage;
    private LinearLayout loadingLayout;
    private ImageView loadingIcon;
    private LinearLayout loadFailLayout;
    private ImageView centerStartIcon;
    private TextView clickRetry;
    private ImageView silentIcon;
    private ProgressBar progressBar;
    /**
     * Kept for inflation in init, which the constructor runs right after super, so all view fields
     * are set before any callback can touch them.
     */
    private Context context;

    public ForumImagePreviewVideoControlView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        VLog.d(TAG, "init()");
        // Inflates with attachToRoot true, so the returned root is this view itself and the
        // lookups below search inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.space_forum_comment_video_control_view, this, true);
        coverImage = rootView.findViewById(R.id.cover_image);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        loadingIcon = rootView.findViewById(R.id.loading_iv);
        loadFailLayout = rootView.findViewById(R.id.load_fail_layout);
        clickRetry = rootView.findViewById(R.id.click_retry);
        centerStartIcon = rootView.findViewById(R.id.center_start_iv);
        silentIcon = rootView.findViewById(R.id.silent_iv);
        progressBar = rootView.findViewById(R.id.play_progress_bar);
        centerStartIcon.setOnClickListener(this);
        silentIcon.setOnClickListener(this);
        clickRetry.setOnClickListener(this);
    }

    @Override
    protected void hideChangeBrightness() {
        VLog.d(TAG, "method hideChangeBrightness");
    }

    /**
     * Called by the progress timer started in state 3. It converts the player position into a
     * 0–100 percentage for the bar.
     */
    @Override
    protected void updateProgress() {
        if (((VideoPlayer) videoPlayer).isIdle() || ((VideoPlayer) videoPlayer).isPaused()) {
            VLog.d(TAG, "updateProgress() is idle or pause");
            return;
        }
        long position = ((VideoPlayer) videoPlayer).getCurrentPosition();
        long duration = ((VideoPlayer) videoPlayer).getDuration();
        // A zero duration would divide by zero below. A position past the end is treated as a
        // stale reading and skipped.
        if (duration == 0 || position > duration) {
            return;
        }
        // snap to the end when less than 100 ms remain
        if (duration - position < 100) {
            position = duration;
        }
        int bufferPercentage = ((VideoPlayer) videoPlayer).getBufferPercent();
        progressBar.setSecondaryProgress(bufferPercentage);
        // Example: position 9950 ms of a 10000 ms duration is within 100 ms of the end, so it
        // snaps to 10000 and the bar shows 100 rather than 99.
        progressBar.setProgress((int) (100f * position / duration));
    }

    @Override
    protected void hideAllViews() {

    }

    @Override
    protected void hideChangePosition() {
        VLog.d(TAG, "method hideChangePosition");
    }

    @Override
    protected void hideChangeVolume() {
        VLog.d(TAG, "method hideChangeVolume");
    }

    @Override
    public void netWorkLayoutChange(int netWorkState) {
        if (videoPlayer != null) {
            ((VideoPlayer) videoPlayer).onNetworkChanged();
        }
        VLog.d(TAG, "method netWorkLayoutChange netStatus=" + netWorkState);
    }

    @Override
    protected void onAttached() {

    }

    @Override
    protected void onDetached() {

    }

    @Override
    protected void onPlayModeChanged(int i) {
        VLog.d(TAG, "onPlayModeChanged() playMode==" + i);
    }

    /**
     * Only states 1, 3, 4, 5, 6 and -1 change views. States 0 and 7 only log, and unknown values
     * fall to default and are ignored.
     */
    @Override
    protected void onPlayStateChanged(int state) {
        VLog.d(TAG, "onPlayStateChanged() playState==" + state);
        switch (state) {
            case 0:
                VLog.d(TAG, "playState STATE_IDLE");
                break;
            case 1:
                // Begins a new load: it shows the cover, clears any failure layout and both
                // progress tracks, and shows the spinning loader in place of the start button.
                coverImage.setVisibility(View.VISIBLE);
                loadFailLayout.setVisibility(View.GONE);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                ((VideoPlayer) videoPlayer).onPreparing();
                loadingLayout.setVisibility(View.VISIBLE);
                ((AnimationDrawable) loadingIcon.getDrawable()).start();
                centerStartIcon.setVisibility(View.GONE);
                break;
            case 5:
            case 6:
                loadingLayout.setVisibility(View.VISIBLE);
                ((AnimationDrawable) loadingIcon.getDrawable()).start();
                break;
            case 3:
                // Playback has begun, so the timer starts feeding updateProgress and the cover is
                // removed to reveal the video.
                startUpdateProgressTimer();
                coverImage.setVisibility(View.GONE);
                hideLoading();
                break;
            case 4:
                // Stops progress polling and the loader but leaves the cover hidden, so the last
                // frame stays visible.
                cancelUpdateProgressTimer();
                hideLoading();
                break;
            case 7:
                VLog.d(TAG, "onPlayModeChanged() STATE_COMPLETED");
                break;
            case -1:
                // load failed
                loadFailLayout.setVisibility(View.VISIBLE);
                cancelUpdateProgressTimer();
                hideLoading();
                break;
            default:
                break;
        }

    }

    @Override
    protected void release() {

    }

    /**
     * Clears both progress tracks after cancelling the timer, so a pending tick cannot refill the
     * bar.
     */
    @Override
    public void reset() {
        VLog.d(TAG, "reset() ");
        if (videoPlayer != null) {
            ((VideoPlayer) videoPlayer).onReset();
        }
        cancelUpdateProgressTimer();
        hideLoading();
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        VLog.d(TAG, "method reset mProgressBar.getProgress()=" + progressBar.getProgress());
    }

    /**
     * Pairs with the start() calls in states 1, 5 and 6, so that the loading animation does not
     * keep running while its layout is hidden.
     */
    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        ((AnimationDrawable) loadingIcon.getDrawable()).stop();
    }

    @Override
    protected void showChangeBrightness(int i) {
        VLog.d(TAG, "method showChangeBrightness");
    }

    @Override
    protected void showChangePosition(long newPosition, int newPositionProgress) {
        VLog.d(TAG, "method showChangePosition");
    }

    @Override
    protected void showChangeVolume(int newVolumeProgress) {
        VLog.d(TAG, "method showChangeVolume");
    }

    public void setProgressBarVisible(boolean progressBarVisible) {
        if (progressBarVisible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setSilentIconVisible(boolean silentIconVisible) {
        if (silentIconVisible) {
            silentIcon.setVisibility(View.VISIBLE);
        } else {
            silentIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The start button and the retry text both just call startPlay. The resulting state-1
        // callback then hides the failure layout.
        int id = v.getId();
        if (id == R.id.center_start_iv) {
            ((VideoPlayer) videoPlayer).startPlay();
        } else if (id == R.id.silent_iv) {
            // Reads the player's mute state instead of keeping a local flag, then swaps the icon
            // to match the new state.
            if (!((VideoPlayer) videoPlayer).isMuted()) {
                ((VideoPlayer) videoPlayer).mute();
                silentIcon.setImageResource(R.drawable.space_forum_video_sound_off);
            } else {
                ((VideoPlayer) videoPlayer).unmute();
                silentIcon.setImageResource(R.drawable.space_forum_video_sound_on);
            }
        } else if (id == R.id.click_retry) {
            ((VideoPlayer) videoPlayer).startPlay();
        }
    }

}
