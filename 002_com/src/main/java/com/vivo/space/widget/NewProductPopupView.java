/*
 * Full-screen overlay for the ad chosen by NewProductAdManager: a video with a countdown or a
 * static layout, opened by a jump button or a slide gesture, with exposure and click reports.
 * onFinishInflate binds the child views and starts hidden. show() makes the overlay visible and
 * full screen. beginShow2 configures it for the ad's type, starts playback and the timer and
 * reports exposure. enterHomePage and onReturn end in dismiss, which clears full screen, notifies
 * the listener and resets the manager's showing flag. hasClicked, set when the ad is opened,
 * decides whether onReturn dismisses and what the listener is told.
 */
package com.vivo.space.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.R;
import com.vivo.space.forum.activity.AnimationUpdateListener;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.ui.floatingwindow.FloatingWindowManager;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ViewUtils;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

public class NewProductPopupView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "NewProductPopupView";
    /**
     * Main-thread handler for the delayed PopupHideTask; its queue is cleared on detach.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private popup.PopupListener listener;
    private CountDownTimer countDownTimer;
    /**
     * Presentation type from the manager: 1 selects video playback, a configurable duration and
     * the countdown.
     */
    private int popType;
    private View enterView;
    AnimationVideoView videoView;
    private TextView jumpButton;
    private LottieAnimationView lottieView;
    /**
     * Interaction type: 3 enables the slide gesture and lottie prompt, and 0 makes onTouch decline
     * every event.
     */
    private int adType;
    private String adKey;
    private Context context;
    private com.vivo.space.utils.NewProductAdManager adManager;
    private RelativeLayout container;
    private AnimationGroupView animationGroup;
    private View placeholderView;
    /**
     * Set once the ad has been opened. It makes onReturn dismiss and is passed inverted as
     * isCheckTab.
     */
    private boolean hasClicked;
    /**
     * Reported as the time field when the popup ends through enterHomePage.
     */
    int showTime = 0;
    TextView timeText;
    /**
     * True once the fade-out set starts, so dismiss does not start it twice.
     */
    boolean isAnimating = false;
    private float downRawX = 0f;
    private float downRawY = 0f;
    /**
     * Slide threshold in dp, set only for ad type 3; a value of 0 or less falls back to 24 px.
     */
    private int touchSlopDp;

    public NewProductPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NewProductPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        adManager = com.vivo.space.utils.NewProductAdManager.getInstance();
    }

    /**
     * Requires onFinishInflate to have bound the child views, because it uses jumpButton and
     * lottieView directly.
     */
    public final void beginShow2() {
        LogUtils.e(TAG, "beginShow()");

        adKey = adManager.getAdKey();
        adType = adManager.getAdType(adKey);
        // Type 3 hides the jump button, shows the lottie prompt and takes its slide threshold from
        // the manager. Logo style 1 picks the first animation file; any other value picks the
        // black one.
        if (adType == 3) {
            // 滑动规则
            touchSlopDp = adManager.getSlideDistance(adKey);
            jumpButton.setVisibility(GONE);
            lottieView.setVisibility(VISIBLE);
            // LOGO 类型
            int textType = adManager.getLogoStyle(adKey);
            String lottieFile = textType == 1 ? "space_logo_adv_slide_anim.json" :
                    "space_logo_adv_slide_anim_black.json";
            lottieView.m(lottieFile);
            lottieView.k();
        } else {
            jumpButton.setVisibility(VISIBLE);
            lottieView.setVisibility(GONE);
            jumpButton.setOnClickListener(this);
        }

        // An empty key ends here with the view hidden and the showing flag cleared, before any
        // active state, timer or exposure report.
        if (TextUtils.isEmpty(adKey)) {
            setVisibility(View.GONE);
            adManager.setShowing(false);
            return;
        }

        // Always 1, so the ad state is marked active.
        int fullScreenAd = 1;
        popup.AdShowState.getInstance().setActive(fullScreenAd == 1);
        FloatingWindowManager.Holder.getInstance().setAdShowing(true);

        // Defaults to 3000 ms. Video ads use the manager's duration in seconds instead, e.g. 5
        // gives 5000 ms.
        long showTotalTime = 3 * 1000L;
        popType = adManager.getPopType(adKey);
        if (popType == 1) {
            showTotalTime = adManager.getShowDuration(adKey) * 1000L;
        }

        countDownTimer = new PopupCountDownTimer(this, showTotalTime);

        LogUtils.e(TAG, "popType = " + popType);
        // Only video ads start the timer. A missing path undoes the active and floating-window
        // flags and returns without reporting exposure.
        if (popType == 1) {
            String key = this.adKey;
            videoView.setVisibility(View.VISIBLE);
            enterView.setVisibility(View.VISIBLE);
            String path = adManager.getVideoPath(key);
            LogUtils.e(TAG, "showVideoInterface path = " + path);
            if (TextUtils.isEmpty(path)) {
                setVisibility(GONE);
                adManager.setShowing(false);
                popup.AdShowState.getInstance().setActive(false);
                FloatingWindowManager.Holder.getInstance().setAdShowing(false);
                return;
            } else {
                if (videoView != null) {
                    videoView.play(path);
                    videoView.setSurfaceTextureListener(new VideoSurfaceListener(this));
                }

                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }
        }

        // Exposure is reported for every ad that gets this far, with popType as the inventory
        // type.
        report.AdReporter adBehaviorReport = report.AdReporter.getInstance();
        String str = adManager.getAdCode(adKey);
        String adInventoryType = String.valueOf(adManager.getPopType(adKey));
        adBehaviorReport.reportAdExposure(1, str, adInventoryType, "2");
    }

    /**
     * Makes the overlay visible, marks it showing and shown, and sets the full-screen flag.
     * context must be a VivoSpaceTabActivity, because it is cast here and in dismiss.
     */
    public final void show() {
        this.setVisibility(VISIBLE);
        adManager.setShowing(true);
        adManager.setShown(true);
        VivoSpaceTabActivity activity = (VivoSpaceTabActivity) context;
        Window window = activity.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Binds the child views, registers this view as click and touch listener, and starts hidden
     * with the showing flag cleared. On screens with a cutout, the close control gets a 35 dp top
     * margin.
     */
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        jumpButton = findViewById(R.id.new_product_jump_button);
        lottieView = findViewById(R.id.new_product_lottie_animation_view);
        ViewUtils.setNightMode(0, lottieView);
        animationGroup = findViewById(R.id.animation_group);
        placeholderView = findViewById(R.id.video_iv);
        // The placeholder stays visible until a banner transition starts in dismiss.
        placeholderView.setVisibility(VISIBLE);

        container = findViewById(R.id.new_product_rl_container);
        setOnClickListener(null);
        Resources res = getResources();

        videoView = findViewById(R.id.video_view);
        timeText = findViewById(R.id.video_skip_tv);
        enterView = findViewById(R.id.video_close_iv);
        enterView.setOnClickListener(this);

        this.setOnTouchListener(this);
        this.setVisibility(GONE);
        adManager.setShowing(false);

        jumpButton.setOnClickListener(this);

        if (device.ScreenUtils.hasCutout()) {
            LayoutParams layoutParams = (LayoutParams) enterView.getLayoutParams();
            layoutParams.topMargin = res.getDimensionPixelSize(R.dimen.dp35);
        }
    }

    /**
     * Drops a pending PopupHideTask, so its event is not posted after detach.
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 结束播放
     */
    public final void enterHomePage(int posType) {
        LogUtils.e(TAG, "enterHomePage enterType == " + posType
                + " mAnimStart ==   " + isAnimating);
        if (videoView != null) {
            videoView.stop();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Dismisses with animation; the listener is asked to check tabs only if the ad was not
        // clicked.
        this.dismiss(true, !hasClicked);
        // A negative posType skips the report; the close control passes 1.
        if (posType >= 0) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("ad_id", String.valueOf(adManager.getAdId(adKey)));
            hashMap.put("time", String.valueOf(showTime));
            hashMap.put("type", String.valueOf(posType));
            hashMap.put("ad_type", "2");
            hashMap.put("inter_type", "1");
            VivoDataReportUtils.reportEvent(2, "016|001|01|077", hashMap);
        }
    }

    /**
     * Ends the popup in one of three ways. On phones with all four views bound, it runs the banner
     * transition when the stored banner matches the downloaded one and the home page is ready.
     * Otherwise it runs a 600 ms fade of the video, container, close control, jump button and this
     * view. Without animation, it hides at once. Every path clears full screen, notifies the
     * listener and clears the showing flag.
     */
    private void dismiss(boolean isAnim, boolean isCheckTab) {
        popup.AdShowState.getInstance().setActive(false);
        adManager.onDismiss();

        if (videoView != null) {
            videoView.pause();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Tablets and foldables always take the immediate path. If any of the four views is null,
        // the animated branch hides nothing.
        if (isAnim && !device.DeviceInfo.isTablet() && !device.DeviceInfo.isFoldable()) {
            if (videoView != null && container != null && enterView != null && jumpButton != null) {
                String bannerUrl = prefs.InfoPreferences.getInstance().getString(
                        "com.vivo.space.ikey.NEW_PRODUCT_BANNER_URL", "");
                // An unset flag reads as 2, which allows the banner transition.
                int animationFlag = com.vivo.space.lib.sp.SettingPreferences.getInstance().getInt(
                        "com.vivo.space.spkey.NEW_PRODUCT_ANIMATION_FLAG", 2);
                if (animationFlag == 2
                        && !TextUtils.isEmpty(bannerUrl)
                        && bannerUrl.equals(prefs.InfoPreferences.getInstance().getString(
                        "com.vivo.space.ikey.NEW_PRODUCT_BANNER_URL_DOWNLOAD", ""))
                        && com.vivo.space.utils.NewProductAdManager.getInstance().getBannerImage() != null
                        && com.vivo.space.utils.HomePageState.getInstance().isReady()) {
                    // Skipped while the group is already playing, so a second dismiss does not
                    // restart it.
                    if (!animationGroup.isPlaying()) {
                        animationGroup.loadBanner(bannerUrl);
                        placeholderView.setVisibility(GONE);
                        NewProductAnimationManager.getAnimator().setInterpolator(
                                new com.vivo.space.utils.BannerInterpolator());
                        NewProductAnimationManager.getAnimator().setDuration(560L);
                        NewProductAnimationManager.getAnimator().addUpdateListener(
                                new AnimationUpdateListener(animationGroup, 1));
                        NewProductAnimationManager.getAnimator().addListener(
                                new BannerAnimationListener(animationGroup, this));
                        NewProductAnimationManager.getAnimator().start();
                    }
                } else if (!isAnimating) {
                    ObjectAnimator alphaAnim;
                    alphaAnim = ObjectAnimator.ofFloat(videoView, "alpha", 1, 0);
                    ObjectAnimator alphaAnim1 = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
                    ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(container, "alpha", 1, 0);
                    ObjectAnimator alphaAnim3 = ObjectAnimator.ofFloat(enterView, "alpha", 1, 0);
                    ObjectAnimator alphaAnim4 = ObjectAnimator.ofFloat(jumpButton, "alpha", 1, 0);

                    AnimatorSet animatorSet = new AnimatorSet();
                    // All five fades run together over 600 ms.
                    animatorSet.play(alphaAnim).with(alphaAnim1).with(alphaAnim2).with(alphaAnim3).with(alphaAnim4);
                    animatorSet.setDuration(600L);
                    animatorSet.start();
                    isAnimating = true;
                    animatorSet.addListener(new FadeOutListener(this));
                }
            }
        } else {
            // Hides at once, cancels a running banner transition and posts PopupHideTask 200 ms
            // later.
            setVisibility(GONE);
            if (animationGroup.isPlaying() && NewProductAnimationManager.getAnimator().isRunning()) {
                NewProductAnimationManager.getAnimator().cancel();
                animationGroup.setVisibility(GONE);
            }
            Handler handler = this.handler;
            PopupHideTask popupHideTask = new PopupHideTask();
            handler.postDelayed(popupHideTask, 200L);
        }

        VivoSpaceTabActivity activity = (VivoSpaceTabActivity) this.context;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The listener must be a VivoSpaceTabActivity, because it is cast before being notified.
        popup.PopupListener animEndListener = this.listener;
        if (animEndListener != null) {
            VivoSpaceTabActivity animatorListenerAdapter = (VivoSpaceTabActivity) animEndListener;
            animatorListenerAdapter.onNewProductPopupClosed(isCheckTab);
        }
        adManager.setShowing(false);
    }

    public final void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * The jump button opens and reports the ad without dismissing; the close control ends the
     * popup with type 1.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.new_product_jump_button) {
            reportClick();
        } else if (id == R.id.video_close_iv) {
            enterHomePage(1);
        }
    }

    /**
     * For any adType except 0, consumes the whole gesture and treats a release at least touchSlop
     * pixels from the down point as a click. The threshold is touchSlopDp converted to pixels and
     * rounded, e.g. 30 dp at density 3 gives 90 px. It stays 24 px when touchSlopDp is 0 or less.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (adType == 0) { // 点击行为
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downRawX = event.getRawX();
            downRawY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Straight-line distance in screen pixels, so slides in any direction count alike.
            double dist = Math.sqrt(Math.pow(event.getRawX() - downRawX, 2)
                    + Math.pow(event.getRawY() - downRawY, 2));
            int touchSlop = 24; // default
            if (context != null && (0 < touchSlopDp)) {
                float density = context.getResources().getDisplayMetrics().density;
                touchSlop = (int) (touchSlopDp * density + 0.5f);
            }
            if (dist >= touchSlop) {
                reportClick();
            }
        }
        return true;
    }

    /**
     * Sets hasClicked before opening the ad, so onReturn can close the popup afterwards. The click
     * report uses node 1 for the position lookup and inventory type 1, and marks the ad as video
     * when popType is 1.
     */
    private void reportClick() {
        hasClicked = true;
        com.vivo.space.utils.JumpHelper.openAd(context, adManager.getAdInfo(adKey));
        report.AdReporter adBehaviorReport = report.AdReporter.getInstance();
        String str = String.valueOf(adManager.getAdId(adKey));
        String str111 = adManager.getAdCode(adKey);
        boolean isVideo = adManager.getPopType(adKey) == 1;
        String str2 = adManager.getAdExtra(adKey);
        int nodeId = 1;
        int adPos = com.vivo.space.utils.AdPositionUtils.getPosition(nodeId, adManager.getAdInfo(adKey));
        String s = "2";
        int adInventoryType = 1;
        adBehaviorReport.reportAdClick(str, adPos, adInventoryType, str111, isVideo, str2, s);
    }

    /**
     * Acts only when the view is visible after a click: it clears hasClicked and hides without
     * animation, telling the listener not to check tabs.
     */
    public final void onReturn() {
        if (getVisibility() != VISIBLE || !hasClicked) {
            return;
        }

        hasClicked = false;
        this.dismiss(false, false);
    }

    public final void setListener(popup.PopupListener animEndListener) {
        this.listener = animEndListener;
    }
}
