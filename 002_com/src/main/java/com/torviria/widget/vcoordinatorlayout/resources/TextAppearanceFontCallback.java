/*
 * Completes an asynchronous font request from TextAppearance.requestFont by updating that
 * TextAppearance and passing the outcome to its PendingFontApplier.
 */
package com.torviria.widget.vcoordinatorlayout.resources;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

final class TextAppearanceFontCallback extends ResourcesCompat.FontCallback {
    final TextAppearance textAppearance;
    final PendingFontApplier applier;

    TextAppearanceFontCallback(TextAppearance textAppearance, PendingFontApplier applier) {
        this.textAppearance = textAppearance;
        this.applier = applier;
    }

    @Override
    public final void onFontRetrieved(@NonNull Typeface font) {
        // The loaded font is restyled with textStyle before being stored and applied.
        textAppearance.typeface = Typeface.create(font, textAppearance.textStyle);
        textAppearance.typefaceResolved = true;
        // Now that the font is loaded, refresh the font state.
        applier.applyTypeface(textAppearance.typeface);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // Marking the font resolved on failure too keeps later requestFont calls off the
        // synchronous load; the applier then uses its stored typeface.
        textAppearance.typefaceResolved = true;
        applier.applyStoredTypeface();
    }
}
