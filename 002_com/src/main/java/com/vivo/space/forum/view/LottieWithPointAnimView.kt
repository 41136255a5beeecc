/*
 * A Lottie animation view that carries a mutable point, starting at (0, 0), for callers to attach
 * a position to. The three constructors just forward to LottieAnimationView.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class LottieWithPointAnimView : LottieAnimationView {
    var point: PointF = PointF(0f, 0f)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
