/*
 * Overlays a live photo on the preview page using only a cover image. The layout is inflated
 * through a view binding into this view, and the control area's clicks go to a
 * LivePhotoHintClickListener. Play-state callbacks from the base class show or hide the cover, and
 * progress callbacks resize its height. There is no volume or auto-play handling here, and
 * onFinished does nothing.
 */
package com.vivo.space.forum.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.vivo.space.forum.databinding.SpaceForumLivePhotoPreviewSubBannerLayoutBinding
import com.vivo.space.lib.utils.ContextUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import forum.delegate.ImageCoverCallback

/**
 * 预览页的实况照片视图
 */
class ForumPostPreviewShowLivePhotoController @JvmOverloads constructor(
    context: Context,
    listener: ImageCoverCallback
) : AbsLivePhotoController(context, listener) {

    private val coverImg: SpaceImageView
    companion object {
        private const val TAG = "ForumPostPreviewShowLivePhotoController"

        /**
         * Loads the listener's cover URL into coverImg with Glide, using the view's own context.
         */
        @JvmStatic
        fun loadCover(this_: ForumPostPreviewShowLivePhotoController) = Glide.with(this_.getContext()).load(this_.listener.getCoverUrl()).into(
                this_.coverImg
            )
    }

    init {
        val binding = SpaceForumLivePhotoPreviewSubBannerLayoutBinding.inflate(LayoutInflater.from(context),this)
        coverImg = binding.coverImg
        //点击事件处理
        val hintLayout:ViewGroup = binding.controlLayout
        hintLayout.setOnClickListener(LivePhotoHintClickListener())
    }

    private fun showCoverImage() {
        coverImg.visibility = View.VISIBLE
        // The cover becomes visible at once, but it loads only if runIfAlive runs the block for
        // this context.
        ContextUtils.runIfAlive(getContext()) { loadCover(this) }
    }

    /**
     * t becomes the cover's pixel height, and reassigning layoutParams applies it.
     */
    override fun onProgressChanged(t: Int) {
        LogUtils.i(TAG, "heightParams: $t   ${this.getHeight()}")
        coverImg.apply {
            layoutParams.height = t
            layoutParams = layoutParams
        }
    }

    /**
     * States -1, 0, 4 and 7 show the cover, while 2 and 3 hide it. Other values change nothing.
     */
    override fun onPlayStateChanged2(t: Int) {
        LogUtils.i(TAG, "position: ${listener.getPosition()} onPlayStateChanged:$t")
        when(t){
            -1 -> {
                LogUtils.e(TAG,"play livePhoto error")
                showCoverImage()
            }
            0 -> {
                showCoverImage()
            }
            2 -> {
                coverImg.visibility = View.GONE
            }
            3 -> {
                coverImg.visibility = View.GONE
            }
            4 -> {
                showCoverImage()
            }
            7 -> {
                showCoverImage()
            }
        }

    }

    override fun onFinished() {
    }
}
