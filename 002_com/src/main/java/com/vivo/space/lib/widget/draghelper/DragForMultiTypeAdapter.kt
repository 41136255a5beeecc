/*
 * A MultiTypeAdapter whose items can be reordered by dragging, with drags started by a long click
 * instead of ItemTouchHelper's own long-press detection. Each bound holder's long click calls
 * startDragIfInRange, which checks the position against an optional DraggableRangeProvider,
 * vibrates and starts the drag on mItemTouchHelper. The helper's callback moves an item only when
 * both positions lie in the range and items is a mutable list. It hands selection, drawing and
 * reset to ImageDragAnim and picks drop targets with its own edge-scoring rule.
 */
package com.vivo.space.lib.widget.draghelper

import android.annotation.SuppressLint
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.VibratorHelper
import kotlin.math.abs

class DragForMultiTypeAdapter(content: List<Any> = emptyList()) : MultiTypeAdapter(
    content
) {
    /**
     * Moves happen in place, so a read-only list makes every onMove return false.
     */
    override var items: List<Any> = content

    /**
     * When null, every index of items may start or receive a drag; for an empty list that range is
     * 0..-1 and allows nothing.
     */
    var dragRange: DraggableRangeProvider? = null

    val mItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        private var itemHeight = 0
        private val boxMarginRatio = 0.33f
        // A third of the dragged item's height, truncated: a 150px item gives 49. It is zero when
        // no item is selected.
        override fun getBoundingBoxMargin(): Int {
            return (itemHeight * boxMarginRatio).toInt()
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Drag in all four directions with no swipe flags, which is why onSwiped is empty.
            val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            return makeMovementFlags(drag, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            srcHolder: RecyclerView.ViewHolder,
            targetHolder: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = srcHolder.bindingAdapterPosition
            val toPosition = targetHolder.bindingAdapterPosition
            // An adapter position of -1 falls outside any range of real indices, so such a move is
            // refused.
            val isAllowDrag = (this@DragForMultiTypeAdapter.dragRange?.provideRange() ?: items.indices).run {
                fromPosition in first..last && toPosition in first..last
            }
            if (isAllowDrag) {
                // The tag is set to 100 under this key while the item moves, and clearView sets it
                // back to 0.
                srcHolder.itemView.setTag(R.string.space_lib_app_name_ch, 100)
                val list = items as? MutableList ?: return false
                // Removing and then inserting matches notifyItemMoved: moving 1 to 3 in [A,B,C,D]
                // gives [A,C,D,B].
                list.removeAt(fromPosition).also {
                    list.add(toPosition, it)
                }
                notifyItemMoved(fromPosition, toPosition)
                return true
            }

            return false
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // After a drop the holder is null, so itemHeight returns to 0 and the bounding margin
            // shrinks to 0.
            itemHeight = viewHolder?.itemView?.height ?: 0

            dragAnim.onActionStateChanged(viewHolder?.itemView, actionState, Int.MAX_VALUE)
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            dragAnim.updateDrag(
                recyclerView,
                viewHolder.itemView,
                dX,
                dY,
                isCurrentlyActive
            )
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            ImageDragAnim.reset(viewHolder.itemView, recyclerView, Int.MAX_VALUE)
            viewHolder.itemView.setTag(R.string.space_lib_app_name_ch, 0)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        // Long presses are handled by the listener set in onBindViewHolder.
        override fun isLongPressDragEnabled(): Boolean = false
        override fun chooseDropTarget(
            selected: RecyclerView.ViewHolder,
            dropTargets: MutableList<RecyclerView.ViewHolder>,
            curX: Int,
            curY: Int
        ): RecyclerView.ViewHolder? {
            // The box is the dragged item's current rectangle widened by the margin on every side.
            // For each direction it moved from its laid-out place, a target qualifies when its
            // edge on that side lies inside the box edge yet beyond the selected item's own edge.
            // The score is the gap between the two edges, and the largest wins. Dragging down with
            // height 100, curY 260 and margin 33 puts the box bottom at 393; targets with bottoms
            // 350 and 380 score 43 and 13, so 350 wins.
            var right = curX + selected.itemView.width
            var bottom = curY + selected.itemView.height

            val margin = boundingBoxMargin
            var winner: RecyclerView.ViewHolder? = null
            // Starting at -1 lets any qualifying target win; returning null means no move this
            // frame.
            var maxScore = -1
            val dx = curX - selected.itemView.left
            val dy = curY - selected.itemView.top
            val targetsSize = dropTargets.size
            right += margin
            var left: Int = curX - margin
            var top: Int = curY - margin
            bottom += margin
            for (i in 0 until targetsSize) {
                val target: RecyclerView.ViewHolder = dropTargets[i]

                if (dx > 0) {
                    val diff = target.itemView.right - right
                    if (diff < 0 && target.itemView.right > selected.itemView.right) {
                        val score = abs(diff)
                        if (score > maxScore) {
                            maxScore = score
                            winner = target
                        }
                    }
                }
                if (dx < 0) {
                    val diff = target.itemView.left - left
                    if (diff > 0 && target.itemView.left < selected.itemView.left) {
                        val score = abs(diff)
                        if (score > maxScore) {
                            maxScore = score
                            winner = target
                        }
                    }
                }
                if (dy < 0) {
                    val diff = target.itemView.top - top
                    if (diff > 0 && target.itemView.top < selected.itemView.top) {
                        val score = abs(diff)
                        if (score > maxScore) {
                            maxScore = score
                            winner = target
                        }
                    }
                }
                if (dy > 0) {
                    val diff = target.itemView.bottom - bottom
                    if (diff < 0 && target.itemView.bottom > selected.itemView.bottom) {
                        val score = abs(diff)
                        if (score > maxScore) {
                            maxScore = score
                            winner = target
                        }
                    }
                }
            }
            return winner
        }
    })

    /**
     * The callback only reads this once drag events arrive, after construction has finished.
     */
    private var dragAnim = ImageDragAnim()

    interface DraggableRangeProvider {
        fun provideRange(): IntRange
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Each bind replaces the listener, and returning true consumes the long click.
        holder.itemView.setOnLongClickListener {
            startDragIfInRange(this, holder)
            true
        }
    }


    /**
     * Only onDragFinish is abstract, so a lambda implements just that and the other two default to
     * doing nothing.
     */
    fun interface OnDragFinishListener {
        fun onDragFinish()

        /**
         * A drag of some item has started (ImageDragAnim tells every bound holder).
         */
        fun onDragStart() {
        }

        fun onDragEnd() {
        }
    }

    companion object {
        @JvmStatic
        fun startDragIfInRange(
            adapter: DragForMultiTypeAdapter,
            holder: ViewHolder
        ) {
            // The range check uses the layout position, while onMove checks adapter positions;
            // startDrag only takes effect once mItemTouchHelper is attached to the RecyclerView.
            val range = adapter.dragRange?.provideRange() ?: adapter.items.indices
            if (holder.layoutPosition in range) {
                VibratorHelper.testLinearMotor(holder.itemView.context)
                adapter.mItemTouchHelper.startDrag(holder)
            }
        }
    }
}
