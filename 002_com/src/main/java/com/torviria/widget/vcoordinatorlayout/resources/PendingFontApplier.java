package com.torviria.widget.vcoordinatorlayout.resources;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Applies the font when/if the typeface is retrieved, and permits cancellation before font is
 * retrieved.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class PendingFontApplier extends FontCallbackBase {

    /**
     * Applies a font to the target.
     */
    public interface FontApplier {
        void apply(Typeface font);
    }

    private final Typeface typeface;

    /**
     * Once set, this flag is never cleared. Both apply methods do nothing after cancel().
     */
    private boolean cancelled;

    private final FontApplier applier;

    public PendingFontApplier(
            @NonNull FontApplier applier, Typeface typeface) {
        // The stored typeface is the fallback, applied only when retrieval fails or cannot start.
        this.typeface = typeface;
        this.applier = applier;
    }

    /**
     * Prevents font from being applied, if the font has not yet been retrieved.
     */
    public final void cancel() {
        cancelled = true;
    }

    /**
     * Applies the stored typeface, since it was not retrieved.
     */
    public final void applyStoredTypeface() {
        if (!cancelled) {
            applier.apply(typeface);
        }
    }

    /**
     * Applies the retrieved typeface.
     */
    public final void applyTypeface(Typeface typeface) {
        // The argument shadows the field, so the retrieved font is applied, not the stored one.
        if (!cancelled) {
            applier.apply(typeface);
        }
    }
}
