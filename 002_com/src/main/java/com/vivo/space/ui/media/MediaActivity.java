/*
 * Full-screen video player screen. onCreate reads the launching intent to pick a source: either
 * the start-page video cache, which ReadCacheTask hands back through onResult, or a URL from the
 * intent data or extras, read in loadVideoFromIntent. It then sets orientation and options on the
 * shared SpaceContentVideoView. Both source paths end in bindVideoData and setVideoSource on that
 * view, and videoUrl remembers the current source so repeated intents don't reload it. Pause,
 * resume, activity results and destroy are forwarded to the view. When opened from the service
 * page, orientation follows the system auto-rotate setting, re-read on each resume and whenever
 * RotationObserver sees that setting change.
 */
package com.vivo.space.ui.media;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.R;
import com.vivo.space.jsonparser.StartPageParser;
import com.vivo.space.jsonparser.data.StartPageData;
import com.vivo.space.jsonparser.data.VideoData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.utils.CommonStartHelper;

import app.device.NavigationUtils;
import app.lifecycle.ActivityStack;
import app.cashier.ErrorLogUtil;
import app.pagecache.ReadCacheTask;
import app.threading.AsyncTaskUtil;

import java.util.ArrayList;

@Route(path = "/app/media_activity")
public class MediaActivity extends AppBaseActivity
        implements View.OnClickListener, ReadCacheTask.ReadCallback {

    private static final String TAG = "MediaActivity";

    /**
     * Set in onCreate; several callbacks still null-check it before use.
     */
    private SpaceContentVideoView videoView;


    /**
     * Starts empty, so the first non-empty URL always counts as new in loadVideoFromIntent; it is
     * kept when a later intent carries no URL.
     */
    private String videoUrl = "";

    /**
     * When not opened from the service page, true lets the sensor choose any orientation and false
     * forces sensor landscape; it is also passed to showCompleteState.
     */
    private boolean sensorChanged = false;

    /**
     * Registered only when fromServicePage is set and null otherwise, so onDestroy unregisters it
     * only if present.
     */
    private RotationObserver rotationObserver;
    /**
     * 是否来自客服页面
     */
    private boolean fromServicePage = false;

    SpaceContentVideoView getVideoView() {
        return videoView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vivospace_video_player_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        videoView = findViewById(R.id.space_content_video);
        videoView.enableNewNavHeight();
        // Deferred through post so attachActivity runs after the view is attached, while
        // markNoNavBar still runs immediately.
        videoView.post(new ViewAttachRunnable(this));
        videoView.markNoNavBar();

        Intent intent = getIntent();
        if (intent != null) {
            boolean fromStartPage = intent.getBooleanExtra(
                    "com.vivo.space.ikey.FROM_START_PAGE", false);
            this.fromServicePage = intent.getBooleanExtra("com.vivo.space.service.ikey.CTS_MEDIA_FROM_SERVICE_PAGE", false);
            // Start-page launches ignore any URL in the intent; the cached start-page JSON is read
            // by ReadCacheTask and handled in onResult.
            if (fromStartPage) {
                AsyncTaskUtil.execute(new ReadCacheTask(this, "START_PAGE_VIDEO_CACHE", this));
            } else {
                loadVideoFromIntent(intent);
            }

            this.sensorChanged = intent.getBooleanExtra(
                    "com.vivo.space.ikey.VIDEO_SENSOR_CHANGED", false);
            boolean fromLocal = intent.getBooleanExtra(
                    "com.vivo.space.ikey.VIDEO_FROM_LOCAL", false);
            String localId = intent.getStringExtra("com.vivo.space.ikey.VIDEO_FROM_LOCAL_FOR_SHARE");

            // Service-page launches leave orientation to the observer and onResume instead of
            // forcing it here.
            if (this.fromServicePage) {
                rotationObserver = new RotationObserver(new Handler(
                        Looper.getMainLooper()));
                getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, rotationObserver);
            } else {
                setRequestedOrientation(sensorChanged ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            videoView.showCompleteState(sensorChanged);
            videoView.setAdLink(localId, fromLocal);
            // Defaults to true when the extra is absent.
            boolean fullScreen = intent.getBooleanExtra("com.vivo.space.ikey.VIDEO_FULL_SCREEN", true);
            videoView.setNavVisible(fullScreen);
        }

        if (NavigationUtils.loadNavigationBarState(this)) {
            NavigationUtils.setNavigationBarColor2(0, this);
            NavigationUtils.setSystemUiFullScreen(this, true);
        }
        LogUtils.info(TAG, "start MediaActivity mVideoUrl:" + videoUrl);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A new one-shot listener is added on each configuration change; it removes itself on the
        // next layout pass, so listeners don't build up.
        videoView.getViewTreeObserver().addOnGlobalLayoutListener(new VideoLayoutListener(this));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance reloads from the new intent; a missing or unchanged URL keeps the
        // current source.
        loadVideoFromIntent(intent);
        if (videoView != null) {
            videoView.markResumeOnReturn();
        }
        androidx.constraintlayout.widget.a_2.e(new StringBuilder("onNewIntent:"), videoUrl, TAG);
    }

    /**
     * Takes the URL from the intent data first, then from the VIDEO_PLAY_URL extra. With no URL
     * and nothing loaded yet, it shows an error toast and finishes. With no URL but an existing
     * source, it returns without binding. Example: a first intent with data "x" sets videoUrl to
     * "x"; a second intent with "x" binds null, which bindVideoData ignores, and leaves the player
     * untouched.
     */
    private void loadVideoFromIntent(Intent newIntent) {
        if (videoView == null) {
            return;
        }

        VideoData videoData = null;
        if (newIntent != null) {
            String videoUrl = "";
            if (newIntent.getData() != null) {
                videoUrl = newIntent.getData().toString();
            }
            if (TextUtils.isEmpty(videoUrl)) {
                videoUrl = newIntent.getStringExtra("com.vivo.space.ikey.VIDEO_PLAY_URL");
            }

            if (TextUtils.isEmpty(videoUrl)) {
                if (TextUtils.isEmpty(this.videoUrl)) {
                    Toast.makeText(this, getResources().getText(R.string.space_media_play_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
                return;
            }

            // Only a changed URL reads VIDEO_DATA and resets the source.
            if (!videoUrl.equals(this.videoUrl)) {
                videoData = (VideoData) newIntent.getSerializableExtra("com.vivo.space.ikey.VIDEO_DATA");
                this.videoUrl = videoUrl;
                videoView.setVideoSource(this.videoUrl);
            }
        }

        bindVideoData(videoData);
    }

    /**
     * Accepts null: a missing VideoData leaves title, share fields, buttons and config as they
     * were. refreshButtons runs only after the id and share fields are set.
     */
    private void bindVideoData(VideoData videoData) {
        if (videoData != null) {
            videoView.setVideoId(String.valueOf(videoData.getVid()));
            videoView.setTitle(videoData.getTitle());
            videoView.setShareTitle(videoData.getShareUrl());
            videoView.setShareSource(videoData.getVideoBg());
            videoView.refreshButtons();
            videoView.bindConfig(videoData.getVideoConfig());
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug(TAG, "requestCode " + requestCode + "," + data);
        if (videoView != null) {
            videoView.handleActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected final void onPause() {
        // The view is paused before the superclass call, and onResume below resumes the view first
        // in the same way.
        if (videoView != null) {
            videoView.onPause();
        }
        super.onPause();
    }

    @Override
    protected final void onResume() {
        if (videoView != null) {
            videoView.onResume();
        }
        // Re-read on every resume as well as by the observer, so orientation matches the current
        // auto-rotate setting when the user returns.
        if (fromServicePage) {
            // 更新屏幕方向
            updateScreenOrientation();
        }
        super.onResume();
    }

    @Override
    protected final void onDestroy() {
        LogUtils.debug(TAG, "onDestory");
        // Releases the ad helper and then the player; the rotation observer is unregistered only
        // if onCreate registered one.
        videoView.releaseAdHelper();
        videoView.release();

        if (rotationObserver != null) {
            getContentResolver().unregisterContentObserver(rotationObserver);
        }

        super.onDestroy();
    }

    @Override
    protected final boolean isUseImmersionStatusBar() {
        return false;
    }

    @Override
    public final void onResult(String jsonStr, String type) {
        if ("START_PAGE_VIDEO_CACHE".equals(type)) {
            StartPageParser parser = new StartPageParser();
            ArrayList<StartPageData> startPageDatas = (ArrayList<StartPageData>) parser.parseData(jsonStr);

            if (startPageDatas != null && startPageDatas.size() > 0) {
                StartPageData startPageData = startPageDatas.get(0);
                if (startPageData.isVideoPage()) {
                    VideoData videoData = startPageData.getVideoData();
                    bindVideoData(videoData);
                    // Sets videoUrl directly, bypassing the same-URL check in loadVideoFromIntent.
                    videoUrl = videoData.getUrl();
                    videoView.setVideoSource(videoUrl);
                    if (videoView.isReplayVisible()) { //出现重播图标时切换播放源
                        videoView.releasePlayer();
                        videoView.startPlayback();
                    }
                    return;
                }
            }
            Toast.makeText(this, getResources().getText(2131825289), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the player is locked, Back is swallowed with an unlock hint. Every other key, and
        // Back when unlocked, sets the result code before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && videoView.isLocked()) {
            Toast.makeText(this, getString(R.string.space_video_unlock_tip), Toast.LENGTH_SHORT).show();
            return true;
        }
        setResult(21);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        //如果是第一个activity，跳转到主页面
        if (ActivityStack.getInstance().getSize() <= 1) {
            // Since the check is size <= 1, an empty stack also counts; finish() after the home
            // launch removes the player.
            CommonStartHelper.startHomePage2(this, 0, false, false);
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Maps the system auto-rotate setting to an orientation. A value of 0 (rotation off, also the
     * default when the setting is missing) locks portrait. Any other value, including the -1 kept
     * when reading throws, allows sensor rotation.
     */
    private void updateScreenOrientation() {
        int accelerometerRotation = -1;
        try {
            accelerometerRotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("isPortraitLocked error "), TAG);
        }
        if (accelerometerRotation == 0) {
            //竖屏处理
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtils.error(TAG, "updateScreenOrientation, portrait locked");
        } else { //自适应方向
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            LogUtils.error(TAG, "updateScreenOrientation, portrait unLocked");
        }
    }

    /**
     * Inner class, so it can read fromServicePage and call updateScreenOrientation. Its handler
     * uses the main looper, so onChange runs on the UI thread.
     */
    private final class RotationObserver extends ContentObserver {

        public RotationObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (MediaActivity.this.fromServicePage) {
                updateScreenOrientation();
            }
        }
    }
}
