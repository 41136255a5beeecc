/*
 * Shows a card with a title, subtitle and image, which callers fill in through three setters that
 * write into the inflated layout binding.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.databinding.SpaceLiveLuckyDrawFreeOrderCardBinding
import imageloader.ImageLoader

class LuckyDrawFreeOrderCardView : ConstraintLayout {

    constructor(context: Context): this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * Passing this as the parent puts the layout's views inside this card.
     */
    private val binding = SpaceLiveLuckyDrawFreeOrderCardBinding.inflate(LayoutInflater.from(context), this)

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun setImageUrl(url: String) {
        // Loading goes through ImageLoader, which uses this view's context.
        ImageLoader.loadImage(context, binding.image, url)
    }

    fun setSubtitle(subtitle: String) {
        binding.subtitleText.text = subtitle
    }
}
