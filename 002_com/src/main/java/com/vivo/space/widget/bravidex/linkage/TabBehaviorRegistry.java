/*
 * Process-wide registry of weakly referenced IndexSizeProvider entries keyed by integer, reached
 * through the Holder singleton.
 */
package com.vivo.space.widget.bravidex.linkage;

import android.util.ArrayMap;

import app.indexing.IndexSizeProvider;

import java.lang.ref.WeakReference;

public final class TabBehaviorRegistry {
    private ArrayMap<Integer, WeakReference<IndexSizeProvider>> listeners;

    static final class Holder {
        static TabBehaviorRegistry INSTANCE = new TabBehaviorRegistry();
    }

    TabBehaviorRegistry() {
        this.listeners = new ArrayMap<>();
    }

    public final IndexSizeProvider getListener() {
        WeakReference<IndexSizeProvider> ref = this.listeners.get(1);
        if (ref != null) {
            // Null when there is no entry under key 1 or its provider was collected, so callers
            // must check.
            return ref.get();
        } else {
            return null;
        }
    }

}
