/*
 * Binds each styled-text entity of a blockquote into its own row, showing its spannable text and
 * sending taps on that text to a SpannableTextTapListener.
 */
package com.vivo.space.forum.viewholder

import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity
import com.vivo.space.forum.utils.ForumExtend

class PostDetailBlockquoteAdapter(data: List<ForumPostStyledTextEntity>) :
    RecyclerViewQuickAdapter<Any?>(data) {
    override fun bindData(vh: VH, item: Any?, position: Int) {
        // The adapter is typed Any?, so every item must be a ForumPostStyledTextEntity or this
        // cast throws.
        val styledTextEntity = item as ForumPostStyledTextEntity
        val contentTv = vh.getView<TextView>(R.id.contentTv)
        contentTv.text = styledTextEntity.getSpannable()
        ForumExtend.setGestureListener(
            contentTv,
            SpannableTextTapListener(contentTv, styledTextEntity)
        )
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.space_forum_forumpost_blockquote_item
    }
}
