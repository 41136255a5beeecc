/*
 * RecyclerView whose fling stays off until setFlingEnabled(true) is called; dragging still scrolls
 * it.
 */
package com.vivo.space.branotro.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView

class NoFlingSpaceRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : SpaceRecyclerView(context, attrs, defStyle){

    private var enableFling = false;
    /**
     * Returning false without calling super tells RecyclerView that no fling was started, so the
     * list stops when the finger lifts.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return if(enableFling) super.fling(velocityX, velocityY) else false;
    }

    fun isFlingEnabled() :Boolean{
        return enableFling;
    }

    fun setFlingEnabled(enableFling: Boolean) {
        this.enableFling = enableFling;
    }

}
