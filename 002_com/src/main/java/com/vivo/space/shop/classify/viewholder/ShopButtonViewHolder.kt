/*
 * Binds a button floor. It sets the label and a bottom padding that depends on whether this is the
 * last item, and attaches a ClickActionListener that holds the holder and its bean.
 * reportButtonClick opens data.link and reports one of two click events, depending on
 * isRankingMoreButton.
 */
package com.vivo.space.shop.classify.viewholder

import android.view.View
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.share.activity.ClickActionListener
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.shop.classify.uibean.ShopButtonUIBean
import com.vivo.space.shop.databinding.VivoshopClassifyButtonFloorBinding
import com.vivo.space.utils.CommonStartHelper
import app.stats.VivoDataReportUtils
import bridge.BridgeCenter
import java.util.HashMap
import app.dimen.ResourceUtils

/**
 * 按钮楼层
 */
class ShopButtonViewHolder(itemView: View) : ShopBaseViewHolder<ShopButtonUIBean>(itemView) {

    private val binding = VivoshopClassifyButtonFloorBinding.bind(itemView)


    override fun bindItem(data: ShopButtonUIBean) {

        // Both branches reset all four paddings, so a recycled holder never keeps a previous
        // bottom padding. The last item gets no bottom padding.
        if (data.isLastItem){
            binding.root.setPadding(0, paddingTop, 0, 0)
        }else{
            binding.root.setPadding(0, paddingTop, 0, paddingBottom)
        }

        binding.btnText.text = data.text
        binding.btnText.setOnClickListener(ClickActionListener(3,this,data))
    }

    companion object{

        /**
         * Both paddings are resolved once, when the companion is initialised.
         */
        private val paddingTop = ResourceUtils.getDimensionPixelSize(R.dimen.dp10, BaseApplication.getInstance())
        private val paddingBottom = ResourceUtils.getDimensionPixelSize(R.dimen.dp18, BaseApplication.getInstance())

        fun reportButtonClick(holder:ShopButtonViewHolder,data: ShopButtonUIBean){
            BridgeCenter.getBridge()
            // Navigation starts before the event is reported.
            CommonStartHelper.startByForwardType(
                holder.context,
                data.link,
                null
            )
            val dataMap = HashMap<String, String>()
            dataMap["tab_name"] = data.currentTabName?:""
            // The ranking "more" button adds the ranking tab name as sub_tab and uses its own
            // event. Any other button reports only tab_name.
            if (data.isRankingMoreButton){
                dataMap["sub_tab"] = data.rankingTabName?:""
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "022|013|01|077",
                    dataMap
                )
            }else{
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "022|010|01|077",
                    dataMap
                )
            }

        }

        /**
         * Factory that pairs this holder with its layout and ShopButtonUIBean.
         */
        val CREATOR = SmartRecyclerViewBaseViewHolder.DefaultFactory(
            ShopButtonViewHolder::class.java,
            com.vivo.space.shop.R.layout.vivoshop_classify_button_floor,
            ShopButtonUIBean::class.java
        )
    }
}
