/*
 * Routes a click to one of six actions picked by kind, casting the stored target to the type that
 * action needs. The target and kind are fixed at construction, so one listener always runs the
 * same action. A target whose type does not match its kind throws a ClassCastException when
 * clicked.
 */
package com.vivo.space.branotro.activity

import android.view.View
import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.LazyProviderFunction
import com.vivo.space.forum.activity.PostDetailOperationTopActivity
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumRouterHelper
import com.vivo.space.live.view.LivePageCoverageCustomView
import com.vivo.space.message.NormalMessageDetailActivity
import app.stats.VivoDataReportUtils

public class SwitchClickListener2(
    val target: Any,
    val kind: Int
): View.OnClickListener {
    override fun onClick(view: View?) {
        // Any kind outside 0 to 5 does nothing.
        when (kind) {
            // Kind 0 cancels the detail dialog.
            0 -> (target as BranotroDetailBottomSheetDialog).cancel()
            1 -> (target as PostDetailOperationTopActivity).finish()
            2 -> {
                // The user id is compared as text, so its type does not matter.
                val bean = target as ForumFollowAndFansUserDtoBean
                // 用户ID为"-1"表示已注销用户，只提示不跳转
                if ("-1" == bean.user.uid.toString()) {
                    ForumExtend.showToast(null,
                        ResourceUtils.getString2(R.string.space_forum_logout_user_go_to_person_hint))
                } else {
                    // Only users who are not logged out get navigation and the click report;
                    // logged-out users get the toast alone.
                    ForumRouterHelper.openPersonalPageDefault(bean.user.openId)
                    val map = HashMap<String, String>()
                    map["clickPos"] = "user"
                    VivoDataReportUtils.reportEvent(1, "216|001|01|077", map)
                }
            }
            3 -> (target as LazyProviderFunction).invoke()
            // Back press goes to the activity hosting the view, not to the view itself.
            4 -> (target as LivePageCoverageCustomView).getActivity().onBackPressed()
            5 -> (target as NormalMessageDetailActivity).openOfficePrivatePage()
        }
    }
}
