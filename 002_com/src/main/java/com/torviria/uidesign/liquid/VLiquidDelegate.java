/*
 * Attaches a LiquidEngine press-and-drag effect to a View, forwarding configuration and touch
 * events to it. The constructor creates the engine only when isDomesticStyle17 is true and custom
 * desktop mode is off. Otherwise engine stays null, enabled is false, and every method that
 * forwards to the engine does nothing. onTouchEvent runs a small state machine: DOWN starts a
 * press, MOVE past a 10 px threshold and outside any excluded view turns the press into a drag,
 * and UP or CANCEL releases it. Excluded views and their optional insets live in viewPaddings,
 * which reset clears. applyConfig and setEnabled(false) drop an active press, so the current
 * gesture stops driving the engine.
 */
package com.torviria.uidesign.liquid;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.widget.dialog.DialogHost;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import engine.ButtonHelperBase;
import engine.LiquidEngine;

@RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
public final class VLiquidDelegate implements effect.Effect {

    /**
     * Read on each ACTION_DOWN; its two values go to engine.setTouchOffset before onPress is
     * called.
     */
    public interface OffsetProvider {
        float getOffsetX();
        float getOffsetY();
    }

    private final View view;
    private final LiquidEngine engine;
    /**
     * Maps each excluded View to an int[] {top, bottom, left, right} of insets, or to null,
     * meaning the view's own padding bounds its area.
     */
    private final HashMap viewPaddings = new HashMap();
    private boolean enabled = true;
    private OffsetProvider offsetProvider;

    private enum TouchState {
        IDLE, PRESSING
    }

    private TouchState touchState = TouchState.IDLE;
    /**
     * moved records whether the current press has already become a drag; downX and downY are the
     * raw screen coordinates of the last DOWN.
     */
    private boolean moved = false;
    private float downX = 0, downY = 0;

    public VLiquidDelegate(View view, LiquidConfig config) {
        this.view = view;
        // Both conditions must hold for an engine to exist; when either fails, the delegate stays
        // inert for its whole life.
        if (VRomVersionUtils.isDomesticStyle17(view.getContext())
                && !VDeviceUtils.isCustomDesktopMode(view.getContext())) {
            LiquidEngine liquid;
            // hostType 1 builds the engine with a null DialogHost, 2 with config.host, and any
            // other value binds it to the view itself; the cast selects the DialogHost overload.
            int hostType = config.hostType;
            if (hostType == 1) {
                liquid = new LiquidEngine((DialogHost) null);
            } else if (hostType == 2) {
                liquid = new LiquidEngine(config.host);
            } else {
                liquid = new LiquidEngine(view);
            }

            liquid.setLiquidEnabled(true);
            liquid.setCornerRadii(config.cornerTopLeft, config.cornerTopRight, config.cornerBottomRight, config.cornerBottomLeft);
            liquid.setShadow(config.shadowRadius, config.shadowOffsetX, config.shadowOffsetY);
            liquid.applyShape();
            liquid.setTintColor(config.tintRed, config.tintGreen, config.tintBlue);
            liquid.setBlurRadius(config.blurRadius);
            liquid.setRefraction(config.refraction);
            liquid.setHighlightStrength(config.highlightStrength);
            liquid.setHighlightAngle(config.highlightAngle);
            liquid.setPressScale(config.pressScale);
            liquid.setPressDuration(config.pressDuration);
            // Layers are applied by slot number; a null layer in the config is skipped, so that
            // slot keeps whatever state the engine already has.
            applyEffectLayer(liquid, config.effectLayer1, 1);
            applyEffectLayer(liquid, config.effectLayer2, 2);
            applyEffectLayer(liquid, config.effectLayer3, 3);
            applyEffectLayer(liquid, config.effectLayer4, 4);
            applyEffectLayer(liquid, config.effectLayer5, 5);
            applyEffectLayer(liquid, config.effectLayer6, 6);
            applyEffectLayer(liquid, config.effectLayer7, 7);
            applyEffectLayer(liquid, config.effectLayer8, 8);
            this.engine = liquid;
        } else {
            this.engine = null;
            this.enabled = false;
        }

    }

    public final void setOffsetProvider(OffsetProvider provider) {
        this.offsetProvider = provider;
    }

    /**
     * type picks which of the eight engine layer setters runs. hasRange selects the Ranged
     * variant, which also passes rangeStart and rangeEnd. A type outside 1 to 8, a null engine or
     * a null effect changes nothing.
     */
    private static void applyEffectLayer(LiquidEngine engine, ButtonHelperBase effect, int type) {
        if (engine != null && effect != null) {
            switch (type) {
                case 1:
                    if (effect.hasRange) {
                        engine.setLayer1Ranged(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.rangeStart, effect.rangeEnd, effect.color);
                    } else {
                        engine.setLayer1(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.color);
                    }
                    break;
                case 2:
                    if (effect.hasRange) {
                        engine.setLayer2Ranged(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.rangeStart, effect.rangeEnd, effect.color);
                    } else {
                        engine.setLayer2(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.color);
                    }
                    break;
                case 3:
                    if (effect.hasRange) {
                        engine.setLayer3Ranged(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.rangeStart, effect.rangeEnd, effect.color);
                    } else {
                        engine.setLayer3(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.color);
                    }
                    break;
                case 4:
                    if (effect.hasRange) {
                        engine.setLayer4Ranged(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.rangeStart, effect.rangeEnd, effect.color);
                    } else {
                        engine.setLayer4(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.color);
                    }
                    break;
                case 5:
                    if (effect.hasRange) {
                        engine.setLayer5Ranged(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.rangeStart, effect.rangeEnd, effect.color);
                    } else {
                        engine.setLayer5(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.color);
                    }
                    break;
                case 6:
                    if (effect.hasRange) {
                        engine.setLayer6Ranged(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.rangeStart, effect.rangeEnd, effect.color);
                    } else {
                        engine.setLayer6(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.color);
                    }
                    break;
                case 7:
                    if (effect.hasRange) {
                        engine.setLayer7Ranged(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.rangeStart, effect.rangeEnd, effect.color);
                    } else {
                        engine.setLayer7(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.color);
                    }
                    break;
                case 8:
                    if (effect.hasRange) {
                        engine.setLayer8Ranged(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.rangeStart, effect.rangeEnd, effect.color);
                    } else {
                        engine.setLayer8(effect.offsetX, effect.offsetY, effect.radius, effect.intensity, effect.color);
                    }
                    break;
            }

        }
    }

    @Override
    public final void reset() {
        if (this.engine != null) {
            this.engine.release();
        }

        this.viewPaddings.clear();
    }

    /**
     * The six values go to the engine unchanged and in the same order.
     */
    public final void setDeformation(float value1, float value2, float value3, float value4, float value5, float value6) {
        if (this.engine != null) {
            this.engine.setDeformation(value1, value2, value3, value4, value5, value6);
        }
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        // Every event is ignored while disabled or when no engine exists.
        if (this.enabled && this.engine != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN -> {
                    // A DOWN always starts a fresh press, even if the previous one never received
                    // UP or CANCEL.
                    this.touchState = TouchState.PRESSING;
                    moved = false;
                    downX = event.getRawX();
                    downY = event.getRawY();
                    if (offsetProvider != null) {
                        engine.setTouchOffset(offsetProvider.getOffsetX(), offsetProvider.getOffsetY());
                    }
                    engine.onPress(event);
                }
                case MotionEvent.ACTION_MOVE -> {
                    // A MOVE arriving after the press was dropped, for example by applyConfig or
                    // setEnabled(false), is ignored until the next DOWN.
                    if (touchState != TouchState.PRESSING) return;

                    // A move that lands inside an excluded view does not drag the liquid effect.
                    if (!this.viewPaddings.isEmpty()) {
                        // Every excluded view is checked; the first one containing the touch ends
                        // handling of this move.
                        Set entrySet = this.viewPaddings.entrySet();
                        Iterator entries = entrySet.iterator();
                        while (entries.hasNext()) {
                            Map.Entry entry = (Map.Entry) entries.next();
                            View excludedView = (View) entry.getKey();
                            int[] insets = (int[]) entry.getValue();
                            if (excludedView == null) continue;
                            boolean touchInside;
                            checkView:
                            {
                                boolean useViewPadding;
                                outside:
                                {
                                    // Insets with fewer than four entries, or none at all, fall
                                    // back to the view's padding.
                                    if (insets != null) {
                                        useViewPadding = insets.length < 4;
                                    } else {
                                        useViewPadding = true;
                                    }

                                    if (!useViewPadding) {
                                        int[] location = new int[2];
                                        // Bounds are built in screen coordinates to match getRawX
                                        // and getRawY. Example: a view at (100, 200) with insets
                                        // {10, 20, 30, 40} gives left 130, top 210, right 100 +
                                        // width - 40 and bottom 200 + height - 20.
                                        excludedView.getLocationOnScreen(location);
                                        int insetTop = insets[0];
                                        int insetBottom = insets[1];
                                        int insetLeft = insets[2];
                                        int insetRight = insets[3];
                                        int screenX = location[0];
                                        float left = (float) (insetLeft + screenX);
                                        float top = (float) (location[1] + insetTop);
                                        float right = (float) (excludedView.getWidth() + screenX - insetRight);
                                        float bottom = (float) (excludedView.getHeight() + location[1] - insetBottom);
                                        // Insets large enough to collapse the rectangle exclude
                                        // nothing, and the loop goes on to the next view.
                                        if (right > left && bottom > top) {
                                            float rawX = event.getRawX();
                                            float rawY = event.getRawY();
                                            if (rawX >= left && rawX <= right && rawY >= top && rawY <= bottom) {
                                                // Clearing moved here means that leaving the
                                                // excluded area again past the threshold calls
                                                // cancelPress and onDragStart once more.
                                                this.moved = false;
                                                touchInside = true;
                                                break checkView;
                                            }
                                        }
                                        break outside;
                                    }

                                    // Without explicit insets the view's own padding bounds the area.
                                    int[] location = new int[2];
                                    excludedView.getLocationOnScreen(location);
                                    float rawX = event.getRawX();
                                    float rawY = event.getRawY();
                                    // All four edges count as inside.
                                    if (rawX >= (float) (location[0] + excludedView.getPaddingLeft()) && rawX <= (float) (location[0] + excludedView.getWidth() - excludedView.getPaddingRight()) && rawY >= (float) (location[1] + excludedView.getPaddingTop()) && rawY <= (float) (location[1] + excludedView.getHeight() - excludedView.getPaddingBottom())) {
                                        this.moved = false;
                                        touchInside = true;
                                        break checkView;
                                    }
                                }

                                touchInside = false;
                            }

                            // Returning skips the threshold check and drag steps for this move
                            // only; the press stays active.
                            if (touchInside) {
                                return;
                            }
                        }
                    }

                    // Moves within 10 px of the down position are ignored.
                    float deltaX = Math.abs(event.getRawX() - downX);
                    float deltaY = Math.abs(event.getRawY() - downY);
                    // The test is per axis against the DOWN point. A move of 8 px in x and 12 px
                    // in y passes because y reaches 10. Any later move that comes back within 10
                    // px on both axes is not forwarded.
                    if (!(deltaX < 10.0f && deltaY < 10.0f)) {
                        // Only the first qualifying move cancels the press feedback and starts the
                        // drag; later moves only call onDragMove.
                        if (!moved) {
                            this.moved = true;
                            this.engine.cancelPress();
                            engine.onDragStart(event);
                        }

                        engine.onDragMove(event);
                    }
                }

                case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // onRelease is called only for a press that is still active, so a gesture
                    // already dropped by applyConfig gets no release.
                    if (touchState == TouchState.PRESSING) {
                        engine.onRelease();
                    }
                    this.touchState = TouchState.IDLE;
                    this.moved = false;
                }
            }
        }
    }

    public final void setEnabled(boolean enabled) {
        // Without an engine this does nothing, so such a delegate can never be enabled. Setting
        // the current value again returns early.
        if (this.engine != null) {
            if (this.enabled == enabled) {
                return;
            }

            this.enabled = enabled;
            // Disabling drops any active press. Enabling does not restore it; tracking resumes at
            // the next DOWN.
            if (!enabled) {
                this.engine.cancelPress();
                this.touchState = TouchState.IDLE;
                this.moved = false;
            }
        }

    }

    /**
     * Toggles only the engine's effect; touch forwarding still follows the enabled flag.
     */
    public final void setLiquidEnabled(boolean enabled) {
        if (this.engine != null) {
            this.engine.setLiquidEnabled(enabled);
        }

    }

    public final void addExcludedView(View view) {
        if (view != null) {
            // A null value marks a padding-based check; adding the same view again replaces its
            // earlier insets.
            this.viewPaddings.put(view, null);
        }
    }

    // Insets are stored in the order {top, bottom, left, right}.
    public final void addViewWithPadding(View view, int top, int bottom, int left, int right) {
        if (view != null) {
            // Replaces any earlier entry for this view, including a padding-only one.
            this.viewPaddings.put(view, new int[]{top, bottom, left, right});
        }
    }

    public final void removeExcludedView(View view) {
        if (view != null) {
            this.viewPaddings.remove(view);
        }
    }

    public final LiquidEngine getLiquid() {
        // Null when the constructor's conditions failed.
        return this.engine;
    }

    public final void animateShrink(float from, float to, Runnable endAction) {
        // Without an engine, endAction is never run, so callers waiting on it get no callback.
        if (this.engine != null) {
            this.engine.animateShrink(from, to, endAction);
        }
    }

    public final void animateExpand(float from, float to, Runnable endAction) {
        if (this.engine != null) {
            this.engine.animateExpand(from, to, endAction);
        }
    }

    public final void cancelAnimation() {
        if (this.engine != null) {
            this.engine.cancelAnimation();
        }
    }

    /**
     * A null config changes nothing. Otherwise an active press is cancelled first, so the touch
     * sequence in progress stops dragging until the next down. Unlike the constructor, refraction
     * is not set here, and highlight goes through setHighlight in a single call.
     */
    public final void applyConfig(@Nullable LiquidConfig config) {
        if (this.engine != null && config != null) {
            if (this.touchState == TouchState.PRESSING) {
                this.engine.cancelPress();
                this.touchState = TouchState.IDLE;
                this.moved = false;
            }

            LiquidEngine liquid = this.engine;
            // Turns the effect back on even if setLiquidEnabled(false) was called earlier.
            liquid.setLiquidEnabled(true);
            liquid.setCornerRadii(config.cornerTopLeft, config.cornerTopRight, config.cornerBottomRight, config.cornerBottomLeft);
            liquid.setShadow(config.shadowRadius, config.shadowOffsetX, config.shadowOffsetY);
            liquid.applyShape();
            liquid.setTintColor(config.tintRed, config.tintGreen, config.tintBlue);
            liquid.setBlurRadius(config.blurRadius);
            liquid.setHighlight(config.highlightStrength, config.highlightAngle);
            liquid.setPressScale(config.pressScale);
            liquid.setPressDuration(config.pressDuration);
            applyEffectLayer(liquid, config.effectLayer1, 1);
            applyEffectLayer(liquid, config.effectLayer2, 2);
            applyEffectLayer(liquid, config.effectLayer3, 3);
            applyEffectLayer(liquid, config.effectLayer4, 4);
            applyEffectLayer(liquid, config.effectLayer5, 5);
            applyEffectLayer(liquid, config.effectLayer6, 6);
            applyEffectLayer(liquid, config.effectLayer7, 7);
            applyEffectLayer(liquid, config.effectLayer8, 8);
        }
    }

    public final void setAnimationListener(@Nullable LiquidEngine.AnimationListener listener) {
        // The listener, including null, is passed through as given.
        if (this.engine != null) {
            this.engine.setAnimationListener(listener);
        }
    }
}
