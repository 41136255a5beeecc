/*
 * Holds small static helpers, plus a creator that rebuilds a track selection override from a
 * Bundle by delegating to the library's own creator.
 */
package com.vivo.playengine.engine;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.vivo.playengine.model.report.PlayerStateBean;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import kotlinx.coroutines.internal.DispatchedContinuation;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class PlayerBundleHelper implements Bundleable.Creator {

    /**
     * Appends a new state entry built from the string, so the list must accept additions.
     */
    public static void addPlayerState(String str, List list) {
        list.add(new PlayerStateBean(str));
    }

    // Sets the field to null only while it still holds the expected value
    public static boolean compareAndSetNull(
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater,
            DispatchedContinuation node,
            Object obj) {
        // When compareAndSet fails but a re-read still finds obj, the attempt is repeated; false
        // is returned only once the field holds some other value, which is then left untouched.
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(node, obj, null)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(node) == obj);
        return false;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return DefaultTrackSelector.SelectionOverride.CREATOR.fromBundle(bundle);
    }
}
