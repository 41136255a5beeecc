/*
 * Draws a pressed-state overlay over the owner drawable's bounds, either as a plain rectangle or
 * as a rounded-corner path, with its alpha taken from the opacity field. fadeIn cancels and drops
 * any animators, then starts a 60 ms ramp from 0 up to the owner's press alpha. fadeOut starts a
 * 300 ms ramp from the press alpha down to 0, delayed so the overlay has been shown for at least
 * 100 ms since fadeIn. Animators that are no longer running are pruned on every draw and when a
 * fade-out ends, and that end also sets finished.
 */
package app.beldedex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;

import com.torviria.core.utils.G2PathCache;
import com.torviria.core.utils.VLogUtils;

import java.util.ArrayList;

public final class SelectorOpacityDrawable extends ClickEffect {
    /**
     * Both curves use the same control points, so fade-in and fade-out differ only in duration.
     */
    private static final PathInterpolator showInterpolator = new PathInterpolator(0.33f, 0.00f, 0.67f, 1.00f);
    private static final PathInterpolator hideInterpolator = new PathInterpolator(0.33f, 0.00f, 0.67f, 1.00f);

    /**
     * Shared by every fade-out animator; fade-in animators get no listener, so only a fade-out end
     * sets finished.
     */
    private final AnimatorListenerAdapter animatorListener;

    private G2PathCache pathCache;

    /**
     * Animators started by fadeIn or fadeOut and not yet pruned or cleared.
     */
    private ArrayList<Animator> animators;

    /**
     * Overlay alpha applied to the paint on each draw; it starts at 0, so nothing shows before the
     * first fadeIn.
     */
    int opacity;

    /**
     * Property handed to ObjectAnimator.ofInt; its getter reads the opacity field of the target
     * drawable.
     */
    private static final PressAlphaProperty<SelectorOpacityDrawable> OPACITY_PROPERTY = new PressAlphaProperty(
            Integer.class, "opacity") {
        @Override
        public Object get(Object object) {
            return ((SelectorOpacityDrawable) object).opacity;
        }
    };

    public SelectorOpacityDrawable(ClickSelectorDrawable drawable) {
        super.owner = drawable;
        opacity = 0;
        pathCache = new G2PathCache();
        animators = new ArrayList<>();

        animatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                finished = true;
                removeFinishedAnimators();
            }
        };
    }

    /**
     * Walks from the end so that removing by index never shifts an element that is still to be
     * checked; with three animators, removing index 2 leaves indices 0 and 1 in place.
     */
    private void removeFinishedAnimators() {
        if (!animators.isEmpty()) {
            for (int n = animators.size() - 1; n >= 0; n--) {
                Animator animator = animators.get(n);
                if (!animator.isRunning()) {
                    animators.remove(n);
                }
            }
        }
    }

    /**
     * 设置动画的时长和插值器
     * @param a 要设置的动画
     * @param mode true 为淡入，false 为淡出
     */
    private static void configureAnimator(ObjectAnimator a, boolean mode) {
        // Both values are fixed at 0 and only logged; duration and curve depend on mode alone.
        int customType = 0;
        long customDuration = 0;
        VLogUtils.i("VivoSelectorOpacity", "customType = " + customType + ";customDuration = " + customDuration + ";mode = " + mode);
        if (mode) {
            a.setDuration(60);
        } else {
            a.setDuration(300);
        }
        if (mode) {
            a.setInterpolator(showInterpolator);
        } else {
            a.setInterpolator(hideInterpolator);
        }
    }

    @Override
    public void drawEffect(Canvas canvas, Paint paint) {
        // The caller's paint keeps this alpha after the call.
        removeFinishedAnimators();
        paint.setAlpha(opacity);
        canvas.drawRect(owner.getBounds(), paint);
    }

    @Override
    public void drawEffectWithCorners(Canvas canvas,
                                      Paint paint,
                                      int originHeight,
                                      boolean isRadiusCorner,
                                      boolean isRoundedCorner,
                                      boolean isCompactCorner,
                                      boolean isSmallRadiusCorner) {
        removeFinishedAnimators();
        paint.setAlpha(opacity);

        // The path is built from the owner's current bounds plus originHeight and the four corner
        // flags, so every flag set picks its own shape from the cache.
        Drawable drawable = owner;
        float gLeft = drawable.getBounds().left;
        float gTop = drawable.getBounds().top;
        float gRight = drawable.getBounds().right;
        float gBottom = drawable.getBounds().bottom;

        canvas.drawPath(pathCache.getG2RoundConerPath(originHeight, gLeft, gTop, gRight, gBottom, isRadiusCorner, isRoundedCorner, isCompactCorner, isSmallRadiusCorner), paint);
    }

    @Override
    public void reset() {
        // end() jumps each animator to its final value, unlike fadeIn's cancel(), which leaves
        // opacity wherever it stopped.
        for (int i = 0; i < animators.size(); i++) {
            animators.get(i).end();
        }
        animators.clear();
    }

    public void fadeIn() {
        // Marks the press start that fadeOut measures its minimum display time against.
        startTime = AnimationUtils.currentAnimationTimeMillis();

        for (int i = 0; i < animators.size(); i++) {
            animators.get(i).cancel();
        }
        animators.clear();

        // The new ramp always starts from 0, even if a cancelled fade-out left opacity above 0.
        final ObjectAnimator a = ObjectAnimator.ofInt(this, OPACITY_PROPERTY, 0, owner.getPressAlpha());
        configureAnimator(a, true);
        a.start();
        animators.add(a);
    }

    public void fadeOut() {
        // Always starts from the full press alpha, whatever value opacity holds now; running
        // animators are not cancelled here.
        final ObjectAnimator a = ObjectAnimator.ofInt(this, OPACITY_PROPERTY, owner.getPressAlpha(), 0);
        configureAnimator(a, false);
        a.addListener(animatorListener);
        final long timeSinceEntered = AnimationUtils.currentAnimationTimeMillis() - startTime;
        // Example: fadeOut 30 ms after fadeIn gives a delay of 70 ms; at 100 ms or more, or with
        // an elapsed time of 0 or less, the delay is 0.
        final long delay = timeSinceEntered > 0 && timeSinceEntered < 100 ? 100 - timeSinceEntered : 0;
        a.setStartDelay(delay);

        a.start();
        animators.add(a);
    }
}
