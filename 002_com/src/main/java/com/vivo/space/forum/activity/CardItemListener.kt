/*
 * Routes one callback value to a handler picked by mode, casting target and argument to the types
 * that mode expects; a mismatched pair fails with ClassCastException when invoked.
 */
package com.vivo.space.forum.activity

import app.centerpage.DeviceShareCard
import app.share2.ShareOption
import com.vivo.space.forum.activity.fragment.CommentListFragment
import com.vivo.space.forum.viewmodel.ActionDto
import com.vivo.space.service.activity.ServiceCenterPageActivity
import net.welrolor.SingleUseValue

class CardItemListener(@JvmField val target: Any, @JvmField val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Modes 0 to 2 return whatever their handler returns; any other mode returns whether the
        // ShareOption title equals target as a String.
        return when (mode) {
            0 -> {
                (target as ForumPersonPostSearchActivity).onSearchResult(p1 as List<Any>)
            }

            1 -> {
                CommentListFragment.onReplyDeleteEvent(target as CommentListFragment, p1 as ActionDto)
            }

            2 -> {
                (target as ServiceCenterPageActivity).onDetectChanged(p1 as SingleUseValue<DeviceShareCard>)
            }

            else -> {
                (p1 as ShareOption).title == target as String
            }
        }
    }
}
