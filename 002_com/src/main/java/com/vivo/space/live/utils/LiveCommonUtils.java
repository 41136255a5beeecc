/*
 * Static helpers for the live page. getCoverageView fetches the view registered at LiveManager
 * listener slot 0 when it is a LivePageCoverageCustomView. isDoubleClick compares each touch time
 * with the previous one, which it keeps in static fields. The two text-switch methods start paired
 * animator sets that slide one view in from below while the other leaves upward.
 * runOnFoldLandscape runs a callback only after a chain of device, screen and orientation checks
 * passes. The tap state is static and shared by every caller, so taps on different views count
 * against each other.
 */
package com.vivo.space.live.utils;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.search.InterpolatorUtils;
import com.vivo.space.component.widget.facetext.TypefaceFaceTextView;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import app.device.NavigationUtils;
import app.device.SystemInfoUtils;
import liveroom.LiveManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiveCommonUtils {
    /**
     * Time of the last event seen by isDoubleClick, in wall-clock milliseconds; it starts at 0 and
     * is overwritten on every non-null call.
     */
    private static long lastEventTime = 0;
    /**
     * Only tested against null, so it marks whether isDoubleClick has seen a first event yet; it
     * is never reset once set.
     */
    private static MotionEvent lastMotionEvent = null;

    public static LivePageCoverageCustomView getCoverageView() {
        // Slot 0 may hold any View or nothing; instanceof is false for null, so both a missing
        // view and a view of another type give null.
        final View view = LiveManager.getInstance().getListener(0);
        if (view instanceof LivePageCoverageCustomView) {
            return (LivePageCoverageCustomView) view;
        }
        return null;
    }

    // True when this event arrives within 300 ms of the previous one.
    public static boolean isDoubleClick(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The very first event only seeds the state, so a single tap never reports a double click.
        if (lastMotionEvent == null) {
            lastEventTime = currentTimeMillis;
            lastMotionEvent = motionEvent;
            return false;
        }
        // Example: taps at 1000 ms and 1250 ms give 250 ≤ 300, so true; a third tap at 1700 ms
        // gives 450, so false. Math.abs means a clock step back of up to 300 ms also counts as a
        // double click.
        boolean z = ((double) Math.abs(currentTimeMillis - lastEventTime)) <= 300.0d;
        // State is updated whether or not a double click was found, so three quick taps return
        // true for both the second and the third.
        lastEventTime = currentTimeMillis;
        lastMotionEvent = motionEvent;
        return z;
    }

    public static void animateTextSwitch(TypefaceFaceTextView incomingView, TypefaceFaceTextView outgoingView) {
        // Clearing running animations first lets a new switch start while a previous one is still
        // playing.
        incomingView.clearAnimation();
        incomingView.setTranslationY(0.0f);
        incomingView.setAlpha(1.0f);
        outgoingView.clearAnimation();
        incomingView.setTranslationY(-100.0f);
        incomingView.setAlpha(0.0f);
        // Incoming text slides from 100 px below to its place over 800 ms, while its fade-in runs
        // from 200 ms to 600 ms, so it becomes visible only after it has started moving.
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(incomingView, "translationY", 100.0f, 0.0f);
        objectAnimatorOfFloat.setDuration(800L);
        InterpolatorUtils.applyPathInterpolator(0.25f, 0.1f, 0.25f, 1.0f, objectAnimatorOfFloat);
        ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(incomingView, "alpha", 0.0f, 1.0f);
        InterpolatorUtils.applyPathInterpolator(0.33f, 0.0f, 0.67f, 1.0f, objectAnimatorOfFloat2);
        objectAnimatorOfFloat2.setStartDelay(200L);
        objectAnimatorOfFloat2.setDuration(400L);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorOfFloat2, objectAnimatorOfFloat);
        animatorSet.addListener(new TextSwitchAnimListener("incoming"));
        animatorSet.start();
        // The outgoing set starts right after the incoming one and runs alongside it: it rises 100
        // px over 800 ms but is fully transparent after 400 ms, so both texts are partly visible
        // together only between 200 ms and 400 ms.
        ObjectAnimator objectAnimatorOfFloat3 = ObjectAnimator.ofFloat(outgoingView, "translationY", 0.0f, -100.0f);
        objectAnimatorOfFloat3.setDuration(800L);
        InterpolatorUtils.applyPathInterpolator(0.25f, 0.1f, 0.25f, 1.0f, objectAnimatorOfFloat3);
        ObjectAnimator objectAnimatorOfFloat4 = ObjectAnimator.ofFloat(outgoingView, "alpha", 1.0f, 0.0f);
        InterpolatorUtils.applyPathInterpolator(0.33f, 0.0f, 0.67f, 1.0f, objectAnimatorOfFloat4);
        objectAnimatorOfFloat4.setDuration(400L);
        final AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(objectAnimatorOfFloat4, objectAnimatorOfFloat3);
        animatorSet2.addListener(new TextSwitchAnimListener("outgoing"));
        animatorSet2.start();
    }

    public static void animateCompleteTextSwitch(ComCompleteTextView incomingView, ComCompleteTextView outgoingView) {
        // Both views are restored to rest position and full opacity before animating, so an
        // interrupted earlier switch leaves no offset behind.
        incomingView.clearAnimation();
        incomingView.setTranslationY(0.0f);
        incomingView.setAlpha(1.0f);
        outgoingView.clearAnimation();
        outgoingView.setTranslationY(0.0f);
        outgoingView.setAlpha(1.0f);
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(incomingView, "translationY", 100.0f, 0.0f);
        objectAnimatorOfFloat.setDuration(800L);
        InterpolatorUtils.applyPathInterpolator(0.25f, 0.1f, 0.25f, 1.0f, objectAnimatorOfFloat);
        ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(incomingView, "alpha", 0.0f, 1.0f);
        InterpolatorUtils.applyPathInterpolator(0.33f, 0.0f, 0.67f, 1.0f, objectAnimatorOfFloat2);
        objectAnimatorOfFloat2.setStartDelay(200L);
        objectAnimatorOfFloat2.setDuration(400L);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorOfFloat2, objectAnimatorOfFloat);
        animatorSet.addListener(new TextSwitchAnimListener("incoming"));
        animatorSet.start();
        ObjectAnimator objectAnimatorOfFloat3 = ObjectAnimator.ofFloat(outgoingView, "translationY", 0.0f, -100.0f);
        objectAnimatorOfFloat3.setDuration(800L);
        InterpolatorUtils.applyPathInterpolator(0.25f, 0.1f, 0.25f, 1.0f, objectAnimatorOfFloat3);
        // Keyframes drop alpha from 1 to 0 in the first tenth of the 800 ms, about 80 ms, and hold
        // it at 0, so the old text vanishes almost at once while still moving up; the incoming
        // half matches animateTextSwitch.
        ObjectAnimator objectAnimatorOfPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(outgoingView, new PropertyValuesHolder[]{PropertyValuesHolder.ofKeyframe("alpha", Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.1f, 0.0f), Keyframe.ofFloat(1.0f, 0.0f))});
        objectAnimatorOfPropertyValuesHolder.setDuration(800L);
        final AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(objectAnimatorOfPropertyValuesHolder, objectAnimatorOfFloat3);
        animatorSet2.addListener(new TextSwitchAnimListener("outgoing"));
        animatorSet2.start();
    }

    /**
     * Each guard logs and returns, so action runs only on a foldable device showing its main
     * screen, with the fold task bar visible and the activity in landscape.
     */
    public static void runOnFoldLandscape(final Dialog dialog, final Context context, final Function0<Unit> action) {
        if (context == null) {
            LogUtils.verbose("LiveCommonUtils", "updatePaddingLeftForFoldDevice context is null");
            return;
        }
        if (!(context instanceof Activity)) {
            LogUtils.verbose("LiveCommonUtils", "updatePaddingLeftForFoldDevice context is not Activity");
            return;
        }
        if (dialog == null) {
            LogUtils.verbose("LiveCommonUtils", "updatePaddingLeftForFoldDevice dialog is null");
            return;
        }
        if (!SystemInfoUtils.isFoldableDevice()) {
            LogUtils.verbose("LiveCommonUtils", "updatePaddingLeftForFoldDevice is not device");
            return;
        }
        if (!SystemInfoUtils.isFoldableMainScreen(context)) {
            LogUtils.verbose("LiveCommonUtils", "updatePaddingLeftForFoldDevice is not innerScreen");
            return;
        }
        if (!NavigationUtils.isFoldTaskBarShown(context)) {
            LogUtils.verbose("LiveCommonUtils", "updatePaddingLeftForFoldDevice is not FoldGlobalTaskBar");
            return;
        }
        // 2 is Configuration.ORIENTATION_LANDSCAPE; the cast cannot fail after the instanceof
        // check above.
        if (((Activity) context).getResources().getConfiguration().orientation != 2) {
            LogUtils.verbose("LiveCommonUtils", "updatePaddingLeftForFoldDevice is not landScape");
            return;
        }
        // action is invoked without a null check, so callers must pass a non-null function.
        action.invoke();
    }
}
