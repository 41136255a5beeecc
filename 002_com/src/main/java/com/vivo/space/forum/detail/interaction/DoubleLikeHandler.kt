/*
 * Counts double-tap likes on a post detail screen and merges them into one report. Each tap in
 * onLikeClicked increments a shared counter and remembers the tapped id. It calls onLike only when
 * the item is found and not yet liked. observeLikeCount must be started for the counter to be
 * read. After taps pause for 500 ms, it reports the summed count under the latest id and resets
 * the counter.
 */
package com.vivo.space.forum.detail.interaction

import android.text.TextUtils
import androidx.lifecycle.LifecycleCoroutineScope
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.detail.core.CommentListView
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout
import com.vivo.space.forum.viewmodel.InterActionViewModel
import java.lang.ref.WeakReference
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 双击点赞功能
 * 描述：顶部完成双击点赞数字更新，局部访问接口，最终完成多次点赞请求的合并。
 */
class DoubleLikeHandler(
    private val core: CommentListView,
    /** The interaction item the bottom bar shows, if any. */
    private val itemSupplier: () -> VerticalInteractionBottomLayout.InteractionItem?,
    private val reporter: InterActionViewModel,
    private val activityRef: WeakReference<ForumPostDetailListActivity>,
    private val scope: LifecycleCoroutineScope,
    private val onLike: (id: String?, isBottom: Boolean, isPostLiked: Boolean, shouldReport: Boolean) -> Unit,
) {
    // 记录点赞次数
    private val likeCount = MutableStateFlow(0)
    private var lastId: String = ""

    /**
     * 双击点赞
     */
    fun onLikeClicked(tid: String?) {
        // A null or empty tid is ignored, so the tap neither counts nor reports.
        if (TextUtils.isEmpty(tid)) {
            return
        }
        val safeTid = tid ?: ""

        // Comment list rows are searched first. The bottom bar's item is used only when its tid is
        // this same tid.
        var item: VerticalInteractionBottomLayout.InteractionItem? = core.findItem(safeTid)
        if (item == null) {
            // 顶部的
            val bi = itemSupplier.invoke()
            // 避免不同的id
            if (bi?.tid == tid) {
                item = bi
            }
        }

        // 更新点赞数字
        likeCount.value += 1
        lastId = tid ?: ""

        // When no item was found, the isLiked check compares null with false and fails. The tap
        // still counts, but no like is sent.
        item.takeIf { it?.isLiked == false }?.let {
            // 必须未点赞，才点赞
            onLike.invoke(tid, false, false, true)
        }
    }

    fun observeLikeCount() {
        likeCount
            .debounce(500.milliseconds)
            .onEach { count ->
                if (count != 0) {
                    // 上报接口
                    reporter.reportDetailCommentEntranceClick(
                        lastId,
                        "content_screen",
                        fromTid = activityRef.get()?.tid.orEmpty(),
                        fromPosition = "0",
                        pv = count
                    )
                    // Setting the counter back to 0 emits 0, which the count != 0 check skips, so
                    // each burst is reported once. For example, three taps 200 ms apart give one
                    // report with pv = 3.
                    likeCount.value = 0
                }
            }
            .launchIn(scope)
    }
}
