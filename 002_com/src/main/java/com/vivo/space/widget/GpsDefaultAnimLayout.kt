/*
 * A ConstraintLayout subclass that adds no behavior and offers only the two-argument inflation
 * constructor.
 */
package com.vivo.space.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class GpsDefaultAnimLayout constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {
}
