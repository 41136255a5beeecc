/*
 * Shows a notification settings list. It holds three push-type switches (types 0–2), a subscribe
 * entry (3), a divider (4) and a desktop-reminder entry (5), and each item's type is also its
 * RecyclerView view type. Bound switches are collected in btns. Every onResume checks the system
 * notification setting. After markFromSettings, an enabled setting turns on the pending item. A
 * disabled setting turns global push and all switches off. The pending item, the pending button
 * and the flag are cleared at the end of every resume.
 */
package com.vivo.space.service.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.torviria.widget.components.switches.VMoveBoolButton
import com.vivo.space.component.share.ShareClickListener
import com.vivo.space.component.share.ShareItemClickListener
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.activity.ForumClickListener
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.widget.torviria.SpaceVListContent
import com.vivo.space.service.R
import com.vivo.space.service.base.ServiceBaseActivity
import com.vivo.space.service.databinding.SpaceServiceMessageNotifyLayoutBinding

import kotlin.jvm.internal.Ref

import logging.DebugLogger
import com.vivo.space.lib.sp.SettingPreferences
import pushswitch.PushSwitchHelper
import resource.ResourceHelper
import app.stats.VivoDataReportUtils
import app.device.StatusBarUtils

@Route(path = "/service/message_and_notify")
class MessageAndNotifyActivity : ServiceBaseActivity() {
    private lateinit var viewBinding: SpaceServiceMessageNotifyLayoutBinding
    /**
     * Assigned to this in onCreate.
     */
    lateinit var activity: Activity
    /**
     * Backs the adapter, and bindData and getItemViewType index it directly by position.
     */
    lateinit var items: ArrayList<Item>
    /**
     * Gets a switch on every bind, including rebinds of recycled views, so entries can repeat;
     * onResume toggles only checked ones, so a repeated switch is still turned off just once.
     */
    lateinit var btns: ArrayList<VMoveBoolButton>
    /**
     * onResume turns this item on when returning from settings with notifications enabled.
     */
    var pendingItem: Item? = null
    var pendingButton: VMoveBoolButton? = null
    private lateinit var adapter: RecyclerViewQuickAdapter
    /**
     * Set only by markFromSettings and reset at the end of each onResume.
     */
    private var fromSettings: Boolean = false

    /**
     * type picks layout and behaviour: 0–2 have switches, 3 and 5 are clickable entries, 4 is a
     * divider; open is the switch state.
     */
    data class Item(
        val type: Int,
        val title: String,
        val des: String,
        var open: Boolean = true,
        val jump: String? = null
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        viewBinding = SpaceServiceMessageNotifyLayoutBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        StatusBarUtils.setStatusBarColor3(Color.WHITE, this)
        activity = this
        items = arrayListOf()
        btns = arrayListOf()
        /**
         * The three switch items take their initial state from isNotifyEnabled; items 3–5 keep the
         * default open = true.
         */
        items.add(
            Item(
                0,
                ResourceHelper.getString(R.string.space_service_system_notify),
                ResourceHelper.getString(R.string.space_service_system_notify_des),
                isNotifyEnabled(0)
            )
        )
        items.add(
            Item(
                1,
                ResourceHelper.getString(R.string.space_service_welfare_notify),
                ResourceHelper.getString(R.string.space_service_welfare_notify_des),
                isNotifyEnabled(1)
            )
        )
        items.add(
            Item(
                2,
                ResourceHelper.getString(R.string.space_service_forum_notify),
                ResourceHelper.getString(R.string.space_service_forum_notify_des),
                isNotifyEnabled(2)
            )
        )
        items.add(Item(3, ResourceHelper.getString(R.string.space_service_message_and_notify_subscribe_notify), ""))
        items.add(Item(4, "", "")) // divider
        items.add(Item(5, ResourceHelper.getString(R.string.space_service_settings_desktop_msg_remind_title), ""))
        viewBinding.titleBar.setBackClickListener(
            ForumClickListener(this, 6)
        )

        adapter = object : RecyclerViewQuickAdapter(items) {
            override fun bindData(
                vh: VH,
                data: Any?,
                position: Int
            ) {
                val item = data as Item
                val listView = vh.getView(R.id.notify_item_layout) as SpaceVListContent?
                listView?.setTitle(item.title)
                listView?.setSubtitle(item.des)
                // The holder stays empty except for types 0–2, so the switch setup below only runs
                // for switch rows; it is also handed to SwitchTouchListener.
                val switchView = Ref.ObjectRef<VMoveBoolButton?>()
                // The type comes from the activity's list by position, the same index
                // getItemViewType uses.
                val itemType = this@MessageAndNotifyActivity.items[position].type
                when (itemType) {
                    0, 1, 2 -> {
                        switchView.element = listView?.getSwitchView()
                    }
                    else -> {

                    }
                }
                when (itemType) {
                    // Entries 3 and 5 get widget type 2; other rows keep the view's default.
                    3, 5 -> {
                        listView?.let {
                            it.setWidgetType(2)
                        }
                    }
                    else -> {

                    }
                }

                // For switch rows, it sets the checked state from item.open, records the button in
                // btns, and attaches the touch listener and SwitchCheckListener.
                switchView.element?.let { switchBtn ->
                    switchBtn.setChecked(item.open)
                    btns.add(switchBtn)
                    switchBtn.setOnTouchListener(SwitchTouchListener(item, switchBtn, this@MessageAndNotifyActivity, switchView))
                    switchBtn.Q(SwitchCheckListener(this@MessageAndNotifyActivity, item))
                }
                // Click listeners are set only for types 3 and 5; since the view type equals the
                // item type, those holders are never reused for other types.
                when (item.type) {
                    3 -> {
                        vh.itemView.setOnClickListener(
                            ShareClickListener(this@MessageAndNotifyActivity, 10))
                    }
                    5 -> {
                        vh.itemView.setOnClickListener(ShareItemClickListener(this@MessageAndNotifyActivity, 11))
                    }
                }
            }

            // reason is the item type returned by getItemViewType, so type 4 gets the divider
            // layout and every other type gets the standard row.
            override fun getLayoutId(reason: Int): Int {
                return when (reason) {
                    0, 1, 2, 3, 5 -> R.layout.space_service_message_and_notify_item
                    4 -> R.layout.space_service_message_and_notify_divider_item
                    else -> {
                        R.layout.space_service_message_and_notify_item
                    }
                }
            }

            override fun getItemViewType(position: Int): Int {
                return this@MessageAndNotifyActivity.items[position].type
            }

        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        var isSystemNotifyEnable = false
        if (fromSettings) {
            isSystemNotifyEnable = true
            try {
                // If this check throws, the flag stays true from the line above, so the pending
                // item is still applied.
                isSystemNotifyEnable = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled()
                DebugLogger.d("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled ${isSystemNotifyEnable}")
            } catch (ex: Exception) {
                DebugLogger.e("SystemNotifyUtils", "getSystemPushSwitch error = ", ex)
            }
            // For example, after the user enables system notifications in settings and returns,
            // the pending item is set open, saved through setPushSwitch, its button toggled and a
            // click reported with value "1".
            if (isSystemNotifyEnable) {
                pendingItem?.let {
                    it.open = true
                    setPushSwitch(it.type, true)
                    pendingButton?.toggle()
                    reportClick(it.title, "1")
                }
            }
        }
        // Reached when not returning from settings, or when returning with notifications still
        // off; the setting is checked again here.
        if (!isSystemNotifyEnable) {
            // Defaulting to true means a failed check leaves every switch as it is.
            isSystemNotifyEnable = true
            try {
                isSystemNotifyEnable = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled()
                DebugLogger.d("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled ${isSystemNotifyEnable}")
            } catch (ex: Exception) {
                DebugLogger.e("SystemNotifyUtils", "getSystemPushSwitch error = ", ex)
            }
            // With system notifications off, global push is disabled, every item is marked closed
            // and each still-checked switch is toggled off.
            if (!isSystemNotifyEnable) {
                PushSwitchHelper.setPushEnabled(false)
                items.forEach {
                    it.open = false
                }
                btns.forEach {
                    if (it.isChecked) {
                        it.toggle()
                    }
                }
            }
        }
        // Clearing here keeps a later resume without a settings trip from reapplying a stale
        // pending item.
        fromSettings = false
        pendingItem = null
        pendingButton = null
        // The event is reported on every resume.
        VivoDataReportUtils.reportEvent(2, "242|001|55|077", null)
    }

    fun markFromSettings() {
        fromSettings = true
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Types 0–2 read the helper switch with the same index, and any other type counts as
         * enabled.
         */
        private fun isNotifyEnabled(type: Int): Boolean {
            return when (type) {
                0 -> PushSwitchHelper.isSwitchOpen(0)
                1 -> PushSwitchHelper.isSwitchOpen(1)
                2 -> PushSwitchHelper.isSwitchOpen(2)
                else -> true
            }
        }
        /**
         * Types 0–2 each write their own preference key, and any other type writes nothing.
         */
        private fun setPushSwitch(type: Int, open: Boolean) {
            when (type) {
                0 -> SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY", open)
                1 -> SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_WELFARE_NOTIFY", open)
                2 -> SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY", open)
            }
        }
        /**
         * Public wrapper that writes through setPushSwitch with the same per-type handling.
         */
        fun applyPushSwitch(activity: MessageAndNotifyActivity, type: Int, open: Boolean) {
            setPushSwitch(type, open)
        }
        /**
         * Reports the button title with the msg_remind value; onResume passes "1" when it turns
         * the pending item on.
         */
        fun reportClick(title: String, value: String) {
            VivoDataReportUtils.reportEvent(
                2,
                "242|002|01|077",
                hashMapOf("button" to title, "msg_remind" to value)
            )
        }
    }
}
