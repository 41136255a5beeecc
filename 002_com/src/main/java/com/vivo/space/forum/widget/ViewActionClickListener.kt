/*
 * Dispatches a click by action code to one of seven branches, casting target to the type that
 * branch expects. Code 0 opens a user's personal page, 1 and 5 call static click handlers, 2
 * invokes a provider, 3 dismisses a dialog, 4 finishes an activity, and any other value treats
 * target as the home toolbar. A target that does not fit its code throws a ClassCastException.
 */
package com.vivo.space.forum.widget

import android.view.View
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumExtend
import app.dimen.ResourceUtils

class ViewActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val user = target as com.vivo.space.forum.action.FollowAndFansPresenter.FollowAndFansUser
                // uid is compared as text, so a uid whose string form is "-1" shows the hint toast
                // instead of opening a page.
                if ("-1" == user.user.uid.toString()) {
                    ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_logout_user_go_to_person_hint))
                } else {
                    com.vivo.space.forum.utils.ForumRouterHelper.openPersonalPageDefault(user.user.openId)
                }
            }
            1 -> {
                val fragment = target as com.vivo.space.imagepicker.picker.fragments.MediaListFragment
                com.vivo.space.imagepicker.picker.fragments.MediaListFragment.onViewClick(fragment)
            }
            2 -> {
                val provider = target as com.vivo.space.forum.activity.LazyProviderFunction
                provider.invoke()
            }
            3 -> {
                val dialog = target as android.app.Dialog
                dialog.dismiss()
            }
            4 -> {
                val activity = target as com.vivo.space.message.NormalMessageDetailActivity
                activity.finish()
            }
            5 -> {
                val delegate = target as com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate
                com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate.onRightsMoreClick(delegate)
            }
            else -> {
                val toolBar = target as com.vivo.space.branotro.ui.widget.BranotroHomeToolBar
                com.vivo.space.branotro.ui.widget.BranotroHomeToolBar.onToolBarClick(toolBar)
            }
        }
    }
}
