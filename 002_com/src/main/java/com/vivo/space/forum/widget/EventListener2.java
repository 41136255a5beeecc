package com.vivo.space.forum.widget;

/**
 * A callback with no arguments and no result.
 */
public interface EventListener2 {

    void onEvent();
}
