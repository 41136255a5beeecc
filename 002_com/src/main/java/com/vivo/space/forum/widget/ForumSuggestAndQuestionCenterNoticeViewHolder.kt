/*
 * Shows one notice row in the suggestion and question centre list. onBind styles the row by
 * position: the first row gets a drawable background and a taller top padding. It then renders the
 * NoticeData name with face formatting and makes the text clickable. NoticeFactory creates the
 * holder and reports NoticeData as its payload class.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.dimen.ResourceUtils
import app.face.text.FaceManager
import com.vivo.space.component.widget.facetext.TypefaceFaceTextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumMultiActionClickListener2
import com.vivo.space.lib.R as LibR

/**
 * 建议问答通知ViewHolder
 */
class ForumSuggestAndQuestionCenterNoticeViewHolder(itemView: View) :
    SmartRecyclerViewBaseViewHolder(itemView) {
    /**
     * 通知
     */
    private val contentText: TypefaceFaceTextView = itemView.findViewById(R.id.content)!!
    private val noticeLayout = itemView.findViewById<LinearLayout>(R.id.notice_layout)!!

    override fun onBind(position: Int, data: Any?) {
        // Position 0 gets the notice drawable and 24dp top padding; every later row gets a white
        // fill and 17dp. Both cases use 16dp side padding and no bottom padding.
        if (position == INDEX_FIRST) {
            noticeLayout.background = ResourceUtils.getDrawable3(
                R.drawable.space_forum_suggest_andquestion_notice_bg
            )
            itemView.setPadding(
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context),
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp24, context),
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context),
                0
            )
        } else {
            noticeLayout.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_ffffff))
            itemView.setPadding(
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context),
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp17, context),
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context),
                0
            )
        }
        // data must be a NoticeData, otherwise the cast throws.
        val noticeBean = data as NoticeData
        FaceManager.getInstance()
        // The name passes through replaceFaceFormat with false before display, and the whole
        // NoticeData goes to the click listener with code 1.
        val replaceFaceFormat: String = FaceManager.replaceFaceFormat(
            noticeBean.name,
            false
        )
        contentText.setFaceText(replaceFaceFormat)
        val clickListener = ForumMultiActionClickListener2(
            data,
            1
        )
        contentText.setOnClickListener(clickListener)
    }

    companion object {
        /**
         * The adapter position that is styled as the top notice row.
         */
        const val INDEX_FIRST = 0
    }

    class NoticeFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return ForumSuggestAndQuestionCenterNoticeViewHolder(
                LayoutInflater.from(parent!!.context)
                    .inflate(
                        R.layout.space_forum_suggest_and_question_center_notice,
                        parent,
                        false
                    )
            )

        }

        override fun getPayloadClass(): Class<*> {
            return NoticeData::class.java
        }

    }


    /**
     * 通知bean
     * @param tid String
     * @param name String
     * @param threadType Int?
     */
    data class NoticeData(val tid: String? = "", val name: String? = "", val threadType: Int? = 1) {
        /**
         * Prints under the label SuggestAndQuestionCenterNoticeBean rather than the class name, so
         * logs show that label.
         */
        override fun toString(): String {
            return "SuggestAndQuestionCenterNoticeBean(tid=$tid, name=$name, threadType=$threadType)"
        }
    }
}
