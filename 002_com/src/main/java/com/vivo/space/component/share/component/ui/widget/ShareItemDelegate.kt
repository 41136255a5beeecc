/*
 * Binds each share option into a grid cell and, on click, shares the option's content, wrapping in
 * an image from the listener when one is supplied. An image that already has a path is shared at
 * once. Otherwise a bitmap or URL is first written to the cache by ImageSaveTask and shared from
 * the saved path in its callback. share() sends the save-image option through a storage permission
 * request whose callback runs the action later, and runs any other option's action immediately.
 */
package com.vivo.space.component.share.component.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.R
import com.vivo.space.component.databinding.SpaceComponentShareBaseListItemBinding
import com.vivo.space.component.share.component.util.PermissionCallback
import com.vivo.space.component.share.component.util.SharePermissionHelper
import com.vivo.space.component.share.component.util.ShareUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import app.dimen.ResourceUtils
import app.fileio.FileIo
import app.image2.ImageSaveHelper
import app.image2.ImageSaveTask
import app.share2.ShareCallbackProxy
import app.share2.ShareContent
import app.share2.ShareOption
import app.share4.ShareImgInfo
import app.share3.ShareHelper

class ShareItemDelegate(
    private val activity: FragmentActivity,
    private val shareListener: ShareCallbackProxy?,
    private val callbacks: ShareItemListener?,
    private val nightMode: Boolean
) : ItemViewDelegate<ShareOption, ShareItemDelegate.ViewHolder>() {

    /**
     * Only the latest permission request is kept: a new save-image click replaces it, and
     * onViewRecycled cancels whichever one is current.
     */
    private var saveTask: SharePermissionHelper? = null

    /**
     * Lets the owner restyle each cell and supply the image to share. getShareImage is called
     * several times per click, and null from it means the plain content is shared.
     */
    interface ShareItemListener {
        fun getShareImage(): ShareImgInfo?
        fun setImagePath(url: String?)
        fun bindIcon(view: ImageView)
        fun bindTitle(view: ComCompleteTextView)
        fun bindLayout(layoutPosition: Int, layout: View)
        fun onItemClick(item: ShareOption)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: SpaceComponentShareBaseListItemBinding =
            SpaceComponentShareBaseListItemBinding.bind(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ShareOption) {
        LibExtendHelper.setViewNightMode(0, holder.binding.root)
        holder.binding.name.text = item.title
        // Text is white only when the activity is in night mode and nightMode is true; otherwise
        // it is black, so nightMode false forces black text even at night.
        val nameTextColor = ResourceUtils.getColor2(
            if (LibExtendHelper.isContextNightMode(activity) && nightMode) com.vivo.space.lib.R.color.white else com.vivo.space.lib.R.color.black
        )
        holder.binding.name.setTextColor(nameTextColor)
        // An iconRes of -1 marks an option without its own icon, which gets the generic share
        // icon.
        if (item.iconRes != -1) {
            holder.binding.icon.setImageResource(item.iconRes)
        } else {
            holder.binding.icon.setImageResource(R.drawable.space_component_share_icon)
        }

        // The listener hooks run after the defaults above, so they can change the title, color,
        // icon and layout just set.
        val cb = callbacks
        if (cb != null) {
            cb.bindLayout(holder.layoutPosition, holder.binding.root)
            cb.bindIcon(holder.binding.icon)
            cb.bindTitle(holder.binding.name)
        }

        // When a share image is supplied without a local path, it is saved to the cache first.
        holder.binding.root.setOnClickListener {
            // Options without content ignore the click.
            if (item.content == null) return@setOnClickListener
            // With no listener or no share image, the option's content is shared unchanged.
            if (cb == null || cb.getShareImage() == null) {
                share(item, item.content)
            } else {
                // An image already on disk is attached to the content at once.
                if (!cb.getShareImage()?.imagePath.isNullOrEmpty()) {
                    val content = item.content
                    share(
                        item,
                        if (content != null) ShareHelper.newImageShareInfo(
                            content,
                            cb.getShareImage()
                        ) else null
                    )
                } else {
                    LogUtils.d("ShareItemDelegate", "imagePath isNullOrEmpty")
                    // A bitmap wins over a URL. Each is saved to the cache, and sharing happens
                    // only when the task reports savesuccess, so a failed save shares nothing.
                    if (cb.getShareImage()?.bitmap != null) {
                        LogUtils.d("ShareItemDelegate", "bitmap")
                        ImageSaveTask(
                            cb.getShareImage()?.bitmap,
                            ShareUtils.ShareActions.createImageFileName(),
                            { result, path ->
                                if ("savesuccess" == result) {
                                    LogUtils.d("ShareItemDelegate", "bitmap imageSave success")
                                    ImageSaveHelper.scanMediaFile(path)
                                    // The saved path is written into the listener's image object
                                    // before the image share info is built from it.
                                    val shareImage = cb.getShareImage()!!
                                    shareImage.imagePath = path
                                    share(item, ShareHelper.newImageShareInfo(item.content!!, shareImage))
                                } else {
                                    LogUtils.d("ShareItemDelegate", "bitmap imageSave failed")
                                }
                            },
                            FileIo("cache"),
                            false
                        ).execute()
                    } else if (!cb.getShareImage()?.imageUrl.isNullOrEmpty()) {
                        LogUtils.d("ShareItemDelegate", "imageUrl")
                        ImageSaveTask(
                            cb.getShareImage()?.imageUrl,
                            ShareUtils.ShareActions.createImageFileName(),
                            { result, path ->
                                if ("savesuccess" == result) {
                                    LogUtils.d("ShareItemDelegate", "imageUrl imageSave success")
                                    ImageSaveHelper.scanMediaFile(path)
                                    val shareImage = cb.getShareImage()!!
                                    shareImage.imagePath = path
                                    share(item, ShareHelper.newImageShareInfo(item.content!!, shareImage))
                                } else {
                                    LogUtils.d("ShareItemDelegate", "imageUrl imageSave failed")
                                }
                            },
                            FileIo("cache"),
                            false
                        ).execute()
                    } else {
                        // With no path, bitmap or URL, the image object is attached as it is.
                        LogUtils.d("ShareItemDelegate", "bitmap and imageUrl are null")
                        val content = item.content
                        shareInternal@ share(
                            item,
                            if (content != null) ShareHelper.newImageShareInfo(
                                content,
                                cb.getShareImage()
                            ) else null
                        )
                    }
                }
            }
        }
    }

    /**
     * For every option, the success callback, the image-path update and the item click are
     * reported right after the action starts. For save-image they therefore fire before the
     * permission answer arrives.
     */
    private fun share(item: ShareOption, copy: ShareContent?) {
        // The save-image option is recognised only by comparing its title with the localized
        // save-image string.
        if (item.title == ResourceUtils.getString2(R.string.space_component_save_image)) {
            val helper = SharePermissionHelper(activity, SaveImageCallback(item, this, copy))
            saveTask = helper
            helper.requestStoragePermission()
        } else {
            item.action.execute(activity, copy, shareListener)
        }

        // A missing channel name is reported as an empty string.
        shareListener?.onShareSuccess(item.content?.linkData?.channelName ?: "")
        val cb = callbacks
        // When the content carries no image, the listener receives the channel name through
        // setImagePath.
        if (copy != null && !copy.hasImage() && cb != null) {
            cb.setImagePath(item.content?.linkData?.channelName ?: "")
        }
        cb?.onItemClick(item)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.space_component_share_base_list_item, parent, false)
        )
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Cancels the pending permission request when any cell is recycled, not only the cell that
        // started it.
        saveTask?.cancelRequest()
    }

    /**
     * Keeps the clicked item and its content so the action can run once the permission result
     * arrives.
     */
    class SaveImageCallback(
        private val item: ShareOption,
        private val delegate: ShareItemDelegate,
        private val copy: ShareContent?
    ) : PermissionCallback {
        /**
         * Once write access is granted, or is not needed, the item's action runs with the content.
         */
        override fun onPermissionGranted() {
            item.action.execute(delegate.activity, copy, delegate.shareListener)
        }
    }

    companion object {
        /**
         * An image save for a share finished (ImageSaveTask's callback): on success the saved
         * image is shared, as the click's own save callbacks do; a failed save shares nothing.
         */
        @JvmStatic
        fun onBitmapSaved(delegate: ShareItemDelegate, item: ShareOption, status: String?, path: String?) {
            // A status other than savesuccess, or a null path, ends here without sharing.
            if ("savesuccess" != status || path == null) {
                LogUtils.d("ShareItemDelegate", "imageSave failed")
                return
            }
            ImageSaveHelper.scanMediaFile(path)
            // Returns without sharing when there is no listener, no share image or no item
            // content.
            val shareImage = delegate.callbacks?.getShareImage() ?: return
            shareImage.imagePath = path
            val content = item.content ?: return
            delegate.share(item, ShareHelper.newImageShareInfo(content, shareImage))
        }
    }
}
