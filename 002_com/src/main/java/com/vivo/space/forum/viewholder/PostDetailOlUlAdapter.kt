/*
 * Renders styled text entries as list rows, either numbered or plain. An entry whose isSelected
 * flag is set gets view type 0 and the numbered layout, and any other entry gets ulViewType and
 * the plain layout. getItemViewType therefore decides both the layout and whether bindData writes
 * a number. Every row gets its spannable content and a tap listener.
 */
package com.vivo.space.forum.viewholder

import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.layout.ForumPostDetailOlUlItemLayout
import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity
import com.vivo.space.forum.utils.ForumExtend

internal class PostDetailOlUlAdapter(
    private val layout: ForumPostDetailOlUlItemLayout,
    list: ArrayList<ForumPostStyledTextEntity>?
) :
    RecyclerViewQuickAdapter<ForumPostStyledTextEntity>(list) {
    /**
     * View type for plain rows. It must differ from 0, which getLayoutId treats as the numbered
     * type.
     */
    private val ulViewType = 1

    override fun bindData(holder: RecyclerViewQuickAdapter.VH, data: ForumPostStyledTextEntity, position: Int) {
        data.let {
            if (it.isSelected) {
                val numberTv = holder.getView(R.id.numberTv) as TextView
                val format = layout.context.getString(R.string.space_forum_post_detail_oiu_postion)
                // The number is the raw adapter position plus one, so position 0 shows 1. Plain
                // rows before a numbered one still count toward its number.
                numberTv.text = String.format(format, position + 1)
            }
            val contentTv = holder.getView(R.id.contentTv) as TextView
            contentTv.text = it.spannable
            // A new listener is built on every bind from the current entity, so a recycled row is
            // tied to the entry it now shows.
            ForumExtend.setGestureListener(contentTv, SpannableTextTapCopyListener(contentTv, it))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getDataList()[position].isSelected) 0 else ulViewType
    }

    // 类型0使用带序号的布局，其余使用无序布局
    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 0) R.layout.space_forum_forumpost_ol_item else R.layout.space_forum_forumpost_ul_item
    }
}
