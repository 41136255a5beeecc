/*
 * Full-screen start page that plays a bundled guide video and then sends the user to
 * VivoSpaceTabActivity. onCreate sizes the skip button, loads the video and registers three
 * MediaPlayer callbacks. Preparation hides the loading view, starts playback and schedules the
 * skip button; an error stops playback and leaves at once; completion makes a touch on the video
 * leave the page. The static helpers give GuidingFadeInRunnable and GuidingSkipClickListener
 * access to the private views and the exit path. onDestroy clears pending handler work and stops
 * playback.
 */
package com.vivo.space.ui.startpage;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.screen.ScreenSizeUtil;
import app.device.NavigationUtils;
import app.stats.VivoDataReportUtils;
import com.vivo.space.R;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.utils.SpaceCommonUtil;

public class GuidingActivity extends StartPageActivity implements View.OnTouchListener {
    /**
     * Main-thread handler used only for the delayed skip-button fade-in; onDestroy removes
     * everything queued on it.
     */
    private Handler handler = new Handler();
    private String videoUri;
    private VideoView videoView;
    private TextView skipView;

    static TextView getSkipButton(GuidingActivity guidingActivity) {
        return guidingActivity.skipView;
    }

    static VideoView getVideoView(GuidingActivity guidingActivity) {
        return guidingActivity.videoView;
    }

    /**
     * Shared exit path for the skip button and for playback errors. It opens the tab activity and
     * finishes this one, so back does not return to the video.
     */
    static void jumpToTabActivity(GuidingActivity guidingActivity) {
        guidingActivity.startActivity(new Intent(guidingActivity, VivoSpaceTabActivity.class));
        guidingActivity.finish();
    }

    /**
     * The click listener is set at once, but the button is only made visible 2000 ms later by
     * GuidingFadeInRunnable.
     */
    static void showSkipButton(GuidingActivity guidingActivity) {
        guidingActivity.skipView.setOnClickListener(new GuidingSkipClickListener(guidingActivity));
        guidingActivity.handler.postDelayed(new GuidingFadeInRunnable(guidingActivity), 2000L);
    }

    @Override
    protected final void dealRecommendPreData() {
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar while the
        // video plays.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.recommend_user_cluster);
        // An android.resource URI that addresses a resource of this package by its numeric id.
        this.videoUri = "android.resource://" + getPackageName() + "/2131755084";
        this.videoView = (VideoView) findViewById(R.id.videoView);
        this.skipView = (TextView) findViewById(R.id.tv_skip_anim);
        if (SpaceCommonUtil.isMournModeOn()) {
            SpaceCommonUtil.setGrayscale(this, true);
        }
        // The bottom margin is 14% of the screen height minus the navigation bar, and the bar is
        // only counted in button navigation mode. For example, a 2400 px screen with a 100 px bar
        // gives (int)(2300 * 0.14) = 322 px.
        int navigationBarHeight = NavigationUtils.isNavigationButtonMode(this) ? NavigationUtils.getNavigationBarHeight(this) : 0;
        int currentScreenHeight = ScreenSizeUtil.getCurrentScreenHeight(this) - navigationBarHeight;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.skipView.getLayoutParams();
        layoutParams.bottomMargin = (int) (currentScreenHeight * 0.14F);
        this.skipView.setLayoutParams(layoutParams);
        this.videoView.setVideoURI(Uri.parse(this.videoUri));
        this.videoView.requestFocus();
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override // android.media.MediaPlayer.OnPreparedListener
            public void onPrepared(MediaPlayer mediaPlayer) {
                // 8 is View.GONE: the loading indicator is removed once the video is ready.
                GuidingActivity.this.findViewById(R.id.loading_process).setVisibility(8);
                mediaPlayer.start();
                GuidingActivity.showSkipButton(GuidingActivity.this);
            }
        });
        this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override // android.media.MediaPlayer.OnErrorListener
            public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
                // Stops playback only if it is still playing, then leaves. Returning false means
                // the error is not marked as handled.
                if (GuidingActivity.getVideoView(GuidingActivity.this) != null && GuidingActivity.getVideoView(GuidingActivity.this).isPlaying()) {
                    GuidingActivity.getVideoView(GuidingActivity.this).stopPlayback();
                }
                GuidingActivity.jumpToTabActivity(GuidingActivity.this);
                return false;
            }
        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override // android.media.MediaPlayer.OnCompletionListener
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Touch-to-leave is armed only after playback ends, so touches during the video do
                // not trigger onTouch.
                GuidingActivity.getVideoView(GuidingActivity.this).setOnTouchListener(GuidingActivity.this);
            }
        });
    }

    @Override
    protected final void onDestroy() {
        // Drops the pending fade-in so it cannot reach the views of a destroyed activity.
        this.handler.removeCallbacksAndMessages(null);
        VideoView videoView = this.videoView;
        if (videoView != null && videoView.isPlaying()) {
            this.videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Reports a trace event on every resume, including returns from the background.
        VivoDataReportUtils.reportTraceEventWithPierce("067|001|55|077", 2, null, null, false);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN (0) leaves the page; other actions return false so the event is not
        // consumed. It takes the same steps as jumpToTabActivity.
        if (motionEvent.getAction() != 0) {
            return false;
        }
        startActivity(new Intent(this, VivoSpaceTabActivity.class));
        finish();
        return true;
    }
}
