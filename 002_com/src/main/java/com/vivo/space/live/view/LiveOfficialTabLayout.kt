/*
 * Inflates the official tab layout into this linear layout and keeps the generated binding public,
 * so callers reach the tab's child views through it.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.vivo.space.databinding.SpaceLiveOfficialTabLayoutBinding
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout

class LiveOfficialTabLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : SpaceLinearLayout(context, attrs, 0) {
    val binding = SpaceLiveOfficialTabLayoutBinding.inflate(
        LayoutInflater.from(context),
        this
    )
}
