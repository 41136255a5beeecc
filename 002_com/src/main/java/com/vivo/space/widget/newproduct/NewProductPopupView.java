/*
 * Full-screen launch ad overlay hosted by a VivoSpaceTabActivity: onFinishInflate binds the child
 * views and hides the overlay, beginShow2 fetches the current ad key from the
 * NewProductPopupManager singleton and sets up either a tap button or a swipe logo plus countdown
 * and video, and show makes it visible and full screen. Skip taps, ad taps or swipes, and
 * enterHomePage all end in dismiss2. dismiss2 stops playback and the timer, picks an exit
 * animation, clears the full-screen flag, notifies the host and posts dismiss events. adId,
 * hasClicked, animRunning, timer and elapsedTime are shared across these paths, and the static
 * accessors expose some of them to other classes in this package.
 */
package com.vivo.space.widget.newproduct;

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
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.R;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.ui.floatingwindow.FloatingWindowManager;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.NewProductPopupManager;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.widget.AnimationGroupView;
import com.vivo.space.widget.AnimationVideoView;
import com.vivo.vivoblurview.RealtimeBlurView;

import org.greenrobot.eventbus.EventBus;

import newproduct.animation.NewProductAnimationManager;
import app.device.NavigationUtils;
import app.device.NotchUtil;
import app.device.SystemInfoUtils;
import app.ui.listeners.AdvStateHolder;
import app.push.PopViewDismissEvent;
import app.report4.AppReporter;
import app.screen.ScreenSizeUtil;
import app.stats.VivoDataReportUtils;
import app.threading.MainThreadHelper;

import java.util.HashMap;

/**
 * Acts as its own click listener for the skip and ad-button views and as touch listener for the
 * whole overlay, where a long enough swipe counts as an ad click.
 */
public class NewProductPopupView extends RelativeLayout implements View.OnClickListener,
        View.OnTouchListener {
    public static final int TYPE_NONE = 0;
    private View maskView;
    private RealtimeBlurView blurView;
    private TextView clickView;
    private TextView countdownText;
    private LottieAnimationView logoAnimView;
    private View skipView;
    /**
     * Key from getValidKey in beginShow2; every manager lookup (jump URL, title, type, product id)
     * uses it, and an empty key means no ad is shown.
     */
    private String adId;
    /**
     * Rebuilt on each beginShow2 and cancelled by both enterHomePage and dismiss2.
     */
    private CountDownTimer timer;
    /**
     * 1 marks a video ad: its duration comes from the configured video length, while every other
     * type gets a fixed 3000 ms.
     */
    private int popType;
    private VivoSpaceTabActivity hostActivity; // 宿主activity
    private AnimationVideoView videoView;

    /**
     * Called when the fade-out ends, so a later dismiss can animate again.
     */
    static void clearAnimRunning(NewProductPopupView view) {
        view.animRunning = false;
    }

    /**
     * Package-level static accessors let other classes in this package read and write these
     * private fields, given the view instance.
     */
    static TextView getCountdownText(NewProductPopupView view) {
        return view.countdownText;
    }

    static int getElapsedTime(NewProductPopupView view) {
        return view.elapsedTime;
    }

    static void setElapsedTime(NewProductPopupView view, int elapsedTime) {
        view.elapsedTime = elapsedTime;
    }

    static AnimationVideoView getVideoView(NewProductPopupView view) {
        return view.videoView;
    }
    /**
     * Sent as the "time" value in the enterHomePage report; this class only changes it through
     * setElapsedTime.
     */
    private int elapsedTime = 0;
    private Context context;
    private boolean hasClicked; // 是否点击过广告

    /**
     * True while the 165 ms fade-out set runs, so a second dismiss cannot start another fade on
     * the same views.
     */
    private boolean animRunning = false;
    private int showType; //广告样式
    /**
     * Raw screen coordinates saved on ACTION_DOWN and measured against on ACTION_UP in onTouch.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * Swipe distance in dp read from getSensitivity, set only for showType 3; otherwise it keeps
     * its previous value, 0 at first, which gives the 24 px default.
     */
    private int touchThreshold;
    private RelativeLayout contentLayout;
    private AnimationGroupView animGroupView;
    /**
     * Bound to the main looper; onDetachedFromWindow removes its pending callbacks, which drops a
     * ShowEventTask that has not run yet.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private NewProductPopupManager popupManager;

    public NewProductPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NewProductPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        popupManager = NewProductPopupManager.getInstance();
    }

    /**
     * needAnim chooses between hiding at once and an exit animation, and the second flag is passed
     * through to the host's popupViewGone2; the teardown after the branch runs on every call, even
     * while an exit animation is still playing.
     */
    private void dismiss2(boolean needAnim, boolean needAddOpenFunctionTransactionListener) {
        LogUtils.debug("NewProductPopupView", "dismiss() needAnim=" + needAnim);
        AdvStateHolder.getInstance().setShown(false);
        popupManager.onDismiss();
        // Video and countdown stop first, so no tick or completion from them lands after the
        // overlay starts going away.
        if (videoView != null) {
            videoView.release();
        }

        if (timer != null) {
            timer.cancel();
        }

        Context context = this.context;
        // Foldable and tablet devices always take the immediate-hide path, even when needAnim is
        // true.
        if (!needAnim || SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice()) {
            this.setVisibility(GONE); // 先隐藏弹窗
            NewProductAnimationManager.cancelAndHide(animGroupView, this);
            // The TopActivityEvent goes out 200 ms later; if the view is detached before then, the
            // task is dropped.
            mainHandler.postDelayed(new ShowEventTask(), 200);
        } else {
            // If any of these four views is null, no exit animation plays at all, but the common
            // teardown below still runs.
            if (videoView != null && contentLayout != null
                    && skipView != null && clickView != null) {
                // The banner URL defaults to empty and the animation flag defaults to 2, so a
                // device with no stored flag stays eligible for the scale animation.
                String bannerUrl = SettingPreferences.getInstance().getString(
                        "com.vivo.space.ikey.NEW_PRODUCT_BANNER_URL", "");
                int newProductAnimationFlag = CachePreferences.getInstance().getInt(
                        "com.vivo.space.spkey.NEW_PRODUCT_ANIMATION_FLAG", 2);
                LogUtils.debug("NewProductPopupView", "setFullScreenOutAnim() "
                        + "preloadUrl=" + bannerUrl);
                LogUtils.debug("NewProductPopupView", "setFullScreenOutAnim() "
                        + "flag=" + newProductAnimationFlag);
                LogUtils.debug("NewProductPopupView", "setFullScreenOutAnim() "
                        + "getNewProductBannerRect=" + NewProductPopupManager.getInstance().getRect());
                LogUtils.debug("NewProductPopupView", "setFullScreenOutAnim() "
                        + "isFullScreenScaleAnimShow=" + RecommendFloorInfoUtils.getInstance().hasFloorData());

                LogUtils.debug("NewProductPopupView", "isTopAnimation" + RecommendFloorInfoUtils.getInstance().hasPendingData());

                LogUtils.debug("NewProductPopupView", "isFloatingWindow will show" + FloatingWindowManager.Companion.getInstance().isHasShown());

                // The target animation needs flag 2, a banner rect, no floating window already
                // shown, and either pending floor data or a non-empty banner URL with floor data;
                // pending data alone is enough even with an empty URL.
                if (newProductAnimationFlag == 2
                        && NewProductPopupManager.getInstance().getRect() != null
                        && !FloatingWindowManager.Companion.getInstance().isHasShown()
                        && (RecommendFloorInfoUtils.getInstance().hasPendingData()
                        || (!TextUtils.isEmpty(bannerUrl)
                        && RecommendFloorInfoUtils.getInstance().hasFloorData()))) {

                        // The pending-data exit fades the video out over 633 ms after 100 ms,
                        // plays the group animation, and fades a grey mask over 800 ms after 200
                        // ms while a blur layer dissolves.
                        if (RecommendFloorInfoUtils.getInstance().hasPendingData()) {
                            videoView.animate().alpha(0).setStartDelay(100)
                                    .setInterpolator(new PathInterpolator(0.65f, 0f, 0.35f, 1f))
                                    .setDuration(633).start();
                            NewProductAnimationManager.playAnimation2(animGroupView, this);
                            maskView.setBackgroundColor(context.getColor(R.color.color_999999));
                            maskView.animate().alpha(0).setStartDelay(200).setInterpolator(new PathInterpolator(0.65f, 0f, 0.35f, 1f)).setDuration(800).start();
                            int margin = context.getResources().getDimensionPixelSize(R.dimen.dp24);
                            int blurViewHeight = ScreenSizeUtil.getRealScreenHeight(context) - context.getResources().getDimensionPixelSize(2131166077) - AppInfoUtils.getTopOffset() - margin;
                            // The blur layer starts one margin short of the computed height and
                            // grows by that margin as the animation runs.
                            blurView.getLayoutParams().height = blurViewHeight;
                            // 磨砂背景展示
                            blurView.setVisibility(VISIBLE);
                            blurView.setBlurRadius(50);
                            blurView.animate().setUpdateListener((animation) -> {
                                        float fraction = animation.getAnimatedFraction();
                                        // Up to fraction 0.8 only alpha changes, falling to 0.76
                                        // with radius 50; after that both drop, e.g. fraction 0.9
                                        // gives radius 5 and alpha 0.1, and Math.max keeps the
                                        // radius from going negative.
                                        if (fraction > 0.8f) {
                                            blurView.setBlurRadius(Math.max(0, 50 - 50 * fraction));
                                            blurView.setAlpha(1 - fraction);
                                        } else {
                                            blurView.setAlpha(1 - (fraction * 0.3f));
                                        }
                                        // Height is recomputed each frame from the fixed starting
                                        // value, e.g. fraction 0.5 adds half a margin;
                                        // requestLayout applies it.
                                        blurView.getLayoutParams().height = (int)(blurViewHeight + margin * fraction);
                                        blurView.requestLayout();
                                    }).setStartDelay(200)
                                    .setInterpolator(new PathInterpolator(0.25f, 0.45f, 0.3f, 1f))
                                    .setDuration(800).withEndAction(() -> blurView.setVisibility(GONE))
                                    .start();

                        } else {
                            // Without pending data, the banner URL tags the animation group and
                            // the mask disappears at once, before the target-view animation
                            // starts.
                            animGroupView.setAnimationTag(bannerUrl);
                            maskView.setVisibility(View.GONE);
                            NewProductAnimationManager.playAnimationWithTargetView(animGroupView, this);
                        }
                } else if (!animRunning) {
                    ObjectAnimator fadeOutAnnotator = ObjectAnimator.ofFloat(videoView, "alpha", 1f, 0f);
                    ObjectAnimator popFadeOutAnnotator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
                    ObjectAnimator contentFadeOutAnnotator = ObjectAnimator.ofFloat(contentLayout, "alpha", 1f, 0f);
                    ObjectAnimator counDownFadeOutAnnotator = ObjectAnimator.ofFloat(skipView, "alpha", 1f, 0f);
                    ObjectAnimator clickFadeOutAnnotator = ObjectAnimator.ofFloat(clickView, "alpha", 1f, 0f);
                    AnimatorSet set = new AnimatorSet();
                    set.play(fadeOutAnnotator).with(popFadeOutAnnotator)
                            .with(contentFadeOutAnnotator).with(counDownFadeOutAnnotator)
                            .with(clickFadeOutAnnotator);
                    set.setDuration(165);
                    set.start();
                    animRunning = true;

                    set.addListener(new PopupAnimatorListener(this));
                }
            }
        }

        ((VivoSpaceTabActivity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs after the full-screen flag set by show has been cleared on the host window; a null
        // host skips only this notification.
        if (hostActivity != null) {
            hostActivity.popupViewGone2(needAddOpenFunctionTransactionListener);
        }

        // The in-popup flag is cleared and PopViewDismissEvent posted at once, while ADV_ANIM_END
        // follows 2000 ms later on the shared main handler, so onDetachedFromWindow does not
        // remove it.
        popupManager.setInPopupView(false);
        EventBus.getDefault().post(new PopViewDismissEvent());
        MainThreadHelper.getInstance().getMainHandler().postDelayed(new AdvAnimEndTask(), 2000);
    }

    /**
     * Marks the ad as clicked, opens the jump URL and reports the click with product id, URL type,
     * title, whether it is a video ad and the click parameter; it does not dismiss, and
     * resetAfterReturn does that later.
     */
    private void handleAdClick() {
        hasClicked = true;
        // 点击事件处理，跳转到指定页面并且埋点
        String url = popupManager.getJumpUrl(adId);
        CommonStartHelper.startWebPage(context, url);
        AppReporter.getInstance().reportAdvertiseClick(String.valueOf(popupManager.getProductId(adId)),
                SpaceCommonUtil.getUrlType(1, popupManager.getJumpUrl(adId)),
                1, popupManager.getPopTitle(adId), popupManager.getPopType(adId) == 1 ? true : false,
                popupManager.getClickParam(adId), "2");
    }

    /**
     * Must run after onFinishInflate because it uses the bound child views; the ad key is fetched
     * inline and stored in adId before its jump type is read.
     */
    public void beginShow2() {
        LogUtils.debug("NewProductPopupView", "beginShow()");
        showType = popupManager.getJumpType((adId = popupManager.getValidKey()));
        // Type 3 swaps the tap button for a swipe-logo animation; the button or logo is set up
        // before the empty-key check, so it happens even when nothing will show.
        if (showType == 3) {
            touchThreshold = popupManager.getSensitivity(adId);
            clickView.setVisibility(View.GONE);
            logoAnimView.setVisibility(View.VISIBLE);
            int logoType = popupManager.getCopyColor(adId);
            boolean isWhite = logoType == 1;
            // Copy color 1 selects the white logo animation asset, and any other value the black
            // one.
            logoAnimView.setAnimation(isWhite ? "space_logo_adv_slide_anim.json" : "space_logo_adv_slide_anim_black.json");
            logoAnimView.playAnimation();
        } else {
            clickView.setVisibility(View.VISIBLE);
            logoAnimView.setVisibility(View.GONE);
            clickView.setOnClickListener(this);
        }

        // An empty key hides the overlay, clears the in-popup flag and skips the exposure report.
        if (TextUtils.isEmpty(adId)) {
            setVisibility(GONE);
            popupManager.setInPopupView(false);
        } else {
            AdvStateHolder.getInstance().setShown(true);
            FloatingWindowManager.Companion.getInstance().setRequested(true);
            long speedMill;
            popType = popupManager.getPopType(adId);
            if (popType == 1) {
                // Video duration is given in seconds, e.g. 5 becomes 5000 ms.
                speedMill = popupManager.getPopVideoDuration(adId) * 1000L;
            } else {
                speedMill = 3000;
            }
            // The countdown is built for every ad type, but this method starts it only on the
            // video path with a non-empty file path.
            timer = new PopupCountdownTimer(this, speedMill);
            LogUtils.debug("NewProductPopupView", "popType = " + popType);
            // 视频
            if (popType == 1) {
                videoView.setVisibility(VISIBLE);
                skipView.setVisibility(VISIBLE);

                String path = popupManager.getPopupFilePath(adId);
                LogUtils.debug("NewProductPopupView", "showVideoInterface path = " + path);
                // An empty file path hides the overlay, but the exposure report below still runs
                // because it sits outside this check.
                if (TextUtils.isEmpty(path)) {
                    setVisibility(GONE);
                    popupManager.setInPopupView(false);
                } else {
                    if (videoView != null) {
                        videoView.setDataSource(path);
                        videoView.setSurfaceTextureListener(new PopupSurfaceListener(this));
                    }
                    if (timer != null) {
                        timer.start();
                    }
                }
            }
            // Reported once per beginShow2 for any non-empty key, with the pop type sent as a
            // string.
            AppReporter.getInstance().reportAdvertiseExposure(1, popupManager.getPopTitle(adId), String.valueOf(popupManager.getPopType(adId)), "2");
        }
    }

    /**
     * The type is sent in the report, e.g. 1 from the skip button; a negative type dismisses
     * without reporting, and the listener flag sent to the host is true only if the ad was not
     * clicked.
     */
    public void enterHomePage(int type) {
        LogUtils.debug("NewProductPopupView", "enterHomePage enterType == " + type + " mAnimStart ==   " + animRunning);
        if (videoView != null) {
            // 暂停播放
            videoView.pause();
        }
        if (timer != null) {
            timer.cancel();
        }

        dismiss2(true, !hasClicked);

        // Report fields come from the same adId and the elapsed time kept while the ad played.
        if (type >= 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_id", String.valueOf(popupManager.getProductId(adId)));
            map.put("time", elapsedTime + "");
            map.put("type", type + "");
            map.put("ad_type", "2");
            map.put("inter_type", "1");
            map.put("statName", popupManager.getPopTitle(adId));
            VivoDataReportUtils.reportTraceImmediateEvent(2, "016|001|01|077", map);
        }
    }

    /**
     * Acts only while visible and after an ad click, for example once the user comes back from the
     * opened page: it resets hasClicked and dismisses without animation or listener flag.
     */
    public void resetAfterReturn() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (hasClicked) {
            hasClicked = false;
            dismiss2(false, false);
        }
    }

    /**
     * Releases the player rather than pausing it, and does nothing before the video view is bound.
     */
    public void pauseVideo() {
        if (videoView == null) {
            return;
        }
        videoView.release();
    }

    /**
     * Sets the in-popup and shown flags on the manager and requests full screen, which dismiss2
     * clears again; the context must be a VivoSpaceTabActivity or the cast throws
     * ClassCastException.
     */
    public void show() {
        setVisibility(VISIBLE);
        popupManager.setInPopupView(true);
        popupManager.setNewProductShown(true);
        VivoSpaceTabActivity activity = (VivoSpaceTabActivity)context;
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        NavigationUtils.applyCutoutMode(activity);
    }

    public void setHostActivity(VivoSpaceTabActivity ac) {
        hostActivity = ac;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The skip button leaves through enterHomePage with type 1, and the ad button opens the ad
        // without dismissing.
        if (id == R.id.skipview) {
            enterHomePage(1);
        } else if (id == R.id.pop_logo_txt) {
            handleAdClick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onFinishInflate() {
        // Binds every child view used by beginShow2 and dismiss2, and starts hidden with the
        // in-popup flag cleared until show is called.
        super.onFinishInflate();
        clickView = (TextView) findViewById(R.id.pop_logo_txt);
        logoAnimView = (LottieAnimationView) findViewById(R.id.new_product_pop_view_anim_logo);
        LibExtendHelper.setViewNightMode(0, logoAnimView);

        animGroupView = (AnimationGroupView) findViewById(R.id.new_product_anim_group_view);
        maskView = (View) findViewById(R.id.popview_mask);
        maskView.setVisibility(VISIBLE);
        blurView = (RealtimeBlurView) findViewById(R.id.new_product_blur_view);

        contentLayout = (RelativeLayout) findViewById(R.id.new_product_popview_content);
        setOnClickListener(null);
        Resources res = getResources();
        videoView = (AnimationVideoView) findViewById(R.id.animation_videoview);
        countdownText = findViewById(R.id.new_product_popview_anim_countdown_time);
        skipView = (View) findViewById(R.id.skipview);
        skipView.setOnClickListener(this);
        setOnTouchListener(this);
        setVisibility(GONE);
        popupManager.setInPopupView(false);

        clickView.setOnClickListener(this);
        // On notched devices the skip button gets a larger top margin from a dimension resource.
        if (NotchUtil.isNotchSupported()) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) skipView.getLayoutParams();
            layoutParams.topMargin = res.getDimensionPixelSize(R.dimen.new_prduct_jumpview_with_ear_margin);
        }
    }

    /**
     * showType 0 returns false so touches pass through; every other type consumes the whole
     * gesture and measures the straight-line distance from down to up in raw pixels.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (showType == 0) {
            return false;
        }

        // 滑动距离达到阈值时触发广告点击
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            double distance = Math.sqrt(Math.pow(event.getRawX() - downX, 2)
                    + Math.pow(event.getRawY() - downY, 2));
            // Threshold is the sensitivity in dp times density, rounded, or 24 px when sensitivity
            // is 0 or less; e.g. 20 dp at density 3 gives 60 px, so a 30 by 40 px swipe (50 px)
            // does not click.
            if (distance >= (touchThreshold <= 0 || context == null
                    ? 24 : (int)((touchThreshold * context.getResources().getDisplayMetrics().density) + 0.5f))) {
                handleAdClick();
            }
        }
        return true;
    }
}
