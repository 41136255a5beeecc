/*
 * Animates a RecyclerView item while it is dragged. On the first active frame it springs the
 * view's scale up to 1.1 and its Z up to 60, dims it and tells bound holders the drag began; on
 * release it springs both back. onActionStateChanged must see the drag state before updateDrag
 * runs, because it captures the resting elevation, clears the started and endStarted flags and
 * turns off clipping on the chosen ancestors. The companion reset restores alpha, translation,
 * clipping and the elevation that ItemTouchHelper stored; the scale is left to the spring.
 */
package com.vivo.space.lib.widget.draghelper

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.view.ViewCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.R
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.utils.LogUtils

class ImageDragAnim {
    
    private var savedElevation: Float = 0f
    /**
     * Together with endStarted, makes updateDrag build the springs once per drag and start the
     * return once; both flags are cleared only by onActionStateChanged on ACTION_STATE_DRAG.
     */
    private var started: Boolean = false
    private var endStarted: Boolean = false
    
    /**
     * lateinit: created on the first active updateDrag, so the idle branch checks isInitialized
     * before touching it.
     */
    private lateinit var springScale: SpringAnimation
    private lateinit var springZ: SpringAnimation
    
    private var maxScale = 1100f
    private val restScale = 1000f
    
    // 属性值为 scale 的 1000 倍
    private val scaleProperty = object : FloatPropertyCompat<View>("scale") {
        override fun getValue(view: View): Float {
            return view.scaleY * 1000f
        }
        
        override fun setValue(view: View, value: Float) {
            val realScale = value / 1000f
            LogUtils.debug("ScaleCompat", "setValue: value=" + realScale)
            view.scaleY = realScale
            view.scaleX = realScale
        }
    }

    fun updateDrag(recyclerView: RecyclerView, dragView: View, dx: Float, dy: Float, isCurrentlyActive: Boolean) {
        // First active frame of a drag: the scale spring starts from the current scale, normally
        // 1000, and settles near 1100 with almost no overshoot at damping 0.95.
        if (isCurrentlyActive && !started) {
            started = true
            springScale = SpringAnimation(dragView, this.scaleProperty)
            springScale.spring = SpringForce().apply {
                stiffness = 900f
                dampingRatio = 0.95f
                finalPosition = maxScale
            }
            springScale.start()
            
            // Animates the view's z toward 60, so it draws above siblings with lower z and casts a
            // larger shadow.
            springZ = SpringAnimation(dragView, DynamicAnimation.Z)
            val zSpring = SpringForce()
            zSpring.stiffness = 900f
            zSpring.dampingRatio = 0.95f
            zSpring.finalPosition = 60f
            springZ.spring = zSpring
            springZ.start()
            dragView.alpha = 0.9f
            notifyHolders(recyclerView, true)
        } else if (!isCurrentlyActive && !endStarted) {
            endStarted = true
            if (this::springZ.isInitialized) {
                springZ.animateToFinalPosition(savedElevation)
            }
        }

        dragView.translationX = dx
        dragView.translationY = dy
    }

    fun onActionStateChanged(view: View?, actionState: Int, parentPaddingLevel: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            savedElevation = view?.let { ViewCompat.getElevation(it) } ?: 0f
            started = false
            endStarted = false
            if (view != null) {
                setParentsClipping(view, parentPaddingLevel, false)
            }
        } else if (ItemTouchHelper.ACTION_STATE_IDLE == actionState) {
            if (this::springScale.isInitialized) {
                // At idle the springs are retuned. Damping 0.38 lets the scale dip below 1000 and
                // bounce before it settles, and Z goes to savedElevation + 1, which replaces the
                // target set by updateDrag's release branch.
                springScale.spring.dampingRatio = 0.38f
                springScale.spring.stiffness = 300f
                springScale.animateToFinalPosition(restScale)
            }

            if (this::springZ.isInitialized) {
                springZ.spring.dampingRatio = 0.75f
                springZ.spring.stiffness = 500f
                springZ.animateToFinalPosition(savedElevation + 1)
            }
        }
    }

    companion object {
        @JvmStatic
        fun reset(view: View, recyclerView: RecyclerView, parentPaddingLevel: Int) {
            setParentsClipping(view, parentPaddingLevel, true)
            view.alpha = 1f
            notifyHolders(recyclerView, false)
            view.translationX = 0f
            view.translationY = 0f
            // ItemTouchHelper's default UI keeps the pre-drag elevation under this tag. It is
            // restored only if it is a Float, and the tag is then cleared so a later reset cannot
            // apply it again.
            val tag = view.getTag(R.id.item_touch_helper_previous_elevation)
            if (tag is Float) {
                ViewCompat.setElevation(view, tag)
            }
            view.setTag(R.id.item_touch_helper_previous_elevation, null)
        }

        private fun notifyHolders(recyclerView: RecyclerView, isDragging: Boolean) {
            val adapter = recyclerView.adapter
            if (adapter != null) {
                // Visits every adapter position. Positions without a laid-out holder return null
                // and are skipped, and onDragStart is sent only when isDragging is true.
                for (i in 0 until adapter.itemCount) {
                    val holder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(i)
                    if (holder is DragForMultiTypeAdapter.OnDragFinishListener && isDragging) {
                        (holder as DragForMultiTypeAdapter.OnDragFinishListener).onDragStart()
                    }
                }
            }
        }

        private fun setParentsClipping(view: View, parentPaddingLevel: Int, isNeedClip: Boolean) {
            var parent: ViewParent? = view.parent
            var currentLevel = 0
            // Changes at most parentPaddingLevel ancestors: 2 changes the parent and grandparent,
            // and 0 changes none. It stops early at a parent that is not a ViewGroup.
            while (parent is ViewGroup && currentLevel < parentPaddingLevel) {
                val viewGroup = parent as ViewGroup
                viewGroup.clipChildren = isNeedClip
                viewGroup.clipToPadding = isNeedClip
                parent = viewGroup.parent
                currentLevel++
            }
        }
    }
}
