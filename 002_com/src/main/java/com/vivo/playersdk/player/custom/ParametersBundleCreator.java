/*
 * The creator keeps no state: fromBundle forwards straight to Parameters.CREATOR, and each static
 * helper works only on its arguments, so no call order is needed.
 */
package com.vivo.playersdk.player.custom;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.vivo.space.fenlalin.autochecking.AsyncCheckNextEvent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.Symbol;

import org.greenrobot.eventbus.EventBus;
import app.sybenix.SybeNixLog;

/**
 * Rebuilds the track selector's Parameters (ExoPlayer's DefaultTrackSelector) from a Bundle. It
 * also carries static helpers unrelated to bundles.
 */
public final class ParametersBundleCreator implements Bundleable.Creator {

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return DefaultTrackSelector.Parameters.CREATOR.fromBundle(bundle);
    }

    /**
     * Posts an AsyncCheckNextEvent on the default EventBus carrying the check name and a result of
     * 1 when passed, 2 otherwise.
     */
    public static void postCheckEvent(String name, boolean passed) {
        EventBus c = EventBus.getDefault();
        AsyncCheckNextEvent asyncCheckNextEvent = new AsyncCheckNextEvent();
        asyncCheckNextEvent.setCheckName(name);
        asyncCheckNextEvent.setResult(passed ? 1 : 2);
        c.post(asyncCheckNextEvent);
    }

    // Replaces the sentinel with the throwable; fails once another value has been stored
    public static boolean trySetFromSentinel(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, DispatchedContinuation node, Throwable cause) {
        Symbol sentinelSymbol = DispatchedContinuationKt.REUSABLE_CLAIMED;
        // compareAndSet can succeed only while the field holds the claimed symbol; the loop
        // retries as long as the field still reads that symbol.
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(node, sentinelSymbol, cause)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(node) == sentinelSymbol);
        return false;
    }

    /**
     * The value stays appended to the caller's builder, and the whole accumulated text is logged
     * at verbose level under the tag.
     */
    public static void appendAndLog(StringBuilder sb, String tag, float value) {
        sb.append(value);
        SybeNixLog.verbose(tag, sb.toString());
    }
}
