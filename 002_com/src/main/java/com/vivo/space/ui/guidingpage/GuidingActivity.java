/*
 * Shows a full-screen first-run guide, either a static image or a video bundled with the app, and
 * moves on to VivoSpaceTabActivity when the user taps. With the image guide, a click on the image
 * starts the tab activity and finishes this one. With the video guide, the end of playback hides
 * three guide views and schedules two delayed tasks on the activity's Handler. That Handler is
 * shared state: showGuideViews posts to it, and onDestroy clears it and stops playback.
 */
package com.vivo.space.ui.guidingpage;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.VideoView;

import com.vivo.space.R;
import com.vivo.space.ui.StartPageActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.utils.ScreenUtils;

public class GuidingActivity extends StartPageActivity implements View.OnTouchListener {
    VideoView videoView;

    private String videoUrl;

    /**
     * Created with the activity on the main thread; showGuideViews posts its delayed tasks here,
     * and onDestroy removes them.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guiding);
        // In the image branch videoView is never assigned and stays null, which is why onDestroy
        // checks it for null before stopping playback.
        if (ScreenUtils.useImageGuide) {
            findViewById(R.id.video_gruide_activity).setVisibility(View.GONE);
            ImageView imageView = (ImageView) findViewById(R.id.image_guide_activity);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GuidingActivity.this, VivoSpaceTabActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            // An android.resource URI built from the package name and the raw resource id lets
            // VideoView play the clip packaged in the APK.
            videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.guide_72_96;
            videoView = (VideoView) findViewById(R.id.guiding_videoView);
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.requestFocus();
            videoView.setOnPreparedListener(new MyMediaPlayer(this));
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Runs once, when playback reaches its end, and hands the activity to
                    // showGuideViews to hide and schedule the guide views.
                    showGuideViews(GuidingActivity.this);
                }
            });
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN leaves the guide and is consumed; every other action returns false so
        // the event continues to other handlers.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Intent intent = new Intent(this, VivoSpaceTabActivity.class);
                startActivity(intent);
                finish();
                return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so the 5 s and 6 s tasks from
        // showGuideViews cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (null != videoView && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }

    /**
     * Fade in this view by applying an alpha animation.
     */
    public static void fadeIn(View view, int duration) {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(duration);
        view.startAnimation(animation);
        // Visibility is set after the animation starts, so the view stays visible at full opacity
        // once the alpha runs from 0 to 1 over duration milliseconds.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the guide views and schedules delayed tasks for them.
     */
    static void showGuideViews(GuidingActivity activity) {
        View firstView = activity.findViewById(2131231110);
        firstView.setVisibility(View.GONE);
        firstView.clearAnimation();
        View secondView = activity.findViewById(2131231109);
        secondView.setVisibility(View.GONE);
        secondView.clearAnimation();
        // The enter view gets its click listener here but stays hidden; nothing in this method
        // makes it visible again.
        View enterView = activity.findViewById(2131231699);
        enterView.setVisibility(View.GONE);
        enterView.setOnClickListener(new GuideEnterClickListener(activity));
        // Both tasks are timed from this call: the first runs after 5000 ms and the second after
        // 6000 ms, one second later.
        activity.handler.postDelayed(new FirstGuideRunnable(activity, firstView), 5000L);
        activity.handler.postDelayed(new SecondGuideRunnable(activity, secondView), 6000L);
    }
}
