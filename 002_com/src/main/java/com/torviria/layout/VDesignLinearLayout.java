/*
 * Extends LinearLayout with the same touch-light and liquid delegates as VDesignFrameLayout, fed
 * from dispatchTouchEvent and released on detach. Unlike that class, it keeps the liquid delegate
 * once created. setLiquidDispatchEnabled can switch off its automatic event feed, and
 * dispatchLiquidTouch lets the caller pass events in by hand.
 */
package com.torviria.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.torviria.uidesign.liquid.LiquidConfig;
import com.torviria.uidesign.liquid.VLiquidDelegate;

import touchlight.TouchLightDelegate;

import effect.Effect;
import effect.EffectConfig;

import touchconfig.TouchLightConfig;

public class VDesignLinearLayout extends LinearLayout {
    private TouchLightDelegate touchLightDelegate;
    private VLiquidDelegate liquidDelegate;
    /**
     * When false, dispatchTouchEvent stops forwarding events to the liquid delegate, while
     * dispatchLiquidTouch still forwards them.
     */
    private boolean liquidDispatchEnabled = true;

    public VDesignLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDesignLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Clears the will-not-draw flag so onDraw is called for this ViewGroup.
        setWillNotDraw(false);
    }

    public final void setLiquidDispatchEnabled(boolean enabled) {
        this.liquidDispatchEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchLightDelegate != null && !touchLightDelegate.isDisabled()) {
            touchLightDelegate.handleTouchEvent(event);
        }
        if (liquidDispatchEnabled && liquidDelegate != null && Build.VERSION.SDK_INT >= 33) {
            liquidDelegate.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Forwards the event whatever liquidDispatchEnabled is set to, so a caller that turned
     * automatic dispatch off can still route chosen events.
     */
    public final void dispatchLiquidTouch(MotionEvent event) {
        if (liquidDelegate != null && Build.VERSION.SDK_INT >= 33) {
            liquidDelegate.onTouchEvent(event);
        }
    }

    /**
     * Each delegate is created only for the first matching config. Later configs, even with
     * different settings, get the existing delegate back. Below API 33 a LiquidConfig returns
     * null.
     */
    @SuppressWarnings("unchecked")
    public final <T extends Effect> T enableEffect(EffectConfig effectConfig) {
        if (effectConfig instanceof TouchLightConfig) {
            if (touchLightDelegate == null) {
                touchLightDelegate = new TouchLightDelegate(this, (TouchLightConfig) effectConfig);
            }
            return (T) touchLightDelegate;
        }
        if (effectConfig instanceof LiquidConfig) {
            if (liquidDelegate == null && Build.VERSION.SDK_INT >= 33) {
                liquidDelegate = new VLiquidDelegate(this, (LiquidConfig) effectConfig);
            }
            return (T) liquidDelegate;
        }
        return null;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (touchLightDelegate != null) {
            touchLightDelegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Nulling the fields means a reattached view needs enableEffect again.
        super.onDetachedFromWindow();
        if (touchLightDelegate != null) {
            touchLightDelegate.release();
            touchLightDelegate = null;
        }
        if (liquidDelegate != null && Build.VERSION.SDK_INT >= 33) {
            liquidDelegate.reset();
            liquidDelegate = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchLightDelegate != null && touchLightDelegate.isDisabled()) {
            return super.onTouchEvent(event);
        }
        return true;
    }
}
