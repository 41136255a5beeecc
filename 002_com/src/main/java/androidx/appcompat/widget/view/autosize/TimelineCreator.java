/*
 * Rebuilds a Bundleable by handing the bundle to Timeline's own creator. It also carries two
 * unrelated static string helpers: one logs a prefix followed by an int at verbose level, the
 * other flushes a builder into a shared buffer and returns a new builder.
 */
package androidx.appcompat.widget.view.autosize;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Timeline;
import com.vivo.space.lib.utils.LogUtils;

/**
 * Bundleable creator that hands the bundle to Timeline.CREATOR.
 */
public final class TimelineCreator implements Bundleable.Creator {
    public static void logWithPrefix(int value, String prefix, String tag) {
        LogUtils.verbose(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static StringBuilder appendAndReset(StringBuilder builder, int value, String suffix, StringBuffer buffer, String initial) {
        builder.append(value);
        builder.append(suffix);
        buffer.append(builder.toString());
        // The builder passed in keeps its appended text, so callers must continue with the
        // returned builder, which starts from the initial string.
        return new StringBuilder(initial);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        return Timeline.CREATOR.fromBundle(bundle);
    }
}
