/*
 * Binds a banner row in a recommendation list, tracking each holder's selected page and sending an
 * exposure event on bind and after later page changes. onBindViewHolder resets the holder, passes
 * a ButtonHelperBase built from the banner list to setBannerData, and installs a page listener
 * that updates currentItem and bannerPosition before reportExposure reads them. Attached holders
 * are collected in a shared list, and checkVisibility turns autoplay on or off from the row's
 * on-screen rectangle. The delegate registers on EventBus when constructed. Activity lifecycle and
 * tab events then pause or re-check every tracked holder until onDestroy clears the list and
 * unregisters.
 */
package com.vivo.space.ui.vpick.rec

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.R
import com.vivo.space.component.adapter.OnPageChangeAdapter
import com.vivo.space.component.widget.banner.SimpleBanner
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.RegionUtils
import com.vivo.space.ui.vpick.dataparser.VPickBannerUIBean
import com.vivo.space.ui.vpick.dataparser.VPickMixItem
import app.componentutil.BaseNotificationHelper
import event.ActivityLifeEvent
import app.startsource.StartingSourceHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.stats.VivoDataReportUtils

class VPickBannerDelegate : ItemViewDelegate<VPickMixItem, VPickBannerDelegate.ViewHolder>() {
    /**
     * Holds the holders currently attached to a window. They are added on attach and removed on
     * detach, lifecycle events loop over this list, and onDestroy empties it.
     */
    private val holders = ArrayList<ViewHolder>()
    /**
     * Works with EventBus.isRegistered to guard the registration in init; onDestroy sets it back
     * to false.
     */
    private var registered = false

    class ViewHolder(view: View, val banner: SimpleBanner) : RecyclerView.ViewHolder(view) {
        /**
         * Holds the banner list of the current bind; the page listener indexes into it by the
         * selected position.
         */
        var items: List<VPickBannerUIBean.BannerItem> = emptyList()
        var currentItem :VPickBannerUIBean.BannerItem? = null
        var bannerPosition = 0
        /**
         * Becomes true after the first exposure of a bind, or after the first page selection;
         * onPageSelected reports only when it is already true.
         */
        var loaded = false

        /**
         * Clears the per-bind state so that a recycled holder does not report the previous item's
         * banner or position.
         */
        fun reset() {
            items = emptyList()
            currentItem = null
            bannerPosition = 0
            loaded = false
        }

        /**
         * Turns autoplay on only when the row is attached and part of it lies within the screen
         * height, allowing a 10px margin; otherwise it turns autoplay off.
         */
        fun checkVisibility() {
            LogUtils.e("VPickBannerDelegate", "checkVisibility isAttachedToWindow=${itemView.isAttachedToWindow()}")
            if (!itemView.isAttachedToWindow()) {
                banner.setAutoPlay(false)
                return
            }

            val rect = Rect()
            // 确保视图在屏幕上可见（高度大于0且尺寸有效）
            val isVisible = itemView.getGlobalVisibleRect(rect)
            val screenHeight = itemView.getResources().getDisplayMetrics().heightPixels
            LogUtils.d("VPickBannerDelegate", "checkVisibility rect=$rect screenHeight=$screenHeight isVisible=$isVisible")

            // 确保视图至少有一部分（超出 10px）位于屏幕范围内
            val isReallyVisible = isVisible && rect.bottom > 10 && rect.top < screenHeight - 10

            LogUtils.d("VPickBannerDelegate", "checkVisibility visible=$isVisible isReallyVisible=$isReallyVisible")
            if (isReallyVisible) {
                banner.setAutoPlay(true)
            } else {
                banner.setAutoPlay(false)
            }
        }

        /**
         * Builds the parameter map from the item's fields, the start-source helpers and the
         * holder's current banner. It then sends the map under the event ID that isScroll selects.
         */
        fun reportExposure(hm: VPickMixItem, position1: Int, isScroll: Boolean) {
            val mapReportParams = hashMapOf(
                "ab_id" to "",
                "reqid" to "",
                "order" to hm.floorPos.toString(),
                "push_id" to BaseNotificationHelper.channelName,
                "pkgname" to StartingSourceHelper.lastPackage,
                "deeplink" to StartingSourceHelper.lastDeeplink,
                "sub_source" to StartingSourceHelper.lastSubSource,
                "is_remind" to StartingSourceHelper.remindFlag)
            mapReportParams.put("request_id", hm.requestId ?: "")
            mapReportParams.put("statPos", position1.toString())
            mapReportParams.put("score", hm.score ?: "")
            mapReportParams.put("group_name", hm.locationFloorName ?: "")
            mapReportParams.put("showUser", hm.showUser.toString())

            // Outside overseas regions both DMP keys are always present and default to empty;
            // overseas they are left out. Labels and ids are copied only when interventionType is
            // 0 through 6, so a value of 7 or null sends empty strings.
            if (!RegionUtils.isOverseas()) {
                mapReportParams.put("app_out_dmp_name", "")
                mapReportParams.put("dmp_id", "")
                hm.interventionType?.let {
                    if (it in 0..6) {
                        hm.recommendLabels?.let {
                            mapReportParams.put("app_out_dmp_name", it)
                        }
                        hm.recommendIds?.let {
                            mapReportParams.put("dmp_id", it)
                        }
                    }
                }
            }
            mapReportParams.put("type", "4")

            // The banner's id and name are reported as statId and statTitle. A missing item or id is
            // sent as the text "null"; the name falls back to empty.
            mapReportParams.put("statId", currentItem?.interventionId.toString())
            mapReportParams.put("v_content_type", "1")    // 1 表示 banner

            mapReportParams.put("statTitle", currentItem?.bannerName ?: "")
            // Sends the index last set by bind or onPageSelected, with no check against the items
            // list.
            mapReportParams.put("banner_position", bannerPosition.toString())

            if (isScroll) {
                VivoDataReportUtils.reportEvent(1, "017|001|01|077", mapReportParams)
            } else {
                VivoDataReportUtils.reportEvent(1, "017|001|02|077", mapReportParams)
            }
        }
    }

    /**
     * Resets the holder, installs the banner data and a page listener, then reports the first
     * banner right away if the list is not empty. A null bannerItems is treated as an empty list.
     */
    override fun onBindViewHolder(vh: ViewHolder, item: VPickMixItem) {
        vh.reset()
        val context = vh.itemView.context
        val banners = item.bannerItems ?: emptyList()
        val buttonHelper = ButtonHelperBase(banners, context, vh, item)

        vh.items = banners
        vh.banner.setBannerData(buttonHelper)
        // The listener captures this bind's item, so each exposure after a page change is reported
        // against that item together with the holder's current banner.
        vh.banner.setPageChangeListener(object : OnPageChangeAdapter() {
            override fun onPageSelected(position: Int) {
                vh.bannerPosition = position
                // An out-of-range position is logged and currentItem keeps its previous value,
                // while bannerPosition still takes the new index.
                if (position in 0 until vh.items.size) {
                    vh.currentItem = vh.items[position]
                } else {
                    LogUtils.e("VPickBannerDelegate", "The banner list array in VPickBannerDelegate.kt is out of bounds.")
                }
                if (vh.loaded) {
                    val layoutPosition = vh.layoutPosition
                    vh.reportExposure(item, layoutPosition, false)
                }

                vh.loaded = true
            }
        })

        // With an empty list nothing is reported here and loaded stays false, so the first page
        // selection only sets loaded.
        if (banners.isNotEmpty()) {
            vh.currentItem = banners[0]
            vh.bannerPosition = 0
            vh.reportExposure(item,vh.layoutPosition, false)
            vh.loaded = true
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.space_banner_item_main_recommend, parent, false)
        val banner = itemView.findViewById<SimpleBanner>(R.id.main_banner)
        return ViewHolder(itemView, banner)
    }

    /**
     * Tracks the holder for lifecycle events; the contains check stops a holder from being listed
     * twice on repeated attaches.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        LogUtils.e("VPickBannerDelegate", "onViewAttachedToWindow method")
        if (!holders.contains(holder)) {
            holders.add(holder)
        }
        // 延迟检查确保视图已经完成布局和更新
        holder.itemView.post {
            holder.checkVisibility()
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        LogUtils.e("VPickBannerDelegate", "onViewDetachedFromWindow method")
        holders.remove(holder)
        // Detached rows are dropped from tracking and stop autoplay, so lifecycle events no longer
        // reach them.
        holder.banner.setAutoPlay(false)
    }

    init {
        // Registration happens only here, once per instance, so after onDestroy unregisters, this
        // instance receives no further events.
        if (!registered && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            registered = true
        }
    }

    /**
     * Re-runs the visibility check for every tracked holder that is still attached, iterating over
     * a copy of the list.
     */
    fun checkAllVisibility() {
        for (holder in holders.toMutableList()) {
            if (holder.itemView.isAttachedToWindow()) {
                holder.checkVisibility()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActivityLifeEvent) {
        val period = event.period
        LogUtils.e("VPickBannerDelegate", "onMessageEvent ActivityLifeEvent period=$period activeHolders=${holders.size}")
        // Stop and leaving the tab pause every banner. Resume and returning to the tab re-check
        // visibility. onDestroy forgets holders and unregisters from EventBus.
        when (event.period) {
            "onStop" -> {
                // Pauses every tracked holder, attached or not, without a visibility check.
                for (holder in holders) {
                    pauseBanner(holder)
                }
            }
            "onResume" -> {
                // Re-checks only attached holders, so autoplay resumes only for rows still on
                // screen.
                for (holder in holders) {
                    if (holder.itemView.isAttachedToWindow()) {
                        LogUtils.e("VPickBannerDelegate", "resumeBanner holder=${holder.hashCode()}")
                        holder.checkVisibility()
                    }
                }
            }
            "onCurrentTab" -> {
                for (holder in holders) {
                    if (holder.itemView.isAttachedToWindow()) {
                        LogUtils.e("VPickBannerDelegate", "resumeBanner holder=${holder.hashCode()}")
                        holder.checkVisibility()
                    }
                }
            }
            "onCurrentTabElse" -> {
                for (holder in holders) {
                    pauseBanner(holder)
                }
            }
            "onDestroy" -> {
                holders.clear()
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                registered = false
            }

        }
    }

    /**
     * 暂停单个Banner的轮播
     */
    private fun pauseBanner(holder: ViewHolder) {
        // Serves the onStop and onCurrentTabElse branches; it does not remove the holder from
        // tracking.
        LogUtils.e("VPickBannerDelegate", "pauseBanner holder=${holder.hashCode()}")
        holder.banner.setAutoPlay(false)
    }
}
