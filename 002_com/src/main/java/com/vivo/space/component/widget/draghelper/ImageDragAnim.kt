/*
 * Animates a RecyclerView item while ItemTouchHelper drags it, then restores it afterwards.
 * onActionStateChanged(DRAG) saves the elevation, resets the one-shot flags and turns off clipping
 * up the parent chain. The first active updateDrag then springs the view to 1.1x scale and Z 60,
 * dims it and tells holders the drag began, and later calls only translate it. On release Z
 * springs back, the IDLE state bounces scale to 1.0, and the static resetView restores clipping,
 * alpha, translation and stored elevation before telling holders the drag ended.
 */
package com.vivo.space.component.widget.draghelper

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

import logging.AppLogger

/**
 * 图片拖拽动画效果封装类
 */
class ImageDragAnim {

    /**
     * Exposes scale in thousandths, so the spring works on values such as 1000 and 1100; getValue
     * reads only scaleY, while setValue writes both axes and logs every frame.
     */
    private val viewScale = object : FloatPropertyCompat<View>("scale") {
        override fun getValue(view: View): Float {
            return view.scaleY * 1000
        }

        override fun setValue(view: View, value: Float) {
            val scale = value / 1000f
            AppLogger.log("ScaleCompat", "setValue: value=$scale")
            view.scaleY = scale
            view.scaleX = scale
        }
    }

    /**
     * Both flags are cleared in onActionStateChanged(DRAG), so each drag builds its springs once
     * and starts its Z return once.
     */
    private var dragStarted = false

    // 拖拽结束后的复原只执行一次
    private var dragEnded = false

    /**
     * 1100 and 1000 become scales 1.1 and 1.0 through viewScale.
     */
    private var targetScale = 1100f
    private val restScale = 1000f
    /**
     * Only the first active updateDrag creates these springs. The release branch and the IDLE
     * state both read them, so that call has to come first.
     */
    private lateinit var springScale: SpringAnimation
    private lateinit var springZ: SpringAnimation

    // 开始拖拽之前的 elevation 值
    private var savedElevation = 0f

    /**
     * 核心逻辑：根据是否仍在拖拽决策分支
     *
     * 建议：在 ItemTouchHelper.Callback 的 onChildDraw() 中调用本方法
     *
     * @param recyclerView RecyclerView
     * @param holder ItemTouchHelper.ViewHolder 中的实际 View
     * @param dX X 轴位移
     * @param dY Y 轴位移
     * @param isCurrentlyActive 是否仍处于用户拖拽中，拖拽结束为 false
     */
    fun updateDrag(
        recyclerView: RecyclerView,
        holder: View,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean,
    ) {
        // New springs are built for each drag and bound to the view being dragged at that moment.
        if (isCurrentlyActive && !dragStarted) {
            dragStarted = true
            // 1). 首次 Move：建立“弹出+阴影”的弹簧，改变alpha，通知holder
            // 1.1) 弹出
            springScale = SpringAnimation(holder, viewScale).apply {
                spring = SpringForce().apply {
                    stiffness = 900f
                    dampingRatio = 0.95f
                    finalPosition = this@ImageDragAnim.targetScale
                }
                start()
            }
            springZ = SpringAnimation(holder, DynamicAnimation.Z).apply {
                spring = SpringForce().apply {
                    stiffness = 900f
                    dampingRatio = 0.95f
                    finalPosition = 60f
                }
                start()
            }

            // 1.3) 改变alpha
            holder.alpha = 0.9f
            // 1.4) 通知holder拖拽开始
            notifyDragHolders(recyclerView, isStart = true)
        } else if (!isCurrentlyActive && !dragEnded) {
            // Runs once, on the first frame drawn after the finger lifts.
            dragEnded = true
            // 复原阴影高度
            springZ.animateToFinalPosition(savedElevation)
        }
        // 执行常规位移
        holder.translationX = dX
        // Translation is applied on every call, active or not, because the overridden onChildDraw
        // no longer sets it.
        holder.translationY = dY
    }

    /**
     * 根据拖拽状态切换弹簧动画与父容器的裁剪
     */
    fun onActionStateChanged(
        actionState: Int,
        viewGroupClipDepthUp: Int,
        child: View?,
    ) {
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                // On release the scale spring is given a low damping ratio, so the view overshoots
                // 1.0 slightly before it settles.
                springScale.spring.dampingRatio = 0.38f
                springScale.spring.stiffness = 300f
                springScale.animateToFinalPosition(restScale)
                springZ.spring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
                springZ.spring.stiffness = 500f
                // Z aims one unit above the saved elevation, not at the elevation itself.
                springZ.animateToFinalPosition(savedElevation + 1f)
            }

            ItemTouchHelper.ACTION_STATE_DRAG -> {
                // Saved before any spring touches Z, so that release can return to it; 0 when no
                // child is given.
                savedElevation = if (child != null) ViewCompat.getElevation(child) else 0f
                dragStarted = false
                dragEnded = false
                // 拖拽开始时关闭父容器的 clipChildren 与 clipToPadding，使 child 可以显示到容器之外
                if (child != null) {
                    var p = child.parent
                    var depth = 0
                    // Walks up at most viewGroupClipDepthUp levels and stops early at the first
                    // parent that is not a ViewGroup.
                    while (p is ViewGroup && depth < viewGroupClipDepthUp) {
                        val vp = p
                        vp.clipChildren = false
                        vp.clipToPadding = false
                        p = vp.parent
                        depth++
                    }
                }
            }
        }
    }

    companion object {
        /**
         * 复原被拖动 View 及其父容器的 clip、alpha、位移与 elevation
         *
         * @param target ItemTouchHelper.ViewHolder 中的实际 View
         */
        @JvmStatic
        fun resetView(target: View, rv: RecyclerView, viewGroupClipDepthUp: Int) {
            // 复原父容器的 clip 状态
            var clipChildren = true
            // Both values stay true, so ancestors end with clipping on, whatever they had before
            // the drag.
            var clipToPadding = true

            run {
                var p = target.parent
                var depth = 0
                while (p is ViewGroup && depth < viewGroupClipDepthUp) {
                    val vp = p
                    vp.clipChildren = clipChildren
                    vp.clipToPadding = clipToPadding
                    p = vp.parent
                    depth++
                }
            }

            // 3) alpha
            target.alpha = 1f

            // onDragEnd fires before the view's translation is set back to zero.
            notifyDragHolders(rv, isStart = false)

            target.translationX = 0f
            target.translationY = 0f
            // 复原阴影高度
            val itemTouchHelperPreviousElevation = R.id.item_touch_helper_previous_elevation
            // Elevation is restored only if a Float is stored under ItemTouchHelper's elevation
            // tag, and the tag is cleared either way.
            val tag = target.getTag(itemTouchHelperPreviousElevation)
            if (tag is Float) {
                ViewCompat.setElevation(target, tag)
            }
            // 清理标记
            target.setTag(itemTouchHelperPreviousElevation, null)
        }

        /**
         * 通知所有 holder 执行拖拽动画回调
         */
        private fun notifyDragHolders(view: RecyclerView, isStart: Boolean) {
            val adapter = view.adapter
            val itemCount = adapter?.itemCount ?: 0
            for (i in 0 until itemCount) {
                // Returns null for positions not currently laid out, so off-screen items get no
                // callback.
                val holder = view.findViewHolderForAdapterPosition(i)
                val listener = holder as? DragForMultiTypeAdapter.DragStateListener
                if (listener != null) {
                    if (isStart) listener.onDragStart() else listener.onDragEnd()
                }
            }
        }
    }
}
