/*
 * Shows a full-screen start-page advertisement over the tab activity. The constructor looks up the
 * views and registers with EventBus. show makes the root visible, starts a one-second countdown
 * Timer and queues an end message three seconds out, then loads the image; only once the bitmap
 * arrives does it wire up the skip, shake or slide interaction for the jump type. Taps on the jump
 * button and swipes go through openAdvTarget, which opens the link and reschedules the end.
 * dismiss3 fades the view out, clears both shown flags, reports, and unregisters, and it acts only
 * once per show.
 */
package app.ui.listeners;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.LoadCallback;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import app.push.AdvEventStatus;
import app.report4.AppReporter;
import app.stats.VivoDataReportUtils;
import app.url.UrlUtils;
import app.util7.DateUtils2;
import blur.navigation.BlurEffectUtil;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.vivo.ic.dm.R;
import com.vivo.space.jsonparser.data.StartPageData;
import com.vivo.space.jsonparser.data.gsonbean.StartPagerCatchBean;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.activity.ServiceCenterPageActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.ui.floatingwindow.FloatingWindowManager;
import com.vivo.space.ui.media.MediaActivity;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.SpaceCommonUtil;

import app.device.NavigationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGFile;
import org.libpag.PAGView;

import shop.activation.ShopActivationHelper;

public final class StartPageAdv {
    /**
     * Sent by CountdownTask every second; the handler then redraws the skip label from countNum.
     */
    private static final int MSG_COUNTDOWN = 103;

    /**
     * Ends the display through dismiss3, with arg1 as the type: -1 for the timeout or a failed
     * load, -2 after opening a target or when the live page starts.
     */
    private static final int MSG_END = 104;
    private static final String TAG = "StartPageAdv";
    /**
     * Created anew in each show. It is cancelled after the third tick or in dismiss3, because its
     * task runs on the Timer thread rather than the UI thread.
     */
    private Timer countDownTimer;
    ImageView advImage;
    private TextView countDownText;
    private SettingPreferences prefs;
    /**
     * Seconds since show. CountdownTask writes it from the Timer thread and the handler reads it.
     * It returns to 0 at 3, and again after a reported dismissal.
     */
    private int countNum = 0;
    /**
     * Set by show and cleared by dismiss3. It makes a late bitmap callback do nothing and turns a
     * second dismiss3 into a no-op.
     */
    private boolean isShown;
    private LottieAnimationView lottieAdvJump;
    private StartPageData data;
    VivoSpaceTabActivity activity;
    private TextView txtJump;
    private PAGView pagView;
    View rootView;

    /**
     * Raw screen position of the last ACTION_DOWN on the image; SlideTouchListener measures the
     * swipe from it on ACTION_UP.
     */
    private float dX = 0;
    private float dY = 0;
    private ShakeSensorListener shakeSensorListener;
    private RelativeLayout mLogoLayout;
    private View maskView;
    private VivoSpaceTabActivity tabActivity;

    /**
     * Opens the data stored in the clicked view's tag, which applyLayoutForJumpType sets on the
     * jump button, rather than the data field.
     */
    private final View.OnClickListener jumpOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            StartPageData data = (StartPageData) view.getTag();
            openAdvTarget(data);
        }
    };
    /**
     * Created with the looper of the thread that builds this object, so countdown and end messages
     * are handled there.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            LogUtils.d(TAG, "handleMessage() msg.what=" + msg.what);
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    // The label counts down from 3: after the first tick countNum is 1 and it
                    // shows 2, after the third it shows 0. Math.max stops it going below 0.
                    countDownText.setText(activity.getString(R.string.space_ui_module_adv_skip,
                            Math.max(3 - countNum, 0)));
                    // The timer stops after its third tick. The separate three-second MSG_END from
                    // show is what dismisses the ad.
                    if (countNum == 3) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        countNum = 0;
                    }
                    break;
                case MSG_END:
                    // Only types above -1 are reported by dismiss3.
                    dismiss3(msg.arg1);
                    break;
            }
        }
    };

    /**
     * maskView, mLogoLayout and countDownText are used straight away, so the root view must
     * contain their ids. tabActivity may be null and is checked before use; activity is not
     * checked.
     */
    public StartPageAdv(VivoSpaceTabActivity activity, View rootView, StartPageData data, VivoSpaceTabActivity tabActivity) {
        this.activity = activity;
        this.rootView = rootView;
        this.data = data;
        this.prefs = SettingPreferences.getInstance();

        mLogoLayout = rootView.findViewById(R.id.logo_layout);
        countDownText = rootView.findViewById(R.id.ui_module_adv_countdown_skip);
        advImage = rootView.findViewById(R.id.ui_module_adv_image);
        txtJump = rootView.findViewById(R.id.jump_btn);
        lottieAdvJump = rootView.findViewById(R.id.logo_full_adv_jump);

        maskView = rootView.findViewById(R.id.jump_btn_mask);
        // The mask starts out transparent and turns black only when the live page starts.
        maskView.setBackgroundColor(Color.TRANSPARENT);
        pagView = rootView.findViewById(R.id.logo_live_jump);

        LibExtendHelper.setViewNightMode(0, lottieAdvJump);

        countDownText.setOnClickListener(new ForwardClickListener(this));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLogoLayout.getLayoutParams();
        if (layoutParams != null) {
            // Without blur support, on Android 15 or above where the navigation bar needs room,
            // the logo's bottom margin grows by the navigation bar space. Otherwise the margins
            // are set again with left and right forced to 0.
            if (!BlurEffectUtil.isBlurSupported(activity) && NavigationUtils.isNavigationBarLayoutNeeded(activity)
                    && NavigationUtils.isAndroid15OrAbove()) {
                int bottomMargin = layoutParams.bottomMargin;
                LogUtils.d(TAG, "mLogoLayout bottomMargin1 = " + (bottomMargin + NavigationUtils.getNavigationBarSpace(activity)));
                layoutParams.setMargins(0, layoutParams.topMargin, 0, bottomMargin + NavigationUtils.getNavigationBarSpace(activity));
            } else {
                LogUtils.d(TAG, "mLogoLayout bottomMargin2 = " + layoutParams.bottomMargin);
                layoutParams.setMargins(0, layoutParams.topMargin, 0, layoutParams.bottomMargin);
            }
        }
        this.tabActivity = tabActivity;
        // Registration is matched by the unregister at the end of dismiss3, or in show when there
        // is no image URL.
        EventBus.getDefault().register(this);
    }

    /**
     * These static accessors let the package's listener and timer classes read and change this
     * object's private state.
     */
    static Handler getHandler(StartPageAdv owner) {
        return owner.mHandler;
    }

    /** The live-jump loading animation's load result: a loaded file plays through the handler. */
    public static void onPagFileLoaded(StartPageAdv owner, PAGFile pagFile) {
        if (pagFile != null) {
            // Posting to the handler runs play() on the handler's thread, whatever thread
            // delivered the file.
            owner.mHandler.post(() -> playPag(owner));
        } else {
            LogUtils.e(TAG, "onLoad() pagFile is null");
        }
    }

    public static void playPag(StartPageAdv owner) {
        owner.pagView.play();
        LogUtils.d(TAG, "onLoad() pagFile play");
    }

    static float getDownX(StartPageAdv owner) {
        return owner.dX;
    }

    static float getDownY(StartPageAdv owner) {
        return owner.dY;
    }

    static StartPageData getData(StartPageAdv owner) {
        return owner.data;
    }

    /**
     * CountdownTask reads and writes countNum through this getter and setElapsedSeconds, from the
     * Timer thread.
     */
    static int getElapsedSeconds(StartPageAdv owner) {
        return owner.countNum;
    }

    static void setDownX(StartPageAdv owner, float x) {
        owner.dX = x;
    }

    static void setDownY(StartPageAdv owner, float y) {
        owner.dY = y;
    }

    static void setElapsedSeconds(StartPageAdv owner, int count) {
        owner.countNum = count;
    }

    /**
     * Called by SlideTouchListener once a swipe passes its threshold.
     */
    static void onAdvTap(StartPageAdv owner, StartPageData data) {
        owner.openAdvTarget(data);
    }

    /**
     * Jump type 2 registers the shake sensor and plays the shake animation. Type 3 plays the slide
     * animation and turns a swipe on the image into opening the ad. Any other type shows the plain
     * jump button. copyColor 1 picks the animation file without the _black suffix.
     */
    private void applyLayoutForJumpType(StartPageData data) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lottieAdvJump.getLayoutParams();
        if (data.getJumpType() == 2) {
            shakeSensorListener = new ShakeSensorListener(activity);
            shakeSensorListener.setListener(this);
            shakeSensorListener.register();
            lottieAdvJump.setAnimation(data.getCopyColor() == 1 ? "space_logo_adv_shake_anim.json" : "space_logo_adv_shake_anim_black.json");
            if (layoutParams != null) {
                // Shake and slide prompts get different heights and bottom margins; if the layout
                // params are null, sizing is skipped and the animation still plays.
                layoutParams.height = activity.getResources().getDimensionPixelOffset(R.dimen.dp47);
                layoutParams.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.dp30), 0, activity.getResources().getDimensionPixelOffset(R.dimen.dp30), activity.getResources().getDimensionPixelOffset(R.dimen.dp23));
            }
            lottieAdvJump.playAnimation();
        } else if (data.getJumpType() == 3) {
            lottieAdvJump.setAnimation(data.getCopyColor() == 1 ? "space_logo_adv_slide_anim.json" : "space_logo_adv_slide_anim_black.json");
            if (layoutParams != null) {
                layoutParams.height = activity.getResources().getDimensionPixelOffset(R.dimen.dp79);
                layoutParams.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.dp30), 0, activity.getResources().getDimensionPixelOffset(R.dimen.dp30), activity.getResources().getDimensionPixelOffset(R.dimen.dp63));
            }
            lottieAdvJump.playAnimation();
            // For type 3 the image itself takes the input; the listener consumes every touch on
            // it.
            advImage.setOnTouchListener(new SlideTouchListener(this, data));
        } else {
            txtJump.setVisibility(View.VISIBLE);
            txtJump.setTag(data);
            txtJump.setOnClickListener(jumpOnClickListener);
        }
    }

    /**
     * 1次显示时次数加1
     */
    private void incrementShowCount() {
        // Counts showings without a click, per day, in the START_PAGE_DATA JSON. A stored
        // noClickNum of 2 from today becomes 3; a record from another day, or none at all, starts
        // over at 1.
        StartPagerCatchBean catchData;
        try {
            Gson gson = new Gson();
            String jsonStr = prefs.getString("START_PAGE_DATA", "");
            catchData = gson.fromJson(jsonStr, StartPagerCatchBean.class);
            if (catchData != null && DateUtils2.isSameDayAsNow(catchData.getLastTime())) {
                catchData.setNoClickNum(catchData.getNoClickNum() + 1);
            } else {
                catchData = new StartPagerCatchBean();
                catchData.setNoClickNum(1);
            }
        } catch (Exception e) {
            catchData = new StartPagerCatchBean();
            catchData.setNoClickNum(1);
        }
        String jsonStr = new Gson().toJson(catchData);
        prefs.putString("START_PAGE_DATA", jsonStr);
    }

    /**
     * Needs an image URL. Without one, it only unregisters from EventBus and returns, leaving
     * isShown false, so a later dismiss3 returns at once.
     */
    public void show(final ShowCallback callback) {
        TextView txtSkipCountdown = this.countDownText;
        VivoSpaceTabActivity activity = this.activity;
        StartPageData data = this.data;

        if (TextUtils.isEmpty(data.getImgUrl())) {
            EventBus.getDefault().unregister(this);
            return;
        }
        // The shared flag and isShown are set before the download starts, so the ad already counts
        // as showing while the image loads.
        AdvStateHolder.getInstance().setShown(true);

        NavigationUtils.applyCutoutMode(activity);

        FloatingWindowManager.Companion.getInstance().setRequested(true);

        isShown = true;

        rootView.setVisibility(View.VISIBLE);
        if (txtSkipCountdown != null) {
            txtSkipCountdown.setVisibility(View.VISIBLE);
            txtSkipCountdown.setText(activity.getString(R.string.space_ui_module_adv_skip, 3));
        }
        // Ticks start one second after show and repeat every second. The end message below fires
        // at three seconds with arg1 -1, so the timeout is not reported.
        countDownTimer = new Timer();
        CountdownTask countdownTask = new CountdownTask(this);
        countDownTimer.schedule(countdownTask, 1 * 1000, 1 * 1000);

        // Every sender removes earlier MSG_END messages before queuing its own, so at most one end
        // message is pending.
        mHandler.removeMessages(MSG_END);
        Message msg = mHandler.obtainMessage(MSG_END);
        msg.arg1 = -1;
        mHandler.sendMessageDelayed(msg, 3 * 1000);

        int color = activity.getWindow().getNavigationBarColor();
        LogUtils.d(TAG, "showAdv() color = " + color);
        // From API 35, with blur or gesture navigation and a home indicator, the navigation bar is
        // made transparent (only if it is not already). Otherwise it is painted white.
        if (Build.VERSION.SDK_INT >= 35 && (BlurEffectUtil.isBlurSupported(activity)
                || (NavigationUtils.isShowHomeIndicator(activity) && NavigationUtils.isGestureNavigation(activity)))) {
            if (color != Color.TRANSPARENT) {
                NavigationUtils.setNavigationBarColor2(Color.TRANSPARENT, activity);
            }
        } else {
            NavigationUtils.setNavigationBarColor2(activity.getResources().getColor(R.color.white), activity);
        }
        Animation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(300);
        advImage.setAnimation(alphaAnimation);
        // Preloads with full disk caching. The result may arrive after the three-second timeout
        // has already dismissed the ad.
        DownloadOption option = new DownloadOption();
        option.setCacheLogic(DiskCacheStrategy.ALL);
        NetImageLoader.preload(activity, data.getImgUrl(), option, new LoadCallback() {
            @Override
            public void onLoadStarted() {
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // A dismissal during the download leaves isShown false. Returning here means the
                // showing is not counted and no shake sensor is registered for an ad that is gone.
                if (!isShown) {
                    return;
                }
                // Only a bitmap that actually appears counts as a showing. The interaction is
                // wired after the image is set, and the caller is told last.
                incrementShowCount();
                advImage.setImageBitmap(bitmap);
                applyLayoutForJumpType(getData(StartPageAdv.this));
                callback.onReady();
            }

            @Override
            public void onLoadCleared() {
            }

            @Override
            public void onLoadFailed() {
                // A failed load ends the display with type -1, which dismiss3 does not report.
                dismiss3(-1);
            }
        }, null);
        // String.valueOf turns a null link or page name into "null" instead of throwing during the
        // exposure report.
        String link = String.valueOf(data.getLink());
        int linkType = data.getLinkType();
        String linkStr = String.valueOf(SpaceCommonUtil.getUrlType(linkType, link));

        String pageName = String.valueOf(data.getPageName());

        // Exposure is reported as soon as loading starts, before the bitmap has arrived.
        AppReporter.getInstance().reportAdvertiseExposure(data.getJumpType(), pageName, linkStr, "1");
    }

    /**
     * Runs on the main thread. When the live page starts while the ad is still showing, the end is
     * moved to 500 ms out with type -2, the mask turns black, and the PAG view fades out over
     * those same 500 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdvEventStatus event) {
        LogUtils.d(TAG, "onMessageEvent() event status =" + event.getStatus());
        if ("ADV_LIVE_PAGE_START".equals(event.getStatus()) && isShowing2()) {
            // A finishing or destroyed activity gets no fade and no new end message.
            if (activity.isDestroyed() || activity.isFinishing()) {
                LogUtils.d(TAG, "onMessageEvent() activity is destroyed or finishing, return");
                return;
            }
            mHandler.removeMessages(MSG_END);
            Message msg = mHandler.obtainMessage(MSG_END);
            msg.arg1 = -2;
            mHandler.sendMessageDelayed(msg, 500);
            maskView.setBackgroundColor(Color.BLACK);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(500);
            pagView.startAnimation(alphaAnimation);
        }
    }

    /**
     * A click sets today's count of unclicked showings to 0; a record from another day, a missing
     * one or an unreadable one is replaced with a new bean.
     */
    private void openAdvTarget(StartPageData data) {
        if (data == null) {
            return;
        }
        StartPagerCatchBean catchData;
        try {
            catchData = new Gson().fromJson(prefs.getString("START_PAGE_DATA", ""), StartPagerCatchBean.class);
            if (catchData != null && DateUtils2.isSameDayAsNow(catchData.getLastTime())) {
                catchData.setNoClickNum(0);
            } else {
                catchData = new StartPagerCatchBean();
            }
        } catch (Exception e) {
            catchData = new StartPagerCatchBean();
        }
        prefs.putString("START_PAGE_DATA", new Gson().toJson(catchData));
        // When getSettingValue returns false, the service center page opens instead of the ad
        // target, nothing is reported, and the ad ends 300 ms later with type -2.
        boolean pass = ShopActivationHelper.getInstance().getSettingValue();

        if (!pass) {
            activity.startActivity(new Intent(activity, ServiceCenterPageActivity.class));
            mHandler.removeMessages(MSG_END);
            Message msg = mHandler.obtainMessage(MSG_END);
            msg.arg1 = -2;
            mHandler.sendMessageDelayed(msg, 300);
            return;
        }

        // Link type 6 opens the media page, marked as coming from the start page. Type 31 opens a
        // native link tagged "3_SLIDE" for slide ads and "3" otherwise. Any other type goes
        // through the banner starter, with device ids added for type 1.
        int type = data.getLinkType();
        if (type == 6) {
            Intent mediaIntent = new Intent(activity, MediaActivity.class);
            mediaIntent.putExtra("com.vivo.space.ikey.FROM_START_PAGE", true);
            activity.startActivity(mediaIntent);
        } else if (type == 31) {
            String jumpType = data.getJumpType() == 3 ? "3_SLIDE" : "3";
            CommonStartHelper.startNativeLink(activity, data.getLink(), jumpType);
        } else {
            String link1 = data.getLink();
            if (type == 1) {
                link1 = UrlUtils.appendDeviceIds(activity, link1);
            }
            CommonStartHelper.startBanner2(activity, link1, type, true, null, null);
        }

        int isJump = SpaceCommonUtil.getUrlType(data.getLinkType(), data.getLink());

        AppReporter.getInstance().reportAdvertiseClick(data.getPageId(), isJump, data.getJumpType(), data.getPageName(), data.getLinkType() == 6,
                UrlUtils.getVideoId(data.getLink(), "vivo_videoName"), "1");
        // The ad normally ends 500 ms after the target opens. A slide ad that opens the
        // live-playing page waits 1500 ms and shows the loading animation under the mask, though a
        // live-page start event can end it after 500 ms.
        int delay = 500;
        if (type == 31 && data.getJumpType() == 3) {
            String pageName = UrlUtils.getVideoId(data.getLink(), "pageName");
            if (TextUtils.equals("pageLivePlayIng", pageName)) {
                maskView.setVisibility(View.VISIBLE);
                pagView.setRepeatCount(-1);
                // The load callback posts play() to the handler, just as onPagFileLoaded does.
                pagView.setPathAsync("assets://space_logo_adv_jump_live_loading.pag", (PAGFile pagFile) -> {
                    if (pagFile != null) {
                        mHandler.post(() -> {
                            pagView.play();
                            LogUtils.d(TAG, "onLoad() pagFile play");
                        });
                    } else {
                        LogUtils.e(TAG, "onLoad() pagFile is null");
                    }
                });
                delay = 1500;
            }
        }
        mHandler.removeMessages(MSG_END);
        Message msg = mHandler.obtainMessage(MSG_END);
        msg.arg1 = -2;
        mHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Uses the stored data field; the jump button instead reads the data from its view tag.
     */
    public void openCurrentAd() {
        StartPageData data = this.data;
        openAdvTarget(data);
    }

    /**
     * stopShake and startShake do nothing unless jump type 2 has created the sensor listener.
     */
    public void stopShake() {
        if (shakeSensorListener != null) {
            shakeSensorListener.unregister();
        }
    }

    public void startShake() {
        if (shakeSensorListener != null) {
            shakeSensorListener.register();
        }
    }

    /**
     * Acts once per show; later calls return at the isShown check. Only types above -1 are
     * reported, so the -1 and -2 types used elsewhere in this class are never reported.
     */
    public void dismiss3(int type) {
        LogUtils.d(TAG, "dismiss() type=" + type);
        if (!isShown) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The fade-out is on by default. With it, the root fades over 250 ms and HideOnEndListener
        // hides it at the end; without it, the root is hidden at once.
        boolean openAnim = CachePreferences.getInstance().getBoolean("space_cc_start_page_adv_end_alpha_anim", true);
        LogUtils.d(TAG, "dismiss() openAnim=" + openAnim);
        if (openAnim) {
            if (rootView != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f);
                animator.setDuration(250);
                animator.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.67f, 1f));
                animator.addListener(new HideOnEndListener(rootView));
                animator.start();
            }
        } else {
            this.rootView.setVisibility(View.GONE);
        }
        isShown = false;
        AdvStateHolder.getInstance().setShown(false);
        if (tabActivity != null) {
            // The tab activity receives false when the ad ended by opening a target (-2) and true
            // for every other type.
            tabActivity.popupViewGone2(type != -2);
        }

        // Posted while this instance is still registered, so it gets the event too, but it ignores
        // it because it only handles ADV_LIVE_PAGE_START.
        EventBus.getDefault().post(new AdvEventStatus("ADV_STATIC_END"));

        // A reported dismissal sends the elapsed countdown seconds as time and then resets
        // countNum to 0.
        if (type > -1) {
            String welcomeId = CachePreferences.getInstance().getString("WELCOME_ID", "");
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_id", String.valueOf(welcomeId));
            map.put("time", String.valueOf(countNum));
            map.put("type", String.valueOf(type));
            map.put("inter_type", String.valueOf(data.getJumpType()));
            map.put("ad_type", "1");
            map.put("statName", data.getPageName());
            VivoDataReportUtils.reportTraceImmediateEvent(2, "016|001|01|077", map);
            countNum = 0;
        }
        // Drops any queued ticks and end messages, so nothing already pending reaches dismiss3
        // again.
        mHandler.removeCallbacksAndMessages(null);
        // Leaves full-screen mode, stops the sensor and hides the mask before the final
        // unregister, which matches the constructor's register.
        SpaceCommonUtil.setFullScreen(activity, false, false);
        if (shakeSensorListener != null) {
            shakeSensorListener.unregister();
        }
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
        EventBus.getDefault().unregister(this);
    }

    public boolean isShowing2() {
        LogUtils.d(TAG, "isShowing() " + isShown);
        return isShown;
    }

    /**
     * onReady is called only once the bitmap is set and the interaction is wired; it is not called
     * if the load fails or the ad was dismissed first.
     */
    public interface ShowCallback {
        void onReady();
    }
}
