/*
 * Decides whether the activity's floating bottom bar is shown, based on which list rows are fully
 * on screen after a change. The decision rests on InteractionDto rows.
 */
package com.vivo.space.forum.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout
import kotlinx.coroutines.delay

private suspend fun ForumPostDetailListActivity.compensateBottomBarByListChange() {
    // Positions are read only after this 50 ms suspension; the casts with !! throw if the layout
    // manager is null or is not a LinearLayoutManager.
    delay(
        timeMillis = 50L
    )
    val firstVisiblePosition: Int = (binding.recyclerView.layoutManager as LinearLayoutManager?)!!
        .findFirstCompletelyVisibleItemPosition()
    val lastVisiblePosition: Int = (binding.recyclerView.layoutManager as LinearLayoutManager?)!!
        .findLastCompletelyVisibleItemPosition()
    // Acts only when at least two rows are fully visible inside items; otherwise the bar is left
    // as it is.
    if (firstVisiblePosition >= 0
        && lastVisiblePosition >= 0
        && lastVisiblePosition > firstVisiblePosition
        && lastVisiblePosition < items.size
    ) {
        //查找需要显示的位置
        for (i in firstVisiblePosition..lastVisiblePosition) {
            if (items[i] is VerticalInteractionBottomLayout.InteractionDto) {
                binding.bottomBar.visibility =
                    View.GONE
                return
            }
        }
        // With rows 3..7 visible and no match among them, scanning starts at 7; the first later
        // InteractionDto is bound and shown, and no match leaves the bar unchanged.
        for (i in lastVisiblePosition..<items.size) {
            if (items[i] is VerticalInteractionBottomLayout.InteractionDto) {
                binding.bottomBar.bindData(
                    items[i] as VerticalInteractionBottomLayout.InteractionDto
                )
                binding.bottomBar.visibility =
                    View.VISIBLE
                return
            }
        }
    }
}
