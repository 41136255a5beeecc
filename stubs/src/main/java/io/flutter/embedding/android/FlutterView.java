package io.flutter.embedding.android;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.a_2;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.embedding.engine.renderer.RenderSurface;

/**
 * Stand-in for the Flutter embedding's FlutterView (no registry serves the Flutter embedding, and
 * its engine is not rebuilt): a FrameLayout that holds its render surface, is attached to one
 * engine at a time (k attaches, m detaches) and tells its listeners when the engine's UI starts
 * and stops showing. The engine runs no Dart code, so the surface stays blank.
 */
public class FlutterView extends FrameLayout {
    private final RenderSurface renderSurface;
    private final List<FlutterUiDisplayListener> listeners = new ArrayList<>();
    private a_2 engine;
    private boolean uiDisplayed;

    public FlutterView(Context context, FlutterSurfaceView surfaceView) {
        super(context);
        renderSurface = surfaceView;
        addView(surfaceView);
    }

    public FlutterView(Context context, FlutterTextureView textureView) {
        super(context);
        renderSurface = textureView;
        addView(textureView);
    }

    public RenderSurface getRenderSurface() {
        return renderSurface;
    }

    /** The engine this view shows, or null when detached. */
    public a_2 getAttachedFlutterEngine() {
        return engine;
    }

    public void addOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
        listeners.add(listener);
        if (uiDisplayed) {
            listener.onFlutterUiDisplayed();
        }
    }

    public void removeOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
        listeners.remove(listener);
    }

    /** Adds a first-frame listener. */
    public void i(FlutterUiDisplayListener listener) {
        addOnFirstFrameRenderedListener(listener);
    }

    /** Removes a first-frame listener. */
    public void t(FlutterUiDisplayListener listener) {
        removeOnFirstFrameRenderedListener(listener);
    }

    /** Attaches this view to the engine; its (blank) first frame is shown at once. */
    public void k(a_2 flutterEngine) {
        if (engine == flutterEngine) {
            return;
        }
        if (engine != null) {
            m();
        }
        engine = flutterEngine;
        ((View) renderSurface).setVisibility(View.VISIBLE);
        uiDisplayed = true;
        for (FlutterUiDisplayListener listener : new ArrayList<>(listeners)) {
            listener.onFlutterUiDisplayed();
        }
    }

    /** Detaches this view from its engine. */
    public void m() {
        if (engine == null) {
            return;
        }
        engine = null;
        if (uiDisplayed) {
            uiDisplayed = false;
            for (FlutterUiDisplayListener listener : new ArrayList<>(listeners)) {
                listener.onFlutterUiNoLongerDisplayed();
            }
        }
    }
}
