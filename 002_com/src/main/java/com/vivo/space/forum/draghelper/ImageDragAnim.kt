/*
 * Animates an item being dragged in a RecyclerView driven by ItemTouchHelper: while pressed,
 * springs scale the item up to 1.1x, raise its Z and dim it, and its translation follows the
 * finger; on release the springs bring it back. onDragStateChanged(ACTION_STATE_DRAG) runs first:
 * it saves the elevation, resets the per-drag flags and turns off clipping on every ancestor.
 * animateDrag is then called repeatedly and builds the two springs once per drag.
 * onDragStateChanged(ACTION_STATE_IDLE) retunes those same springs, so it needs an earlier active
 * animateDrag call. The static resetDragView undoes the view changes other than scale and Z and
 * tells the holders the drag has ended.
 */
package com.vivo.space.forum.draghelper

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.R
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.utils.LogUtils

/**
 * Drag 开始/结束 动画与 View 复原。
 * 使用 SpringAnimation 驱动 scale 与 Z 轴高度。
 */
class ImageDragAnim {
    /**
     * Holds the reset that needs no animator instance; scale and Z are not touched here and are
     * left to the release springs.
     */
    companion object {

        /**
         * 复原 View 的拖拽状态（alpha、translation、elevation、clipChildren 等）。
         */
        @JvmStatic
        fun resetDragView(recyclerView: RecyclerView, itemView: View) {
            // Walks every ancestor up to the first parent that is not a ViewGroup, switching
            // clipping back on after the DRAG branch turned it off.
            var parent = itemView.parent
            while (parent is ViewGroup) {
                parent.clipChildren = true
                parent.clipToPadding = true
                parent = parent.parent
            }
            itemView.alpha = 1f
            // Sends onDragEnd to the holders, pairing the onDragStart sent when the press springs
            // started.
            updateHolders(recyclerView, false)

            itemView.translationX = 0f
            itemView.translationY = 0f

            // 恢复 ItemTouchHelper 保存的 elevation
            val savedElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation)
            // ItemTouchHelper keeps the pre-drag elevation under this tag; only a Float is
            // restored, and the tag is cleared whether or not one was found.
            if (savedElevation is Float) {
                ViewCompat.setElevation(itemView, savedElevation)
            }
            itemView.setTag(R.id.item_touch_helper_previous_elevation, null)
        }

        /**
         * Visits every adapter position; a position with no holder found by the RecyclerView, or
         * whose holder doesn't implement OnDragListener, is skipped, so items without a bound
         * holder get no call.
         */
        private fun updateHolders(recyclerView: RecyclerView, allowed: Boolean) {
            recyclerView.adapter?.also {
                @Suppress("UNCHECKED_CAST")
                for (i in 0 until it.itemCount) {
                    val listener = recyclerView.findViewHolderForAdapterPosition(i)
                        as? DragForMultiTypeAdapter.OnDragListener
                    if (listener == null) {
                        continue
                    }
                    if (allowed) {
                        listener.onDragStart()
                    } else {
                        listener.onDragEnd()
                    }
                }
            }
        }

    }

    private val TAG = ImageDragAnim::class.qualifiedName

    /**
     * Scale is handled in thousandths: 1.0x is 1000, and pressedScale is 1000 × 1.1 = 1100.
     */
    private val baseScale = 1000f

    private var pressedScale = baseScale * 1.1f

    /** 释放态 scale */
    private val releaseScale = baseScale

    /** 按住时 spring 刚度（越高越快） */
    private val pressStiffness = 900f

    /** 按住时 spring 阻尼（0=无阻尼震荡，1=临界阻尼，>1=过阻尼更平滑） */
    private val pressDamping = 0.95f

    /** 释放时 spring 刚度 */
    private val releaseStiffness = 300f

    /** 释放时 spring 阻尼（略低，回程有轻微弹性） */
    private val releaseDamping = 0.38f

    /** 按住时 Z 轴高度 */
    private val pressedZ = 60f

    /** 按住时 Z 轴刚度 */
    private val pressZStiffness = 900f

    /** 按住时 Z 轴阻尼 */
    private val pressZDamping = 0.95f

    /** 释放时 Z 轴刚度 */
    private val releaseZStiffness = 500f

    /** 释放时 Z 轴阻尼 */
    private val releaseZDamping = 0.75f

    /**
     * Created on the first active animateDrag of a drag; the IDLE branch reuses it.
     */
    private lateinit var springScale: SpringAnimation
    /**
     * Elevation read in the DRAG branch; both Z return targets are based on it.
     */
    private var savedElevation = 0f
    /**
     * Makes sure the press springs are built only once per drag; the DRAG branch resets it to
     * false.
     */
    private var dragStarted = false
    private var releaseStarted = false
    private lateinit var springZ: SpringAnimation

    /**
     * Maps one spring value onto both scale axes, but getValue reads only scaleY. For example,
     * scaleY 1.0 starts the spring at 1000, and a value of 1100 sets scaleX and scaleY to 1.1.
     */
    private val scaleProperty =
        object : FloatPropertyCompat<Any>("scale") {
            private val tag = "ScaleCompat"

            override fun getValue(view: Any?): Float {
                return (view as View).scaleY * baseScale
            }

            override fun setValue(view: Any?, value: Float) {
                LogUtils.info(tag, "setValue: value=${value / baseScale}")
                (view as View).scaleY =  value / baseScale
                view.scaleX =  value / baseScale
            }
        }

    fun animateDrag(
        recyclerView: RecyclerView, itemView: View, dX: Float, dY: Float,
        isCurrentlyActive: Boolean
    ) {
        // Only the first active call of a drag builds and starts the press springs; later active
        // calls only move the item.
        if (isCurrentlyActive && !dragStarted) {
            dragStarted = true
            // 拖拽开始：SpringAnimation 驱动 scale 放大
            springScale = SpringAnimation(itemView, scaleProperty).apply {
                spring = SpringForce().apply {
                    stiffness = pressStiffness
                    dampingRatio = pressDamping
                    finalPosition = pressedScale
                }
            }
            springScale.start()

            // Z 轴高度：SpringAnimation 驱动至目标值
            springZ = SpringAnimation(itemView, DynamicAnimation.Z).apply {
                spring = SpringForce().apply {
                    stiffness = pressZStiffness
                    dampingRatio = pressZDamping
                    finalPosition = pressedZ
                }
            }
            springZ.start()

            // Alpha is set back to 1 by resetDragView.
            itemView.alpha = 0.9f
            updateHolders(recyclerView, true)
        } else if (!isCurrentlyActive && !releaseStarted) {
            // 拖拽结束：Z 轴回到原始高度
            releaseStarted = true
            // The first inactive call only sends Z back toward the saved elevation. Scale keeps
            // its pressed target until the IDLE branch retunes it.
            springZ.animateToFinalPosition(savedElevation)
        }

        // Translation follows the finger on every call, both while pressed and while releasing.
        itemView.translationX = dX
        itemView.translationY = dY
    }

    /**
     * 拖拽状态变化。
     *
     * ACTION_STATE_DRAG 时记录原始 elevation 并关闭父布局裁剪；
     * ACTION_STATE_IDLE 时启动释放动画。
     */
    fun onDragStateChanged(actionState: Int, view: View?) {
        when (actionState) {
            // Resetting both flags here lets the next active animateDrag start a fresh press. A
            // null view saves 0 and leaves clipping unchanged.
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                // 保存视图原始 elevation
                savedElevation = view?.let { ViewCompat.getElevation(it) } ?: 0f
                dragStarted = false
                releaseStarted = false
                view?.let {
                    var parent = it.parent
                    // With clipping off on every ancestor, the enlarged, raised item can draw
                    // outside its parent and the list bounds.
                    while (parent is ViewGroup) {
                        parent.clipChildren = false
                        parent.clipToPadding = false
                        parent = parent.parent
                    }
                }
            }
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                // The return uses a softer spring. Damping 0.38 is well below 1, so scale
                // overshoots around 1000 before it settles. Z heads to one above the saved
                // elevation, with damping 0.75.
                springScale.spring.dampingRatio = releaseDamping
                springScale.spring.stiffness = releaseStiffness
                springScale.animateToFinalPosition(releaseScale)
                springZ.spring.dampingRatio = releaseZDamping
                springZ.spring.stiffness = releaseZStiffness
                springZ.animateToFinalPosition(savedElevation + 1f)
            }
        }
    }

}
