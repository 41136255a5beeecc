/*
 * A StyleSpan that swaps the paint's typeface, on both draw and measure, for one built from a font
 * family string resource and the span's style. StyleSpan then applies its own styling.
 */
package com.vivo.space.ui.floatingwindow

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.StyleSpan
import com.vivo.space.R
import app.util5.AppUiUtils

class OutGiftNormalStyleSpan(style: Int) : StyleSpan(style) {

    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = Typeface.create(AppUiUtils.getStringRes(R.string.common_font_family_medium), style)
        super.updateDrawState(paint)
    }

    /**
     * Measuring with the same typeface as drawing keeps the measured text width in line with the
     * drawn glyphs.
     */
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = Typeface.create(AppUiUtils.getStringRes(R.string.common_font_family_medium), style);
        super.updateMeasureState(paint);
    }

}
