/*
 * Extends RelativeLayout with the same delegate handling as VDesignFrameLayout. Events reach the
 * delegates before normal dispatch, configuration changes reach the touch-light delegate, and both
 * delegates are released on detach. enableEffect and the touch and detach overrides are final, so
 * subclasses cannot change this flow.
 */
package com.torviria.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.torviria.uidesign.liquid.LiquidConfig;
import com.torviria.uidesign.liquid.VLiquidDelegate;

import touchlight.TouchLightDelegate;

import effect.Effect;
import effect.EffectConfig;

import touchconfig.TouchLightConfig;

public class VDesignRelativeLayout extends RelativeLayout {
    private TouchLightDelegate touchLightDelegate;
    private VLiquidDelegate liquidDelegate;

    public VDesignRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDesignRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Clears the will-not-draw flag so onDraw is called for this ViewGroup.
        setWillNotDraw(false);
    }

    @SuppressWarnings("unchecked")
    public final <T extends Effect> T enableEffect(EffectConfig effectConfig) {
        if (effectConfig instanceof TouchLightConfig) {
            if (touchLightDelegate == null) {
                touchLightDelegate = new TouchLightDelegate(this, (TouchLightConfig) effectConfig);
            }
            return (T) touchLightDelegate;
        }
        if (effectConfig instanceof LiquidConfig) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (liquidDelegate != null) {
                    liquidDelegate.reset();
                }
                liquidDelegate = new VLiquidDelegate(this, (LiquidConfig) effectConfig);
            }
            return (T) liquidDelegate;
        }
        return null;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (touchLightDelegate != null && !touchLightDelegate.isDisabled()) {
            touchLightDelegate.handleTouchEvent(event);
        }
        if (liquidDelegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            liquidDelegate.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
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
        super.onDetachedFromWindow();
        if (touchLightDelegate != null) {
            touchLightDelegate.release();
            touchLightDelegate = null;
        }
        // TIRAMISU is API 33, the same level required when the liquid delegate is created.
        if (liquidDelegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            liquidDelegate.reset();
            liquidDelegate = null;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (touchLightDelegate != null && touchLightDelegate.isDisabled()) {
            return super.onTouchEvent(event);
        }
        return true;
    }
}
