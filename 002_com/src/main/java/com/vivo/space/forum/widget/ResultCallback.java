/*
 * Single-method callback that receives a URL string as its result.
 */
package com.vivo.space.forum.widget;

public interface ResultCallback {
    void onResult(final String url);
}
