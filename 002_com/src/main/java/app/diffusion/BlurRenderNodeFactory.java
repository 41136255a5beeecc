/*
 * Creates a new android.graphics.RenderNode with a fixed debug name on each call.
 */
package app.diffusion;

import android.graphics.RenderNode;

public final class BlurRenderNodeFactory {
    public static RenderNode createRenderNode() {
        return new RenderNode("BlurVRenderNode");
    }
}
