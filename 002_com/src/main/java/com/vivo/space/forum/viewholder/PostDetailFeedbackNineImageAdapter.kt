/*
 * Binds the images of a feedback post's nine-image grid. Each image is loaded through
 * ForumImageLoader with rounded corners of the dp2 dimension, and a marker chosen by the image's
 * status is laid over it. Taps on each image go to a ForumImageTapListener built from the shared
 * PostDetailNineImageDelegate and that entity.
 */
package com.vivo.space.forum.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.request.RequestOptions
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.widget.SupportForegroundImageView
import app.image.ForumImageLoader
import app.imagefilter.RoundedCornersTransformation

class PostDetailFeedbackNineImageAdapter(
    private val context: Context,
    private val delegate: PostDetailNineImageDelegate,
    list: List<ForumPostShowImageEntity>
) : RecyclerViewQuickAdapter<ForumPostShowImageEntity>(list) {
    override fun bindData(vh: VH, item: ForumPostShowImageEntity?, position: Int) {
        val entity = item as ForumPostShowImageEntity
        val img = vh.getView(R.id.iv) as SupportForegroundImageView
        val bean = entity.getImages()
        // An entity without image data shows a fixed default drawable and skips loading, but it
        // still gets the tap listener and the status overlay below.
        if (bean == null) {
            img.contentIv.setImageResource(com.vivo.space.lib.R.drawable.space_lib_default_pingpai)
        } else {
            val isGif = entity.hasValidUrl()
            // When hasValidUrl() is true, the image's URL is loaded as a GIF with no placeholder
            // or error drawable.
            if (isGif) {
                ForumImageLoader.getInstance().displayGif(
                    context,
                    bean.getUrl(),
                    img.contentIv,
                    RequestOptions()
                        .transform(
                            RoundedCornersTransformation(
                                context.resources.getDimension(com.vivo.space.lib.R.dimen.dp2)
                                    .toInt()
                            )
                        )
                )
            } else {
                // Static images start from the webp URL and switch to the cover entry keyed
                // "t315x315.webp" only when that entry exists and is non-empty; the null check
                // covers a missing cover map.
                var webpUrl = bean.getUrlIfWebp()
                if (bean.getCoverts() != null
                    && !TextUtils.isEmpty(bean.getCoverts()["t315x315.webp"])
                ) {
                    webpUrl = bean.getCoverts()["t315x315.webp"] ?: ""
                }
                ForumImageLoader.getInstance().displayBitmap(
                    context, webpUrl, img.contentIv, RequestOptions()
                        .transform(
                            RoundedCornersTransformation(
                                context.resources.getDimension(com.vivo.space.lib.R.dimen.dp2)
                                    .toInt()
                            )
                        )
                        .placeholder(com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image_second)
                        .error(com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image_second)
                )
            }
        }
        ForumExtend.setGestureListener(img, ForumImageTapListener(delegate, entity, img))
        // Statuses 3 and 2 both show the foreground and the check background, each with a
        // different drawable; any other status hides both, which clears an overlay left by an
        // earlier bind.
        when(entity.getImageStatus()){
            3 -> {
                img.foregroundIv.visibility = View.VISIBLE
                img.checkBg.visibility = View.VISIBLE
                img.foregroundIv.setImageResource(R.drawable.space_forum_illegal)
            }
            2 -> {
                img.foregroundIv.visibility = View.VISIBLE
                img.checkBg.visibility = View.VISIBLE
                img.foregroundIv.setImageResource(R.drawable.space_forum_illegal2)
            }
            else -> {
                img.checkBg.visibility = View.GONE
                img.foregroundIv.visibility = View.GONE
            }
        }
    }

    /**
     * Each position reports its own view type; getLayoutId ignores the view type, so every row
     * still uses the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.space_forum_forumpost_nineimage_subitem
    }
}
