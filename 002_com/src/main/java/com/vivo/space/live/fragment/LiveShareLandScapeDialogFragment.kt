/*
 * Shows a landscape share sheet for a live stream as a four-column grid of share targets. The
 * targets are built from the ShareInfoVO in the arguments and passed through ShareOptionFilter.
 * onCreate reads the arguments and registers a package broadcast receiver on the activity, and
 * onDestroy unregisters it. onCreateDialog inflates the layout, fills the shared shareItems list
 * and adapter, and sends an exposure event. The receiver rebuilds the list in place through
 * refreshShareItems whenever a package is added or removed. buildShareItems both returns the
 * targets and sets channel, so it must run before the exposure event reads channel.
 */
package com.vivo.space.live.fragment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.space.R
import app.share2.ShareCallbackProxy
import app.share2.ShareOption
import app.share2.ShareOptionFilter
import app.share3.ShareHelper
import app.stats.VivoDataReportUtils
import com.vivo.space.databinding.SpaceLiveLandScapeShareDialogLayoutBinding
import com.vivo.space.forum.activity.DelegatingListener
import com.vivo.space.forum.entity.ShareInfoVO
import com.vivo.space.forum.widget.ViewActionClickListener
import com.vivo.space.live.controller.LiveShareHelper
import com.vivo.space.live.delegate.LiveShareItemDelegate

internal open class LiveShareLandScapeDialogFragment constructor(private val activity: LiveStreamActivity) :
    LiveLandScapeDialogFragment() {

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = SpaceLiveLandScapeShareDialogLayoutBinding.inflate(dialog.layoutInflater)
        binding?.header?.setOnClickListener(ViewActionClickListener(dialog, 3))

        dialog.setContentView(binding!!.root)
        binding!!.root.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, DelegatingListener(binding!!, 2))
        }
        dialog.setCanceledOnTouchOutside(true)
        // With four columns, positions 0 to 3 form the top row, which applyItemMargins relies on.
        binding?.list?.layoutManager = GridLayoutManager(context, SHARE_SPAN_COUNT)
        // Appends without clearing; refreshShareItems is the path that clears before rebuilding.
        shareItems.addAll(buildShareItems())
        adapter.register(ShareOption::class.java, LiveShareItemDelegate(activity, ShareCallbackProxy(), this))
        adapter.items = shareItems
        binding?.list?.adapter = adapter
        adapter.notifyDataSetChanged()
        // channel here is the joined ids of the filtered targets that buildShareItems has just
        // set.
        VivoDataReportUtils.reportImmediateEvent("00022|077", hashMapOf(
            "id" to shareId,
            "type" to "video",
            "share_type" to "1",
            "popup_type" to "1",
            "channel" to channel
        ))
        return dialog
    }

    private var binding: SpaceLiveLandScapeShareDialogLayoutBinding? = null

    private var shareId = ""
    private var channel = ""
    private var shareInfo: ShareInfoVO? = null

    private val shareItems = ArrayList<ShareOption>()
    private val adapter = MultiTypeAdapter()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            shareInfo = it.getParcelable("share_data")
            // A missing share_id becomes an empty string, so the report maps never receive null.
            shareId = it.getString("share_id") ?: ""
        }
        //监听安装、卸载事件的广播
        IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addDataScheme("package")
        }.also { filter ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(appInfoReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                activity.registerReceiver(appInfoReceiver, filter)
            }
        }
        // Set only after registration, so onDestroy never unregisters a receiver that was never
        // registered; that call would throw IllegalArgumentException.
        receiverRegistered = true
    }

    final override fun onDestroy() {
        if (receiverRegistered) {
            activity.unregisterReceiver(appInfoReceiver)
        }
        super.onDestroy()
    }

    /**
     * 构造分享按钮
     */
    fun buildShareItems(): ArrayList<ShareOption> {
        // With no share data the result is empty and channel keeps its previous value.
        val shareInfo = shareInfo ?: return ArrayList()
        return ArrayList<ShareOption>().apply {
            addAll(
                LiveShareHelper.ShareItemFactory.buildShareItems(shareInfo).map { item ->
                    ShareHelper.newShareTarget(item)
                }
            )
            // The filter edits this list in place, and channel is joined only from the targets
            // that remain.
            ShareOptionFilter.filterOutUselessShareOption(activity, this)
            channel = ShareHelper.joinChannelIds(this)
        }
    }

    /**
     * Any package change rebuilds the grid, so it follows the filter's result for the apps
     * installed at that moment.
     */
    private val appInfoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshShareItems(this@LiveShareLandScapeDialogFragment)
        }
    }

    fun reportShareClick(channelId: String) {
        VivoDataReportUtils.reportImmediateEvent("00023|077", hashMapOf(
            "id" to shareId,
            "type" to "video",
            "channel" to channelId,
            "clickPos" to "1",
            "popup_type" to "1"
        ))
    }

    /**
     * Becomes true once onCreate has registered appInfoReceiver and is never reset.
     */
    private var receiverRegistered = false

    companion object {
        private const val SHARE_SPAN_COUNT = 4

        @JvmStatic
        fun refreshShareItems(fragment: LiveShareLandScapeDialogFragment) {
            fragment.shareItems.clear()
            fragment.shareItems.addAll(fragment.buildShareItems())
            fragment.adapter.items = fragment.shareItems
            fragment.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Gives every cell the same side margins and adds a top offset only from the second row down.
     * For example, positions 0 to 3 get topMargin 0 and position 4 onward gets the share item
     * offset. The cast throws if the item's layout params are not MarginLayoutParams.
     */
    fun applyItemMargins(adapterPosition: Int, itemView: View) {
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = activity.resources.getDimensionPixelSize(R.dimen.vivospace_layout_items_list_item)
            rightMargin = activity.resources.getDimensionPixelSize(R.dimen.vivospace_layout_items_list_item)
            val adapter = adapterPosition
            if(adapter < SHARE_SPAN_COUNT) {
                topMargin = 0
            } else {
                topMargin = activity.resources.getDimensionPixelSize(R.dimen.vivospace_forum_article_share_item_offset)
            }
            itemView.layoutParams = this
        }
    }
}
