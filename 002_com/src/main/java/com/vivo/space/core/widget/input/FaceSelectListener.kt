package com.vivo.space.core.widget.input

/**
 * Hears the face panel: a face picked (by its code), the delete key, the end of a pick, and the
 * switch from the panel back to the keyboard.
 */
interface FaceSelectListener {
    fun onFaceSelected(faceCode: String?)

    fun onFaceDeleteSelected()

    fun onFaceSelectEnd()

    /**
     * Called before the keyboard replaces the panel; a screen that implements this listener can
     * get its input ready.
     */
    fun onBeforeShow() {
    }
}
