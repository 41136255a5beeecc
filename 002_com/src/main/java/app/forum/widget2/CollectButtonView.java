/*
 * Shows a collect toggle as a 24dp Lottie icon followed by a bold count label, and keeps the icon
 * image and the label color in step with the collected flag. setCollected swaps both at once.
 * playCollectAnimation plays a collect or cancel animation, and the Lottie listeners switch the
 * label color once 20% of it has run and restore the static icon when it ends. Day and night
 * resource ids live in four fields that updateThemeResources rewrites and refreshIcon reads, so a
 * theme change must run updateThemeResources before refreshIcon.
 */
package app.forum.widget2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.R;
import com.vivo.space.lib.utils.LibExtendHelper;

public final class CollectButtonView extends SmartCustomLayout {

    private final LottieAnimationView animationView;
    private final AppCompatTextView countView;
    /**
     * Extra 10dp that is added only to the measured height, below the icon height.
     */
    private final int iconSpacing;
    /**
     * Resource ids read by refreshIcon and applyLabelColor; the constructor loads the day set and
     * updateThemeResources switches between the day and night sets.
     */
    @DrawableRes
    private int collectedIconRes;
    @DrawableRes
    private int uncollectedIconRes;
    @ColorRes
    private int collectedColorRes;
    @ColorRes
    private int uncollectedColorRes;
    /**
     * Read by the listeners at callback time, so it must hold the new state before any refresh or
     * animation starts.
     */
    private boolean collected;
    /**
     * Set only by disableNightMode and never cleared afterwards.
     */
    private boolean nightDisabled;

    /**
     * Called on every animation frame. Below fraction 0.2 nothing happens; from 0.2 on, the label
     * color is reapplied on each frame, so the count takes the new state's color about a fifth of
     * the way through.
     */
    public static void updateFromAnimation(CollectButtonView collectButtonView, ValueAnimator animator) {
        if (animator.getAnimatedFraction() >= 0.2f) {
            collectButtonView.applyLabelColor();
        }
    }

    public static final void onAnimationEndLabel(CollectButtonView collectButtonView) {
        collectButtonView.applyLabelColor();
    }

    public static final void onAnimationEndIcon(CollectButtonView collectButtonView) {
        collectButtonView.refreshIcon();
    }

    public CollectButtonView(Context context) {
        super(context);

        // Day resources by default; night mode is not checked here, so the night set loads only
        // once updateThemeResources runs, for example through refreshTheme or a configuration
        // change.
        this.collectedIconRes = R.drawable.space_forum_post_detail_collect_icon;
        this.uncollectedIconRes = R.drawable.space_forum_post_detail_no_collect_icon;
        this.collectedColorRes = R.color.space_forum_color_ffc400;
        this.uncollectedColorRes = com.vivo.space.lib.R.color.common_black;
        this.iconSpacing = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp10);
        LottieAnimationView lottieAnimationView = new LottieAnimationView(context);
        lottieAnimationView.setLayoutParams(new DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp24),
                getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp24)));

        // Both listeners read collected when they fire, which is why playCollectAnimation stores
        // the new state before playing.
        lottieAnimationView.addAnimatorUpdateListener(animation -> {
            updateFromAnimation(this, animation);
        });
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationCancel(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                // On end the label color is applied, then the static drawable for the current
                // state replaces the last animation frame; refreshIcon applies the color again.
                onAnimationEndLabel(CollectButtonView.this);
                onAnimationEndIcon(CollectButtonView.this);
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationStart(Animator animator) {
            }
        });
        LibExtendHelper.setViewNightMode(0, lottieAnimationView);

        // Starts as uncollected until setCollected or an animation changes the state.
        lottieAnimationView.setImageResource(uncollectedIconRes);

        addView(lottieAnimationView);
        this.animationView = lottieAnimationView;

        AppCompatTextView appCompatTextView = new AppCompatTextView(context);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp10));
        appCompatTextView.setTextColor(getColorRes(com.vivo.space.lib.R.color.color_575C66));
        // -2 is WRAP_CONTENT; onLayout reads the 1dp left margin to place the label after the
        // icon.
        MarginLayoutParams mlp = new DefaultMarginLayoutParams(-2, -2);
        mlp.setMargins(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp1), 0, 0, 0);
        appCompatTextView.setLayoutParams(mlp);
        appCompatTextView.setMinHeight(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp13));
        appCompatTextView.setMinWidth(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp24));
        appCompatTextView.setTypeface(Typeface.DEFAULT_BOLD);
        appCompatTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(appCompatTextView);
        this.countView = appCompatTextView;

    }

    /**
     * The color depends only on collected and the two color fields, so a change to either has to
     * be followed by a call here.
     */
    private final void applyLabelColor() {
        LibExtendHelper.setViewNightMode(0, countView);
        countView.setTextColor(collected ? getColorRes(collectedColorRes) : getColorRes(uncollectedColorRes));
    }

    private final void refreshIcon() {
        animationView.setImageResource(collected ? collectedIconRes : uncollectedIconRes);

        applyLabelColor();
    }

    public final void setCollected(boolean z) {
        this.collected = z;
        refreshIcon();
    }

    /**
     * Only stores the flag; nothing on screen changes until refreshTheme, a configuration change
     * or the next playCollectAnimation reads it.
     */
    public final void disableNightMode() {
        this.nightDisabled = true;
    }

    /**
     * Picks the day or night resources again and shows the current state with them, as a
     * configuration change does.
     */
    public final void refreshTheme() {
        updateThemeResources();
        refreshIcon();
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateThemeResources();
        refreshIcon();
    }

    @Override
    protected final void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the icon width plus the label's outer width. Height is the icon height plus
        // iconSpacing, for example 24dp + 10dp = 34dp, and ignores the label height and the
        // incoming specs.
        measureChildIfVisible(animationView);
        measureChildIfVisible(countView);
        setMeasuredDimension(
                animationView.getMeasuredWidth() +
                        SmartCustomLayout.getChildOuterWidth(countView),
                animationView.getMeasuredHeight() + iconSpacing);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Icon at x 0, centered vertically; the label starts at the icon's right edge plus its 1dp
        // left margin, at top 0.
        SmartCustomLayout.layoutChildAt(this, animationView, 0,
                SmartCustomLayout.getVerticalCenterOffset(animationView, this));
        SmartCustomLayout.layoutChildAt(this, countView,
                animationView.getRight() +
                        (countView.getLayoutParams() instanceof MarginLayoutParams ?
                                ((MarginLayoutParams) countView.getLayoutParams()).leftMargin : 0), 0);
    }

    public final AppCompatTextView getCountView() {
        return countView;
    }

    public final void playCollectAnimation(boolean isCollect) {
        this.collected = isCollect;
        LottieAnimationView lottieAnimationView = animationView;
        // A speed of 1.5 makes the animation run in two thirds of its authored duration.
        lottieAnimationView.setSpeed(1.5f);

        if (isCollect) {
            // The asset folder and the JSON are set as a pair so the animation's images resolve
            // against the matching folder; the night pair is used under the same condition as in
            // updateThemeResources.
            if (LibExtendHelper.isContextNightMode(getContext()) || nightDisabled) {
                lottieAnimationView.setImageAssetsFolder("post_collect/night");
                lottieAnimationView.setAnimation("forum_post_detail_collect_anim_night.json");
            } else {
                lottieAnimationView.setImageAssetsFolder("post_collect");
                lottieAnimationView.setAnimation("forum_post_detail_collect_anim.json");
            }
            lottieAnimationView.playAnimation();
            return;
        }
        if (LibExtendHelper.isContextNightMode(getContext()) || nightDisabled) {
            lottieAnimationView.setImageAssetsFolder("post_cancel_collect/night");
            lottieAnimationView.setAnimation("forum_post_detail_collect_cancel_anim_night.json");
        } else {
            lottieAnimationView.setImageAssetsFolder("post_cancel_collect");
            lottieAnimationView.setAnimation("forum_post_detail_collect_cancel_anim.json");
        }
        lottieAnimationView.playAnimation();
    }

    // night resources are used in night mode and whenever nightDisabled is set
    public final void updateThemeResources() {
        if (LibExtendHelper.isContextNightMode(getContext()) || nightDisabled) {
            collectedIconRes = R.drawable.space_forum_post_detail_collect_icon;
            uncollectedIconRes = R.drawable.space_forum_post_detail_no_collect_icon_night;
            collectedColorRes = R.color.space_forum_color_ffd937;
            uncollectedColorRes = R.color.space_forum_color_80ffffff;
            return;
        }
        collectedColorRes = R.color.space_forum_color_ffc400;
        uncollectedColorRes = com.vivo.space.lib.R.color.common_black;
        collectedIconRes = R.drawable.space_forum_post_detail_collect_icon;
        uncollectedIconRes = R.drawable.space_forum_post_detail_no_collect_icon;
    }
}
