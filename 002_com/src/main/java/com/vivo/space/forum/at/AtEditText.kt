package com.vivo.space.forum.at

import android.content.Context
import android.util.AttributeSet
import app.detect.model.NamedDetectResult
import com.vivo.space.forum.normalentity.AtUserBean

/**
 * The @-mention edit field used by the post, share and comment inputs: AbsAtEditText with plain
 * NamedDetectResult mention spans.
 */
open class AtEditText : AbsAtEditText<NamedDetectResult> {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, defStyleRes: Int) : super(context, defStyleRes)

    /**
     * Sets text in the "[at:id]" markup that getTextWithAtMarkup gives, turning each mention whose
     * id atUsers knows back into its span. Unknown ids stay as plain markup.
     */
    fun setText(text: String, atUsers: Map<String, AtUserBean>?) {
        setText(text)
        if (atUsers.isNullOrEmpty()) return
        // From the end backwards, so earlier match ranges stay valid as spans replace markup.
        Regex("\\[at:([^\\]]+)]").findAll(text).toList().asReversed().forEach { match ->
            val id = match.groupValues[1]
            val name = atUsers[id]?.atUserName
            if (!name.isNullOrEmpty()) {
                replaceWithAtSpan(NamedDetectResult(name, id, -1, -1), match.range.first, match.range.last + 1)
            }
        }
    }
}
