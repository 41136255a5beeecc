package com.vivo.space.forum.widget

import android.content.Context
import android.widget.ImageView
import com.vivo.space.forum.imageloader.ForumGlideOption
import imageloader.ImageLoader
import kotlin.jvm.internal.Ref

/**
 * Fills a navigation entry's animated icon view with its GIF, posted after the static icon has
 * been laid out; url is read when it runs, so it loads the URL the bind settled on.
 */
class NavigationGifRunnable(
    private val context: Context,
    private val url: Ref.ObjectRef<String?>,
    private val gifView: ImageView,
) : Runnable {

    override fun run() {
        ImageLoader.getInstance().loadImage(
            context,
            url.element,
            gifView,
            ForumGlideOption.OPTION.FORUM_OPTIONS_FORUM_ICON_WHITE_BG
        )
    }
}
