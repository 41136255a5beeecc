/*
 * Shows a forum zone's banners in an auto-playing SimpleBanner and reports banner exposure events.
 * onBind sizes the banner from the screen. On its first call, it builds a ForumBannerItemDelegate
 * and a page listener. On later calls, it only swaps the delegate's items. currentBanner tracks
 * the banner on screen: the first banner at creation, then each selected page. reportBannerStat
 * sends an event for it. The first-bind event goes out only through trackFirstBind, and page
 * changes send the other event.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import com.vivo.space.component.adapter.OnPageChangeAdapter
import com.vivo.space.component.widget.banner.SimpleBanner
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.utils.ForumZoneBannerJumpType

class ForumNewZoneDetailBannerListViewHolder(view: View) : SmartRecyclerViewBaseViewHolder(view) {
    private lateinit var banner: SimpleBanner
    /**
     * Created once on the first bind and reused afterwards, so it keeps the width and height from
     * that first bind.
     */
    private var bannerAdapter: ForumBannerItemDelegate? = null
    private var currentBanner: ForumZoneDto.ForumBanner? = null
    /**
     * The latest payload. The page listener reads banners from here, so it always indexes the
     * current list.
     */
    private var bannerInfo: BannerInfo? = null

    init {
        banner = view.findViewById(R.id.new_zone_banner_vp)
    }

    override fun onBind(i: Int, any: Any?) {
        // Payloads that are not BannerInfo are ignored.
        val bannerInfo = (any as? BannerInfo?) ?: return
        this.bannerInfo = bannerInfo
        val realScreenWidth = ScreenSizeUtil.getRealScreenWidth(context)
        // A screen narrower than five times dp80 counts as narrow. It keeps the 5:1 height
        // computed next; for example, 1000 px wide gives a height of 1000 / 5 = 200 px.
        val narrowScreenWidth = ScreenSizeUtil.getRealScreenWidth(context) / ResourceUtils.getDimensionPixelSize(
            com.vivo.space.lib.R.dimen.dp80,
            context
        ) < 5.0f
        var bannerHeight: Int = (ScreenSizeUtil.getRealScreenWidth(context) / WIDTH_HEIGHT_RATIO_BANNER).toInt()
        val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        banner.run {
            if (narrowScreenWidth) {
                // 屏幕较窄时宽高比为5:1
                this.layoutParams = this.layoutParams.apply {
                    this.width = realScreenWidth
                    this.height = bannerHeight
                }
            } else {
                // On wider screens the 5:1 height is replaced by a fixed dp170 height for type 3,
                // or dp73 for other types. The delegate is built after this and receives the
                // replaced value.
                if (screenType == 3) {
                    this.layoutParams = this.layoutParams.apply {
                        this.width = ScreenSizeUtil.getRealScreenWidth(this@ForumNewZoneDetailBannerListViewHolder.context)
                        bannerHeight =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp170,
                                this@ForumNewZoneDetailBannerListViewHolder.context
                            )
                        this.height = bannerHeight
                    }
                } else {
                    this.layoutParams = this.layoutParams.apply {
                        this.width = ScreenSizeUtil.getRealScreenWidth(this@ForumNewZoneDetailBannerListViewHolder.context)
                        bannerHeight =
                            ResourceUtils.getDimensionPixelSize(
                                com.vivo.space.lib.R.dimen.dp73,
                                this@ForumNewZoneDetailBannerListViewHolder.context
                            )
                        this.height = bannerHeight
                    }
                }

            }
            this.setAutoPlay(true)
        }

        // If no delegate exists yet, one is built and a page listener is registered once.
        // Otherwise the existing delegate gets the new banner list and is set back on the banner.
        bannerAdapter.let {
            if (it == null) {
                bannerAdapter = ForumBannerItemDelegate(
                    this@ForumNewZoneDetailBannerListViewHolder,
                    realScreenWidth,
                    bannerHeight,
                    bannerInfo.banners,
                    context
                )
                banner.updateBannerData(bannerAdapter as ForumBannerItemDelegate)
                banner.setPageChangeListener(object : OnPageChangeAdapter() {
                    override fun onPageSelected(i: Int) {
                        // A page index with no matching banner is ignored, so neither
                        // currentBanner nor the stats change.
                        val forumBanner = this@ForumNewZoneDetailBannerListViewHolder.bannerInfo?.banners?.get(i) ?: return
                        setCurrentBanner(this@ForumNewZoneDetailBannerListViewHolder, forumBanner)
                        reportBannerStat(false)
                    }
                })
                //没有滑动，判断初始化的banner数据
                if (bannerInfo.banners.isNotEmpty()) {
                    currentBanner = bannerInfo.banners[0]
                    reportBannerStat(false)
                }
            } else {
                it.setItems(bannerInfo.banners)
                banner.setBannerData(bannerAdapter as ForumBannerItemDelegate)
            }
        }
    }

    /**
     * 上报banner统计，2个统计id，根据isFirstBind区分
     */
    private fun reportBannerStat(isFirstBind: Boolean) {
        val eventID =
            if (isFirstBind) "142|009|01|077" else "142|009|02|077"
        val banner = currentBanner
        if (banner != null) {
            val dataMap = HashMap<String, String?>()
            // H5 and deeplink banners are identified by their link URL, and all others by their
            // content ID. A missing value is sent as an empty string.
            val statId: String = when (banner.type) {
                ForumZoneBannerJumpType.H5_TYPE.typeValue,
                ForumZoneBannerJumpType.DEEPLINK_TYPE.typeValue,
                -> {
                    banner.linkTypeDto?.linkUrl ?: ""
                }

                else -> {
                    banner.contentId ?: ""
                }
            }
            dataMap["statId"] = statId
            // A missing forum ID or name is sent as an empty string, not left out.
            val forumId = bannerInfo?.forumId ?: ""
            val forumName = bannerInfo?.forumName ?: ""
            dataMap["forum_id"] = forumId
            dataMap["forum_name"] = forumName
            dataMap["statType"] = banner.type.toString()
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                eventID,
                dataMap
            )
        }
    }

    /**
     * The payload this holder binds. The banners list is shared with the delegate through
     * setItems.
     */
    class BannerInfo(
        val forumId: String?,
        val forumName: String?,
        val banners: MutableList<ForumZoneDto.ForumBanner>
    )

    class BannerCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(viewGroup: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val inflate: View = LayoutInflater.from(viewGroup!!.context)
                .inflate(R.layout.space_forum_zone_detail_banner_list, viewGroup, false)
            return ForumNewZoneDetailBannerListViewHolder(inflate)
        }

        /**
         * Declares BannerInfo as the payload type for this factory, which matches the only type
         * onBind accepts.
         */
        override fun getPayloadClass(): Class<BannerInfo> {
            return BannerInfo::class.java
        }
    }

    companion object {
        private const val WIDTH_HEIGHT_RATIO_BANNER = 5.0f

        @JvmStatic
        fun trackFirstBind(holder: ForumNewZoneDetailBannerListViewHolder) {
            holder.reportBannerStat(true)
        }

        @JvmStatic
        fun setCurrentBanner(
            holder: ForumNewZoneDetailBannerListViewHolder,
            banner: ForumZoneDto.ForumBanner
        ) {
            holder.currentBanner = banner
        }
    }
}
