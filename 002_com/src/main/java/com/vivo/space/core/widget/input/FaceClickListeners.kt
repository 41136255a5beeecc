package com.vivo.space.core.widget.input

import android.view.View
import app.face.text.FaceManager.FaceItem

/**
 * A face cell of a face page: a tap reports the face's code to the page's listener.
 */
class FaceItemClickListener(private val page: FaceCategoryPage, private val faceItem: FaceItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        page.listener?.onFaceSelected(faceItem.getCode())
        page.listener?.onFaceSelectEnd()
    }
}

/**
 * The delete cell of a face page.
 */
class FaceDeleteClickListener(private val page: FaceCategoryPage) : View.OnClickListener {
    override fun onClick(v: View?) {
        page.listener?.onFaceDeleteSelected()
    }
}

/**
 * A face package tab of the panel: a tap selects it and shows its pages.
 */
class FaceTabClickListener(private val panel: FaceViewPanel) : View.OnClickListener {
    override fun onClick(v: View) {
        FaceViewPanel.dealTabClick(panel, v)
    }
}
