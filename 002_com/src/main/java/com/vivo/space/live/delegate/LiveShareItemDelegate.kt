/*
 * Binds one share option per cell of the landscape share dialog and handles its tap. A save-image
 * option first asks for storage permission through a helper kept in a field. Any other option
 * marks the lottery share task complete and runs its own action. In both cases the dialog is then
 * dismissed if its host activity is still alive, the channel is reported, and the share callback
 * is told of success.
 */
package com.vivo.space.live.delegate

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.space.R
import com.vivo.space.component.share.component.util.SharePermissionHelper
import com.vivo.space.databinding.SpaceLiveShareLandScapeItemBinding
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.live.controller.LiveLotteryChildTaskStatusController
import com.vivo.space.live.fragment.LiveShareLandScapeDialogFragment
import app.dimen.ResourceUtils
import app.share2.ShareCallbackProxy
import app.share2.ShareOption

/**
 * Items are ShareOption. Each click dismisses the landscape dialog and reports the channel.
 */
internal class LiveShareItemDelegate(
    val streamActivity: LiveStreamActivity,
    val shareCallback: ShareCallbackProxy?,
    private val dialogFragment: LiveShareLandScapeDialogFragment,
) : ItemViewDelegate<ShareOption, RecyclerView.ViewHolder>() {

    /**
     * Holds only the most recent permission request; recycling any cell cancels it.
     */
    private var shareHelper: SharePermissionHelper? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.space_live_share_land_scape_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ShareOption,
    ) {
        val viewHolder = holder as ViewHolder
        val shareOption = item
        LibExtendHelper.setViewNightMode(0, viewHolder.binding.root)
        viewHolder.binding.textView.text = shareOption.title
        val resId = shareOption.iconRes
        // An iconRes of -1 means the option has no icon of its own, so a fixed drawable is shown.
        if (resId != -1) {
            viewHolder.binding.iconImage.setImageResource(shareOption.iconRes)
        } else {
            viewHolder.binding.iconImage.setImageResource(com.vivo.space.jsonparser.R.drawable.space_component_squoutici)
        }
        // The margins depend on layoutPosition, so they are recomputed on every bind.
        dialogFragment.applyItemMargins(viewHolder.layoutPosition, viewHolder.binding.iconImage)
        viewHolder.binding.root.setOnClickListener {
            handleShareItemClick(shareOption)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ViewHolder
        shareHelper?.cancelRequest()
    }

    fun handleShareItemClick(shareOption: ShareOption) {
        val content = shareOption.content
        // The save-image option is recognised by its title text, compared with a string resource,
        // not by a type or an id.
        val isSaveImageContent = shareOption.title == ResourceUtils.getString2(2131821716)
        if (isSaveImageContent) {
            shareHelper =
                SharePermissionHelper(streamActivity, LiveShareCallback(shareOption, this, content
                ))
            shareHelper?.requestStoragePermission()
        } else {
            var isLongPress = false
            val channelName = shareOption.content?.linkData?.channelName
            // isLongPress is true only for the channel whose name equals the command-share channel
            // string; a missing channel counts as false.
            if (channelName != null
                && channelName == ResourceUtils.getString2(R.string.space_component_cmd_share_channel_name)) {
                isLongPress = true
            }
            LiveLotteryChildTaskStatusController.completeShareTask(isLongPress)
            shareOption.action.execute(streamActivity, content, shareCallback)
        }

        // Dismissal is skipped when the dialog's context is not an Activity or is finishing or
        // destroyed, but the report and the callback below still run.
        if (dialogFragment.context is Activity && !(dialogFragment.context as Activity).isFinishing && !(dialogFragment.context as Activity).isDestroyed) {
            dialogFragment.dismiss()
        }

        // A missing channel name is reported and passed on as an empty string.
        val channel = shareOption.content?.linkData?.channelName ?: ""
        dialogFragment.reportShareClick(channel)

        shareCallback?.let {
            val channel = shareOption.content?.linkData?.channelName ?: ""
            it.onShareSuccess(channel)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SpaceLiveShareLandScapeItemBinding.bind(view)
    }
}
