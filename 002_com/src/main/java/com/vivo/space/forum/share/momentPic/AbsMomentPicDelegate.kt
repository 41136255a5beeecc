/*
 * Binds one picture cell of a moment editor's image grid, using the MultiType ItemViewDelegate.
 * The MomentPicCallback given to the constructor receives the user's actions: a tap on the cell
 * goes through removeItemAt to onImageClick, and a tap on the delete icon goes to onImageRemoved.
 * Through getActionListener, the same callback also serves as the ActionCallback that a ViewHolder
 * needs, and holders notify it when a drag ends or finishes. Subclasses create the holders and may
 * override removeItemAt.
 */
package com.vivo.space.forum.share.momentPic

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.databinding.SpaceForumMomentAddPicItemViewBinding
import com.vivo.space.forum.share.fragment.MomentPicCallback
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.draghelper.DragForMultiTypeAdapter
import app.gif.GifUtils
import app.image.ForumImageLoader
import app.media4.MediaUtils
import app.dimen.ResourceUtils

abstract class AbsMomentPicDelegate(callback: MomentPicCallback) :
    ItemViewDelegate<MomentImageUIBean, AbsMomentPicDelegate.ViewHolder>() {

    interface ActionCallback {
        fun onAction()
    }

    /**
     * getActionListener returns this value as an ActionCallback, so the code compiles only if
     * MomentPicCallback is an ActionCallback.
     */
    private val callback = callback

    /**
     * Both drag events from DragForMultiTypeAdapter call the same onAction, so the listener cannot
     * tell them apart.
     */
    class ViewHolder(view: View, listener: ActionCallback) :
        RecyclerView.ViewHolder(view), DragForMultiTypeAdapter.OnDragFinishListener {
        val binding = SpaceForumMomentAddPicItemViewBinding.bind(view)
        private val listener = listener

        override fun onDragEnd() {
            listener.onAction()
        }

        override fun onDragFinish() {
            listener.onAction()
        }
    }


    /**
     * This is the default tap handling. It passes the position to the callback's onImageClick and
     * does not remove anything in this class.
     */
    protected open fun removeItemAt(position: Int) {
        callback.onImageClick(position)
    }

    protected fun getActionListener(): ActionCallback {
        return callback
    }

    companion object {
        /**
         * An item tap: the holder's position at the time of the tap goes to removeItemAt, which
         * passes it on to onImageClick unless a subclass overrides it.
         */
        @JvmStatic
        fun onPicClicked(delegate: AbsMomentPicDelegate, holder: ViewHolder) {
            delegate.removeItemAt(holder.layoutPosition)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MomentImageUIBean) {
        val context = holder.itemView.context
        if (LibExtendHelper.isContextNightMode(context)) {
            holder.binding.layout.setBgResource(R.drawable.space_lib_card_1e1e1e_8_bg)
        } else {
            holder.binding.layout.setBgResource(com.vivo.space.forum.R.drawable.space_forum_moment_add_pic_bg)
        }
        // layoutPosition is read at click time, not at bind time, so after a drag reorders the
        // items the callback still gets the cell's current position.
        holder.binding.deleteIv.setOnClickListener {
            callback.onImageRemoved(holder.layoutPosition)
        }
        val imgUrl = item.imageUrl
        // An empty imageUrl skips loading. Otherwise GIF paths go to the animated loader and all
        // other paths to the bitmap loader, both with fit-center, 4dp rounded corners and the
        // default picture as placeholder and error image.
        if (!TextUtils.isEmpty(imgUrl)) {
            if (GifUtils.isGifPath(imgUrl)) {
                // 加载gif图片
                ForumImageLoader.getInstance().displayGif(
                    context, imgUrl, holder.binding.uploadedImageIv,
                    RequestOptions().fitCenter()
                        .transform(
                            RoundedCorners(
                                ResourceUtils.getDimensionPixelSize(R.dimen.dp4, context)
                            )
                        )
                        .placeholder(com.vivo.space.forum.R.drawable.space_forum_preview_default_pic)
                        .error(com.vivo.space.forum.R.drawable.space_forum_preview_default_pic)
                )
            } else {
                // 加载bitmap图片
                ForumImageLoader.getInstance().displayBitmap(
                    context, imgUrl, holder.binding.uploadedImageIv,
                    RequestOptions().fitCenter()
                        .transform(
                            RoundedCorners(
                                ResourceUtils.getDimensionPixelSize(R.dimen.dp4, context)
                            )
                        )
                        .placeholder(com.vivo.space.forum.R.drawable.space_forum_preview_default_pic)
                        .error(com.vivo.space.forum.R.drawable.space_forum_preview_default_pic)
                )
            }
        }
        // The live badge and overlay are shown only when the item is a live photo, the device
        // supports live photos and hideLive is false. The else branch clears both, because a
        // recycled holder may still show them from an earlier item.
        if (item.livePhotoFlag && MediaUtils.isLivePhotoSupported() && !item.hideLive) {
            holder.binding.livePhotoIv.setVisibility(View.VISIBLE)
            holder.binding.layout.setForeground(
                ResourceUtils.getDrawable3(com.vivo.space.imagepicker.picker.R.drawable.image_picker_image_live_fore_bg)
            )
        } else {
            holder.binding.livePhotoIv.setVisibility(View.GONE)
            holder.binding.layout.setForeground(null)
        }

        // Like the delete icon, the position is looked up at click time, and the tap goes through
        // removeItemAt so that subclasses can override it.
        holder.itemView.setOnClickListener {
            removeItemAt(holder.layoutPosition)
        }
    }
}
