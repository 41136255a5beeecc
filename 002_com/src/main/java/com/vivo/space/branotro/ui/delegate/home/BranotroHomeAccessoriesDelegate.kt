/*
 * Renders the accessories floor of a home list as a multitype ItemViewDelegate. onCreateViewHolder
 * inflates the floor and caches the context and pixel sizes. onBindViewHolder styles the floor,
 * sets its title and more link, then builds a fresh grid adapter over the card's accessories.
 * bindAccessoryItem fills each grid cell, and its click listener opens the item's link and reports
 * a click event, while every bind of the floor also reports an exposure event for each accessory.
 * The delegate's fields are shared by all holders it binds, so statSource and spanCount keep the
 * values from the most recent bind.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bridge.BridgeCenter
import app.branotro.card.AccessoryCardState
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.commondata.WebIntentData
import com.vivo.space.component.widget.recycler.decoration.SimpleItemDecoration
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.branotro.R
import com.vivo.space.branotro.data.uibean.BranotroRecAccessoryItem
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.ewarranty.utils.BranotroCommonUtil
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.TalkBackUtils
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.utils.CommonStartHelper
import app.drawable.DrawableUtil
import app.image3.NetImageLoader
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import app.url.UrlUtils

/**
 * 配件
 */
class BranotroHomeAccessoriesDelegate :
    ItemViewDelegate<AccessoryCardState, BranotroHomeAccessoriesDelegate.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and read by every bind, by every click and by onMoreClick; binding
     * before any holder has been created would throw, because the lateinit field is still
     * uninitialized.
     */
    private lateinit var delegateContext: Context

    /**
     * Column count of the inner grid, recomputed from the screen size on each bind.
     */
    private var spanCount: Int = 3
    /**
     * Corner radius in pixels for each accessory card background, read from os_card_radius when a
     * holder is created.
     */
    private var cardRadius: Int = 0
    /**
     * Pixel spacing that the item decoration applies on all four sides of each grid cell.
     */
    private var itemSpacing: Int = 0
    /**
     * Subtitle of the most recently bound card, sent as statSource with every exposure and click
     * report; a click on an older floor reports whatever card was bound last.
     */
    private var statSource: String? = null

    /**
     * Replaced with a new adapter on every bind, so it only refers to the grid of the last bound
     * floor.
     */
    private var innerAdapter: RecyclerViewQuickAdapter<Any>? = null

    /**
     * Views of the whole floor, looked up once from the inflated floor layout.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view.findViewById(R.id.root_view)
        val moreLayout: SpaceRelativeLayout = view.findViewById(R.id.rl_more)
        val titleView: SpaceTextView = view.findViewById(R.id.title)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycle_view)
    }

    /**
     * Plain bundle of one grid cell's views, rebuilt on each cell bind rather than cached with the
     * cell.
     */
    class AccessoryViewHolder {
        var layout: SpaceConstraintLayout? = null
        var productImage: ImageView? = null
        var name: TextView? = null
        var price: SpaceTextView? = null
        var rmbPrice: SpaceTextView? = null
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AccessoryCardState) {
        LogUtils.d(TAG, "onBindViewHolder")
        // With no accessories the holder's background, title, more link and grid are cleared.
        if (ArouterLogger.isListEmpty(item.accessories)) {
            holder.rootView.background = null
            holder.titleView.text = ""
            holder.moreLayout.visibility = View.GONE
            holder.recyclerView.adapter = null
            return
        }
        // Expanded cards get the vivo care title drawable; other cards get a flat black or light
        // grey background, in each case chosen by night mode.
        if (item.isExpanded) {
            if (LibExtendHelper.isContextNightMode(delegateContext)) {
                holder.rootView.setBackgroundResource(R.drawable.space_branotro_vivo_care_title_dark_bg)
            } else {
                holder.rootView.setBackgroundResource(R.drawable.space_branotro_vivo_care_title_bg)
            }
        } else {
            if (LibExtendHelper.isContextNightMode(delegateContext)) {
                holder.rootView.setBackgroundResource(color.black)
            } else {
                holder.rootView.setBackgroundResource(color.color_f5f5f5)
            }
        }
        // Stored before the grid is built so that the exposure reports below carry this card's
        // subtitle.
        statSource = item.subtitle

        // On a brand phone with action text, the placeholder in the title resource is filled in;
        // otherwise the literal %s is removed so that no raw placeholder is shown.
        val title: String = if (AppInfoUtils.isBrandPhone() && !TextUtils.isEmpty(item.actionText)) {
            delegateContext.resources.getString(R.string.space_branotro_accessory_floor_title).format(item.actionText)
        } else {
            delegateContext.resources.getString(R.string.space_branotro_accessory_floor_title).replace("%s", "")
        }

        holder.titleView.text = title

        // The more link is shown only when description is non-empty, because onMoreClick opens
        // that value as a URL.
        if (!TextUtils.isEmpty(item.description)) {
            holder.moreLayout.visibility = View.VISIBLE
            holder.moreLayout.setOnClickListener { onMoreClick(this, item) }
        } else {
            holder.moreLayout.visibility = View.GONE
        }

        // Errors during sizing or adapter setup are logged, and the grid keeps whatever layout
        // manager and adapter it already had.
        try {
            // Span count by screen type: a type of 3 or more gives 6 columns and a type of 2 gives
            // 5. Lower types fall back to the width, so a screen 720 pixels wide gets 2 columns
            // and one 1080 pixels wide gets 3.
            val screenType = ScreenSizeUtil.getScreenType(delegateContext)
            spanCount = if (screenType >= 3) {
                6
            } else if (screenType >= 2) {
                5
            } else {
                if (ScreenSizeUtil.getRealScreenWidth(delegateContext) < 1080) {
                    2
                } else {
                    3
                }
            }

            // A new layout manager on each bind lets the column count follow screen changes
            // between binds.
            holder.recyclerView.layoutManager = GridLayoutManager(delegateContext, spanCount)
            innerAdapter = object : RecyclerViewQuickAdapter<Any>(item.accessories) {
                override fun onBindItem(vh: RecyclerViewQuickAdapter.VH?, obj: Any?, position: Int) {
                    // The cast assumes every entry of item.accessories is a
                    // BranotroRecAccessoryItem.
                    val accessoryItem = obj as BranotroRecAccessoryItem
                    val accessoryViewHolder = AccessoryViewHolder().apply {
                        layout = vh?.itemView as SpaceConstraintLayout?
                        productImage = vh!!.itemView.findViewById(R.id.iv_product)
                        name = vh.itemView.findViewById(R.id.tv_name)
                        price = vh.itemView.findViewById(R.id.tv_price)
                        rmbPrice = vh.itemView.findViewById(R.id.price_rmb)
                    }
                    bindAccessoryItem(accessoryViewHolder, position, accessoryItem)
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.space_branotro_rec_accessories_card_item
                }
            }

            LogUtils.d(TAG, "quickAdapter == null")
            holder.recyclerView.adapter = innerAdapter

            // Runs on every bind, so rebinding the same card reports all of its accessories again.
            reportExposures(item)
        } catch (ex: Exception) {
            LogUtils.e(TAG, "onBindViewHolder error = ", ex)
        }
    }

    /**
     * Fills one grid cell with the image, name, formatted price, click handling, day or night
     * colours and the TalkBack description; any exception is logged and leaves the cell partly
     * bound.
     */
    fun bindAccessoryItem(holder: AccessoryViewHolder, position: Int, item: BranotroRecAccessoryItem) {
        try {
            holder.layout?.visibility = View.VISIBLE
            // Records the cell's position on the item itself.
            item.cookies = position
            NetImageLoader.displayWithOption(
                delegateContext, item.imgUrl, holder.productImage, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0
            )
            holder.name?.text = item.spuName
            // Stays the raw string if parsing fails, and the TalkBack description then uses the
            // unformatted value. The price view shows a value only when parsing succeeds, and is
            // empty otherwise.
            var price: String? = item.price
            // Cleared first so that a recycled cell never keeps the previous item's price.
            holder.price?.text = ""
            if (!TextUtils.isEmpty(price)) {
                try {
                    price = BranotroCommonUtil.formatFloat(price!!.toFloat())
                    holder.price?.text = price
                } catch (e: NumberFormatException) {
                    LogUtils.e(TAG, "ex", e)
                }
            }

            // The item is stored as the view's tag and read back in the listener, so a click acts
            // on whichever item was last bound to this view.
            holder.layout?.tag = item
            holder.layout?.setOnClickListener {
                val aItem = it.tag as BranotroRecAccessoryItem
                val linkUrl: String? = aItem.linkUrl
                val name = aItem.name
                val id = aItem.id
                // The web page opens only for a non-empty link, with device ids appended to the
                // URL and the item's preload data passed along.
                if (!TextUtils.isEmpty(linkUrl)) {
                    val url = UrlUtils.appendDeviceIds(delegateContext, linkUrl)
                    val webIntentData = WebIntentData()
                    webIntentData.preLoadData = aItem.preLoadData
                    BridgeCenter.getBridge()
                    CommonStartHelper.startWebPageWithData(delegateContext, url, webIntentData)
                }
                // The click is reported only when both name and id are set, whether or not a page
                // was opened; statPos is the position captured at bind time.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
                    val skuId: String? = aItem.skuId
                    val statPos = position.toString()
                    val link = aItem.linkUrl
                    val price = aItem.price
                    val isLocal = aItem.isLocalDevice
                    reportAccessoryClick(skuId, statPos, link, price, isLocal)
                }
            }

            // Near-white text in night mode, black text otherwise.
            if (LibExtendHelper.isContextNightMode(delegateContext)) {
                holder.name?.setTextColor(delegateContext.resources.getColor(color.color_e6ffffff))
                holder.price?.setTextColor(delegateContext.resources.getColor(color.color_e6ffffff))
                holder.rmbPrice?.setTextColor(delegateContext.resources.getColor(color.color_e6ffffff))
            } else {
                holder.name?.setTextColor(delegateContext.resources.getColor(color.color_000000))
                holder.price?.setTextColor(delegateContext.resources.getColor(color.color_000000))
                holder.rmbPrice?.setTextColor(delegateContext.resources.getColor(color.color_000000))
            }

            // The card background is a solid rounded drawable that uses cardRadius: dark grey at
            // night, white by day.
            if (LibExtendHelper.isContextNightMode(delegateContext)) {
                holder.layout?.setDrawableBackground(
                    DrawableUtil.createSolidDrawable(cardRadius, "#1e1e1e")
                )
            } else {
                holder.layout?.setDrawableBackground(
                    DrawableUtil.createSolidDrawable(cardRadius, "#ffffff")
                )
            }

            TalkBackUtils.setCombinedDescription(
                holder.layout, item.spuName, price, ""
            )
        } catch (ex: Exception) {
            LogUtils.e(TAG, "bindView error = ", ex)
        }
    }

    /**
     * Reports one exposure per accessory, with its list index as statPos; an exception stops the
     * remaining reports and is only logged.
     */
    private fun reportExposures(item: AccessoryCardState) {
        try {
            val list: List<BranotroRecAccessoryItem> = item.accessories
            if (list.isNotEmpty()) {
                list.forEachIndexed { index, list ->
                    val skuId = list.skuId
                    val statPos = index.toString()
                    val link = list.linkUrl
                    val price = list.price
                    val isLocal = list.isLocalDevice
                    reportExposure(skuId, statPos, link, price, isLocal)
                }
            }
        } catch (ex: Exception) {
            LogUtils.e(TAG, "handlerExposure error = ", ex)
        }
    }

    /**
     * Builds the click event's parameters; it differs from reportExposure only in the event id it
     * sends.
     */
    private fun reportAccessoryClick(skuId: String?, statPos: String, linkUrl: String?, price: String?, localDevice: Boolean) {
        val params: HashMap<String, String?> = HashMap()
        var skuid: String? = skuId
        // When the item has no skuId, the skuid parameter is taken from the link URL, so a link
        // ending in ?skuid=123 reports sku_id 123.
        if (TextUtils.isEmpty(skuid)) {
            skuid = UrlUtils.getParamIgnoreCase(linkUrl, "skuid")
        }

        LogUtils.d("BranotroHomeAccessoriesDelegate", "accessoryItemExposure: 专属配件 statPos = " +
                statPos + " SKU_ID = " + skuid + " price = " + price + " statSource = " + statSource)
        params["sku_id"] = skuid
        params["statPos"] = statPos
        params["price"] = price
        params["statSource"] = statSource
        // The local-device flag is sent as the string 1 or 0.
        params["is_local"] = if (localDevice) "1" else "0"
        // 上报
        VivoDataReportUtils.reportTraceEventWithPierce(EVENT_ID_ACCESSORY_CLICK, 1, params, null, false)
    }

    /**
     * Sends the exposure event for one accessory, with the same parameters as a click.
     */
    private fun reportExposure(skuId: String?, statPos: String, linkUrl: String?, price: String?, localDevice: Boolean) {
        val params: HashMap<String, String?> = HashMap()
        var skuid: String? = skuId
        if (TextUtils.isEmpty(skuid)) {
            skuid = UrlUtils.getParamIgnoreCase(linkUrl, "skuid")
        }

        LogUtils.d("BranotroHomeAccessoriesDelegate", "accessoryItemExposure: 专属配件 statPos = " +
                statPos + " SKU_ID = " + skuid + " price = " + price + " statSource = " + statSource)
        params["sku_id"] = skuid
        params["statPos"] = statPos
        params["price"] = price
        params["statSource"] = statSource
        params["is_local"] = if (localDevice) "1" else "0"
        // 上报
        VivoDataReportUtils.reportTraceEventWithPierce(EVENT_ID_SKU_EXPOSE, 1, params, null, false)
    }

    /**
     * Besides inflating the floor, this caches the context and pixel sizes that all later binds of
     * this delegate use.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        this.delegateContext = context
        cardRadius = context.resources.getDimensionPixelOffset(dimen.os_card_radius)
        itemSpacing = context.resources.getDimensionPixelOffset(dimen.dp4)
        val view = LayoutInflater.from(context).inflate(R.layout.space_branotro_home_accessories, parent, false)
        // The decoration is added once per created view, so rebinding a holder does not stack
        // spacing.
        view.findViewById<RecyclerView>(R.id.recycle_view).addItemDecoration(
            SimpleItemDecoration(itemSpacing, itemSpacing, itemSpacing, itemSpacing)
        )
        // The inner grid takes no part in nested scrolling, which leaves scrolling to the outer
        // list.
        view.findViewById<RecyclerView>(R.id.recycle_view).isNestedScrollingEnabled = false
        return ViewHolder(view)
    }

    companion object {
        private const val TAG = "BranotroHomeAccessoriesDelegate"
        private const val EVENT_ID_SKU_EXPOSE = "023|014|02|077"
        private const val EVENT_ID_ACCESSORY_CLICK = "023|014|01|077"

        /**
         * The more link opens the URL the floor's description holds.
         */
        @JvmStatic
        fun onMoreClick(delegate: BranotroHomeAccessoriesDelegate, item: AccessoryCardState) {
            BridgeCenter.getBridge()
            // Uses the delegate's cached context, so it must run after onCreateViewHolder.
            CommonStartHelper.startByUrl(delegate.delegateContext, item.description, null)
        }
    }
}
