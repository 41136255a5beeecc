/*
 * Loads and updates the answer-progress timeline of a question post. getQuestionStatusLog fetches
 * the progress log and maps each entry to a TimeLineUIBean with an icon status. It publishes that
 * list both to statusList and to the snapshot list returned by timelineItems. solveQuestion sends
 * the solved flag, replaces one timeline row in place, sets status and posts a QuestionSolved
 * event on the LiveDataBus. Both calls run on viewModelScope and show a toast when the server
 * reports an error.
 */
package com.vivo.space.forum.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.k1_2
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.GetQuestionLogRequestBean
import com.vivo.space.forum.entity.SolveQuestionRequestBean
import com.vivo.space.forum.utils.ForumExtend
import app.dimen.ResourceUtils
import forum.delegate.ProgressStatusHolder
import com.vivo.space.lib.utils.LiveDataBus
import kotlinx.coroutines.launch

class ForumQuestionsStatusViewModel : ViewModel() {

    /**
     * 提问贴的状态列表, 用于获取后展示
     */
    val statusList = MutableLiveData<List<TimeLineUIBean>>()

    /**
     * 用户操作回答贴的选中时间日志
     */
    val status = MutableLiveData<TimeLineUIBean>()

    /** The timeline as the compose dialog shows it; kept in step with statusList and status. */
    private val timeline = mutableStateListOf<TimeLineUIBean>()

    /**
     * Returns the snapshot-state list itself, so a composable reading it recomposes when
     * getQuestionStatusLog or solveQuestion change it.
     */
    fun timelineItems(): List<TimeLineUIBean> = timeline

    enum class TimelineIconStatus(value: Int) {
        HEADER_START_GRAY(1), //开始端的灰色box icon
        SELECT_BLUE(2), //选中蓝色
        SOLID_GRAY_DONE(3), //实心灰色勾
        HOLLOW_GRAY_SKIP(4) //空心灰色勾
    }

    /**
     * One timeline row: the server progress entry, whether it is drawn as the last row, its icon,
     * and an index that solveQuestion sets to the row position it replaces.
     */
    data class TimeLineUIBean(
        val serverBean: ForumPostDetailServerBean.DataBean.ProgressBean,
        val isLast: Boolean = false,
        val iconStatus: TimelineIconStatus,
        val index: Int = 0
    )

    /**
     * 获取提问贴的回答状态
     */
    fun getQuestionStatusLog(tid: String) {
        viewModelScope.launch {
            val bbsService = ForumKotlinApiService.ServiceFactory.createBbsService()
            // tid must parse as a Long; a non-numeric tid throws here inside the coroutine.
            val data = bbsService.getQuestionLog(GetQuestionLogRequestBean(tid.toLong()))
            if (data.isSuccess) {
                val progressList = data.data
                // An empty or null list leaves the previous timeline and statusList untouched.
                if (!progressList.isNullOrEmpty()) {
                    // The last entry flagged current is the selected one; with none flagged,
                    // selectProgressIndex is -1 and no row is blue.
                    val selectProgress = progressList.lastOrNull { it.isCurrentProgress }
                    val selectProgressIndex =
                        if (selectProgress != null) progressList.indexOf(selectProgress) else -1

                    // Example: flags [false, true, true] select index 2, giving HEADER_START_GRAY,
                    // SOLID_GRAY_DONE and a last SELECT_BLUE row. The first branch is checked
                    // before selection, so index 0 is blue only when it is itself selected, and
                    // the header row is never marked last.
                    val timeLineList = progressList.mapIndexed { index, bean ->
                        when {
                            //开始节点待回答
                            index == 0 && selectProgressIndex != 0 -> {
                                TimeLineUIBean(
                                    bean,
                                    false,
                                    TimelineIconStatus.HEADER_START_GRAY
                                )
                            }

                            //选中项
                            selectProgressIndex == index -> {
                                TimeLineUIBean(
                                    bean,
                                    index == progressList.size - 1,
                                    TimelineIconStatus.SELECT_BLUE
                                )
                            }

                            //历史已回答基点
                            else -> {
                                TimeLineUIBean(
                                    bean,
                                    index == progressList.size - 1,
                                    if (bean.isCurrentProgress) TimelineIconStatus.SOLID_GRAY_DONE else TimelineIconStatus.HOLLOW_GRAY_SKIP
                                )
                            }
                        }
                    }
                    // The same list goes to the LiveData and to the compose list; clearing before
                    // addAll drops rows from an earlier load.
                    statusList.value = timeLineList
                    timeline.clear()
                    timeline.addAll(timeLineList)
                }
            }

            // Runs apart from the success branch, so it fires whenever the response reports an
            // error. A blank server toast falls back to the network error string, and nothing is
            // shown if that lookup yields null.
            data.error?.takeIf { data.hasError() }?.let {
                val message = if (it.toast.isNullOrEmpty()) {
                    ResourceUtils.getString2(R.string.space_forum_session_send_err_net_toast)
                } else {
                    it.toast
                }
                if (message != null) {
                    ForumExtend.showToast(message = message)
                }
                k1_2.c("it ", it.message.orEmpty(), "ForumQuestionsStatusViewModel")
            }
        }
    }

    /**
     * 切换提问贴的解决状态
     * @param hasSolved 是否已解决
     */
    fun solveQuestion(
        hasSolved: Boolean,
        tid: String,
        index: Int,
        originBean: TimeLineUIBean,
        listIndex: Int
    ) {
        viewModelScope.launch {
            val bbsService = ForumKotlinApiService.ServiceFactory.createBbsService()
            val data = bbsService.solveQuestion(SolveQuestionRequestBean(tid.toLong(), hasSolved))
            if (data.isSuccess) {
                val progressBean = data.data
                // A success with no body ends here, so status, timeline and the bus are all left
                // unchanged.
                if (progressBean == null) {
                    return@launch
                }
                // Only un-solving shows a confirmation toast.
                if (!hasSolved) {
                    ForumExtend.showToast(message = ResourceUtils.getString2(R.string.space_forum_sure_replied_pair))
                }
                // Keeps the original row's isLast and icon, swaps in the server's updated progress
                // entry and tags it with index.
                val solved = TimeLineUIBean(progressBean, originBean.isLast, originBean.iconStatus, index)
                status.value = solved
                // An index outside the current timeline updates status only, avoiding an
                // out-of-range set.
                if (index in timeline.indices) {
                    timeline[index] = solved
                }
                // Listeners on questionStatusChanged receive the new progress, with listIndex
                // passed through unchanged; it is separate from the timeline index.
                LiveDataBus.getInstance()
                    .with("questionStatusChanged")
                    .postValue(
                        PostDetailOperationViewModel.OperationEvent.QuestionSolved(
                            ProgressStatusHolder(progressBean), listIndex
                        )
                    )
            }
            // Shows the server toast, or the network error string when that toast is blank.
            if (data.error != null && data.hasError()) {
                val message = data.error?.toast
                ForumExtend.showToast(message = if (message.isNullOrEmpty()) ResourceUtils.getString2(R.string.space_forum_session_send_err_net_toast) else message)

            }
        }
    }
}
