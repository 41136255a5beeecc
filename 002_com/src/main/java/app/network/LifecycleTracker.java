package app.network;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import target.GlideTarget;
import util.ThreadUtils2;

/**
 * Forwards start, stop and destroy events to registered targets. The weak set does not keep a
 * target alive.
 */
public final class LifecycleTracker implements LifecycleListener {
    private final Set<GlideTarget<?>> lifecycles =
            Collections.newSetFromMap(new WeakHashMap<GlideTarget<?>, Boolean>());

    /**
     * Drops all targets without calling onDestroy on them.
     */
    public void clear() {
        lifecycles.clear();
    }

    @NonNull
    public ArrayList snapshot() {
        return ThreadUtils2.copyToList(lifecycles);
    }

    /** Adds the target to the list of listeners. */
    public void addLifecycle(@NonNull GlideTarget<?> glideTarget) {
        lifecycles.add(glideTarget);
    }

    /** Removes the target from the list of listeners. */
    public void removeLifecycle(@NonNull GlideTarget<?> getLifecycle) {
        lifecycles.remove(getLifecycle);
    }

    @Override
    public void onDestroy() {
        for (GlideTarget<?> target : ThreadUtils2.copyToList(lifecycles)) {
            target.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (GlideTarget<?> target : ThreadUtils2.copyToList(lifecycles)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (GlideTarget<?> target : ThreadUtils2.copyToList(lifecycles)) {
            target.onStop();
        }
    }
}
