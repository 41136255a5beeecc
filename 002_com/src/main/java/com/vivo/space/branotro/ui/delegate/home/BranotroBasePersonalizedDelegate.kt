/*
 * Base for the personalized home floor. It binds a BranotroHomePersonalizedUIBean into a shared
 * holder with a background, a title and a cluster layout, lets the subclass add its part in
 * bindContent, and then reports one exposure event per filled slot. The Context passed to
 * onCreateViewHolder is stored in delegateContext and read again during binding for night mode and
 * strings, so creation must come before binding. Subclasses supply the layout through
 * createViewHolder and must return this ViewHolder, whose views are looked up by id.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.R
import com.vivo.space.branotro.data.BranotroHomePersonalizedUIBean
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterClickHelper
import com.vivo.space.branotro.data.uibean.personalized.BranotroCommunityItem
import com.vivo.space.branotro.ui.widget.personalized.BranotroPersonalizedLayoutCompat
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView
import app.stats.VivoDataReportUtils
import java.util.HashMap

abstract class BranotroBasePersonalizedDelegate : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    
    /**
     * Set in onCreateViewHolder and shared by all holders of this delegate; reading it before that
     * throws, because it is lateinit.
     */
    lateinit var delegateContext: Context
    
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val viewholder = holder as ViewHolder
        val uiBean = item as BranotroHomePersonalizedUIBean
        LogUtils.d("BranotroBasePersonalizedDelegate", "onBindView")
        // An empty cluster hides the row and returns before anything else is touched.
        // bindContent is skipped and no exposure is reported.
        if (uiBean.userClusterItem.mItemList.size < 1) {
            viewholder.itemView.visibility = View.GONE
            return
        }
        // Needed because holders are reused: a holder hidden for an empty cluster would otherwise
        // stay hidden.
        viewholder.itemView.visibility = View.VISIBLE
        // Four background choices: a rounded drawable or a plain colour, each in a night and a day
        // version, decided from delegateContext.
        val showRound = uiBean.showRoundCornerBackgroundView
        if (showRound) {
            if (LibExtendHelper.isContextNightMode(delegateContext)) {
                viewholder.rootView.setBackgroundResource(R.drawable.space_branotro_vivo_care_title_dark_bg)
            } else {
                viewholder.rootView.setBackgroundResource(R.drawable.space_branotro_vivo_care_title_bg)
            }
        } else {
            if (LibExtendHelper.isContextNightMode(delegateContext)) {
                viewholder.rootView.setBackgroundResource(com.vivo.space.lib.R.color.black)
            } else {
                viewholder.rootView.setBackgroundResource(com.vivo.space.lib.R.color.color_f5f5f5)
            }
        }
        val title: String
        // The device name is inserted only on vivo phones with a non-empty name. Otherwise the
        // literal "%s" placeholder is stripped and the text around it is kept, so a template
        // "A%sB" becomes "AB".
        if (AppInfoUtils.isVivoPhone() && !TextUtils.isEmpty(uiBean.deviceName)) {
            title = String.format(
                delegateContext.resources.getString(R.string.space_branotro_personalized_floor_title),
                uiBean.deviceName
            )
        } else {
            title = delegateContext.resources.getString(R.string.space_branotro_personalized_floor_title)
                .replace("%s", "")
        }
        viewholder.title.text = title
        // Cluster data reaches the layout before bindContent, so the subclass runs after the
        // shared views are filled.
        viewholder.personalizedRoot.bindData(uiBean.userClusterItem)
        // Runs before the reporting block, so an exception while reporting never stops the content
        // from binding.
        bindContent()
        //统计
        try {
            val bigItem = uiBean.userClusterItem.mBigItem
            val topItem = uiBean.userClusterItem.mSmallTopItem
            val bottomItem = uiBean.userClusterItem.mSmallBottomItem
            if (bigItem != null) {
                // dmp_id, showUser, statSource and is_local ("1" or "0") come from the cluster or
                // the bean and are the same for all slots; content, group_name, statPos,
                // content_type and tid vary per slot.
                val map = HashMap<String?, String?>()
                map["content"] = bigItem.mContentName
                map["group_name"] = bigItem.mGroupName
                map["statPos"] = "0"
                LogUtils.d("BranotroBasePersonalizedDelegate", "handlerExposure: 个性化楼层 0" + bigItem.mShowTitle)
                map["dmp_id"] = uiBean.userClusterItem.mDmpLabel
                map["showUser"] = uiBean.userClusterItem.mShowUser.toString()
                map["content_type"] =
                    BranotroClusterClickHelper.getProductTypeName(bigItem)
                // tid carries the id of the community second item only for a BranotroCommunityItem
                // that has one; any other item sends an empty string.
                if (bigItem is BranotroCommunityItem && bigItem.getCommunitySecondItem() != null) {
                    map["tid"] = bigItem.getCommunitySecondItem().id
                } else {
                    map["tid"] = ""
                }
                map["statSource"] = uiBean.source
                map["is_local"] = if (uiBean.isLocalDevice) "1" else "0"
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1, "023|013|02|077",
                    map
                )
            }
            if (topItem != null) {
                val map = HashMap<String?, String?>()
                map["content"] = topItem.mContentName
                map["group_name"] = topItem.mGroupName
                map["statPos"] = "1-1"
                LogUtils.d("BranotroBasePersonalizedDelegate", "handlerExposure: 个性化楼层 1-1" + topItem.mShowTitle)
                map["dmp_id"] = uiBean.userClusterItem.mDmpLabel
                map["showUser"] = uiBean.userClusterItem.mShowUser.toString()
                map["content_type"] =
                    BranotroClusterClickHelper.getProductTypeName(topItem)
                if (topItem is BranotroCommunityItem && topItem.getCommunitySecondItem() != null) {
                    map["tid"] = topItem.getCommunitySecondItem().id
                } else {
                    map["tid"] = ""
                }
                map["statSource"] = uiBean.source
                map["is_local"] = if (uiBean.isLocalDevice) "1" else "0"

                VivoDataReportUtils.reportTraceImmediateEvent(
                    1, "023|013|02|077",
                    map
                )
            }
            if (bottomItem != null) {
                val map = HashMap<String?, String?>()
                map["content"] = bottomItem.mContentName
                map["group_name"] = bottomItem.mGroupName
                map["statPos"] = "1-2"
                LogUtils.d("BranotroBasePersonalizedDelegate", "handlerExposure: 个性化楼层 1-2" + bottomItem.mShowTitle)
                map["dmp_id"] = uiBean.userClusterItem.mDmpLabel
                map["showUser"] = uiBean.userClusterItem.mShowUser.toString()
                map["content_type"] =
                    BranotroClusterClickHelper.getProductTypeName(bottomItem)
                if (bottomItem is BranotroCommunityItem && bottomItem.getCommunitySecondItem() != null) {
                    map["tid"] = bottomItem.getCommunitySecondItem().id
                } else {
                    map["tid"] = ""
                }
                map["statSource"] = uiBean.source
                map["is_local"] = if (uiBean.isLocalDevice) "1" else "0"
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1, "023|013|02|077",
                    map
                )
            }
        } catch (e: Exception) {
            // One try wraps all three reports, so an exception in an earlier slot skips the later
            // ones; the error is only logged.
            LogUtils.e("BranotroBasePersonalizedDelegate", "handlerExposure error = ", e)
        }
    }

    final override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Each call replaces the stored context before the subclass builds its holder.
        delegateContext = context
        return createViewHolder(context, parent)
    }

    /**
     * Must inflate a layout containing root_view, title and personalized_root, since ViewHolder
     * looks them up by these ids.
     */
    abstract fun createViewHolder(context: Context, parent: ViewGroup): ViewHolder

    abstract fun bindContent()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View
        val title: SpaceTextView
        val personalizedRoot: BranotroPersonalizedLayoutCompat
        init {
            rootView = itemView.findViewById(R.id.root_view)
            title = itemView.findViewById(R.id.title)
            personalizedRoot = itemView.findViewById(R.id.personalized_root)
        }
    }
}
