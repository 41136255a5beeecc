/*
 * Wires the question status timeline of a post detail screen to its view models. observeViewModel
 * must run for the dialog to fill. It routes the list and item LiveData into dialog rows. While
 * the screen is at least STARTED, it turns question events into the dialog, a share, or solve and
 * not-solve dispatches. showQuestionStatusDialog stores the inflated row container in
 * questionDialogLayout before asking for the status log, so the list that comes back has somewhere
 * to go. Rows are added in list order, so a row's child index matches its item index, which
 * single-item updates rely on.
 */
package com.vivo.space.forum.detail.question

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.activity.fragment.DismissDialogClickListener
import com.vivo.space.forum.entity.SignStatus
import com.vivo.space.forum.viewmodel.ForumQuestionsStatusViewModel
import com.vivo.space.forum.detail.admin.operation.sharePost
import com.vivo.space.forum.viewmodel.PostDetailOperationViewModel
import com.vivo.space.lib.utils.EventBus
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.dimen.ResourceUtils
import app.forum.widget2.QuestionStatusItemView

fun ForumPostDetailListActivity.observeViewModel() {
    questionViewModel.setView(commentListView)
    questionViewModel.listLiveData.observe(this, Observer { list -> showQuestionStatusList(list) })
    questionViewModel.itemLiveData.observe(this, Observer { item -> updateQuestionStatusItem(item) })
    lifecycleScope.launch {
        // Collection runs only while the screen is at least STARTED. It is cancelled when the
        // screen stops and restarted when it starts again.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            questionViewModel.events.collect { action ->
                when (action) {
                    is QuestionAction.Loading -> {
                        showQuestionStatusDialog()
                    }

                    is QuestionAction.AdminOperation -> {
                        sharePost()
                    }

                    is QuestionAction.SuccessEvent -> {
                        // The event's tid and position go to the operation view model as a solve
                        // action. An error event sends the matching not-solve action below.
                        operationViewModel.dispatch(
                            PostDetailOperationViewModel.OperationAction.QuestionSolveAction(
                                action.tid,
                                action.position,
                            )
                        )
                    }

                    is QuestionAction.ErrorEvent -> {
                        operationViewModel.dispatch(
                            PostDetailOperationViewModel.OperationAction.QuestionNotSolveAction(
                                action.tid,
                                action.position,
                            )
                        )
                    }
                }
            }
        }
    }
    // Only QuestionSolved events on this named channel refresh the progress row. Any other event
    // type on it is ignored.
    EventBus.getInstance().with("questionStatusChanged")
        .observe(this) { event ->
            // A status changed from the timeline shows the question's new progress in its row.
            if (event is PostDetailOperationViewModel.OperationEvent.QuestionSolved) {
                commentListView.updateProgressItem(event.bean)
            }
        }
}

fun ForumPostDetailListActivity.showQuestionStatusDialog() {
    val topView = LayoutInflater.from(this)
        .inflate(R.layout.space_forum_detail_question_status_dialog, null, false)
    questionDialogLayout = topView.findViewById<LinearLayout>(R.id.question_dialog_layout)

    questionStatusDialog = (
        SpaceVDialogBuilder(this, -1).run {
            setView(topView)
            setTitle(ResourceUtils.getString2(R.string.space_forum_quetions_progress_title))
            setPositiveButton(
                ResourceUtils.getString2(R.string.space_forum_cancel_release_sure),
                DismissDialogClickListener()
            )
            create()
        }
    )
    questionStatusDialog?.show()
    // The log arrives later through listLiveData and fills the dialog through
    // showQuestionStatusList.
    questionViewModel.getQuestionStatusLog(tid)
}

/** The status timeline rows of the dialog's layout, one [QuestionStatusItemView] an entry. */
private fun ForumPostDetailListActivity.showQuestionStatusList(list: List<QuestionItem>) {
    val layout = questionDialogLayout ?: return
    // Old rows are cleared so that a repeated log does not stack a second timeline under the
    // first. An empty list leaves the dialog with no rows.
    layout.removeAllViews()
    list.forEachIndexed { index, item ->
        val row = QuestionStatusItemView(this)
        layout.addView(row)
        bindQuestionStatusRow(row, item, index)
    }
}

/** A solved or unsolved step comes back for the row at its index, which is shown again. */
private fun ForumPostDetailListActivity.updateQuestionStatusItem(item: QuestionItem) {
    // An index past the last row, or a child that is not a timeline row, gives null and the update
    // is dropped. For example, with 3 rows, index 3 is ignored.
    val row = questionDialogLayout?.getChildAt(item.index) as? QuestionStatusItemView ?: return
    bindQuestionStatusRow(row, item, item.index)
}

/**
 * Binds one timeline entry; its sign chips (handled, unhandled, add) send the sign's type, whose
 * codes are those of [SignStatus], to the question view model.
 */
private fun ForumPostDetailListActivity.bindQuestionStatusRow(
    row: QuestionStatusItemView,
    item: QuestionItem,
    index: Int
) {
    row.bind(
        ForumQuestionsStatusViewModel.TimeLineUIBean(
            item.bean,
            item.isLast,
            ForumQuestionsStatusViewModel.TimelineIconStatus.valueOf(item.iconStatus.name),
            index
        ),
        index
    )
    // Only the first two signs get chips. With one sign, getOrNull finds nothing for the second
    // chip.
    val signs = item.bean.signs.orEmpty()
    listOf(row.firstSignView, row.secondSignView).forEachIndexed { signIndex, view ->
        val status = signs.getOrNull(signIndex)?.let { SignStatus.fromStatus(it.type) }
        // When there is no sign, or fromStatus gives null, the listener is set to null. This
        // clears any click left from an earlier bind of a reused row.
        view.setOnClickListener(
            status?.let {
                android.view.View.OnClickListener {
                    // The copy makes the item carry this row's index, the same index
                    // updateQuestionStatusItem uses to find its row.
                    questionViewModel.handleSolve(index, status, item.copy(index = index), tid)
                }
            }
        )
    }
}
