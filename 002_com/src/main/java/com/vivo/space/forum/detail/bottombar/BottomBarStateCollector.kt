/*
 * Applies each bottom bar state, collected while the activity is started, to its bar: shows or
 * hides the bar, binds the state's item and sets the hint text.
 */
package com.vivo.space.forum.detail.bottombar

import android.view.View
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import kotlinx.coroutines.flow.FlowCollector
import app.dimen.ResourceUtils

internal class BottomBarStateCollector(
    private val activity: ForumPostDetailListActivity
) : FlowCollector<BottomBarState> {
    override suspend fun emit(value: BottomBarState) {
        activity.binding.bottomBar.visibility = if (value.showDefault) View.VISIBLE else View.GONE
        value.item?.let { activity.binding.bottomBar.bindItem(it) }

        // 显示评论禁用之类的hint
        if (!value.isCommentEnabled) {
            activity.binding.bottomBar.hintView.text = ResourceUtils.getString2(R.string.space_forum_comment_closed_hint)
        } else {
            // With comments enabled, an item carrying a payload, such as a draft, keeps its
            // current hint; only an item without one, or no item, gets the default hint.
            if (value.item?.payload() == null) {
                activity.binding.bottomBar.hintView.text = ResourceUtils.getString2(R.string.space_forum_post_comment_with_everyone)
            }
        }
    }
}
