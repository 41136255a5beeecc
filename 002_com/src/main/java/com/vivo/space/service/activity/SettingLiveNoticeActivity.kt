/*
 * Shows a list of live-notice subscriptions, one row per anchor, each with an avatar, an official
 * icon, a name and a follow switch. onCreate wires the views, registers two LiveData observers on
 * LiveViewModel, builds the adapter over the shared noticeList and then starts a load. A load sets
 * the loading view to LOADING and asks the view model to fetch. The notices observer then refills
 * noticeList and reports SUCCESS or FAILED, while itemChanges either flips a row's stored follow
 * status or redraws that row.
 */
package com.vivo.space.service.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import imageutils.ImageUtils
import com.torviria.widget.components.switches.VMoveBoolButton
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVMoveBoolButton
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceSettingLiveNoticeBinding
import com.vivo.space.service.viewmodel.LiveViewModel
import imageloader.ImageLoader as GlideLoader
import app.device.StatusBarUtils
import livenotice.LiveNoticeItem

class SettingLiveNoticeActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private lateinit var binding: SpaceServiceSettingLiveNoticeBinding
    private var adapter: RecyclerViewQuickAdapter? = null
    /**
     * Owned by the activity and handed to the adapter once; it is only refilled in place, never
     * reassigned, so adapter rows and itemChanges positions refer to the same list.
     */
    private val noticeList = ArrayList<LiveNoticeItem>()
    private val viewModel: LiveViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = SpaceServiceSettingLiveNoticeBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor3(Color.WHITE, this)
        binding.titleBar.setLeftClickListener { finish() }
        // Retrying after a failure goes through loadNotices, so it follows the same
        // LOADING-then-fetch path as the first load.
        binding.loadingView.setRefreshListener {
           loadNotices(this)
        }

        // A null value means failure and leaves the old rows in place, while an empty list still
        // counts as SUCCESS with no rows. The adapter is created further down, but LiveData only
        // delivers once the activity is started, so adapter is set by then.
        viewModel.notices.observe(this) {
            if (it != null) {
                noticeList.clear()
                noticeList.addAll(it)
                adapter?.notifyDataSetChanged()
                binding.loadingView.setLoadState(LoadState.SUCCESS)
            } else {
                binding.loadingView.setLoadState(LoadState.FAILED)
            }

        }

        viewModel.itemChanges.observe(this) {
            // Either flip the stored follow status, or redraw the row so its switch matches the data again
            if (it.isStatusUpdate && it.position in 0 until noticeList.size) {
                val item = noticeList[it.position]
                val currentStatus = AnchorPushStatus.fromStatus(item.followStatus)
                // Any status whose mapped value is not UN_FOLLOW, FOLLOW included, becomes
                // UN_FOLLOW.
                item.followStatus =
                    if (currentStatus == AnchorPushStatus.UN_FOLLOW) AnchorPushStatus.FOLLOW.status
                    else AnchorPushStatus.UN_FOLLOW.status
            } else {
                if (it.position in 0 until noticeList.size) {
                    adapter?.notifyItemChanged(it.position)
                }
            }

        }

        adapter = object : RecyclerViewQuickAdapter(noticeList) {
            private val activity = this@SettingLiveNoticeActivity
            // Every row uses the same layout, so the view type is ignored.
            override fun getItemLayoutId(type: Int): Int {
                return R.layout.space_service_live_notice_item
            }

            override fun convert(holder: VH?, item: Any?, pos: Int) {
                // The item may be null; the name and follow status read below are then null, and
                // the switch shows off.
                val item = item as LiveNoticeItem?
                val context = activity
                val userAvatar: ImageView? = holder?.getView(R.id.user_avatar) as ImageView?
                val officialIcon: ImageView? =
                    holder?.getView(R.id.official_icon_middle) as ImageView?
                val userName: TextView? = holder?.getView(R.id.user_name) as TextView?
                val radioButton: VMoveBoolButton? =
                    holder?.getView(R.id.user_radio_btn) as SpaceVMoveBoolButton?
                GlideLoader.getInstance()
                    .loadImage(context, item?.avatarUrl, userAvatar)
                officialIcon?.let { it ->
                    ImageUtils.showIcon(
                        it,
                        item?.officialIconUrl
                    )
                }
                userName?.text = item?.userName
                // The switch is on only when followStatus equals the FOLLOW status value.
                radioButton?.isChecked =
                    item?.followStatus == AnchorPushStatus.FOLLOW.status
                // A new FollowToggleListener is built on every bind with the current pos and item,
                // so a recycled view carries the position of the row it now shows.
                radioButton?.Q(
                    FollowToggleListener(
                        context,
                        pos,
                        item
                    )
                )
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Called last so the adapter and layout manager are attached before the first result can
        // arrive.
        loadNotices(this)
    }

    /**
     * Shows the loading state before fetching; the outcome comes back only through the notices
     * observer.
     */
    private fun loadNotices(activity: SettingLiveNoticeActivity) {
        binding.loadingView.setLoadState(LoadState.LOADING)
        viewModel.fetchNotices()
    }
}
