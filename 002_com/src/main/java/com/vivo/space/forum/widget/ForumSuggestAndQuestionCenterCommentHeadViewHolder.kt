/*
 * Draws the header above a suggestion or question comment list, with a subtitle and two sort tabs.
 * bind sets spacing and subtitle text from CommentHeadData, picks up a PostItemStateCallback from
 * the payloads, colours the indicators and attaches click listeners that carry codes 3 and 4. The
 * static selectDefaultSort and selectSecondSort then restyle the tabs and report the choice
 * through the stored callback. They can report only after a bind has supplied that callback.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.callcheck.CallCheckClickDispatcher
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumTopicClickListener
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.lib.R as LibR

/**
 * 建议问答评论头部排序设置ViewHolder
 */
class ForumSuggestAndQuestionCenterCommentHeadViewHolder(itemView: View) :
    SmartRecyclerViewBaseViewHolder(itemView) {

    /**
     * 副标题
     */
    private val subTitle: TextView = itemView.findViewById(R.id.sub_title)!!
    /**
     * The tab views and indicators are required: the !! calls throw during construction if the
     * layout lacks any of them.
     */
    private val secondSort = itemView.findViewById<TextView>(R.id.second_sort)!!
    private val secondIndicator = itemView.findViewById<View>(R.id.second_indicator)!!
    private val defaultSort = itemView.findViewById<TextView>(R.id.default_sort)!!
    private val defaultIndicator = itemView.findViewById<View>(R.id.default_indicator)!!
    /**
     * Kept across binds; it is replaced only when a later payload list contains a
     * PostItemStateCallback.
     */
    private var commentSortState: PostItemStateCallback? = null

    /**
     * bean must be a CommentHeadData, otherwise the cast throws.
     */
    override fun bind(bean: Any?, position: Int, payloads: ArrayList<*>) {
        val commentHeadData = bean as CommentHeadData
        // When selected is true, the top margins are 40dp and 43dp; when it is false or null, they
        // are 24dp and 27dp. Either way defaultSort stays 3dp below the subtitle's margin. Margins
        // change only when the params are MarginLayoutParams.
        if (commentHeadData.selected == true) {
            val margins = subTitle.layoutParams
            if (margins is ViewGroup.MarginLayoutParams) {
                margins.topMargin =
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp40, context)
            }
            val margins1 = defaultSort.layoutParams
            if (margins1 is ViewGroup.MarginLayoutParams) {
                margins1.topMargin =
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp43, context)
            }
        } else {
            val margins = subTitle.layoutParams
            if (margins is ViewGroup.MarginLayoutParams) {
                margins.topMargin =
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp24, context)
            }
            val margins1 = defaultSort.layoutParams
            if (margins1 is ViewGroup.MarginLayoutParams) {
                margins1.topMargin =
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp27, context)
            }
        }
        // Only SHAREMOMENT_QUESTIONS gets the question subtitle; every other type value falls
        // through to the suggestion subtitle.
        if (commentHeadData.type == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue) {
            subTitle.text = ResourceUtils.getString2(R.string.space_forum_question_center_all_ask)
        } else {
            subTitle.text =
                ResourceUtils.getString2(R.string.space_forum_question_center_all_suggest)
        }
        // The cast is unchecked. Entries that are not PostItemStateCallback are skipped, and when
        // several match, the last one wins.
        val stateCallback = payloads as ArrayList<SmartRecyclerViewBaseAdapter.ItemListener>
        if (!stateCallback.isEmpty()) {
            for (item in stateCallback) {
                if (item is PostItemStateCallback) {
                    commentSortState = item
                }
            }
        }
        // The indicator colour depends only on the device check, not on which tab is selected.
        if (SystemInfoUtils.isIqoo()) {
            defaultIndicator.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_F0B419))
            secondIndicator.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_F0B419))
        } else {
            defaultIndicator.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_415fff))
            secondIndicator.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_415fff))
        }
        // New listeners are created on every bind and replace the previous ones on both tabs.
        val defaultClickListener =
            ForumTopicClickListener(
                this,
                3
            )
        val secondClickListener =
            CallCheckClickDispatcher(
                this,
                4
            )
        defaultSort.text = ResourceUtils.getString2(R.string.space_forum_hot)
        val string = ResourceUtils.getString2(R.string.space_forum_new)
        secondSort.text = string
        defaultSort.setOnClickListener(defaultClickListener)
        secondSort.setOnClickListener(secondClickListener)
    }

    companion object {
        @JvmStatic
        fun selectDefaultSort(holder: ForumSuggestAndQuestionCenterCommentHeadViewHolder) {
            // Does nothing when the callback already reports type 3. With no callback, the tab is
            // still restyled but nothing is reported, because the ?. call is skipped.
            if (holder.commentSortState == null || holder.commentSortState!!.type != 3) {
                holder.secondSort.setTextColor(ResourceUtils.getColor2(LibR.color.color_999999))
                holder.defaultSort.setTextColor(ResourceUtils.getColor2(LibR.color.color_333333))
                holder.defaultIndicator.visibility = View.VISIBLE
                holder.secondIndicator.visibility = View.GONE
                holder.commentSortState?.setSelectedPosition(3)
            }
        }

        @JvmStatic
        fun selectSecondSort(holder: ForumSuggestAndQuestionCenterCommentHeadViewHolder) {
            // Same pattern for the second tab, keyed on the value 1: it returns early when the
            // callback's type is already 1 and reports 1 when the selection changes.
            if (holder.commentSortState == null || holder.commentSortState!!.type != 1) {
                holder.defaultSort.setTextColor(ResourceUtils.getColor2(LibR.color.color_999999))
                holder.secondSort.setTextColor(ResourceUtils.getColor2(LibR.color.color_333333))
                holder.defaultIndicator.visibility = View.GONE
                holder.secondIndicator.visibility = View.VISIBLE
                holder.commentSortState?.setSelectedPosition(1)
            }
        }
    }

    /**
     *
     * @param selected Boolean 是否选中
     * @param type Int 帖子类型 对应PostThreadType解析
     */
    class CommentHeadData(val type: Int = PostThreadType.SHAREMOMENT_QUESTIONS.typeValue, val selected: Boolean? = false)

    /**
     * Inflates the comment head layout without attaching it to the parent, and reports
     * CommentHeadData as the payload class this factory serves.
     */
    class CommentHeadFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return ForumSuggestAndQuestionCenterCommentHeadViewHolder(
                LayoutInflater.from(parent!!.context)
                    .inflate(
                        R.layout.space_forum_suggest_and_question_center_comment_head,
                        parent,
                        false
                    )
            )
        }

        override fun getPayloadClass(): Class<*> {
            return CommentHeadData::class.java
        }

    }

}
