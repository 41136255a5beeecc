/*
 * Extends FrameLayout with two optional touch effects, a touch-light delegate and a liquid
 * delegate, each enabled by passing a config to enableEffect. dispatchTouchEvent feeds every touch
 * event to the active delegates before normal dispatch. Configuration changes reach the
 * touch-light delegate, and both delegates are released and dropped on detach. The liquid effect
 * runs only on API 33 and up.
 */
package com.torviria.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import touchconfig.TouchLightConfig;

import com.torviria.uidesign.liquid.LiquidConfig;
import com.torviria.uidesign.liquid.VLiquidDelegate;

import touchlight.TouchLightDelegate;

import effect.Effect;
import effect.EffectConfig;

public class VDesignFrameLayout extends FrameLayout {
    private TouchLightDelegate mTouchLightDelegate;
    private VLiquidDelegate mLiquidDelegate;

    public VDesignFrameLayout(Context context) {
        this(context, null);
    }

    public VDesignFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VDesignFrameLayout(Context context, AttributeSet attributeSet, int i10) {
        this(context, attributeSet, i10, 0);
    }

    public VDesignFrameLayout(Context context, AttributeSet attributeSet, int i10, int i11) {
        super(context, attributeSet, i10, i11);
        // Clears the will-not-draw flag so onDraw is called, which a ViewGroup skips by default.
        setWillNotDraw(false);
    }

    /**
     * Chooses the delegate by the config's runtime type. Because of the unchecked cast, the
     * caller's T must match that delegate or a ClassCastException occurs at the call site. Any
     * other config returns null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Effect> T enableEffect(EffectConfig config) {
        if (config instanceof TouchLightConfig) {
            return (T) enableTouchLight((TouchLightConfig) config);
        }
        if (config instanceof LiquidConfig) {
            return (T) enableLiquid((LiquidConfig) config);
        }
        return null;
    }

    /**
     * On API 33+ each call resets any existing delegate and replaces it with one built from the
     * new config. Below 33 nothing is created and null is returned.
     */
    private VLiquidDelegate enableLiquid(LiquidConfig config) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (this.mLiquidDelegate != null) {
                this.mLiquidDelegate.reset();
            }
            this.mLiquidDelegate = new VLiquidDelegate(this, config);
        }
        return this.mLiquidDelegate;
    }

    /**
     * Created only once. Later TouchLightConfigs are ignored and the existing delegate is
     * returned.
     */
    private TouchLightDelegate enableTouchLight(TouchLightConfig config) {
        if (this.mTouchLightDelegate == null) {
            this.mTouchLightDelegate = new TouchLightDelegate(this, config);
        }
        return this.mTouchLightDelegate;
    }

    @Override // android.view.ViewGroup, android.view.View
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.mTouchLightDelegate != null && !this.mTouchLightDelegate.isDisabled()) {
            this.mTouchLightDelegate.handleTouchEvent(event);
        }
        if (this.mLiquidDelegate != null && Build.VERSION.SDK_INT >= 33) {
            this.mLiquidDelegate.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override // android.view.View
    public void invalidate() {
        super.invalidate();
    }

    @Override // android.view.View
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.mTouchLightDelegate != null) {
            this.mTouchLightDelegate.onConfigurationChanged(newConfig);
        }
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        // Both fields are null after detach, so the effects must be enabled again if the view is
        // reattached.
        super.onDetachedFromWindow();
        if (this.mTouchLightDelegate != null) {
            this.mTouchLightDelegate.release();
            this.mTouchLightDelegate = null;
        }
        if (this.mLiquidDelegate != null && Build.VERSION.SDK_INT >= 33) {
            this.mLiquidDelegate.reset();
            this.mLiquidDelegate = null;
        }
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        if (this.mTouchLightDelegate != null && this.mTouchLightDelegate.isDisabled()) {
            return super.onTouchEvent(event);
        }
        return true;
    }
}
