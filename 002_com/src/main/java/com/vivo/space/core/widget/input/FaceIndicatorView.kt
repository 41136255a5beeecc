/*
 * Draws one dot per pager page and highlights the current one. setPageCount rebuilds the row of
 * equally weighted, centered dots in the normal state. currentPosition then gives the dot at the
 * given index the active drawable and every other dot the normal one.
 */
package com.vivo.space.core.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.vivo.space.core.R
import com.vivo.space.lib.utils.LogUtils

class FaceIndicatorView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,
                                                  defAttr: Int = 0) : LinearLayout(context, attrs, defAttr) {

    companion object {
        private const val TAG = "FaceCategoryPage"
    }

    private var pageCount: Int = 0
    /**
     * One drawable instance of each kind is shared by all dots.
     */
    private var activeDrawable = context!!.resources.getDrawable(R.drawable.space_core_face_count_indicator_active)
    private var normalDrawable = context!!.resources.getDrawable(R.drawable.space_core_face_count_indicator_normal)
    /**
     * Starts at -1 so the first call with any valid position redraws the dots.
     */
    private var currentIndex = -1

    fun setPageCount(count: Int) {
        pageCount = count
        removeAllViews()
        for (i in 0 until count) {
            val imageView = ImageView(context).apply {
                setImageDrawable(normalDrawable)
            }
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
                gravity = Gravity.CENTER
                addView(imageView, this)
            }
        }
    }

    fun currentPosition(position: Int) {
        // Redraws only when the position is new and in range and dots exist. This keeps the
        // per-frame scroll calls cheap.
        if ((currentIndex != position) && position >= 0 && position <= pageCount && childCount > 0) {
            currentIndex = position
            val count = childCount
            for (j in 0 until count) {
                LogUtils.d(TAG, "setCurrentPosition Position=:${j}")
                val child = getChildAt(j) as? ImageView
                if (j == position) {
                    child?.setImageDrawable(activeDrawable)
                } else {
                    child?.setImageDrawable(normalDrawable)
                }
            }
        }
    }
}
