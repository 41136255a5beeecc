/*
 * Lays out one image carousel in a post detail list, sizing it from the first image that has
 * dimensions and reusing each layout's pager adapter across binds. onCreateView builds a
 * ForumPostDetailBannerLayout as wide as its parent. onBindView then pads it, sets the pager's
 * width and height, and creates or updates the sub-banner delegate. It hands the image list to the
 * adapter and swaps in a fresh page-change callback. The pageChangeCallbacks map is keyed by
 * layout, so a recycled layout has its previous callback removed before the next one is added.
 */
package com.vivo.space.forum.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.ViewDelegate
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding
import com.vivo.space.forum.activity.OptionalCallbackRunner
import com.vivo.space.forum.layout.ForumPostDetailBannerLayout
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity
import forum.delegate.BannerDto
import forum.delegate.PostDetailBannerPageTransformer
import forum.delegate.PostDetailSubBannerDelegate
import app.dimen.ResourceUtils
import java.util.WeakHashMap
import kotlin.math.max
import kotlin.math.min
import com.vivo.space.lib.R as LibR

/**
 * 帖子详情页图片轮播
 *
 */
class PostDetailBannerImageViewDelegate(
    private val host: ForumPostDetailAdapterBinding,
    private val presenter: ForumPostDetailAdapterBinding,
    private val listener: ForumPostDetailAdapterBinding,
    private val callback: OptionalCallbackRunner?,
) : ViewDelegate<Any, View>() {

    /**
     * Weak keys let an entry go away once its layout is no longer strongly reachable, so recycled
     * or discarded layouts are not kept alive by this map.
     */
    private val pageChangeCallbacks =
        WeakHashMap<ForumPostDetailBannerLayout, PostDetailBannerPageChangeCallback>()

    override fun onBindView(view: View, item: Any) {
        val bannerLayout = view as ForumPostDetailBannerLayout
        val detailBannerDTO = item as BannerDto
        // Runs the optional callback once at the start of every bind, before any layout work.
        callback?.invoke()

        // Only the first item sits flush at the top; every later banner gets a dp12 top gap.
        if (detailBannerDTO.isFirstItem) {
            bannerLayout.setPadding(
                0,
                0,
                0,
                0
            )
        } else {
            bannerLayout.setPadding(
                0,
                ResourceUtils.getDimensionPixelSize(
                    LibR.dimen.dp12, bannerLayout.context
                ),
                0,
                0
            )
        }
        // Entries with null images are skipped; if none has images, the width falls back to the
        // available width and the height to 1.48 times it.
        val firstImg =
            detailBannerDTO.imageList.find { t -> t?.images != null }
        val width = firstImg?.images?.width ?: bannerLayout.getAvailableWidth()
        // The height/width ratio is capped at 1.48 here and floored at 0.5 below; for example
        // 1080x1920 gives 1.78, which is capped to 1.48, and 1000x300 gives 0.3, which is raised
        // to 0.5.
        val bannerRerio = min(
            (firstImg?.images?.height
                ?: (bannerLayout.getAvailableWidth() * 1.48f).toInt()) / width.toFloat(), 1.48f
        )
        val ratio = max(0.5f, bannerRerio)
        // Height always scales the available width, not the image width, so the pager fills the
        // row at the clamped ratio.
        val height = (bannerLayout.getAvailableWidth() * ratio).toInt()
        bannerLayout.getViewPager().layoutParams.height = height
        bannerLayout.getViewPager().layoutParams.width = bannerLayout.getAvailableWidth()
        // The adapter and sub-banner delegate are created only on a layout's first bind, with the
        // size computed then; later binds only push the new width and height into the existing
        // delegate.
        if (bannerLayout.getAdapter() == null) {
            bannerLayout.setAdapter(MultiTypeAdapter())
            bannerLayout.setBannerData(PostDetailSubBannerDelegate(
                host,
                presenter,
                bannerLayout.getViewPager().layoutParams.width,
                bannerLayout.getViewPager().layoutParams.height,
                listener
            ))
            // The sub-banner delegate binds any item; here it is registered for the image entities.
            @Suppress("UNCHECKED_CAST")
            bannerLayout.getAdapter()?.register(
                ForumPostShowImageEntity::class.java,
                bannerLayout.getBannerData()!! as ItemViewDelegate<ForumPostShowImageEntity, *>
            )
            // Attached after registration, so the pager never sees an adapter with no binder for
            // the image entities.
            bannerLayout.getViewPager().adapter = bannerLayout.getAdapter()
        } else {
            bannerLayout.getBannerData()?.setHeight(bannerLayout.getViewPager().layoutParams.height)
            bannerLayout.getBannerData()?.setWidth(bannerLayout.getViewPager().layoutParams.width)
        }

        // Replaces the whole item list; the notifyDataSetChanged at the end of the bind redraws
        // the pages.
        bannerLayout.getAdapter()?.items = detailBannerDTO.imageList
        bannerLayout.getViewPager().setPageTransformer(
            PostDetailBannerPageTransformer()
        )
        // Unregistering the old callback first keeps a recycled layout from reporting page changes
        // against a banner item it no longer shows.
        pageChangeCallbacks[bannerLayout]?.let {
            bannerLayout.getViewPager().unregisterOnPageChangeCallback(it)
        }
        val pageChangeCallback = PostDetailBannerPageChangeCallback(
            detailBannerDTO,
            bannerLayout
        )
        pageChangeCallbacks[bannerLayout] = pageChangeCallback
        bannerLayout.getViewPager().registerOnPageChangeCallback(pageChangeCallback)

        // Position is passed one-based next to the total, so pos 0 of 5 images passes 1 and 5 to
        // the format string.
        bannerLayout.getIndicator().text = String.format(
            bannerLayout.context.getString(R.string.space_forum_max_text_lenth),
            detailBannerDTO.pos + 1,
            detailBannerDTO.imageList.size
        )
        bannerLayout.getAdapter()?.notifyDataSetChanged()
    }

    override fun onCreateView(context: Context): View {
        val bannerLayout = ForumPostDetailBannerLayout(context, null)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        val params = ViewGroup.LayoutParams(-1, -2)
        bannerLayout.layoutParams = params
        return bannerLayout
    }
}
