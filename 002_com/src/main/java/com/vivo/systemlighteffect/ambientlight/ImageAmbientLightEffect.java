/*
 * Builds an effect from two bitmap-mesh nodes, each with its own Paint but sharing one
 * colour-matrix filter. Both nodes sit under a single blur node created with 4.0 and 80, and only
 * that blur node is added to the effect. The blur node is kept in a field and resized to each new
 * view size in onSizeChanged.
 */
package com.vivo.systemlighteffect.ambientlight;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.HashMap;

import effect.BaseAmbientEffect;
import app.render2.RenderTree;

public class ImageAmbientLightEffect extends BaseAmbientEffect {
    private RenderTree.BlurNode imageShape;

    public ImageAmbientLightEffect(Context context) {
        super(context);
        new HashMap<>();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.4f);
        // Red, green and blue are multiplied by 1.5 and alpha by 1.0. A channel value of 200 would
        // become 300, which the filter clamps to 255.
        colorMatrix.setScale(1.5f, 1.5f, 1.5f, 1.0f);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        Paint paint = new Paint();
        Paint paint2 = new Paint();
        paint.setColorFilter(colorMatrixColorFilter);
        // Both paints share the same filter instance, so both meshes are tinted identically.
        paint2.setColorFilter(colorMatrixColorFilter);
        RenderTree.BitmapMeshNode bitmapMeshNode = new RenderTree.BitmapMeshNode(paint);
        RenderTree.BitmapMeshNode bitmapMeshNode2 = new RenderTree.BitmapMeshNode(paint2);
        // 模糊节点包裹两个位图网格节点
        RenderTree.BlurNode blurNode = new RenderTree.BlurNode(4.0f, 80);
        this.imageShape = blurNode;
        // The children are added in reverse of their creation order, with the second mesh first.
        blurNode.addChild(bitmapMeshNode2);
        this.imageShape.addChild(bitmapMeshNode);
        addNode(this.imageShape);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // The blur node is resized to the new width i and height i2 after the base class handles
        // the change.
        this.imageShape.setSize(i, i2);
    }
}
