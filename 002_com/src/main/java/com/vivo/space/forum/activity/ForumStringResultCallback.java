/*
 * Two-way callback that delivers a string on success or on failure.
 */
package com.vivo.space.forum.activity;

public interface ForumStringResultCallback {
    void onFailure(String str);

    void onSuccess(String str);
}
