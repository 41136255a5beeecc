/*
 * Renders one service-center card in a multitype list: a title over a nested grid RecyclerView of
 * Item entries, with a background and spacing chosen by the card's position flags.
 * onBindViewHolder sets the title. When items is non-empty, it installs a fresh grid adapter and a
 * GridLayoutManager whose column count follows the screen type. It then always calls
 * setItemBackground. The nested adapter binds each Item's name, icon and click target, and clicks
 * go to GridItemClickListener with the card's subtitle as the source. onCreateViewHolder inflates
 * the layout and binds it once, so later binds reuse that binding.
 */
package com.vivo.space.service.centerpage.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.centerpage.GridItemClickListener
import app.centerpage.ServiceCenterItemCard
import app.dimen.ResourceUtils
import app.image3.NetImageLoader
import app.screen.ScreenSizeUtil
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.centerpage.center.Item
import com.vivo.space.service.databinding.SpaceServiceCenterNewGridLayoutBinding

/**
 * Description：服务中心 tab页桌面式宫格
 *
 */

class ServiceCenterGridDelegate : ItemViewDelegate<ServiceCenterItemCard, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, any: ServiceCenterItemCard) {
        // The cast holds because this delegate's onCreateViewHolder creates every holder it binds.
        val viewHolder = holder as ViewHolder
        val itemCard = any as ServiceCenterItemCard

        viewHolder.binding.titleTv.text = itemCard.subtitle
        // When items is null or empty, the grid is not touched, so a recycled holder keeps the
        // adapter and layout manager from its previous bind.
        if (!ArouterLogger.isListEmpty(itemCard.items)) {
            itemCard.items?.let {
                initDetectGridAdapter(viewHolder, it, itemCard.subtitle)
                // 按屏幕类型设置宫格列数
                val count = when (ScreenSizeUtil.getScreenTypeOrSmall(viewHolder.itemView.context, true)) {
                    0 -> 3
                    1 -> 4
                    2 -> 6
                    3 -> 9
                    else -> 4
                }
                LogUtils.debug(TAG, "onBindViewHolder count = $count")
                // A new manager on each bind lets the column count follow the current screen type.
                val gridLayoutManager = GridLayoutManager(viewHolder.itemView.context, count)
                viewHolder.binding.gridRecycle.layoutManager = gridLayoutManager
                // Turning off nested scrolling keeps the inner grid out of nested scrolling, so
                // scrolling is left to the outer list.
                viewHolder.binding.gridRecycle.setNestedScrollingEnabled(false)

            }
        }

        LogUtils.debug(TAG, "onBindViewHolder isFirst = ${itemCard.isSelected}  isLast = ${itemCard.isExpanded}")
        // isSelected is passed as isFirst and isExpanded as isLast.
        setItemBackground(viewHolder, itemCard.isSelected, itemCard.isExpanded)

    }

    /**
     * The four combinations of isFirst and isLast each pick one drawable pair, with a night-mode
     * and a light variant. Every branch also sets both margins and all four paddings, so a
     * recycled view never keeps spacing from another position.
     */
    private fun setItemBackground(viewHolder: ViewHolder, isFirst: Boolean, isLast: Boolean) {
        LogUtils.debug(TAG, "setItemBackground isFirst = $isFirst  isLast = $isLast ")
        if (isFirst && isLast) {
            if (LibExtendHelper.isContextNightMode(viewHolder.itemView.context)) {
                viewHolder.binding.gridLayout.setDrawableBackground(ResourceUtils.getDrawable3(R.drawable.space_lib_card_1e1e1e_12_bg))
            } else {
                viewHolder.binding.gridLayout.setDrawableBackground(ResourceUtils.getDrawable3(R.drawable.space_lib_card_white_12_bg))
            }
        } else if (isFirst) {
            if (LibExtendHelper.isContextNightMode(viewHolder.itemView.context)) {
                viewHolder.binding.gridLayout.setDrawableBackground(ResourceUtils.getDrawable3(R.drawable.space_lib_card_1e1e1e_12_12_0_0_bg))
            } else {
                viewHolder.binding.gridLayout.setDrawableBackground(ResourceUtils.getDrawable3(R.drawable.space_lib_card_white_12_12_0_0_bg))
            }
        } else if (isLast) {
            if (LibExtendHelper.isContextNightMode(viewHolder.itemView.context)) {
                viewHolder.binding.gridLayout.setDrawableBackground(ResourceUtils.getDrawable3(R.drawable.space_lib_card_1e1e1e_0_0_12_12_bg))
            } else {
                viewHolder.binding.gridLayout.setDrawableBackground(ResourceUtils.getDrawable3(R.drawable.space_lib_card_white_0_0_12_12_bg))
            }
        } else {
            if (LibExtendHelper.isContextNightMode(viewHolder.itemView.context)) {
                viewHolder.binding.gridLayout.setDrawableBackground(ResourceUtils.getDrawable3(R.drawable.space_lib_card_1e1e1e_0_bg))
            } else {
                viewHolder.binding.gridLayout.setDrawableBackground(ResourceUtils.getDrawable3(R.drawable.space_lib_card_white_0_bg))
            }
        }
        // 设置 背景padding边距
        val context = viewHolder.itemView.context
        // The cast holds only while gridLayout's parent is a RecyclerView. The margins are changed
        // on the existing params object.
        val layoutParams = viewHolder.binding.gridLayout.layoutParams as RecyclerView.LayoutParams

        // A card that is both first and last gets 16 top and 24 bottom margin with 13/9 padding. A
        // first-only card gets 16/0 margin and 13/0 padding, so it runs straight into the next
        // card.
        if (isFirst && isLast) {
            layoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp16)
            layoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dp24)

            viewHolder.binding.gridLayout.setPadding(0, context.resources.getDimensionPixelSize(R.dimen.dp13),
                0, context.resources.getDimensionPixelSize(R.dimen.dp9))
        } else if (isFirst) {
            layoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp16)
            layoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dp0)

            viewHolder.binding.gridLayout.setPadding(0, context.resources.getDimensionPixelSize(R.dimen.dp13),
                0, 0)
        } else {
            // Every non-first card gets no top margin; a last card gets a 24dp bottom margin and a
            // middle card none.
            layoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp0)
            layoutParams.bottomMargin = context.resources.getDimensionPixelSize(if (isLast) R.dimen.dp24 else R.dimen.dp0)

            if (isLast) {
                viewHolder.binding.gridLayout.setPadding(0, context.resources.getDimensionPixelSize(R.dimen.dp13),
                    0, context.resources.getDimensionPixelSize(R.dimen.dp9)
                )
            } else {
                // A middle card keeps 11 bottom padding, against 9 for a last card.
                viewHolder.binding.gridLayout.setPadding(0, context.resources.getDimensionPixelSize(R.dimen.dp13),
                    0, context.resources.getDimensionPixelSize(R.dimen.dp11)
                )
            }
        }
    }

    // 初始化 宫格适配器
    private fun initDetectGridAdapter(viewHolder: ViewHolder, items: List<Item>?, source: String?) {
        LogUtils.debug(TAG, "initDetectGridAdapter")
        // A new adapter wrapping the given list is built on every bind of the card.
        viewHolder.binding.gridRecycle.adapter = object : RecyclerViewQuickAdapter<Item?>(
            items
        ) {
            override fun getItemLayoutId(viewType: Int): Int {
                return com.vivo.space.service.R.layout.space_service_center_new_grid_item
            }

            override fun convert(vh: VH, data: Item?, position: Int) {
                val item = data
                // The !! throws if the item layout lacks grid_name; the icon lookup is left
                // nullable.
                val title = vh.itemView.findViewById<SpaceTextView>(com.vivo.space.service.R.id.grid_name)!!
                val icon = vh.itemView.findViewById<SpaceImageView>(com.vivo.space.service.R.id.grid_icon)
                title.text = item?.title
                LogUtils.debug(TAG, "initGridAdapter  title = ${item?.title}")
                val context = vh.itemView.context
                var imgUrl: String? = null
                if (context != null) {
                    // When e_2.c(context) is true the item's darkImg is used, otherwise img. A null
                    // context leaves the URL null.
                    imgUrl = if (androidx.collection.e_2.c(context)) {
                        item?.darkImg
                    } else {
                        item?.img
                    }
                }
                // A null or empty URL skips loading, so a recycled grid cell keeps whatever icon
                // it showed before.
                if (!TextUtils.isEmpty(imgUrl)) {
                    LogUtils.debug(TAG, "initGridAdapter  displayImage")
                    NetImageLoader.display(vh.itemView.context, icon, imgUrl)
                }
                var jumpUrl = item?.jumpUrl
                // Only serviceType 10 with a non-empty jumpUrl lacking "subSource" gets
                // "&subSource=1" appended. For example, "x?id=5" becomes "x?id=5&subSource=1",
                // while a URL already containing subSource is left alone. Other types pass jumpUrl
                // unchanged.
                if (item?.serviceType == 10 && !TextUtils.isEmpty(jumpUrl)) {
                    if (jumpUrl != null) {
                        if (!jumpUrl.contains("subSource")) {
                            jumpUrl = "$jumpUrl&subSource=1"
                        }
                    }
                }
                // The listener is replaced on every bind, so a recycled cell never keeps the
                // previous item's target. It gets the item, the cell view, the adjusted URL and
                // the card subtitle.
                vh.itemView.setOnClickListener(
                    GridItemClickListener(
                        item,
                        vh.itemView,
                        jumpUrl,
                        source
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // Passing attachToRoot as false leaves attaching the view to the RecyclerView.
        val view = layoutInflater.inflate(
            com.vivo.space.service.R.layout.space_service_center_new_grid_layout, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = SpaceServiceCenterNewGridLayoutBinding.bind(itemView)
    }

    companion object {
        private val TAG = "ServiceCenterGridDelegate"
    }

}
