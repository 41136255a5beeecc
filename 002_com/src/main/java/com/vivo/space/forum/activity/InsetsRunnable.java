/*
 * Defers delivery of window insets to a keyboard insets host: when run, it passes the stored host,
 * view and insets to the host's dispatchIfShown call.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsRunnable implements Runnable {
    public final WindowInsetsCompat insets;
    public final KeyboardInsetsHost decor;
    public final View view;

    public InsetsRunnable(KeyboardInsetsHost keyboardInsetsHost, View view, WindowInsetsCompat windowInsetsCompat) {
        this.decor = keyboardInsetsHost;
        this.view = view;
        this.insets = windowInsetsCompat;
    }

    @Override // java.lang.Runnable
    public final void run() {
        KeyboardInsetsHost.dispatchIfShown(this.decor, this.view, this.insets);
    }
}
