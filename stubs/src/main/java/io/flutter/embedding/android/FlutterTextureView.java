package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import io.flutter.embedding.engine.renderer.RenderSurface;

/**
 * Stand-in for the Flutter embedding's TextureView render surface (no registry serves the Flutter
 * embedding): a plain TextureView.
 */
public class FlutterTextureView extends TextureView implements RenderSurface {
    public FlutterTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
