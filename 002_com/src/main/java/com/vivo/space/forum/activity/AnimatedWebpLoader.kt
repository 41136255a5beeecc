package com.vivo.space.forum.activity

import android.content.Context
import android.widget.ImageView
import imageloader.ImageLoader

/**
 * Plays the animated WebP at url in imageView; run through UiUtils.runIfContextAlive.
 */
class AnimatedWebpLoader(
    private val context: Context,
    private val url: String,
    private val option: Any?,
    private val imageView: ImageView,
) : () -> Unit {
    override fun invoke() {
        ImageLoader.loadAnimatedImage(context, url, imageView, option)
    }
}
