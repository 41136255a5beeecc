/*
 * Binds the customer-service card: a header image with a level-dependent subtitle, plus a grid of
 * tip entries. onBindViewHolder first resets the subtitle styling to its default, then restyles it
 * from kfInfo.level, writes the chosen text back to the card and wires the header click. The tip
 * grid gets a new anonymous adapter on each bind, and that adapter captures the column count to
 * decide which dividers to hide. Night mode selects between light and dark image URLs for both the
 * header and the tips.
 */
package com.vivo.space.service.centerpage.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.e_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.centerpage.ServiceCardClickListener
import app.centerpage.ServiceKfCard
import clicklistener.StoreClickListener
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.R.color
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceCenterRobotItemBinding
import com.vivo.space.service.utils.ServiceImageUtils
import app.image3.NetImageLoader
import app.dimen.ResourceUtils
import app.response.RepairCallback
import app.screen.ScreenSizeUtil

class ServiceCenterRobotDelegate: ItemViewDelegate<ServiceKfCard, RecyclerView.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = SpaceServiceCenterRobotItemBinding.bind(itemView)
    }

    companion object {
        private const val TAG = "ServiceCenterRobotDelegate"
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.space_service_center_robot_item, parent, false)

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ServiceKfCard) {
        val mHolder = holder as ViewHolder
        // 获取数据
        val data = item as ServiceKfCard

        LogUtils.d(TAG, "onBindViewHolder")
        val context = mHolder.itemView.context

        // 显示头部图片
        if (data.headerCard != null && data.headerCard!!.imgUrl?.isNotEmpty() == true
            && data.headerCard != null && data.headerCard!!.darkImgUrl?.isNotEmpty() == true) {
            ServiceImageUtils.loadImageWithPlaceholder(context, mHolder.binding.customImg,
                if (LibExtendHelper.isContextNightMode(context)) data.headerCard?.darkImgUrl else data.headerCard?.imgUrl)
        } else {
            mHolder.binding.customImg.setImageDrawable(null)
        }

        // 标题和描述
        mHolder.binding.titleTv.text = data.title
        // The default subtitle, grey text and hidden icon and divider are set on every bind. A
        // holder reused from a level 4 or level 3 card therefore loses that styling when the level
        // changes.
        var subtitle =
            context.getString(R.string.space_service_ctservice_people_identify_normal)
        mHolder.binding.customTitleTv.setTextColor(ResourceUtils.getColor2(color.color_646464))
        mHolder.binding.customTitleImg.visibility = View.GONE
        mHolder.binding.customTitleDivide.visibility = View.GONE
        if (data.kfInfo != null){
            when (data.kfInfo?.level) {
                // Level 4 shows the icon with purple styling. An exclusiveTag of 1 selects the ct
                // variant of the text.
                4 -> {
                    // 钻石等级
                    mHolder.binding.customTitleImg.visibility = View.VISIBLE
                    mHolder.binding.customTitleDivide.visibility = View.VISIBLE
                    NetImageLoader.display(context, mHolder.binding.customTitleImg, data.kfInfo?.iconUrl)
                    mHolder.binding.customTitleDivide.setBackgroundColor(ResourceUtils.getColor2(color.color_7e71bd))
                    mHolder.binding.customTitleTv.setTextColor(ResourceUtils.getColor2(color.color_7E71BD))
                    // 专属标识为1时显示ct文案
                    subtitle = if (data.kfInfo?.exclusiveTag == 1){
                        context.getString(R.string.space_service_ctservice_people_identify_diamond_advance_ct)
                    }else{
                        context.getString(R.string.space_service_ctservice_people_identify_diamond_advance)
                    }
                }
                // Level 3 shows the icon with gold styling and the gold subtitle.
                3 -> {
                    // 金牌等级
                    mHolder.binding.customTitleImg.visibility = View.VISIBLE
                    mHolder.binding.customTitleDivide.visibility = View.VISIBLE
                    NetImageLoader.display(context, mHolder.binding.customTitleImg, data.kfInfo?.iconUrl)
                    mHolder.binding.customTitleDivide.setBackgroundColor(ResourceUtils.getColor2(color.color_c4b297))
                    mHolder.binding.customTitleTv.setTextColor(ResourceUtils.getColor2(color.color_D09D48))
                    subtitle = context.getString(R.string.space_service_ctservice_people_identify_gold_advance)
                }
                else -> {
                    // Other levels keep the defaults unless isHighEndModel is 1. That case gives
                    // gold text and a subtitle formatted with kfInfo.model.
                    if (data.kfInfo?.isHighEndModel == 1){
                        mHolder.binding.customTitleImg.visibility = View.GONE
                        mHolder.binding.customTitleDivide.visibility = View.GONE
                        mHolder.binding.customTitleTv.setTextColor(ResourceUtils.getColor2(color.color_D09D48))
                        subtitle = context.getString(R.string.space_service_ctservice_people_identify_high_model_advance, data.kfInfo?.model)
                    }
                }
            }
        }

        // The chosen subtitle is stored on the card, which is the same object handed to both click
        // listeners.
        data.subtitle = subtitle
        mHolder.binding.customTitleTv.text = subtitle
        mHolder.binding.customDescTv.text = data.headerCard?.description

        // 处理点击
        mHolder.binding.customLayout.setOnClickListener(StoreClickListener(2, context, data))
        if (data.list.isNotEmpty()) {
            //标题右边的tips列表
            mHolder.binding.tipsRv.visibility = View.VISIBLE
            val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
            // Screen type 0 fixes two columns. Other types place every tip on one row, so the
            // column count equals the list size.
            val count = if (screenType != 0) data.list.size else 2
            mHolder.binding.tipsRv.setLayoutManager(GridLayoutManager(context, count))
            val gridItemAdapter: RecyclerViewQuickAdapter<RepairCallback?> =
                object : RecyclerViewQuickAdapter<RepairCallback?>(data.list) {
                    override fun getItemLayoutId(type: Int): Int {
                        return R.layout.space_service_center_robot_subitem_view
                    }

                    override fun onBindItem(holder: VH?, item: RepairCallback?, position: Int) {
                        val entry: RepairCallback? = item as RepairCallback?
                        val titleTv: TextView = holder!!.itemView.findViewById<TextView>(R.id.text)!!
                        titleTv.setText(entry!!.title)
                        if (e_2.c(context)) {
                            titleTv.setTextColor(context.getResources().getColor(color.color_80ffffff, null))
                        } else {
                            titleTv.setTextColor(context.getResources().getColor(color.color_333333, null))
                        }
                        val rightImage: ImageView = holder.itemView.findViewById<ImageView>(R.id.image)!!
                        LibExtendHelper.setViewNightMode(0, rightImage)
                        // The image URL follows the night mode read from the current
                        // configuration: the dark URL when it is true, the light one otherwise.
                        ServiceImageUtils.loadImageWithPlaceholder(context, rightImage,
                            if (LibExtendHelper.updateNightMode(context.getResources().getConfiguration())) entry.darkImgUrl else entry.imgUrl)
                        // Hides the divider after the last column of each row. With 2 columns,
                        // positions 1 and 3 hide it; with 4 columns, positions 3, 7 and so on.
                        holder.itemView.findViewById<SpaceVDivider>(R.id.line).visibility =
                            if (position % count == count - 1) View.GONE else View.VISIBLE
                        // 处理跳转
                        holder.itemView.setOnClickListener(ServiceCardClickListener(context, entry, data))
                    }
                }
            mHolder.binding.tipsRv.setAdapter(gridItemAdapter)
        } else {
            // An empty tip list hides the grid.
            mHolder.binding.tipsRv.visibility = View.GONE
        }
    }
}
