/*
 * Lays out the report-reason screen as a column that fills the surrounding BoxWithConstraints,
 * with the activity's header at the top, its content in the middle and its footer at the bottom.
 * It also hands the activity a pending action that scrolls the list. That action uses the same
 * list state and coroutine scope that Content receives, so it moves the list the user actually
 * sees.
 */
package com.vivo.space.forum.activity.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForumReportReasonBoxContent(
    private val activity: ForumReportReasonComposeActivity
) {
    @Composable
    fun invoke(boxScope: BoxWithConstraintsScope) {
        with(boxScope) {
            Column(
                modifier = Modifier.matchParentSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Remembered across recompositions so the scroll position survives, and it is
                // shared by the pending action and Content.
                val listState = rememberLazyListState()
                // Tied to this composition, so a scroll job still waiting in its delay is
                // cancelled once the screen leaves composition.
                val coroutineScope = rememberCoroutineScope()
                // Scrolls the list further down after a short delay when triggered
                activity.setPendingAction {
                    coroutineScope.launch{
                        delay(500)
                        // The arguments are the item index and the pixel offset within that item.
                        listState.scrollToItem(100, 100)
                    }
                }
                activity.Header(Modifier.align(Alignment.Start))
                // weight(1f) gives Content all height left after Header and Footer, so
                // SpaceBetween has no gap to spread.
                activity.Content(Modifier.weight(1f), listState, coroutineScope)
                activity.Footer(Modifier.align(Alignment.End).fillMaxWidth())
            }
        }
    }

}
