/*
 * Player screen for a brand video whose URL, title and size arrive as intent extras. onCreate
 * styles the window, wires a BrandDynamicVideoController into the VideoPlayer, picks the starting
 * full-screen state from the device type and sets the source. Later callbacks switch full screen
 * on rotation or fold changes, pause and resume playback, and release the player when the screen
 * leaves. Besides the player and controller, the paused flag is the only state those callbacks
 * share: onPause sets it and onResume clears it.
 */
package com.vivo.space.ui.brand;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.vivo.space.R;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.videoplayer.VideoPlayer;
import com.vivo.space.ui.base.AppBaseActivity;

import app.device.SystemInfoUtils;

import java.lang.reflect.Method;

import navbar.NavigationBarUtils;

import app.screen.ScreenSizeUtil;

import systemui.SystemUiUtils;

import brand.video.BrandDynamicVideoController;

public class BrandDynamicVideoActivity extends AppBaseActivity {

    private VideoPlayer videoPlayer;
    private BrandDynamicVideoController videoController;
    private boolean paused = false;

    @Override
    public final void onBackPressed() {
        // Tablets and a foldable's main screen release the player and close on back even while in
        // full screen.
        if (SystemInfoUtils.isTabletDevice()) {
            if (null != videoPlayer) {
                videoPlayer.release();
            }
            super.onBackPressed();
        } else if (SystemInfoUtils.isFoldableDevice()
                && SystemInfoUtils.isFoldableMainScreen(this)) {
            if (null != videoPlayer) {
                videoPlayer.release();
            }
            super.onBackPressed();
        } else if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            if (null != videoPlayer) {
                videoPlayer.release();
            }
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tablets follow orientation: landscape forces full screen and portrait returns to
        // windowed. If the player is already in full screen, it exits first so enterFullScreen
        // always starts from the windowed state.
        if (SystemInfoUtils.isTabletDevice()) {
            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if(videoPlayer.isFullScreen()) {
                    videoPlayer.exitFullScreen();
                }
                videoPlayer.enterFullScreen();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                videoPlayer.exitFullScreen();
            }
        } else if (SystemInfoUtils.isFoldableDevice()
                && SystemInfoUtils.isFoldableMainScreenByConfig(newConfig)) {
            if(videoPlayer.isFullScreen()) {
                videoPlayer.exitFullScreen();
            }
            videoPlayer.enterFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoPlayer.exitFullScreen();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_dynamic_video_detail);
        LogUtils.d("StatusBarUtils", "setStatusBarColorWithoutFullScreen() color=-16777216");
        // Any failure in window styling, including the reflective lookup, is only logged, so the
        // player setup below still runs.
        try {
            // On foldables the decor view loses its padding and gets a transparent background
            // before the status bar is set to black.
            if (SystemInfoUtils.isFoldableDevice()) {
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.transparent));
            }
            getWindow().getDecorView().setSystemUiVisibility(0);
            // status bar color is set through reflection on Window
            Method setStatusBarColor = Window.class.getDeclaredMethod("setStatusBarColor", int.class);
            setStatusBarColor.setAccessible(true);
            setStatusBarColor.invoke(getWindow(), Color.BLACK);
            // The light navigation bar flag is added to the visibility flags cleared above only
            // when the system supports it and the navigation bar is reported as light.
            if (SystemUiUtils.isLightNavBarSupported()
                    && NavigationBarUtils.isLightNavigationBar(BaseApplication.getInstance().getApplicationContext())) {
                getWindow().getDecorView().setSystemUiVisibility(
                        getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } catch (Exception e) {
            LogUtils.w("StatusBarUtils", "setStatusBarColorWithoutFullScreen() Exception=" + e);
        }

        videoPlayer = findViewById(R.id.svp_player);
        videoPlayer.enableLooping();
        videoPlayer.setTransparentBackground();
        videoPlayer.setBottomMargin(getResources().getDimensionPixelOffset(R.dimen.dp6));
        videoController = new BrandDynamicVideoController(this);
        videoController.setActivity(this);
        videoPlayer.setController2(videoController);
        // The starting layout matches onConfigurationChanged: full screen on a foldable's main
        // screen or on a tablet whose screen type is 3. Otherwise the controller shows its
        // windowed panels.
        if (SystemInfoUtils.isFoldableDevice()
                && SystemInfoUtils.isFoldableMainScreen(this)) {
            videoPlayer.enterFullScreen();
        } else if (SystemInfoUtils.isTabletDevice()
                && ScreenSizeUtil.getScreenTypeOrSmall(this, false) == 3) {
            videoPlayer.enterFullScreen();
        } else {
            videoController.updateFullScreenPanels(false);
        }
        SafeIntent intent = new SafeIntent(getIntent());
        String videoUrl = intent.getStringExtra("BrandDynamicVideoUrl");
        String videoTitle = intent.getStringExtra("BrandDynamicVideoTitle");
        String cacheSize = intent.getStringExtra("BrandDynamicVideoTotalSize");
        // The replay panel is shown when the controller reports play state -1, before any URL is
        // set.
        if (-1 == videoController.getPlayState()) {
            videoController.showReplayPanel();
        }
        // Without a URL the player is left with no source, title or size.
        if (!TextUtils.isEmpty(videoUrl)) {
            videoPlayer.setUrl(videoUrl);
            videoPlayer.unmute();
            videoController.setTitle(videoTitle);
            // A missing or non-numeric size extra makes Long.parseLong throw
            // NumberFormatException, which is only logged, so the URL and title set above stay in
            // place.
            try {
                videoController.showCacheSize(Long.parseLong(cacheSize));
            } catch (NumberFormatException e) {
                LogUtils.e("BrandDynamicVideoActivity", "parsing video size is error");
            }
        }
    }

    @Override
    protected final void onDestroy() {
        // The player is released before super.onDestroy; the null check covers a destroy with no
        // player assigned.
        if (null != videoPlayer) {
            videoPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        videoPlayer.pause3();
        // paused lets onResume continue playback only after a real pause, not on the first resume
        // after onCreate.
        paused = true;
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Playback continues only while the end panel is GONE, so a finished video stays on its
        // end panel. The controller is handed back its own current play state.
        if (paused && videoController.getEndPanelVisibility() == View.GONE) {
            videoPlayer.continuePlaying();
            videoController.setPlayState(videoController.getPlayState());
            videoPlayer.unmute();
        }
        paused = false;
    }
}
