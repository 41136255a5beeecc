/*
 * Glide target that turns a loaded static face bitmap into a bitmap layer and adds it to the
 * danmaku engine of the controller it was built with. Width and height come from the same
 * dimension resource, so the face is drawn square. The layer gets the interval value 1001, the
 * same one the controller gives GIF faces.
 */
package com.vivo.space.live.controller;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import danmaku.CanvasHost;
import app.layer.BitmapLayerState;
import com.bumptech.glide.request.transition.Transition;
import app.dimen.ResourceUtils;
import com.bumptech.glide.request.target.CustomTarget;

/**
 * @Description : 静态表情展示
 */
public final class DanmakuBitmapTarget extends CustomTarget {
    /**
     * Reaches the danmaku view through the controller's static getter, because the view field is
     * private to the controller.
     */
    final LivePageDanmakuController controller;

    DanmakuBitmapTarget(LivePageDanmakuController controller) {
        this.controller = controller;
    }

    /**
     * Called when the load has finished successfully.
     *
     * @param rawResource the decoded resource.
     */
    @Override
    public final void onResourceReady(Object rawResource, Transition transition) {
        // The controller requests this load with asBitmap, so the resource arrives here as a
        // Bitmap.
        Bitmap bitmap = (Bitmap) rawResource;
        CanvasHost engine = LivePageDanmakuController.getDanmakuView(this.controller).getEngine();
        BitmapLayerState bbr = new BitmapLayerState();
        bbr.setWidth(ResourceUtils.getDimensionPixelSize(2131166106, LivePageDanmakuController.getDanmakuView(this.controller).getContext()));
        bbr.setHeight(ResourceUtils.getDimensionPixelSize(2131166106, LivePageDanmakuController.getDanmakuView(this.controller).getContext()));
        bbr.setBitmap(bitmap);
        bbr.setInterval(1001);
        engine.addItem(bbr);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }
}
