/*
 * Fills the report-reason lazy list: one row per reason bean, then a free-text input row, then a
 * closing footer row. An instance is passed where a LazyListScope lambda is expected. Because
 * listData is a SnapshotStateList, changing the list recomposes the rows. Each reason row receives
 * coroutineScope and the list state, while the input row receives scope and the bring-into-view
 * requester.
 */
package com.vivo.space.forum.activity.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vivo.space.forum.entity.ForumReportReasonBean
import kotlinx.coroutines.CoroutineScope

class ForumReportReasonContentListScope(
    private val listData: SnapshotStateList<ForumReportReasonBean.DataBean>,
    private val activity: ForumReportReasonComposeActivity,
    private val listState: LazyListState,
    private val coroutineScope: CoroutineScope,
    private val inputReasonContent: MutableState<String>,
    private val scope: CoroutineScope,
    private val relocation: BringIntoViewRequester
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // Rows have no key, so they are matched by position; index is the bean's place in
        // listData.
        listScope.itemsIndexed(listData) { index, bean ->
            with(activity) {
                this.LazyColumnItems(bean, index, listState, coroutineScope)
            }
        }
        // The input row follows every reason row, so with 3 reasons it sits at index 3 and the
        // footer at index 4.
        listScope.item {
            activity.ForumReportReasonInputReasonItem(
                inputReasonContent = inputReasonContent,
                requester = relocation,
                scope = scope
            )
        }
        listScope.item {
            activity.ForumReportReasonContentFooterItem()
        }
    }
}
