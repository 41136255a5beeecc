/*
 * Base multitype delegate for one cell of an add-picture grid of ImageModel items. Subclasses
 * inflate the shared layout and show the views for one state, and this class does the binding work
 * that every state shares. Binding sets a background for night or day mode, wires the delete and
 * retry taps to the Listener, and loads imageUrl through ForumImageLoader. Whole-cell taps go
 * through the overridable notifyPreview. Each ViewHolder also reports drag start and drag finish
 * to the same Listener, and every callback carries the holder's layoutPosition as read at the
 * moment of the event.
 */
package com.vivo.space.forum.share.addPic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumMomentAddPicGridViewBinding
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.draghelper.DragForMultiTypeAdapter.OnDragFinishListener
import app.dimen.ResourceUtils
import app.gif.GifUtils
import app.image.ForumImageLoader

/**
 * 添加图片列表item的基类代理
 */
abstract class AbsAddPicDelegate(
    protected val listener: Listener,
    /**
     * 功能描述: 0/1两种样式可选
     *
     * 样式为1时item宽度固定为dp106
     */
    protected val type: Int
) : ItemViewDelegate<ImageModel, AbsAddPicDelegate.ViewHolder>() {

    /**
     * Screens must implement the five abstract callbacks. onStartDrag and onDraged do nothing by
     * default, so only screens that support dragging need to override them.
     */
    interface Listener {
        /**
         * 拖拽结束回调
         */
        fun onAddClick()

        /**
         * 预览图片item点击回调
         */
        fun onPreviewClick(position: Int)

        /**
         * 删除图片点击回调
         */
        fun onDeleteClick(position: Int)

        /**
         * 重试上传图片
         */
        fun onRetryClick(position: Int)

        /**
         * 非预览类item点击回调
         */
        fun onItemClick(position: Int)

        /**
         * A drag of an item has started.
         */
        fun onStartDrag() {}

        /**
         * A drag has ended with the dragged item at fromIndex.
         */
        fun onDraged(fromIndex: Int) {}
    }

    /**
     * Runs on every bind, including binds of subclasses that call super. The view visibilities set
     * by a subclass at creation are left as they are; only the background, the click handlers and
     * the image are refreshed here.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: ImageModel
    ) {
        val context = holder.itemView.context
        if (LibExtendHelper.isContextNightMode(context)) {
            holder.binding.layout.setBackgroundResource(LibR.drawable.space_lib_card_1e1e1e_8_bg)
        } else {
            holder.binding.layout.setBackgroundResource(R.drawable.space_forum_moment_add_pic_bg)
        }
        holder.binding.deleteIv.setOnClickListener {
            // The position is read inside the click handler, not at bind time, so a cell that has
            // moved without being rebound still reports where it is now.
            listener.onDeleteClick(holder.getLayoutPosition())
        }
        // The failure icon and the failure hint both lead to a retry. In states where these views
        // are GONE they cannot receive taps.
        holder.binding.failIcon.setOnClickListener {
            listener.onRetryClick(holder.layoutPosition)
        }
        holder.binding.failHint.setOnClickListener {
            listener.onRetryClick(holder.layoutPosition)
        }

        val imageUrl = item.imageUrl
        // Nothing is loaded for a null or empty URL. In that case the image view is not touched.
        if (!imageUrl.isNullOrEmpty()) {
            ForumImageLoader.getInstance().also { imageLoader ->
                val radiusImageView = holder.binding.uploadedImageIv
                // The image is fitted to the centre with dp4 rounded corners, and the same default
                // picture serves as both the placeholder and the error image.
                val options = RequestOptions().fitCenter().transform(
                    RoundedCorners(
                        ResourceUtils.getDimensionPixelSize(
                            LibR.dimen.dp4, context
                        )
                    )
                ).placeholder(
                    R.drawable.space_forum_preview_default_pic
                ).error(
                    R.drawable.space_forum_preview_default_pic
                )

                // Paths that GifUtils reports as GIF go to displayGif and all others go to
                // displayBitmap, both with the same options.
                if (GifUtils.isGifPath(imageUrl)) {
                    imageLoader.displayGif(context, imageUrl, radiusImageView, options)
                } else {
                    imageLoader.displayBitmap(context, imageUrl, radiusImageView, options)
                }
            }
        }

        // Whole-cell taps are routed through notifyPreview so that subclasses can redirect them.
        // AddDelegate sends them to onItemClick, IllegalDelegate sends them to onRetryClick, and
        // the other delegates keep onPreviewClick.
        holder.itemView.setOnClickListener {
            notifyPreview(holder.layoutPosition)
        }
    }

    protected open fun notifyPreview(position: Int) {
        listener.onPreviewClick(position)
    }

    companion object {
        /** The delete icon's tap, as the bound click on deleteIv reports it. */
        @JvmStatic
        fun onDeleteClicked(delegate: AbsAddPicDelegate, holder: ViewHolder) {
            delegate.listener.onDeleteClick(holder.layoutPosition)
        }

        /** A tap on the failed-upload icon or hint, as the bound clicks report it. */
        @JvmStatic
        fun onRetryClicked(delegate: AbsAddPicDelegate, holder: ViewHolder) {
            delegate.listener.onRetryClick(holder.layoutPosition)
        }
    }

    /**
     * Keeps its own Listener reference, so the drag helper can report to the screen through the
     * holder alone, without the delegate.
     */
    class ViewHolder(view: View, private val listener: Listener) :
        RecyclerView.ViewHolder(view), OnDragFinishListener {
        val binding = SpaceForumMomentAddPicGridViewBinding.bind(view)
        /**
         * onAddClick is called first, then onDraged, which receives the holder's layoutPosition at
         * the moment the drag finishes.
         */
        override fun onDragFinish() {
            listener.onAddClick()
            listener.onDraged(layoutPosition)
        }

        override fun onDragStart() {
            listener.onStartDrag()
        }
    }
}
