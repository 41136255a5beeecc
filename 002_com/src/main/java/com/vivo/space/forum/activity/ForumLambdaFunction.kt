/*
 * Single-argument function object whose behaviour depends on action. It casts target and the
 * argument p1 to the types that action expects, forwards the call and returns that call's result
 * as Any.
 */
package com.vivo.space.forum.activity

import com.vivo.space.forum.activity.fragment.ZoneFragment
import com.vivo.space.forum.entity.PreLoadVideoDtoBean
import com.vivo.space.forum.widget.ForumShiledUserItemViewHolder.ShiledUserBean
import com.vivo.space.imagepicker.picker.activity.ImagePreviewActivity

class ForumLambdaFunction(val target: Any, val action: Int):Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when(action) {
            0 -> {
                val target = target as ForumPersonBgChosenActivity
                val id = p1 as Int
                target.selectItem(id)
            }
            1 -> {
                val target = target as ForumShieldUserActivity
                val userList = p1 as List<ShiledUserBean>
                target.handleUserList(userList)
            }
            2 -> {
                val target = target as ZoneFragment
                val userList = p1 as List<Int>
                target.updateZoneList(userList)
            }
            3 -> {
                // Here target is a thread id string, and the branch works as a predicate. It
                // returns true when the pair's video tid equals that id; for example, tid "12"
                // checked against "12" gives true.
                val postInVideoTid = target as String
                val data = p1 as Pair<PreLoadVideoDtoBean, Int>
                data.first.tid == postInVideoTid
            }
            else -> {
                val target = target as ImagePreviewActivity
                val data = p1 as Int
                target.refreshSelectionState()
                // Unit is returned explicitly so this branch still produces a value for the Any
                // result.
                Unit
            }
        }
    }
}
