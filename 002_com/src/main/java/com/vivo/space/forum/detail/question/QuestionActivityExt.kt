package com.vivo.space.forum.detail.question

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.vivo.space.branotro.activity.InteractionItemUpdate
import com.vivo.space.branotro.activity.QuestionStatusObserver
import com.vivo.space.branotro.activity.StatusChangedObserver
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.activity.fragment.DismissDialogClickListener
import com.vivo.space.forum.detail.admin.operation.sharePost
import com.vivo.space.forum.viewmodel.PostDetailOperationViewModel
import com.vivo.space.lib.utils.EventBus
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.dimen.ResourceUtils

/**
 * Call once. Each call adds more observers, another collector and another EventBus subscription.
 */
fun ForumPostDetailListActivity.observeViewModel() {
    questionViewModel.setView(commentListView)
    questionViewModel.listLiveData.observe(this, QuestionStatusObserver(this, 1))
    questionViewModel.itemLiveData.observe(this, InteractionItemUpdate(this, 4))
    lifecycleScope.launch {
        // The events are collected only while the activity is at least STARTED. Collection is
        // cancelled on stop and starts again on the next start.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            questionViewModel.events.collect { action ->
                when (action) {
                    is QuestionAction.Loading -> {
                        listController.refresh()
                    }

                    is QuestionAction.AdminOperation -> {
                        sharePost()
                    }

                    is QuestionAction.SuccessEvent -> {
                        operationViewModel.dispatch(
                            PostDetailOperationViewModel.OperationAction.ShowResult(
                                action.tid,
                                action.position,
                            )
                        )
                    }

                    is QuestionAction.ErrorEvent -> {
                        operationViewModel.dispatch(
                            PostDetailOperationViewModel.OperationAction.ShowDialog(
                                action.tid,
                                action.position,
                            )
                        )
                    }
                }
            }
        }
    }
    EventBus.getInstance().with("questionStatusChanged")
        .observe(this, StatusChangedObserver(this, 1))
}

fun ForumPostDetailListActivity.showQuestionStatusDialog() {
    // The view is inflated with no parent and not attached. The dialog takes it through setView
    // below.
    val topView = LayoutInflater.from(this)
        .inflate(R.layout.space_forum_detail_question_status_dialog, null, false)
    // This keeps a reference to the dialog's inner layout, taken from the same inflated view that
    // is passed to setView.
    setQuestionDialogLayout(topView.findViewById<LinearLayout>(R.id.question_dialog_layout))

    setQuestionStatusDialog(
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
    // The getter can return null, so show is called only when a dialog is stored.
    questionStatusDialog?.show()
    // The status log for this tid is requested after the dialog is shown.
    questionViewModel.getQuestionStatusLog(tid)
}
