/*
 * Lazily creates one process-wide holder with double-checked locking and records in a static flag
 * that creation has happened. The holder keeps a weak reference to a VAboutView, which
 * clearViewRef releases.
 */
package com.torviria.widget.about;

import com.torviria.resmap.bridge.ContextBridge;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class AboutViewRefHolder {
    private static volatile AboutViewRefHolder instance;
    private static volatile boolean initialized;
    private WeakReference<VAboutView> viewRef;

    public static AboutViewRefHolder getInstance(ContextBridge contextBridge) {
        if (instance == null) {
            synchronized (AboutViewRefHolder.class) {
                if (instance == null) {
                    AboutViewRefHolder aboutViewRefHolder = new AboutViewRefHolder();
                    contextBridge.getApplicationContext();
                    // The flag is written before instance is published. A thread that reads a
                    // non-null instance through the volatile field therefore also sees the flag as
                    // true.
                    initialized = true;
                    instance = aboutViewRefHolder;
                }
            }
        }
        return instance;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public final void clearViewRef() {
        // Clears the referent, then drops the field. A second call finds null and does nothing.
        Reference reference = this.viewRef;
        if (reference != null) {
            reference.clear();
            this.viewRef = null;
        }
    }
}
