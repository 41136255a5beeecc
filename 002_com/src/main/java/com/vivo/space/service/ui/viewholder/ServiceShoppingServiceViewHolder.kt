/*
 * Binds a card of four shopping-service entries, each with a title, an icon and a tap target, from
 * a ShoppingServiceDto carried in ShoppingBeanHolder. ShoppingViewHolderCreator inflates the
 * layout and links that payload class to this holder. onBind applies night or day colors and hides
 * the row unless the DTO has at least minItemCount entries. It then fills titles and icons from
 * the first four entries and rebuilds the ConstraintSet as either two rows of two or one row of
 * four. onClick maps the tapped layout to its list index through itemIds, reports the click and
 * starts the entry's target, with a separate path for names listed in payNames.
 */
package com.vivo.space.service.ui.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import account2.LoginHelper
import app.exposure.ServiceReporter
import app.home.uibean.BaseUIBean
import app.image3.NetImageLoader
import app.screen.ScreenSizeUtil
import app.service2.ServiceListServerBean
import com.vivo.push.a0_2
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.service.R
import com.vivo.space.service.utils.ServiceStartHelper
import service.icon.ServiceIconMap
import com.vivo.space.lib.R as LibR

class ServiceShoppingServiceViewHolder(private val itemView: View) :
    SmartRecyclerViewBaseViewHolder(itemView), View.OnClickListener {
    /**
     * Assigned in onBind only when the list has enough entries, and that is also the only branch
     * that installs this holder as click listener.
     */
    private lateinit var bean: ServiceListServerBean.DataBean.ShoppingServiceDto
    /**
     * Unlike the after-sale holder, views are found eagerly in the constructor; the !! makes a
     * layout missing any of these ids fail when the holder is created.
     */
    private val containerLayout: SpaceConstraintLayout = itemView.findViewById<SpaceConstraintLayout>(R.id.shopping_service_layout)!!
    private val insideBgLayout: SpaceLinearLayout = itemView.findViewById<SpaceLinearLayout>(R.id.shopping_service_inside_bg)!!
    private val item1Layout: SpaceLinearLayout = itemView.findViewById<SpaceLinearLayout>(R.id.space_service_shopping_1_lay)!!
    private val item2Layout: SpaceLinearLayout = itemView.findViewById<SpaceLinearLayout>(R.id.space_service_shopping_2_lay)!!
    private val item3Layout: SpaceLinearLayout = itemView.findViewById<SpaceLinearLayout>(R.id.space_service_shopping_3_lay)!!
    private val item4Layout: SpaceLinearLayout = itemView.findViewById<SpaceLinearLayout>(R.id.space_service_shopping_4_lay)!!
    private val item1Title: TextView = itemView.findViewById<TextView>(R.id.space_service_shopping_1_tv)!!
    private val item2Title: TextView = itemView.findViewById<TextView>(R.id.space_service_shopping_2_tv)!!
    private val item3Title: TextView = itemView.findViewById<TextView>(R.id.space_service_shopping_3_tv)!!
    private val item4Title: TextView = itemView.findViewById<TextView>(R.id.space_service_shopping_4_tv)!!
    private val item1Icon: ImageView = itemView.findViewById<ImageView>(R.id.space_service_shopping_1_iv)!!
    private val item2Icon: ImageView = itemView.findViewById<ImageView>(R.id.space_service_shopping_2_iv)!!
    private val item3Icon: ImageView = itemView.findViewById<ImageView>(R.id.space_service_shopping_3_iv)!!
    private val item4Icon: ImageView = itemView.findViewById<ImageView>(R.id.space_service_shopping_4_iv)!!
    private val divider1: SpaceVDivider = itemView.findViewById<SpaceVDivider>(R.id.divider_line1)!!
    private val divider2: SpaceVDivider = itemView.findViewById<SpaceVDivider>(R.id.divider_line2)!!
    private val divider3: SpaceVDivider = itemView.findViewById<SpaceVDivider>(R.id.divider_line3)!!
    /**
     * Names loaded from the pay-names string array; an entry whose serviceName is contained here
     * takes the separate branch in onClick.
     */
    private val payNames: Array<String> = context.resources.getStringArray(R.array.space_service_instalment_pay_names)
    private val startHelper: ServiceStartHelper = ServiceStartHelper(itemView.context)
    /**
     * The order matches floorDetailDtoList: space_service_shopping_2_lay maps to index 1, so
     * tapping that layout selects the second entry.
     */
    private val itemIds: ArrayList<Int> = arrayListOf(
        R.id.space_service_shopping_1_lay,
        R.id.space_service_shopping_2_lay,
        R.id.space_service_shopping_3_lay,
        R.id.space_service_shopping_4_lay
    )
    /**
     * Both onBind and onClick require at least this many entries; entries after the fourth are
     * never shown.
     */
    private val minItemCount = 4

    /**
     * A non-empty defaultImg selects a bundled drawable through ServiceIconMap; otherwise the icon
     * is loaded from the network with MAIN_OPTIONS_TOUMING.
     */
    private fun bindIcon(detail: ServiceListServerBean.DataBean.FloorDetailDto, view: ImageView) {
        if (detail.defaultImg.isNullOrEmpty()) {
            if (LibExtendHelper.isContextNightMode(context)) {
                // In night mode darkImageUrl is preferred, falling back to imgUrl when it is null
                // or empty.
                NetImageLoader.displayWithOption(
                    context,
                    if (!TextUtils.isEmpty(detail.darkImageUrl)) detail.darkImageUrl else detail.imgUrl,
                    view,
                    DownloadBaseOption.MAIN_OPTIONS_TOUMING,
                    0
                )
            } else {
                NetImageLoader.displayWithOption(
                    context,
                    detail.imgUrl,
                    view,
                    DownloadBaseOption.MAIN_OPTIONS_TOUMING,
                    0
                )
            }
        } else {
            // The night variant is looked up by appending _dark to the key, so defaultImg "icon_a"
            // becomes "icon_a_dark".
            val resId = if (LibExtendHelper.isContextNightMode(context)) {
                ServiceIconMap.getInstance().getIconRes(detail.defaultImg + "_dark")
            } else {
                ServiceIconMap.getInstance().getIconRes(detail.defaultImg)
            }
            view.setImageDrawable(context.getDrawable(resId))
        }
    }

    override fun onBind(position: Int, data: Any?) {
        // Theme styling runs before the payload check, so it is applied even when the row then
        // ends up hidden.
        if (LibExtendHelper.isContextNightMode(context)) {
            containerLayout.setCornerRadius(LibR.drawable.space_lib_card_1e1e1e_0_0_12_12_bg)
            insideBgLayout.setCornerRadius(LibR.drawable.space_lib_card_282828_8_bg)
            item1Title.setTextColor(context.resources.getColor(LibR.color.color_73ffffff))
            item2Title.setTextColor(context.resources.getColor(LibR.color.color_73ffffff))
            item3Title.setTextColor(context.resources.getColor(LibR.color.color_73ffffff))
            item4Title.setTextColor(context.resources.getColor(LibR.color.color_73ffffff))
        } else {
            containerLayout.setCornerRadius(LibR.drawable.space_lib_card_white_0_0_12_12_bg)
            insideBgLayout.setCornerRadius(LibR.drawable.space_lib_card_fafafa_8_bg)
            item1Title.setTextColor(context.resources.getColor(LibR.color.color_333333))
            item2Title.setTextColor(context.resources.getColor(LibR.color.color_333333))
            item3Title.setTextColor(context.resources.getColor(LibR.color.color_333333))
            item4Title.setTextColor(context.resources.getColor(LibR.color.color_333333))
        }
        val bh = data as? ShoppingBeanHolder
        // A payload that is not a ShoppingBeanHolder, a null list or fewer than four entries all
        // count as a size below minItemCount and hide the row; a list of six shows only the first
        // four.
        if ((bh?.getDataBean()?.floorDetailDtoList?.size ?: 0) < minItemCount) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE
            // The !! cannot fail here, because the size check above already required a non-null
            // holder and list.
            bean = bh!!.getDataBean()

            // A null serviceName skips the assignment, so the title keeps the text the view
            // already had, which on a recycled holder is the previous item's.
            bean.floorDetailDtoList!![0].serviceName?.let { item1Title.text =
                it
            }
            bean.floorDetailDtoList!![1].serviceName?.let { item2Title.text =
                it
            }
            bean.floorDetailDtoList!![2].serviceName?.let { item3Title.text =
                it
            }
            bean.floorDetailDtoList!![3].serviceName?.let { item4Title.text =
                it
            }

            // All four layouts share this holder as listener; onClick tells them apart by view id.
            item1Layout.setOnClickListener(this@ServiceShoppingServiceViewHolder)
            item2Layout.setOnClickListener(this@ServiceShoppingServiceViewHolder)
            item3Layout.setOnClickListener(this@ServiceShoppingServiceViewHolder)
            item4Layout.setOnClickListener(this@ServiceShoppingServiceViewHolder)

            bindIcon(bean.floorDetailDtoList!![0], item1Icon)
            bindIcon(bean.floorDetailDtoList!![1], item2Icon)
            bindIcon(bean.floorDetailDtoList!![2], item3Icon)
            bindIcon(bean.floorDetailDtoList!![3], item4Icon)

            // The layout mode is decided again on every bind from ScreenSizeUtil, so a rebind
            // after a size change switches the arrangement.
            val screenType = context.let {
                ScreenSizeUtil.getScreenTypeOrSmall(it, true)
            }
            // Type 0 gives a two-by-two grid; any other value lays the four items out in one row.
            if (screenType == 0) {
                // two rows of two items
                val set = ConstraintSet()
                // Cloning the current constraints keeps the rest of the layout and rewrites only
                // the four items, so repeated binds can switch between the two arrangements.
                set.clone(containerLayout)
                set.connect(item1Layout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                // Clearing the bottom constraint, which single-row mode or the layout file may
                // have set, lets row one sit at the top with row two hanging below it.
                set.clear(item1Layout.id, ConstraintSet.BOTTOM)
                set.connect(item1Layout.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                set.connect(item1Layout.id, ConstraintSet.RIGHT, divider1.id, ConstraintSet.LEFT)

                set.connect(item2Layout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.clear(item2Layout.id, ConstraintSet.BOTTOM)
                set.connect(item2Layout.id, ConstraintSet.LEFT, divider1.id, ConstraintSet.RIGHT)
                set.connect(item2Layout.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)

                // In the second row, items 3 and 4 hang under items 1 and 2 and are split by
                // divider3; divider2 gets no new constraint in this mode.
                set.connect(item3Layout.id, ConstraintSet.TOP, item1Layout.id, ConstraintSet.BOTTOM)
                set.connect(item3Layout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(item3Layout.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                set.connect(item3Layout.id, ConstraintSet.RIGHT, divider3.id, ConstraintSet.LEFT)

                set.connect(item4Layout.id, ConstraintSet.TOP, item2Layout.id, ConstraintSet.BOTTOM)
                set.connect(item4Layout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(item4Layout.id, ConstraintSet.LEFT, divider3.id, ConstraintSet.RIGHT)
                set.connect(item4Layout.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                set.applyTo(containerLayout)
            } else {
                // all four items in a single row
                val set = ConstraintSet()
                set.clone(containerLayout)
                // Every item is pinned to both parent edges vertically and chained horizontally
                // through divider1, divider2 and divider3.
                set.connect(item1Layout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(item1Layout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(item1Layout.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                set.connect(item1Layout.id, ConstraintSet.RIGHT, divider1.id, ConstraintSet.LEFT)

                set.connect(item2Layout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(item2Layout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(item2Layout.id, ConstraintSet.LEFT, divider1.id, ConstraintSet.RIGHT)
                set.connect(item2Layout.id, ConstraintSet.RIGHT, divider2.id, ConstraintSet.LEFT)

                set.connect(item3Layout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(item3Layout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(item3Layout.id, ConstraintSet.LEFT, divider2.id, ConstraintSet.RIGHT)
                set.connect(item3Layout.id, ConstraintSet.RIGHT, divider3.id, ConstraintSet.LEFT)

                set.connect(item4Layout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(item4Layout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(item4Layout.id, ConstraintSet.LEFT, divider3.id, ConstraintSet.RIGHT)
                set.connect(item4Layout.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                set.applyTo(containerLayout)
            }
        }
    }

    /**
     * The guards run in order: a null view, too few entries in the bound bean, then a view whose
     * id is not in itemIds; any of them ends the click with no action.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if ((bean?.floorDetailDtoList?.size ?: 0) < minItemCount) {
            return
        }
        var id = -1
        // Only SpaceLinearLayout views are mapped: a tap on space_service_shopping_3_lay gives
        // index 2, while any other view keeps -1 and returns.
        if (v is SpaceLinearLayout) {
            id = v.id
            id = itemIds.indexOf(id)
        }
        if (id < 0) {
            return
        }
        val forwardType = bean.floorDetailDtoList!![id].forwardType
        val url = bean.floorDetailDtoList!![id].jumpUrl
        val needLogin = bean.floorDetailDtoList!![id].needLoginFlag

        // The click is reported with the "shopping" section and the entry name before any
        // navigation, on both branches.
        ServiceReporter.reportPageIconClick("shopping", bean.floorDetailDtoList!![id].serviceName)
        // Entries whose name is in payNames go through the shared startHelper without
        // needLoginFlag; depending on a0_2.a(), either the target is started or the tagged common
        // login flow runs instead.
        if (payNames.isNotEmpty() && payNames.contains(bean.floorDetailDtoList!![id].serviceName)) {
            if (a0_2.a()) {
                startHelper.handleServiceAction(forwardType, url)
            } else {
                LoginHelper.getInstance().runTagged(context, "loginCommon", context, "")
            }
        } else {
            // All other entries pass forwardType, url and needLoginFlag to a new
            // ServiceStartHelper, as the after-sale card does.
            ServiceStartHelper(context).startServiceWithOptions(forwardType, url, needLogin)
        }
    }

    /**
     * Links ShoppingBeanHolder payloads to this holder; inflation uses attachToRoot false so the
     * list attaches the view.
     */
    class ShoppingViewHolderCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun getPayloadClass(): Class<*> {
            return ShoppingBeanHolder::class.java
        }

        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return ServiceShoppingServiceViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.space_service_my_page_shopping_service_item_view,
                        parent,
                        false
                    )
            )
        }
    }

    /**
     * Holds a non-null DTO, unlike the after-sale wrapper; its entry list can still be null or
     * short, which onBind checks.
     */
    class ShoppingBeanHolder(private val bean: ServiceListServerBean.DataBean.ShoppingServiceDto) : BaseUIBean() {
        fun getDataBean(): ServiceListServerBean.DataBean.ShoppingServiceDto {
            return bean
        }
    }
}
