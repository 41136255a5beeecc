package com.vivo.space.forum.share.fragment

import android.view.View
import com.vivo.space.forum.entity.TagVo
import com.vivo.space.forum.viewholder.MainTabTagDelegate

/**
 * Click on a tag chip. type 1 is a feed tab's tag (MainTabTagDelegate): the tag is handed to the
 * delegate, which tells the page that picked it.
 */
class TagClickHandler(
    private val type: Int,
    private val delegate: MainTabTagDelegate,
    private val tag: TagVo,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            1 -> delegate.onTagClick(tag)
        }
    }
}
