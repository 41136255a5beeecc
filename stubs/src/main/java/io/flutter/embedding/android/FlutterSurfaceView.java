package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;

import io.flutter.embedding.engine.renderer.RenderSurface;

/**
 * Stand-in for the Flutter embedding's SurfaceView render surface (no registry serves the Flutter
 * embedding): a plain SurfaceView.
 */
public class FlutterSurfaceView extends SurfaceView implements RenderSurface {
    public FlutterSurfaceView(Context context) {
        super(context);
    }
}
