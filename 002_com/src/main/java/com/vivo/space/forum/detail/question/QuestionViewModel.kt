/*
 * Drives the question-progress panel of a post detail screen: it reports clicks, calls the forum
 * service to fetch a question's status log or change its solved state, and hands results to the
 * UI. Results go out three ways: listLiveData carries the timeline built from the log,
 * itemLiveData carries one updated entry, and the events flow carries one-shot actions such as
 * loading or admin editing. bindQuestions should be called first, because reports read the tid
 * from the bound state. Progress events only reach the view set by setView. The position field is
 * shared by progress events, onCheckProgress and handleSolve.
 */
package com.vivo.space.forum.detail.question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.detail.core.CommentListView
import com.vivo.space.forum.detail.core.PostDetailUiEvent
import com.vivo.space.forum.detail.core.PostDetailUiState
import com.vivo.space.forum.entity.DataReportForumQuestionClickPosition
import com.vivo.space.forum.entity.ForumQuestionStatus
import com.vivo.space.forum.entity.GetQuestionLogRequestBean
import com.vivo.space.forum.entity.SignStatus
import com.vivo.space.forum.entity.SolveQuestionRequestBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.PostDetailOperationViewModel
import com.vivo.space.lib.utils.EventBus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.stats.VivoDataReportUtils
import forum.delegate.ProgressStatusHolder
import app.dimen.ResourceUtils
import java.util.HashMap

class QuestionViewModel : ViewModel() {
    /**
     * With zero replay, a buffer of ten and DROP_OLDEST, emit never suspends. A collector only
     * sees actions sent while it is subscribed, and if more than ten wait unread, the oldest are
     * lost.
     */
    private val sharedEvents = MutableSharedFlow<QuestionAction>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = sharedEvents.asSharedFlow()

    internal val listLiveData = MutableLiveData<List<QuestionItem>>()
    internal val itemLiveData = MutableLiveData<QuestionItem>()
    private var view: CommentListView? = null
    private var questionState: StateFlow<PostDetailUiState>? =  null
    private var progressFlow: SharedFlow<PostDetailUiEvent>? = null
    /**
     * Position of the progress item last checked or updated. handleSolve copies it before
     * launching, so the EventBus event refers to the item chosen at click time even if this field
     * changes during the request.
     */
    private var position: Int = 0

    fun bindQuestions(
        questionsState: StateFlow<PostDetailUiState>,
        progressFlow: SharedFlow<PostDetailUiEvent>?
    ) {
        this.questionState = questionsState
        this.progressFlow = progressFlow
        // Each call starts another collector in viewModelScope that lasts until the ViewModel is
        // cleared. Progress events that arrive while no view is set are dropped; otherwise
        // position is refreshed from the view before the item is updated.
        progressFlow?.let { flow ->
            viewModelScope.launch {
                flow.filterIsInstance<PostDetailUiEvent.ProgressUiEvent>()
                    .collect { event ->
                        event.bean.let {
                            view?.let { listView ->
                                position = listView.progressPosition
                                view?.updateProgressItem(ProgressStatusHolder(it))
                            }
                        }
                    }
            }
        }
    }

    fun setView(view: CommentListView?) {
        this.view = view
    }

    fun handleSolve(
        position: Int,
        status: SignStatus,
        originBean: QuestionItem,
        tid: String
    ) {
        // FIXED and NOT_FIX both call solveQuestion, passing true or false. The list position goes
        // to itemLiveData and the stored pos goes to the EventBus event. GO_EDIT only asks the UI
        // to open editing. Any other status does nothing, not even a report.
        when (status) {
            SignStatus.FIXED -> {
                reportClickPosition(DataReportForumQuestionClickPosition.HANDLED.status)
                val pos = this.position
                viewModelScope.launch {
                    solveQuestion(
                        true,
                        tid,
                        originBean,
                        position,
                        pos
                    )
                }
            }

            SignStatus.NOT_FIX -> {
                reportClickPosition(DataReportForumQuestionClickPosition.UNHANDLED.status)
                val pos = this.position
                viewModelScope.launch {
                    solveQuestion(
                        false,
                        tid,
                        originBean,
                        position,
                        pos
                    )
                }
            }

            SignStatus.GO_EDIT -> {
                reportClickPosition(DataReportForumQuestionClickPosition.NEED_ADD.status)
                viewModelScope.launch {
                    sharedEvents.emit(QuestionAction.AdminOperation)
                }
            }

            else -> {}
        }
    }

    /**
     * Stores the clicked position so a later handleSolve or progress event can target that item,
     * then asks the UI to show loading.
     */
    fun onCheckProgress(position: Int, status: ForumQuestionStatus) {
        reportStatus(status.status, DataReportForumQuestionClickPosition.ELSE.status)
        this.position = position
        viewModelScope.launch {
            sharedEvents.emit(QuestionAction.Loading)
        }
    }

    /**
     * Unlike handleSolve, this makes no network call: it reports the click and emits SuccessEvent
     * or ErrorEvent for the UI to act on.
     */
    fun onFixedClick(
        position: Int,
        isFixed: Boolean,
        status: ForumQuestionStatus,
        tid: String
    ) {
        reportStatus(
            status.status,
            if (isFixed) {
                DataReportForumQuestionClickPosition.HANDLED.status
            } else {
                DataReportForumQuestionClickPosition.UNHANDLED.status
            }
        )
        viewModelScope.launch {
            sharedEvents.emit(
                if (isFixed) {
                    QuestionAction.SuccessEvent(tid, position)
                } else {
                    QuestionAction.ErrorEvent(tid, position)
                }
            )
        }
    }

    fun onGoToAddInfo(status: ForumQuestionStatus) {
        reportStatus(status.status, DataReportForumQuestionClickPosition.NEED_ADD.status)
        viewModelScope.launch {
            sharedEvents.emit(QuestionAction.AdminOperation)
        }
    }

    fun getListLiveData() = listLiveData
    fun getItemLiveData() = itemLiveData

    /**
     * Sets the accept status to 1 on the bound post's feedback bean in place. If no state is bound
     * or any link in the chain is null, nothing happens.
     */
    fun markAccepted() {
        questionState?.value?.data?.bean?.feedBackBean?.setAcceptStatus(
            1
        )
    }

    fun getQuestionStatusLog(tid: String) {
        viewModelScope.launch {
            // tid must parse as a Long; otherwise toLong throws before the request is sent.
            val bean = ForumKotlinApiService.ServiceFactory.createBbsService().getQuestionLog(
                GetQuestionLogRequestBean(tid.toLong())
            )
            if (bean.isSuccess) {
                bean.data?.let { data ->
                    if (data.isEmpty()) {
                        return@let
                    }
                    // The last entry marked as current is highlighted.
                    val current = data.findLast { it.isCurrentProgress }
                    val isCurrent = current != null
                    val list = data.mapIndexed { index, progressBean ->
                        if (index == 0 && data.indexOf(current) != 0) {
                            QuestionItem(
                                progressBean,
                                iconStatus = TimelineIconStatus.HEADER_START_GRAY
                            )
                        } else {
                            if (isCurrent && data.indexOf(current) == index) {
                                QuestionItem(
                                    progressBean,
                                    index == data.size - 1,
                                    TimelineIconStatus.SELECT_BLUE
                                )
                            } else {
                                QuestionItem(
                                    progressBean,
                                    index == data.size - 1,
                                    if (progressBean.isCurrentProgress) TimelineIconStatus.SOLID_GRAY_DONE else TimelineIconStatus.HOLLOW_GRAY_SKIP
                                )
                            }
                        }
                    }
                    listLiveData.value = list
                }
            }
            // This check runs apart from the success branch. The server message is shown if
            // present, else the network error string, and nothing is shown if that string also
            // comes back null.
            bean.error?.takeIf { bean.hasError() }?.let { error ->
                (error.message.takeIf { !it.isNullOrEmpty() }
                    ?: ResourceUtils.getString2(R.string.space_forum_session_send_err_net_toast))?.let { msg ->
                    ForumExtend.showToast(null, msg)
                }
                com.google.android.exoplayer2.drm.c0_2.b("it ", error.message.orEmpty(), "QuestionViewModel")
            }
        }
    }

    private suspend fun solveQuestion(
        isFixed: Boolean,
        tid: String,
        originBean: QuestionItem,
        position: Int,
        pos: Int
    ) {
        val bean = ForumKotlinApiService.ServiceFactory.createBbsService().solveQuestion(
            SolveQuestionRequestBean(
                tid.toLong(),
                isFixed
            )
        )
        bean.let {
            // Data is used only when the call succeeded, so a success with null data updates
            // nothing.
            it.data?.takeIf { _ ->
                bean.isSuccess
            }?.let {
                // Only marking the question as not fixed shows a confirmation toast.
                if (!isFixed) {
                    ForumExtend.showToast(
                        null, ResourceUtils.getString2(
                            R.string.space_forum_sure_replied_pair
                        )
                    )
                }
                // viewModelScope runs on the main dispatcher, so value can be set directly. The
                // new entry keeps the original isLast and iconStatus, so the timeline's look is
                // unchanged.
                itemLiveData.value = QuestionItem(
                    it,
                    originBean.isLast,
                    originBean.iconStatus,
                    position
                )
                // Listeners on the questionStatusChanged key get the solved state with pos, the
                // progress position stored before the request.
                EventBus.getDefault().with(
                    "questionStatusChanged"
                ).also { liveData ->
                    liveData.postValue(
                        PostDetailOperationViewModel.OperationEvent.QuestionSolved(
                            ProgressStatusHolder(it),
                            pos
                        )
                    )
                }
            }
        }

        bean.error?.takeIf { bean.hasError() }?.let { error ->
            // A failed status change shows the server's toast, or the generic hint when it has none.
            ForumExtend.showToast(
                null,
                error.toast.takeIf { !it.isNullOrEmpty() }
                    ?: ResourceUtils.getString2(R.string.space_forum_at_search_err_hint)
            )
        }
    }

    /**
     * Used by handleSolve. It reports an empty tid when no state has been bound.
     */
    private fun reportClickPosition(clickPos: Int) {
        val params = HashMap<String, String>()

        params["tid"] = questionState?.value?.data?.bean?.tid ?: ""
        params["click_Pos"] = clickPos.toString()
        VivoDataReportUtils.reportEvent(
            1,
            "009|020|01|077",
            params
        )
    }

    /**
     * Used by onCheckProgress, onFixedClick and onGoToAddInfo. The status is the question's status
     * value at click time, and an empty tid is sent when no state is bound.
     */
    private fun reportStatus(status: Int, clickPos: Int) {
        val params = HashMap<String, String>()

        params["tid"] = questionState?.value?.data?.bean?.tid ?: ""
        params["status"] = status.toString()
        // Both the status and the click position are reported.
        params["click_Pos"] = clickPos.toString()
        VivoDataReportUtils.reportEvent(
            1,
            "009|019|01|077",
            params
        )
    }
}
