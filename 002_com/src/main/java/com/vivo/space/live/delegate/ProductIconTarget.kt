/*
 * Glide target for a shopping-bag product icon: once the bitmap is decoded, it sizes the holder's
 * votePriceView to fit within dimension-resource width and height limits while keeping aspect
 * ratio. It then posts a BitmapApplier to set the bitmap 50 ms later. Failures pass the item's
 * skuTagIcon and TAG to k1_2.c, and clearing does nothing.
 */
package com.vivo.space.live.delegate

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import app.live.binding.BitmapApplier
import com.google.android.exoplayer2.k1_2
import com.vivo.space.live.R
import com.vivo.space.live.data.LiveCommodity
import app.dimen.ResourceUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ProductIconTarget(
    private val productItem: LiveCommodity,
    private val viewHolder: ShoppingBagProductItemDelegate.ViewHolder,
    private val delegate: ShoppingBagProductItemDelegate,
) : CustomTarget<Bitmap>() {
    private companion object {
        private const val TAG = "ShoppingBagProductItemDelegate"
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        val bitmap = resource
        val maxWidth = ResourceUtils.getDimensionPixelSize(
            R.dimen.shopping_bag_product_icon_max_width,
            delegate.context
        )
        var width = maxWidth
        // Only images wider than maxWidth are scaled down. For example, maxWidth 200 and a 400x300
        // bitmap give 200x150, while a 100x80 bitmap keeps 100x80.
        var height = if (bitmap.width > maxWidth && bitmap.width > 0) {
            (maxWidth.toFloat() * bitmap.height / bitmap.width).toInt()
        } else {
            width = bitmap.width
            bitmap.height
        }
        // The guard avoids dividing by a zero height when clamping to maxHeight.
        if (bitmap.width > 0 && bitmap.height > 0) {
            val maxHeight = ResourceUtils.getDimensionPixelSize(
                R.dimen.shopping_bag_product_icon_max_height, delegate.context
            )
            // A still-too-tall result is rescaled by height. For example, with maxHeight 100 and
            // 200x400 after the width step, it becomes 50x100.
            if (height > maxHeight) {
                width = (maxHeight.toFloat() * bitmap.width / bitmap.height).toInt()
                height = maxHeight
            }
        }
        val holder = viewHolder
        val params: ViewGroup.LayoutParams = holder.votePriceView.layoutParams
        params.width = width
        params.height = height
        holder.votePriceView.layoutParams = params
        holder.votePriceView.postDelayed(
            BitmapApplier(holder, bitmap), 50L
        )
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        k1_2.c("productIcon load failed: ", productItem.skuTagIcon, TAG)
    }
}
