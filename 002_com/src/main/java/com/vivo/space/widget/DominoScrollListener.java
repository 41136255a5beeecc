package com.vivo.space.widget;

/**
 * Asked by {@link DominoScrollLayout} before a vertical drag starts a slide: true lets the layout
 * take the gesture, false leaves it to the content.
 */
public interface DominoScrollListener {
    boolean shouldInterceptFling(float velX, float velY);
}
