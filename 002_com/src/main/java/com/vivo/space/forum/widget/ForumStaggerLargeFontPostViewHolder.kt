/*
 * Supplies a stagger post holder whose cover style is "large"; liking and all other behaviour come
 * from ForumStaggerPostListBaseViewHolder.
 */
package com.vivo.space.forum.widget

import android.view.View
import com.vivo.space.lib.utils.ReflectionMethod

class ForumStaggerLargeFontPostViewHolder(itemView: View) :
    ForumStaggerPostListBaseViewHolder(itemView) {

    @ReflectionMethod
    override fun showLike() {
        super.showLike()
    }

    override fun getCoverStyle(): String {
        return "large"
    }

    class LargeFontPostFactory : PostViewState()
}
