package com.vivo.space.forum.topic.widget;

/**
 * A list inside a pull layout: whether it can still scroll each way, and whether it lets the
 * parent take a drag at its top or bottom edge.
 */
public interface BlankDetectBean {
    boolean canScrollDown();

    boolean canScrollUp();

    boolean allowsInterceptAtBottom();

    boolean allowsInterceptAtTop();
}
