/*
 * Glide request listener that limits a loaded GIF to a single loop. Returning false from both
 * callbacks leaves Glide's normal handling in place.
 */
package com.vivo.space.live.view

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GifLoopOnceListener() : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Non-GIF drawables pass through unchanged.
        if (resource is GifDrawable) {
            resource.setLoopCount(1)
        }
        return false
    }

}
