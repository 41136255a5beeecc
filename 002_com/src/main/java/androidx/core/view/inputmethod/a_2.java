package androidx.core.view.inputmethod;

import android.graphics.Canvas;

import com.vivo.systemlighteffect.base.BaseLightEffect;

import app.render2.RenderTree;

// Outlined pre-draw hook of the light effects: before each draw, tells the effect's callback once
// that its bounds changed since the last draw.
public final class a_2 implements RenderTree.PreDrawListener {
    private final BaseLightEffect effect;

    public a_2(BaseLightEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onPreDraw(Canvas canvas) {
        BaseLightEffect.dispatchBoundsChanged(effect);
    }
}
