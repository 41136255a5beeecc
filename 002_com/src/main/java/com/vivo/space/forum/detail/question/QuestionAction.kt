package com.vivo.space.forum.detail.question

/** One-off events of [QuestionViewModel] for the question status area of the post detail page. */
sealed class QuestionAction {
    object Loading : QuestionAction()

    object AdminOperation : QuestionAction()

    /** The question at position of tid was marked solved. */
    data class SuccessEvent(val tid: String, val position: Int) : QuestionAction()

    /** The question at position of tid was marked unsolved. */
    data class ErrorEvent(val tid: String, val position: Int) : QuestionAction()
}
