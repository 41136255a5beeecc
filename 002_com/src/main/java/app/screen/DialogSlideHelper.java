/*
 * Lets a bottom-gravity dialog window be dragged by touch, then either springs it back or flings
 * it off the bottom of the screen. onTouchEvent arms sliding on ACTION_DOWN and moves the window's
 * layout y with growing resistance on ACTION_MOVE. On ACTION_UP or ACTION_CANCEL it chooses
 * between a fling-out spring and a spring back to originalY. The spring-back is stepped by a
 * Choreographer frame callback that writes y through applyWindowY, which forwards to SlideHandler
 * when called off the handler's thread; SlideUpdateListener drives the fling and SlideEndListener
 * finishes it. attachWindow must run before a spring-back frame because it creates the handler
 * that applyWindowY reads, and enableDrag must have been called for those frame writes to take
 * effect.
 */
package app.screen;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.widget.dialog.u_2;

import java.lang.ref.WeakReference;

import androidx.dynamicanimation.animation.FloatValueHolder;
import spring.SpringAnimationBuilder;
import spring.SpringForce2;
import talvolia.Spring;
import talvolia.SpringConfig;

@TargetApi(30)
public final class DialogSlideHelper {
    private Context context;
    u_2 dialog;
    private boolean enabled = false;
    private boolean canDismiss = true;
    private boolean slideActive = false;
    private VelocityTracker velocityTracker;
    /**
     * Raw screen y at ACTION_DOWN; each move measures totalDelta from it.
     */
    private float downRawY = 0.0F;
    /**
     * Raw y last consumed by a move; it only advances once a step has produced movement, so small
     * steps accumulate over several events.
     */
    private float lastRawY = 0.0F;
    /**
     * Window y at ACTION_DOWN; a downward drag is held at this value until dragArmed is true.
     */
    private int startWindowY = 0;
    Window window;
    WindowManager.LayoutParams layoutParams = null;
    /**
     * Rest y and dim read by attachWindow or recordShowTime; the spring-back targets originalY,
     * and SlideEndListener restores both after a fling.
     */
    int originalY = 0;
    float originalDimAmount = 0.0F;
    private long animStartTime = 0;
    private Choreographer choreographer = null;
    private boolean moved = false;
    private Handler handler = null;
    /**
     * Time of the last recordShowTime; touches within 550 ms of it count as inside, and drags
     * within 600 ms cannot go below the start.
     */
    private long showTime = 0;
    /**
     * Set again on each ACTION_DOWN, true only more than 600 ms after recordShowTime(). While false
     * a drag cannot move the window below startWindowY.
     */
    private boolean dragArmed = false;
    private boolean flingEnabled = true;
    private boolean dismissable = false;
    /**
     * Screen height minus 50 dp, recomputed on each ACTION_DOWN; decor views taller than this
     * cannot be dragged upward, and the initial -1 disables that check.
     */
    private int maxBottomY = -1;
    private Spring spring;
    /**
     * Set once the finger has gone more than 10 px above the down point; it picks which follow
     * formula a downward drag uses.
     */
    private boolean movedUp = false;
    private int velocity = 0;
    /**
     * Reused buffer for getLocationInWindow.
     */
    private final int[] location = new int[2];

    public DialogSlideHelper(Context context, Window window, u_2 dialog) {
        this.dialog = dialog;
        this.context = context;
        this.window = window;
    }

    /**
     * Captures the window's rest y and dim, and creates SlideHandler on the calling thread's
     * looper; applyWindowY reads that handler, so this must run before any spring-back frame.
     */
    public final void attachWindow() {
        this.layoutParams = this.window.getAttributes();
        this.originalY = this.layoutParams.y;
        this.originalDimAmount = this.layoutParams.dimAmount;
        if (this.choreographer == null) {
            this.choreographer = Choreographer.getInstance();
        }

        this.handler = new SlideHandler(this);
    }

    /**
     * Reports whether a window-relative touch lies beyond the decor view by more than the window
     * touch slop, and always answers false for 550 ms after recordShowTime. Example: with slop 16
     * and decor width 1000, x = 1017 is outside and x = 1016 is not.
     */
    public final boolean isOutsideTouch(Context context, MotionEvent event) {
        if (System.currentTimeMillis() - this.showTime < 550L) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = this.window.getDecorView();
        return x < -slop || y < -slop || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop;
    }

    /**
     * Same test against the given view's bounds, shifted by the view's location inside the window.
     */
    public final boolean isOutsideView(Context context, MotionEvent event, View view) {
        if (System.currentTimeMillis() - this.showTime < 550L) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        view.getLocationInWindow(this.location);
        int left = this.location[0];
        int top = this.location[1];
        return x < left - slop || y < top - slop || x > view.getWidth() + left + slop || y > view.getHeight() + top + slop;
    }

    /**
     * The flag is read before it is cleared on ACTION_UP (1) or ACTION_CANCEL (3), so the caller
     * still sees true for that final event of a drag.
     */
    public final boolean wasMoved(MotionEvent event) {
        boolean wasMoved = this.moved;
        if (event.getAction() == 1 || event.getAction() == 3) {
            this.moved = false;
        }

        return wasMoved;
    }

    public final void enableDrag() {
        this.enabled = true;
    }

    public final void disableDrag() {
        this.enabled = false;
    }

    /**
     * Re-reads rest y and dim and restarts the 550 ms and 600 ms guards used by the touch checks.
     */
    public final void recordShowTime() {
        if (this.window != null) {
            this.layoutParams = this.window.getAttributes();
            this.originalY = this.layoutParams.y;
            this.originalDimAmount = this.layoutParams.dimAmount;
        }

        this.showTime = System.currentTimeMillis();
    }

    public final void disableFling() {
        this.flingEnabled = false;
    }

    public final void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    public final void setCanDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
    }

    /**
     * Must receive every touch event of the window in order, because state set on ACTION_DOWN is
     * used by the move and up events that follow; drag moves here do not check enabled.
     */
    public final void onTouchEvent(MotionEvent event) {
        if (event.getAction() == 0 && this.context != null) {
            WindowManager windowManager = (WindowManager)this.context.getSystemService("window");
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // Bottom limit used to refuse upward drags of tall decor views.
            this.maxBottomY = metrics.heightPixels - VPixelUtils.dp2Px(50.0F);
        }

        if (this.choreographer == null) {
            this.choreographer = Choreographer.getInstance();
        }

        // Sliding is only armed for bottom dialogs touched inside while the IME is hidden
        if (this.context != null && this.window != null && event.getAction() == 0 && !this.isOutsideTouch(this.context, event) && this.window.getAttributes().gravity == 80 && (this.window.getDecorView().getRootWindowInsets() == null || !this.window.getDecorView().getRootWindowInsets().isVisible(WindowInsets.Type.ime()))) {
            boolean inMultiWindow;
            Configuration configuration;
            String configText;
            // Multi-window is detected from the configuration's text: on API 33 and up by the
            // multi-window marker, below that by either split-screen marker.
            if (Build.VERSION.SDK_INT >= 33) {
                configuration = this.context.getResources().getConfiguration();
                inMultiWindow = false;
                configText = configuration.toString();
                if (configText.contains("multi-window")) {
                    inMultiWindow = true;
                }
            } else {
                inMultiWindow = this.context.getResources().getConfiguration().toString().contains("split-screen-primary");
                inMultiWindow |= this.context.getResources().getConfiguration().toString().contains("split-screen-secondary");
            }

            // Stays 1 when the setting is missing or reading it throws.
            int gestureNavigation = 1;

            try {
                gestureNavigation = Settings.Secure.getInt(this.context.getContentResolver(), "navigation_gesture_on", 1);
            } catch (Exception e) {
                VLogUtils.e("VDialog/VDialogSlideHelper", "error = " + e.toString());
            }

            // Sliding is allowed outside multi-window, in a split layout, or when the setting is
            // not 0 and the ROM version check is false.
            if (!inMultiWindow || DialogUtils.isSplitLayout(this.context) || gestureNavigation != 0 && !DialogUtils.isRomVersionAtLeast15(this.context)) {
                this.slideActive = true;
            }
        }

        if (this.slideActive) {
            switch(event.getAction()) {
            case 0:
                event.getRawX();
                this.downRawY = event.getRawY();
                int windowX = this.window.getAttributes().x;
                this.startWindowY = this.window.getAttributes().y;
                event.getRawX();
                this.lastRawY = event.getRawY();
                this.movedUp = false;
                // A new touch stops a running spring-back, so the drag starts from where the
                // window is now.
                if (this.spring != null && !this.spring.isAtEquilibrium()) {
                    this.spring.cancel();
                }

                this.velocityTracker = VelocityTracker.obtain();
                this.dragArmed = System.currentTimeMillis() - this.showTime > 600L;
                break;
            case 1:
            case 3:
                this.downRawY = 0.0F;
                int fromY = this.window.getAttributes().y;
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("VDialog/VDialogSlideHelper", "onBackDownAnimator windowFrom: " + fromY + " windowTo:" + this.originalY);
                }

                // Nothing animates if the window is already at originalY.
                if (fromY != this.originalY) {
                    // For gravity 80, y is measured up from the bottom, so this dismisses only
                    // past 200 px below originalY, with the release inside the window and fling
                    // and both dismiss flags allowing it.
                    if (fromY - this.originalY < -200 && !this.isOutsideTouch(this.context, event) && this.flingEnabled && this.dismissable && this.canDismiss) {
                        // Fling the dialog off screen, fading the dim as it goes
                        this.velocity = 0;
                        if (this.velocityTracker != null) {
                            this.velocity = (int)Math.abs(this.velocityTracker.getYVelocity());
                        }

                        int flingVelocity = this.velocity;
                        // Speeds of 150 px/s or less start the fling from rest. Since
                        // computeCurrentVelocity caps speed at 1500, a speed of 1200 gives
                        // stiffness 300 - 1200/15000*50 = 296 and damping 0.95 - 0.08*0.15 =
                        // 0.938.
                        if (flingVelocity <= 150) {
                            flingVelocity = 0;
                        }

                        this.velocity = flingVelocity;
                        float stiffness = 300.0F - Math.abs(flingVelocity) * 1.0F / 15000.0F * 50.0F;
                        float dampingRatio = 0.95F - Math.abs(this.velocity) * 1.0F / 15000.0F * 0.15F;
                        if (stiffness < 160.0F && dampingRatio < 0.5) {
                            stiffness = 163.0F;
                            dampingRatio = 0.54F;
                        }

                        float dimAmount = this.window.getAttributes().dimAmount;
                        // The target sits the decor height plus 400 px below zero, so the window
                        // ends fully off the bottom; for example, a height of 800 gives -1200.
                        int endY = (this.window.getDecorView().getHeight() + 400) * -1;
                        float finalPosition = endY;
                        SpringAnimationBuilder animation = new SpringAnimationBuilder(new FloatValueHolder(finalPosition));
                        animation.setStartValue(fromY);
                        SpringForce2 force = new SpringForce2(finalPosition);
                        force.setDampingRatio(dampingRatio);
                        force.setStiffness(stiffness);
                        animation.setSpring(force);
                        animation.setStartVelocity(this.velocity);
                        // The dim captured here fades linearly to 0 as y goes from fromY to endY.
                        animation.addUpdateListener(new SlideUpdateListener(this, dimAmount, fromY, endY));
                        animation.addEndListener(new SlideEndListener(this));
                        animation.start();
                        this.animStartTime = System.currentTimeMillis();
                    } else {
                        // Spring back to the original position
                        float startY = fromY;
                        float targetY = this.originalY;
                        // A spring that is still moving is left to finish rather than replaced.
                        if (this.spring == null || this.spring.isAtEquilibrium()) {
                            this.spring = new Spring();
                            this.spring.setSpringConfig(new SpringConfig(300.0D, 120.0D));
                            this.spring.setCurrentValue(startY);
                            this.spring.setEndValue(targetY);
                            this.spring.setVelocity(0.0D);
                            this.animStartTime = System.currentTimeMillis();
                            // Each frame reposts itself until the spring settles or reaches
                            // originalY.
                            this.choreographer.postFrameCallback(this.frameCallback);
                        }
                    }
                }

                // Sliding must be re-armed by the next ACTION_DOWN.
                this.slideActive = false;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                }
                break;
            case 2:
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, with speed capped at 1500.
                    this.velocityTracker.computeCurrentVelocity(1000, 1500.0F);
                }

                float totalDelta = event.getRawY() - this.downRawY;
                // Upward drags (negative totalDelta) of decor views taller than maxBottomY are
                // ignored, and the event also leaves moved unchanged.
                if (totalDelta < 0.0F && this.maxBottomY > 0 && this.window.getDecorView().getHeight() > this.maxBottomY) {
                    return;
                }

                // Step since the last consumed y, which can span several events when earlier steps
                // moved nothing.
                float stepDelta = event.getRawY() - this.lastRawY;
                this.moved = true;
                if (totalDelta < -10.0F) {
                    this.movedUp = true;
                }

                WindowManager.LayoutParams attributes = this.window.getAttributes();
                float offset = this.window.getAttributes().y - this.startWindowY;
                // Resistance grows as the window moves away from where the drag started
                float damped;
                if (offset == 0.0F) {
                    damped = 0.3F * stepDelta;
                } else {
                    // Within 350 px the step is scaled by 0.3 times the remaining fraction: offset
                    // 175 and step -20 give 0.3*0.5*-20 = -3, raising y by 3. At 350 px or more
                    // the drag stops moving the window.
                    float limit = 350;
                    damped = Math.abs(offset) < limit ? 0.3F * ((1.0F - Math.abs(offset) / limit) * stepDelta) : 0.0F;
                }

                // A finger moving up (negative step) raises y; the cast truncates, so at offset 0
                // any step under about 3.34 px gives a shift of 0.
                int shift = (int)damped * -1;
                int newY = attributes.y + shift;
                // Above the start the damped position is taken; at or below it, the window stays
                // at the start until dragArmed, then follows the finger without damping.
                if (newY > this.startWindowY) {
                    attributes.y = newY;
                } else if (!this.dragArmed) {
                    attributes.y = this.startWindowY;
                } else {
                    follow: {
                        // With fling disabled the damped y is used, unless the VDeviceUtils check
                        // is true and the merged ROM version is below 14, which sends it to the
                        // follow branch.
                        if (!this.flingEnabled) {
                            int level = DialogUtils.DEFAULT_LEVEL;
                            if (!VDeviceUtils.isVivoPhone() || VRomVersionUtils.getMergedRomVersion(this.context) >= 14.0F) {
                                attributes.y = newY;
                                break follow;
                            }
                        }

                        // After the finger has gone above the down point, y follows each step one
                        // to one; otherwise y mirrors the total distance from the down point.
                        if (this.movedUp) {
                            attributes.y = (int)(attributes.y - stepDelta);
                        } else {
                            attributes.y = (int)(this.startWindowY - totalDelta);
                        }
                    }

                    this.lastRawY = event.getRawY();
                    // FLAG_LAYOUT_NO_LIMITS (512) lets the window be placed past the screen edge
                    // while it follows the finger down.
                    this.window.setFlags(512, 512);
                }

                this.window.setAttributes(attributes);
                // lastRawY only advances when the step moved the window and was not a small upward
                // one (from -3.5 to 0), so small steps add up over later events.
                if (shift == 0) {
                    return;
                }

                if (stepDelta >= -3.5F && !(stepDelta > 0.0F)) {
                    return;
                }

                this.lastRawY = event.getRawY();
            }
        }

    }

    /**
     * Writes y directly on the handler's looper thread; from any other thread it posts y in arg1
     * to SlideHandler. Both paths do nothing while layoutParams is null or dragging is disabled.
     */
    static void applyWindowY(DialogSlideHelper helper, int y) {
        if (Looper.myLooper() != helper.handler.getLooper()) {
            VLogUtils.d("VDialog/VDialogSlideHelper", "post doFrameCallback to UI thread");
            Message message = Message.obtain();
            message.arg1 = y;
            helper.handler.sendMessage(message);
        } else if (helper.layoutParams != null && helper.enabled) {
            helper.layoutParams.y = y;
            helper.window.setAttributes(helper.layoutParams);
        }
    }

    /**
     * Called by SlideHandler on its own looper thread.
     */
    protected final void updateWindowY(int y) {
        if (this.layoutParams != null && this.enabled) {
            this.layoutParams.y = y;
            this.window.setAttributes(this.layoutParams);
        }

    }

    /**
     * Steps the spring-back; update receives the total seconds since animStartTime, not the time
     * since the last frame.
     */
    private Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public final void doFrame(long frameTimeNanos) {
            if (DialogSlideHelper.this.spring != null) {
                long now = System.currentTimeMillis();
                DialogSlideHelper.this.spring.update((float)(now - DialogSlideHelper.this.animStartTime) / 1000.0F);
                int curY = (int)DialogSlideHelper.this.spring.getValue();
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("VDialog/VDialogSlideHelper", "doFrame curY:" + curY);
                }

                applyWindowY(DialogSlideHelper.this, curY);
                // Reaching originalY also ends the loop, even if the spring has not settled there.
                if (!DialogSlideHelper.this.spring.isAtEquilibrium() && curY != DialogSlideHelper.this.originalY) {
                    DialogSlideHelper.this.choreographer.postFrameCallback(this);
                }
            }

        }
    };

    // Applies window position updates posted from other threads
    private static final class SlideHandler extends Handler {
        /**
         * Held weakly, so a pending message does not keep the helper reachable; messages arriving
         * after it is collected are dropped.
         */
        private WeakReference<DialogSlideHelper> helperRef;

        public SlideHandler(DialogSlideHelper helper) {
            helperRef = new WeakReference<>(helper);
        }

        @Override
        public final void handleMessage(Message message) {
            DialogSlideHelper helper = helperRef.get();
            if (helper == null) {
                return;
            }
            helper.updateWindowY(message.arg1);
            super.handleMessage(message);
        }
    }

}
