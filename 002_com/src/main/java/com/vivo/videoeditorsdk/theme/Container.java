package com.vivo.videoeditorsdk.theme;

/**
 * The root node of an effect's scene: it holds the effect's top-level nodes and draws them in the
 * order they were added, without changing the drawing state.
 */
public class Container extends Decorator {
}
