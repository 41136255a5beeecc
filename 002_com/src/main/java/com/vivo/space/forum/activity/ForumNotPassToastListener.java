/*
 * Shows each received error message as a short toast on the application context, ignoring the
 * numeric code.
 */
package com.vivo.space.forum.activity;

import android.widget.Toast;

import com.vivo.space.lib.base.BaseApplication;

import callbacks.ErrorListener;

final class ForumNotPassToastListener implements ErrorListener {
    @Override // callbacks.ErrorListener
    public final void onError(int i, String str) {
        Toast.makeText(BaseApplication.getInstance(), str, 0).show();
    }

    public ForumNotPassToastListener() {
    }
}
