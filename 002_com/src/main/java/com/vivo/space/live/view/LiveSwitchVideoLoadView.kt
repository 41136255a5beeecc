/*
 * Inflates the switch-video loading layout into this RelativeLayout and tints its progress bar
 * with white and the ffb600 colour. It gives the root an opaque black background that
 * setTransparentBackground can later clear.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.dimen.ResourceUtils
import com.evmerel.account.base.passport.R
import com.vivo.space.databinding.SpaceLiveVideoSwitchLoadBinding

/**
 * 切换视频时显示的Loading View
 */
class LiveSwitchVideoLoadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var binding: SpaceLiveVideoSwitchLoadBinding

    init {
        binding = SpaceLiveVideoSwitchLoadBinding.bind(
            LayoutInflater.from(context)
                .inflate(com.vivo.space.R.layout.space_live_video_switch_load, this, true)
        )

        val white = resources.getColor(com.vivo.ic.dm.R.color.white)
        val ffb600 = resources.getColor(com.vivo.space.R.color.color_ffb600)
        binding.progressBar.applyColorsByProgress(white, ffb600)
        binding.root.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.R.color.color_ff000000))
    }

    /**将背景设为透明。*/
    fun setTransparentBackground() {
        // Changes only the root colour; the progress bar keeps its tint.
        binding.root.setBackgroundColor(ResourceUtils.getColor2(R.color.transparent))
    }
}
