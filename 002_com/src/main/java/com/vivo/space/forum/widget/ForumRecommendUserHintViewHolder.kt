/*
 * A row holder for a hint item in the recommended-user list. Its layout is inflated when the
 * holder is created, and bind changes nothing. The nested factory ties the RecommendUserHint data
 * class to this holder, so items of that class get this row.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import java.util.ArrayList

class ForumRecommendUserHintViewHolder(itemView: View) :
    SmartRecyclerViewBaseViewHolder(itemView) {

    /**
     * Bind is empty, so the row looks the same at every position.
     */
    override fun bind(data: Any?, position: Int, rlv: ArrayList<*>) {
    }

    class HintViewHolderFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return ForumRecommendUserHintViewHolder(
                LayoutInflater.from(parent!!.context).inflate(
                    R.layout.space_forum_recommend_user_hint_item,
                    parent,
                    false
                )
            )
        }

        override fun getDataClass(): Class<*> {
            return RecommendUserHint::class.java
        }
    }
}
