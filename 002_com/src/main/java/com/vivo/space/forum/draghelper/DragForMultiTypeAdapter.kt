/*
 * Adds drag-to-reorder to a MultiTypeAdapter. A long press on a bound item within the allowed
 * range vibrates and starts a manual drag through a private ItemTouchHelper, since automatic
 * long-press drag is turned off. That helper picks drop targets by its own scoring and moves items
 * in the adapter's list only when the list is mutable and both positions lie in range.
 * ImageDragAnim draws the dragged view and resets it when the drag ends. The range comes from an
 * optional DragRangeProvider and falls back to every index when the provider or its range is null.
 */
package com.vivo.space.forum.draghelper

import android.annotation.SuppressLint
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.forum.R
import com.vivo.space.lib.utils.VibratorHelper
import kotlin.math.abs

class DragForMultiTypeAdapter(
    items: List<Any> = emptyList()
) : MultiTypeAdapter(items) {

    /**
     * A null range from the provider means the whole list can be dragged.
     */
    interface DragRangeProvider {
        fun getDragRange(): IntRange?
    }

    interface OnDragListener {
        fun onDragStart()
        fun onDragEnd()
    }

    private var dragRange: DragRangeProvider? = null

    /**
     * onMove reorders this list in place, so it must be a MutableList for any drag to take effect.
     */
    override var items: List<Any> = items

    private var imageDragAnim: ImageDragAnim = ImageDragAnim()

    private val mItemTouchHelper: ItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {

        // With itemHeight this sets the drop-search margin; a 300 px item gives (300 *
        // 0.33).toInt() = 99 px.
        private val marginRatio: Float = 0.33f

        // Set when a view is picked up, and reset to 0 when the selection clears, because
        // viewHolder is then null.
        private var itemHeight: Int = 0

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Dragging is allowed in all four directions and swiping in none (0).
            val dragFlags =
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            val dragRange = dragRange?.getDragRange() ?: this@DragForMultiTypeAdapter.items.indices
            return if (fromPosition in dragRange && toPosition in dragRange) {
                // Tags the moving view with 100 under this key; clearView sets it back to 0.
                viewHolder.itemView.setTag(R.string.app_name, 100)
                // A read-only list refuses the move, and onMove returns false. A fixed-size list
                // (listOf of several items) passes the cast but throws on removeAt.
                val canEdit = this@DragForMultiTypeAdapter.items as? MutableList<Any>
                if (canEdit != null) {
                    try {
                        // Removes the item, then inserts it at the target. For [A,B,C] moved from
                        // 0 to 2, removing A leaves [B,C], and inserting at 2 gives [B,C,A].
                        canEdit.add(toPosition, canEdit.removeAt(fromPosition))
                    } catch (e: UnsupportedOperationException) {
                        return false
                    }
                    // The notify comes after the list change so the adapter's positions match the
                    // data.
                    notifyItemMoved(fromPosition, toPosition)
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        // Drags start only from the long-click listener set in onBindViewHolder.
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            itemHeight = viewHolder?.itemView?.height ?: 0
            // actionState tells ImageDragAnim whether a drag has begun or ended.
            imageDragAnim.onDragStateChanged(actionState, viewHolder?.itemView)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            ImageDragAnim.resetDragView(recyclerView, viewHolder.itemView)
            viewHolder.itemView.setTag(R.string.app_name, 0)
        }

        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            imageDragAnim.animateDrag(recyclerView, viewHolder.itemView, dX, dY, isCurrentlyActive)
        }

        override fun getBoundingBoxMargin(): Int {
            return (itemHeight * marginRatio).toInt()
        }

        // Looks only in the directions the view has moved from its resting place. A target
        // qualifies when its edge lies past the dragged view's edge and inside the dragged box
        // grown by the margin. Moving down with curBottom 560 and a target bottom of 500,
        // diffBottom is -60 and scores 60; the largest absolute score wins.
        override fun chooseDropTarget(
            selected: RecyclerView.ViewHolder,
            dropTargets: MutableList<RecyclerView.ViewHolder>,
            curX: Int,
            curY: Int
        ): RecyclerView.ViewHolder? {
            val right = curX + selected.itemView.width
            val bottom = curY + selected.itemView.height
            var winner: RecyclerView.ViewHolder? = null
            val margin = boundingBoxMargin

            val dx = curX - selected.itemView.left
            val dy = curY - selected.itemView.top
            val curLeft = curX - margin
            val curTop = curY - margin
            val curRight = right + margin
            val curBottom = bottom + margin

            // Starting at -1 lets a target with score 0 still win.
            var winnerScore = -1

            fun checkScore(n: RecyclerView.ViewHolder, score: Int) {
                val absScore = abs(score)
                if (absScore > winnerScore) {
                    winnerScore = absScore
                    winner = n
                }
            }

            for (i in dropTargets.indices) {
                val target = dropTargets[i]

                // Right
                if (dx > 0) {
                    val diffRight = target.itemView.right - curRight
                    if (diffRight < 0 && target.itemView.right > selected.itemView.right) {
                        checkScore(target, diffRight)
                    }
                }

                // Left
                if (dx < 0) {
                    val diffLeft = target.itemView.left - curLeft
                    if (diffLeft > 0 && target.itemView.left < selected.itemView.left) {
                        checkScore(target, diffLeft)
                    }
                }

                // Up
                if (dy < 0) {
                    val diffTop = target.itemView.top - curTop
                    if (diffTop > 0 && target.itemView.top < selected.itemView.top) {
                        checkScore(target, diffTop)
                    }
                }

                // Down
                if (dy > 0) {
                    val diffBottom = target.itemView.bottom - curBottom
                    if (diffBottom < 0 && target.itemView.bottom > selected.itemView.bottom) {
                        checkScore(target, diffBottom)
                    }
                }
            }
            // Null means no target qualified, so nothing moves this time.
            return winner
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // The listener is reset on every bind and always returns true, so a long press is consumed
        // even outside the range.
        holder.itemView.setOnLongClickListener {
            // Drag only starts for items inside the allowed range
            val dragRange = dragRange?.getDragRange() ?: items.indices
            // Uses layoutPosition, the item's place as currently laid out, to check it against the
            // range.
            val cur = holder.layoutPosition
            if (cur in dragRange) {
                VibratorHelper.testLinearMotor(holder.itemView.context)
                mItemTouchHelper.startDrag(holder)
            }
            true
        }
    }

    fun getDragRange(): DragRangeProvider? = dragRange

    /**
     * startDrag only works once this helper is attached to the RecyclerView.
     */
    fun getItemTouchHelper(): ItemTouchHelper = mItemTouchHelper

    /**
     * Passing null makes every index draggable again.
     */
    fun setDragRange(range: DragRangeProvider?) {
        dragRange = range
    }

}
