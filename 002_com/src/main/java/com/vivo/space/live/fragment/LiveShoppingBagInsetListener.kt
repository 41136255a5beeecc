/*
 * Keeps the landscape shopping-bag dialog clear of a right-side navigation bar and passes render
 * size changes to a mesh-warping effect. Each callback casts the same target to its own type.
 */
package com.vivo.space.live.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.render2.RenderTree
import com.vivo.space.databinding.SpaceLiveLandSpaceShoppingBagDialogViewBinding
import com.vivo.systemlighteffect.meshwarp.MeshWarpingEffect
import app.device.NavigationUtils

class LiveShoppingBagInsetListener(private val target: Any) : OnApplyWindowInsetsListener,
    RenderTree.SizeChangedListener {

    /**
     * The navigation bar's right inset becomes the root's right margin only when NavigationUtils
     * requires it. The insets pass through unchanged.
     */
    override fun onApplyWindowInsets(
        v: View, insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        (target as SpaceLiveLandSpaceShoppingBagDialogViewBinding).let {
            if (NavigationUtils.isNavigationBarLayoutNeeded(it.root.context)) {
                val layoutParam = it.root.layoutParams as ViewGroup.MarginLayoutParams
                layoutParam.rightMargin = inset.right
                it.root.layoutParams = layoutParam
            }
        }
        return insets
    }

    /**
     * Only the new width and height are used, and the old size is dropped.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        MeshWarpingEffect.updateSize(target as MeshWarpingEffect, width, height)
    }
}
