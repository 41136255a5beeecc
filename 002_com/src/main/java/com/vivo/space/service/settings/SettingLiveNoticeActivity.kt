/*
 * Shows the live anchors the user follows, each row with a switch for that anchor's push
 * notifications. onCreate registers observers on LiveViewModel's anchors and pushResult data,
 * builds the adapter over the shared items list and then requests the anchors. Toggle results come
 * back through pushResult, which flips the row's stored state and rebinds it. Row listeners record
 * a pending row through the companion functions. onResume then sends that row's request if system
 * notifications have been enabled since.
 */
package com.vivo.space.service.settings

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.service2.UserProfile
import app.device.StatusBarUtils
import app.dimen.ResourceUtils
import app.image.ForumImageLoader
import com.vivo.space.component.BaseActivity
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.imagepicker.picker.activity.ListIndexUtils
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.NoticeItemContentView
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVMoveBoolButton
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceSettingLiveNoticeBinding
import com.vivo.space.service.settings.AnchorPushStatus.FOLLOW
import com.vivo.space.service.settings.AnchorPushStatus.UN_FOLLOW
import com.vivo.space.service.utils.CtsCommonUtil
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.viewmodel.LiveViewModel

class SettingLiveNoticeActivity : BaseActivity() {

    private lateinit var viewBinding: SpaceServiceSettingLiveNoticeBinding
    private var adapter: RecyclerViewQuickAdapter<UserProfile>? = null
    /**
     * This same list instance is passed to the adapter, so it is only changed in place (clear and
     * addAll) and never replaced.
     */
    private var items: ArrayList<UserProfile> = arrayListOf()
    private val viewModel: LiveViewModel by viewModels()
    /**
     * -1 until setSelectedIndex stores a row; onResume reads it only while pendingRefresh is true.
     */
    private var selectedIndex: Int = -1
    /**
     * Set by markPendingRefresh and cleared on every onResume, so the retry in onResume runs at
     * most once per mark.
     */
    private var pendingRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        viewBinding = SpaceServiceSettingLiveNoticeBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)

        viewBinding.toolbar.B0(View.OnClickListener { finish() })
        viewBinding.loadView.setLoadLayoutColorRes(LibR.color.transparent)
        viewBinding.loadView.setRetryClickListener(View.OnClickListener { reloadData(this) })


        // LiveData calls these observers only once the activity is started, which is after
        // onCreate has assigned the adapter. A null list means the load failed and shows the retry
        // state; otherwise the rows are replaced wholesale.
        viewModel.anchors.observe(this) {
            if (it != null){
                items.clear()
                items.addAll(it)
                adapter?.notifyDataSetChanged()
                viewBinding.loadView.setLoadState(LoadState.SUCCESS)
            }else{
                viewBinding.loadView.setLoadState(LoadState.FAILED)
            }
        }

        viewModel.pushResult.observe(this) {
            // On success the stored state is flipped: if find maps it to UN_FOLLOW it becomes
            // FOLLOW.status, and any other result becomes UN_FOLLOW.status.
            if (it.result && it.position in 0 until items.size){
                val anchorPushStatus = AnchorPushStatus.find(items[it.position].pushSwitchState)
                items[it.position].pushSwitchState = if (anchorPushStatus == UN_FOLLOW){
                    FOLLOW.status
                }else{
                    UN_FOLLOW.status
                }
            }
            // The row is rebound even when the request failed. The switch is then redrawn from the
            // unchanged state, which undoes the user's visual toggle.
            if (it.position < 0 || it.position >= items.size) return@observe
            adapter?.notifyItemChanged(it.position)
        }

        adapter = object : RecyclerViewQuickAdapter<UserProfile>(items) {
            override fun g(position: Int): Int = R.layout.space_service_live_notice_item
            override fun e(holder: RecyclerViewQuickAdapter.VH?, item: UserProfile?, position: Int) {
                val activity = this@SettingLiveNoticeActivity

                val face = holder?.e(R.id.user_avatar) as ImageView?
                val icon = holder?.e(R.id.official_icon_middle) as ImageView?
                val name = holder?.e(R.id.user_name) as TextView?
                val radio = holder?.e(R.id.user_radio_btn) as SpaceVMoveBoolButton?
                val root = holder?.e(R.id.item_root) as NoticeItemContentView?


                ForumImageLoader.getInstance()
                    .displayBitmapWithPlaceholder(activity, face, item?.avatar)
                icon?.let { ServiceImageUtils.setVipIcon(it, item?.designationIcon) }
                name?.let { it.text = item?.nickName }

                // A null item or a null state counts as not followed.
                val followOpen =item?.pushSwitchState == AnchorPushStatus.FOLLOW.status
                // The switch shows on only when the anchor is followed and system notifications
                // are enabled.
                // The previous bind's listener is cleared first, so setting the state reports no toggle.
                radio?.f0 { _, _ -> }
                radio?.isChecked = followOpen && activity.getSystemPushSwitch()
                radio?.setOnTouchListener(SystemNotifyTouchListener2(radio, activity, position))
                radio?.f0(FollowCheckedChangeListener(activity, position, item))
                root?.setHeights(
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp58, activity),
                    0
                )
                // A null anchorStatus falls back to style 0.
                root?.setStyle(item?.anchorStatus ?: 0)
                root?.updateBackground()
            }
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        // The list shows loading until the anchors observer sets success or failure.
        viewBinding.loadView.setLoadState(LoadState.LOADING)
        viewModel.getAnchor()

        replaceSystemWindowInsets(viewBinding.root)
        applyWindowPadding()
    }

    private fun applyWindowPadding(){
        // Only the left and right padding is replaced; top and bottom keep their current values.
        // The padding is recomputed on each configuration change.
        if (AppInfoUtils.getOsVersion() >= 15f){
            val padding = CtsCommonUtil.getFreeFormPadding(this)
            viewBinding.recyclerView.setPadding(padding, viewBinding.recyclerView.paddingTop, padding, viewBinding.recyclerView.paddingBottom)
        }
    }

    // Whether system notifications are enabled for the app; defaults to true when the query fails
    private fun getSystemPushSwitch(): Boolean {
        // Stays true if the query throws, so a failed check never forces the switches off.
        var sysNotifyEnabled = true
        try {
            sysNotifyEnabled = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled()
            LogUtils.debug("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled $sysNotifyEnabled")
        } catch (e: Exception) {
            LogUtils.error("SystemNotifyUtils", "getSystemPushSwitch error = ", e)
        }
        return sysNotifyEnabled
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyWindowPadding()
    }

    override fun onResume() {
        super.onResume()
        // Runs after the user comes back from the notification settings. With notifications now
        // on, the pending row's request is sent with the flipped state. For example, a state that
        // find maps to UN_FOLLOW sends FOLLOW.status, and a null state is read as "0".
        if (pendingRefresh && getSystemPushSwitch()) {
            // Checks that selectedIndex still points at an existing item, since items may have
            // been reloaded after the index was stored.
            if (ListIndexUtils.isValidIndex(items, selectedIndex)) {
                viewModel.doPushForPosition(
                    selectedIndex, items[selectedIndex].liveAnchorOpenId,
                    (AnchorPushStatus.find(items[selectedIndex].pushSwitchState ?: "0") == UN_FOLLOW).run {
                        if (this) FOLLOW.status else UN_FOLLOW.status
                    }
                )
            }
            // Returns early, so the full rebind below is skipped; pushResult will refresh that
            // row.
            pendingRefresh = false
            return
        }
        // While notifications stay off, every row is rebound, so each switch shows off whatever
        // its stored state.
        if (!getSystemPushSwitch()) {
            adapter?.notifyDataSetChanged()
        }
        pendingRefresh = false
    }

    companion object {
        const val ZERO = 0

        /** The page's view model, for the row switches' listeners. */
        @JvmStatic
        fun getViewModel(activity: SettingLiveNoticeActivity): LiveViewModel = activity.viewModel

        /**
         * For the system-notify dialog's button: the row to refresh once the user is back from
         * the notification settings.
         */
        @JvmStatic
        fun markPendingRefresh(activity: SettingLiveNoticeActivity) {
            activity.pendingRefresh = true
        }

        @JvmStatic
        fun setSelectedIndex(activity: SettingLiveNoticeActivity, index: Int) {
            // Stores the row that onResume will act on once markPendingRefresh has been called.
            activity.selectedIndex = index
        }

        /** The load view's retry (also the forum SwitchClickListener's kind 4): loading, then the anchors again. */
        @JvmStatic
        fun reloadData(activity: SettingLiveNoticeActivity) {
            activity.viewBinding.loadView.setLoadState(LoadState.LOADING)
            activity.viewModel.getAnchor()
        }
    }
}
