/*
 * A lazily created singleton owns one floating window whose root view, player and listeners are
 * built once and reused across show and dismiss. show chooses a window manager (the system one for
 * floating outside the app, else the top page's), builds the layout params and attaches the root
 * view. dismiss detaches it and releases the player. The showing flag and the layout params are
 * shared state: onScreenChanged and onProgress act only after a show has succeeded, and onProgress
 * gets its positions from the slide helper that show creates.
 */
package com.vivo.space.live.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vivo.space.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.utils.LiveSp;
import com.vivo.space.live.utils.LiveStatHelper;

import java.util.HashMap;

import app.lifecycle.ActivityStack;
import app.slide.WaterSlideEdgeHelper;
import app.stats.VivoDataReportUtils;
import app.util.AppUtils;
import app.web.listener.ProgressListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The small live player that keeps a live stream playing in a window after its page is left. It
 * floats over the app, or over other apps when the overlay permission and the user's setting
 * allow it, and can be dragged to either screen edge.
 */
public final class LiveFloatingWindow implements ProgressListener, View.OnTouchListener {

    private static final String TAG = "LiveFloatingWindow";

    public static final class InstanceHolder {
        /**
         * SYNCHRONIZED mode builds the instance once, on the first getInstance call, even when
         * several threads ask at once.
         */
        static final Lazy<LiveFloatingWindow> INSTANCE =
                LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FloatingWindowFactory());

        public static LiveFloatingWindow getInstance() {
            return INSTANCE.getValue();
        }
    }

    public static LiveFloatingWindow getInstance() {
        return InstanceHolder.getInstance();
    }

    private final Context context;
    private final View rootView;
    private final LiveWindowPlayer player;
    private final ImageView coverImage;
    private final View anchorView;
    private final ImageView volumeView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private WaterSlideEdgeHelper slideHelper;
    private boolean showing;
    private boolean showOutside;
    private int windowWidth;
    private String videoId = "";

    public LiveFloatingWindow(Context context) {
        // The application context is kept, so the long-lived singleton holds no page; the layout
        // is inflated here once and attached again by each show.
        this.context = context.getApplicationContext();
        rootView = LayoutInflater.from(this.context).inflate(R.layout.space_live_floating_window, null);
        player = rootView.findViewById(R.id.live_window_player);
        coverImage = rootView.findViewById(R.id.live_window_cover);
        anchorView = rootView.findViewById(R.id.live_window_anchor);
        volumeView = rootView.findViewById(R.id.live_window_volume);
        View closeView = rootView.findViewById(R.id.live_window_close);
        player.setPanelListener(new FloatingWindowHolder(this));
        player.setVolumeListener(new WindowPlayerListener(volumeView));
        volumeView.setOnClickListener(new FloatingWindowClickListener(this));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Every touch on the window goes to onTouch, which drives dragging through the slide
        // helper.
        rootView.setOnTouchListener(this);
    }

    public LiveWindowPlayer getPlayer() {
        return player;
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * True while the window floats over other apps as well.
     */
    public boolean isShowOutside() {
        // showOutside keeps its last value after dismiss, so it counts only while the window is
        // showing.
        return showing && showOutside;
    }

    public boolean isAppInForeground() {
        return AppUtils.isAppInForeground();
    }

    /**
     * Opens the window at the lower right, sized to 2/5 of the screen width and the stream's
     * aspect ratio. The cover and the anchor appear with the first frame.
     */
    public void show(int screenWidth, int screenHeight, float aspectRatio, String coverUrl, boolean isSupportRotation) {
        // A second show while showing is ignored; dismiss must run first to reopen with new sizes.
        if (showing) {
            return;
        }
        boolean canOverlay = Settings.canDrawOverlays(context);
        // Without the overlay permission this is false whatever the setting. With it, the stored
        // setting decides, and an unset setting counts as true.
        showOutside = canOverlay && LiveSp.LiveSpHolder.getInstance().getBoolean("liveFloatingWindowShowOutside", canOverlay);
        if (showOutside) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } else {
            // Floating inside the app needs a live top page; without one nothing is attached and
            // showing stays false.
            Activity top = ActivityStack.getInstance().getTopActivity();
            if (top == null || top.isFinishing()) {
                LogUtils.debug(TAG, "show: no page to float over");
                return;
            }
            windowManager = top.getWindowManager();
        }
        // Floating outside uses the overlay type on Android O and later and the phone type before;
        // inside the app a plain application window is used.
        int type = showOutside
                ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE)
                : WindowManager.LayoutParams.TYPE_APPLICATION;
        // For example, a 1080 x 2400 screen gives min 1080 * 2 / 5 = 432 px in either orientation.
        windowWidth = Math.min(screenWidth, screenHeight) * 2 / 5;
        // heightFor reads windowWidth, so the width must be set first: a ratio of 0.5625 gives 432
        // / 0.5625 = 768, and a ratio of 0 gives 432 * 16 / 9 = 768.
        layoutParams = new WindowManager.LayoutParams(windowWidth, heightFor(aspectRatio), type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        // With the example sizes, x = 1080 - 432 = 648 and y = 2400 - 768 - 300 = 1332, which puts
        // the window flush right and an eighth of the screen above the bottom.
        layoutParams.x = screenWidth - windowWidth;
        layoutParams.y = screenHeight - layoutParams.height - screenHeight / 8;
        // INVISIBLE rather than GONE, so both views keep their room in the layout while hidden.
        coverImage.setVisibility(View.INVISIBLE);
        anchorView.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(coverUrl)) {
            Glide.with(context).load(coverUrl).into(coverImage);
        }
        // The helper gets the window's size and the full screen as its range. addWindow(this) is
        // what routes its positions back to onProgress.
        slideHelper = new WaterSlideEdgeHelper(context, windowManager, windowWidth, layoutParams.height)
                .addWindow(this)
                .enableEdgeSuction()
                .setSlidingRange(screenWidth, screenHeight);
        try {
            // If adding fails, showing stays false and the screen receiver is never registered, so
            // a later dismiss does nothing.
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "show error", e);
            return;
        }
        player.registerScreenReceiver();
        showing = true;
        LogUtils.debug(TAG, "show outside = " + showOutside + " rotation = " + isSupportRotation);
    }

    private int heightFor(float aspectRatio) {
        // A missing ratio is taken as a 9:16 portrait stream.
        return aspectRatio > 0f ? (int) (windowWidth / aspectRatio) : windowWidth * 16 / 9;
    }

    /**
     * The stream's shape changed: the window keeps its width and follows the new ratio.
     */
    public void onScreenChanged(Configuration configuration, float aspectRatio) {
        if (!showing || layoutParams == null) {
            return;
        }
        // Only the height changes, so the width and the top-left position stay where they were.
        layoutParams.height = heightFor(aspectRatio);
        windowManager.updateViewLayout(rootView, layoutParams);
    }

    public void startPlay(String url, String videoId) {
        // A null id is stored as an empty string, so the watch-duration report never carries null.
        this.videoId = videoId == null ? "" : videoId;
        player.initLiveStreamPlayer(url, this.videoId);
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // The flag is cleared first, so a repeated dismiss returns early even if a step below
        // fails.
        showing = false;
        player.releaseStreamPlayer();
        player.unregisterScreenReceiver();
        if (slideHelper != null) {
            slideHelper.cancelAnimations();
        }
        // A failed removal is only logged; the state above is already reset.
        try {
            windowManager.removeViewImmediate(rootView);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "dismiss error", e);
        }
    }

    public static void triggerVolumeClick(LiveFloatingWindow window) {
        window.player.clickVolume();
    }

    public void reportError(String errorCode) {
        LiveStatHelper.reportStatus("2", errorCode, "floating window play error", "2");
    }

    public void reportWatchDuration(long duration) {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", videoId);
        map.put("duration", String.valueOf(duration));
        map.put("type", "2");
        VivoDataReportUtils.reportImmediateEvent("00265|077", map);
    }

    /**
     * The slide helper moved the window.
     */
    @Override
    public void onProgress(int x, int y) {
        if (!showing || layoutParams == null) {
            return;
        }
        // The helper's coordinates are used as they are, relative to the top-left gravity set in
        // show.
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(rootView, layoutParams);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Before the first show there is no helper, so touches are not consumed.
        if (slideHelper == null) {
            return false;
        }
        slideHelper.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                slideHelper.onActionDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                slideHelper.onTouchMove();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                slideHelper.onActionUp();
                break;
            default:
                break;
        }
        // Every event is consumed while a helper exists, including taps that are not drags.
        return true;
    }
}
