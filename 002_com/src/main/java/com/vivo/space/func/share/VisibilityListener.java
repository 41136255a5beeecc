package com.vivo.space.func.share;

/**
 * Told when an {@link EatTouchEventView}'s visibility changes: true when it is gone.
 */
public interface VisibilityListener {
    void onVisibilityChanged(boolean gone);
}
