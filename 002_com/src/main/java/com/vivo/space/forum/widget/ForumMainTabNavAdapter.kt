/*
 * Shows the forum main page's navigation entries in a RecyclerView, each as an icon that opens a
 * link when tapped. initAdapter stores the context and returns a quick adapter whose bindData
 * calls bindItem to draw the icon, then attaches a click handler. bindItem picks the night or day
 * picture URL and then clears the view, loads an animated icon through Glide with a play-once
 * listener, or hands the URL to ImageLoadFunction. Clicks are routed by link type, either to the
 * activity list or to the bridge's banner jump. initAdapter must run before any binding, because
 * every other method reads the lateinit context.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import bridge.BridgeCenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean.DataBean.NavigationsBean
import com.vivo.space.forum.utils.DetailPageSource
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ImageLoadFunction
import com.vivo.space.forum.utils.SettingsState
import com.vivo.space.lib.utils.LibExtendHelper
import app.dimen.ForumLinkUtils
import app.dimen.ResourceUtils
import app.gif.GifUtils
import app.image3.GlideImageListener
import app.url.UrlUtils

class ForumMainTabNavAdapter {
    /**
     * Assigned only in initAdapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    companion object {
        /**
         * Loads an animated icon with the given options. Once the drawable is ready and the
         * context is still alive, the GIF is played through a single loop. The loop's completion
         * callback then reports a live-broadcast exposure for the entry.
         */
        private fun loadImage(
            binder: ForumMainTabNavAdapter,
            url: String,
            options: RequestOptions,
            imageView: AppCompatImageView,
            navigation: NavigationsBean
        ) =
            Glide.with(binder.context)
                .load(url)
                .apply(options)
                .addListener(
                    GlideImageListener(
                        binder.context,
                        true,
                        true,
                        url,
                        options,
                        imageView,
                        0,
                        object : GlideImageListener.DrawableCallback {
                            override fun onDrawableReady(drawable: Drawable) {
                                LibExtendHelper.invokeIfContextAlive(binder.context) {
                                    ForumCommonUtils.startGifLoopForOnce(
                                        drawable,
                                        false
                                    ) {
                                        // Entries without a name play the GIF but send no exposure
                                        // report.
                                        navigation.name?.let { name ->
                                            ForumCommonUtils.reportLiveBroadcastExp(
                                                binder.context,
                                                false,
                                                it,
                                                name
                                            )
                                        }
                                    }
                                }

                            }
                        })
                )
                .into(imageView)

        /**
         * Builds the destination link for a tapped entry and sends it to one of two jump paths,
         * depending on its link type.
         */
        private fun handleNavigationClick(
            binder: ForumMainTabNavAdapter,
            navigation: NavigationsBean
        ) {
            var linkDest = navigation.linkDest
            val linkType = navigation.linkType
            if (linkType == 1) {
                // Device ids are added before the branch below, so a type-1 link carries them into
                // the banner jump.
                linkDest = UrlUtils.appendDeviceIds(binder.context, linkDest)
            }
            // link type 4 opens the activity list, every other type goes through the banner jump
            if (linkType == 4) {
                ForumCommonUtils.jumpToActivityList(
                    binder.context, linkDest
                )
            } else {
                // The link is tagged with the main-area page source before the bridge opens it
                // with its link type.
                BridgeCenter.getBridge().startBannerByType(
                    binder.context, linkType, ForumLinkUtils.addPageSourceParam(
                        DetailPageSource.PAGE_SOURCE_MAIN_AREA.value, linkDest
                    )
                )
            }
        }
    }

    /**
     * Draws one navigation icon into a recycled row, picking the load path from the URL and the
     * link destination.
     */
    fun bindItem(vh: RecyclerViewQuickAdapter.VH, navigation: NavigationsBean) {
        // In night mode an empty darkPicUrl falls back to picUrl. For example, night mode with
        // darkPicUrl "" loads picUrl, and day mode always loads picUrl.
        val url =
            if (LibExtendHelper.isContextNightMode(context)) if (TextUtils.isEmpty(navigation.darkPicUrl)) navigation.picUrl else navigation.darkPicUrl else navigation.picUrl
        val navIv = vh.getView(R.id.forum_main_nav_iv) as AppCompatImageView
        navIv.contentDescription = navigation.name
        // With no URL the view's image is cleared, but bindData still attaches the click
        // listener.
        if (url == null || url.isEmpty()) {
            // Clearing through Glide cancels any pending load for this view. Without it, a
            // recycled row could later receive an earlier entry's icon.
            LibExtendHelper.invokeIfContextAlive(context) { Glide.with(context).clear(navIv) }
            navIv.setImageDrawable(null)
            return
        }
        val defaultInt = ForumExtend.DEFAULT_INT
        // animated icons are loaded through Glide with a listener, all other icons use ImageLoadFunction
        if (GifUtils.isGifUri(url)) {
            // A GIF skips the listener path only when its link contains this path and the settings
            // are in default state. It then falls through to ImageLoadFunction below.
            if (navigation.linkDest?.contains("TP2hzhbo7hene0/index.html") != true || !SettingsState.getInstance()
                    .isDefaultState
            ) {
                // The view's current drawable is used as the placeholder, so the previous icon
                // stays visible while the GIF loads.
                val options = RequestOptions()
                    .placeholder(navIv.drawable)

                val navigationName = navigation.name
                // Entries whose name contains the live hint text fall back to the live icon on
                // error; all others use the common holder image.
                if (navigationName != null && navigationName.isNotEmpty() && navigationName.contains(
                        ResourceUtils.getString2(R.string.space_forum_live_hint)
                    )
                ) {
                    options.error(ResourceUtils.getDrawable3(R.drawable.space_forum_live_icon))
                } else {
                    options.error(com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image_second)
                }

                LibExtendHelper.invokeIfContextAlive(context) {
                    loadImage(this@ForumMainTabNavAdapter, url, options, navIv, navigation)
                }
                // Returning here stops the same URL from being loaded a second time by
                // ImageLoadFunction.
                return
            }
        }
        LibExtendHelper.invokeIfContextAlive(context, ImageLoadFunction(context, navIv, url))
    }


    /**
     * Must be called before the returned adapter binds any row, since bindItem and the click
     * handler read the context set here.
     */
    fun initAdapter(
        context: Context,
        list: List<NavigationsBean>
    ): RecyclerViewQuickAdapter<NavigationsBean> {
        this.context = context
        return object : RecyclerViewQuickAdapter<NavigationsBean>(list) {
            override fun getItemLayout(viewType: Int): Int = R.layout.space_forum_main_nav_item

            override fun bindData(vh: RecyclerViewQuickAdapter.VH, data: NavigationsBean, position: Int) {
                bindItem(vh, data)
                // The listener is replaced on every bind, so a recycled row always opens the entry
                // it currently shows.
                vh.itemView.setOnClickListener {
                    handleNavigationClick(this@ForumMainTabNavAdapter, data)
                }
            }
        }
    }
}
