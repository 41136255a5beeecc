package com.vivo.space.component.widget.input.face

import android.graphics.drawable.Drawable
import android.view.View
import com.vivo.space.component.widget.input.KeyBoardCallback

/**
 * One page of the face panel (one face package): its view, its tab icon, the width it lays its
 * grid out in, a colour refresh, and the callback its faces report to.
 */
interface FacePanelHost {
    fun getView(): View

    fun setSelectedIndex(index: Int)

    fun getIcon(): Drawable

    fun refresh()

    fun setTab(callback: KeyBoardCallback?)
}
