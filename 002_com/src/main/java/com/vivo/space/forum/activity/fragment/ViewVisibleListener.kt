/*
 * Listens for RecyclerView children attaching to or detaching from the window; both callbacks have
 * empty bodies.
 */
package com.vivo.space.forum.activity.fragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ViewVisibleListener internal constructor() : RecyclerView.OnChildAttachStateChangeListener {


    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
    }
}
