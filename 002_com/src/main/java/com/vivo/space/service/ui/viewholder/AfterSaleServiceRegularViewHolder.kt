/*
 * Shows a list of service entries as a grid that does not scroll, inside one row of an outer list.
 * onBind sets the side margin from the real screen width and applies it to the inner RecyclerView.
 * On the first bind it builds the adapter, a 3- or 4-column grid layout manager and a spacing
 * decoration; later binds only swap the data. Each cell gets a fixed width, an icon, a title and a
 * click listener that receives this holder. The decoration computes the cell width from the same
 * table that convert uses, so the two tables must stay the same.
 */
package com.vivo.space.service.ui.viewholder

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import app.display.FontSizeUtil
import app.exposure.ServiceReporter
import app.home.uibean.BaseUIBean
import app.home.uibean.CommonItemUIItem
import app.image3.NetImageLoader
import app.screen.ScreenSizeUtil
import viewactions.RegularItemClickListener
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView
import com.vivo.space.service.R as ServiceR
import com.vivo.space.service.utils.ServiceStartHelper
import service.icon.ServiceIconMap
import kotlin.math.abs

class AfterSaleServiceRegularViewHolder(private val rootView: View) :
    SmartRecyclerViewBaseViewHolder(rootView) {

    /**
     * Stays null until the first matching bind, and that null check decides whether the grid is
     * built or only refreshed.
     */
    private var adapter: RecyclerViewQuickAdapter<CommonItemUIItem>? = null
    private var contentView: SpaceRecyclerView =
        itemView.findViewById<SpaceRecyclerView>(ServiceR.id.service_floor_content_regular)!!
    /**
     * Built once for each holder from its context, and reached from outside only through
     * getHolderHelper.
     */
    private val helper = ServiceStartHelper(context)
    /**
     * 内容布局左右margin
     */
    var sideMargin =
        ResourceUtils.getDimensionPixelSize(R.dimen.dp10, context)


    /**
     * Payloads that are not RegularItem are ignored, and the row keeps whatever it last showed.
     */
    override fun onBind(position: Int, mData: Any?) {
        if (mData is RegularItem) {
            // This width type only matters in the narrowest branch: types 2 and 3 get dp6, and
            // every other type gets dp10.
            var widthSizeType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
            // The large threshold is tested before the medium one, so a screen wider than both
            // gets dp70, not dp38. The decoration reads sideMargin when it lays out cells, so it
            // has to be set here before layout.
            if (ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getLargeScreenThreshold(
                    context
                )
            ) {
                sideMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp70, context)
            } else if (ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getMediumScreenThreshold(
                    context
                )
            ) {
                sideMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp38, context)
            } else {
                if (widthSizeType == 2 || widthSizeType == 3){
                    sideMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp6, context)
                }else{
                    sideMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp10, context)
                }
            }
            // The cast needs the RecyclerView's parent to be a LinearLayout; any other parent
            // throws ClassCastException here.
            val lParams = contentView.layoutParams as LinearLayout.LayoutParams
            lParams.leftMargin = sideMargin
            lParams.rightMargin = sideMargin
            contentView.layoutParams = lParams
            val screenWidth = ScreenSizeUtil.getRealScreenWidth(context)
            var paddingStart = ResourceUtils.getDimensionPixelSize(R.dimen.dp16, context)
            var contentWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp68, context)

            var regularItem = mData as RegularItem
            var items = regularItem.items

            itemView.setBackgroundColor(ResourceUtils.getColor2(R.color.white))

            // Built only on the first bind, so the column count is fixed from the width type at
            // that moment. Later binds keep it even if the width type has changed.
            if (adapter == null) {
                var spancout = 3
                // Width type 0 gives 3 columns, and any other type gives 4.
                if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) != 0) {
                    spancout = 4
                }
                contentView.layoutManager =
                    object : GridLayoutManager(context, spancout) {
                        // With vertical scrolling turned off, the grid lays out every row at full
                        // height inside the outer list and does not scroll inside it.
                        override fun canScrollVertically(): Boolean = false
                    }

                adapter =
                    object :
                        RecyclerViewQuickAdapter<CommonItemUIItem>(items) {
                        override fun convert(holder: VH, o: CommonItemUIItem, position: Int) {
                            // Inside convert, the name adapter refers to the bound item, not to
                            // the outer adapter field.
                            val adapter = o
                            val widthSizeType = ScreenSizeUtil.getScreenTypeOrSmall(
                                holder@ this@AfterSaleServiceRegularViewHolder.context, true
                            )
                            val view = holder.itemView
                            var imageView: ImageView = view.findViewById(ServiceR.id.image)
                            var textView: TextView = view.findViewById(ServiceR.id.text)
                            var name = adapter.serviceName
                            var type = adapter.jumpType
                            var url = adapter.jumpUrl
                            var isNewLabel = adapter.isShowNewLabel
                            var imgUrl = adapter.imgUrl
                            var menuEnglishName = adapter.englishFloorName
                            var textList = arrayListOf<TextView>()
                            textList.add(textView)
                            FontSizeUtil.restrictFontSizeByOriginSize(
                                holder@ this@AfterSaleServiceRegularViewHolder.context, textList, 5,
                                ResourceUtils.getDimensionPixelSize(
                                    R.dimen.sp12,
                                    this@AfterSaleServiceRegularViewHolder.context
                                )
                            )
                            var lllp = view.layoutParams
                            // Cell width table: type 0 is dp55, types 2 and 3 are dp68, and all
                            // others are dp60. The decoration repeats this same table when it
                            // works out the gaps.
                            when (widthSizeType) {
                                0 -> {
                                    lllp.width = ResourceUtils.getDimensionPixelSize(
                                        R.dimen.dp55,
                                        this@AfterSaleServiceRegularViewHolder.context
                                    )
                                }
                                2, 3 -> {
                                    lllp.width = ResourceUtils.getDimensionPixelSize(
                                        R.dimen.dp68,
                                        this@AfterSaleServiceRegularViewHolder.context
                                    )
                                }
                                else -> {
                                    lllp.width = ResourceUtils.getDimensionPixelSize(
                                        R.dimen.dp60,
                                        this@AfterSaleServiceRegularViewHolder.context
                                    )
                                }
                            }
                            view.layoutParams = lllp
                            // Icon order: a non-empty defaultImg looks up a bundled resource, with
                            // "_dark" added in night mode. Otherwise night mode loads the item's
                            // title as the image source, and day mode loads imgUrl.
                            if (!TextUtils.isEmpty(adapter.defaultImg)) {
                                val resId = if (LibExtendHelper.isContextNightMode(getHolderContext(this@AfterSaleServiceRegularViewHolder))) {
                                    ServiceIconMap.getInstance()
                                        .getIconRes(adapter.defaultImg + "_dark")
                                } else {
                                    ServiceIconMap.getInstance()
                                        .getIconRes(adapter.defaultImg)
                                }
                                // When the lookup gives 0 or less, setImageResource(0) clears any
                                // image left over from an earlier binding of this recycled cell.
                                imageView.setImageResource(if (resId > 0) resId else 0)
                            } else if (LibExtendHelper.isContextNightMode(getHolderContext(this@AfterSaleServiceRegularViewHolder))) {
                                // 黑暗模式旧图标
                                NetImageLoader.displayWithOption(
                                    holder@ this@AfterSaleServiceRegularViewHolder.context, adapter.title,
                                    imageView,
                                    DownloadBaseOption.MAIN_OPTIONS_TOUMING, 0
                                )
                            } else {
                                NetImageLoader.displayWithOption(
                                    holder@ this@AfterSaleServiceRegularViewHolder.context, imgUrl,
                                    imageView,
                                    DownloadBaseOption.MAIN_OPTIONS_TOUMING, 0
                                )
                            }
                            // For serviceType 10, the report call runs on every bind of that cell.
                            // "&subSource=0" is appended only when the URL is non-empty and has no
                            // subSource yet, so "a?b=1" becomes "a?b=1&subSource=0".
                            if (adapter.serviceType == 10) {
                                ServiceReporter.reportIsNew(false)
                                if (!TextUtils.isEmpty(url)
                                    && !url!!.contains("subSource")
                                ) {
                                    url += "&subSource=0"
                                }
                            }
                            textView.text = name
                            // The text colour is picked again on every bind, so a recycled cell
                            // follows the current day or night mode.
                            textView.setTextColor(getHolderContext(this@AfterSaleServiceRegularViewHolder).resources.getColor(
                                if (LibExtendHelper.isContextNightMode(getHolderContext(this@AfterSaleServiceRegularViewHolder))) {
                                    R.color.color_80ffffff
                                } else {
                                    R.color.color_333333
                                }
                            ))
                            // A new listener replaces the old one on each bind. It carries the
                            // final URL, including any added subSource, along with the item and
                            // this holder.
                            view.setOnClickListener(
                                RegularItemClickListener(
                                    url, isNewLabel, adapter, this@AfterSaleServiceRegularViewHolder,
                                    type, menuEnglishName, name
                                )
                            )
                        }

                        override fun getLayoutId(viewType: Int): Int {
                            return ServiceR.layout.space_service_my_page_after_sale_service_regular_item_child_view
                        }
                    }
                contentView.adapter = adapter

                // Guards against adding the same decoration twice to the RecyclerView; each added
                // decoration would stack its offsets.
                if (contentView.itemDecorationCount == 0) {
                    contentView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            super.getItemOffsets(outRect, view, parent, state)
                            val screenSizeType = ScreenSizeUtil.getScreenTypeOrSmall(
                                this@AfterSaleServiceRegularViewHolder.context, true
                            )
                            val itemWidth = when (screenSizeType) {
                                0 -> {
                                    ResourceUtils.getDimensionPixelSize(
                                        R.dimen.dp55,
                                        this@AfterSaleServiceRegularViewHolder.context
                                    )
                                }
                                2, 3 -> {
                                    ResourceUtils.getDimensionPixelSize(
                                        R.dimen.dp68,
                                        this@AfterSaleServiceRegularViewHolder.context
                                    )
                                }
                                else -> {
                                    ResourceUtils.getDimensionPixelSize(
                                        R.dimen.dp60,
                                        this@AfterSaleServiceRegularViewHolder.context
                                    )
                                }
                            }
                            // This cast depends on the GridLayoutManager set above.
                            val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
                            // Returning early for one column avoids the division by spanCount - 1
                            // below.
                            if (spanCount == 1) {
                                return
                            }
                            // Leftover width is the screen width minus dp16 on each side, minus
                            // sideMargin on each side, minus all the cell widths. Example at 3x
                            // with 3 columns: 1080 - 96 - 60 - 495 = 429.
                            var space =
                                ScreenSizeUtil.getRealScreenWidth(this@AfterSaleServiceRegularViewHolder.context) -
                                        2 * ResourceUtils.getDimensionPixelSize(
                                    R.dimen.dp16,
                                    this@AfterSaleServiceRegularViewHolder.context
                                ) - 2 * sideMargin -
                                        spanCount * itemWidth
                            val itemPosition = parent.getChildAdapterPosition(view)
                            val column = itemPosition % spanCount

                            // Spreads the leftover over spanCount - 1 gaps; a negative leftover is
                            // used by its size. Example: 429 / 2 = 214. Column 0 gets left 0 and
                            // right 143, column 1 gets 71 and 72, column 2 gets 142 and 0. Each
                            // gap between cells is 214 and the outer edges get nothing.
                            val spacing = abs(space / (spanCount - 1))
                            outRect.left = column * spacing / spanCount
                            outRect.right = spacing - (column + 1) * spacing / spanCount
                            // The same dp12 goes on top and bottom, so the space between rows is
                            // dp24.
                            outRect.top =
                                ResourceUtils.getDimensionPixelSize(
                                    R.dimen.dp12,
                                    this@AfterSaleServiceRegularViewHolder.context
                                )
                            outRect.bottom =
                                ResourceUtils.getDimensionPixelSize(
                                    R.dimen.dp12,
                                    this@AfterSaleServiceRegularViewHolder.context
                                )
                        }
                    })
                }
            } else {
                // On later binds only the list is swapped and every cell is rebound. The layout
                // manager, column count and decoration stay as they were.
                adapter?.setData(items)
                adapter?.notifyDataSetChanged()
            }
            // Runs after the adapter setup and overrides the white set earlier, so the final
            // background follows night mode.
            if (LibExtendHelper.isContextNightMode(context)) {
                itemView.setBackgroundColor(ResourceUtils.getColor2(R.color.color_1e1e1e))
            } else {
                itemView.setBackgroundColor(ResourceUtils.getColor2(R.color.color_ffffff))
            }
        }
    }

    /**
     * This is the payload type that onBind accepts and that Factory.getPayloadClass reports.
     */
    class RegularItem(val items: List<CommonItemUIItem>) : BaseUIBean() {}

    /**
     * Inflates the row layout without attaching it to the parent, and links RegularItem payloads
     * to this holder.
     */
    class Factory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            var itemView = LayoutInflater.from(parent.context).inflate(ServiceR.layout.space_service_my_page_after_sale_service_regular_item_view, parent, false)
            return AfterSaleServiceRegularViewHolder(itemView)
        }

        override fun getPayloadClass(): Class<*> {
            return RegularItem::class.java
        }
    }

    companion object {
        /**
         * Static accessors let click listeners reach the holder's context and its private helper.
         */
        @JvmStatic
        fun getHolderContext(mHolder:AfterSaleServiceRegularViewHolder) : Context{
            return mHolder.context
        }
        @JvmStatic
        fun getHolderHelper(mHolder: AfterSaleServiceRegularViewHolder):ServiceStartHelper{
            return mHolder.helper
        }
    }
}
