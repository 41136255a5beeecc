package io.flutter.embedding.engine.renderer;

/**
 * Stand-in for the Flutter engine's first-frame listener (the Flutter embedding is served by no
 * registry): told when a FlutterView starts and stops showing an engine's UI.
 */
public interface FlutterUiDisplayListener {
    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}
