/*
 * Handles a follow button tap on a follow list row. The tap is reported first. When browse style
 * is off, the follow action goes straight to the listener held in listenerRef. When browse style
 * is on, the privacy dialog is shown, and its LoginResultCallback carries the same position, user
 * and page type.
 */
package com.vivo.space.forum.widget

import android.view.View
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.utils.AgreementDialogUtil
import app.stats.VivoDataReportUtils
import kotlin.jvm.internal.Ref

class FollowClickListener(private val holder: RecyclerViewQuickAdapter.VH, private val listenerRef: Ref.ObjectRef<com.vivo.space.forum.activity.fragment.FollowFragment.ItemFollowActionListener?>, private val position: Int, private val userBean: ForumFollowAndFansUserDtoBean?, private val pageType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val reportMap = HashMap<String, String>()
        reportMap["page"] = "001"
        reportMap["tab_name"] = "关注"
        reportMap["openid"] = userBean?.user?.openId ?: ""
        // type is "1" only when the user is not followed. A null userBean compares null with
        // NO_FOLLOW, so it reports "2".
        reportMap["type"] = if (userBean?.let { ForumExtend.getFollowStatus(it) } == FollowStatus.NO_FOLLOW) "1" else "2"
        VivoDataReportUtils.reportImmediateEvent("00043|077", reportMap)
        
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            AgreementDialogUtil.showPrivacyDialogWithCallback(
                holder.itemView.context,
                LoginResultCallback(listenerRef, position, userBean, pageType)
            )
        } else {
            // listenerRef.element is read at click time, so a null listener or a null userBean
            // skips the action.
            userBean?.let { listenerRef.element?.onItemFollowAction(position, it, pageType) }
        }
    }
}
