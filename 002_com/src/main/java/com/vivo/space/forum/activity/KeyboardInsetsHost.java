/*
 * Keeps a bottom view above the soft keyboard by setting its translationY from window insets.
 * attach stores the activity and a view provider, clears old callbacks, and then installs one of
 * two setups. On a normal screen it uses an IME animation callback plus an insets listener that
 * applies changes after a 160 ms debounce. In foldable full-screen mode it installs a separate
 * insets listener. The inAnimation flag, the pending debounce task and the running animator are
 * shared between these paths. detach must be called to cancel posted work and remove listeners;
 * afterwards the view and activity resolve to null and every path stops early.
 */
package com.vivo.space.forum.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.lib.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import app.device.NavigationUtils;
import app.device.SystemInfoUtils;
import kotlin.jvm.functions.Function0;

public final class KeyboardInsetsHost {
    /**
     * The view is fetched through this provider on each use instead of being cached. It is null
     * before attach and after detach.
     */
    private Function0<? extends View> viewProvider;
    private ForumBaseActivity activity;
    /**
     * Exposed through getInAnimation. While it is true, debounced updates are skipped and
     * applyTranslation takes its in-animation branch.
     */
    private final AtomicBoolean inAnimation = new AtomicBoolean(false);
    /**
     * Largest navigation bar height seen so far. It only ever grows, so a transient zero nav inset
     * does not shrink the threshold.
     */
    private int savedNavHeight = 0;
    /**
     * The single running slide animation from applyMultiWindowInsets. It is always cancelled
     * before a new one starts or the view is reset.
     */
    private ObjectAnimator translationAnimator;
    /**
     * At most one debounced insets task is pending at a time. A new schedule removes the old one
     * first.
     */
    private InsetsRunnable pendingInsetsTask;

    public final void attach(ForumBaseActivity act, Function0 provider) {
        this.activity = act;
        this.viewProvider = provider;

        View target = resolveView();
        if (target == null) return;

        // Clears callbacks from any earlier attach, so a repeated attach does not leave two sets
        // of listeners on the view.
        ViewCompat.setWindowInsetsAnimationCallback(target, null);
        ViewCompat.setOnApplyWindowInsetsListener(target, null);

        if (!SystemInfoUtils.isFoldableFullScreenMode(act)) {
            handleNormalScreenWithAnimation(target);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(target, new DeepLinkInsetsListener(this, target));
            // Forces an immediate insets pass, so the new listener positions the view now instead
            // of waiting for the next keyboard change.
            ViewCompat.requestApplyInsets(target);
        }
    }

    public final void detach() {
        View target = resolveView();

        InsetsRunnable task = pendingInsetsTask;
        if (task != null && target != null) {
            target.removeCallbacks(task);
            pendingInsetsTask = null;
        }

        if (translationAnimator != null) {
            translationAnimator.cancel();
        }

        translationAnimator = null;

        View t = resolveView();
        if (t != null) {
            ViewCompat.setOnApplyWindowInsetsListener(t, null);
            ViewCompat.setWindowInsetsAnimationCallback(t, null);
        }

        // From here on, resolveView returns null and activity is null, so a late callback or task
        // exits early instead of touching the detached view.
        viewProvider = null;
        activity = null;
    }

    private final View resolveView() {
        Function0<? extends View> vp = viewProvider;
        return vp != null ? vp.invoke() : null;
    }

    private final void applyTranslation(View v, WindowInsetsCompat insets) {
        ForumBaseActivity act = activity;
        if (act == null) return;
        int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        int navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        // The threshold is the larger of the saved and current nav heights. For example, with
        // saved 0 and current 120, the threshold becomes 120 and saved is raised to 120.
        int navBarThreshold = Math.max(savedNavHeight, navHeight);
        if (navHeight > savedNavHeight) {
            savedNavHeight = navHeight;
        }
        int bottomHeight = v.getHeight();

        LogUtils.debug("ForumActKbInsetsHost",
                "|imeBottom:" + imeBottom + "|navHeight:" + navHeight
                        + "|navThreshold:" + navBarThreshold
                        + "|inAnimation:" + inAnimation.get()
                        + "|bottomHeight:" + bottomHeight
                        + "|bottomVisible:" + v.getVisibility()
                        + "|savedNavHeight:" + savedNavHeight);

        // Outside an animation, only foldables can subtract the nav threshold. This happens when
        // the nav bar is not in gesture status 0, the raise indicator is off, or the threshold
        // exceeds 150. For example, with IME 900 and threshold 120 the translation is -780, and
        // otherwise -900. The max(0, …) stops a keyboard shorter than the nav bar from pushing the
        // view down.
        if (!inAnimation.get()) {
            boolean adjustInsets = SystemInfoUtils.isFoldableDevice()
                    && (NavigationUtils.getNavigationBarGestureStatus(act) == 0
                    || !NavigationUtils.isRaiseIndicatorOn(act) || navBarThreshold > 150);
            v.setTranslationY(-(adjustInsets ? Math.max(0, imeBottom - navBarThreshold) : imeBottom));
        } else {
            int translationY;
            if (navBarThreshold > 0) {
                // During an animation, an IME inset at or below the nav threshold (for example 100
                // against 120) means only the nav bar is showing, so the view returns to 0.
                if (imeBottom <= navBarThreshold) {
                    translationY = 0;
                } else {
                    // The same nav-bar conditions as above, but without the foldable check, decide
                    // whether to lift only the part of the keyboard above the nav bar.
                    if (NavigationUtils.getNavigationBarGestureStatus(act) == 0
                            || !NavigationUtils.isRaiseIndicatorOn(act) || navBarThreshold > 150) {
                        imeBottom -= navBarThreshold;
                    }
                    translationY = -imeBottom;
                }
            } else {
                // This branch runs only when the threshold is 0, so the subtraction changes
                // nothing and the view lifts by the full IME inset.
                imeBottom -= navBarThreshold;
                translationY = -imeBottom;
            }
            v.setTranslationY(translationY);
        }
    }

    private final void handleNormalScreenWithAnimation(View target) {
        ViewCompat.setWindowInsetsAnimationCallback(target, new ImeAnimationCallback(this, target));

        View t = resolveView();
        if (t != null) {
            ViewCompat.setOnApplyWindowInsetsListener(t, (v, insets) -> {
                // Every insets change is deferred through the debounce instead of being applied
                // inline.
                scheduleInsetsUpdate(this, insets);
                return insets;
            });
        }

        ViewCompat.requestApplyInsets(target);
    }

    /**
     * Debounces insets. Each call cancels the previously posted task and posts a new one 160 ms
     * later. For example, events at 0, 50 and 100 ms apply only the last, at about 260 ms. It does
     * nothing once detach has cleared the provider.
     */
    public static void scheduleInsetsUpdate(KeyboardInsetsHost host, WindowInsetsCompat insets) {
        LogUtils.debug("ForumActKbInsetsHost", "setOnApplyWindowInsetsListener");
        View view = host.resolveView();
        if (view != null) {
            View currentView = host.resolveView();
            InsetsRunnable prevTask = host.pendingInsetsTask;
            if (prevTask != null && currentView != null) {
                currentView.removeCallbacks(prevTask);
                host.pendingInsetsTask = null;
            }
            InsetsRunnable task = new InsetsRunnable(host, view, insets);
            host.pendingInsetsTask = task;
            view.postDelayed(task, (long) 160);
        }
    }

    /**
     * Applies the deferred insets only if no IME animation is running and the view is shown and
     * attached. The pending reference is cleared either way, so the next schedule has nothing
     * stale to remove.
     */
    public static void dispatchIfShown(KeyboardInsetsHost host, View target, WindowInsetsCompat insets) {
        if (!host.inAnimation.get() && target.isShown() && target.isAttachedToWindow()) {
            LogUtils.debug("ForumActKbInsetsHost", "changed input type");
            host.applyTranslation(target, insets);
        }
        host.pendingInsetsTask = null;
    }

    /**
     * Moves the view directly from the IME inset with no nav-bar adjustment. A visible keyboard
     * starts a cancellable slide; a hidden one cancels any slide and resets the view at once. For
     * example, an IME inset of 800 animates translationY to -800, from 160 ms to 200 ms after the
     * call.
     */
    public static void applyMultiWindowInsets(KeyboardInsetsHost host, View view, WindowInsetsCompat insets) {
        LogUtils.debug("ForumActKbInsetsHost", "inner multi_window onApplyWindowInsets");
        int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        if (imeBottom > 0) {
            LogUtils.debug("ForumActKbInsetsHost", "amendup animation");
            Animator previous = host.translationAnimator;
            if (previous != null) {
                previous.cancel();
            }
            host.translationAnimator = null;
            // Slide above the keyboard after a short delay
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{-imeBottom});
            animator.setDuration(40L);
            animator.setStartDelay(160L);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            host.translationAnimator = animator;
        } else {
            LogUtils.debug("ForumActKbInsetsHost", "direct set");
            Animator previous = host.translationAnimator;
            if (previous != null) {
                previous.cancel();
            }
            host.translationAnimator = null;
            view.setTranslationY(0.0F);
        }
    }

    /**
     * Gives outside callbacks write access to the shared flag, which is how in-animation state
     * reaches applyTranslation and dispatchIfShown.
     */
    public static final AtomicBoolean getInAnimation(KeyboardInsetsHost host) {
        return host.inAnimation;
    }

    /**
     * Static entry point to the private translation logic, so code outside this class can apply
     * insets without the debounce.
     */
    public static final void applyInsets(KeyboardInsetsHost host, View view, WindowInsetsCompat insets) {
        host.applyTranslation(view, insets);
    }
}
