/*
 * Callback interface with a single method that reports an int position.
 */
package com.vivo.space.forum.viewmodel;

public interface IndexListener {
    void onPosition(int i);
}
