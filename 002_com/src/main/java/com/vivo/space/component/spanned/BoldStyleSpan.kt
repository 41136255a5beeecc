package com.vivo.space.component.spanned

import android.graphics.Typeface
import android.text.style.StyleSpan

/**
 *
 * desc: 加粗Span
 */
class BoldStyleSpan : StyleSpan(Typeface.BOLD)
