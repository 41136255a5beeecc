package io.flutter.embedding.android;

/**
 * Stand-in for the Flutter embedding's exclusive app component (no registry serves the Flutter
 * embedding): the one host (an activity) that an engine is attached to at a time.
 */
public interface b_2<T> {
    void detachFromFlutterEngine();

    T getAppComponent();
}
