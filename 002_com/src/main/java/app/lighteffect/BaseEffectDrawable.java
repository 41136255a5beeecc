/*
 * Base Drawable that forwards drawing and bounds to an optional AmbientRenderer delegate and keeps
 * a weak View reference used by withView. Every LikeLayout method here returns null;
 * AmbientLightDrawable overrides the nine effect setters to return itself, while the
 * LogUtils-typed methods keep the null default. When delegate is null, draw paints nothing and a
 * bounds change updates only this drawable.
 */
package app.lighteffect;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.display2.DeviceUtils;
import log.util.FreLog;
import render.AmbientRenderer;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

public class BaseEffectDrawable extends Drawable implements LikeLayout {
    /**
     * Optional; each Drawable callback below checks it for null first, and nothing in this class
     * assigns it.
     */
    protected AmbientRenderer delegate;
    protected WeakReference<View> viewRef;

    /**
     * Runs consumer on the view only if viewRef is set, the system effect switch is on and the
     * view has not been collected; the first two failures are logged, a collected view returns
     * silently.
     */
    protected final void withView(Consumer<View> consumer) {
        if (this.viewRef != null) {
            DeviceUtils.getInstance().getClass();
            if (DeviceUtils.isSystemEffectSwitchOn()) {
                View view = this.viewRef.get();
                if (view != null) {
                    consumer.accept(view);
                    return;
                }
                return;
            }
        }
        FreLog.logInfo("BaseEffectDrawable", "ifViewNotNUll: mViewRef is null");
    }

    @Override
    public final void draw(Canvas canvas) {
        AmbientRenderer ambientRenderer = this.delegate;
        if (ambientRenderer != null) {
            ambientRenderer.draw(canvas);
        }
    }

    /**
     * Reports -1 (PixelFormat.OPAQUE) whenever a delegate exists and 0 (PixelFormat.UNKNOWN) when
     * none does; the delegate's own opacity is never asked.
     */
    @Override
    public final int getOpacity() {
        AmbientRenderer ambientRenderer = this.delegate;
        if (ambientRenderer != null) {
            ambientRenderer.getClass();
            return -1;
        }
        return 0;
    }

    @Override
    protected final void onBoundsChange(Rect rect) {
        // The superclass call records the new bounds first; the delegate then gets the same rect,
        // so a 0,0,200,100 rect gives both a 200 by 100 drawing area.
        super.onBoundsChange(rect);
        // The AmbientRenderer is viewed here as a Drawable so its setBounds can be called.
        Drawable drawable = this.delegate;
        if (drawable != null) {
            drawable.setBounds(rect);
        }
    }

    @Override
    public final void setAlpha(int i) {
        AmbientRenderer ambientRenderer = this.delegate;
        if (ambientRenderer != null) {
            ambientRenderer.getClass();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        AmbientRenderer ambientRenderer = this.delegate;
        if (ambientRenderer != null) {
            ambientRenderer.getClass();
        }
    }

    /**
     * Defaults for the LikeLayout effect setters: each returns null, so a caller chaining on a
     * plain BaseEffectDrawable gets null back.
     */
    @Override
    public AmbientLightDrawable setIntensity(int i) {
        return null;
    }

    @Override
    public AmbientLightDrawable applyHotFilter(int i, float f, float f2, float f3, float f4) {
        return null;
    }

    @Override
    public AmbientLightDrawable applyVibrancy() {
        return null;
    }

    @Override
    public AmbientLightDrawable applyChainCallback(float f, int i) {
        return null;
    }

    @Override
    public AmbientLightDrawable applyAmbientListener(int i) {
        return null;
    }

    @Override
    public AmbientLightDrawable applyDefaultSettings() {
        return null;
    }

    @Override
    public AmbientLightDrawable setColorsAndAlphas(int i, int[] iArr, float[] fArr, float[] fArr2) {
        return null;
    }

    @Override
    public AmbientLightDrawable applyChainHandler(int i) {
        return null;
    }

    @Override
    public AmbientLightDrawable applyGradient(int i, float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8) {
        return null;
    }

    /**
     * These LogUtils-typed members have no override in AmbientLightDrawable, so they return null
     * there as well.
     */
    @Override
    public LogUtils getBlur() {
        return null;
    }

    @Override
    public LogUtils setSize(int i, int i2) {
        return null;
    }

    @Override
    public LogUtils getBorder() {
        return null;
    }

    @Override
    public LogUtils setInset(float f, float f2) {
        return null;
    }

    @Override
    public LogUtils getGradient() {
        return null;
    }

    @Override
    public LogUtils setRadius(float f) {
        return null;
    }

    @Override
    public LogUtils getAnimator() {
        return null;
    }

    @Override
    public LogUtils setColorStops(float[] fArr, int[] iArr) {
        return null;
    }

    @Override
    public LogUtils getShader() {
        return null;
    }
}
