/*
 * Lets the user reorder items of a MultiType list by long-pressing and dragging them. Each bound
 * item view gets a long-click listener that calls startDragIfInRange, which checks the position
 * against the DragRangeProvider range or all indices and then starts the embedded ItemTouchHelper.
 * The helper's callback moves entries inside items, which must be a MutableList, and picks drop
 * targets using a margin scaled from the dragged item's height. It also passes selection changes
 * and per-frame drawing to one shared ImageDragAnim, and clearView resets the view at the end.
 */
package com.vivo.space.component.widget.draghelper

import android.annotation.SuppressLint
import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.R

import kotlin.math.abs

import com.vivo.space.lib.utils.VibratorHelper

/**
 * 适用于[MultiTypeAdapter]和其衍生类的拖拽帮助类
 */
class DragForMultiTypeAdapter(override var items: List<Any> = emptyList()) : MultiTypeAdapter(items) {
    /**
     * 拖拽开始与结束的回调，由 ViewHolder 实现
     */
    interface DragStateListener {
        /**
         * ImageDragAnim calls this on each currently laid-out holder that implements the
         * interface, on the first active frame of a drag.
         */
        fun onDragStart()

        /**
         * Called from ImageDragAnim.resetView once the dragged view is cleared.
         */
        fun onDragEnd()
    }

    /**
     * 返回可拖拽的范围，若不实现则默认可以拖拽全部范围内的item
     */
    interface DragRangeProvider {
        /**
         * A null result falls back to items.indices, both in startDragIfInRange and in onMove.
         */
        fun getRange(): IntRange?
    }

    /**
     * Read again on every long press and every move, so it can be replaced at any time.
     */
    var dragRange: DragRangeProvider? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int, allPayloads: List<Any>) {
        super.onBindViewHolder(viewHolder, i, allPayloads)
        // 处理长点击事件，启动拖拽
        viewHolder.itemView.setOnLongClickListener {
            // The listener returns true, which consumes the long press.
            startDragIfInRange(viewHolder)
            true
        }
    }

    val mItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        // ItemTouchHelper's own long-press detection is off, so drags begin through startDrag
        // calls such as the one in startDragIfInRange.
        override fun isLongPressDragEnabled(): Boolean = false

        // Dragging is allowed in all four directions, and the swipe flags are 0, which is why
        // onSwiped is empty.
        override fun getMovementFlags(recyclerView: RecyclerView, holder: ViewHolder): Int {
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0,
            )
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            target: ViewHolder,
        ): Boolean {
            // An unbound holder reports -1, which lies outside items.indices, so with the default
            // range such moves are refused.
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            val rangeProvider = dragRange
            val range = if (rangeProvider != null) {
                rangeProvider.getRange() ?: items.indices
            } else {
                items.indices
            }
            // Both ends must lie in the range. For example, with range 1..4 a move from 2 to 5
            // returns false and the item stays where it is.
            if (fromPosition in range && toPosition in range) {
                // Marks the dragged view with the value 100 under this key; clearView puts 0 back.
                viewHolder.itemView.setTag(R.string.space_component_set_text, 100)
                // 处理移动事件
                @Suppress("UNCHECKED_CAST")
                val items = items as? MutableList<Any>
                // If items is not a MutableList, such as the default emptyList(), nothing moves
                // and the method returns false.
                if (items != null) {
                    // Removing and then inserting leaves the item exactly at toPosition: moving
                    // [A,B,C] from 0 to 2 gives [B,C] and then [B,C,A], which matches
                    // notifyItemMoved(0, 2).
                    val movedItem = items[fromPosition]  // 保存要移动的item
                    items.removeAt(fromPosition)  // 删除原来位置的item

                    // 插入到目标位置
                    items.add(toPosition, movedItem)

                    // 通知Adapter数据集已更新
                    notifyItemMoved(fromPosition, toPosition)
                    return true
                }
            }
            return false
        }

        // From the targets ItemTouchHelper collected, picks the one whose edge lies farthest
        // inside the dragged box widened by boundingBoxMargin, checking each direction of travel
        // separately.
        override fun chooseDropTarget(
            selected: ViewHolder,
            dropTargets: List<ViewHolder>,
            curX: Int,
            curY: Int
        ): ViewHolder? {
            val right = curX + selected.itemView.width
            val bottom = curY + selected.itemView.height
            var winner: ViewHolder? = null
            var winnerScore = -1
            // dx and dy are the dragged view's offsets from its laid-out position, and their signs
            // decide which edges are compared.
            val dx = curX - selected.itemView.left
            val dy = curY - selected.itemView.top
            val targetsSize = dropTargets.size

            val margin = boundingBoxMargin
            val curLeft = curX - margin
            val curTop = curY - margin
            val curRight = right + margin
            val curBottom = bottom + margin

            // Keeps the largest absolute score seen so far; because winnerScore starts at -1, any
            // qualifying target wins the first comparison.
            fun updateClosest(score: Int, target: ViewHolder?) {
                val absScore = abs(score)
                if (absScore > winnerScore) {
                    winner = target
                    winnerScore = absScore
                }
            }

            for (i in 0 until targetsSize) {
                val target = dropTargets[i]
                // 向右拖：按右边安全区 curRight 比较
                if (dx > 0) {
                    val diff = target.itemView.right - curRight
                    if (diff < 0 && target.itemView.right > selected.itemView.right) {
                        val score = diff
                        updateClosest(score, target)
                    }
                }
                // 向左拖：按左边安全区 curLeft 比较
                if (dx < 0) {
                    val diff = target.itemView.left - curLeft
                    if (diff > 0 && target.itemView.left < selected.itemView.left) {
                        val score = diff
                        updateClosest(score, target)
                    }
                }
                // 向上拖：按顶边安全区 curTop 比较
                if (dy < 0) {
                    val diff = target.itemView.top - curTop
                    if (diff > 0 && target.itemView.top < selected.itemView.top) {
                        val score = diff
                        updateClosest(score, target)
                    }
                }
                // 向下拖：按底边安全区 curBottom 比较
                if (dy > 0) {
                    // Dragging down, a target qualifies when its bottom lies above the widened
                    // bottom edge but below the selected item's own bottom. With curBottom 500 and
                    // targets ending at 420 and 480, the scores are 80 and 20, so the target
                    // ending at 420 wins.
                    val diff = target.itemView.bottom - curBottom
                    if (diff < 0 && target.itemView.bottom > selected.itemView.bottom) {
                        val score = diff
                        updateClosest(score, target)
                    }
                }
            }
            // Null when no target qualifies, and then no move happens on this frame.
            return winner
        }

        override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
            // Records the selected view's height for the margin, or 0 when the selection is
            // cleared.
            itemHeight = viewHolder?.itemView?.height ?: 0
            // Int.MAX_VALUE lets ImageDragAnim walk every ViewGroup ancestor with no depth limit.
            imageDragAnim.onActionStateChanged(
                actionState,
                Int.MAX_VALUE,
                viewHolder?.itemView
            )
        }

        private var itemHeight = 0

        private val marginRatio get() = 0.33f

        // The margin is a third of the dragged item's height, so a 300 px item gives (300 *
        // 0.33f).toInt() = 99. ItemTouchHelper also reads this margin when it collects drop
        // targets.
        override fun getBoundingBoxMargin() = (itemHeight * marginRatio).toInt()

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // This replaces the default drawing, so the view follows the finger only through the
            // translations that updateDrag sets.
            imageDragAnim.updateDrag(
                recyclerView,
                viewHolder.itemView,
                dX,
                dY,
                isCurrentlyActive,
            )
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            // Restores the dragged view and every ViewGroup ancestor, matching the unlimited depth
            // used when clipping was turned off.
            ImageDragAnim.resetView(
                viewHolder.itemView,
                recyclerView,
                Int.MAX_VALUE
            )
            viewHolder.itemView.setTag(R.string.space_component_set_text, 0)
        }

    })

    /**
     * One instance is shared by every drag; the callback reads it only when invoked, which is
     * after construction.
     */
    private var imageDragAnim = ImageDragAnim()

    companion object {
        /**
         * 在当前处于可触发Drag安全范围内时启动Drag
         */
        @JvmStatic
        fun DragForMultiTypeAdapter.startDragIfInRange(viewHolder: ViewHolder) {
            // 启动拖拽功能
            val rangeProvider = dragRange
            // Uses the same range rule as onMove, but checks layoutPosition instead of
            // bindingAdapterPosition.
            val range = if (rangeProvider != null) {
                rangeProvider.getRange() ?: items.indices
            } else {
                items.indices
            }
            val first = range.first
            val last = range.last
            // Rebuilding first..last treats the range as contiguous; an empty list gives 0..-1, so
            // no drag starts.
            if (viewHolder.layoutPosition !in first..last) {
                return
            }
            // The vibration fires only after the position passes the range check.
            VibratorHelper.testLinearMotor(viewHolder.itemView.context)
            mItemTouchHelper.startDrag(viewHolder)
        }
    }
}
