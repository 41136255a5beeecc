/*
 * Holds the shared state and animations for dragging a view to dismiss an activity. A subclass
 * feeds touch events into the down/last coordinates, offsets and translations, and the methods
 * here turn that state into a close or restore animation. animateClose slides the dragged view out
 * by its own height while shrinking it, then notifies the listener and finishes the activity.
 * animateRestore slides and scales it back to rest and sets the content background alpha to opaque
 * again. setViews must run before any animation or long-press method, since they all dereference
 * dragView or contentView.
 */
package app.gesture;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.vivo.space.component.NoticeBaseActivity;

import java.lang.reflect.Method;

import app.theme.TrackParametersCreator;

public abstract class AbsDragCloseHelper {
    protected NoticeBaseActivity activity;
    protected ViewConfiguration viewConfig;
    private LongPressRunnable longPressTask;
    protected View dragView;
    protected View contentView;
    /**
     * Id of the first pointer recorded on down; the subclass ends the drag when a later move
     * reports a different id.
     */
    protected int pointerId;

    /**
     * A value of -1 marks that no gesture is in progress; resetDrag puts these back to -1, and the
     * subclass ignores moves while lastRawY is -1.
     */
    protected float downY = -1;
    protected float lastRawY = -1;
    protected float downX = -1;
    protected float lastRawX = -1;
    /**
     * Added to the raw movement since down to get the translation; animateRestore keeps them equal
     * to the animated value, and resetDrag sets them to zero.
     */
    protected float offsetY;
    protected float offsetX;
    /**
     * Current drag displacement before the scale correction; its sign picks the close direction,
     * and zero on both axes means the view is at rest.
     */
    protected float translationY;
    protected float translationX;
    /**
     * Subtracted from screenHeight together with bottomNoDragHeight to form the lower edge of the
     * drag zone; the shop subclass fills it with the navigation bar height.
     */
    protected int statusBarHeight;
    /**
     * Touches whose raw Y is above this value are out of range.
     */
    protected int topBound;
    protected int bottomNoDragHeight;
    protected int screenHeight;

    /**
     * Set on a down that is in range; cancelLongPress removes the posted task only while this is
     * true.
     */
    public boolean longPressPending = false;
    protected boolean dragging;
    /**
     * True while a restore animation runs; it blocks a second restore and gates the frame updates.
     */
    protected boolean animating = false;

    protected DragCloseListener listener;

    private final class LongPressRunnable implements Runnable {
        @Override
        public final void run() {
            if (longPressPending) {
            }
        }
    }

    /**
     * The runnable is created once and reused, so removeCallbacks in the cancel methods targets
     * the same instance that was posted. The delay is the system long-press timeout.
     */
    protected final void startLongPress() {
        if (longPressTask == null) {
            longPressTask = new LongPressRunnable();
        }
        contentView.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
    }

    protected final void cancelLongPress() {
        if (longPressPending) {
            contentView.removeCallbacks(longPressTask);
            longPressPending = false;
        }
    }

    /**
     * Checks only lastRawY, which is set on down. Example: topBound 80, screenHeight 2400,
     * statusBarHeight 120, bottomNoDragHeight 200 gives a valid range of 80 to 2080.
     */
    protected final boolean isOutOfRange() {
        return lastRawY < topBound || lastRawY > screenHeight - statusBarHeight - bottomNoDragHeight;
    }

    /**
     * Leaves translationX/Y and pointerId untouched, so the view keeps its displayed offset until
     * a restore or close animation moves it.
     */
    protected final void resetDrag() {
        dragging = false;
        downY = -1;
        lastRawY = -1;
        downX = -1;
        lastRawX = -1;
        offsetX = 0;
        offsetY = 0;
    }

    public final void setListener(DragCloseListener listener) {
        this.listener = listener;
    }

    public final void setViews(View content, View drag) {
        contentView = content;
        dragView = drag;
    }

    /**
     * A larger value widens the strip at the bottom of the screen where touches are treated as out
     * of range.
     */
    public final void setBottomNoDragHeight(int height) {
        androidx.constraintlayout.widget.b_2.b(height, "setBottomNoDragHeight=", "AbsDragCloseHelper");
        this.bottomNoDragHeight = height;
    }

    /**
     * A positive offset moves the view down by its height, any other offset moves it up. The
     * animation starts from the current translationY, so the motion carries on from where the
     * finger left the view.
     */
    public final void animateClose(float offset) {
        int distance = offset > 0 ? dragView.getHeight() : -dragView.getHeight();

        ValueAnimator animator = ValueAnimator.ofFloat(translationY, distance);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The scale shrinks linearly with distance as a share of the view height, with a
                // floor of 0.4. Example: height 2000 and value 1000 give 0.5.
                float fraction = 1f - Math.abs(((float) valueAnimator.getAnimatedValue()) / dragView.getHeight());
                if (fraction < 0.4f) {
                    fraction = 0.4f;
                }
                if (((float) valueAnimator.getAnimatedValue()) > 0.0f) {
                    // Pulls the view back toward its centre by half the shrink of (height − 500),
                    // the same correction the drag applies, so the view does not jump when the
                    // animation takes over. Example: height 2000 and scale 0.5 give 0.5 × 1500 / 2
                    // = 375 px.
                    dragView.setTranslationY(((float) valueAnimator.getAnimatedValue()) - (1 - fraction) * (dragView.getHeight() - 500) / 2);
                } else {
                    dragView.setTranslationY((((float) valueAnimator.getAnimatedValue())) + (1 - fraction) * (dragView.getHeight() - 500) / 2);
                }
                // Horizontal position stays fixed at the last drag value during the close.
                dragView.setTranslationX(translationX);
                dragView.setScaleX(fraction);
                dragView.setScaleY(fraction);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationCancel(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                // The listener is told before the activity finishes. This also runs after a
                // cancel, since Android calls onAnimationEnd after onAnimationCancel.
                DragCloseListener listener0 = listener;
                if (listener0 != null) {
                    listener0.onClosed();
                }

                NoticeBaseActivity activity0 = activity;
                if (activity0 != null) {
                    activity0.finish();
                }
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationStart(Animator animator) {
            }
        });
        animator.setDuration(100L);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    protected final void forceCancelLongPress() {
        contentView.removeCallbacks(longPressTask);
        longPressPending = false;
    }

    protected final void animateRestore() {
        // Does nothing while a restore is already running or when the view is at rest. The zero
        // check also keeps the ratio from dividing by zero. With no vertical offset, a horizontal
        // one is reset at once, without animation.
        if (!animating && translationY != 0f) {
            // keeps the drag direction while both offsets shrink to zero
            final float ratio = translationX / translationY;

            // Only Y is animated, and X follows through the fixed ratio. Example: translationY 400
            // and translationX 100 give a ratio of 0.25, so X is 50 when the value reaches 200.
            ValueAnimator animator = ValueAnimator.ofFloat(translationY, 0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Frames are applied only while animating is set; onAnimationStart turns it on
                    // and onAnimationEnd turns it off.
                    if (!animating) {
                        return;
                    }

                    translationY = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    translationX = ((Float) valueAnimator.getAnimatedValue()).floatValue() * ratio;

                    // The offsets follow the animated displacement, so anything reading them
                    // during the restore sees where the view currently is.
                    offsetY = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    offsetX = ((Float) valueAnimator.getAnimatedValue()).floatValue() * ratio;

                    float value = (Float) valueAnimator.getAnimatedValue();

                    float scale = 1f - Math.abs(value / dragView.getHeight());
                    if (scale < 0.4f) {
                        scale = 0.4f;
                    }

                    if ((Float) valueAnimator.getAnimatedValue() > 0) {
                        dragView.setTranslationY(((Float) valueAnimator.getAnimatedValue()) - (1 - scale) * (dragView.getHeight() - 500) / 2);
                    } else {
                        dragView.setTranslationY((Float) valueAnimator.getAnimatedValue() + (1 - scale) * (dragView.getHeight() - 500) / 2);
                    }
                    dragView.setTranslationX(translationX);
                    dragView.setScaleX(scale);
                    dragView.setScaleY(scale);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public final void onAnimationStart(Animator animator) {
                    animating = true;
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    // The last frame at value 0 already leaves scale 1 and translation 0 on the
                    // view, so only the state fields, the faded background alpha and the listener
                    // are handled here.
                    if (animating) {
                        if (contentView.getBackground() != null) {
                            contentView.getBackground().mutate().setAlpha(255);
                        }
                        translationY = 0;
                        translationX = 0;
                        animating = false;
                        if (listener != null) {
                            listener.onRestored();
                        }
                    }
                }

                @Override
                public final void onAnimationCancel(Animator animator) {
                }

                @Override
                public final void onAnimationRepeat(Animator animator) {
                }
            });
            animator.setDuration(100L).start();
        } else if (!animating && translationX != 0f) {
            if (contentView.getBackground() != null) {
                contentView.getBackground().mutate().setAlpha(255);
            }
            translationX = 0;
            offsetX = 0;
            dragView.setTranslationX(0f);
            if (listener != null) {
                listener.onRestored();
            }
        }
    }

    /**
     * Calls Display.getRealMetrics through reflection to get the full display height, including
     * system bar areas. If the call fails it returns 0, and then the upper bound in isOutOfRange
     * falls below zero, so every touch counts as out of range.
     */
    public final static int getRealScreenHeight(NoticeBaseActivity context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        int dpi = 0;
        try {
            Class<?> aClass = Class.forName("android.view.Display");
            Method method = aClass.getMethod("getRealMetrics", new Class[]{DisplayMetrics.class});
            method.invoke(defaultDisplay, new Object[]{displayMetrics});
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            TrackParametersCreator.logException("Exception = ", "AbsDragCloseHelper", e);
        }

        androidx.constraintlayout.widget.b_2.b(dpi, "getDpi = ", "AbsDragCloseHelper");
        return dpi;
    }

    /**
     * isDragBlocked is checked on every event before any drag handling. onDragProgress receives a
     * fraction from 0 to 1, where 1 means the view is at rest.
     */
    public interface DragCloseListener {
        void onClosed();

        void onDragProgress(float progress);

        void onDragStart();

        void onRestored();

        boolean isDragBlocked();
    }
}
