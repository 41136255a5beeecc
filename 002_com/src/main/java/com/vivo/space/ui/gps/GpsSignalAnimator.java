/*
 * Runs the GPS detection screen's signal animations. playSwitchAnimation swaps between two stacked
 * signal images and fades the two titles out and back in. playSignalAnimation grows a light image
 * from nothing to a density-scaled size over one second while its background fades in and out.
 * Static state shared across calls tracks which image is in front and the last signal animation
 * set, so a new signal animation or cancelAnimation can stop the previous one.
 */
package com.vivo.space.ui.gps;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GpsSignalAnimator {
    public static final int INITIAL_STATE = 0;
    /**
     * Which of the two signal images is the current one: 1 or 2, starting at 1 and flipped by
     * swapImage.
     */
    private static int imageIndex;
    /**
     * Last set started by playSignalAnimation; cancelled before a new one starts and by
     * cancelAnimation.
     */
    private static AnimatorSet runningAnimatorSet;
    /**
     * Computed once on first use by LazyFactory kind 0 as 1080 times display density, for example
     * density 3.0 gives 3240.
     */
    private static final Lazy densityScaleLazy;

    static {
        imageIndex = 1;
        densityScaleLazy = LazyKt.lazy(new LazyFactory(0));
    }

    /**
     * The outgoing image is brought forward, waits 66 ms, then fades from 1 to 0 over 66 ms;
     * halfway through, the new drawable is put into the other image.
     */
    public static void fadeOutImage(Drawable drawable, SpaceImageView spaceImageView, SpaceImageView spaceImageView2, View frameLayout) {
        spaceImageView.bringToFront();
        frameLayout.bringToFront();
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(spaceImageView, "alpha", new float[]{1.0F, 0.0F});
        fadeOutAnimator.setStartDelay(66L);
        fadeOutAnimator.setDuration(66L);
        // A one-element array lets the lambda change the flag, so the swap and the index flip
        // happen once even though many later frames also pass 0.5.
        final boolean[] swapped = {false};
        fadeOutAnimator.addUpdateListener(animation -> {
            if (!swapped[0] && ((double)animation.getAnimatedFraction()) >= 0.5) {
                swapped[0] = true;
                swapImage(spaceImageView2, drawable, animation);
            }
        });
        fadeOutAnimator.addListener(new BitmapLoadCallback(spaceImageView));
        fadeOutAnimator.start();
    }

    /**
     * Flipping the index here makes the next playSwitchAnimation fade out the image that has just
     * been filled, so the two views take turns.
     */
    public static void swapImage(SpaceImageView gpsSignalImageTwo, Drawable drawable, ValueAnimator valueAnimator) {
        float fraction = valueAnimator.getAnimatedFraction();
        if (((double)fraction) >= 0.5) {
            GpsSignalAnimator.imageIndex = (imageIndex == 1) ? 2 : 1;
            gpsSignalImageTwo.setImageDrawable(drawable);
            gpsSignalImageTwo.setAlpha(1.0F);
            gpsSignalImageTwo.setVisibility(View.VISIBLE);
        }
    }

    public static void playSwitchAnimation(GPSDetectionActivity.SignalLevelInfo title, SpaceImageView gpsSignalImageOne, SpaceImageView gpsSignalImageTwo, SpaceTextView tvTitleOne, SpaceTextView tvTitleTwo, View topGuideView, GpsSignalUiFunction changeGpsSignalUi) {
        // A null level starts no animation at all.
        if (title != null) {
            // With index 1 the first image fades and the second gets the new icon; with 2 the
            // roles are reversed.
            if (imageIndex == 1) {
                fadeOutImage(title.getIconThree(), gpsSignalImageOne, gpsSignalImageTwo, topGuideView);
            } else {
                fadeOutImage(title.getIconThree(), gpsSignalImageTwo, gpsSignalImageOne, topGuideView);
            }

            // Timeline: from 0 to 133 ms title one dims to 0.1 while title two fades to 0; from
            // 133 to 266 ms title one returns to 1, and title two returns from 166 ms because of
            // its 33 ms delay.
            ObjectAnimator tvTitleInAnimator = ObjectAnimator.ofFloat(tvTitleOne, "alpha", new float[]{1.0F, 0.1F});
            tvTitleInAnimator.setDuration(133L);
            tvTitleInAnimator.addListener(new FourthDetectChecker(changeGpsSignalUi, title));
            ObjectAnimator tvTitleOutAnimatorOne = ObjectAnimator.ofFloat(tvTitleTwo, "alpha", new float[]{1.0F, 0.0F});
            tvTitleOutAnimatorOne.setDuration(133L);
            ObjectAnimator tvTitleOutAnimatorTwo = ObjectAnimator.ofFloat(tvTitleOne, "alpha", new float[]{0.1F, 1.0F});
            tvTitleOutAnimatorTwo.setDuration(133L);
            ObjectAnimator tvTitleTwoInAnimator = ObjectAnimator.ofFloat(tvTitleTwo, "alpha", new float[]{0.1F, 1.0F});
            tvTitleTwoInAnimator.setStartDelay(33L);
            tvTitleTwoInAnimator.setDuration(133L);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(tvTitleOutAnimatorTwo).with(tvTitleTwoInAnimator);
            animatorSet.play(tvTitleInAnimator).with(tvTitleOutAnimatorOne);
            animatorSet.play(tvTitleOutAnimatorTwo).after(tvTitleInAnimator);
            animatorSet.start();
        }
    }

    public static void playSignalAnimation(GPSDetectionActivity.SignalLevelInfo level,
                                           FrameLayout flGpsSignalLayout,
                                           ImageView gpsSignLight,
                                           FrameLayout flGpsSignalLight) {
        Drawable iconOne;
        // Missing level data still shows the layout, but with null drawables for the light and its
        // background.
        flGpsSignalLayout.setVisibility(View.VISIBLE);
        if (level != null) {
            iconOne = level.getIconTwo();
        } else {
            iconOne = null;
        }

        gpsSignLight.setImageDrawable(iconOne);
        if (level != null) {
            iconOne = level.getIconOne();
        } else {
            iconOne = null;
        }

        flGpsSignalLight.setBackgroundDrawable(iconOne);
        // Cancelling the earlier set stops two sets from animating the same views at once.
        AnimatorSet previousSet = runningAnimatorSet;
        if (previousSet != null) {
            previousSet.cancel();
        }

        // The same keyframes drive both the width and the height of the light.
        Keyframe[] keyframes = {Keyframe.ofFloat(0.033F, getDensityScale() * 0.0F), Keyframe.ofFloat(0.066F, getDensityScale() * 0.002F), Keyframe.ofFloat(0.099F, getDensityScale() * 0.01F), Keyframe.ofFloat(0.132F, getDensityScale() * 0.025F), Keyframe.ofFloat(0.165F, getDensityScale() * 0.045F), Keyframe.ofFloat(0.198F, getDensityScale() * 0.073F), Keyframe.ofFloat(0.231F, getDensityScale() * 0.106F), Keyframe.ofFloat(0.264F, getDensityScale() * 0.142F), Keyframe.ofFloat(0.297F, getDensityScale() * 0.178F), Keyframe.ofFloat(0.33F, getDensityScale() * 0.212F), Keyframe.ofFloat(0.363F, getDensityScale() * 0.24F), Keyframe.ofFloat(0.396F, getDensityScale() * 0.287F), Keyframe.ofFloat(0.429F, getDensityScale() * 0.327F), Keyframe.ofFloat(0.462F, getDensityScale() * 0.36F), Keyframe.ofFloat(0.495F, getDensityScale() * 0.389F), Keyframe.ofFloat(0.528F, getDensityScale() * 0.413F), Keyframe.ofFloat(0.561F, getDensityScale() * 0.435F), Keyframe.ofFloat(0.594F, getDensityScale() * 0.454F), Keyframe.ofFloat(0.627F, getDensityScale() * 0.473F), Keyframe.ofFloat(0.66F, getDensityScale() * 0.492F), Keyframe.ofFloat(0.693F, getDensityScale() * 0.514F), Keyframe.ofFloat(0.726F, getDensityScale() * 0.565F), Keyframe.ofFloat(0.759F, getDensityScale() * 0.598F), Keyframe.ofFloat(0.792F, getDensityScale() * 0.636F), Keyframe.ofFloat(0.825F, getDensityScale() * 0.68F), Keyframe.ofFloat(0.858F, getDensityScale() * 0.73F), Keyframe.ofFloat(0.891F, getDensityScale() * 0.787F), Keyframe.ofFloat(0.924F, getDensityScale() * 0.851F), Keyframe.ofFloat(0.957F, getDensityScale() * 0.922F), Keyframe.ofFloat(1.0F, getDensityScale() * 1.0F)};
        PropertyValuesHolder[] holders = new PropertyValuesHolder[2];
        // Copying all 30 entries gives each holder its own array, although both arrays hold the
        // same Keyframe objects.
        holders[0] = PropertyValuesHolder.ofKeyframe("width", Arrays.copyOf(keyframes, 30));
        holders[1] = PropertyValuesHolder.ofKeyframe("height", Arrays.copyOf(keyframes, 30));
        ObjectAnimator sizeAnimator = ObjectAnimator.ofPropertyValuesHolder(gpsSignLight, holders);
        sizeAnimator.setDuration(1000L);
        sizeAnimator.setInterpolator(new LinearInterpolator());
        // The listener writes each animated size into the light's layout params, so the size shows
        // up as width and height on screen.
        sizeAnimator.addUpdateListener(new ImageSizeUpdateListener(gpsSignLight));
        // Light fades in over the first 66 ms, then fades out from 165 ms to 998 ms; the
        // background fades in over 500 ms and out over the next 500 ms.
        ObjectAnimator lightFadeIn = ObjectAnimator.ofFloat(gpsSignLight, "alpha", new float[]{0.0F, 1.0F});
        lightFadeIn.setDuration(66L);
        ObjectAnimator lightFadeOut = ObjectAnimator.ofFloat(gpsSignLight, "alpha", new float[]{1.0F, 0.0F});
        lightFadeOut.setDuration(833L);
        lightFadeOut.setStartDelay(165L);
        ObjectAnimator backgroundFadeIn = ObjectAnimator.ofFloat(flGpsSignalLight, "alpha", new float[]{0.0F, 1.0F});
        backgroundFadeIn.setDuration(500L);
        ObjectAnimator backgroundFadeOut = ObjectAnimator.ofFloat(flGpsSignalLight, "alpha", new float[]{1.0F, 0.0F});
        backgroundFadeOut.setDuration(500L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(backgroundFadeOut).after(backgroundFadeIn);
        animatorSet.play(lightFadeIn);
        animatorSet.play(lightFadeOut);
        animatorSet.play(sizeAnimator);
        animatorSet.start();
        // Stored so the next call or cancelAnimation can stop this set.
        runningAnimatorSet = animatorSet;
    }

    /**
     * Also clears the reference, so with nothing running it only sets the field to null.
     */
    public static void cancelAnimation() {
        AnimatorSet animatorSet = runningAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        runningAnimatorSet = null;
    }

    /**
     * The first call triggers the lazy computation; later calls reuse the stored value.
     */
    private static float getDensityScale() {
        return ((Number)densityScaleLazy.getValue()).floatValue();
    }
}
