/*
 * Draws the panel revealed when a PullLayout is pulled down: either a campaign background image
 * with a hint label, or a Lottie logo when no campaign info has been set. The owning PullLayout
 * feeds pull distance into onPullProgress, which picks the hint text at the release threshold and
 * blends the label colour. setExposed(true) shows the close button and reports an exposure. One
 * second later it either opens the jump URL in WebActivity or asks the PullLayout to close. Both
 * main-thread handlers are cleared on detach so no posted step runs against a detached view.
 */
package com.vivo.space.topactivity;

import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.collection.e_2;

import app.image3.NetImageLoader;
import app.recommend.TopActivityUiBean;
import app.report4.AppReporter;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.ic.VLog;
import com.vivo.ic.dm.R;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.web.WebActivity;

public class HideLayout extends RelativeLayout {
    private PullLayout pullLayout;
    private TextView textView;
    private LottieAnimationView logoView;
    private AppCompatImageView backgroundView;
    private AppCompatImageView closeView;
    /**
     * Carries the one-second exposure check posted by setExposed; cancelDelayedCallbacks and
     * setExposed(false) clear only this handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Carries only the close posted after WebActivity starts, so cancelling the exposure check
     * leaves a pending close in place.
     */
    private Handler delayHandler = new Handler(Looper.getMainLooper());

    private ArgbEvaluator colorEvaluator;
    private String hintText;

    /**
     * Pull fraction kept between 0 and 1; it drives the label colour from startColor to endColor.
     */
    private float progress = 1.0f;

    private String pullText;
    private String releaseText;
    private int releaseThreshold;

    private int startColor;
    private int endColor;

    /**
     * Re-checked inside the delayed runnable and openWeb, so setExposed(false) in the meantime
     * stops the page from opening.
     */
    private boolean exposed;

    private int progressRange;
    private int startOffset;
    private int logoBottomMargin;
    private int iconMargin;
    private Resources resources;
    private TopActivityUiBean info;

    public HideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        resources = context.getResources();

        pullText = resources.getString(R.string.space_dm_pull_activity_view);
        releaseText = resources.getString(R.string.space_dm_release_activity_view);

        releaseThreshold = resources.getDimensionPixelSize(R.dimen.space_dm_hide_view_height);
        startOffset = resources.getDimensionPixelSize(R.dimen.space_dm_second_floor_begin_offset);

        progressRange = resources.getDimensionPixelSize(R.dimen.space_dm_second_floor_normal_distance);
        logoBottomMargin = resources.getDimensionPixelSize(R.dimen.dp32);
        iconMargin = resources.getDimensionPixelSize(R.dimen.dp8);

        backgroundView = new AppCompatImageView(context);
        addView(backgroundView, new LayoutParams(-1, -1));
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundView.setBackgroundResource(R.color.white);

        colorEvaluator = new ArgbEvaluator();
        startColor = resources.getColor(R.color.space_lib_text_color75);
        endColor = 0xFFFFFFFF;

        textView = new TextView(context);
        int margin = resources.getDimensionPixelSize(R.dimen.dp20);
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = margin;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(textView, layoutParams);

        textView.setVisibility(View.GONE);
        textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        closeView = new AppCompatImageView(context);
        closeView.setImageResource(R.drawable.space_dm_top_activity_close_icon_bg);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams1.addRule(11);
        layoutParams1.addRule(10);
        layoutParams1.setMargins
                (0, AppInfoUtils.getStatusBarHeight(context) + iconMargin,
                 iconMargin, 0);
        addView(closeView, layoutParams1);
        closeView.setVisibility(GONE);

        // Needs setPullLayout to have been called first, since pullLayout is dereferenced without
        // a null check.
        closeView.setOnClickListener(v -> pullLayout.quickClose());

        logoView = (LottieAnimationView) LayoutInflater.from(context).inflate(R.layout.space_dm_top_activity_logo_layout, this, false);
        LayoutParams lp = new LayoutParams(resources.getDimensionPixelSize(R.dimen.dp52), resources.getDimensionPixelSize(R.dimen.dp72));
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = logoBottomMargin;
        addView(logoView, lp);

        if (e_2.c(context)) {
            logoView.setAnimation("second_floor_logo_lottie_dark.json");
        } else {
            logoView.setAnimation("second_floor_logo_lottie.json");
        }
        logoView.setImageAssetsFolder("images/");
    }

    /**
     * A null argument keeps any earlier info, so once set the campaign view cannot be switched
     * back to the logo through this method.
     */
    public final void setInfo(TopActivityUiBean info) {
        if (null != info) {
            this.info = info;
        }

        if (null != this.info) {
            logoView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            NetImageLoader.displayWithOption(getContext(),
                this.info.getImageUrl(), backgroundView,
                DownloadBaseOption.MAIN_OPTIONS_TOUMING, 0);
        } else {
            logoView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }
    }

    public final void cancelDelayedCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Plays only when the logo is visible, idle and playing is requested; calling with true while
     * it is already animating falls to the else branch and cancels it.
     */
    public final void updateLogoAnimation(boolean shouldPlayAnimation) {
        if (logoView.getVisibility() != View.VISIBLE) {
            return;
        }

        if (!logoView.isAnimating() && shouldPlayAnimation) {
            logoView.playAnimation();
        } else {
            logoView.cancelAnimation();
        }
    }

    /**
     * Pulls shorter than startOffset give 0. For example, with startOffset 100 and progressRange
     * 200, a pull of 200 gives distance 100 and a fraction of 0.5, and a pull of 400 is capped at
     * 1.
     */
    public final void onPullProgress(int progress) {
        int distance = progress < startOffset ? 0 : progress - startOffset;
        // 0-1
        this.progress = Math.min(1, Math.abs(1.0f * distance / progressRange));

        if (this.progress < 0) {
            this.progress = 0;
        } else if (this.progress >= 1) {
            this.progress = 1;
        }

        // Compares the raw pull distance, not the offset-adjusted fraction, so the text switches
        // to the release hint as soon as the pull reaches the hide view height.
        if (progress >= releaseThreshold) {
            hintText = releaseText;
        } else {
            hintText = pullText;
        }

        textView.setText(hintText);
        // ArgbEvaluator blends each colour channel separately, so at 0.5 the label sits halfway
        // between the grey start colour and opaque white.
        int color = (int) colorEvaluator.evaluate(this.progress, startColor, endColor);
        textView.setTextColor(color);
    }

    public final void setPullLayout(PullLayout pullLayout) {
        this.pullLayout = pullLayout;
    }

    public final PullLayout getPullLayout() {
        return pullLayout;
    }

    /**
     * The handler of the close posted after the web page opens.
     */
    public final Handler getDelayHandler() {
        return delayHandler;
    }

    /**
     * Each call with true while info has a non-empty jump URL sends another exposure report, and
     * each call with true posts another one-second check.
     */
    public final void setExposed(boolean exposed) {
        this.exposed = exposed;

        closeView.setVisibility(this.exposed ? VISIBLE : GONE);

        if (this.exposed) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips everything if the view was detached or un-exposed during the wait.
                    if (isAttachedToWindow() && HideLayout.this.exposed) {
                        if (HideLayout.this.isShown()) {
                            // Defaults to unlocked, so a failing keyguard lookup still opens the
                            // page.
                            boolean unlocked = true;
                            try {
                                unlocked = !((KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
                            } catch (Exception e) {
                                VLog.e("PullHideView", " ex:" + e.getMessage());
                            }
                            if (unlocked) {
                                openWeb();
                                return;
                            }
                        }
                        // Reached when the panel is not on screen or the keyguard restricts input,
                        // so the panel closes instead of launching a page.
                        pullLayout.quickClose();
                    }
                }
            }, 1_000);
        } else {
            handler.removeCallbacksAndMessages(null);
        }

        if (exposed && null != info) {
            String url = info.getJumpUrl();

            if (!TextUtils.isEmpty(url)) {
                AppReporter.getInstance().reportTopActivityExposure(url);
            }
        }
    }

    /**
     * Does nothing unless info is present and the panel is still exposed, which guards a direct
     * call outside the timed check.
     */
    private void openWeb() {
        if (this.info != null && exposed) {
            Intent i = new Intent(this.getContext(), WebActivity.class);
            i.putExtra("com.vivo.space.ikey.WEB_URL", info.getJumpUrl());
            // A non-Activity context cannot start an activity without NEW_TASK, so the flag is
            // added only in that case.
            if (!(this.getContext() instanceof Activity)) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            this.getContext().startActivity(i);
            // Transition 0, 0 removes the enter and exit animation so the web page replaces the
            // panel without a visible switch.
            if (this.getContext() instanceof Activity) {
                ((Activity) this.getContext()).overridePendingTransition(0, 0);
            }

            if (null != this.info) {
                String url = this.info.getJumpUrl();
                if (!TextUtils.isEmpty(url)) {
                    AppReporter.getInstance().reportTopActivityClick(url);
                }
            }

            // 打开WebActivity后延迟100毫秒关闭
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on delayHandler, so cancelDelayedCallbacks does not stop it; only
                    // detaching the view does.
                    pullLayout.quickClose();
                }
            }, 100);

        }
    }

    /**
     * Nudges the label down three pixels and back over 200 ms, skipped while the layout is not on
     * screen.
     */
    public final void animateLabel() {
        if (textView != null) {
            if (isShown()) {
                ObjectAnimator animator = ObjectAnimator.ofObject(this.textView, "translationY",
                        new FloatEvaluator(), 0, 3, 0);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(200);
                animator.start();
            }
        }
    }

    public final void setLabelVisible(boolean visible) {
        // The label stays hidden without info even when visible is true, since in that case the
        // logo is the content.
        textView.setVisibility(null == this.info || !visible ? GONE : VISIBLE);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both queues are cleared so neither the exposure check nor the delayed close touches
        // pullLayout after the view leaves the window.
        delayHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }
}
