/*
 * Shows a TagItem's tags as a horizontal row inside a ForumMainTabTagScrollLayout. The constructor
 * sets a MultiTypeAdapter over tagList with a MainTabTagDelegate. A pick from that delegate is
 * passed on to the given listener, and then the whole row is redrawn. onBind refills tagList in
 * place, and an item decoration spaces the tags and pads the end of the row. Creator builds the
 * holder with its layout and claims TagItem payloads.
 */
package com.vivo.space.forum.widget

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.entity.TagVo
import com.vivo.space.forum.viewholder.MainTabTagDelegate
import com.vivo.space.lib.R
import dimens.DimenUtils

class ForumMainTabTagScrollViewHolder(
    onClickListener: MainTabTagDelegate.TagSelectListener,
    itemView: View
) : SmartRecyclerViewBaseViewHolder(itemView) {

    /**
     * This holder owns the list and hands it to the adapter as its items; it is only cleared and
     * refilled, never replaced, so the adapter keeps reading the same list.
     */
    private val tagList = ArrayList<Any>()
    private var adapter = MultiTypeAdapter()

    init {
        // The cast throws unless itemView is a ForumMainTabTagScrollLayout; Creator passes one.
        val rv = (itemView as ForumMainTabTagScrollLayout).recyclerView
        val lm = LinearLayoutManager(getContext())
        lm.orientation = LinearLayoutManager.HORIZONTAL
        rv.layoutManager = lm
        val delegate = MainTabTagDelegate()
        delegate.tagSelectListener = MainTabTagDelegate.TagSelectListener { tag ->
            onClickListener.onTagSelected(tag)
            // The page has marked the picked tag selected in the shared tag list: redraw the row.
            adapter.notifyDataSetChanged()
        }
        adapter.register(TagVo::class.java, delegate)
        adapter.items = tagList
        rv.adapter = adapter
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // With 4 tags, position 0 gets only 3dp on the right, positions 1 and 2 get 3dp on
                // each side, and position 3 gets 3dp left and 16dp right, so neighbours sit 6dp
                // apart; a single tag gets only 16dp on the right.
                val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                if (position != 0) {
                    outRect.left = DimenUtils.dimenToPx(R.dimen.dp3, getContext())
                }
                if (position != tagList.size - 1) {
                    outRect.right = DimenUtils.dimenToPx(R.dimen.dp3, getContext())
                } else {
                    outRect.right = DimenUtils.dimenToPx(R.dimen.dp16, getContext())
                }
            }
        })
    }

    override fun onBind(i: Int, data: Any?) {
        // Payloads of any other type leave the row as it was; a TagItem with null tags empties the
        // row.
        if (data is TagItem) {
            tagList.clear()
            data.tags?.let { tagList.addAll(it) }
            adapter.notifyDataSetChanged()
        }
    }

    /** The tab's tags, shown as a scrolling row inside the list (large font). */
    class TagItem(val tags: List<TagVo>?)

    /** Builds the tag row for TagItem entries; picks go to listener. */
    class Creator(private val listener: MainTabTagDelegate.TagSelectListener) :
        SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return ForumMainTabTagScrollViewHolder(listener, ForumMainTabTagScrollLayout(parent.context, null))
        }

        override fun getPayloadClass(): Class<*> = TagItem::class.java
    }

}
