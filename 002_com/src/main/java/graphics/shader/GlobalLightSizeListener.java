/*
 * Passes render-tree size changes on to one GlobalLightWithWarpingCanvasEffect, held from
 * construction. Only the new width and height reach its static updateSize; the old dimensions are
 * dropped.
 */
package graphics.shader;

import app.render2.RenderTree;

import com.vivo.systemlighteffect.globallight.GlobalLightWithWarpingCanvasEffect;

public final class GlobalLightSizeListener implements RenderTree.SizeChangedListener {

    public final GlobalLightWithWarpingCanvasEffect effect;

    public GlobalLightSizeListener(GlobalLightWithWarpingCanvasEffect effect) {
        this.effect = effect;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        GlobalLightWithWarpingCanvasEffect.updateSize(this.effect, width, height);
    }
}
