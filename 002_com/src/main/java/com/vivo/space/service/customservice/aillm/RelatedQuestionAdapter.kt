/*
 * Lists suggested follow-up questions under an answer, one text row per string, each with a
 * trailing symbol drawable. Every row's click listener is given the owning FakeFlowItem and the
 * row's question, so the handler receives both the answer and the chosen question.
 */
package com.vivo.space.service.customservice.aillm

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.activity.ForumMultiClickListener3
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.R
import com.vivo.space.service.utils.ServiceCommonUtil

class RelatedQuestionAdapter(
    private val item: FakeFlowItem,
    relatedQuestionsList: MutableList<String>
) : RecyclerViewQuickAdapter<String>(relatedQuestionsList) {

    override fun convert(viewHolder: RecyclerViewQuickAdapter.VH, data: String, position: Int) {
        val question = data
        val questionText = viewHolder.getView<SpaceTextView>(R.id.ai_llm_question_text)
        // The drawable is rebuilt on every bind from the row's context and placed in the right
        // slot; the left, top and bottom slots are cleared.
        questionText.setCompoundDrawablesWithIntrinsicBounds(null,
            null,
            ServiceCommonUtil.buildSymbolDrawable(viewHolder.itemView.context),
            null,)
        questionText.text = question
        // A new listener replaces the old one on each bind, so a recycled row never reports the
        // question it showed before.
        questionText.setOnClickListener(
            ForumMultiClickListener3(
                2,
                item,
                question
            )
        )
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.space_service_related_question_item
    }
}
