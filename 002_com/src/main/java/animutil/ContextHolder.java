package animutil;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The context the cached animations were first obtained for, held weakly so a view's or window's
 * context isn't pinned.
 */
public final class ContextHolder {
    public static WeakReference<Context> contextRef;

    private ContextHolder() {
    }
}
