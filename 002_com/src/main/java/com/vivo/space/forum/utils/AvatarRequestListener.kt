/*
 * Glide listener for avatar loads that logs each failure with its exception message; both
 * callbacks return false, so Glide goes on to update the target itself.
 */
package com.vivo.space.forum.utils

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import logging.AppLogger

/** Logs an avatar that failed to load; the default icon then stays. */
class AvatarRequestListener : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // e can be null, and then the log shows the text "null" as the message.
        AppLogger.error("ForumPersonPageHintDialogController", "avatar load failed: ${e?.message}")
        return false
    }

    /**
     * Returning false lets Glide put the loaded drawable on the target as usual.
     */
    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean = false
}
