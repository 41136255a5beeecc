package com.vivo.space.forum.at

import android.content.Context
import android.util.AttributeSet
import app.detect.model.NamedDetectResult

/**
 * The @-mention edit field used by the post, share and comment inputs: AbsAtEditText with plain
 * NamedDetectResult mention spans.
 */
open class AtEditText : AbsAtEditText<NamedDetectResult> {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, defStyleRes: Int) : super(context, defStyleRes)
}
