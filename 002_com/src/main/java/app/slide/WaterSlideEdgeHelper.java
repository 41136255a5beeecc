/*
 * Moves a floating window with the finger and, on release, settles it against the left or right
 * edge using springs and rebound scrollers. onTouchEvent feeds raw screen points to a
 * VelocityTracker and keeps the latest one. onActionDown turns that point and the grab offset into
 * the window position. onActionUp picks the target edge from the window's side of the midpoint and
 * the release speed. The fling springs hand off to the horizontal ReboundOverScroller's water-back
 * once the window passes its dock, while vertical motion runs alongside, and positions reach
 * registered windows through notifyAnimationUpdate using fields inherited from WaterSlideAnimBase.
 */
package app.slide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.dynamicanimation.animation.FloatValueHolder;
import com.vivo.space.live.view.LiveFloatingWindow;
import app.scroll.rebound.ReboundOverScroller;
import app.web.listener.CancelListener;
import spring.SpringAnimation3;
import app.sybenix.SybeNixLog;
import springparams.SybeNixSystem;

/**
 * Touch-driven sliding of a floating window that settles against the left or right edge.
 */
public final class WaterSlideEdgeHelper extends WaterSlideAnimBase<WaterSlideEdgeHelper> {
    private static final String TAG = "WaterSlideAnimEdgeHelper";

    /**
     * Runs for a fixed 500 ms; while it runs, onActionUp does not start the vertical fling spring
     * and isIdle returns true.
     */
    private ValueAnimator edgeAnimator;

    private float frictionConstantX;
    private float frictionConstantY;
    /**
     * frictionFactorX scales the vertical edge scroller's friction, and frictionFactorY scales the
     * vertical spring's friction while a horizontal water-back runs. initRange raises values at or
     * below zero to 0.1.
     */
    private float frictionFactorX;
    private float frictionFactorY;
    /**
     * Base spring frictions per axis; initRange replaces values at or below zero with 0.1.
     */
    private float frictionX;
    private float frictionY;

    /**
     * Multiplied by edgeDistance to give the start speed of a fling spring.
     */
    private float overshootFactor;
    private float edgeDistance; // 边距以外的滑动或甩动距离
    private float overshootDistance;

    /**
     * Gap to the target dock above which a spring is launched; smaller non-zero gaps use a plain
     * springback unless the release speed calls for a spring.
     */
    private float edgeThreshold;
    private float minEscapeVelocity;
    /**
     * minVelocity zeroes slower release speeds per axis and maxVelocity caps them; suctionVelocity
     * is the speed toward the far side needed to send the window to the opposite edge.
     */
    private float maxVelocity;
    private float minVelocity;
    private float suctionVelocity;
    /**
     * Divides the release speed before it is handed to a water-back rebound.
     */
    private float suctionDivisor;
    private float springFactor;
    private float interpolatorFactor;
    private float animDuration;

    /**
     * Builds the value holders, rebound scrollers and animators that onActionUp and
     * cancelAnimations drive; scroller frictions and animator durations come from fields set by
     * initRange.
     */
    public WaterSlideEdgeHelper(Context context, WindowManager windowManager, int width, int height) {
        super(context, windowManager, width, height);
        horizontalScroller = new FloatValueHolder();
        verticalScroller = new FloatValueHolder();
        horizontalEdgeScroller = new ReboundOverScroller(this.context, null);
        // These fields have no initializers, so any value initRange stores during super() is kept;
        // if it has not run by this point they read 0.
        horizontalEdgeScroller.setFriction(frictionX);
        // setCubicConfig is static, so it sets the water-back spring of every ReboundOverScroller,
        // not only this one.
        ReboundOverScroller.setCubicConfig(frictionConstantX, frictionConstantY);
        horizontalStateListener = new HorizontalScrollStateListener(this);
        verticalEdgeScroller = new ReboundOverScroller(this.context, null);
        // The vertical scroller uses a scaled friction: with frictionY 2 and frictionFactorX 5 it
        // gets 2 × 5 × 0.1 = 1.
        verticalEdgeScroller.setFriction(frictionY * frictionFactorX * 0.1f);
        ReboundOverScroller.setCubicConfig(frictionConstantX, frictionConstantY);
        verticalStateListener = new VerticalScrollStateListener(this);
        horizontalAnimator = new ValueAnimator();
        horizontalAnimator.setDuration((long) animDuration).setInterpolator(new DecelerateInterpolator(interpolatorFactor));
        horizontalAnimator.addUpdateListener(new HorizontalAnimUpdateListener(this));
        horizontalAnimator.addListener(new OverScrollEndListener(this));
        verticalAnimator = new ValueAnimator();
        verticalAnimator.setDuration((long) animDuration).setInterpolator(new DecelerateInterpolator(interpolatorFactor));
        verticalAnimator.addUpdateListener(new TopAnimUpdateListener(this));
        verticalAnimator.addListener(new SpringAnimEndListener(this));
        edgeAnimator = new ValueAnimator();
        edgeAnimator.setDuration(500L).setInterpolator(new DecelerateInterpolator(interpolatorFactor));
        edgeAnimator.addUpdateListener(new BottomAnimUpdateListener(this));
        edgeAnimator.addListener(new FlingAnimEndListener(this));
    }

    /**
     * Loads tuning values from SybeNixSystem and fixes the velocity limits in pixels per second,
     * to match computeCurrentVelocity(1000, ...) in onActionUp.
     */
    @Override
    final void initRange() {
        frictionX = SybeNixSystem.FRICTION_X_EDGE_LIVE;
        frictionY = SybeNixSystem.FRICTION_Y_EDGE_LIVE;
        if (frictionX <= 0.0f) {
            frictionX = 0.1f;
        }
        if (frictionY <= 0.0f) {
            frictionY = 0.1f;
        }
        minEscapeVelocity = 300f;
        maxVelocity = 7500f;
        minVelocity = 1000f;
        edgeThreshold = 37f * density;
        suctionVelocity = 2400f;
        overshootFactor = SybeNixSystem.EDGE_OVERSHOOT;
        springFactor = SybeNixSystem.EDGE_SPRING_FACTOR;
        interpolatorFactor = SybeNixSystem.EDGE_INTERPOLATOR_FACTOR;
        suctionDivisor = SybeNixSystem.EDGE_SUCTION_DIRECTOR;
        frictionFactorX = SybeNixSystem.REBOUND_Y_FACTOR_EDGE;
        frictionFactorY = SybeNixSystem.FRACTION_Y_FACTOR_EDGE;
        if (frictionFactorX <= 0.0f) {
            frictionFactorX = 0.1f;
        }
        if (frictionFactorY <= 0.0f) {
            frictionFactorY = 0.1f;
        }
        frictionConstantX = SybeNixSystem.CUBIC_TENSION_EDGE;
        frictionConstantY = SybeNixSystem.CUBIC_FRICTION_EDGE;
        animDuration = 280f;
        com.vivo.playersdk.player.custom.ParametersBundleCreator.appendAndLog(new StringBuilder("params > ").append("mFrictionX: ").append(frictionX).append(", ")
                .append("mFrictionY: ").append(frictionY).append(", ")
                .append("mMinEscapeVelocity: ").append(minEscapeVelocity).append(", ")
                .append("mMaxVelocity: ").append(maxVelocity).append(", ")
                .append("mMinVelocity: "), TAG, minVelocity);
    }

    /**
     * Registers a window for position updates, and a window already in the list is not added
     * twice. Returns this so calls can be chained with enableSlideBack and enableEdgeSuction.
     */
    public final WaterSlideEdgeHelper addWindow(LiveFloatingWindow listener) {
        if (!updateListeners.contains(listener)) {
            updateListeners.add(listener);
        }
        return this;
    }

    /**
     * Stops each running spring, rebound scroller and animator, drops the velocity tracker and
     * resets the per-gesture flags, then tells the start listeners. onTouchEvent calls it on
     * ACTION_DOWN so a new drag does not compete with a settling animation.
     */
    public final void cancelAnimations() {
        animating = false;
        if (horizontalSpring != null && horizontalSpring.isRunning()) {
            horizontalSpring.cancel();
        }
        if (verticalSpring != null && verticalSpring.isRunning()) {
            verticalSpring.cancel();
        }
        if (horizontalEdgeScroller != null && !horizontalEdgeScroller.isFinished()) {
            horizontalEdgeScroller.abortAnimation();
        }
        if (verticalEdgeScroller != null && !verticalEdgeScroller.isFinished()) {
            verticalEdgeScroller.abortAnimation();
        }
        if (horizontalAnimator != null && horizontalAnimator.isRunning()) {
            horizontalAnimator.cancel();
        }
        if (verticalAnimator != null && verticalAnimator.isRunning()) {
            verticalAnimator.cancel();
        }
        if (edgeAnimator != null && edgeAnimator.isRunning()) {
            edgeAnimator.cancel();
        }
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Setting the tracker to null makes onTouchEvent obtain a fresh one, so the next gesture's
        // velocity is not mixed with this one's.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker.clear();
            velocityTracker = null;
        }
        edgeActiveX = false;
        edgeActiveY = false;
        // With edge suction on, the side chosen in onActionDown is cleared; -1 is neither the left
        // (0) nor the right (1) value.
        if (autoFlingEnabled) {
            directionLocked = false;
            direction = -1;
        }
        animating = true;
        SybeNixLog.verbose(TAG, "anim cancel!");
        for (CancelListener listener : startListeners) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    /**
     * Returns true when both springs, both rebound scrollers and the horizontal and vertical
     * animators are stopped, with a null one counting as stopped. If any of them is still running,
     * the result is whether edgeAnimator is running.
     */
    final boolean isIdle() {
        if ((horizontalSpring == null || !horizontalSpring.isRunning()) && (verticalSpring == null || !verticalSpring.isRunning())
                && (horizontalEdgeScroller == null || horizontalEdgeScroller.isFinished()) && (verticalEdgeScroller == null || verticalEdgeScroller.isFinished())
                && (horizontalAnimator == null || !horizontalAnimator.isRunning()) && (verticalAnimator == null || !verticalAnimator.isRunning())) {
            return true;
        }
        return edgeAnimator != null && edgeAnimator.isRunning();
    }

    public final WaterSlideEdgeHelper enableSlideBack() {
        overScrollEnabled = true;
        return this;
    }

    public final WaterSlideEdgeHelper enableEdgeSuction() {
        autoFlingEnabled = true;
        return this;
    }

    /**
     * Sets one end of each axis range to 0 and the other end to the given value, chosen by sign.
     * setSlidingRange(1080, 2340) gives x 0..1080 and y 0..2340, and setSlidingRange(-500, 800)
     * gives x -500..0 and y 0..800.
     */
    public final WaterSlideEdgeHelper setSlidingRange(float startX, float startY) {
        float mTempMinX = 0f;
        float mTempMinY = 0f;
        float mTempMaxX = 0f;
        float mTempMaxY = 0f;
        // Zero on either axis would leave that range empty, so it is rejected.
        if (0f == startX || 0f == startY) {
            throw new IllegalArgumentException("左右边界不可相同，上下边界不可相同");
        }
        if (0f > startX) {
            mTempMinX = startX;
        } else {
            mTempMaxX = startX;
        }
        if (0f > startY) {
            mTempMinY = startY;
        } else {
            mTempMaxY = startY;
        }
        minX = mTempMinX;
        minY = mTempMinY;
        maxX = mTempMaxX;
        maxY = mTempMaxY;
        SybeNixLog.debugWaterSlide("set sliding range" + ":(" + minX + "-" + minY + "-" + maxX + "-" + maxY + ")");
        return this;
    }

    /**
     * Records the finger's offset inside the window and derives the window position from the raw
     * point last stored by onTouchEvent, so onTouchEvent must see the same event first.
     */
    public final void onActionDown(float x, float y) {
        SybeNixLog.debugWaterSlide(">>> ACTION_DOWN");
        SybeNixLog.debugWaterSlide("sliding range" + ":(" + minX + "-" + minY + "-" + maxX + "-" + maxY + ")");
        offsetX = x;
        offsetY = y;
        com.vivo.playersdk.player.custom.ParametersBundleCreator.appendAndLog(new StringBuilder("Offset: ").append(offsetX).append(", "), "WaterSlideAnimBase", offsetY);
        // Adding 0.5 before the int cast rounds non-negative values: a raw 400.6 minus an offset
        // of 50 gives 350.6, which is stored as 351.
        currentX = (int) (downX - offsetX + 0.5f);
        currentY = (int) (downY - offsetY + 0.5f);
        if (autoFlingEnabled) {
            // The midpoint is the rounded free width halved by integer division: maxX 1080 and
            // viewWidth 300 give 780 / 2 = 390, so a window at x 391 or more counts as right side.
            if (currentX > (int) (maxX - viewWidth + 0.5f) / 2) {
                // The side is locked only when the window is within 1 pixel of that side's dock,
                // for example 759 to 761 for a right dock at 760.
                directionLocked = Math.abs(currentX - (int) (maxX - edgeMargin - viewWidth + 0.5f)) <= 1;
                direction = 1;
                SybeNixLog.verbose("WaterSlideAnimBase", "EdgeSuction -- Right");
            } else {
                directionLocked = Math.abs(currentX - (int) (minX + edgeMargin + 0.5f)) <= 1;
                direction = 0;
                SybeNixLog.verbose("WaterSlideAnimBase", "EdgeSuction -- Left");
            }
        }
        SybeNixLog.debugWaterSlide("window current position" + ": (" + currentX + ", " + currentY + ")");
        SybeNixLog.debugWaterSlide(">>> ACTION_MOVE");
    }

    /**
     * Turns the gesture's velocity into a settle animation: a fast release flings toward an edge,
     * and a slow one springs the window back to the dock on its own side. Nothing happens if no
     * velocity tracker exists.
     */
    public final void onActionUp() {
        SybeNixLog.debugWaterSlide(">>> ACTION_UP");
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second, and maxVelocity caps each axis.
            velocityTracker.computeCurrentVelocity(1000, maxVelocity);
            float xVelocity = velocityTracker.getXVelocity();
            // reading this field initializes FrictionConfig
            int velocityX = FrictionConfig.DEFAULT_VALUE;
            // Each axis is zeroed below minVelocity and clamped to ±maxVelocity: -650 becomes 0
            // and 8000 becomes 7500.
            if (Math.abs(xVelocity) < minVelocity)
                xVelocity = 0;
            else if (Math.abs(xVelocity) > maxVelocity) {
                xVelocity = (xVelocity > 0) ? maxVelocity : -maxVelocity;
            }
            lastTouchX = xVelocity;

            float yVelocity = velocityTracker.getYVelocity();
            if (Math.abs(yVelocity) < minVelocity) {
                yVelocity = 0;
            } else if (Math.abs(yVelocity) > maxVelocity) {
                yVelocity = (yVelocity > 0) ? maxVelocity : -maxVelocity;
            }
            lastTouchY = yVelocity;
            SybeNixLog.debugWaterSlide("mXVelocity" + ": " + lastTouchX + ", " + "mYVelocity" + ": " + lastTouchY);
            animating = true;
            // Because minVelocity 1000 is above minEscapeVelocity 300, each axis is now either 0
            // or at least 1000, so this is a fling whenever either axis kept any speed.
            if ((lastTouchX * lastTouchX) + (lastTouchY * lastTouchY) > (minEscapeVelocity * minEscapeVelocity)) {
                SybeNixLog.debugWaterSlide("fling start!");
                // On the right half, the window goes to the left edge only if flung left at 2400
                // or more, counting exactly 2400; otherwise it goes to the right edge.
                if (currentX > (int) (maxX - viewWidth + 0.5f) / 2) {
                    if (lastTouchX < 0 && Math.abs(lastTouchX) >= suctionVelocity) {
                        // currentX minus edgeMargin; a negative value means the window lies left
                        // of the margin.
                        edgeDistance = currentX - edgeMargin;
                        if (edgeDistance > edgeThreshold) {
                            flingToNearEdge();
                        } else if (edgeDistance > 0 && lastTouchX < 0 && Math.abs(lastTouchX) > minVelocity) {
                            flingToNearEdge();
                        } else if (edgeDistance > 0) {
                            flingTo2(currentX, minX + edgeMargin + 0.5f);
                        } else if (edgeDistance < 0 && lastTouchX < 0 && Math.abs(lastTouchX) > minVelocity) {
                            // Past the dock and still moving outward, the window rebounds with a
                            // reduced start speed: -4800 with suctionDivisor 4 gives -1200.
                            horizontalEdgeScroller.startWaterBackX(currentX, (int) (minX + edgeMargin + 0.5f), (int) (lastTouchX / suctionDivisor));
                            horizontalEdgeScroller.setListener(horizontalStateListener);
                        } else if (edgeDistance < 0) {
                            flingTo2(currentX, minX + edgeMargin + 0.5f);
                        }
                    } else {
                        // Gap between the window's right side and the right margin: maxX 1080,
                        // viewWidth 300, edgeMargin 20 and currentX 600 give 160, which is above a
                        // threshold of 111, so a spring carries the window.
                        edgeDistance = maxX - currentX - viewWidth - edgeMargin;
                        if (edgeDistance > edgeThreshold) {
                            flingToFarEdge();
                        } else if (edgeDistance > 0 && lastTouchX > 0 && Math.abs(lastTouchX) > minVelocity) {
                            flingToFarEdge();
                        } else if (edgeDistance > 0) {
                            flingTo2(currentX, maxX - viewWidth - edgeMargin + 0.5f);
                        } else if (edgeDistance < 0 && lastTouchX > 0 && Math.abs(lastTouchX) > minVelocity) {
                            horizontalEdgeScroller.startWaterBackX(currentX, (int) (maxX - viewWidth - edgeMargin + 0.5f), (int) (lastTouchX / suctionDivisor));
                            horizontalEdgeScroller.setListener(horizontalStateListener);
                        } else if (edgeDistance < 0) {
                            flingTo2(currentX, maxX - viewWidth - edgeMargin + 0.5f);
                        }
                    }
                } else {
                    // On the left half, the window goes to the right edge only when flung right
                    // faster than 2400, not counting exactly 2400.
                    if (currentX > (int) (maxX - viewWidth + 0.5f) / 2 || (lastTouchX > 0 && Math.abs(lastTouchX) > suctionVelocity)) {
                        edgeDistance = maxX - currentX - viewWidth - edgeMargin;
                        if (edgeDistance > edgeThreshold) {
                            flingToFarEdge();
                        } else if (edgeDistance > 0 && lastTouchX > 0 && Math.abs(lastTouchX) > minVelocity) {
                            flingToFarEdge();
                        } else if (edgeDistance > 0) {
                            flingTo2(currentX, maxX - viewWidth - edgeMargin + 0.5f);
                        } else if (edgeDistance < 0 && lastTouchX > 0 && Math.abs(lastTouchX) > minVelocity) {
                            horizontalEdgeScroller.startWaterBackX(currentX, (int) (maxX - viewWidth - edgeMargin + 0.5f), (int) (lastTouchX / suctionDivisor));
                            horizontalEdgeScroller.setListener(horizontalStateListener);
                        } else if (edgeDistance < 0) {
                            flingTo2(currentX, maxX - viewWidth - edgeMargin + 0.5f);
                        }
                    } else {
                        // An edgeDistance of exactly 0 matches no branch, so a window already at
                        // the dock gets no horizontal motion.
                        edgeDistance = currentX - edgeMargin;
                        if (edgeDistance > edgeThreshold) {
                            flingToNearEdge();
                        } else if (edgeDistance > 0 && lastTouchX < 0 && Math.abs(lastTouchX) > minVelocity) {
                            flingToNearEdge();
                        } else if (edgeDistance > 0) {
                            flingTo2(currentX, minX + edgeMargin + 0.5f);
                        } else if (edgeDistance < 0 && lastTouchX < 0 && Math.abs(lastTouchX) > minVelocity) {
                            horizontalEdgeScroller.startWaterBackX(currentX, (int) (minX + edgeMargin + 0.5f), (int) (lastTouchX / suctionDivisor));
                            horizontalEdgeScroller.setListener(horizontalStateListener);
                        } else if (edgeDistance < 0) {
                            flingTo2(currentX, minX + edgeMargin + 0.5f);
                        }
                    }
                }
                // The vertical spring starts from the current row with the released y speed, even
                // when that speed is 0.
                verticalScroller.setValue(currentY);
                verticalSpring = new SpringAnimation3(verticalScroller);
                verticalSpring.init();
                verticalSpring.setFriction(frictionY);
                verticalSpring.setStartVelocity(lastTouchY);
                verticalSpring.addUpdateListener(new VerticalEdgeMoveListener(this));
                verticalSpring.addEndListener(new SpringEndListener(this));
                // If a water-back rebound has just started, vertical motion gets friction
                // frictionY × frictionFactorY × 0.1, for example 2 × 5 × 0.1 = 1.
                if (horizontalEdgeScroller != null && !horizontalEdgeScroller.isFinished()) {
                    verticalSpring.setFriction(frictionY * frictionFactorY * 0.1f);
                }
                if (!edgeAnimator.isRunning()) {
                    verticalSpring.start();
                }
            } else {
                SybeNixLog.debugWaterSlide("rollback start!");
                // On a slow release the window returns to the dock on its own side. A gap above
                // edgeThreshold uses a spring whose start speed is the gap times springFactor, for
                // example 200 × 3 = 600.
                if (currentX > (int) (maxX - viewWidth + 0.5f) / 2) {
                    edgeDistance = maxX - currentX - viewWidth - edgeMargin;
                    if (edgeDistance > edgeThreshold) {
                        overshootDistance = edgeDistance * springFactor;
                        horizontalScroller.setValue(currentX);
                        horizontalSpring = new SpringAnimation3(horizontalScroller);
                        horizontalSpring.init();
                        horizontalSpring.setFriction(frictionX);
                        horizontalSpring.setStartVelocity(overshootDistance);
                        horizontalSpring.addUpdateListener(new LeftEdgeMoveListener(this));
                        horizontalSpring.addEndListener(new ReleaseEndListener(this));
                        horizontalSpring.start();
                    } else if (edgeDistance != 0) {
                        flingTo2(currentX, maxX - viewWidth - edgeMargin + 0.5f);
                    }
                } else {
                    edgeDistance = currentX - edgeMargin;
                    if (edgeDistance > edgeThreshold) {
                        overshootDistance = edgeDistance * springFactor;
                        horizontalScroller.setValue(currentX);
                        horizontalSpring = new SpringAnimation3(horizontalScroller);
                        horizontalSpring.init();
                        horizontalSpring.setFriction(frictionX);
                        horizontalSpring.setStartVelocity(-overshootDistance);
                        horizontalSpring.addUpdateListener(new LeftEdgeFlingListener(this));
                        horizontalSpring.addEndListener(new FlingEndListener(this));
                        horizontalSpring.start();
                    } else if (edgeDistance != 0) {
                        flingTo2(currentX, minX + edgeMargin + 0.5f);
                    }
                }
                // Vertical springback fires only outside the rounded range, but its targets lie
                // edgeMargin inside it, so a window inside the margin band but within the range
                // stays put.
                if (currentY > (int) (maxY - viewHeight + 0.5f)) {
                    verticalEdgeScroller.startSpringbackY(currentY, (int) (maxY - viewHeight - edgeMargin + 0.5f));
                    verticalEdgeScroller.setListener(verticalStateListener);
                } else if (currentY < (int) (minY + 0.5f)) {
                    verticalEdgeScroller.startSpringbackY(currentY, (int) (minY + edgeMargin + 0.5f));
                    verticalEdgeScroller.setListener(verticalStateListener);
                }
            }
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker.clear();
                velocityTracker = null;
            }
            edgeActiveX = false;
            edgeActiveY = false;
            if (autoFlingEnabled) {
                directionLocked = false;
                direction = -1;
            }
        }
    }

    /**
     * Feeds each event to the velocity tracker and stores its raw screen point for onActionDown.
     */
    public final void onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        // Action 0 is ACTION_DOWN: running animations stop and the old tracker is dropped before
        // the new gesture is tracked.
        if (actionMasked == 0) {
            cancelAnimations();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Multi-pointer events are left out of the velocity. Single-pointer ones are copied with
        // raw screen coordinates, so speed is measured on screen rather than relative to the
        // moving window.
        if (event.getPointerCount() <= 1) {
            MotionEvent obtain = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                    event.getAction(), event.getRawX(), event.getRawY(), event.getMetaState());
            velocityTracker.addMovement(obtain);
            obtain.recycle();
        }
        downX = event.getRawX();
        downY = event.getRawY();
        com.vivo.playersdk.player.custom.ParametersBundleCreator.appendAndLog(new StringBuilder("touchListenerInitiator: ").append(downX).append(", "), "WaterSlideAnimBase", downY);
    }

    /**
     * Springs the window toward the left edge at a speed based on the gap. With edgeDistance 400
     * and overshootFactor 2 the speed is 800; a leftward release of 3000 is faster, so the speed
     * becomes (800 + 3000) / 2 = 1900.
     */
    private void flingToNearEdge() {
        overshootDistance = edgeDistance * overshootFactor;
        if (lastTouchX < 0) {
            float abs = Math.abs(lastTouchX);
            float overshoot = overshootDistance;
            if (abs > overshoot) {
                overshootDistance = (overshoot + Math.abs(lastTouchX)) / 2;
            }
        }
        horizontalScroller.setValue(currentX);
        horizontalSpring = new SpringAnimation3(horizontalScroller);
        horizontalSpring.init();
        horizontalSpring.setFriction(frictionX);
        horizontalSpring.setStartVelocity(-overshootDistance);
        horizontalSpring.addUpdateListener((sp, val, vel) -> {
            currentX = (int) (val + 0.5f);
            notifyAnimationUpdate(currentX, currentY, 1);
            // Once the window passes the left dock, the spring stops and the rebound scroller
            // takes over from the current position and velocity, so the motion carries on without
            // a jump. At the same time the vertical spring switches to the scaled friction.
            if (currentX < (int) (minX + edgeMargin + 0.5f)) {
                sp.cancel();
                if (verticalSpring != null && verticalSpring.isRunning()) {
                    verticalSpring.setFriction(frictionY * frictionFactorY * 0.1f);
                }
                horizontalEdgeScroller.startWaterBackX(currentX, (int) (minX + edgeMargin + 0.5f), (int) vel);
                horizontalEdgeScroller.setListener(horizontalStateListener);
            }
        });
        horizontalSpring.addEndListener(new ScrollEndListener(this));
        horizontalSpring.start();
    }

    /**
     * Plain springback between whole pixels; callers pass the end value plus 0.5 so the truncating
     * cast rounds it.
     */
    private void flingTo2(float x, float endX) {
        horizontalEdgeScroller.startSpringbackX((int) x, (int) endX);
        horizontalEdgeScroller.setListener(horizontalStateListener);
    }

    /**
     * Mirror of flingToNearEdge toward the right edge: a positive start speed, the same blend with
     * a faster rightward release, and a hand-off to the rebound scroller once the window passes
     * the right dock.
     */
    private void flingToFarEdge() {
        overshootDistance = edgeDistance * overshootFactor;
        if (lastTouchX > 0) {
            float abs = Math.abs(lastTouchX);
            float overshoot = overshootDistance;
            if (abs > overshoot) {
                overshootDistance = (overshoot + Math.abs(lastTouchX)) / 2;
            }
        }
        horizontalScroller.setValue(currentX);
        horizontalSpring = new SpringAnimation3(horizontalScroller);
        horizontalSpring.init();
        horizontalSpring.setFriction(frictionX);
        horizontalSpring.setStartVelocity(overshootDistance);
        horizontalSpring.addUpdateListener((sp, val, vel) -> {
            currentX = (int) (val + 0.5f);
            notifyAnimationUpdate(currentX, currentY, 1);
            if (currentX > maxX - viewWidth - edgeMargin + 0.5f) {
                sp.cancel();
                if (verticalSpring != null && verticalSpring.isRunning()) {
                    verticalSpring.setFriction(frictionY * frictionFactorY * 0.1f);
                }
                horizontalEdgeScroller.startWaterBackX(currentX, (int) (maxX - viewWidth - edgeMargin + 0.5f), (int) vel);
                horizontalEdgeScroller.setListener(horizontalStateListener);
            }
        });
        horizontalSpring.addEndListener(new DragEndListener(this));
        horizontalSpring.start();
    }
}
