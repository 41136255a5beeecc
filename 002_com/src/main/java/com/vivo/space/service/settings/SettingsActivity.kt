/*
 * Shows a settings list built from BannerItem entries that the view model loads, drawing each row
 * with one of three view holders that CardClassResolver picks per item. onCreate sets up the list,
 * observers, event-bus and red-dot registrations, then asks the view model for data.
 * onSettingsListLoaded stores the items, filters them by login state and hands them to the
 * adapter. Later signals such as cache size, floating-window state, red dots, login events and
 * activity results each redraw one row found by its style number, or re-filter the stored items.
 * The event-bus, red-dot and login-callback registrations are released in onDestroy.
 */
package com.vivo.space.service.settings

import com.vivo.upgradelibrary.UpgrageModleHelper
import com.drakeet.multitype.ItemViewDelegate
import kotlin.reflect.KClass
import account2.LoginHelper
import account2.UserInfoManager
import app.service2.AppSceneRequest
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import androidx.constraintlayout.motion.widget.a_2
import androidx.fragment.app.x_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.live.model.BannerListResponse.BannerItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.evmerel.account.base.listener.UnRegisterble
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.push.a0_2
import com.vivo.space.component.arouter.ISpaceLiveService
import com.vivo.space.ewarranty.activity.CardClassResolver
import com.vivo.space.forum.activity.ForumNavigationClickListener
import com.vivo.space.forum.share.activity.ShareSwitchClickListener
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.base.ServiceBaseActivity
import com.vivo.space.service.databinding.SpaceServiceNewSettingsLayoutBinding
import com.vivo.space.service.network.ServiceRetrofit
import com.vivo.space.service.settings.viewholder.RightRadioViewHolder
import com.vivo.space.service.settings.viewholder.RightTextViewHolder
import com.vivo.space.service.settings.viewholder.SingleButtonViewHolder
import com.vivo.space.service.utils.CtsCommonUtil
import app.componentutil.ComponentCommonUtil
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import app.service.event.LoginStateEvent
import model.LoginEventModel
import reddot.RedDotInfo
import reddot.RedDotManager
import app.stats.VivoDataReportUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch

@Route(path = "/service/settings_activity")
class SettingsActivity : ServiceBaseActivity(), RedDotManager.RedDotListener {
    /**
     * Created on first access: onCreate reads it in setContentView, so every later use gets the
     * same inflated views.
     */
    private val binding: SpaceServiceNewSettingsLayoutBinding by lazy {
        SpaceServiceNewSettingsLayoutBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Obtained through ViewModelProvider, so the same view model survives configuration changes of
     * this activity.
     */
    private val viewModel: SettingsActivityViewModel by lazy {
        ViewModelProvider(this).get(SettingsActivityViewModel::class.java)
    }
    /**
     * Set from the launch intent and used once by onSettingsListLoaded, which scrolls to the last
     * row and then clears it.
     */
    private var scrollToBottom = false
    /**
     * Handle of the token-check login callback, which is removed inside the callback after its
     * first answer and again in onDestroy.
     */
    private var accountListener: UnRegisterble? = null
    private val settingsAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    /**
     * Holds every item received from the view model without filtering, so the shown list can be
     * filtered again when a LoginEventModel reports a change.
     */
    private val settingsItems = arrayListOf<BannerItem>()
    /**
     * Set through markAccountInfoDirty; onResume refreshes account info only when this is true and
     * the user is logged in, then clears it.
     */
    private var accountInfoDirty = false
    private var wideScreenPaddingApplied = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        EventBus.getDefault().register(this)
        // Listens for red-dot changes on id 7, and onDataChanged then redraws the style-7 row.
        RedDotManager.getInstance().registerListener(this, 7)
        SafeIntent(intent).getStringExtra("scrollToBottom").also {
            LogUtils.d("SettingsActivity", "onCreate value = $it ")
            // Only the exact extra value "1" turns the scroll on; a null, empty or other string
            // leaves it off.
            if (!TextUtils.isEmpty(it) && it == "1") {
                scrollToBottom = true
            }
        }
        StatusBarUtils.setImmersionStatusBar2(this, true)
        binding.toolbar.setNavigationClickListener(ForumNavigationClickListener(this, 5))
        binding.toolbar.getTitleTextView().setOnClickListener(ShareSwitchClickListener(this, 2))
        binding.recyclerView.apply {
            // Drops any earlier scroll listeners before adding an empty one, the same steps
            // resetDividerListener repeats.
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {})
            itemAnimator.apply {
                if (this is SimpleItemAnimator) {
                    // Turning off change animations lets notifyItemChanged redraw a row in place
                    // without a cross-fade.
                    setSupportsChangeAnimations(false)
                }
            }

        }
        settingsAdapter.apply {
            // All items register under Any, and the linker chooses a delegate per position:
            // CardClassResolver(1) returns the view-holder class for each item, cast to the
            // delegate type the adapter expects.
            register(Any::class).to(
                RightRadioViewHolder(), RightTextViewHolder(viewModel), SingleButtonViewHolder()
            ).withKotlinClassLinker { position, item ->
                @Suppress("UNCHECKED_CAST")
                CardClassResolver(1).invoke(position, item) as KClass<out ItemViewDelegate<Any, *>>
            }
        }
        binding.recyclerView.apply {
            adapter = settingsAdapter
        }
        // Runs after the adapter is set and again on every configuration change.
        updatePaddingForWideScreen()
        // The list event feeds onSettingsListLoaded, cache-size text rewrites the style-11 row,
        // and any floating-window state redraws the style-9 row.
        viewModel.getEvent().observe(this) {
            onSettingsListLoaded(it)
        }
        viewModel.getCacheSizeData().observe(this, this::updateType11Text)
        viewModel.getFloatingWindowState().observe(this) {
            refreshType9Item()
        }
        // The token is checked only outside browse-style mode and only for a logged-in user; an
        // invalid token logs the user out.
        if (!LibPreferences.getInstance().isBrowseStyleEnabled()) {
            LogUtils.d("SettingsActivity", "checkAccountToken()")
            if (LoginHelper.isLoggedIn()) {
                accountListener = LoginHelper.getInstance().registerLoginCallback(
                    this, true
                ) { _, isValid ->
                    x_2.c("checkAccountToken=", "SettingsActivity", isValid)
                    if (!isValid) {
                        UserInfoManager.getInstance().logOut2(22)
                    }
                    LoginHelper.getInstance().removeListener(accountListener)
                }
            }
        }
        viewModel.getDataFromJson()
        // Each nickname change posted on this channel reloads account info through the view model.
        LiveDataBus.getInstance().getChannel("liveDataBusForMyServiceNickName").observe(this) {
            refreshAccountInfoFromForum()
        }
        replaceSystemWindowInsets(binding.rootLayout)
        lifecycleScope.launch {
            try {
                // The request parameter differs between tablet and other devices.
                val freebirdInParam =
                    if (SystemInfoUtils.isTabletDevice()) {
                        "Jvd7Ladz"
                    } else {
                        "vBbjij63"
                    }
                val request = AppSceneRequest(freebirdInParam)
                val response = ServiceRetrofit.queryAgreementVersion(request)
                // A missing response or missing data ends the check without any change, and
                // exceptions from the request are caught and logged below.
                if (response == null || response.data == null) return@launch
                val ppmsParams = response.data?.ppmsApiSdkParams
                val cacheUrlVersion =
                    CachePreferences.getInstance().getString("privacyAgreementVersion", "")
                LogUtils.d(
                    "SettingsActivity",
                    "ppmsParams ver =" + ppmsParams?.policyVersion + " local ver =" + cacheUrlVersion
                )
                if (ppmsParams == null) return@launch
                val newVersion = ppmsParams.policyVersion ?: return@launch
                // A changed agreement version marks the privacy item with a red dot
                if (!TextUtils.isEmpty(cacheUrlVersion) && newVersion != cacheUrlVersion) {
                    CachePreferences.getInstance()
                        .putBoolean("showRed", true)
                    refreshType14Item()
                }
                // The server version is always stored, so when nothing was stored before, it is
                // only recorded and no dot appears. For example, stored "3" and server "4" set
                // showRed and redraw the style-14 row, while a first run only saves "4".
                CachePreferences.getInstance()
                    .putString("privacyAgreementVersion", newVersion)
            } catch (e: Exception) {
                LogUtils.e("SettingsActivity", "query agreement exception e = ", e)
            }
        }
    }

    private fun updatePaddingForWideScreen() {
        // Side padding is applied only on OS version 15 and above, and never over padding set on
        // the list from elsewhere; top and bottom padding are kept as they are.
        if (AppInfoUtils.getOsVersion() >= 15f && (wideScreenPaddingApplied || (binding.recyclerView.paddingLeft == 0 && binding.recyclerView.paddingRight == 0))) {
            val padding = CtsCommonUtil.getFreeFormPadding(this)
            binding.recyclerView.setPadding(
                padding, binding.recyclerView.paddingTop, padding, binding.recyclerView.paddingBottom
            )
            // Marks the padding as set here, so a later call, for example after rotation, can
            // replace it even though the sides are no longer zero.
            wideScreenPaddingApplied = true
        }
    }

    private fun refreshType14Item() {
        // Finds the row by style among the adapter's current items; it is called after the
        // agreement check and on return from request code 14.
        settingsAdapter.notifyItemChanged(settingsAdapter.items.indexOfFirst {
            it is BannerItem && it.style == 14
        })
    }

    override fun isUseImmersionStatusBar(): Boolean {
        return false
    }

    override fun clickStatusBarScrollToTop() {
        binding.recyclerView.scrollToPosition(DEFAULT_ITEM_INDEX)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 14 redraws the style-14 row, 512 resets login, and 30003 passes the current overlay
        // permission to the live service before redrawing the style-9 row. Other codes are
        // ignored.
        when (requestCode) {
            14 -> {
                refreshType14Item()
            }

            512 -> {
                LoginHelper.getInstance().resetLogin()
            }

            30003 -> {
                (a_2.a(ISpaceLiveService::class.java) as ISpaceLiveService)
                    .setLiveEnabled(ComponentCommonUtil.checkOverlayPermission(this))
                refreshType9Item()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePaddingForWideScreen()
        // A full redraw lets every row lay itself out again for the new configuration once the
        // padding is updated.
        settingsAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        RedDotManager.getInstance().unregisterListener(7)
        RedDotManager.getInstance().triggerByClick(7, false)
        RedDotManager.getInstance().triggerByClick(3, false)
        EventBus.getDefault().unregister(this)
        UpgrageModleHelper.getInstance().doStopQuery()
        // Removing the listener here covers the case where the token-check callback never answered
        // before the activity closed.
        LoginHelper.getInstance().removeListener(accountListener)
    }

    private fun refreshType9Item() {
        settingsAdapter.notifyItemChanged(settingsAdapter.items.indexOfFirst {
            it is BannerItem && it.style == 9
        })
    }

    private fun updateType11Text(text: String) {
        // Writes the new text into the style-11 item's data and redraws only that row; if the list
        // has no such row, nothing happens.
        val position = settingsAdapter.items.indexOfFirst {
            it is BannerItem && it.style == 11
        }
        if (position == -1) return
        (settingsAdapter.items[position] as? BannerItem)?.apply {
            data = text
        }
        settingsAdapter.notifyItemChanged(position)
    }

    private fun notifyItemChangedByType(type: Int) {
        // The general form of the style-specific refresh helpers, used by onDataChanged with style
        // 7.
        settingsAdapter.notifyItemChanged(settingsAdapter.items.indexOfFirst { it is BannerItem && it.style == type })
    }

    private fun resetDividerListener() {
        // Returns the list to its first row and replaces all scroll listeners with one empty
        // listener.
        binding.recyclerView.apply {
            scrollToPosition(DEFAULT_ITEM_INDEX)
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        }
    }

    override fun onResume() {
        super.onResume()
        // A trace event is reported on every resume, not only the first.
        VivoDataReportUtils.reportTraceImmediateEvent(
            2, "097|000|55|077", null
        )
        if (LoginHelper.isLoggedIn() && accountInfoDirty) {
            accountInfoDirty = false
            viewModel.updateAccountInfo()
        }
    }

    fun markAccountInfoDirty() {
        accountInfoDirty = true
    }

    override fun onDataChanged(i: Int, redDotInfo: RedDotInfo?) {
        // Whatever red-dot id or info arrives, only the style-7 row is redrawn.
        notifyItemChangedByType(7)
    }

    private fun onSettingsListLoaded(list: ArrayList<BannerItem>?) {
        if (list != null) {
            // The adapter receives a filtered copy, while settingsItems keeps the full list for
            // later filtering. The layout manager is set only once data arrives.
            settingsItems.addAll(list)
            val isLoggedIn = LoginHelper.isLoggedIn()
            val itemList = filterItemsByLogin(settingsItems, isLoggedIn)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            settingsAdapter.items = itemList
        }
        // The scroll runs even when list is null and targets the last row the adapter holds;
        // clearing the flag makes it happen only once.
        if (scrollToBottom) {
            binding.recyclerView.scrollToPosition(settingsAdapter.itemCount - 1)
            scrollToBottom = false
        }
    }

    // Logged-out users only see items whose needLogin level is at least 1
    private fun filterItemsByLogin(
        items: ArrayList<BannerItem>,
        isLoggedIn: Boolean
    ): ArrayList<BannerItem> {
        // Example: needLogin 0 passes when logged in (0 >= 0) and fails when logged out (0 >= 1 is
        // false). needLogin 2 passes either way, and negative values never pass.
        val loginFlag = if (isLoggedIn) 1 else 0
        val result = arrayListOf<BannerItem>()
        for (item in items) {
            if (item.needLogin >= 1 - loginFlag) {
                result.add(item)
            }
        }
        return result
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginStateEvent) {
        // On any login-state event, the style-13 row's data is cleared and only that row is
        // redrawn; a list without that row is left untouched.
        val position = settingsAdapter.items.indexOfFirst {
            it is BannerItem && it.style == 13
        }
        if (position == -1) {
            return
        }
        (settingsAdapter.items[position] as? BannerItem)?.apply {
            data = ""
        }
        settingsAdapter.notifyItemChanged(position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEventModel) {
        lifecycleScope.launch {
            // Only events that flag a forum-state or login-state change rebuild the shown list
            // from settingsItems, with a0_2.a() passed as the isLoggedIn argument.
            if ((event.forumState || event.loginStateChange)) {
                settingsAdapter.items = filterItemsByLogin(settingsItems, a0_2.a())
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun refreshAccountInfoFromForum() {
        LogUtils.v("SettingsActivity", "get update info from forum")
        viewModel.updateAccountInfo()
    }

    companion object {
        /**
         * Position of the first row, used by every scroll-to-top path.
         */
        const val DEFAULT_ITEM_INDEX = 0

        /** A tap on the title brings the list back to its top. */
        @JvmStatic
        fun onItemClick(activity: SettingsActivity) {
            activity.binding.recyclerView.smoothScrollToPosition(DEFAULT_ITEM_INDEX)
        }

        /** The settings list's event, for NoticeListFunction. */
        @JvmStatic
        fun onSettingsListLoaded(activity: SettingsActivity, list: ArrayList<BannerItem>?) = activity.onSettingsListLoaded(list)
    }
}
