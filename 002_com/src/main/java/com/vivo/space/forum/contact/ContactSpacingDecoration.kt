/*
 * Item decoration that gives each child of its list a right offset of the dp6 dimension, resolved
 * with the fragment's context; RecyclerView zeroes the other sides before calling it.
 */
package com.vivo.space.forum.contact

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.R
import app.dimen.ResourceUtils

class ContactSpacingDecoration(private val fragment: SelectContactDialogFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        outRect.right = ResourceUtils.getDimensionPixelSize(R.dimen.dp6, fragment.context)

    }
}
