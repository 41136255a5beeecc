/*
 * Sets a RenderNode's bounds from integer left, top, right and bottom.
 */
package app.render2;

import android.graphics.RenderNode;

public final class NodePositioner {

    public static void setNodePosition(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }
}
