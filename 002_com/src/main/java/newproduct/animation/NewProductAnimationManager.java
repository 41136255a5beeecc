/*
 * Static coordinator for the new-product popup animations. playAnimationWithTargetView plays a
 * parent and a group animator together in an AnimatorSet, plus a separate delayed target animator,
 * and keeps each in a static field until its own end listener clears it. playAnimation2 is a
 * variant with a different curve and different listeners. Group progress feeds AnimationGroupView
 * and, once it passes 0.48, posts the floor fade event a single time until resetFloorTrigger
 * clears the flag. The two alpha methods fade lists of views in, and cancelAndHide stops the
 * running set and hides both views; all state is static and shared by every call.
 */
package newproduct.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import com.vivo.space.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CosineInterpolator;
import com.vivo.space.widget.AnimationGroupView;
import com.vivo.space.widget.newproduct.NewProductPopupView;

import app.threading.MainThreadHelper;

import java.util.ArrayList;

public final class NewProductAnimationManager {
    public static final int IDLE_STATE = 0;

    /**
     * The set currently running the parent and group animators, read by cancelAndHide and cleared
     * by the set's end listener only while it still holds that set.
     */
    private static AnimatorSet animatorSet;

    private static ObjectAnimator groupAnimator;

    private static ObjectAnimator parentAnimator;

    /**
     * The delayed target animator, exposed through getTargetAnimator so TargetViewAnimatorListener
     * can log it.
     */
    private static ObjectAnimator targetAnimator;
    /**
     * Makes the floor fade event fire once per group run; set when progress reaches 0.48 and
     * cleared through resetFloorTrigger from the end listeners.
     */
    private static boolean floorTriggered = false;

    /**
     * These objects hold no state; they only serve as the animators' targets, while the update
     * listeners read the animated value.
     */
    private static ParentTarget parentTarget = new ParentTarget();

    private static GroupTarget groupTarget = new GroupTarget();

    private static final ViewTarget viewTarget = new ViewTarget();

    /**
     * Shared cubic Bézier curve with control points (0.25, 0.45) and (0.3, 1.0), used by
     * playAnimation2 and playFloorAlphaAnim.
     */
    private static final PathInterpolator interpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);

    /**
     * Update handler for the group animator in playAnimationWithTargetView. It forwards the value
     * as the view percent and posts FloorAlphaStartTask the first time the value reaches 0.48 or
     * more; frames at 0.40, 0.50 and 0.60 post once, at 0.50.
     */
    public static void onGroupAnimationUpdate(AnimationGroupView animationGroupView, ValueAnimator valueAnimator) {
        if (valueAnimator.getAnimatedValue() instanceof Float) {
            Object animatedValue = valueAnimator.getAnimatedValue();
            float percent = ((Float) animatedValue).floatValue();
            animationGroupView.setAnimationPercent(percent);
            if (!floorTriggered && percent >= 0.48d) {
                floorTriggered = true;
                // The flag is set before posting, so every later frame of the same run skips the
                // post.
                androidx.constraintlayout.core.dsl.a_2.a().post(new FloorAlphaStartTask());
            }
        }
    }

    public static ObjectAnimator getTargetAnimator() {
        return targetAnimator;
    }

    /**
     * Variant without a target animator: parent and group animators of 633 ms each on the shared
     * curve, played together, with the top-animation start event posted right after the set
     * starts.
     */
    public static void playAnimation2(AnimationGroupView animationGroupView, NewProductPopupView parentView) {
        LogUtils.debug("NewProductAnimationManager", "playAnimation()");
        // A null group view returns before any animator is created or any static field changes.
        if (animationGroupView == null) {
            return;
        }
        ImageView imageView = (ImageView) parentView.findViewById(R.id.parent_container);
        parentAnimator = ObjectAnimator.ofFloat(parentTarget, "target", 0.0f, 1.0f);
        PathInterpolator pathInterpolator = interpolator;
        ObjectAnimator parent = parentAnimator;
        if (parent != null) {
            LogUtils.debug("NewProductAnimationManager", "parentAnimator=" + parent);
            parent.setInterpolator(pathInterpolator);
            parent.setDuration(633L);
            parent.addUpdateListener(new GroupViewInvalidateListener(animationGroupView));
            parent.addListener(new ParentAnimatorListener(animationGroupView));
        }
        groupAnimator = ObjectAnimator.ofFloat(groupTarget, "target", 0.0f, 1.0f);
        ObjectAnimator group = groupAnimator;
        if (group != null) {
            LogUtils.debug("NewProductAnimationManager", "groupViewAnimator=" + group);
            group.setInterpolator(pathInterpolator);
            group.setDuration(633L);
            group.addUpdateListener(new GroupViewAlphaUpdateListener(animationGroupView));
            group.addListener(new GroupAnimatorListener(animationGroupView));
        }
        if (parentAnimator == null || groupAnimator == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        LogUtils.debug("NewProductAnimationManager", "parentAnimatorSet=" + set);
        set.playTogether(parentAnimator, groupAnimator);
        // Each static field is cleared only if it still holds this call's animator, so a newer run
        // started in the meantime keeps its own references.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animatorSet == animation) {
                    animatorSet = null;
                }
                if (parentAnimator == parent) {
                    parentAnimator = null;
                }
                if (groupAnimator == group) {
                    groupAnimator = null;
                }
            }
        });
        set.start();
        MainThreadHelper.getInstance().getClass();
        // The start event goes out as a posted task on the main handler, not directly from this
        // call.
        MainThreadHelper.getMainHandler().post(new TopNewProductAnimStartTask());
        // Assigned after start; when the set finishes, the end listener's identity check matches
        // this instance and clears it.
        animatorSet = set;
    }

    /**
     * Main popup sequence, all on CosineInterpolator. The 566 ms parent animator drives redraws,
     * and its listener hides the popup at the end. The 533 ms group animator sets the progress and
     * triggers the floor fade. The 333 ms target animator starts after 200 ms, so it ends at 533
     * ms together with the group.
     */
    public static void playAnimationWithTargetView(AnimationGroupView animationGroupView, NewProductPopupView parentView) {
        LogUtils.debug("NewProductAnimationManager", "playAnimation()");
        if (animationGroupView == null) {
            return;
        }
        // The view with id parent_container is cast to ImageView; the target animator's update and
        // end listeners both receive it.
        ImageView targetView = (ImageView) parentView.findViewById(R.id.parent_container);
        parentAnimator = ObjectAnimator.ofFloat(parentTarget, "target", 0.0f, 1.0f);
        ObjectAnimator parent = parentAnimator;
        if (parent != null) {
            LogUtils.debug("NewProductAnimationManager", "parentAnimator=" + parent);
            parent.setInterpolator(new CosineInterpolator());
            parent.setDuration(566L);
            parent.addUpdateListener(new GroupViewInvalidateListener(animationGroupView));
            parent.addListener(new ParentPopupAnimatorListener(animationGroupView, parentView));
        }
        groupAnimator = ObjectAnimator.ofFloat(groupTarget, "target", 0.0f, 1.0f);
        ObjectAnimator group = groupAnimator;
        if (group != null) {
            LogUtils.debug("NewProductAnimationManager", "groupViewAnimator=" + group);
            group.setInterpolator(new CosineInterpolator());
            group.setDuration(533L);
            group.addUpdateListener(valueAnimator -> onGroupAnimationUpdate(animationGroupView, valueAnimator));
            group.addListener(new ElementAlphaAnimatorListener(animationGroupView));
        }
        // Read back from the static field; the set is built and started only when both animators
        // exist.
        ObjectAnimator startedParent = parentAnimator;
        if (startedParent != null && groupAnimator != null) {
            AnimatorSet set = new AnimatorSet();
            LogUtils.debug("NewProductAnimationManager", "parentAnimatorSet=" + set);
            set.playTogether(startedParent, groupAnimator);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animatorSet == animation) {
                        animatorSet = null;
                    }
                    if (parentAnimator == parent) {
                        parentAnimator = null;
                    }
                    if (groupAnimator == group) {
                        groupAnimator = null;
                    }
                }
            });
            set.start();
            animatorSet = set;
        }
        // The target animator runs outside animatorSet, so cancelAndHide does not stop it.
        targetAnimator = ObjectAnimator.ofFloat(viewTarget, "target", 0.0f, 1.0f);
        ObjectAnimator target = targetAnimator;
        if (target != null) {
            LogUtils.debug("NewProductAnimationManager", "targetViewAnimator=" + target);
            target.setInterpolator(new CosineInterpolator());
            target.setDuration(333L);
            target.setStartDelay(200L);
            target.addUpdateListener(new com.google.android.material.internal.a_2(1, animationGroupView, targetView));
            target.addListener(new TargetViewAnimatorListener(targetView));
            // Listeners are notified in the order added, so TargetViewAnimatorListener logs the
            // animator before this one clears the field.
            target.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (targetAnimator == animation) {
                        targetAnimator = null;
                    }
                }
            });
            target.start();
        }
    }

    /**
     * Fades each non-null view from 0 to 1 over 533 ms, all together, without setting an
     * interpolator. If the list is empty or every entry is null, nothing starts and ADV_ANIM_END
     * is never posted.
     */
    public static void playElementsAlphaAnim(ArrayList<View> views) {
        ArrayList<Animator> animators = new ArrayList<>();
        for (View view : views) {
            ObjectAnimator duration = view != null ? ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(533L) : null;
            if (duration != null) {
                animators.add(duration);
            }
        }
        if (!animators.isEmpty()) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            // The listener receives the full list, null entries included.
            set.addListener(new ElementsAlphaAnimatorListener(views));
            set.start();
        }
    }

    /**
     * Same fade as playElementsAlphaAnim, but on the shared curve, and its end listener resets the
     * floor trigger instead of posting an event; with no non-null views, the trigger is not reset
     * here.
     */
    public static void playFloorAlphaAnim(ArrayList<View> views) {
        ArrayList<Animator> animators = new ArrayList<>();
        for (View view : views) {
            ObjectAnimator duration = view != null ? ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(533L) : null;
            if (duration != null) {
                animators.add(duration);
            }
        }
        if (!animators.isEmpty()) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.addListener(new FloorAlphaAnimatorListener(views));
            // AnimatorSet.setInterpolator applies this curve to each child animator.
            set.setInterpolator(interpolator);
            set.start();
        }
    }

    public static void resetFloorTrigger() {
        floorTriggered = false;
    }

    /**
     * Acts only while the group view reports its virtual animation as started, a flag the parent
     * listeners set on start and clear on end. It cancels the stored set if it is running, then
     * hides both views (8 is GONE).
     */
    public static void cancelAndHide(AnimationGroupView animationGroupView, NewProductPopupView parentView) {
        if (animationGroupView == null || !animationGroupView.getVirtualAnimStart()) {
            return;
        }
        AnimatorSet set = animatorSet;
        if (set != null && set.isRunning()) {
            // A cancel still delivers onAnimationEnd, so the set's listener clears the static
            // fields and the child listeners run their end logic.
            set.cancel();
        }
        animationGroupView.setVisibility(8);
        parentView.setVisibility(8);
    }

    public static final class GroupTarget {
    }

    public static final class ParentTarget {
    }

    public static final class ViewTarget {
    }
}
