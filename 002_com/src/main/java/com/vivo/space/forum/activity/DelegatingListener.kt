/*
 * Forwards three unrelated callbacks to handlers on the object it was built with. Only the insets
 * callback reads mode; the size and thumbnail callbacks always cast target to their own type, so
 * each instance serves the callback that matches its target.
 */
package com.vivo.space.forum.activity

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.device.NavigationUtils
import app.render2.RenderTree
import com.vivo.space.databinding.SpaceLiveLandScapeShareDialogLayoutBinding
import com.vivo.systemlighteffect.panellight.ArcScanLightEffect
import com.vivo.videoeditorsdk.layer.Clip

/**
 * 多用途监听器，各回调直接把 target 转成对应类型后转发。
 * mode 只影响 onApplyWindowInsets：
 *  0 -> 长文投票编辑页 WindowInsets 适配
 *  其他 -> 直播横屏分享弹窗按导航栏设置右边距
 */
class DelegatingListener(@JvmField val target: Any, @JvmField val mode: Int) :
    OnApplyWindowInsetsListener,
    Clip.OnGetVideoClipDetailThumbnailsListener,
    RenderTree.SizeChangedListener {

    /**
     * Both branches return the incoming insets as they came, so nothing is marked consumed.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            0 -> {
                ForumPostLongVoteTextActivity.adjustBottomLayout2(target as ForumPostLongVoteTextActivity, insets)
                return insets
            }
            else -> {
                val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val dialogBinding = target as SpaceLiveLandScapeShareDialogLayoutBinding
                // The margin changes only when the layout needs the navigation bar; then, for a
                // right inset of 96 px, rightMargin becomes 96.
                if (NavigationUtils.isNavigationBarLayoutNeeded(dialogBinding.root.context)) {
                    val root = dialogBinding.root
                    val lp = root.layoutParams as ViewGroup.MarginLayoutParams
                    lp.rightMargin = nav.right
                    // Assigning layoutParams again makes the view lay itself out with the new
                    // margin.
                    root.layoutParams = lp
                }
                return insets
            }
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        ArcScanLightEffect.handleSizeChanged(target as ArcScanLightEffect, width, height)
    }

    override fun onGetDetailThumbnailResult(
        clip: Clip?,
        index: Int,
        bitmap: Bitmap?,
        thumbnailWidth: Int,
        thumbnailHeight: Int,
        milliSeconds: Int
    ) {
        // Only the bitmap is passed on; clip, index, size and time are ignored.
        ForumVideoCoverActivity.addBitmap(target as ForumVideoCoverActivity, bitmap)
    }
}
