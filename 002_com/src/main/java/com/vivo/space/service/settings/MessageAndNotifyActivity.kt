/*
 * Builds a settings screen of notification switches and entries, backs each switch with a
 * preference, and checks the switches against the system notification setting on every resume.
 * onCreate fills items with seven fixed rows. The anonymous RecyclerViewQuickAdapter uses each
 * row's type as its view type. The type also decides whether a row gets a switch, an accessory and
 * click target, or the divider layout. Switch changes reach the private saveSwitchState through
 * handleSwitchChange. Listeners can call markNeedRefresh, setSelectedItemValue and
 * setSwitchButtonValue before the screen resumes, and onResume consumes that state and then clears
 * it.
 */
package com.vivo.space.service.settings

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torviria.widget.components.switches.VMoveBoolButton
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.activity.ForumActivityClickListener2
import com.vivo.space.forum.activity.ForumMenuClickListener
import com.vivo.space.forum.activity.ForumPageClickListener
import com.vivo.space.lib.arouter.PushRouterService
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.lib.widget.torviria.SpaceVListContent
import com.vivo.space.service.R
import com.vivo.space.service.base.ServiceBaseActivity
import com.vivo.space.service.databinding.SpaceServiceMessageNotifyLayoutBinding
import com.vivo.space.service.utils.CtsCommonUtil
import app.componentutil.BaseNotificationHelper
import app.dimen.ResourceUtils
import app.push.SystemNotifyUtils
import app.stats.VivoDataReportUtils
import route.RouterHelper
import app.device.StatusBarUtils
import messagecenter.UnreadMsgNumManager
import kotlin.jvm.internal.Ref
import java.util.ArrayList

@Route(path = "/service/message_and_notify")
class MessageAndNotifyActivity : ServiceBaseActivity() {
    companion object {
        const val INITIAL_TYPE = 0

        /**
         * Gives code outside the instance a way to reach the private saveSwitchState; it only
         * forwards its arguments.
         */
        @JvmStatic
        fun handleSwitchChange(activity: MessageAndNotifyActivity, type: Int, new: Boolean) {
            activity.saveSwitchState(type, new)
        }


        /**
         * Gives a switch row's starting state from the notification helper. Row types 0, 1 and 2
         * pass their own number, while group chat type 6 is looked up as index 3. Any other type
         * counts as on.
         */
        private fun isDefaultOpen(type: Int): Boolean {
            return when (type) {
                0 -> {
                    BaseNotificationHelper.isNotificationEnabled(0)
                }

                1 -> {
                    BaseNotificationHelper.isNotificationEnabled(1)
                }

                2 -> {
                    BaseNotificationHelper.isNotificationEnabled(2)
                }

                6 -> {
                    BaseNotificationHelper.isNotificationEnabled(3)
                }

                else -> {
                    true
                }
            }
        }

        /**
         * Sends an immediate trace event with the row title under "button" and the new state under
         * "msg_remind"; onResume passes "1" when it turns a row on.
         */
        @JvmStatic
        fun reportSwitchClick(name: String?, result: String?) {
            VivoDataReportUtils.reportTraceImmediateEvent(
                2,
                "242|002|01|077",
                hashMapOf("button" to name, "msg_remind" to result),
            )
        }
    }

    /**
     * Holds one row of the list. type selects both the layout and the behaviour in the adapter,
     * and cardStyle is handed to applyStyle on newer OS versions. flag is read only once, to
     * decide the starting value of open.
     */
    class NotifyItem(
        val title: String,
        val type: Int,
        val cardStyle: Int,
        flag: Int,
        val des: String,
        _open: Boolean,
    ) {
        // Bit 8 of the flag forces the item to start switched on
        var open: Boolean = if ((flag and 8) != 0) true else _open
        /**
         * Always null here, so it adds only a fixed term to hashCode and never makes two items
         * unequal.
         */
        val jump: String? = null

        override fun toString(): String {
            return "Item(type=$type, title=$title, des=$des, open=$open, jump=$jump, cardStyle=$cardStyle)"
        }


        /**
         * Compares every shown property, including the mutable open flag, so two rows that differ
         * only in switch state are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotifyItem) return false
            if (type != other.type) return false
            if (title != other.title) return false
            if (des != other.des) return false
            if (open != other.open) return false
            if (jump != other.jump) return false
            if (cardStyle != other.cardStyle) return false

            return true
        }

        /**
         * Combines the same properties that equals checks, using factor 31, so equal items hash
         * alike. Because open is included, the hash changes when the switch state changes.
         */
        override fun hashCode(): Int {
            var result = type
            result = 31 * result + title.hashCode()
            result = 31 * result + des.hashCode()
            result = 31 * result + open.hashCode()
            result = 31 * result + (jump?.hashCode() ?: 0)
            result = 31 * result + cardStyle.hashCode()
            return result
        }

    }

    private var adapter: RecyclerViewQuickAdapter<NotifyItem>? = null
    /**
     * Rows in display order. The adapter reads type and cardStyle from this list by position, and
     * onResume clears every open flag when system notifications are off.
     */
    lateinit var items: ArrayList<NotifyItem>
    /**
     * Switches collected while rows are bound, so onResume can turn every checked one off.
     */
    lateinit var btns: ArrayList<VMoveBoolButton>
    /**
     * Set through markNeedRefresh; it tells the next onResume to act on selectedItem and
     * switchButton before everything is reset.
     */
    private var needRefresh = false
    /**
     * Row and switch recorded by the setters below, for the next onResume to turn on after a mark;
     * both are cleared there.
     */
    private var selectedItem: NotifyItem? = null
    private var switchButton: VMoveBoolButton? = null
    /**
     * Points to this activity; the adapter and the listeners it creates reach items, btns and
     * resources through it.
     */
    lateinit var activity: MessageAndNotifyActivity
    private lateinit var viewBinding: SpaceServiceMessageNotifyLayoutBinding
    fun markNeedRefresh() {
        this.needRefresh = true
    }

    fun setSwitchButtonValue(value: VMoveBoolButton?) {
        switchButton = value
    }

    fun setSelectedItemValue(value: NotifyItem?) {
        selectedItem = value
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyListPadding()
    }

    /**
     * Only on OS version 15 and above, replaces the list's left and right padding with the
     * free-form padding while keeping top and bottom. This lets it run again after each
     * configuration change.
     */
    private fun applyListPadding() {
        if (AppInfoUtils.getOsVersion() >= 15f) {
            val padding = CtsCommonUtil.getFreeFormPadding(this)
            viewBinding.commonListview.setPadding(
                padding,
                viewBinding.commonListview.paddingTop,
                padding,
                viewBinding.commonListview.paddingBottom
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewBinding = SpaceServiceMessageNotifyLayoutBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.getRoot())
        activity = this
        items = ArrayList()
        btns = ArrayList()
        // Rows are added in display order 0, 1, 2, 6, 3, 4, 5. The four switch rows pass flag 16,
        // which lacks the 8 bit, so their state comes from isDefaultOpen.
        items.add(
            NotifyItem(
                ResourceUtils.getString2(R.string.space_service_system_notify),
                0, 2, 16,
                ResourceUtils.getString2(R.string.space_service_system_notify_des), isDefaultOpen(0)
            )
        )
        items.add(
            NotifyItem(
                ResourceUtils.getString2(R.string.space_service_welfare_notify),
                1, 4, 16,
                ResourceUtils.getString2(R.string.space_service_welfare_notify_des), isDefaultOpen(1)
            )
        )
        items.add(
            NotifyItem(
                ResourceUtils.getString2(R.string.space_service_forum_notify),
                2, 4, 16,
                ResourceUtils.getString2(R.string.space_service_forum_notify_des), isDefaultOpen(2)
            )
        )
        items.add(
            NotifyItem(
                ResourceUtils.getString2(R.string.space_service_group_chat_notify),
                6,
                4,
                16,
                ResourceUtils.getString2(R.string.space_service__group_chat_notify_des),
                isDefaultOpen(6)
            )
        )
        // 订阅消息推送通知
        items.add(
            NotifyItem(
                ResourceUtils.getString2(
                    R.string.space_service_message_and_notify_subscribe_notify
                ),
                3, 3, 24,
                "", false
            )
        )
        // Type 4 has no title and is drawn with the divider layout. Flag 24 includes 8, so types
        // 3, 4 and 5 start with open true, though they never get a switch.
        items.add(NotifyItem("", 4, 0, 24, "", false))
        items.add(
            NotifyItem(
                ResourceUtils.getString2(
                    R.string.space_service_settings_desktop_msg_remind_title
                ),
                5,
                1,
                24,
                "",
                false
            )
        )

        StatusBarUtils.setImmersionStatusBar2(this, true)
        viewBinding.simpleTitleBar.B0(ForumActivityClickListener2(this, 4))

        adapter = object : RecyclerViewQuickAdapter<NotifyItem>(items) {
            // Fills one row. On OS 15 and above, the card style comes from the row and the divider
            // is hidden. Below that version, the background follows night mode and the divider
            // shows.
            override fun bindData(vh: RecyclerViewQuickAdapter.VH, obj: NotifyItem, position: Int) {
                val item = obj
                val content = vh.getView<SpaceVListContent?>(R.id.notify_item_layout)
                val divider = vh.getView<SpaceVDivider?>(R.id.notity_divider)
                content?.setTitle(item.title)
                content?.setSubtitle(item.des)
                val isNewOs = AppInfoUtils.getOsVersion() >= 15.0f
                if (content != null) {
                    if (isNewOs) {
                        content.applyStyle(activity.items[position].cardStyle)
                        content.resetItemSelector()
                    } else {
                        val mode = LibExtendHelper.MODE_DEFAULT
                        if (LibExtendHelper.updateNightMode(activity.resources.configuration)) {
                            content.setBackgroundResource(R.drawable.space_service_settings_selector_dark_bg)
                        } else {
                            content.setBackgroundResource(R.drawable.space_service_settings_selector_bg)
                        }
                    }
                }
                divider?.visibility = if (isNewOs) View.GONE else View.VISIBLE
                // The switch is kept in a Ref holder that is passed to the touch listener, so the
                // listener reads the reference set here. It stays null for rows without a switch.
                val button = Ref.ObjectRef<VMoveBoolButton?>()
                val type = activity.items[position].type
                // Only the four switch rows take the switch from the content view. Types 3 and 5
                // get accessory type 2 instead, and the click listeners set below.
                if (type == 0 || type == 1 || type == 2 || type == 6) {
                    button.element = content?.getSwitch()
                }
                if ((type == 3 || type == 5) && content != null) {
                    content.setAccessoryType(2)
                }

                // The switch is set from open before the listeners are attached, then added to
                // btns; rows without a switch skip all of this.
                button.element?.let {
                    it.setChecked(item.open)
                    btns.add(it)
                    it.setOnTouchListener(SystemNotifyTouchListener(item, it, activity, button))
                    it.f0(NotifyCheckedChangeListener(activity, item))

                }

                when (item.type) {
                    3 -> content?.setOnClickListener(ForumMenuClickListener(activity, 2))
                    5 -> content?.setOnClickListener(ForumPageClickListener(activity, 6))
                }
            }

            // Receives the row type from getItemViewType, not a position. Type 4 gets the divider
            // layout, and every other type, including unknown ones, gets the normal row layout.
            override fun getLayoutId(i: Int): Int {
                when (i) {
                    0 -> {
                        return R.layout.space_service_message_and_notify_item
                    }

                    1 -> {
                        return R.layout.space_service_message_and_notify_item
                    }

                    2 -> {
                        return R.layout.space_service_message_and_notify_item
                    }

                    6 -> {
                        return R.layout.space_service_message_and_notify_item
                    }

                    3 -> {
                        return R.layout.space_service_message_and_notify_item
                    }

                    else -> {
                        if (i == 4) {
                            return R.layout.space_service_message_and_notify_divider_item
                        } else if (i == 5) {
                            return R.layout.space_service_message_and_notify_item
                        }
                    }
                }
                return R.layout.space_service_message_and_notify_item
            }

            override fun getItemViewType(position: Int): Int {
                return activity.items[position].type
            }

        }

        viewBinding.commonListview.setLayoutManager(LinearLayoutManager(this))
        viewBinding.commonListview.setAdapter(adapter)

        replaceSystemWindowInsets(viewBinding.root)
        applyListPadding()
    }

    /**
     * Stores the new state of one switch row under that row's preference key, then always calls
     * syncSwitchStatus, even for types with no key here. When type 1 is turned off, it first calls
     * initPush on the service found at "/forum/push_router". It then sends a local broadcast with
     * source 1 and refreshes the unread count, all before the preference is written.
     */
    private fun saveSwitchState(type: Int, open: Boolean) {
        when (type) {
            0 -> SettingPreferences.getInstance()
                .putBoolean("com.vivo.space.spkey.KEY_SETTING_SYSTEM_NOTIFY", open)
            1 -> {
                if (!open) {
                    val helper = RouterHelper.getService("/forum/push_router") as PushRouterService
                    helper.initPush()
                    val intent = Intent("com.vivo.space.action.RECEIVE_MESSAGE_INFO")
                    intent.putExtra(
                        "com.vivo.space.action.RECEIVE_NEW_MESSAGE_FROM",
                        1
                    )
                    LocalBroadcastManager.getInstance(BaseApplication.getInstance())
                        .sendBroadcast(intent)
                    UnreadMsgNumManager.getInstance().refreshUnreadCount()
                }
                SettingPreferences.getInstance()
                    .putBoolean("com.vivo.space.spkey.KEY_SETTING_WELFARE_NOTIFY", open)
            }

            2 -> SettingPreferences.getInstance()
                .putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY", open)

            6 -> SettingPreferences.getInstance()
                .putBoolean("com.vivo.space.spkey.KEY_SETTING_GROUP_CHAT_NOTIFY", open)
        }
        SystemNotifyUtils.syncSwitchStatus(this)
    }

    /**
     * Checks the switches against the system setting. After markNeedRefresh with system
     * notifications on, the recorded row is set open, saved as true, its switch toggled and the
     * change reported with "1". When system notifications are off, whether or not the mark was
     * made, the channel switch is turned off, every row's open flag is cleared and each checked
     * switch is toggled off.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            val sysNotifyEnabled = SystemNotifyUtils.areSystemNotificationsEnabled()
            if(sysNotifyEnabled){
                selectedItem?.let {
                    it.open = true
                    saveSwitchState(it.type, true)
                    // toggle flips the switch rather than setting it, so the switch ends up on
                    // only if it was off when it was recorded.
                    switchButton?.toggle()
                    reportSwitchClick(it.title, "1")
                }
            }else{
                val sysNotifyEnabled = SystemNotifyUtils.areSystemNotificationsEnabled()
                if (!sysNotifyEnabled) {
                    BaseNotificationHelper.setChannelSwitch(false)
                    for (item in items) {
                        item.open = false
                    }
                    for (button in btns) {
                        if (button.isChecked) {
                            button.toggle()
                        }
                    }
                }
            }
        } else {
            val sysNotifyEnabled = SystemNotifyUtils.areSystemNotificationsEnabled()
            if (!sysNotifyEnabled) {
                BaseNotificationHelper.setChannelSwitch(false)
                for (item in items) {
                    item.open = false
                }
                for (button in btns) {
                    if (button.isChecked) {
                        button.toggle()
                    }
                }
            }
        }

        // Clearing here means a recorded row is used by one resume only; a later resume without a
        // new mark just checks the system setting.
        needRefresh = false
        selectedItem = null
        switchButton = null

        // Reported on every resume, whichever branch ran above.
        VivoDataReportUtils.reportTraceImmediateEvent(2, "242|001|55|077", null)
    }
}
