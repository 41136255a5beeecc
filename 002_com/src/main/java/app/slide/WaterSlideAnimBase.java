/*
 * Shared state and motion logic for a view dragged around the screen and held inside its edges.
 * The constructor measures the real display and swaps width and height to match the rotation. It
 * removes the navigation bar height when gesture navigation is off, sets the range minX..maxX by
 * minY..maxY, then calls initRange. onTouchMove turns the touch fields into currentX/currentY,
 * damps movement past an edge, may start a fling correction, and reports positions to
 * updateListeners. The listener classes in this package write the same position fields and call
 * notifyAnimationEnd when motion settles; that call clears animating.
 */
package app.slide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.VelocityTracker;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import app.scroll.rebound.ReboundListener;
import app.scroll.rebound.ReboundOverScroller;
import app.sybenix.SybeNixLog;
import app.web.listener.CancelListener;
import listener.EndListener;
import app.web.listener.ProgressListener;
import spring.SpringAnimation3;
import androidx.dynamicanimation.animation.FloatValueHolder;

import java.util.ArrayList;

abstract class WaterSlideAnimBase<T extends WaterSlideAnimBase<T>> {
    /**
     * Pixels removed from the screen height when computing maxY. It stays 0 when gesture
     * navigation is on or the platform dimen is missing.
     */
    private float navigationBarHeight;
    final Context context;
    final float density;
    float minX;
    float minY;
    /**
     * Starts true and is cleared only by notifyAnimationEnd. Every end listener checks it, so end
     * listeners fire once until something sets it true again.
     */
    volatile boolean animating = true;
    int viewWidth;
    int viewHeight;
    int currentX;
    int currentY;
    int edgeMargin;
    /**
     * 0 selects the left-edge fling target in onTouchMove and 1 the right-edge one. The default -1
     * matches neither, so no fling correction runs.
     */
    int direction = -1;
    /**
     * Slots may be null; each notify pass skips them and then removes them.
     */
    final ArrayList<EndListener> endListeners = new ArrayList();
    final ArrayList<ProgressListener> updateListeners = new ArrayList();
    final ArrayList<CancelListener> startListeners = new ArrayList();
    WindowManager windowManager;
    ValueAnimator animator;
    SpringAnimation3 horizontalSpring;
    SpringAnimation3 verticalSpring;
    ValueAnimator horizontalAnimator;
    ValueAnimator verticalAnimator;
    VelocityTracker velocityTracker;
    FloatValueHolder horizontalScroller;
    FloatValueHolder verticalScroller;
    boolean overScrollEnabled = true;
    boolean autoFlingEnabled = false;
    float flingThreshold;
    float downX;
    float downY;
    float lastTouchX;
    float lastTouchY;
    float offsetX;
    float offsetY;
    float velocityX;
    float velocityY;
    float maxX;
    float maxY;
    float scrollDistance;
    /**
     * While true, onTouchMove routes the position through flingTo; flingTo clears it once the
     * threshold is crossed.
     */
    boolean directionLocked = false;
    /**
     * True while the drag is past the left or right edge. overScrollStartX keeps downX from the
     * moment it became true.
     */
    boolean edgeActiveX = false;
    private float overScrollStartX;
    /**
     * Vertical counterpart of edgeActiveX; overScrollStartY keeps downY from the first crossing.
     */
    boolean edgeActiveY = false;
    private float overScrollStartY;
    ReboundOverScroller horizontalEdgeScroller;
    ReboundOverScroller verticalEdgeScroller;
    ReboundListener horizontalStateListener;
    ReboundListener verticalStateListener;
    private int screenHeight;

    WaterSlideAnimBase(Context context, WindowManager windowManager, int initialWidth, int initialHeight) {
        // The cast means every instance must be a WaterSlideEdgeHelper, otherwise construction
        // throws ClassCastException.
        WaterSlideEdgeHelper helper = (WaterSlideEdgeHelper) this;
        new SlideHandler(helper);
        SybeNixLog.debugWaterSlide("VERSION: _v2.1.1.28_");
        this.context = context;
        this.windowManager = windowManager;
        this.viewWidth = initialWidth;
        this.viewHeight = initialHeight;
        this.density = context.getResources().getDisplayMetrics().density;
        // 10 dp in pixels, rounded: density 2.75 gives 27.5 + 0.5, truncated to 28.
        this.edgeMargin = (int) ((float) 10 * this.density + 0.5F);
        SybeNixLog.debugWaterSlide("width: " + initialWidth + ", height: " + initialHeight + ", density: " + this.density);
        this.navigationBarHeight = 0;
        // A missing setting reads as 0, so the navigation bar height is subtracted unless gesture
        // navigation is reported on.
        if (Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", 0) == 0) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                this.navigationBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }

        SybeNixLog.debugWaterSlide("NavigationBarHeight: " + this.navigationBarHeight);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (this.windowManager == null) {
            this.windowManager = (WindowManager) context.getSystemService("window");
        }

        this.windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        int rotation = 0;
        if (this.windowManager != null) {
            Display display = this.windowManager.getDefaultDisplay();
            if (display != null) {
                rotation = display.getRotation();
            }
        }

        // Rotations 1 and 3 are landscape, so width must be the larger side; 0 and 2 are portrait,
        // so width must be the smaller. For example, rotation 0 with a reported 2400×1080 is
        // swapped to width 1080 and height 2400.
        if (rotation != 0 && rotation != 2) {
            if (screenWidth < this.screenHeight) {
                int temp = screenWidth;
                screenWidth = this.screenHeight;
                this.screenHeight = temp;
            }
        } else if (screenWidth > this.screenHeight) {
            int temp = screenWidth;
            screenWidth = this.screenHeight;
            this.screenHeight = temp;
        }

        this.minX = 0;
        this.minY = 0;
        this.maxX = screenWidth;
        // Bottom limit excludes the navigation bar, e.g. 2400 − 126 gives 2274.
        this.maxY = (float) this.screenHeight - this.navigationBarHeight;
        SybeNixLog.debugWaterSlide("init sliding range:(" + this.minX + "-" + this.minY + "-" + this.maxX + "-" + this.maxY + ")");
        this.initRange();
        // 33 dp in pixels, e.g. 99 at density 3; flingTo uses it as the overshoot that triggers
        // its animation.
        this.flingThreshold = this.density * 33.0F;
        this.animator = new ValueAnimator();
        // 220 ms linear animator; its update listener writes currentX and reports state 2. flingTo
        // and onTouchMove set its values.
        this.animator.setDuration(220L).setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(new OverScrollUpdateListener(helper));
    }

    abstract void initRange();

    /**
     * Damps drag past an edge. position is the current touch coordinate and rawCoord is the
     * coordinate at which the edge was first crossed. direction 0 to 3 selects minX, maxX, minY or
     * maxY for the extent. The result replaces currentX for directions 0 and 1, and currentY for 2
     * and 3.
     */
    private void applyOverScroll(float position, float rawCoord, int direction) {
        if (position == rawCoord) return;

        float delta = position - rawCoord;
        float extent;

        if (direction == 0) {
            extent = Math.abs(rawCoord - this.minX);
        } else if (direction == 1) {
            extent = Math.abs(rawCoord - this.maxX);
        } else if (direction == 2) {
            extent = Math.abs(rawCoord - this.minY);
        } else {
            extent = Math.abs(rawCoord - this.maxY);
        }

        // Returning when extent is 0 keeps the ratio below from dividing by zero.
        if (extent == 0) return;

        float ratio = Math.abs(delta) / extent;
        // The factor 0.0F makes resistance 0 for any ratio, so the adjusted delta is always half
        // the finger movement.
        float resistance = 0.0F * (float) Math.pow(ratio, 2.0D);
        float adjustedDelta = delta / (2.0F + resistance);

        if (direction == 0) {
            // Example: start 40, downX 20, offsetX 60 gives delta −20 and adjusted −10. Then
            // (int)(40 − 10 − 60 + 0.5) = −29, where the undamped value would be −40.
            this.currentX = (int) (rawCoord + adjustedDelta - this.offsetX + 0.5F);
        } else if (direction == 1) {
            this.currentX = (int) (rawCoord + adjustedDelta - this.offsetX + 0.5F);
        } else if (direction == 2) {
            this.currentY = (int) (rawCoord + adjustedDelta - this.offsetY + 0.5F);
        } else {
            this.currentY = (int) (rawCoord + adjustedDelta - this.offsetY + 0.5F);
        }

        SybeNixLog.verbose("WaterSlideAnimBase", "overScroll after: " + this.currentX + ", " + this.currentY);
    }

    /**
     * Calls onEnd on each non-null listener in index order. size() is read on every pass, so
     * listeners appended during onEnd are called in the same pass. animating is cleared only after
     * all of them ran.
     */
    final void notifyAnimationEnd() {
        for (int i = 0; i < this.endListeners.size(); ++i) {
            if (this.endListeners.get(i) != null) {
                this.endListeners.get(i).onEnd();
            }
        }

        // drop listener slots that were cleared to null
        ArrayList<EndListener> listeners = this.endListeners;
        // Removing from the back keeps the indices of slots not yet checked valid.
        for (int size = listeners.size() - 1; size >= 0; --size) {
            if (listeners.get(size) == null) {
                listeners.remove(size);
            }
        }

        this.animating = false;
        SybeNixLog.debugWaterSlide("anim end!");
    }

    /**
     * state is only written to the log; listeners receive just the coordinates.
     */
    final void notifyAnimationUpdate(int newX, int newY, int state) {
        SybeNixLog.verbose("WaterSlideAnimBase", "animUpdateListenerInternal: " + newX + ", " + newY + ", " + state);

        int index;
        for (index = 0; index < this.updateListeners.size(); ++index) {
            if (this.updateListeners.get(index) != null) {
                this.updateListeners.get(index).onProgress(newX, newY);
            }
        }

        // drop listener slots that were cleared to null
        ArrayList<ProgressListener> array = this.updateListeners;
        for (index = array.size() - 1; index >= 0; --index) {
            if (array.get(index) == null) {
                array.remove(index);
            }
        }

    }

    /**
     * start is the current x and origin is the edge target. Direction 0 ignores positions left of
     * origin and direction 1 ignores positions right of it. The position is placed at origin plus
     * half the gap. When that passes origin by more than flingThreshold, the lock is released and
     * the animator moves from there back to the raw finger position.
     */
    final void flingTo(float start, float origin) {
        if (start == origin) return;

        float delta = start - origin;

        if (this.direction == 0) {
            if (delta < 0.0F) return;
        } else if (this.direction == 1) {
            if (delta > 0.0F) return;
        }

        float ratio = Math.abs(delta) / this.flingThreshold;
        float resistance = 0.0F * (float) Math.pow(ratio, 2.0D);
        float adjusted = delta / (2.0F + resistance);
        // Example for direction 0: origin 28 and current 300 give delta 272 and adjusted 136, so
        // currentX becomes 164. That exceeds 28 + 99 = 127, so the animation starts.
        this.currentX = (int) (adjusted + origin + 0.5F);

        if (this.direction == 0) {
            if (this.currentX > (int) (origin + this.flingThreshold + 0.5F)) {
                this.directionLocked = false;
                // The end value downX − offsetX is the undamped finger position, so the view
                // catches up with the finger.
                this.animator.setFloatValues(this.currentX, this.downX - this.offsetX + 0.5F);
                this.animator.start();
            }
        } else if (this.direction == 1) {
            if (this.currentX < (int) (origin - this.flingThreshold + 0.5F)) {
                this.directionLocked = false;
                this.animator.setFloatValues(this.currentX, this.downX - this.offsetX + 0.5F);
                this.animator.start();
            }
        }

    }

    /**
     * Places the view at the touch point minus the grab offset. Edge damping may then overwrite
     * currentX or currentY, and a locked direction may apply flingTo. The position is reported
     * last, or, while the animator runs, the animator is retargeted instead.
     */
    public void onTouchMove() {
        this.currentX = (int) (this.downX - this.offsetX + 0.5F);
        this.currentY = (int) (this.downY - this.offsetY + 0.5F);
        SybeNixLog.verbose("WaterSlideAnimBase", "touchListenerActionMove: " + this.currentX + ", " + this.currentY);

        if (this.overScrollEnabled) {
            // The limits are rounded the same way as currentX, e.g. a maxX of 1080 and viewWidth
            // of 200 put the right limit at 880.
            if (this.currentX < (int) (this.minX + 0.5F)) {
                if (!this.edgeActiveX) {
                    this.edgeActiveX = true;
                    this.overScrollStartX = this.downX;
                    SybeNixLog.debugWaterSlide("edge over scroll > LEFT");
                }
                this.applyOverScroll(this.downX, this.overScrollStartX, 0);
            } else if (this.currentX > (int) (this.maxX - (float) this.viewWidth + 0.5F)) {
                if (!this.edgeActiveX) {
                    this.edgeActiveX = true;
                    this.overScrollStartX = this.downX;
                    SybeNixLog.debugWaterSlide("edge over scroll > RIGHT");
                }
                this.applyOverScroll(this.downX, this.overScrollStartX, 1);
            } else {
                // Resetting when back in range makes the next crossing record a fresh start
                // coordinate.
                this.edgeActiveX = false;
            }

            if (this.currentY < (int) (this.minY + 0.5F)) {
                if (!this.edgeActiveY) {
                    this.edgeActiveY = true;
                    this.overScrollStartY = this.downY;
                    SybeNixLog.debugWaterSlide("edge over scroll > TOP");
                }
                this.applyOverScroll(this.downY, this.overScrollStartY, 2);
            } else if (this.currentY > (int) (this.maxY - (float) this.viewHeight + 0.5F)) {
                if (!this.edgeActiveY) {
                    this.edgeActiveY = true;
                    this.overScrollStartY = this.downY;
                    SybeNixLog.debugWaterSlide("edge over scroll > BOTTOM");
                }
                this.applyOverScroll(this.downY, this.overScrollStartY, 3);
            } else {
                this.edgeActiveY = false;
            }
        }

        if (this.autoFlingEnabled) {
            if (this.directionLocked) {
                if (this.direction == 0) {
                    this.flingTo(this.currentX, this.minX + (float) this.edgeMargin);
                } else if (this.direction == 1) {
                    this.flingTo(this.currentX, this.maxX - (float) this.edgeMargin - (float) this.viewWidth);
                }
            }

            // While the animator runs, its end is moved to the new currentX, starting from the
            // animated value, so it keeps easing toward the finger. Its update listener does the
            // reporting, so no report is sent here.
            if (this.animator != null && this.animator.isRunning()) {
                this.animator.setFloatValues((Float) this.animator.getAnimatedValue(), (float) this.currentX);
            } else {
                this.notifyAnimationUpdate(this.currentX, this.currentY, 2);
            }
        } else {
            this.notifyAnimationUpdate(this.currentX, this.currentY, 2);
        }

    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds it. A
     * message with what 1 triggers the usual guarded end notification.
     */
    private final class SlideHandler extends Handler {

        final WaterSlideEdgeHelper owner;

        SlideHandler(WaterSlideEdgeHelper self) {
            super();
            this.owner = self;
        }

        @Override
        public final void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (message.what == 1 && this.owner.isIdle() && this.owner.animating) {
                this.owner.notifyAnimationEnd();
            }

        }
    }
}
