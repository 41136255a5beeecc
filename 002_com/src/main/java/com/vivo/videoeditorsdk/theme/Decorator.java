package com.vivo.videoeditorsdk.theme;

import com.vivo.videoeditorsdk.render.LayerRender;

import java.util.ArrayList;
import java.util.List;

/**
 * A scene node around child nodes: it draws its children in the order they were added; subclasses
 * change the drawing state (scale, blend, values) around them.
 */
public class Decorator extends Renderable {
    protected final List<Renderable> RenderAbleList = new ArrayList<>();

    public void addChild(Renderable child) {
        if (child != null) {
            RenderAbleList.add(child);
        }
    }

    protected void renderChildren(LayerRender layerRender, int time, int maxTime) {
        for (Renderable child : RenderAbleList) {
            child.renderFrame(layerRender, time, maxTime);
        }
    }

    @Override
    public void renderFrame(LayerRender layerRender, int time, int maxTime) {
        renderChildren(layerRender, time, maxTime);
    }
}
