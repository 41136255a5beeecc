/*
 * Drawable tied weakly to a View and, through effectRef, to an AmbientLightEffect. Each
 * configuration method wraps its arguments in a small Consumer and hands it to withEffect, which
 * runs it only when the effect reference is set, the system effect switch is on and the effect is
 * still alive. The overridden setters return this so calls chain; the last three methods return
 * nothing. applyVibrancy goes through the inherited withView instead of the effect. Until
 * effectRef is assigned, every withEffect call only logs.
 */
package app.lighteffect;

import android.view.View;

import com.vivo.systemlighteffect.ambientlight.AmbientLightEffect;

import app.display2.DeviceUtils;
import log.util.FreLog;
import config.AmbientLightSupport;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

public final class AmbientLightDrawable extends BaseEffectDrawable {
    /**
     * Weak, so this drawable does not keep the effect alive; while the field itself is null, each
     * withEffect call logs and does nothing.
     */
    protected WeakReference<AmbientLightEffect> effectRef;

    /**
     * The view is held only weakly, so once it is collected withView does nothing for this
     * drawable.
     */
    public static AmbientLightDrawable of(View view) {
        AmbientLightDrawable ambientLightDrawable = new AmbientLightDrawable();
        ambientLightDrawable.viewRef = new WeakReference<>(view);
        return ambientLightDrawable;
    }

    private void withEffect(Consumer<AmbientLightEffect> consumer) {
        // Three gates in order: reference present, system switch on, referent alive. Only the
        // first two failures reach the log line; a collected effect returns silently.
        if (this.effectRef != null) {
            DeviceUtils.getInstance().getClass();
            if (DeviceUtils.isSystemEffectSwitchOn()) {
                AmbientLightEffect ambientLightEffect = this.effectRef.get();
                if (ambientLightEffect != null) {
                    consumer.accept(ambientLightEffect);
                    return;
                }
                return;
            }
        }
        FreLog.logInfo("AmbientLightDrawable", "ifAmbientLightEffectNotNUll: mMultipleAmbientEffectRef is null");
    }

    @Override // app.lighteffect.BaseEffectDrawable
    public final AmbientLightDrawable setIntensity(int i) {
        withEffect(new AmbientIntensityConsumer(i));
        return this;
    }

    @Override // app.lighteffect.BaseEffectDrawable
    public final AmbientLightDrawable applyHotFilter(int i, float f, float f2, float f3, float f4) {
        withEffect(new HotFilterConfig(i, f, f2, f3, f4));
        return this;
    }

    @Override // app.lighteffect.BaseEffectDrawable
    public final AmbientLightDrawable applyVibrancy() {
        // Acts on the view, not the effect, so it needs only viewRef and the system switch, not
        // effectRef.
        withView(new AddressItemListener(this));
        return this;
    }

    @Override // app.lighteffect.BaseEffectDrawable
    public final AmbientLightDrawable applyChainCallback(float f, int i) {
        withEffect(new ChainCallback(i, f));
        return this;
    }

    @Override // app.lighteffect.BaseEffectDrawable
    public final AmbientLightDrawable applyAmbientListener(int i) {
        withEffect(new AmbientListenerConsumer(this, i));
        return this;
    }

    @Override // app.lighteffect.BaseEffectDrawable
    public final AmbientLightDrawable applyDefaultSettings() {
        // When the application context reports no ambient light support, the CtsDataDealer step is
        // skipped but the drawable is still returned for chaining.
        if (AmbientLightSupport.isSupported(appcontext.AppContextHolder.getContext())) {
            withEffect(new CtsDataDealer());
        }
        return this;
    }

    @Override // app.lighteffect.BaseEffectDrawable
    public final AmbientLightDrawable setColorsAndAlphas(int i, int[] iArr, float[] fArr, float[] fArr2) {
        withEffect(new AIModelAbTestHandler(i, iArr, fArr, fArr2));
        return this;
    }

    @Override // app.lighteffect.BaseEffectDrawable
    public final AmbientLightDrawable applyChainHandler(int i) {
        withEffect(new ChainHandler(this, i));
        return this;
    }

    @Override // app.lighteffect.BaseEffectDrawable
    public final AmbientLightDrawable applyGradient(int i, float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8) {
        withEffect(new CardMessageParser(i, f, f2, f3, f4, f5, f6, f7, f8));
        return this;
    }

    /**
     * Unlike the overrides above, this and the two methods below return void and so cannot be
     * chained.
     */
    public final void applyFlow(float f, float f2, float f3, int i) {
        withEffect(new ContextHandler(i, f, f2, f3));
    }

    public final void applySpeed(float f, int i) {
        withEffect(new CountdownTimerTask(i, f));
    }

    public final void applyShadow(int i, float f, float f2, float f3, float f4, float f5) {
        withEffect(new BaseChainHandler(i, f, f2, f3, f4, f5));
    }
}
