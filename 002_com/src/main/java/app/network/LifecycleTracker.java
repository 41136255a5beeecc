/*
 * Holds Glide targets weakly and forwards start, stop and destroy events to each of them. Each
 * event iterates a snapshot copy, so a target may add or remove targets while it is being called.
 */
package app.network;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public final class LifecycleTracker implements LifecycleListener {
    /**
     * Weak keys let a target be collected once nothing else refers to it, which drops it from the
     * set.
     */
    private final Set<Target<?>> lifecycles =
            Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

    public void clear() {
        lifecycles.clear();
    }

    /**
     * Returns a new list, so callers can change it without touching the set.
     */
    @NonNull
    public ArrayList snapshot() {
        return new ArrayList(Util.getSnapshot(lifecycles));
    }

    /** Adds the target to the list of listeners. */
    public void addLifecycle(@NonNull Target<?> glideTarget) {
        lifecycles.add(glideTarget);
    }

    /** Removes the target from the list of listeners. */
    public void removeLifecycle(@NonNull Target<?> getLifecycle) {
        lifecycles.remove(getLifecycle);
    }

    @Override
    public void onDestroy() {
        for (Target<?> target : Util.getSnapshot(lifecycles)) {
            target.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (Target<?> target : Util.getSnapshot(lifecycles)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Target<?> target : Util.getSnapshot(lifecycles)) {
            target.onStop();
        }
    }
}
