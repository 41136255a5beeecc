package com.vivo.space.forum.widget

import android.view.View
import com.vivo.space.component.adapter.OnPageChangeAdapter
import com.vivo.space.component.widget.banner.SimpleBanner
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumExtend

class ForumMainTabBannerViewHolder(itemView: View): SmartRecyclerViewBaseViewHolder(itemView) {

    private val banner = itemView.findViewById<SimpleBanner>(R.id.banner_vp)!!
    private var bannerAdapter: BannerAdapter? = null
    private var currentPage: Int = 0
    private var bannerData: BannerData? = null

    override fun onBind(position: Int, data: Any?) {
        val data = data as? BannerData ?: return
        bannerData = data
        banner.setAutoPlay(true)
        val bannerAdapter = bannerAdapter
        val onPageChangeListener = pageChangeListener
        // The adapter is created on the first bind only. Later binds reuse it and restore the
        // saved page.
        if(bannerAdapter == null) {
            this.bannerAdapter = BannerAdapter(this, context)
            banner.updateBannerData(this.bannerAdapter)
            banner.setPageChangeListener(onPageChangeListener)
            throw NullPointerException()
        }else{
            // The listener is detached while data and position are restored, so restoring the page
            // is not reported as a selection.
            banner.setPageChangeListener(null)
            banner.setBannerData(bannerAdapter)
            banner.setCurrentPosition(currentPage)
            banner.setPageChangeListener(onPageChangeListener)
        }
    }

    private val pageChangeListener = object : OnPageChangeAdapter(){
        override fun onPageSelected(position: Int) {
            // Saved so a later rebind returns to this page.
            currentPage = position
            if (bannerData != null && ForumExtend.isValidIndex(position, null)) {
                throw NullPointerException()
            }
        }
    }
    class BannerData {

    }


}
