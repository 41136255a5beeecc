/*
 * Receives a downloaded image file and shows it in a long-image layout bound to a forum post
 * image. The layout's tag must still point to the same item, and layout.imageTag records the URI
 * already set, so a repeat call for the same file changes nothing. For a new file it sets up the
 * subsampling view with zoom off and loads the URI. GIF items then get a bottom bar, sized to the
 * given width, whose label follows the AI-content status of the image bean. Any exception is
 * logged, not thrown.
 */
package forum.delegate

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.dimen.ResourceUtils
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.vivo.space.common.bean.ForumAiContentStatus
import com.vivo.space.common.bean.ForumImagesBean
import com.vivo.space.forum.R
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.widget.ForumListLongImageViewLayout
import com.vivo.space.lib.utils.LogUtils
import java.io.File

/**
 * 加载下载图片文件的回调
 */
class LongImageLoadCallback(
    val layout: ForumListLongImageViewLayout,
    val item: ForumPostShowImageEntity,
    val bean: ForumImagesBean,
    val width: Int
) : (File) -> Unit {
    override fun invoke(file: File) {
        try {
            // A download that ends after the layout was bound to another item is not shown.
            if (layout.tag !== item) return
            val imageUri = Uri.fromFile(file)
            // Skips all view work when this file URI is already on the layout, such as a second
            // callback for the same download. An empty tag always counts as different.
            if (!(layout.imageTag.isNotEmpty()
                        && layout.imageTag == imageUri.toString())
            ) {
                layout.imageTag = imageUri.toString()
                // This is a static setting of the library, so it applies to every
                // SubsamplingScaleImageView decoded afterwards, not only to this one.
                SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888)
                layout.imageView.setZoomEnabled(false)
                layout.imageView.setMaxScale(10.0f)
                layout.imageView.setImage(ImageSource.uri(imageUri))
                // Non-GIF items never show the AI label, so the bar is hidden and the method ends
                // here.
                if (!(item.isGif())) {
                    layout.bottomBar.visibility = View.GONE
                    return
                }
                // A status other than the three known ones leaves the bar as it was.
                when (bean.aiContent) {
                    ForumAiContentStatus.NONE.status -> {
                        layout.bottomBar.visibility = View.GONE
                    }

                    ForumAiContentStatus.SUSPECTED.status -> {
                        layout.bottomBar.visibility = View.VISIBLE
                        ForumExtend.setViewWidth(width, layout.bottomBar)
                        layout.bottomBar.label.text = ResourceUtils.getString2(
                            R.string.space_forum_suspected_ai_photo_hint
                        )
                    }

                    ForumAiContentStatus.CONFIRMED.status -> {
                        ForumExtend.setViewWidth(width, layout.bottomBar)
                        layout.bottomBar.visibility = View.VISIBLE
                        layout.bottomBar.label.text = ResourceUtils.getString2(
                            R.string.space_forum_ai_photo_hint
                        )
                    }

                    else -> {}
                }
                return
            }

        } catch (e: Exception) {
            // Errors from the URI or view calls are only logged, so whatever was already applied
            // to the layout stays in place.
            LogUtils.errorWithThrowable(
                "LongImageView",
                "loadImageWithCache error",
                e
            )
        }
    }
}
