/*
 * A list row for live pages that sets the dp_16 content padding in both constructors and colors
 * its cached switch, picking dark or light thumb colors by a flag while the track colors are the
 * same for both.
 */
package com.vivo.space.live.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.vivo.space.R
import com.vivo.space.lib.widget.torviria.SpaceVListContent
import app.dimen.ResourceUtils

class SpaceLiveVListContent : SpaceVListContent {
    private var isDarkStyle = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setContentPadding(resources.getDimensionPixelOffset(R.dimen.dp_16))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setContentPadding(resources.getDimensionPixelOffset(R.dimen.dp_16))
    }

    override fun applySwitchColors() {
        // With no cached switch there is nothing to color.
        if (getCachedSwitch() == null) return
        val onPrimary: ColorStateList?
        val onSurface: ColorStateList?
        val surface: ColorStateList?
        if (this.isDarkStyle) {
            onPrimary = ResourceUtils.getColorStateList2(R.color.line_color_thumb_on_dark)
            onSurface = ResourceUtils.getColorStateList2(R.color.line_color_thumb_outline_dark)
            surface = ResourceUtils.getColorStateList2(R.color.line_color_thumb_off_dark)
        } else {
            onPrimary = ResourceUtils.getColorStateList2(R.color.line_color_thumb_on)
            onSurface = ResourceUtils.getColorStateList2(R.color.line_color_thumb_outline)
            surface = ResourceUtils.getColorStateList2(R.color.line_color_thumb_off)
        }
        // The track colors do not depend on the dark flag.
        val onSurfaceVariant: ColorStateList? =
            ResourceUtils.getColorStateList2(R.color.line_color_track_outline)
        val onSurface2: ColorStateList? = ResourceUtils.getColorStateList2(R.color.line_color_track_outline_off)
        val surface2: ColorStateList? = ResourceUtils.getColorStateList2(R.color.line_color_track_outline_disable)
        // The six lists go to h0 in this order: thumb on, track outline, thumb outline, track
        // outline off, thumb off, track disabled.
        getCachedSwitch()?.h0(
            onPrimary,
            onSurfaceVariant,
            onSurface,
            onSurface2,
            surface,
            surface2
        )
    }

    /**
     * Only sets the flag, so the colors change on the next applySwitchColors call; no method here
     * sets the flag back to false.
     */
    fun enableDarkStyle() {
        isDarkStyle = true
    }
}
