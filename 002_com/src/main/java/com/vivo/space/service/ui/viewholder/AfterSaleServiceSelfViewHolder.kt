/*
 * Shows a list of service entries as a grid that does not scroll, inside a card. The grid has one
 * column for width type 0 and three columns otherwise. The adapter is created on the first bind
 * and only refreshed after that. The layout manager is replaced on every bind, so the column count
 * follows the current width type. Each cell is left-aligned with no divider in the single column,
 * or centered with a divider except in the last column. It gets an icon, a title, a URL and a
 * click listener that receives this holder, and both backgrounds follow night mode.
 */
package com.vivo.space.service.ui.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.dimen.ResourceUtils
import app.display.FontSizeUtil
import app.exposure.ServiceReporter
import app.home.uibean.BaseUIBean
import app.home.uibean.CommonItemUIItem
import app.image3.NetImageLoader
import app.screen.ScreenSizeUtil
import viewactions.SelfItemClickListener
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.service.R as ServiceR
import com.vivo.space.service.utils.ServiceStartHelper
import service.icon.ServiceIconMap

class AfterSaleServiceSelfViewHolder(private val rootView: View) :
    SmartRecyclerViewBaseViewHolder(rootView) {

    /**
     * Null until the first SelfItem bind; after that, binds only change its data.
     */
    private var adapter: RecyclerViewQuickAdapter<CommonItemUIItem>? = null
    private var contentView: SpaceRecyclerView = itemView.findViewById<SpaceRecyclerView>(ServiceR.id.service_floor_content_self)!!
    private var contentLayout: SpaceLinearLayout =
        itemView.findViewById<SpaceLinearLayout>(ServiceR.id.service_floor_content_ly)!!
    /**
     * Created once for each holder and reached from outside through getHolderHelper.
     */
    private val helper = ServiceStartHelper(context)

    override fun onBind(position: Int, mData: Any?) {
        if (mData is SelfItem) {
            val selfItem = mData as SelfItem
            val items = selfItem.items

            // Built once with the first list; later binds go through setData below.
            if (adapter == null) {
                adapter = object : RecyclerViewQuickAdapter<CommonItemUIItem>(items) {
                    override fun getLayoutId(viewType: Int): Int {
                        return ServiceR.layout.space_service_my_page_after_sale_service_self_item_child_view
                    }

                    override fun convert(holder: VH, o: CommonItemUIItem, position: Int) {
                        val view = holder.itemView
                        val girlVerItem = view.findViewById<LinearLayout>(ServiceR.id.sale_service_self_item_layout)
                        val imageView = view.findViewById<ImageView>(ServiceR.id.image)
                        val textView = view.findViewById<TextView>(ServiceR.id.text)
                        val line = view.findViewById<SpaceVDivider>(ServiceR.id.line)
                        // In single-column mode the cell is aligned to the start with a dp12 start
                        // margin, and it has no divider because there is no neighbour to separate.
                        if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) { //1列显示
                            girlVerItem.gravity = Gravity.LEFT
                            val lp = girlVerItem.layoutParams as ViewGroup.MarginLayoutParams
                            lp.setMarginStart(context.resources.getDimensionPixelSize(R.dimen.dp12))
                            girlVerItem.layoutParams = lp
                            line.visibility = View.GONE
                        } else {
                            girlVerItem.gravity = Gravity.CENTER
                            // The last item of each row hides its divider; every other position
                            // shows one.
                            if (position % 3 == 2) {
                                line.visibility = View.GONE
                            } else {
                                line.visibility = View.VISIBLE
                            }
                        }

                        var name = o.serviceName
                        var type = o.jumpType
                        var url = o.jumpUrl
                        // The new label is shown when either the item's new flag or its checked
                        // flag is set.
                        var isNewLabel = o.isShowNewLabel || o.isChecked
                        var imgUrl = o.imgUrl
                        var menuEnglishName = o.englishFloorName
                        var textList = arrayListOf<TextView>()
                        textList.add(textView)
                        FontSizeUtil.restrictFontSizeByOriginSize(
                            context,
                            textList,
                            5,
                            ResourceUtils.getDimensionPixelSize(R.dimen.sp12, context)
                        )
                        // Same icon order as the regular grid: a bundled resource (with "_dark" in
                        // night mode) comes first, then the title in night mode, then imgUrl.
                        if (!TextUtils.isEmpty(o.defaultImg)) {
                            val resId =
                                if (LibExtendHelper.isContextNightMode(context)) {
                                    ServiceIconMap.getInstance()
                                        .getIconRes(o.defaultImg + "_dark")
                                } else {
                                    ServiceIconMap.getInstance()
                                        .getIconRes(o.defaultImg)
                                }
                            // A lookup result of 0 or less clears the recycled image view instead
                            // of leaving the old icon.
                            imageView.setImageResource(if (resId > 0) resId else 0)
                        } else if (LibExtendHelper.isContextNightMode(context)) {
                            // 黑暗模式旧图标
                            NetImageLoader.displayWithOption(
                                context, o.title, imageView, DownloadBaseOption.MAIN_OPTIONS_TOUMING, 0
                            )
                        } else {
                            NetImageLoader.displayWithOption(
                                context, imgUrl, imageView, DownloadBaseOption.MAIN_OPTIONS_TOUMING, 0
                            )
                        }
                        // For serviceType 10, the report call runs on every bind of that cell, and
                        // "&subSource=0" is appended only if the URL is non-empty and has no
                        // subSource yet.
                        if (o.serviceType == 10) {
                            ServiceReporter.reportIsNew(false)
                            if (!TextUtils.isEmpty(url)
                                && !url!!.contains("subSource")
                            ) {
                                url = "$url&subSource=0"
                            }
                        }
                        textView.text = name
                        textView.setTextColor(getHolderContext(this@AfterSaleServiceSelfViewHolder).resources.getColor(
                            if (LibExtendHelper.isContextNightMode(
                                    getHolderContext(
                                        this@AfterSaleServiceSelfViewHolder
                                    )
                                )
                            ) {
                                R.color.color_80ffffff
                            } else {
                                R.color.color_333333
                            }
                        ))
                        // Each bind sets a new listener carrying the final URL, the combined label
                        // flag and this holder.
                        view.setOnClickListener(
                            SelfItemClickListener(
                                this@AfterSaleServiceSelfViewHolder, url, type, isNewLabel,
                                menuEnglishName, name
                            )
                        )
                    }
                }
                contentView.adapter = adapter
            } else {
                // Refreshes every cell with the new list while keeping the existing adapter.
                adapter?.setData(items)
                adapter?.notifyDataSetChanged()
            }
            // Recomputed on every bind, so a width type change between binds switches the grid
            // between 1 and 3 columns.
            val spanCount = if (ScreenSizeUtil.getScreenTypeOrSmall(
                    context,
                    true
                ) != 0
            ) 3 else 1
            // A new layout manager is set on each bind; with vertical scrolling off, all rows show
            // at full height inside the outer list.
            contentView.layoutManager =
                object : GridLayoutManager(context, spanCount) {
                    override fun canScrollVertically(): Boolean = false
                }
            // The outer layout and the grid each get a night or day background drawable, chosen
            // again on every bind.
            if (LibExtendHelper.isContextNightMode(context)) {
                contentLayout.setSpaceBackground(ResourceUtils.getDrawable3(R.drawable.space_lib_card_1e1e1e_0_0_12_12_bg))
                contentView.setSpaceBackground(ResourceUtils.getDrawable3(R.drawable.space_lib_card_282828_8_bg))
            } else {
                contentLayout.setSpaceBackground(ResourceUtils.getDrawable3(R.drawable.space_lib_card_white_0_0_12_12_bg))
                contentView.setSpaceBackground(ResourceUtils.getDrawable3(R.drawable.space_lib_card_fafafa_8_bg))
            }
        }
    }

    /**
     * This is the payload type onBind accepts and the class Factory reports.
     */
    class SelfItem(val items: List<CommonItemUIItem>) : BaseUIBean() {}

    /**
     * Inflates the card layout without attaching it and links SelfItem payloads to this holder.
     */
    class Factory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            var itemView = LayoutInflater.from(parent.context).inflate(
                ServiceR.layout.space_service_my_page_after_sale_service_self_item_view,
                parent,
                false
            )
            return AfterSaleServiceSelfViewHolder(itemView)
        }

        override fun getPayloadClass(): Class<*> {
            return SelfItem::class.java
        }
    }

    companion object {
        /**
         * Static accessors let click listeners reach the holder's context and its private helper.
         */
        @JvmStatic
        fun getHolderContext(mHolder: AfterSaleServiceSelfViewHolder): Context {
            return mHolder.context
        }

        @JvmStatic
        fun getHolderHelper(mHolder: AfterSaleServiceSelfViewHolder): ServiceStartHelper {
            return mHolder.helper
        }
    }
}
