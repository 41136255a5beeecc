/*
 * Single-method callback that hands one string result back.
 */
package com.vivo.space.forum.zone;

public interface StringCallback {
    void onResult(String result);
}
