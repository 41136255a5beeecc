/*
 * Hosts the service-center screen, a single RecyclerView whose MultiTypeAdapter maps each card
 * class to a delegate and whose items come from ServiceCenterViewModel. onCreate builds the list,
 * reads the launch source from the intent, attaches the LiveData handlers, loads cached data and
 * registers for EventBus and location callbacks; onDestroy releases those registrations. Each
 * handler takes its SingleUseValue once, finds the first card of the matching class among the
 * adapter's items, patches that card's fields and refreshes only its position. Location runs as a
 * loop: the ViewModel's loading state or a ServiceCenterLocateEvent asks LocationInfoHelper for a
 * position, and onLocationResult passes coordinates or a failure state to loadNearbyStoreData,
 * whose store data or state lands on the NearbyLoadingItem card. Back navigation first offers a
 * one-time shortcut dialog; closing it either creates a launcher shortcut on a pool thread or
 * shows a one-time tip popup.
 */
package com.vivo.space.service.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.torviria.widget.dialog.u_2
import com.vivo.live.baselibrary.netlibrary.AppContext
import com.vivo.space.component.R
import com.vivo.space.component.share.component.util.CollectionIndexUtil
import com.vivo.space.component.share.deviceshare.EwDeviceShareData
import com.vivo.space.component.vlocation.model.VLocation
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import com.vivo.space.service.R as ServiceR
import com.vivo.space.service.base.ServiceBaseActivity
import com.vivo.space.service.centerpage.ServiceCenterExposureHelper
import com.vivo.space.service.centerpage.ServiceCenterLocateEvent
import com.vivo.space.service.centerpage.ServiceCenterViewModel
import com.vivo.space.service.centerpage.center.Device
import com.vivo.space.service.centerpage.delegate.ServiceCenterTopCardDelegate
import com.vivo.space.service.centerpage.delegate.ServiceCenterGridDelegate
import com.vivo.space.service.centerpage.delegate.ServiceCenterRepairDelegate
import com.vivo.space.service.centerpage.delegate.ServiceCenterRightsDelegate
import com.vivo.space.service.centerpage.delegate.ServiceCenterRobotDelegate
import com.vivo.space.service.centerpage.delegate.ServiceCenterStoreDelegate
import com.vivo.space.service.databinding.SpaceServiceNewCenterActivityBinding
import com.vivo.space.service.utils.ServicePreferences
import com.vivo.space.service.utils.ServiceStartHelper
import com.vivo.space.service.widget.LocationState
import com.vivo.space.utils.CommonStartHelper

import bridge.BridgeCenter
import app.centerpage.DeviceShareCard
import app.centerpage.ServiceBannerCard
import app.centerpage.ServiceCenterItemCard
import app.centerpage.ServiceKfCard
import app.centerpage.ServiceRepairCard
import app.ui.DialogUtils
import net.welrolor.SingleUseValue
import app.response.ResponseCode
import app.location2.LocationAuthorityHelper
import app.location2.LocationAuthorityHelper.LocationAuthorityListener
import app.location2.LocationInfoHelper
import app.router.PageNavigator
import app.obveto.NetConnectUtil
import app.obveto.NetStatusMonitor
import app.componentutil.BaseNotificationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.exposure.ServiceReporter
import permission3.PermissionRequester
import app.tips.TipsPopupWindow
import app.util.ShortcutUtil
import app.lifecycle.ActivityStack
import app.startsource.PushMessageInfo
import app.startsource.StartingSourceHelper
import app.device.StatusBarUtils
import app.stats.VivoDataReportUtils
import app.home.uibean.NearbyLoadingItem
import app.threading.AppThreadPool
import android.widget.Toast
import app.dimen.ResourceUtils

/**
 * Opened through ARouter by this path. The activity itself is the location listener, so position
 * results arrive in onLocationResult below.
 */
@Route(path = "/service/service_center_page_activity")
class ServiceCenterPageActivity : ServiceBaseActivity(), LocationInfoHelper.LocationListener, PermissionRequester {
    /**
     * Null until onCreate inflates it, which is why every view access goes through ?. chains.
     */
    private var binding: SpaceServiceNewCenterActivityBinding? = null
    private var recyclerView: SpaceRecyclerView? = null
    private var adapter: MultiTypeAdapter? = null
    private var locationHelper: LocationInfoHelper? = null
    /**
     * Set only by onSettingsOpened during the locate-event flow; onResume reads it once, clears it
     * and re-checks location.
     */
    private var refreshLocationOnResume: Boolean = false
    /**
     * Written only by markBackFromSettings and read only by isBackFromSettings, both reached from
     * the Java callbacks through the companion object.
     */
    private var backFromSettings: Boolean = false
    /**
     * Launch source from the intent extras, re-read in onNewIntent. onResume checks it for
     * "shortcut", handleBackPressed logs and compares it, and "remote_msg" starts remote help.
     */
    private var source: String? = null
    /**
     * Scoped to this activity's ViewModelStore and created on the first read of viewModel, so the
     * same instance survives configuration changes.
     */
    private val viewModelLazy = ViewModelLazy<ServiceCenterViewModel>(
        ServiceCenterViewModel::class, { this.viewModelStore },
        { this.defaultViewModelProviderFactory },
        { this.defaultViewModelCreationExtras })
    private val viewModel: ServiceCenterViewModel by viewModelLazy
    /**
     * The most recently created shortcut dialog; onBackPressed and onDestroy check whether it is
     * still showing.
     */
    private var shortcutDialog: u_2? = null
    /**
     * Guard so only one shortcut job is queued at a time; set in createShortcutIcon and cleared by
     * handleShortcutLabelClick on either outcome.
     */
    private var shortcutLabelClicking: Boolean = false
    /**
     * From the "ads_detail_enter" extra; when true, a back press that does not leave the shortcut
     * dialog open finishes the whole activity stack.
     */
    private var adsDetailEnter = false
    /**
     * Self reference set in onCreate; showShortcutDialog and showTipsPop test it before reading
     * resources or window state.
     */
    private var activity: ServiceCenterPageActivity? = null
    /**
     * Created once in onCreate and torn down in onDestroy; showNoNetDialog does nothing while it
     * is null.
     */
    private var noNetDialog: NetStatusMonitor? = null
    /**
     * Works both as a scroll listener on the list and through the onResume, onPause and
     * onVisibleExposure calls made from this activity.
     */
    private val exposureHelper = ServiceCenterExposureHelper()
    /**
     * Set by the first non-null list in onDataListChanged and never reset.
     */
    private var listExposureReported = false

    /**
     * Created lazily by showTipsPop, moved in onConfigurationChanged and dismissed in onDestroy.
     */
    private var tipsPopWindow: TipsPopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.d(TAG_PAGE, "onCreate")
        // The superclass runs before setContentView, so the base activity's setup is in place when
        // the layout is attached.
        super.onCreate(savedInstanceState)
        activity = this

        binding = SpaceServiceNewCenterActivityBinding.inflate(layoutInflater)
        val view: View? = binding?.root
        setContentView(view)

        LogUtils.d(TAG_PAGE, "initView")
        recyclerView = binding?.recyclerView
        // Each card class gets one delegate. The handlers below find their card in the item list
        // by these same classes, so a card class missing here cannot be patched.
        adapter = MultiTypeAdapter()
        adapter?.register(DeviceShareCard::class.java, ServiceCenterTopCardDelegate())
        adapter?.register(ServiceCenterItemCard::class.java, ServiceCenterGridDelegate())
        adapter?.register(ServiceRepairCard::class.java, ServiceCenterRepairDelegate())
        adapter?.register(NearbyLoadingItem::class.java, ServiceCenterStoreDelegate())
        adapter?.register(ServiceKfCard::class.java, ServiceCenterRobotDelegate())
        adapter?.register(ServiceBannerCard::class.java, ServiceCenterRightsDelegate())

        recyclerView?.setLayoutManager(LinearLayoutManager(this))
        recyclerView?.setAdapter(adapter)
        // With no item animator, notifyItemChanged redraws a card in place instead of crossfading
        // old and new views.
        recyclerView?.setItemAnimator(null)
        recyclerView?.addOnScrollListener(exposureHelper)

        LogUtils.d(TAG_PAGE, "initTitleView")
        // Everything below reads the launch intent; a null intent leaves source null and
        // adsDetailEnter false.
        val intent = getIntent()
        if (intent != null) {
            val safeIntent = SafeIntent(intent)
            val extras = safeIntent.extras
            if (extras != null) {
                source = extras.getString("deepLinkSource")
                // A non-empty fromMessageSource replaces deepLinkSource. Example: deepLinkSource
                // "shortcut" and fromMessageSource "remote_msg" give source "remote_msg"; an empty
                // fromMessageSource keeps "shortcut".
                val fromMessageSource =
                    extras.getString("fromMessageSource", "")
                if (fromMessageSource.length > 0) {
                    source = fromMessageSource
                }
                LogUtils.d(TAG_PAGE, "source: $source")
            }
            // Any exception while reading the extra is logged and leaves adsDetailEnter false.
            try {
                adsDetailEnter = intent.getBooleanExtra("ads_detail_enter", false)
            } catch (e: java.lang.Exception) {
                LogUtils.e(TAG_PAGE, "Intent.getDataExtra", e)
            }

            // Remote help starts straight from onCreate, before the observers and location helper
            // below are set up.
            if (TextUtils.equals(source, "remote_msg")) {
                startRemoteHelp(intent)
            }
        }

        // The toolbar listener is added after exposureHelper, so scroll events reach both, the
        // exposure tracker first.
        val scrollViewListener = binding?.serviceCenterToolBar?.getScrollViewListener()
        if (scrollViewListener != null) {
            recyclerView?.addOnScrollListener(scrollViewListener)
        }
        // The callback receives this activity and reaches its private state through the companion
        // functions at the end of the class.
        binding?.serviceCenterToolBar?.setCallback(ServiceCenterActions(this))

        LogUtils.d(TAG_PAGE, "initViewModel")
        // Every handler below returns early when take() gives null. loading carries the
        // no-network flag, and repairText the failed or empty repair request.
        viewModel.loading.observe(this) { onNoNetChanged(it) }

        // The LiveData and handler names cross: shareData feeds onTopCardChanged, deviceData feeds
        // onBranotroCardChanged and topCardData feeds onDetectChanged.
        viewModel.serviceCenterList.observe(this) { onDataListChanged(it) }
        viewModel.shareData.observe(this) { onTopCardChanged(it) }
        viewModel.deviceData.observe(this) { onBranotroCardChanged(it) }
        viewModel.topCardData.observe(this) { onDetectChanged(it) }
        viewModel.storeData.observe(this) { onStoreChanged(it) }
        viewModel.locationState.observe(this) { onLocationStateChanged(it) }
        viewModel.repairData.observe(this) { onServiceOrderListChanged(it) }
        viewModel.repairText.observe(this) { onServiceOrderError(it) }

        LogUtils.d(TAG_PAGE, "loadData")
        // The observers are attached first, so whatever the cache load publishes reaches the
        // handlers.
        viewModel.loadCacheData(this)

        StatusBarUtils.setImmersionStatusBar2(this, true)
        // Pairs with unregister in onDestroy; ServiceCenterLocateEvent posts then reach
        // onMessageEvent on the main thread.
        EventBus.getDefault().register(this)

        // 无网弹框
        if (noNetDialog == null) {
            // The tag string and both callbacks are bound to this activity; the network callback
            // and the dialog callback are separate objects.
            noNetDialog = NetStatusMonitor(
                this, "ServiceCenterPageActivity",
                NetworkChangeCallback(this), ServiceCenterDialogCallback(this)
            )
        }

        // This activity is both context and listener, and results arrive in onLocationResult.
        // Released in onDestroy.
        locationHelper = LocationInfoHelper(this, this)

        replaceSystemWindowInsets(binding?.rootLayout)
    }

    // Returns the first adapter item of type T with its position, or null and -1.
    private inline fun <reified T> findItemWithIndex(): Pair<T?, Int> {
        // Searches a copy of the items; the reified T makes the is-check work at runtime. Example:
        // items [DeviceShareCard, ServiceCenterItemCard, NearbyLoadingItem] with T =
        // NearbyLoadingItem give the item and 2. A null adapter or item list gives null and -1.
        val dataList = adapter?.items?.toMutableList() ?: return null to -1
        for (listIndex in 0 until dataList.size) {
            val item = dataList[listIndex]
            if (item is T) {
                return item to listIndex
            }
        }
        return null to -1
    }

    private fun onLocationStateChanged(event: SingleUseValue<LocationState>) {
        LogUtils.d(TAG_PAGE, "initViewModel requestLocationLiveData observe ")
        // Each state except STATE_LOADING only relabels the store card; STATE_LOADING is the only
        // one that starts a location request.
        val state = event.take() ?: return
        when (state) {
            LocationState.STATE_LOADING -> {
                LogUtils.d(TAG_PAGE, "requestLocationLiveData STATE_LOADING ")
                // checkLocationOpen = true means that when location is off the store card is
                // loaded straight away with STATE_NO_NET or STATE_NO_LOCATION, without asking the
                // user.
                requestLocation4(true)
            }

            LocationState.STATE_NO_NET -> {
                LogUtils.d(TAG_PAGE, "requestLocationLiveData STATE_NO_NET ")
                updateStoreLocationState(LocationState.STATE_NO_NET)
            }

            LocationState.STATE_LOCATION_FAIL -> {
                LogUtils.d(TAG_PAGE, "requestLocationLiveData STATE_LOCATION_FAIL ")
                updateStoreLocationState(LocationState.STATE_LOCATION_FAIL)
            }

            LocationState.STATE_NO_LOCATION -> {
                LogUtils.d(TAG_PAGE, "requestLocationLiveData STATE_LOCATION_FAIL ")
                updateStoreLocationState(LocationState.STATE_NO_LOCATION)
            }

            LocationState.STATE_NO_RESULT -> {
                LogUtils.d(TAG_PAGE, "requestLocationLiveData STATE_NO_RESULT ")
                updateStoreLocationState(LocationState.STATE_NO_RESULT)
            }

            else -> {
                LogUtils.d(TAG_PAGE, "requestLocationLiveData else ")
            }
        }
    }

    private fun onStoreChanged(event: SingleUseValue<NearbyLoadingItem>) {
        LogUtils.d(TAG_PAGE, "initViewModel storeLiveData observe ")
        val storeItem = event.take() ?: return
        // The card already in the list is patched rather than replaced, so its position stays the
        // same. If no store card is present yet, the value is dropped, since take() has already
        // consumed it.
        val (loadingItem, index) = findItemWithIndex<NearbyLoadingItem>()
        if (loadingItem != null) {
            loadingItem.serviceOutlet = storeItem.serviceOutlet
            loadingItem.experienceStore = storeItem.experienceStore
            // STATE_OK is set whatever the outlet and store lists hold, including when both are
            // empty.
            loadingItem.locationState = LocationState.STATE_OK
            adapter?.notifyItemChanged(index)
            LogUtils.d(TAG_PAGE, "refresh serviceCenterStoreUIBean")
        }
    }

    private fun onNoNetChanged(event: SingleUseValue<Boolean>) {
        LogUtils.d(TAG_PAGE, "initViewModel noNet observe ")
        // Only true shows the dialog; a false value does not close a dialog that is already open.
        val noNet = event.take() ?: return
        LogUtils.d(TAG_PAGE, "initViewModel noNet")
        if (noNet) {
            showNoNetDialog()
        }
    }

    private fun showNoNetDialog() {
        LogUtils.d(TAG_PAGE, "showNoNetDialog")
        // Does nothing while noNetDialog is still null.
        noNetDialog?.showNetSettingTipDialog()
    }

    /**
     * The three DeviceShareCard handlers each overwrite iconVisible (from share) and shareVisible
     * (from detect), so the last event decides the mode. Here share is shown and detect is hidden;
     * onDetectChanged shows detect; onBranotroCardChanged hides both.
     */
    private fun onTopCardChanged(event: SingleUseValue<EwDeviceShareData>) {
        LogUtils.d(TAG_PAGE, "initViewModel topCardBean observe ")
        // Without a DeviceShareCard in the list the share data is dropped, as it has already been
        // taken.
        val shareData = event.take() ?: return
        val (card, index) = findItemWithIndex<DeviceShareCard>()
        if (card != null) {
            card.shareData = shareData
            card.isIconVisible = true
            card.isShareVisible = false
            adapter?.notifyItemChanged(index)
            LogUtils.d(TAG_PAGE, "refresh topCardBean shareData")
        }
    }

    private fun onServiceOrderError(event: SingleUseValue<String>) {
        LogUtils.d(TAG_PAGE, "initViewModel serviceOrderInterfaceError observe ")
        // Any non-null error text clears the quick-view tag, whatever the text says.
        if (event.take() != null) {
            ServiceCenterExposureHelper.setQuickViewTag(null)
        }
    }

    private fun onServiceOrderListChanged(event: SingleUseValue<ServiceRepairCard>) {
        LogUtils.d(TAG_PAGE, "initViewModel serviceOrderListLiveData observe ")
        val repairCard = event.take() ?: return
        // An empty card list also clears the tag and leaves the repair card in the list untouched.
        // A non-empty list copies cards and extraCards into the list's card, and that card becomes
        // the tag.
        if (repairCard.cards.isEmpty()) {
            ServiceCenterExposureHelper.setQuickViewTag(null)
            LogUtils.d(TAG_PAGE, "report serviceCenterRepairUIBean")
        } else {
            val (card, index) = findItemWithIndex<ServiceRepairCard>()
            if (card != null) {
                card.cards = repairCard.cards
                card.extraCards = repairCard.extraCards
                adapter?.notifyItemChanged(index)
                ServiceCenterExposureHelper.setQuickViewTag(card)
                LogUtils.d(TAG_PAGE, "refresh serviceCenterRepairUIBean")
            }
        }
    }

    /**
     * Copies only subtitle and linkUrl from the detect card; shareData and device on the list's
     * card stay as they were.
     */
    fun onDetectChanged(event: SingleUseValue<DeviceShareCard>) {
        LogUtils.d(TAG_PAGE, "initViewModel detectLiveData observe ")
        val detectCard = event.take() ?: return
        val (card, index) = findItemWithIndex<DeviceShareCard>()
        if (card != null) {
            card.isIconVisible = false
            card.isShareVisible = true
            card.subtitle = detectCard.subtitle
            card.linkUrl = detectCard.linkUrl
            adapter?.notifyItemChanged(index)
            LogUtils.d(TAG_PAGE, "refresh detectLiveData detectData")
        }
    }

    /**
     * Only device is written; shareData, subtitle and linkUrl keep their earlier values while both
     * the share and detect parts are hidden.
     */
    private fun onBranotroCardChanged(event: SingleUseValue<Device>) {
        LogUtils.d(TAG_PAGE, "initViewModel branotroCardData observe ")
        val device = event.take() ?: return
        val (card, index) = findItemWithIndex<DeviceShareCard>()
        if (card != null) {
            card.device = device
            card.isIconVisible = false
            card.isShareVisible = false
            adapter?.notifyItemChanged(index)
            LogUtils.d(TAG_PAGE, "refresh branotroCardData detectData")
        }
    }

    private fun onDataListChanged(event: SingleUseValue<List<ResponseCode>?>) {
        LogUtils.d(TAG_PAGE, "initViewModel dataList observe ")
        // The whole list is replaced, so every position is rebound with notifyDataSetChanged.
        val list = event.take() ?: return
        LogUtils.d(TAG_PAGE, "initViewModel dataList observe not null")
        adapter?.items = list
        adapter?.notifyDataSetChanged()
        // The first list is reported once it shows; later lists are reported as they scroll.
        if (!listExposureReported) {
            listExposureReported = true
            // The visible-item check runs 500 ms later, after the new items have been laid out; an
            // immediate check would see the old children or none.
            recyclerView?.postDelayed({ exposureHelper.onVisibleExposure(recyclerView) }, 500L)
        }
    }

    /**
     * With checkLocationOpen true, location off loads stores with empty coordinates and
     * STATE_NO_NET or STATE_NO_LOCATION; with false (after the authority dialog), a disabled
     * location service returns silently and leaves the card's state as it is. Example:
     * STATE_LOADING with location off and a network gives loadNearbyStoreData("", "",
     * STATE_NO_LOCATION).
     */
    private fun requestLocation4(checkLocationOpen: Boolean) {
        LogUtils.d(TAG_PAGE, "requestLocation() checkLocationOpen=" + checkLocationOpen)
        val isOpen = LocationAuthorityHelper.isLocationOpen2(this)
        val isNoNet = NetConnectUtil.isNoNetwork(BaseApplication.getInstance())
        if (checkLocationOpen) {
            if (isOpen) {
                // Up to API 28 (P) the request goes through the helper's dialog path; newer
                // versions trigger it through onStateChanged(true).
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    locationHelper?.requestLocationWithDialog(this, locationHelper)
                } else {
                    locationHelper?.onStateChanged(true)
                }
            } else {
                LogUtils.d(TAG_PAGE, "requestLocation() STATE_NO_LOCATION")
                viewModel.loadNearbyStoreData(
                    "", "",
                    if (isNoNet) LocationState.STATE_NO_NET else LocationState.STATE_NO_LOCATION
                )
            }
        } else {
            // The store card is not updated on this return and keeps its current state.
            if (!LocationAuthorityHelper.isLocationServiceEnabled(this)) {
                return
            }
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                locationHelper?.requestLocationWithDialog(this, locationHelper)
            } else {
                locationHelper?.onStateChanged(true)
            }
        }
    }

    private fun showShortcutDialog(source: String) {
        LogUtils.d(TAG_PAGE, "showShortcutDialog  source = $source")
        // The flag is written before the dialog shows, so the automatic prompt from
        // handleBackPressed appears only once, however this dialog is closed.
        CachePreferences.getInstance().putBoolean(
            "com.vivo.space.spkey.space_service_center_shortcut_dialog_key", true
        )

        // An open dialog is dismissed before the field is overwritten, so only one shortcut dialog
        // shows at a time.
        if (shortcutDialog != null && shortcutDialog?.isShowing == true) {
            DialogUtils.dismissDialog2(shortcutDialog)
        }

        val data = HashMap<String, String>()
        // source is "auto" from the back-press path or "manual" from the toolbar through
        // onManualShortcutClick.
        data["source"] = source
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "133|005|02|077",
            data,
        )

        val inflate: TextView?
        var dialogContent: SpaceImageView? = null
        val inflater =
            LayoutInflater.from(this)
        // Inflated with no parent, so the dialog's custom view sets the final size. Each found
        // view may be null and is checked before use.
        val contentView = inflater
            .inflate(R.layout.space_component_service_center_shortcut_dialog_view, null)
        if (contentView != null) {
            dialogContent = contentView
                .findViewById<SpaceImageView>(R.id.shortcut_bg)
        }
        inflate = if (contentView != null) {
            contentView.findViewById<ComCompleteTextView>(
                R.id.space_component_service_center_content
            )
        } else {
            null
        }

        if (dialogContent != null) {
            LibExtendHelper.setViewNightMode(
                0,
                dialogContent
            )
        }
        if (inflate != null) {
            LibExtendHelper.setViewNightMode(
                0,
                inflate
            )
        }

        // Night mode comes from the activity's current configuration; a null activity counts as
        // day.
        val isNight = if (activity != null) {
            LibExtendHelper.updateNightMode(
                activity!!.resources.configuration
            )
        } else {
            false
        }
        // The background and text colors are set as a day pair or a night pair, chosen by isNight.
        if (isNight) {
            if (dialogContent != null) {
                dialogContent.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_26ffffff))
            }
            if (inflate != null) {
                inflate.setTextColor(ResourceUtils.getColor2(LibR.color.color_e6ffffff))
            }
        } else {
            if (dialogContent != null) {
                dialogContent.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_0d000000))
            }
            if (inflate != null) {
                inflate.setTextColor(ResourceUtils.getColor2(LibR.color.black))
            }
        }

        val dialogBuilder =
            SpaceVDialogBuilder(this, -2)
        dialogBuilder.setTitle(R.string.space_component_service_shortcut_dialog_title)
        dialogBuilder.setCustomView(contentView)
        // The builder, not the created dialog, goes to both button listeners and the dismiss
        // callback, since onShortcutDialogDismiss reads the click type from it.
        dialogBuilder.setPositiveButton(
            R.string.space_component_service_shortcut_dialog_yes,
            FirstChoiceClickListener(dialogBuilder)
        )

        dialogBuilder.setNegativeButton(
            R.string.space_component_service_shortcut_dialog_no,
            SecondChoiceClickListener(dialogBuilder)
        )

        // The outcome is decided once, at dismissal, not inside the button listeners.
        dialogBuilder.setOnDismissListener {
            onShortcutDialogDismiss(dialogBuilder)
        }

        // Stored before show() so onBackPressed and onDestroy can see the open dialog.
        shortcutDialog = dialogBuilder.create()
        shortcutDialog?.show()
    }

    private fun onShortcutDialogDismiss(dialogBuilder: SpaceVDialogBuilder) {
        val result: String
        // Click type 0 creates the shortcut and reports "1"; any other click type shows the tip
        // flow and reports "0".
        if (dialogBuilder.getClickType() == 0) {
            createShortcutIcon()
            result = "1"
        } else {
            checkTipsPopShow()
            result = "0"
        }
        if (!TextUtils.isEmpty(result)) {
            VivoDataReportUtils.reportTraceImmediateEvent(1, "133|005|01|077", hashMapOf("result" to result))
        }
    }

    private fun createShortcutIcon() {
        LogUtils.d(TAG_PAGE, "createShortcutIcon  isShortcutLabelClicking = $shortcutLabelClicking")
        // A second request while a job is pending is ignored; handleShortcutLabelClick clears the
        // flag when it finishes.
        if (!shortcutLabelClicking) {
            shortcutLabelClicking = true
            AppThreadPool.getInstance().execute { handleShortcutLabelClick(this) }
        }
    }

    private fun checkTipsPopShow() {
        LogUtils.d(TAG_PAGE, "checkTipsPopShow")
        // The flag is set before the popup is shown, so only the first declined dialog shows the
        // tip, even if showTipsPop then returns early.
        if (!ServicePreferences.getInstance().getBoolean(
                "com.vivo.space.service.spkey.SPACE_SERVICE_CENTER_SHORT_CUT_HAVE_ANIM", false
            )
        ) {
            ServicePreferences.getInstance().putBoolean(
                "com.vivo.space.service.spkey.SPACE_SERVICE_CENTER_SHORT_CUT_HAVE_ANIM", true
            )
            showTipsPop()
        }
    }

    private fun showTipsPop() {
        LogUtils.d(TAG_PAGE, "showTipsPop")
        val tips = resources.getString(ServiceR.string.space_service_center_tips)
        // A finishing or destroyed activity has no window to anchor the popup to, so the tip is
        // skipped; the flag set by checkTipsPopShow stays set.
        if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) {
            LogUtils.d(TAG_PAGE, "showTipsPop return")
            return
        }
        if (tipsPopWindow == null) {
            tipsPopWindow = TipsPopupWindow(this)
        }
        tipsPopWindow?.showTextWithColor(resources.getColor(LibR.color.color_ffffff, null), tips)
        tipsPopWindow?.resetRadius()
        tipsPopWindow?.disableFillet()
        tipsPopWindow?.setGravityCompat(5)
        // Anchored to the toolbar's first right icon; the background color is applied after the
        // popup is shown.
        tipsPopWindow?.showPointToAdaptive(
            binding?.serviceCenterToolBar?.getToolbar()?.getRightFirstIcon(), 0, 0
        )
        tipsPopWindow?.setPopupBackground(resources.getColor(LibR.color.color_404040, null))
    }

    private fun updateTipsPopPosition(view: View) {
        view.getLocationInWindow(IntArray(2))
        val rect = Rect()
        view.rootView?.getWindowVisibleDisplayFrame(rect)
        // After a layout change the popup follows the icon while any part of it is visible on
        // screen, and is dismissed otherwise.
        if (view.getGlobalVisibleRect(rect)) {
            tipsPopWindow?.updatePopupAdaptive(view)
        } else {
            tipsPopWindow?.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d(
            TAG_PAGE,
            "onActivityResult requestCode=$requestCode, resultCode=$resultCode"
        )
        // Request code 1999 reloads the device card data whatever resultCode is; other codes are
        // ignored.
        when (requestCode) {
            1999 -> {
                viewModel.loadBranotroData()
            }
        }
    }

    /**
     * super.onBackPressed is not called here directly; handleBackPressed calls it only on the
     * plain back path.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        LogUtils.d(TAG_PAGE, "onBackPressed")
        // With the shortcut dialog open, back only closes it.
        if (shortcutDialog != null && shortcutDialog?.isShowing == true) {
            LogUtils.d(TAG_PAGE, "onBackPressed dismissDialog")
            DialogUtils.dismissDialog2(shortcutDialog)
        } else {
            handleBackPressed(false)
            LogUtils.d(TAG_PAGE, "onBackPressed isAdsDetailEnter = $adsDetailEnter")
            // handleBackPressed may just have opened the automatic shortcut dialog; in that case
            // the stack is not finished and the dialog stays.
            if (adsDetailEnter && shortcutDialog?.isShowing != true) {
                ActivityStack.getInstance().finishAll()
            }
        }
    }

    private fun handleBackPressed(isClickTopLeftIcon: Boolean) {
        LogUtils.d(
            TAG_PAGE,
            "clickBackPressed  isClickTopLeftIcon = " + isClickTopLeftIcon + ", mSource = " + source + ", mFromShortcutToHome = " + mFromShortcutToHome
        )
        // Until the shortcut prompt has been shown once, back opens it and does nothing else.
        val shortcutDialogShowed = CachePreferences.getInstance().getBoolean(
            "com.vivo.space.spkey.space_service_center_shortcut_dialog_key", false
        )

        if (!shortcutDialogShowed) {
            showShortcutDialog("auto")
            return
        }

        // The top-left icon on a page opened from the shortcut, with this the only activity in the
        // stack, opens the main page first; the steps below still run.
        if (isClickTopLeftIcon && "shortcut" == source) {
            if (ActivityStack.getInstance().getSize() <= 1) {
                PageNavigator.openMainWithFragment(this, 4, true)
            }
        }

        // mFromShortcutToHome comes from the base class; when this is the only activity, it starts
        // the home page and finishes this one instead of the normal back handling.
        if (mFromShortcutToHome) {
            if (ActivityStack.getInstance().getSize() <= 1) {
                LogUtils.d(TAG_PAGE, "clickBackPressed mFromShortcutToHome to home")
                BridgeCenter.getBridge()
                CommonStartHelper.startHomePage2(this, 0, false, false)
                finish()
                return
            }
        }

        // The title icon goes to the base class's home handling; the system back key falls through
        // to the normal activity back behavior.
        if (isClickTopLeftIcon) {
            setTiTleBackToHome()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        LogUtils.d(
            TAG_PAGE, "onResume source = "
                    + source + " mSkipPackageName = " + mSkipPackageName
        )
        super.onResume()

        // Reports the starting source only when the page came from the shortcut and
        // mSkipPackageName equals the fixed package name in this check.
        if ("shortcut" == source && ("com.vivo.space" == mSkipPackageName)) {
            StartingSourceHelper.reportStartingSource(
                PushMessageInfo(
                    "com.vivo.space",
                    "com.vivo.space.servicecenter", ""
                )
            )
        }

        // Reported on every resume; a null or empty source is reported as "other".
        ServiceReporter
            .reportPageLoad(if (TextUtils.isEmpty(source)) "other" else source.toString())
        // Pairs with exposureHelper.onPause in onPause.
        exposureHelper.onResume(recyclerView)

        //获取系统的push运行权限状态
        var isNoticeStatusEnabled = true
        try {
            isNoticeStatusEnabled =
                NotificationManagerCompat.from(BaseApplication.getInstance())
                    .areNotificationsEnabled()
            LogUtils.d("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled " + isNoticeStatusEnabled)
        } catch (e: Exception) {
            LogUtils.e("SystemNotifyUtils", "getSystemPushSwitch error = ", e)
        }
        // This only switches the notification channel flag off; a query that throws keeps the
        // default true and changes nothing.
        if (!isNoticeStatusEnabled) {
            BaseNotificationHelper.setChannelSwitch(false)
        }
        // Runs once after the user returned from location settings. Location on now triggers a new
        // location check; still off gives the store card STATE_NO_NET or STATE_NO_LOCATION.
        if (refreshLocationOnResume) {
            refreshLocationOnResume = false
            LogUtils.d(TAG_PAGE, "refreshLocationStatus")
            val lctEnabled =
                LocationAuthorityHelper.isLocationOpen2(this)
            val isNoNet = NetConnectUtil.isNoNetwork(BaseApplication.getInstance())
            if (lctEnabled) {
                LogUtils.d(TAG_PAGE, "refreshLocationStatus...")
                locationHelper?.onLocationMonitorChange()
            } else {
                viewModel.loadNearbyStoreData(
                    "", "",
                    if (isNoNet) LocationState.STATE_NO_NET else LocationState.STATE_NO_LOCATION
                )
            }
            LogUtils.d(TAG_PAGE, "onResume from setting")
        }
    }

    override fun onDestroy() {
        LogUtils.d(TAG_PAGE, "onDestroy")
        super.onDestroy()
        // Releases what onCreate set up: the network monitor, any open dialog or popup, the
        // EventBus registration and the location helper.
        noNetDialog?.onDestroy()
        if (shortcutDialog?.isShowing == true) {
            DialogUtils.dismissDialog2(shortcutDialog)
        }
        if (tipsPopWindow?.isShowing == true) {
            tipsPopWindow?.dismiss()
        }
        EventBus.getDefault().unregister(this)
        locationHelper?.release()
    }

    /**
     * Jumps to the top without a smooth scroll.
     */
    override fun clickStatusBarScrollToTop() {
        LogUtils.d(TAG_PAGE, "clickStatusBarScrollToTop")
        recyclerView?.scrollToPosition(0)
    }

    override fun onPause() {
        LogUtils.d(TAG_PAGE, "onPause")
        super.onPause()
        // Pauses exposure tracking until the next onResume.
        exposureHelper.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        LogUtils.d(TAG_PAGE, "onConfigurationChanged")
        super.onConfigurationChanged(newConfig)
        // Rebinding every item lets the delegates pick up resources for the new configuration.
        adapter?.notifyDataSetChanged()
        try {
            if (tipsPopWindow != null && tipsPopWindow?.isShowing == true) {
                val view =
                    binding?.serviceCenterToolBar?.getToolbar()?.getRightFirstIcon()
                if (view != null) {
                    // Posted to the icon so the popup is moved after the new layout; any exception
                    // here is only logged.
                    view.post { updateTipsPopPosition(view) }
                }
            }
        } catch (e: Exception) {
            LogUtils.d(TAG_PAGE, "updatePopWindow e = " + e.message)
        }
    }

    private fun updateStoreLocationState(state: LocationState) {
        LogUtils.d(
            TAG_PAGE,
            "initViewModel storeLiveData observe not null"
        )
        // Same first-match search as findItemWithIndex. When no store card exists, index stays -1
        // and isIndexValid stops the update. Only locationState changes; outlet and store data
        // stay.
        val dataList: MutableList<Any>? =
            adapter?.items?.toMutableList()
        var index = -1
        if (dataList != null) {
            for ((listIndex, item) in dataList.withIndex()) {
                if (item is NearbyLoadingItem) {
                    index = listIndex
                    break
                }
            }
        }
        LogUtils.d(TAG_PAGE, "initViewModel storeLiveData index = $index")
        if (dataList != null && CollectionIndexUtil.isIndexValid(
                index,
                dataList
            )
        ) {
            val loadingItem: Any = dataList[index]
            if (loadingItem is NearbyLoadingItem) {
                loadingItem.locationState = state
                adapter?.notifyItemChanged(index)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        LogUtils.d(TAG_PAGE, "onRequestPermissionsResult")
        when (requestCode) {
            // Request code 5 is forwarded to locationHelper. An empty permissions array, which
            // Android gives when the request was interrupted, stops the pending request instead.
            5 -> {
                LogUtils.d(
                    TAG_PAGE,
                    "onRequestPermissionsResult requestCode " + (permissions.size > 0)
                )

                if (permissions.size > 0) {
                    locationHelper?.onRequestPermissionsResult2(
                        requestCode, permissions, grantResults
                    )
                } else {
                    locationHelper?.stopPermissionRequest()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ServiceCenterLocateEvent?) {
        if (event == null) {
            LogUtils.d(TAG_PAGE, "ServiceCenterLocateEvent event=null")
            return
        }
        LogUtils.d(TAG_PAGE, "ServiceCenterLocateEvent event=$event")
        // Failure states coming from the store card start the authority check; STATE_LOADING,
        // STATE_NO_RESULT and any other state are only logged.
        when (event.locationState) {
            LocationState.STATE_NO_NET,
            LocationState.STATE_LOCATION_FAIL,
            LocationState.STATE_NO_LOCATION -> {
                LocationAuthorityHelper.getInstance().checkLocationAuthority(
                    this,
                    object : LocationAuthorityListener {
                        override fun onLocationEnabled() {
                            // Location is now enabled, so the request skips the on/off check and
                            // returns silently if the service is still disabled.
                            requestLocation4(false)
                        }

                        override fun onDialogCancelled() {
                            val isNoNet =
                                NetConnectUtil.isNoNetwork(BaseApplication.getInstance())
                            // A cancelled dialog puts the card back into STATE_NO_NET or
                            // STATE_NO_LOCATION with empty coordinates.
                            viewModel.loadNearbyStoreData(
                                "", "",
                                if (isNoNet) LocationState.STATE_NO_NET else LocationState.STATE_NO_LOCATION
                            )
                        }

                        override fun onSettingsOpened() {
                            // The settings screen is handled on return, in onResume.
                            refreshLocationOnResume = true
                        }
                    })
            }

            else -> {
                LogUtils.d(TAG_PAGE, "ServiceCenterLocateEvent state=" + event.locationState)
            }
        }
    }

    override fun onLocationResult(vLocation: VLocation?) {
        LogUtils.d(TAG_PAGE, "onLocationGet")
        // A result can arrive while the authority dialog is still open; it is closed first.
        if (LocationAuthorityHelper.getInstance().isDialogShowing()) {
            LocationAuthorityHelper.getInstance().dismissDialog()
        }
        if (vLocation != null) {
            LogUtils.d(
                TAG_PAGE, "onLocationGet()" + " location="
                        + vLocation.longitude + ", " + vLocation.latitude
            )
            // Longitude goes first, then latitude, both as strings. Example: longitude 113.9 and
            // latitude 22.5 give loadNearbyStoreData("113.9", "22.5", STATE_LOADING).
            viewModel.loadNearbyStoreData(
                vLocation.longitude.toString(),
                vLocation.latitude.toString(), LocationState.STATE_LOADING
            )
        } else {
            LogUtils.d(TAG_PAGE, "onLocationGet() no location data")
            // No location data is reported as STATE_LOCATION_FAIL, or as STATE_NO_NET when there
            // is no network.
            val isNoNet = NetConnectUtil.isNoNetwork(BaseApplication.getInstance())
            viewModel.loadNearbyStoreData(
                "", "",
                if (isNoNet) LocationState.STATE_NO_NET else LocationState.STATE_LOCATION_FAIL
            )
        }
    }

    private fun startRemoteHelp(intent: Intent) {
        LogUtils.d(TAG_PAGE, "startRemoteHelp")
        var info: PackageInfo? = null
        try {
            // A missing package throws, and the empty catch leaves info null.
            info = packageManager.getPackageInfo("com.vivo.remoteplugin", 0)
        } catch (_: Exception) {
        }

        // Below API 29 (Q) a missing plugin sends the user to the app store with a short toast
        // (duration 0 is Toast.LENGTH_SHORT) and stops. From Q on the start below runs even when
        // info is null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (info == null) {
                ServiceStartHelper.openRemotePluginInAppStore(this)
                Toast.makeText(
                    this,
                    ServiceR.string.space_service_need_upgrade_android,
                    0
                ).show()
                return
            }
        }

        var jumpType = ""
        val bundle = intent.extras
        if (bundle != null) {
            // The "plugin" extra becomes the jump type; a missing extra or bundle leaves it empty.
            val jumpTypeValue = bundle.getString("plugin")
            jumpType = jumpTypeValue ?: ""
        }
        LogUtils.d(TAG_PAGE, "startRemoteHelp  jumpType = 31")
        val startHelper = ServiceStartHelper(this@ServiceCenterPageActivity)
        startHelper.startServiceWithOptions(31, jumpType, false)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        LogUtils.d(TAG_PAGE, "onNewIntent")
        super.onNewIntent(intent)
        // Re-reads source the same way as onCreate, but reads the extras directly and leaves
        // adsDetailEnter unchanged. A new intent without deepLinkSource sets source to null, which
        // onResume then reports as "other".
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                source = extras.getString("deepLinkSource")
                val fromMessageSource =
                    extras.getString("fromMessageSource", "")
                if (fromMessageSource.length > 0) {
                    source = fromMessageSource
                }
            }

            if (TextUtils.equals(source, "remote_msg")) {
                startRemoteHelp(intent)
            }
        }
    }

    companion object {
        // For the Java dispatchers of the hardware-check and e-warranty parts, which reach
        // these handlers by reference.
        @JvmStatic
        fun onServiceOrderError(activity: ServiceCenterPageActivity, event: SingleUseValue<String>) = activity.onServiceOrderError(event)
        @JvmStatic
        fun onServiceOrderListChanged(activity: ServiceCenterPageActivity, event: SingleUseValue<ServiceRepairCard>) = activity.onServiceOrderListChanged(event)

        // For the page's Java toolbar and network callbacks (ServiceCenterActions,
        // NetworkChangeCallback, ServiceCenterDialogCallback).
        @JvmStatic
        fun isAdsDetailEnter(activity: ServiceCenterPageActivity) = activity.adsDetailEnter
        @JvmStatic
        fun onTitleBackClicked(activity: ServiceCenterPageActivity) = activity.handleBackPressed(true)
        @JvmStatic
        fun onManualShortcutClick(activity: ServiceCenterPageActivity) = activity.showShortcutDialog("manual")
        @JvmStatic
        fun isBackFromSettings(activity: ServiceCenterPageActivity) = activity.backFromSettings
        /**
         * One-way: nothing in this class sets backFromSettings back to false.
         */
        @JvmStatic
        fun markBackFromSettings(activity: ServiceCenterPageActivity) {
            activity.backFromSettings = true
        }
        /**
         * Reads through the lazy delegate, so the first call creates the ViewModel if nothing else
         * has.
         */
        @JvmStatic
        fun getViewModelOf(activity: ServiceCenterPageActivity) = activity.viewModel
        /**
         * Returns the argument itself.
         */
        @JvmStatic
        fun getActivityRef(activity: ServiceCenterPageActivity) = activity

        /** The shortcut check and creation on the pool thread (also VideoEngineDispatchRunnable's kind 1). */
        @JvmStatic
        fun handleShortcutLabelClick(activity: ServiceCenterPageActivity) {
            // Either way the flag is cleared, allowing a new request. When a shortcut is already
            // installed, the toast and the reset run on the UI thread; otherwise the shortcut is
            // added and the flag cleared on the pool thread.
            if (ShortcutUtil.hasShortcutInstalled()) {
                activity.runOnUiThread {
                    Toast.makeText(
                        AppContext.getApplication(),
                        R.string.space_component_service_shortcut_have_install,
                        0
                    ).show()
                    activity.shortcutLabelClicking = false
                }
            } else {
                ShortcutUtil.addServiceCenterShortcut()
                activity.shortcutLabelClicking = false
            }
        }

        /**
         * Log tag used by every LogUtils call in this class except the notification check in
         * onResume.
         */
        private const val TAG_PAGE = "ServiceCenterPageActivity"
    }

}
