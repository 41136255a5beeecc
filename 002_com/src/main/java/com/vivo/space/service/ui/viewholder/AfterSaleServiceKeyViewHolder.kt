/*
 * Shows a floor of service shortcuts as a grid bound from a ServiceKeyData payload, and the grid
 * does not scroll vertically by itself. The creator inflates the floor layout and declares
 * ServiceKeyData as its payload class. onBind builds the inner adapter and spacing decoration on
 * the first bind and only swaps data afterwards. Each cell's convert fills name, description and
 * icon, sizes text and margins by screen width and type, and adjusts the jump URL for one service
 * type. A tap passes the cell's values to ServiceStartHelper. The span count and background color
 * are set again on every bind.
 */
package com.vivo.space.service.ui.viewholder

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torviria.core.utils.VNightModeUtils
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.R
import com.vivo.space.service.utils.ServiceStartHelper
import app.device.SystemInfoUtils
import device.DeviceUtils as DisplayUtils
import app.exposure.ServiceReporter
import service.icon.ServiceIconMap
import app.image3.NetImageLoader
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import app.home.uibean.BaseUIBean
import app.home.uibean.CommonItemUIItem

class AfterSaleServiceKeyViewHolder(private val view: View) : SmartRecyclerViewBaseViewHolder(view) {
    /**
     * The inner grid. The !! throws if the floor layout lacks this id.
     */
    private var recyclerView: SpaceRecyclerView = itemView.findViewById<SpaceRecyclerView>(R.id.service_floor_content_key)!!
    private var adapter: RecyclerViewQuickAdapter<CommonItemUIItem>? = null
    /**
     * Built with the holder's context when the holder is constructed, and shared by every cell's
     * click listener.
     */
    private var helper = ServiceStartHelper(context)

    override fun onBind(position: Int, data: Any?) {
        // Any payload other than ServiceKeyData leaves the holder as it was.
        if (data !is ServiceKeyData) return
        val list = data.items
        // The first bind creates the adapter from this list and attaches it along with the
        // decoration. Later binds only call setData and notifyDataSetChanged.
        if (adapter == null) {
            adapter = object : RecyclerViewQuickAdapter<CommonItemUIItem>(list) {
                override fun convert(vH: VH, data: CommonItemUIItem, position: Int) {
                    val itemBase = vH.itemView
                    val mChild =
                        itemBase.findViewById<SpaceConstraintLayout>(R.id.layout_after_sale_child)
                    val rightImage: SpaceImageView = itemBase.findViewById(R.id.right_image)
                    val topText: SpaceTextView = itemBase.findViewById<SpaceTextView>(R.id.top_text)
                    val bottomText: TextView = itemBase.findViewById(R.id.bottom_text)
                    // Foldable full-screen mode caps cell text size at sp11, and other modes cap
                    // it at sp12.
                    val maxSize = if(SystemInfoUtils.isFoldableFullScreenMode(context)) ResourceUtils.getDimensionPixelSize(
                        R.dimen.sp11,
                        context
                    ) else ResourceUtils.getDimensionPixelSize(R.dimen.sp12, context)
                    DisplayUtils.restrictFontSizeByOriginSize2(context, arrayListOf(topText), 5, maxSize.toFloat())
                    DisplayUtils.restrictFontSizeByOriginSize2(context, arrayListOf(bottomText), 3, maxSize.toFloat())
                    val serviceName = data.serviceName
                    val jumpType = data.jumpType
                    var jumpUrl = data.jumpUrl
                    val floorName = data.englishFloorName
                    // A cell counts as new if it carries the new label or is checked. This flag is
                    // passed to the click handler.
                    val isShowNew = data.isShowNewLabel || data.isChecked
                    val imageUrl = data.imgUrl
                    bottomText.text = data.desc
                    // A non-empty defaultImg is looked up as an icon resource, with a _dark suffix
                    // in night mode; for example "repair" becomes "repair_dark" at night. A lookup
                    // that gives 0 or less clears the image with resource 0.
                    if (!TextUtils.isEmpty(data.defaultImg)) {
                        var iconId = if (VNightModeUtils.isNightMode(context)) ServiceIconMap.getInstance().getIconRes(data.defaultImg + "_dark") else {
                            ServiceIconMap.getInstance().getIconRes(
                                data.defaultImg
                            )
                        }
                        if (iconId > 0) {
                            rightImage.setImageResource(iconId)
                        } else {
                            rightImage.setImageResource(0)
                        }
                    } else {
                        // Without defaultImg, the icon is loaded from the network with
                        // MAIN_OPTIONS_TOUMING. The source passed differs between night and day
                        // mode.
                        if (LibExtendHelper.isContextNightMode(context)) {
                            NetImageLoader.displayWithOption(
                                context,
                                data.title,
                                rightImage,
                                DownloadBaseOption.MAIN_OPTIONS_TOUMING,
                                0
                            )
                        } else {
                            NetImageLoader.displayWithOption(
                                context,
                                imageUrl,
                                rightImage,
                                DownloadBaseOption.MAIN_OPTIONS_TOUMING,
                                0
                            )
                        }
                    }

                    // On screen type 0 the grid has one column, and every cell but the first gets
                    // a 4 dp top gap. Otherwise the top margin is 0.
                    val dp4 = if (position != 0 && ScreenSizeUtil.getScreenTypeOrSmall(context,true) == 0) R.dimen.dp4 else R.dimen.dp0
                    var mMarginParams: ViewGroup.MarginLayoutParams =
                        mChild.layoutParams as ViewGroup.MarginLayoutParams
                    mMarginParams.topMargin = context.resources.getDimensionPixelSize(dp4)
                    mChild.layoutParams = mMarginParams
                    if (LibExtendHelper.isContextNightMode(context)) {
                        mChild.updateBackground(
                            ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_282828_8_bg))
                    } else {
                        mChild.updateBackground(
                            ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_fafafa_8_bg))
                    }
                    // Despite its name, dp53 holds one of three sizes for the icon's right margin.
                    // A real width above the large threshold gives dp101, above the medium
                    // threshold dp53, and anything else dp6.
                    val dp53 = if (ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getLargeScreenThreshold(context)) R.dimen.dp101 else if (ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getMediumScreenThreshold(context)) R.dimen.dp53 else R.dimen.dp6
                    // For serviceType 10, reportIsNew(false) is called at bind time. A non-empty
                    // URL without subSource gets &subSource=0 appended, so "…?id=3" becomes
                    // "…?id=3&subSource=0". Only the local jumpUrl changes, and data.jumpUrl keeps
                    // its value.
                    if (data.serviceType == 10) {
                        ServiceReporter.instance.reportIsNew(false)
                        if (!TextUtils.isEmpty(jumpUrl) && !jumpUrl.contains("subSource")) {
                            jumpUrl += "&subSource=0"
                        }
                    }
                    val lp = rightImage.layoutParams as ConstraintLayout.LayoutParams
                    lp.rightMargin = ResourceUtils.getDimensionPixelSize(dp53, context)
                    rightImage.layoutParams = lp
                    topText.text = serviceName
                    topText.setTextColor(context.resources.getColor(if (LibExtendHelper.isContextNightMode(context)) R.color.color_e6ffffff else R.color.black))
                    // The listener captures the values read above, including the adjusted URL, so
                    // a tap uses what was bound at that time.
                    itemBase.setOnClickListener {
                        helper.handleServiceClick(
                            jumpUrl,
                            jumpType,
                            isShowNew,
                            floorName,
                            serviceName
                        )
                    }
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.space_service_my_page_after_sale_service_key_item_child_view
                }
            }
            recyclerView.adapter = adapter
            // Keeps a second decoration from stacking on the same RecyclerView.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val currentPosition = parent.getChildAdapterPosition(view)
                        // Only adapter positions 0 and 1 get offsets: 2 dp on the right of the
                        // first cell and 2 dp on the left of the second. In the two-column grid
                        // the first two cells therefore sit 4 dp apart, and later cells get no
                        // offset.
                        when (currentPosition) {
                            0 -> {
                                outRect.right = ResourceUtils.getDimensionPixelSize(R.dimen.dp2, context)
                                outRect.left = 0
                            }
                            1 -> {
                                outRect.right = 0
                                outRect.left = ResourceUtils.getDimensionPixelSize(R.dimen.dp2, context)
                            }
                        }
                    }
                })
            }
        } else {
            adapter?.setData(list)
            adapter?.notifyDataSetChanged()
        }
        // A new layout manager is set on every bind, so the span count follows the current screen
        // type: 1 column for type 0, and 2 otherwise.
        var layoutManager: NonScrollGridLayoutManager = NonScrollGridLayoutManager(
            context, if (ScreenSizeUtil.getScreenTypeOrSmall(context,true) == 0) 1 else 2
        )
        recyclerView.layoutManager = layoutManager
        // The floor's background color is set again on each bind to match night mode.
        if (LibExtendHelper.isContextNightMode(context)) {
            itemView.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_1e1e1e))
        } else {
            itemView.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_ffffff))
        }
    }

    internal class NonScrollGridLayoutManager : GridLayoutManager {
        constructor(context: Context, spanCount: Int) : super(context, spanCount) {}

        /**
         * Returning false means this grid does not handle vertical scrolling itself.
         */
        override fun canScrollVertically(): Boolean {
            return false
        }
    }
    /**
     * The payload for this floor. onBind reads only items.
     */
    class ServiceKeyData(var items: List<CommonItemUIItem>) :BaseUIBean()
    class ServiceKeyViewHolderCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(group: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return AfterSaleServiceKeyViewHolder(
                LayoutInflater.from(group.context).inflate(
                    R.layout.space_service_my_page_after_sale_service_key_item_view,
                    group,
                    false
                )
            )
        }

        /**
         * Returns the same type that onBind checks for.
         */
        override fun getPayloadClass(): Class<*> {
            return ServiceKeyData::class.java
        }
    }
}
