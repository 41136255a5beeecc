/*
 * Keeps the landscape more-settings dialog clear of a right-side navigation bar and ends a smear
 * fade when an animation finishes. The target must be whatever type the invoked callback casts it
 * to.
 */
package com.vivo.space.live.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.vivo.space.databinding.SpaceLiveLandSpaceMoreSettingDialogViewBinding
import com.vivo.systemlighteffect.smear.SmearView
import app.device.NavigationUtils
import lighteffect.animation.AnimationConfig

class LiveMoreSettingInsetListener(private val target: Any) : OnApplyWindowInsetsListener,
    AnimationConfig.EndListener {

    /**
     * The right margin takes the navigation bar's right inset only when NavigationUtils requires
     * it. The insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(
        v: View,
        windowInsetsCompat: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
        (target as SpaceLiveLandSpaceMoreSettingDialogViewBinding).let {
            if (NavigationUtils.isNavigationBarLayoutNeeded(it.root.context)) {
                val layoutParam = it.root.layoutParams as ViewGroup.MarginLayoutParams
                layoutParam.rightMargin = insets.right
                it.root.layoutParams = layoutParam
            }
        }
        return windowInsetsCompat
    }

    /**
     * Animation end is forwarded as a fade end on the smear view.
     */
    override fun onEnd() {
        SmearView.onFadeEnd(target as SmearView)
    }
}
