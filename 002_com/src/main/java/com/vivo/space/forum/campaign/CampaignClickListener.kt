/*
 * Routes a click to one of four actions chosen by the integer type given at construction, casting
 * data and bind to the types that action expects. Type 0 opens a campaign page and reports its URL
 * type, type 1 opens a post detail page, type 2 hands a staff entry to a live comment dialog, and
 * any other value starts an after-sale service. Because of the casts, pairing each type with the
 * right argument types is a precondition: a mismatched pair throws ClassCastException when the
 * view is clicked, not when the listener is built.
 */
package com.vivo.space.forum.campaign

import android.text.TextUtils
import android.view.View
import app.ui.FastClickUtils
import com.vivo.space.forum.campaign.data.CampaignData
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.entity.Staff
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumRouterHelper
import com.vivo.space.forum.utils.ForumExtend.getSourceTypeCode
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder
import com.vivo.space.live.fragment.LiveOfficialCommentDialogFragment
import com.vivo.space.service.aftersale.ApplyAfterSaleActivity
import com.vivo.space.service.aftersale.ApplyAfterSaleBean
import com.vivo.space.utils.CommonStartHelper
import app.report.ForumReporter
import app.exposure.ServiceReporter
import app.stats.VivoDataReportUtils

/**
 * 按 type 分发的点击事件
 */
class CampaignClickListener(val type: Int, val data: Any, val bind: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> openCampaignDetail(data as CampaignListItemDelegate.ViewHolder, bind as CampaignData)
            1 -> openTopicDetail(v, data as ForumPostListBean, bind as ForumSuggestAndQuestionViewHolder.CommentItem)
            2 -> sendOfficerMessage(v, data as Staff, bind as LiveOfficialCommentDialogFragment)
            else -> onAfterSaleClick(data as ApplyAfterSaleActivity, bind as ApplyAfterSaleBean.Data.Page.Item)
        }
    }

    private fun openCampaignDetail(holder: CampaignListItemDelegate.ViewHolder, data: CampaignData) {
        // Repeated taps within FastClickUtils' window are dropped here, so only this path is
        // throttled; the other three act on every click.
        if (FastClickUtils.isFastClick()) {
            return
        }
        CommonStartHelper.openAct(holder.itemView.context, data.actType, data.jumpUrl)
        // The URL type is parsed from the same actType and jumpUrl used to open the page, so the
        // report matches the destination.
        val type = ForumCommonUtils.parseUrlType(data.actType, data.jumpUrl)
        ForumReporter.reportUrlType(type, data.id)
    }

    private fun openTopicDetail(v: View, data: ForumPostListBean, item: ForumSuggestAndQuestionViewHolder.CommentItem) {
        ForumRouterHelper.openPostDetailDefault(data.tid)
        // The trace event is sent only for comment items at position 2; other positions open the
        // post without reporting.
        if (2 == item.position) {
            val paramsMap = HashMap<String, String>()
            paramsMap["tid"] = item.post.tid
            paramsMap["type"] = getSourceTypeCode(item.post.threadType)
            VivoDataReportUtils.reportTraceImmediateEvent(1, "143|004|01|077", paramsMap)
        }
    }

    private fun sendOfficerMessage(v: View, staff: Staff, fragment: LiveOfficialCommentDialogFragment) {
        LiveOfficialCommentDialogFragment.selectStaff(staff, fragment)
    }


    private fun onAfterSaleClick(activity:ApplyAfterSaleActivity,afterSaleLabel: ApplyAfterSaleBean.Data.Page.Item){
        // The last flag is true only when the label url equals the fixed appointment URL exactly;
        // any other url, including null, passes false.
        activity.mServiceStartHelper.startServiceWithOptions(
                afterSaleLabel.id, afterSaleLabel.url, TextUtils.equals("https://www.example/service/appointment", afterSaleLabel.url))
        //打点
        ServiceReporter.getInstance().reportApplyAfterSaleIconClick(afterSaleLabel.name)
    }
}
