/*
 * Inflates the official comment list layout into this frame and exposes its comment list and title
 * views as fields, so callers can fill them without looking them up.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.vivo.space.databinding.SpaceLiveOfficialCommentListLayoutBinding
import com.vivo.space.lib.widget.torviria.SpaceTextView

class LiveOfficialListLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    val recyclerView: LiveCommentRecyclerView
    val textView: SpaceTextView

    init {
        // The two-argument inflate attaches the inflated children straight to this frame, so no
        // separate addView is needed.
        val binding = SpaceLiveOfficialCommentListLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        recyclerView = binding.commentRecyclerView
        textView = binding.titleView
    }
}
