package io.flutter.embedding.engine.renderer;

/**
 * Stand-in for the Flutter engine's render surface type (the Flutter embedding is served by no
 * registry): the view a FlutterView draws its frames into.
 */
public interface RenderSurface {
}
