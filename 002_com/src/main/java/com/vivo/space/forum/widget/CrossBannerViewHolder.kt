/*
 * Binds one carousel page: it shows the image of the first or second banner of a cross-list entry,
 * as chosen by isMulti, and wires its tap. An empty image URL loads a default drawable, and a GIF
 * URL goes through the GIF loader, while any other URL takes the plain image loader. The tap
 * listener receives this holder, the item bean and the banner. reportAndOpen sends a statistics
 * event for the banner in the chosen slot, then opens the link of the banner it was given.
 */
package com.vivo.space.forum.widget

import android.view.View
import android.widget.ImageView
import bridge.BridgeCenter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.TabInfo
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.utils.CommonStartHelper
import app.anim.TouchFeedbackUtils
import app.gif.GifUtils
import app.image.ForumImageLoader
import app.image3.NetImageLoader
import app.stats.VivoDataReportUtils

open class CrossBannerViewHolder(
    private val isMulti: Boolean,
    itemView: View
) : SmartRecyclerViewBaseViewHolder(itemView) {

    protected var imageView: ImageView = itemView.findViewById(R.id.iv)!!
        private set

    override fun onBind(position: Int, bean: Any?) {
        // A hard cast: a bean of any other type throws ClassCastException.
        val itemBean = bean as CrossBannerItemBean

        // A null banner for the chosen slot clears the image, click listener and description,
        // then ends the bind.
        val bannerBean = if (isMulti) {
            itemBean.crossListBean.bannerInfoDtoTwo
        } else {
            itemBean.crossListBean.bannerInfoDtoOne
        } ?: run {
            imageView.setImageDrawable(null)
            imageView.setOnClickListener(null)
            imageView.contentDescription = null
            return
        }
        val glideUrl = bannerBean.imageUrl
        val iv = imageView
        // Null and "" both show the default drawable, but the click listener and description are
        // still set below.
        if (glideUrl.isNullOrEmpty()) {
            NetImageLoader.loadImage(
                context,
                null,
                com.vivo.space.lib.R.drawable.space_lib_default_pingpai,
                iv
            )
        } else {
            // GIF URLs are shown with the GIF-capable loader so they animate.
            if (GifUtils.isGifUri(glideUrl)) {
                ForumImageLoader.getInstance().displayGif(
                    context,
                    glideUrl,
                    iv,
                    ForumScreenHelper.getImageRequestOptions(
                        0,
                        0,
                        false,
                        false
                    )
                )
            } else {
                NetImageLoader.loadImage(
                    context,
                    glideUrl,
                    iv,
                    Int.MIN_VALUE,
                    Int.MIN_VALUE
                )
            }
        }

        // A new listener is set on every bind, replacing the one from the view's previous item.
        iv.setOnClickListener(CrossBannerItemClickListener(this, itemBean, bannerBean))
        // Attaches the default touch feedback to the image.
        TouchFeedbackUtils.attachTouchFeedbackDefault(0f, arrayOf<View>(iv), 15)
        // Gives TalkBack the banner name as the image's label.
        iv.contentDescription = bannerBean.bannerName
    }

    companion object {
        @JvmStatic
        fun reportAndOpen(
            holder: CrossBannerViewHolder,
            itemBean: CrossBannerItemBean,
            bannerData: ForumMainPageThreadListServerBean.DataBean.CrossDtosBean.BannerInfoDtoBean,
        ) {
            val isMulti = holder.isMulti
            val bannerBean = if (isMulti) {
                itemBean.crossListBean.bannerInfoDtoTwo
            } else {
                itemBean.crossListBean.bannerInfoDtoOne
            }
            bannerBean?.let {
                val tabInfo = itemBean.tabInfo
                // The map holds only non-null values, so bannerName and id are added only when
                // present.
                val map = HashMap<String, String>()
                // statPos carries the item's page index, while position is always sent as "-1".
                map["statPos"] = itemBean.position.toString()
                map["url_type"] = bannerBean.linkType.toString()
                bannerBean.bannerName?.let { bannerName ->
                    map["statTitle"] = bannerName
                }
                bannerBean.id?.let { id ->
                    map["statId"] = id
                }
                map["style"] = if (isMulti) "2" else "1"
                map["tab_id"] = tabInfo.tabId
                map["tab_position"] = tabInfo.tabPosition.toString()
                map["tab_name"] = tabInfo.tabName
                map["position"] = "-1"
                map["page_id"] = itemBean.pageId
                map["speacial_id"] = itemBean.subTabId
                // Every click is sent as event type 2; sourceType 4 or 5 and 13 or 14 select the
                // key, and any other value sends an empty key.
                val key = when (itemBean.sourceType) {
                    5,4 -> "001|017|01|077"
                    13,14 -> "247|006|01|077"
                    else -> ""
                }
                VivoDataReportUtils.reportTraceImmediateEvent(
                    2, key, map
                )
            }
            BridgeCenter.getBridge()
            // Opens the target from bannerData's link type and URL in the holder's context.
            CommonStartHelper.startBannerByType(
                holder.context,
                bannerData.linkType,
                bannerData.linkUrl,
            )
        }
    }

    /**
     * Per-page bind data; position is the page index reported as statPos.
     */
    data class CrossBannerItemBean(
        val tabInfo: TabInfo,
        val position: Int,
        val crossListBean: ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean.CrossListBean,
        val sourceType: Int,
        val pageId: String,
        val subTabId: String
    )
}
