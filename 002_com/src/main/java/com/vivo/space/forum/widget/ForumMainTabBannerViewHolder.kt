/*
 * Binds a BannerData item to a SimpleBanner with auto play. The first bind creates one
 * BannerAdapter and keeps it. Later binds refill that adapter and return the banner to the page
 * last selected, which the page-change listener records in currentPage.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.adapter.OnPageChangeAdapter
import com.vivo.space.component.widget.banner.SimpleBanner
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.utils.ForumExtend

class ForumMainTabBannerViewHolder(itemView: View): SmartRecyclerViewBaseViewHolder(itemView) {

    private val banner = itemView.findViewById<SimpleBanner>(R.id.banner_vp)!!
    private var bannerAdapter: BannerAdapter? = null
    /**
     * Last selected page, kept across rebinds of this holder so that a recycled or refreshed row
     * returns to it.
     */
    private var currentPage: Int = 0
    private var bannerData: BannerData? = null

    override fun onBind(position: Int, data: Any?) {
        // Null or non-banner payloads leave the holder as it was.
        val data = data as? BannerData ?: return
        bannerData = data
        // Auto play is switched on at every bind, not only when the adapter is created.
        banner.setAutoPlay(true)
        val bannerAdapter = bannerAdapter
        val onPageChangeListener = pageChangeListener
        if(bannerAdapter == null) {
            val newAdapter = BannerAdapter(this, context)
            newAdapter.setItems(data.banners)
            this.bannerAdapter = newAdapter
            banner.updateBannerData(newAdapter)
            banner.setPageChangeListener(onPageChangeListener)
        }else{
            bannerAdapter.setItems(data.banners)
            // The listener is detached while the data and position are reset. Otherwise a page
            // selection fired by setBannerData could overwrite currentPage before it is passed to
            // setCurrentPosition.
            banner.setPageChangeListener(null)
            banner.setBannerData(bannerAdapter)
            banner.setCurrentPosition(currentPage)
            banner.setPageChangeListener(onPageChangeListener)
        }
    }

    /**
     * Built along with the holder, so it already exists when the first onBind hands it to the
     * banner.
     */
    private val pageChangeListener = object : OnPageChangeAdapter(){
        override fun onPageSelected(position: Int) {
            currentPage = position
            if (bannerData != null && ForumExtend.isValidIndex(position, null)) {
                throw NullPointerException()
            }
        }
    }
    /** Restarts the banner's page turning, when the feed becomes visible again. */
    fun startAutoPlay() {
        banner.setAutoPlay(true)
    }

    /** The banners of a feed's first page, shown as one paging row. */
    class BannerData(val banners: List<ForumMainPageThreadListServerBean.DataBean.BannersBean>)

    /** Builds the banner row from its layout for BannerData items. */
    class Creator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.space_forum_main_tab_banner, parent, false)
            return ForumMainTabBannerViewHolder(view)
        }

        override fun getPayloadClass(): Class<*> = BannerData::class.java
    }

    companion object {
        /** The context the banner adapter inflates and measures with. */
        @JvmStatic
        fun getItemContext(holder: ForumMainTabBannerViewHolder): Context = holder.context
    }


}
