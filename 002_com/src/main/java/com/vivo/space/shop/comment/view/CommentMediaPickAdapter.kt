/*
 * Backs a grid of review media cells for composing a product comment, where each ReviewOption's
 * score picks how its cell is drawn: 1 is an add-video slot, 2 is the video read from index 0, 3
 * is the add-photo slot and 4 is an uploaded image. Clicks on cells go through static companion
 * helpers that edit mediaList in place, fire tracking events, call the hosting context's
 * MediaPickListener and recompute the grid span count. Image cells are reordered by long press:
 * onDragStart vibrates and starts the ItemTouchHelper drag, and its callback moves only score-4
 * entries and picks drop targets by distance past the widened dragged edge. Counts go to an
 * optional OnLabelSelectListener from setData, from deletions and from EventBus events whose
 * position matches selectedIndex.
 */
package com.vivo.space.shop.comment.view

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.image.ForumImageLoader
import app.model2.ReviewBase
import app.space.ui.GridSpanCalculator
import app.stats.VivoDataReportUtils
import com.vivo.space.component.R as ComponentR
import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.component.mediaupload.data.ImageSelectionConfig
import com.vivo.space.lib.utils.VibratorHelper
import com.vivo.space.lib.widget.draghelper.ImageDragAnim
import com.vivo.space.shop.R
import com.vivo.space.shop.comment.CommentGoodsActivity
import com.vivo.space.shop.comment.CommentPostImagePreviewActivity
import com.vivo.space.shop.imageloader.ShopGlideOption
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.ThreadMode
import shop.comment.widget.OnLabelSelectListener
import shop.event.ShopEventHolder

/**
 * The context must implement MediaPickListener, because the listener field casts it at
 * construction and a failed cast throws ClassCastException. layoutManager is the grid whose
 * spanCount updateSpanCount rewrites after slot changes.
 */
class CommentMediaPickAdapter(
    private val context: Context,
    private val commentType: String,
    private val layoutManager: GridLayoutManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        View.OnClickListener {

    /**
     * Holds the very list passed to setData, so the in-place removals, inserts and drag moves
     * below also change the caller's list. Position order is display order, and each entry's score
     * is its view type.
     */
    var mediaList: MutableList<ReviewBase.ReviewOption> = mutableListOf()
        private set
    private var listener: MediaPickListener = context as MediaPickListener
    /**
     * Optional. It receives counts through onLabelSelect: mediaList.size - 2 after setData or a
     * delete, and 0 after the video entry is removed.
     */
    private var goodsListCallback: OnLabelSelectListener? = null
    /**
     * Forwarded to the listener on open and submit, and compared with the event position in
     * onMessageEvent.
     */
    private var selectedIndex = 0
    /**
     * Forwarded unchanged to onOpenPicker; it stays 0 until setRequestId is called.
     */
    private var requestId: Long = 0
    /**
     * Shared by onChildDraw, onSelectedChanged and clearView, so the visuals for the current drag
     * are handled in one place.
     */
    private var dragAnim = ImageDragAnim()

    private val touchHelper: ItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {

        // Captured in onSelectedChanged and set to 0 when the selection clears;
        // getBoundingBoxMargin reads it.
        private var draggedHeight = 0

        private val marginRatio = 0.33f
        // Disabled so drags begin only through onDragStart, which first checks that the cell is an
        // image (score 4).
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Allows dragging in all four directions; swipe flags are 0, so onSwiped is never
            // triggered.
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        // Moves rather than swaps: removing at fromPosition and then inserting at toPosition
        // shifts the entries in between, which matches notifyItemMoved. Both ends must be in range
        // and be images (score 4), so slots and the video keep their places. The source view is
        // tagged 100 under the shared tag key while it is moved, and clearView resets the tag to
        // 0.
        override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // 交换元素
            val fromPosition = source.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            if (fromPosition < mediaList.size && mediaList[fromPosition].score == 4 &&
                    toPosition < mediaList.size && mediaList[toPosition].score == 4) {
                source.itemView.setTag(ComponentR.string.space_component_set_text, 100)
                val temp = mediaList[fromPosition]
                mediaList.removeAt(fromPosition)
                mediaList.add(toPosition, temp)
                notifyItemMoved(fromPosition, toPosition)
                return true
            }
            return false
        }

        // Picks the target farthest past the dragged item's edge (widened by the bounding box margin)
        override fun chooseDropTarget(source: RecyclerView.ViewHolder, dropTargets: MutableList<RecyclerView.ViewHolder>,
                                      curX: Int, curY: Int): RecyclerView.ViewHolder? {
            // leftCandidateValue holds the widened right edge of the dragged cell at its current
            // offset, and rightCandidateValue holds the widened left edge. For a 100x100 cell with
            // margin 33 at curX 80, they are 213 and 47.
            val rightCandidateValue: Int = curX - this.boundingBoxMargin
            val topCandidateValue: Int = curY - this.boundingBoxMargin
            val leftCandidateValue: Int = source.itemView.width + curX + this.boundingBoxMargin
            val bottomCandidateValue: Int = source.itemView.height + curY + this.boundingBoxMargin

            // Holders keep the best candidate across the loop. The score starts at -1, so the
            // first qualifying target always wins; with no qualifying target the result is null,
            // and ItemTouchHelper then makes no drop.
            val winner = Ref.ObjectRef<RecyclerView.ViewHolder>()
            val winnerScore = Ref.IntRef()
            winnerScore.element = -1
            // Travel is measured relative to the cell's laid-out position, and each non-zero axis
            // enables its checks. All checks compete for the same winnerScore, so a vertical
            // candidate can replace a horizontal one that has a smaller distance.
            val dx: Int = curX - source.itemView.left
            val dy: Int = curY - source.itemView.top

            for (target in dropTargets) {
                if (dx > 0) {
                    // When moving right, a target qualifies if its right edge lies before the
                    // widened dragged edge and beyond the source's own right edge. With the
                    // numbers above, a neighbour spanning 100..200 gives 200 - 213 = -13 and
                    // scores 13; a cell ending at 300 gives +87 and is skipped.
                    val diff: Int = target.itemView.right - leftCandidateValue
                    if (diff < 0 && target.itemView.right > source.itemView.right) {
                        if (Math.abs(diff) > winnerScore.element) {
                            winnerScore.element = Math.abs(diff)
                            winner.element = target
                        }
                    }
                }

                if (dx < 0) {
                    // Moving left mirrors this: the target's left edge must lie past the widened
                    // dragged left edge but before the source's left edge.
                    val diff: Int = target.itemView.left - rightCandidateValue
                    if (diff > 0 && target.itemView.left < source.itemView.left) {
                        if (Math.abs(diff) > winnerScore.element) {
                            winnerScore.element = Math.abs(diff)
                            winner.element = target
                        }
                    }
                }

                // The vertical checks apply the same rule to top edges when moving up and to
                // bottom edges when moving down.
                if (dy < 0) {
                    val diff1: Int = target.itemView.top - topCandidateValue
                    if (diff1 > 0 && target.itemView.top < source.itemView.top) {
                        if (Math.abs(diff1) > winnerScore.element) {
                            winnerScore.element = Math.abs(diff1)
                            winner.element = target
                        }
                    }
                }

                if (dy > 0) {
                    val diff2: Int = target.itemView.bottom - bottomCandidateValue
                    if (diff2 < 0 && target.itemView.bottom > source.itemView.bottom) {
                        if (Math.abs(diff2) > winnerScore.element) {
                            winnerScore.element = Math.abs(diff2)
                            winner.element = target
                        }
                    }
                }
            }
            return winner.element
        }

        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            // Does not call super, so the default dX/dY translation is not applied here; how the
            // dragged view is shown is left to dragAnim.
            dragAnim.updateDrag(recyclerView, viewHolder.itemView, dX, dY, isCurrentlyActive)
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // A null holder at the end of a drag sets the height back to 0.
            draggedHeight = viewHolder?.itemView?.height ?: 0
            dragAnim.onActionStateChanged(viewHolder?.itemView, actionState, 2)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // Restores the view after the drag and clears the tag that onMove set.
            ImageDragAnim.reset(viewHolder.itemView, recyclerView, 1)
            viewHolder.itemView.setTag(ComponentR.string.space_component_set_text, 0)
        }

        override fun getBoundingBoxMargin(): Int {
            // The margin is a third of the dragged cell's height, truncated by toInt; for example,
            // 100 px gives 33.
            return (draggedHeight * marginRatio).toInt()
        }
    })

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The score doubles as the view type, so the when in onBindViewHolder handles the values 1
        // to 4.
        return mediaList[position].score
    }

    /**
     * Exposed so the host can attach the helper to the RecyclerView; startDrag in onDragStart acts
     * only once it is attached.
     */
    fun getTouchHelper(): ItemTouchHelper {
        return touchHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // One layout serves every type and a recycled holder may carry another type's state, so
        // each branch sets the visibility of all four toggled views.
        holder as ViewHolder
        when (getItemViewType(position)) {
            1 -> {
                holder.addDefaultLayout!!.visibility = View.VISIBLE
                holder.deleteIv!!.visibility = View.GONE
                holder.uploadedImageIv!!.visibility = View.GONE
                holder.videoPlayLayout!!.visibility = View.GONE
                holder.addDefaultImage!!.setImageResource(R.drawable.vivoshop_comment_take_video)

                val addIcon = context.resources.getString(R.string.vivoshop_add_video)
                holder.addIconTv!!.text = addIcon
                // Click handlers call the companion helpers and pass this adapter explicitly.
                holder.addDefaultLayout.setOnClickListener { openPicker(this) }
            }

            3 -> {
                holder.addDefaultLayout!!.visibility = View.VISIBLE
                // The badge count subtracts 2 in comment_normal and 1 in comment_append, so 5
                // entries show 3 or 4. Lists at or below that size get the plain add label.
                if (mediaList.size > 2 && TextUtils.equals("comment_normal", commentType)) {
                    val iconDes = String.format(context.resources.getString(R.string.vivoshop_pick_photos), mediaList.size - 2)
                    holder.addIconTv!!.text = iconDes
                } else if (mediaList.size > 1 && TextUtils.equals("comment_append", commentType)) {
                    val iconDes = String.format(context.resources.getString(R.string.vivoshop_pick_photos_nine), mediaList.size - 1)
                    holder.addIconTv!!.text = iconDes
                } else {
                    val iconDes = context.resources.getString(R.string.vivoshop_add_photo)
                    holder.addIconTv!!.text = iconDes
                }
                holder.deleteIv!!.visibility = View.GONE
                holder.uploadedImageIv!!.visibility = View.GONE
                holder.videoPlayLayout!!.visibility = View.GONE
                holder.addDefaultImage!!.setImageResource(R.drawable.vivoshop_comment_take_photo)
                holder.addDefaultLayout.setOnClickListener { onConfirmClick(this) }
            }

            2 -> {
                // Always reads index 0 rather than position, so the video entry is expected to be
                // first. When either URL is empty, no image is loaded into the cell.
                val isVideoPlaceholder = TextUtils.isEmpty(mediaList[0].iconUrl) || TextUtils.isEmpty(mediaList[0].imageUrl)

                holder.addDefaultLayout!!.visibility = View.GONE
                holder.deleteIv!!.visibility = View.VISIBLE
                holder.uploadedImageIv!!.visibility = View.VISIBLE
                holder.videoPlayLayout!!.visibility = View.VISIBLE
                if (!isVideoPlaceholder) {
                    ForumImageLoader.getInstance().displayImage(context, mediaList[0].imageUrl,
                            holder.uploadedImageIv, ShopGlideOption.OPTION.SHOP_OPTIONS_RECOMMEND_LIGHT)
                }
                // Delete replaces the video entry with an add-video slot. Tapping the cell opens
                // the preview at its bind-time position.
                holder.deleteIv!!.setOnClickListener { onPlaceholderAdd(holder, this) }
                holder.uploadedImageLayout!!.setOnClickListener { onPhotoPreviewClick(this, position) }
            }

            4 -> {
                holder.addDefaultLayout!!.visibility = View.GONE
                holder.deleteIv!!.visibility = View.VISIBLE
                holder.uploadedImageIv!!.visibility = View.VISIBLE
                holder.videoPlayLayout!!.visibility = View.GONE
                // 更新图片内容
                holder.deleteIv!!.setOnClickListener { onItemDelete(holder, this) }
                ForumImageLoader.getInstance()
                        .displayImage(context, mediaList[position].imageUrl,
                                holder.uploadedImageIv, ShopGlideOption.OPTION.SHOP_OPTIONS_RECOMMEND_LIGHT)
                // A tap opens the preview at the holder's position read at click time. A long
                // press starts a drag and returns true to consume the event.
                holder.uploadedImageIv!!.setOnClickListener { onVideoPreviewClick(holder, this) }
                holder.uploadedImageIv!!.setOnLongClickListener {
                    onDragStart(holder, this)
                    true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type uses one layout; onBindViewHolder shows or hides its parts according to
        // the score.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vivoshop_comment_item_grid_view, parent, false)
        return ViewHolder(view)
    }

    fun setData(list: MutableList<ReviewBase.ReviewOption>, callback: OnLabelSelectListener?) {
        // Takes the list by reference, not as a copy. The callback then gets size - 2, so 4
        // entries report 2.
        mediaList = list
        goodsListCallback = callback
        notifyDataSetChanged()
        goodsListCallback?.onLabelSelect(mediaList.size - 2)
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    fun setRequestId(requestId: Long) {
        this.requestId = requestId
    }

    /**
     * The lookups are nullable, but onBindViewHolder dereferences them with !!, so the layout must
     * define every id.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addIconTv: TextView? = itemView.findViewById(R.id.add_icon_tv)
        val deleteIv: ImageView? = itemView.findViewById(R.id.delete_iv)
        val uploadedImageLayout: RelativeLayout? = itemView.findViewById(R.id.uploaded_image_layout)
        val uploadedImageIv: ImageView? = itemView.findViewById(R.id.uploaded_image_iv)
        val videoPlayLayout: RelativeLayout? = itemView.findViewById(R.id.video_play_layout)
        val addDefaultLayout: RelativeLayout? = itemView.findViewById(R.id.add_default_layout)
        val addDefaultImage: ImageView? = itemView.findViewById(R.id.add_default_image)
    }

    override fun onClick(v: View) {
    }

    /**
     * comment_normal: more than 2 entries, or any video entry (score 2), gives
     * GridSpanCalculator's count, otherwise 2 columns. comment_append: a single entry gives 1
     * column, otherwise the calculated count. Any other commentType leaves spanCount as it is.
     */
    private fun updateSpanCount() {
        if (TextUtils.equals("comment_normal", commentType)) {
            if (mediaList.size > 2) {
                layoutManager.spanCount = GridSpanCalculator.getSpanCount(context)
            } else {
                var isNormalType = false
                for (item in mediaList) {
                    if (item.score == 2) {
                        isNormalType = true
                        break
                    }
                }
                layoutManager.spanCount = if (isNormalType) GridSpanCalculator.getSpanCount(context) else 2
            }
        } else if (TextUtils.equals("comment_append", commentType)) {
            if (mediaList.size == 1) {
                layoutManager.spanCount = 1
            } else {
                layoutManager.spanCount = GridSpanCalculator.getSpanCount(context)
            }
        }
    }

    /**
     * The preview gets only media entries (scores 4 and 2), in list order, each as its image URL
     * plus icon URL. The index is passed through unchanged as the clicked index.
     */
    private fun openPreview(index: Int) {
        val intent = Intent(context, CommentPostImagePreviewActivity::class.java)
        val list: MutableList<BigImageObject> = mutableListOf()
        for (item in mediaList) {
            if (item.score == 4 || item.score == 2) {
                list.add(BigImageObject(item.imageUrl, item.iconUrl, null, null, null))
            }
        }
        intent.putExtra("KEY_CLICK_IMAGE_INDEX", index)
        intent.putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", list as ArrayList<BigImageObject>)
        context.startActivity(intent)
    }

    companion object {

        /**
         * Removes the entry at index 0, appends an add-video slot (score 1) with rank
         * Int.MAX_VALUE and reports 0 to the callback. The tracking event and the span update run
         * even when the holder has no position.
         */
        @JvmStatic
        fun onPlaceholderAdd(holder: ViewHolder, adapter: CommentMediaPickAdapter) {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                adapter.mediaList.removeAt(0)
                val addVideo = ReviewBase.ReviewOption()
                addVideo.score = 1
                addVideo.rank = Int.MAX_VALUE
                adapter.mediaList.add(addVideo)
                adapter.notifyDataSetChanged()
                adapter.goodsListCallback?.onLabelSelect(0)
            }
            val params = HashMap<String, String>()
            params["content"] = "2"
            VivoDataReportUtils.reportTraceEventWithPierce("103|005|01|077", 1, params, params, true)
            adapter.updateSpanCount()
        }

        @JvmStatic
        fun openPicker(adapter: CommentMediaPickAdapter) {
            val imageConfig = ImageSelectionConfig()
            imageConfig.type = 2
            adapter.listener.onOpenPicker(adapter.selectedIndex, adapter.requestId)
            val params = HashMap<String, String>()
            if (adapter.context is CommentGoodsActivity) {
                params["product_qty"] = (adapter.context as CommentGoodsActivity).commentCount.toString()
            }
            VivoDataReportUtils.reportTraceImmediateEvent(1, "103|005|01|077", params)
        }

        @JvmStatic
        fun onDragStart(holder: ViewHolder, adapter: CommentMediaPickAdapter) {
            // The layout position is bounds-checked before indexing. Only image entries (score 4)
            // vibrate and start a drag, matching the rule in onMove.
            if (holder.layoutPosition < adapter.mediaList.size && adapter.mediaList[holder.layoutPosition].score == 4) {
                VibratorHelper.testLinearMotor(holder.itemView.context)
                // 通知附属view 准备进行拖拽
                adapter.touchHelper.startDrag(holder)
            }
        }

        @JvmStatic
        fun onConfirmClick(adapter: CommentMediaPickAdapter) {
            val params = HashMap<String, String>()
            if (TextUtils.equals("comment_append", adapter.commentType)) {
                VivoDataReportUtils.reportTraceImmediateEvent(1, "259|003|01|077", null)
            } else {
                if (adapter.context is CommentGoodsActivity) {
                    params["product_qty"] = (adapter.context as CommentGoodsActivity).commentCount.toString()
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "103|004|01|077", params)
                }
            }
            adapter.listener.onSubmit(adapter.mediaList.size, adapter.selectedIndex)
        }

        @JvmStatic
        fun onPhotoPreviewClick(adapter: CommentMediaPickAdapter, index: Int) {
            adapter.openPreview(index)
            val params = HashMap<String, String>()
            params["content"] = "2"
            VivoDataReportUtils.reportTraceEventWithPierce("103|006|01|077", 1, params, params, true)
        }

        @JvmStatic
        fun onVideoPreviewClick(holder: CommentMediaPickAdapter.ViewHolder, adapter: CommentMediaPickAdapter) {
            // Reads adapterPosition at click time, so an image moved by dragging previews at its
            // current index.
            adapter.openPreview(holder.adapterPosition)
            val params = HashMap<String, String>()
            params["content"] = "1"
            VivoDataReportUtils.reportTraceEventWithPierce("103|006|01|077", 1, params, params, true)
        }

        @JvmStatic
        fun onItemDelete(holder: ViewHolder, adapter: CommentMediaPickAdapter) {
            // Removes the entry and then lowers the rank of each later entry by one, closing the
            // gap left in the ranks.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                adapter.mediaList.removeAt(position)
                adapter.notifyDataSetChanged()
                for (i in position until adapter.mediaList.size) {
                    adapter.mediaList[i].rank -= 1
                }
                // 检测上传栏数量
                var addType = true
                // If no add-photo slot (score 3) remains, one is inserted just after the last
                // media entry (score 4 or 2), found by scanning from the end; with none found,
                // rank stays 0 and the slot goes to index 1. For example, [video, img, img] with
                // index 1 deleted becomes [video, img], and the slot lands at index 2.
                for (i in adapter.mediaList.indices) {
                    if (adapter.mediaList[i].score == 3) {
                        addType = false
                        break
                    }
                }
                var rank = 0
                for (i in adapter.mediaList.indices.reversed()) {
                    if (adapter.mediaList[i].score == 4 || adapter.mediaList[i].score == 2) {
                        rank = i
                        break
                    }
                }
                if (addType) {
                    val addImage = ReviewBase.ReviewOption()
                    addImage.score = 3
                    addImage.rank = Integer.MAX_VALUE / 2
                    adapter.mediaList.add(rank + 1, addImage)
                    adapter.notifyItemInserted(rank + 1)
                }
                // Reports size - 2, counting any slot that was just inserted.
                adapter.goodsListCallback?.onLabelSelect(adapter.mediaList.size - 2)
            }
            val params = HashMap<String, String>()
            params["content"] = "1"
            VivoDataReportUtils.reportTraceEventWithPierce("103|005|01|077", 1, params, params, true)
            adapter.updateSpanCount()
        }
    }

    /**
     * EventBus delivers this on the main thread. payload.total is divided by 1000 with integer
     * division, so 3500 gives 3. The count reaches the callback only when one is set and the
     * event's position equals selectedIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ShopEventHolder?) {
        if (event == null) {
            return
        }
        val holderCount = event.payload
        val count = holderCount.total / 1000
        if (goodsListCallback != null) {
            // 在当前位置更新
            if (selectedIndex != holderCount.position) {
                return
            }
            goodsListCallback!!.onLabelSelect(count)
        }
    }

    /**
     * Implemented by the hosting context. onOpenPicker receives selectedIndex and requestId;
     * onSubmit receives the full entry count and selectedIndex.
     */
    interface MediaPickListener {
        fun onOpenPicker(addCount: Int, requestId: Long)

        fun onSubmit(allMediaCount: Int, currentRequestId: Int)
    }
}
