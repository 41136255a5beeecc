/*
 * Adds gaps around RecyclerView items for a MultiFeedsFragment, resolving sizes through that
 * fragment's context on every call. Mode 0 gives every item except the first a top gap, and other
 * modes give left and right gaps by adapter position.
 */
package com.vivo.space.forum.activity.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import com.vivo.space.lib.R

class CardDecoration(val mode: Int, val fragment: MultiFeedsFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val positon = parent.getChildAdapterPosition(view)
        val spacing= if(mode ==0) {
            ResourceUtils.getDimensionPixelSize(R.dimen.dp4,fragment.context)
        }else{
            // This is a third of dp8 in whole pixels, so a 24 px dp8 gives 8, and a 25 px dp8 also
            // gives 8.
            ResourceUtils.getDimensionPixelSize(R.dimen.dp8,fragment.context) / 3
        }

        // mode 0 spaces items vertically, any other mode spaces them horizontally by position
        if(mode==0){
            if(positon ==0){
                outRect.top = 0
            }else{
                outRect.top = spacing
            }
        }else{
            when(positon){
                0->{
                    outRect.left= 0
                    outRect.right= spacing
                }
                1->{
                    // The middle position splits the gap in half, so 8 becomes 4 on the left and 4
                    // on the right, while an odd 7 gives 3 and 3.
                    outRect.left =spacing/2
                    outRect.right =spacing/2
                }
                else->{
                    outRect.left= spacing
                    outRect.right =0
                }
            }
        }
    }
}
