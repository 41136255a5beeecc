/*
 * Shows a home page whose content is a RecyclerView of floors held in cardList, where
 * MultiTypeAdapter maps each FloorItem class to its delegate. onCreate reads the entry source and
 * the device fields from extras or deep-link parameters, wires the adapter and the view-model
 * observers, then requests the home data. Each observer replaces, inserts or removes floors in
 * cardList, keeping them ordered by floor id, and then tells the adapter which positions changed.
 * Card taps arrive through the listener objects, which check registration, network and fast taps,
 * then run a BranotroModeChain whose login callback performs the real action. A successful
 * activation plays a short delay followed by three PAG files in turn. Phone-state permission
 * requests carry a follow-up code that decides which step reruns once the permission is granted.
 */
package com.vivo.space.branotro.activity

import com.vivo.space.ewarranty.activity.BranotroRenewDetailActivity

import com.vivo.space.ewarranty.activity.BranotroProtectDetailActivity

import account2.LoginHelper
import account2.UserInfoManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.recycle.FloorItem
import app.recycle.OneKeyGetResponse
import app.recycle.Placeholder
import com.alibaba.android.arouter.facade.annotation.Route
import com.evmerel.account.base.listener.UnRegisterble
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.torviria.widget.dialog.u_2
import com.vivo.space.branotro.BranotroBaseActivity
import com.vivo.space.branotro.R
import com.vivo.space.branotro.customview.BranotroGetSuccessDialogView
import com.vivo.space.branotro.data.BranotroHomePersonalizedUIBean
import com.vivo.space.branotro.data.uibean.BranotroHomeParamUIBean
import com.vivo.space.branotro.databinding.SpaceBranotroNewHomeActivityBinding
import com.vivo.space.branotro.model.BranotroHomeViewModel
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeAccessoriesDelegate
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeParamDelegate
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeProtectTitleDelegate
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeUnregisterCardDelegate
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeVivoCareReloadDelegate
import com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate
import com.vivo.space.branotro.ui.delegate.home.BranotroVivoSupportDelegate
import com.vivo.space.branotro.ui.delegate.home.HorizontalPersonalizedDelegate
import com.vivo.space.branotro.ui.delegate.home.VerticalPersonalizedDelegate
import com.vivo.space.branotro.ui.delegate.home.HomeProtectFreeBenefitDelegate
import com.vivo.space.branotro.utils.LoginResultCallback
import com.vivo.space.branotro.utils.BranotroModeChain
import com.vivo.space.branotro.utils.EwDeviceShareHelper
import app.lifecycle.ActivityStack
import com.vivo.space.branotro.utils.BranotroManager
import app.device.DeviceIdProvider
import com.vivo.space.branotro.utils.BranotroLinearLayoutManager
import com.vivo.space.branotro.ui.widget.BranotroHomeToolBar
import com.vivo.space.ewarranty.utils.UiUtil as BranotroTools
import com.vivo.space.ewarranty.utils.ServiceRemedyTimer
import com.vivo.space.fenlalin.powercheck.hot.CompatFileAndReceiverUtils
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.sp.CachePreferences as SpaceSp
import com.vivo.space.lib.utils.NightModeUtils
import com.vivo.space.lib.utils.PrivacyUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.utils.SpaceLog
import com.vivo.space.lib.utils.SystemUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import com.vivo.space.utils.CommonStartHelper
import app.ui.FastClickUtils
import app.ui.DialogUtils
import device.DeviceUtils as DeviceType
import app.device.StatusBarUtils
import net.welrolor.EmptyMarker
import net.welrolor.SingleUseValue
import app.data.StatusResponse
import app.recycle.BranotroBuyOrderResponse
import com.vivo.space.branotro.data.uibean.BranotroHomeLoadBean
import devicelist.DeviceListManager
import app.util3.FileIoUtil
import app.branotro.ConfirmDialog
import event.PaySuccessEventModel
import app.branotro.card.AccessoryCardState
import app.branotro.card.CardState
import app.branotro.card.CardState2
import app.branotro.card.CareSpuCardState
import app.branotro.card.HomeCardState
import app.branotro.card.PlaceholderCardState
import app.branotro.card.OnCardRefreshCallback
import app.branotro.card.BranotroHomeProtectCareCardDelegate
import app.branotro.card.CareCardCallback
import app.branotro.card.OnCardStateCallback
import app.branotro.card.ProtectRightCardHolder
import app.branotro.card.OnCardConfirmCallback
import app.branotro.card.OnCardDismissCallback
import app.branotro.card.OnCardRetryCallback
import app.threading.MainThreadHelper
import java.net.URLDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingDialog
import model.LoginEventModel
import app.obveto.NetStatusMonitor
import network.NetworkUtils
import app.componentutil.BaseNotificationHelper as NotifyHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import org.libpag.PAGView
import event.PayRefreshEvent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import permission.PermissionType
import app.permission.PermissionClient
import com.vivo.space.ewarranty.utils.BranotroPreferences
import app.selnemex.BranotroReporter
import app.dimen.ResourceUtils
import app.data.ServiceInfo2
import app.data.FloorFlags
import screen.ScreenUtils
import app.util.ShortcutUtil
import com.vivo.space.utils.StatisticsReporter
import app.stats.VivoDataReportUtils
import app.startsource.PushMessageInfo
import app.startsource.StartingSourceHelper
import unnamed.showRegisterErrorToast
import app.obveto.NetRequestUtils

@Route(path = "/branotro/branotro_activity")
class BranotroHomeActivity : BranotroBaseActivity() {
    /**
     * Report source code. onCreate rewrites it in several steps and the later rules win. The
     * values "2", "14" and "17" enable auto-scroll and auto-claim, and "3" and "4" enable the
     * one-time stat-click report.
     */
    private var statSource: String? = null
    /**
     * Holds the deep link's statSource query parameter. The value "0" turns statSource into "6",
     * and "15" together with the account package keeps statSource at "15".
     */
    private var source: String? = null
    /**
     * Created by requestGetFreeService. The free-service observer and onDestroy dismiss it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set by the Placeholder event. onResume refreshes the rights once and then clears it.
     */
    private var renewFlag = false
    /**
     * The shortcut-suggestion dialog. While it is showing, a back press only dismisses it.
     */
    private var noticeDialog: u_2? = null
    /**
     * Set by the home key, by handleBack and by the toolbar back path, and cleared in onResume.
     * While true, a login event does not trigger a home-data refetch.
     */
    private var isLeaveActivity = false
    /**
     * Login state at creation. The login event handler compares it with the current state so the
     * data is refetched only on a real switch to logged in.
     */
    private var isLoggedIn = false
    /**
     * When true, a main-load result that reports an unregistered device starts registration
     * without a tap. The flag is cleared after that first use. It is set by the "is_from_service"
     * extra or by statSource "4".
     */
    private var isAutoActivate = false
    private lateinit var branotroContext: BranotroHomeActivity
    /**
     * Built lazily on the first register-card tap with the device fields current at that time. It
     * is rebuilt in onConfigurationChanged when it is showing.
     */
    private var detailDialog: BranotroDetailBottomSheetDialog? = null
    private var isActivated = false
    /**
     * Stored before a login chain runs. goToDetailActivityReal and requestGetFreeService read it
     * after login, because they take no arguments.
     */
    private var clickServiceCode: String? = null
    private var clickServiceInfo: CareSpuCardState? = null
    private var isTakeFree = false//标记是否需要默认一键领取免费保障
    /**
     * Saved in the instance state, so the automatic free claim in onMainLoadObserved runs once
     * even across activity recreation.
     */
    private var isTaked = false// 弹窗是否已经被领取了
    /**
     * Makes the scroll to the serviceId care card happen at most once, even though the support
     * floor can arrive more than once.
     */
    private var hasAutoScrolled = false
    private var layoutManager: BranotroLinearLayoutManager? = null
    /**
     * True from the start of the activation animation until the last PAG file ends or a back press
     * interrupts it. A second activation success does not start another animation while it is set.
     */
    private var animPlaying = false
    /**
     * Makes the notification or desktop-dialog click report run only on the first successful main
     * load.
     */
    private var hasReportedStatClick = false
    /**
     * Set by the pay events. onResume refreshes the rights once and then clears it.
     */
    private var needRefresh = false
    private var netStatusMonitor: NetStatusMonitor? = null
    /**
     * Set only when the deep link carries protectBuySuccess together with a non-empty skuId and
     * orderNum. onMainLoadObserved consumes it for the local device.
     */
    private var needRequestBuySuccess = false
    /**
     * Copied from the card floor's honorBean. It selects the honor PAG files and artwork and is
     * passed to the detail dialog.
     */
    private var isKingsCard = false
    /**
     * Set by the rights card's confirm callback. onResume refreshes the rights once and then
     * clears it.
     */
    private var rightsNeedRefresh = false
    /**
     * Position in pagFiles of the file playing now. Each end event moves it forward by one, and
     * the sequence finishes once it reaches the list size.
     */
    private var pagIndex = 0
    /**
     * Set after the last PAG file, so a late start event cannot show guaranteeTextTv again.
     */
    private var animEnded = false
    /**
     * Screen y, in pixels, of the CardState row, measured just before the third file. The third
     * file moves blueCard down by this value scaled by its progress.
     */
    private var bottomBlurCardMarginTop = 0
    private lateinit var viewBinding: SpaceBranotroNewHomeActivityBinding
    private var shareHelper: EwDeviceShareHelper? = null
    private lateinit var adapter: MultiTypeAdapter
    private var loginCallback: UnRegisterble? = null
    /**
     * The same list object is the adapter's items. Every change here must be followed by a notify
     * call whose positions match the change, or the adapter goes out of sync.
     */
    private val cardList: ArrayList<FloorItem> = ArrayList()
    private val viewModel: BranotroHomeViewModel by viewModels()
    private var accountManager: LoginHelper = LoginHelper.getInstance()
    private var branotroManager: BranotroManager = BranotroManager.getInstance()
    private val deviceManager: DeviceListManager = DeviceListManager.getInstance()
    /**
     * Reported with an activation success: "1" when logged in at creation, otherwise "2" or "3"
     * depending on hasActivatedBefore.
     */
    private var activateSource = "1"
    /**
     * Every success dialog shown is added here, and onDestroy dismisses them all and clears the
     * list.
     */
    private var dialogList: ArrayList<ConfirmDialog>? = ArrayList()
    /**
     * Creation time in milliseconds as a string. It is sent with each free-service request from
     * this page.
     */
    private var requestId = ""
    /**
     * Product code from the "serviceId" extra. It chooses the care card to auto-scroll to and the
     * service to claim automatically.
     */
    private var serviceId: String? = ""
    /**
     * False when the page shows another device. In that case the nonLocal fields from the intent
     * identify the device, and several actions need nonLocalVerifyCode to be set.
     */
    var isLocalDevice = true
        private set
    var nonLocalDeviceCode: String? = ""
        private set
    var nonLocalDeviceType: String? = ""
        private set
    private var nonLocalModelName: String? = ""
    var nonLocalVerifyCode: String? = ""
        private set
    private var nonLocalName: String? = ""
    private var protectOrderNum: String? = ""
    private var protectSkuId: String? = ""
    /**
     * PAG assets played in order by playPagAnimation. preparePagAnimation replaces them with the
     * honor set when isKingsCard is true.
     */
    private var pagFiles: List<String> = listOf(
        "ew_active_one.pag",
        "ew_active_two.pag",
        "ew_active_three.pag",
    )

    /**
     * Does not call super itself. showNoticeDialogIfNeeded(false) either dismisses a dialog, shows
     * the shortcut dialog, or finishes through handleBack(false), which calls super. The close
     * transition is looked up by name in the platform package, and getIdentifier returns 0 when it
     * finds nothing.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        showNoticeDialogIfNeeded(false)
        overridePendingTransition(
            resources.getIdentifier("activity_close_enter", "anim", "android"),
            resources.getIdentifier("activity_close_exit", "anim", "android")
        )
    }

    /**
     * Chains the three activation files: each end event plays the next file, and the last one
     * hides the view, reports completion and re-checks the phone-state permission. The work runs
     * inside runOnUiThread so that views and fields change on the main thread.
     */
    private val pagListener = object : PAGView.PAGViewListener {
        override fun onAnimationCancel(p0: PAGView?) {
            SpaceLog.debug(TAG, "onAnimationCancel index = $pagIndex")
        }

        override fun onAnimationEnd(p0: PAGView?) {
            SpaceLog.debug(TAG, "onAnimationEnd pagIndex = $pagIndex")
            runOnUiThread {
                // Example: the ends of files 0 and 1 start files 1 and 2. The end of file 2 moves
                // pagIndex to 3, which equals pagFiles.size, so the else branch finishes the
                // sequence.
                pagIndex++
                if (pagIndex < pagFiles.size) {
                    playPagAnimation()
                } else {
                    animPlaying = false
                    animEnded = true
                    viewBinding.activeCardPag.visibility = View.GONE
                    reportAnimationComplete()
                    refreshImeiShow()
                }
            }
        }

        override fun onAnimationRepeat(p0: PAGView?) {
            SpaceLog.debug(TAG, "onAnimationRepeat index = $pagIndex")
        }

        override fun onAnimationStart(p0: PAGView?) {
            SpaceLog.debug(TAG, "onAnimationStart pagIndex = $pagIndex")
            runOnUiThread {
                if (!animEnded) {
                    viewBinding.guaranteeTextTv.visibility = View.VISIBLE
                }
            }
        }

        override fun onAnimationUpdate(p0: PAGView?) {
            SpaceLog.debug(TAG, "onAnimationUpdate index = $pagIndex")
            if (p0 != null) {
                runOnUiThread {
                    // the last file moves the card towards the registered card position
                    if (pagIndex == 2) {
                        // The card follows the file's progress. With bottomBlurCardMarginTop = 900
                        // and progress 0.5, blueCard sits 450 px lower, and it reaches the
                        // measured row position at progress 1.
                        viewBinding.blueCard.translationY = (bottomBlurCardMarginTop * p0.progress).toFloat()
                    }
                }
            }
        }
    }

    /**
     * Action of the unregistered card. It reports the tap with the activate label or the
     * login-and-activate label depending on login state, then starts the registration chain.
     */
    private val loginListener = object : OnCardRetryCallback {
        override fun onRetry() {
            BranotroTools.log("unregisterCardClick", TAG, "d")
            // The tap is noted in the shared click timer, so a second tap on a guarded button
            // within 600 ms is dropped.
            FastClickUtils.isFastClick()
            // The third report argument is "1" when the page was opened for automatic activation,
            // otherwise "0".
            val isLogin = accountManager.isLogin()
            if (isLogin) {
                BranotroReporter.reportBigButtonClick(
                    statSource,
                    ResourceUtils.getString2(R.string.space_branotro_activate_branotro),
                    if (isAutoActivate) "1" else "0"
                )
            } else {
                BranotroReporter.reportBigButtonClick(
                    statSource,
                    ResourceUtils.getString2(R.string.space_branotro_login_and_activate_branotro),
                    if (isAutoActivate) "1" else "0"
                )
            }
            registerBranotroForChain()
        }
    }

    private val registerCardListener = object : OnCardStateCallback {
        // Tap on the registered card. It reports the tap, then shows the device detail bottom
        // sheet with the current phone info.
        override fun onShow() {
            try {
                val params = HashMap<String, String?>()
                params["statSource"] = statSource
                params["is_local"] = if (isLocalDevice) "1" else "0"
                VivoDataReportUtils.reportEvent(1, "023|017|01|077", params)
            } catch (e: Exception) {
                SpaceLog.error(TAG, "cardDetailClick is error", e)
            }
            // The dialog keeps the device fields it was built with. Only onConfigurationChanged
            // builds a new one.
            if (detailDialog == null) {
                detailDialog = BranotroDetailBottomSheetDialog(
                    this@BranotroHomeActivity,
                    isLocalDevice,
                    nonLocalDeviceType,
                    nonLocalDeviceCode ?: "",
                    nonLocalVerifyCode,
                    isKingsCard
                )
            }
            // The dialog is not shown while the activity is finishing or while it is already
            // showing. Both cases fall through to the log line.
            if (!isFinishing) {
                if (detailDialog?.isShowing != true) {
                    detailDialog?.bindData(statSource ?: "", viewModel.getPhoneInfo())
                    detailDialog?.show()
                    return
                }
            }
            BranotroTools.log("can't showBranotroDetailDialog, return", TAG, "d")
        }

        override fun onHide() {
            BranotroTools.log("recallToReqImei", TAG, "d")
            // Re-requesting the IMEI is a no-op on pads. On phones the floor state is refreshed
            // once the phone-state permission is held (at once when it already is).
            if (DeviceType.isPad()) {
                return
            }
            FastClickUtils.isFastClick()
            // A true result means a permission request has started, and its grant callback runs
            // refreshImeiShow through follow-up 3841. A false result means the permission is
            // already held, so the refresh runs now.
            if (!requestImeiPermission(3841)) {
                refreshImeiShow()
            }
        }
    }

    /**
     * Callbacks from the care card: buy, show or hide, free claim and detail. Each path toasts and
     * stops when the device is unregistered, offline or tapped twice within 600 ms, and then runs
     * through a login chain.
     */
    private val buyServiceListener = object : CareCardCallback {
        override fun onStateChanged(isButton: Boolean, action: String?, info: CareSpuCardState?) {
            // A null info or a null action ends this callback without doing anything.
            if (info == null) return
            BranotroTools.log("goToBuyActivity isButton = $isButton ", TAG, "d")
            action?.let {
                // checkRegisterFirst returns true when the device is not registered. It has
                // already toasted and scrolled to the top, so only a log line follows here.
                if (!checkRegisterFirst()) {
                    if (NetworkUtils.isNetworkUnavailable(branotroContext)) {
                        BranotroTools.log("goToBuyActivity isConnectNull", TAG, "d")
                        val hint = ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_net_un_connect)
                        BranotroTools.toast(
                            branotroContext,
                            hint
                        )
                        return
                    }
                    // The tap is dropped when another tap was recorded within the last 600 ms.
                    if (FastClickUtils.isFastClickWithin(600L)) {
                        BranotroTools.log("goToBuyActivity isFastClick ", TAG, "d")
                        return
                    }
                    BranotroReporter.reportServiceClick(
                        info.careSpuInfo?.productStatusCode?.toString(),
                        action.toString(),
                        info.careSpuInfo?.productName,
                        statSource,
                        isLocalDevice,
                        isTablet()
                    )

                    // The empty method name and the false flag are passed to the chain unchanged.
                    // Once the chain's login step finishes, the callback opens the buy page.
                    val chain = BranotroModeChain()
                    chain.setupHandlers(this@BranotroHomeActivity, "", object : LoginResultCallback {
                        override fun onLoginFinished() {
                            goToBuyActivityReal(isButton, info)
                        }
                    }, false)
                    chain.proceed()
                } else {
                    BranotroTools.log("goToBuyActivity smoothScrollToTopRegister ", TAG, "d")
                }
            }
        }

        // Passes the card's jumpUrl to the view model's show-and-hide toggle.
        override fun onFailure(jumpUrl: String?) {
            BranotroTools.log("clickShowAndHide", TAG, "d")
            viewModel.toggleShowAndHide(jumpUrl)
        }

        // Free-claim tap. Another device without a verify code cannot claim, so the user is told
        // to go to the local device.
        override fun onNavigate(code: String?, type: String?) {
            BranotroTools.log("getFreeService  code = $code", TAG, "d")
            if (!isLocalDevice && TextUtils.isEmpty(nonLocalVerifyCode)) {
                val hint = ResourceUtils.getString2(R.string.space_branotro_home_go_to_local)
                BranotroTools.toast(
                    branotroContext,
                    hint
                )
                return
            }
            if (!checkRegisterFirst()) {
                if (NetworkUtils.isNetworkUnavailable(branotroContext)) {
                    BranotroTools.log("getFreeService isConnectNull", TAG, "d")
                    val hint = ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_net_un_connect)
                    BranotroTools.toast(
                        branotroContext,
                        hint
                    )
                    return
                }
                if (FastClickUtils.isFastClickWithin(600L)) {
                    BranotroTools.log("getFreeService isFastClick ", TAG, "d")
                    return
                }
                BranotroReporter.reportServiceClick(
                    "1",
                    code.toString(),
                    type,
                    statSource,
                    isLocalDevice,
                    isTablet()
                )
                // Kept for requestGetFreeService, which runs after the login chain and reads the
                // code from this field.
                clickServiceCode = code

                requestFreeServiceForChain()
            }
        }

        // Detail tap. A care product with linkType 1 and a non-empty linkUrl opens that web page
        // directly, with no report. Every other case saves the product and opens a detail screen
        // after login.
        override fun onCardUpdated(code: String?, info: CareSpuCardState?) {
            if (info == null) return
            BranotroTools.log("goToDetailActivity  serviceCode = $code", TAG, "d")
            code?.let {
                if (!checkRegisterFirst()) {
                    if (NetworkUtils.isNetworkUnavailable(branotroContext)) {
                        BranotroTools.log("goToDetailActivity isConnectNull ", TAG, "d")
                        val hint = ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_net_un_connect)
                        BranotroTools.toast(
                            branotroContext,
                            hint
                        )
                        return
                    }
                    if (FastClickUtils.isFastClickWithin(600L)) {
                        BranotroTools.log("goToDetailActivity isFastClick ", TAG, "d")
                        return
                    }
                    if (info.careSpuInfo?.linkType == 1) {
                        info.careSpuInfo?.linkUrl?.let { jumpLink ->
                            if (!TextUtils.isEmpty(jumpLink)) {
                                CommonStartHelper.startWebActivity(
                                    branotroContext,
                                    jumpLink
                                )
                                BranotroTools.log("goToDetailActivity startWebActivity ", TAG, "d")
                                return
                            }
                        }
                    }
                    BranotroReporter.reportServiceClick(
                        info.careSpuInfo?.productStatusCode?.toString(),
                        code.toString(),
                        info.careSpuInfo?.productName,
                        statSource,
                        isLocalDevice,
                        isTablet()
                    )

                    // Both fields are read later by goToDetailActivityReal, which the chain calls
                    // with no arguments.
                    clickServiceCode = code
                    clickServiceInfo = info

                    val chain = BranotroModeChain()
                    chain.setupHandlers(this@BranotroHomeActivity, "goToDetailActivityReal", object : LoginResultCallback {
                        override fun onLoginFinished() {
                            goToDetailActivityReal()
                        }
                    }, false)
                    chain.proceed()
                } else {
                    BranotroTools.log("goToDetailActivity smoothScrollToTopRegister ", TAG, "d")
                }
            }

        }

    }

    private val shareListener = object : OnCardConfirmCallback {
        // Only marks the flag. The rights floor is refreshed on the next onResume, for example
        // when the user returns from the screen the rights card opened.
        override fun onConfirm() {
            BranotroTools.log(
                "rightsCardRefresh  rightsNeedRefresh = $rightsNeedRefresh",
                TAG,
                "d"
            )
            rightsNeedRefresh = true
        }
    }

    private val shareClickListener = object : OnCardDismissCallback {
        // Shares with source "6", the same source the toolbar's share action uses.
        override fun onDismiss() {
            BranotroTools.log("shareClick", TAG, "d")
            share("6")
        }
    }

    private val imeiReloadListener = object : OnCardRefreshCallback {
        // Asks for the phone-state permission with follow-up 3841. When the permission is already
        // held, nothing else happens here, unlike the register card's hide path.
        override fun onRefresh() {
            BranotroTools.log("imeiReloadClick", TAG, "d")
            FastClickUtils.isFastClick()
            requestImeiPermission(3841)
        }
    }

    /**
     * On a system-dialog close with reason "homekey", marks the page as left, so login events
     * arriving while it is in the background do not refetch data. onResume clears the mark.
     */
    private val homeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                try {
                    val reason = intent.getStringExtra("reason")
                    if (reason != null) {
                        if (reason == "homekey") {
                            isLeaveActivity = true
                            BranotroTools.log(
                                "mIsLeaveActivity onReceive：$isLeaveActivity",
                                TAG,
                                "d"
                            )
                        }
                    }
                } catch (e: Exception) {
                    SpaceLog.error(
                        TAG,
                        "homeBroadCastReceiver",
                        e
                    )
                }
            }
        }
    }

    private fun isTablet(): Boolean {
        // For the local device the platform check decides. For another device, only a
        // nonLocalDeviceType of exactly "tablet" counts.
        return if (isLocalDevice) {
            DeviceType.isPad()
        } else {
            "tablet" == nonLocalDeviceType
        }
    }

    private fun isFromServiceEntry(): Boolean {
        // True for statSource "2", "14" or "17". Only those entries scroll to the serviceId card
        // and claim it automatically.
        return "2" == statSource || "14" == statSource || "17" == statSource
    }

    /**
     * Returns true when the view model says the device is not registered, after toasting and
     * scrolling the list to the top. Returns false when the caller may go on.
     */
    private fun checkRegisterFirst(): Boolean {
        BranotroTools.log("smoothScrollToTopRegister ", TAG, "d")
        if (!viewModel.isRegistered()) {
            BranotroTools.log("smoothScrollToTopRegister register please", TAG, "d")
            val hint = ResourceUtils.getString2(R.string.space_branotro_warranty_register_first)
            BranotroTools.toast(
                branotroContext,
                hint
            )
            viewBinding.recycler.smoothScrollToPosition(0)
            return true
        }
        return false
    }

    private fun share(shareSource: String) {
        SpaceLog.debug(TAG, "share source = $shareSource")
        // One helper is created on first use and reused. onConfigurationChanged and onDestroy are
        // forwarded to it.
        if (shareHelper == null) {
            shareHelper = EwDeviceShareHelper(this)
        }
        shareHelper!!.share(viewModel.getShareData(), shareSource, 0)
    }

    /**
     * Adds the PAG listener, picks the card and bottom artwork and the file set based on
     * isKingsCard, then plays the file at pagIndex. It is called when the delay animator in
     * onActiveObserved ends.
     */
    private fun preparePagAnimation() {
        viewBinding.activeCardPag.addListener(pagListener)
        viewBinding.activeCardPag.visibility = View.VISIBLE
        if (isKingsCard) {
            viewBinding.blueCard.setImageResource(R.drawable.space_branotro_anim_kings_card)
            viewBinding.bottomView.setImageResource(R.drawable.space_branotro_anim_kings_bottom_bg)
            viewBinding.bottomView.scaleType = ImageView.ScaleType.CENTER_CROP
            viewBinding.guaranteeTextTv.setBackgroundResource(R.drawable.space_branotro_guarantee_btn_kings_bg)
            pagFiles = listOf(
                "ew_active_honor_one.pag",
                "ew_active_honor_two.pag",
                "ew_active_honor_three.pag",
            )
        } else {
            viewBinding.blueCard.setImageResource(R.drawable.space_branotro_anim_card)
            viewBinding.bottomView.setImageResource(R.drawable.space_branotro_anim_bottom_bg)
            viewBinding.bottomView.scaleType = ImageView.ScaleType.FIT_XY
            viewBinding.guaranteeTextTv.setBackgroundResource(R.drawable.space_branotro_guarantee_btn_bg)
        }
        playPagAnimation()
    }

    /**
     * On phones, marks the phone-state permission granted only when it is held, the system
     * requires it and browse style is off. It then requests home data again if a placeholder floor
     * sits after position 0. On pads, the permission counts as granted.
     */
    private fun refreshImeiShow() {
        BranotroTools.log("refreshIMEIShow", TAG, "d")
        if (!DeviceType.isPad()) {
            val granted = ContextCompat.checkSelfPermission(
                BaseApplication.getApp().applicationContext,
                "android.permission.READ_PHONE_STATE"
            ) == PackageManager.PERMISSION_GRANTED
            if (granted && SystemUtils.isImeiPermissionRequired() && !LibPreferences.getInstance().isBrowseStyleEnabled()) {
                viewModel.setImeiGranted(true)
                notifyDeviceShareRequestAgain()
            } else {
                viewModel.setImeiGranted(false)
            }
            val index = cardList.indexOfFirst { it is PlaceholderCardState }
            SpaceLog.debug(TAG, "refreshIMEIShow index = $index")
            // A placeholder at position 0, or none at all, does not trigger a refetch here.
            if (index > 0) {
                viewModel.requestHomeData(branotroContext)
            }
            return
        }
        viewModel.setImeiGranted(true)
        notifyDeviceShareRequestAgain()
    }

    /**
     * play_type "1" marks the finished animation. onActiveObserved reports the same event with "0"
     * when the animation starts.
     */
    private fun reportAnimationComplete() {
        val params = HashMap<String, String?>()
        params["statSource"] = statSource
        params["play_type"] = "1"
        VivoDataReportUtils.reportEvent(1, "023|016|88|077", params)
    }

    @ReflectionMethod
    private fun goToBuyActivityReal(isButton: Boolean, info: CareSpuCardState) {
        val url = info.careSpuInfo?.buttonUrl
        BranotroTools.log(
            "goToBuyActivityReal isButton = $isButton isLocalDevice = $isLocalDevice serviceInfo = $info jumpUrl = $url",
            TAG,
            "d"
        )
        // An empty buy url opens nothing. For another device, the device code is put in SpaceSp
        // for the web page, and onDestroy clears it. Example result: url plus isLocalDevice=false,
        // source=branotro and, for a button click, selectDialogShow=true.
        if (!TextUtils.isEmpty(url)) {
            if (!isLocalDevice) {
                SpaceSp.getInstance()
                    .putString("nonLocalDeviceCode", nonLocalDeviceCode)
            }
            val params = HashMap<String, String>()
            params["isLocalDevice"] = isLocalDevice.toString()
            params["source"] = "branotro"
            if (isButton) {
                params["selectDialogShow"] = "true"
            }
            val jumpUrl = NetRequestUtils.buildUrlWithParams(url, params)
            BranotroTools.log("goToBuyActivityReal  jumpUrl = $jumpUrl", TAG, "d")
            CommonStartHelper.startWebActivity(
                branotroContext,
                jumpUrl
            )
        }
    }

    @ReflectionMethod
    private fun goToDetailActivityReal() {
        BranotroTools.log(
            "goToDetailActivityReal clickServiceCode = $clickServiceCode ",
            TAG,
            "d"
        )
        try {
            if (clickServiceCode != null && clickServiceCode?.isEmpty() == true) {
                return
            }
            // A code that is not numeric throws NumberFormatException here, and the catch below
            // ends the method without opening a screen.
            val code = clickServiceCode!!.toInt()
            val intent: Intent = if (code != 10005 && code != 10013) {
                Intent(branotroContext, BranotroProtectDetailActivity::class.java)
            } else {
                Intent(branotroContext, BranotroRenewDetailActivity::class.java)
            }
            BranotroTools.log("mOnClickListener   mServiceInfo = ${clickServiceInfo?.careSpuInfo}", TAG, "d")
            intent.putExtra("branotroState", clickServiceInfo?.careSpuInfo?.productStatusCode)
            intent.putExtra("source", source)
            intent.putExtra("statSource", statSource)
            intent.putExtra("isLocalDevice", isLocalDevice)
            intent.putExtra("nonLocalDeviceCode", nonLocalDeviceCode)
            intent.putExtra("nonLocalDeviceType", nonLocalDeviceType)
            intent.putExtra("nonLocalModelName", nonLocalModelName)
            intent.putExtra("serviceId", code)
            intent.putExtra("productName", clickServiceInfo?.careSpuInfo?.productName)
            startActivity(intent)
        } catch (e: Exception) {

        }
    }

    /**
     * Replaces the floor of exactly the same class when one exists. Otherwise it inserts the bean
     * before the first floor with a larger floor id. Example: for floor ids [1, 3, 5] and a new
     * bean with id 4, largeIndex is 2, so the bean goes to position 2.
     */
    private fun <T : FloorItem> refreshFloor(bean: T?, beanClass: Class<T>) {
        if (bean != null) {
            SpaceLog.debug(TAG, "dealObserveRefreshFloor beanClass = ${beanClass.simpleName}")
            // Matching uses javaClass, so a subclass instance never matches the class passed as
            // beanClass.
            var index = cardList.indexOfFirst { it.javaClass == beanClass }
            SpaceLog.debug(TAG, "dealObserveRefreshFloor  index = $index")
            if (index > -1) {
                cardList[index] = bean
                adapter.notifyItemChanged(index)
            } else {
                var largeIndex = cardList.indexOfFirst { it.getFloorId() > bean.getFloorId() }
                BranotroTools.log("largeIndex = $largeIndex", TAG, "d")
                if (largeIndex == -1) {
                    cardList.add(bean)
                    adapter.notifyItemChanged(cardList.size - 1)
                } else {
                    cardList.add(largeIndex, bean)
                    adapter.notifyItemRangeInserted(largeIndex, 1)
                }
            }
        }
    }

    /**
     * Requests the main data and the extra floors together. It runs at creation, on network
     * reconnect and after a successful activation.
     */
    private fun refreshHomeData() {
        viewModel.requestHomeData(branotroContext)
        viewModel.requestExtraFloors(mActivityState.getExpanded())
    }

    /**
     * EmptyMarker tells the device pages that the device list has changed. Posting it also
     * reaches this activity's own subscriber, which saves the device list.
     */
    private fun notifyDeviceShareRequestAgain() {
        viewModel.resetDeviceShare(this)
        BranotroTools.log("notifyDeviceShareRequestAgain", TAG, "d")
        viewModel.requestDeviceShareAgain()
        EventBus.getDefault().post(EmptyMarker())
    }

    /**
     * The registration chain passes true as its flag and names registerBranotroCard. It is reached
     * from the unregistered card, from automatic activation and from permission follow-up 3842.
     */
    private fun registerBranotroForChain() {
        BranotroTools.log("registerBranotroForChain", TAG, "d")
        val chain = BranotroModeChain()
        chain.setupHandlers(this@BranotroHomeActivity, "registerBranotroCard", object : LoginResultCallback {
            override fun onLoginFinished() {
                registerBranotroCard()
            }
        }, true)
        chain.proceed()
    }

    /**
     * The free-claim chain, reached from the care card, from the automatic claim and from
     * permission follow-up 3844. requestGetFreeService reads its service code from
     * clickServiceCode.
     */
    private fun requestFreeServiceForChain() {
        val chain = BranotroModeChain()
        chain.setupHandlers(this@BranotroHomeActivity, "requestGetFreeService", object : LoginResultCallback {
            override fun onLoginFinished() {
                requestGetFreeService()
            }
        }, false)
        chain.proceed()
    }

    /**
     * A null data list does nothing, and an empty one only logs. Null entries are skipped, and
     * each entry is shown with an empty title.
     */
    private fun showOneKeyGetSuccessDialog(freeResult: OneKeyGetResponse) {
        val list = freeResult.getData()
        if (list != null) {
            if (list.isEmpty()) {
                SpaceLog.debug(TAG, "showOneKeyGetSuccessDialog() list is empty")
                return
            }
            val items = ArrayList<ServiceInfo2>()
            for (item in list) {
                if (item == null) {
                    continue
                }
                items.add(
                    ServiceInfo2(item.getProductName(), item.getTip(), item.getIconUrl(), item.getProductNameSuffix(), item.getBackColor(), "")
                )
            }
            showSuccessDialog(items)
        }
    }

    /**
     * A list left empty, for example one whose entries were all null, shows no dialog. Each dialog
     * shown is added to dialogList so onDestroy can dismiss it.
     */
    private fun showSuccessDialog(list: ArrayList<ServiceInfo2>) {
        if (list.isEmpty()) {
            SpaceLog.debug(TAG, "showSuccessDialog list is empty")
            return
        }
        val dialog: ConfirmDialog
        val view = layoutInflater.inflate(
            R.layout.space_branotro_get_success_dialog_view,
            null
        ) as BranotroGetSuccessDialogView
        dialog = ConfirmDialog(this, view)
        view.setDismissListener(MultiInterfaceListener(dialog))
        view.setServiceInfoList(list)
        if (!dialog.isShowing) {
            dialog.show()
            dialogList?.add(dialog)
        }

    }

    /**
     * True comes from the toolbar back path and calls onBackPressedForTitle. False comes from the
     * system back key and calls super.onBackPressed. Both mark the page as left first.
     */
    private fun handleBack(isNeedReCreate: Boolean) {
        if (isNeedReCreate) {
            isLeaveActivity = true
            onBackPressedForTitle()
        } else {
            BranotroTools.log("mIsLeaveActivity onBackPressed：$isLeaveActivity", TAG, "d")
            isLeaveActivity = true
            super.onBackPressed()
        }
    }

    /**
     * Returns true when it had to start a request, and false when the permission is already held
     * or the device is a pad. After a grant, follow-up 3841 refreshes the permission state, 3842
     * retries registration and 3844 retries the free claim. A denial or any other code does
     * nothing.
     */
    private fun requestImeiPermission(nextBehavior: Int): Boolean {
        val isPad = DeviceType.isPad()
        val granted = isPad || ContextCompat.checkSelfPermission(
            this,
            "android.permission.READ_PHONE_STATE"
        ) == PackageManager.PERMISSION_GRANTED
        BranotroTools.log("requestIMEIPermission granted: $granted", TAG, "d")
        if (!granted) {
            val permissionRequest = PermissionClient.createForActivity(this)
            permissionRequest.addPermissions(PermissionType.getReadPhoneState())
            permissionRequest.request { result ->
                if (result.isAllGranted) {
                    when (nextBehavior) {
                        3841 -> refreshImeiShow()
                        3842 -> registerBranotroForChain()
                        3844 -> requestFreeServiceForChain()
                    }
                }
            }
            return true
        }
        return false
    }

    @ReflectionMethod
    private fun requestGetFreeService() {
        clickServiceCode?.let {
            viewModel.requestFreeService(requestId, it)
        }
        loadingDialog = LoadingDialog(this)
        val loadingText = ResourceUtils.getString2(R.string.space_branotro_one_key_get_loading)
        loadingDialog!!.showLoading(loadingText)
    }

    @ReflectionMethod
    private fun registerBranotroCard() {
        BranotroTools.log("registerBranotroCard", TAG, "d")
        viewModel.postCardAnimState("LOADING_ANIM")
        if (!animPlaying && Build.VERSION.SDK_INT >= 29 && !DeviceType.isPad() && !DeviceType.isFoldable()) {
            "flip" == DeviceType.getFormFactor()
        }
        viewModel.registerBranotro(statSource)
    }

    /**
     * Runs in this order: a showing notice dialog is dismissed and nothing else happens; a running
     * activation animation is hidden and marked interrupted; then the shortcut dialog is offered
     * or the page is left. isFromPermission is passed on to handleBack.
     */
    private fun showNoticeDialogIfNeeded(isFromPermission: Boolean) {
        if (noticeDialog?.isShowing == true) {
            DialogUtils.dismissDialog2(noticeDialog)
            return
        }
        if (animPlaying) {
            animPlaying = false
            viewBinding.activeCardPag.visibility = View.GONE
            viewBinding.guaranteeTextTv.visibility = View.GONE
            viewBinding.bottomView.visibility = View.GONE
            viewBinding.blueCard.visibility = View.GONE
            viewModel.setCardAnimState("INTERRUPT_ANIM")
        }
        // The preference key is set before the dialog shows, so the shortcut dialog appears at
        // most once, even if the user never taps a button.
        if (isActivated && !SpaceSp.getInstance()
                .getBoolean("com.vivo.space.spkey.space_service_center_shortcut_dialog_key", false)
        ) {
            SpaceSp.getInstance().putBoolean("com.vivo.space.spkey.space_service_center_shortcut_dialog_key", true)
            val shownDialog = noticeDialog
            if (shownDialog != null && shownDialog.isShowing) {
                shownDialog.dismiss()
            }
            val params = HashMap<String, String?>()
            params["is_local"] = if (isLocalDevice) "1" else "0"
            VivoDataReportUtils.reportEvent(1, "023|007|02|077", params)
            val view = LayoutInflater.from(this)
                .inflate(com.vivo.space.component.R.layout.space_component_service_center_shortcut_dialog_view, null)
            val shortcutBg = view?.findViewById<SpaceImageView>(com.vivo.space.component.R.id.shortcut_bg)
            val contentView =
                view?.findViewById<ComCompleteTextView>(com.vivo.space.component.R.id.space_component_service_center_content)
            if (shortcutBg != null) {
                NightModeUtils.setForceDarkMode(0, shortcutBg)
            }
            if (contentView != null) {
                NightModeUtils.setForceDarkMode(0, contentView)
            }
            // Forced dark mode is turned off for both views, so the colours set below are used
            // unchanged in either mode.
            if (NightModeUtils.isNightMode(branotroContext)) {
                shortcutBg?.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_26ffffff))
                contentView?.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_e6ffffff))
            } else {
                shortcutBg?.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_0d000000))
                contentView?.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.black))
            }
            val builder = SpaceVDialogBuilder(this, -2)
            builder.setTitle(com.vivo.space.component.R.string.space_component_service_shortcut_dialog_title)
            builder.setView(view)
            builder.setPositiveButton(com.vivo.space.component.R.string.space_component_service_shortcut_dialog_yes) { dialog, _ ->
                dialog.dismiss()
            }
            builder.setNegativeButton(com.vivo.space.component.R.string.space_component_service_shortcut_dialog_no) { dialog, _ ->
                dialog.dismiss()
            }
            builder.setOnDismissListener {
                // Button 0 (positive) adds the shortcut when it is missing and reports "1", or
                // reports "0" when it is already installed; the page stays open. Button 1
                // (negative) leaves the page and reports "0". Any other dismissal reports nothing
                // and keeps the page.
                val result: String? = when (builder.getClickedButton()) {
                    0 -> if (!ShortcutUtil.hasShortcutInstalled()) {
                        ShortcutUtil.addServiceCenterShortcut()
                        "1"
                    } else {
                        "0"
                    }
                    1 -> {
                        handleBack(isFromPermission)
                        "0"
                    }
                    else -> null
                }
                if (!TextUtils.isEmpty(result)) {
                    val resultParams = hashMapOf("result" to result)
                    resultParams["is_local"] = if (isLocalDevice) "1" else "0"
                    VivoDataReportUtils.reportEvent(1, "023|007|01|077", resultParams)
                }
            }
            noticeDialog = builder.create()
            DialogUtils.showDialogWithColors(noticeDialog, true)
        } else {
            handleBack(isFromPermission)
        }
        // For entries "14" and "17", the caller receives -1, which is Activity.RESULT_OK.
        if (statSource == "14" || statSource == "17") {
            setResult(-1)
        }
    }

    /**
     * Reapplies width-dependent layout after a configuration change. Personalized floors get the
     * wide-screen flag, the param floor gets a new span size, and the whole list is rebound.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        shareHelper?.onConfigurationChanged(newConfig)
        try {
            cardList.forEachIndexed { index, item ->
                BranotroTools.log("dealSwitchScreen and index = $index    item = $item", TAG, "d")
                if (item is BranotroHomePersonalizedUIBean) {
                    item.isLargerScreen = ScreenUtils.isWideScreen(branotroContext)
                }
                if (item is BranotroHomeParamUIBean) {
                    item.spanSize = ScreenUtils.getScreenStyle(
                        branotroContext,
                        false
                    )
                    cardList[index] = item
                }
            }
            adapter.notifyDataSetChanged()
            if (!isFinishing) {
                // A showing detail dialog is replaced by a new one, built and bound the same way,
                // so it is laid out for the new configuration.
                val dialog = detailDialog
                if (dialog != null && dialog.isShowing) {
                    detailDialog?.dismiss()
                    detailDialog = BranotroDetailBottomSheetDialog(
                        this@BranotroHomeActivity,
                        isLocalDevice,
                        nonLocalDeviceType,
                        nonLocalDeviceCode ?: "",
                        nonLocalVerifyCode,
                        isKingsCard
                    )
                    detailDialog?.bindData(statSource ?: "", viewModel.getPhoneInfo())
                    detailDialog?.show()
                }
            }
        } catch (e: Exception) {
            SpaceLog.error(TAG, "dealSwitchScreen", e)
        }
        updateBackground()
        // canScrollVertically(-1) is false when the list is at its top. The toolbar is then made
        // transparent after 50 ms.
        val canScrollVertically = viewBinding.recycler.canScrollVertically(-1)

        if (!canScrollVertically) {
            BranotroTools.log("onConfigurationChanged recycler scroll to top", TAG, "d")
            lifecycleScope.launch {
                delay(50L)
                viewBinding.homeToolBar.setBackgroundColor(
                    ResourceUtils.getColor2(
                        com.vivo.space.lib.R.color.transparent
                    )
                )
            }
        }
        // On pads and foldables, the first protect floor that has a telsaTiaState is rebound for
        // the new size.
        if (DeviceType.isPad() || DeviceType.isFoldable()) {
            val index = cardList.indexOfFirst { it is HomeCardState && it.telsaTiaState != null }
            if (index >= 0) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Order matters here: branotroContext is set first because it is lateinit and used throughout.
     * statSource and the device fields are settled and handed to the view model before any
     * request, and the observers are registered before refreshHomeData at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        branotroContext = this
        // Restores the auto-claim mark, so a recreated page does not claim again.
        savedInstanceState?.let {
            isTaked = it.getBoolean("isTakeFlag", false)
        }
        SpaceLog.debug(TAG, "onCreate() mIsTaked = $isTaked")
        viewBinding = SpaceBranotroNewHomeActivityBinding.inflate(layoutInflater)
        val rootLayout: SpaceConstraintLayout = viewBinding.rootLayout
        setContentView(rootLayout)
        requestId = System.currentTimeMillis().toString()
        isLoggedIn = accountManager.isLogin()
        EventBus.getDefault().register(this)
        branotroManager.setInBranotroPage(true)
        NotifyHelper.cancelNotification(10005, this)
        ActivityStack.getInstance().pushActivity(this)
        SpaceLog.debug(TAG, "getDataFromEW()")
        val sdkInt = Build.VERSION.SDK_INT
        // Binds the remote service only when the IMEI is empty and the platform is API 25, or
        // above 25 but not Android Q or later. Example: API 28 with an empty IMEI binds, and API
        // 24 does not.
        if ((sdkInt == 25 || sdkInt > 25 && !SystemUtils.isAndroidQAbove()) && TextUtils.isEmpty(DeviceIdProvider.getImei(branotroContext))) {
            branotroManager.bindRemoteService(false)
        }
        val iFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        // API 33 and above register through the compat helper, while older levels use
        // registerReceiver directly. onDestroy unregisters the receiver in both cases.
        if (sdkInt >= 33) {
            CompatFileAndReceiverUtils.registerReceiverCompat(
                this,
                homeReceiver,
                iFilter
            )
        } else {
            registerReceiver(homeReceiver, iFilter)
        }
        val intent =
            SafeIntent(getIntent())
        // 标记是否是从服务tab自主激活
        isAutoActivate =
            intent.getBooleanExtra(
                "is_from_service",
                false
            )
        BranotroTools.log("setStatSource() mSkipPackageName=$mSkipPackageName", TAG, "d")
        // An entry from the account package counts as coming from system settings.
        if (TextUtils.equals(
                "com.evmerel.account",
                mSkipPackageName
            )
        ) {
            setFromSystemSetting(true)
        }
        // Each later rule overrides an earlier one. Example: the extra "menu" becomes "13", a
        // non-empty native source replaces it, a deep-link source "0" gives "6", an expanded or
        // selected state gives "1", and a settings suggestion gives "12" or "16". The package
        // rules below run last.
        statSource = intent.getStringExtra("statSource")
        if ("menu" == statSource) {
            statSource = "13"
        }
        val action =
            intent.getStringExtra("com.vivo.space.ikey.NATIVE_INTENT_SOURCE")
        if (!TextUtils.isEmpty(action)) {
            statSource = action
        }
        try {
            val data = intent.data
            if (null != data) {
                source = data.getQueryParameter("statSource")
                if ("0" == source) {
                    statSource = "6"
                }
            }
        } catch (ignore: Exception) {
            SpaceLog.error(
                TAG,
                "setStatSource  intent.getDataExtra",
                ignore
            )
        }
        if (mActivityState.isExpandedOrSelected()) {
            statSource = "1"
        }
        val isNoActivate =
            intent.getBooleanExtra(
                "com.vivo.space.ikey.FROM_SETTING_SUGGEST_NO_ACTIVATE",
                false
            )
        // The no-activate suggestion gives "12" and the activate suggestion gives "16". Either one
        // marks the entry as from settings and stores the settings-suggestion flag.
        if (isNoActivate ||
            intent.getBooleanExtra(
                "com.vivo.space.ikey.FROM_SETTING_SUGGEST_ACTIVATE",
                false
            )
        ) {
            if (isNoActivate) {
                statSource = "12"
            } else {
                statSource = "16"
            }
            setFromSystemSetting(true)
            BranotroPreferences
                .getInstance()
                .putBoolean("com.vivo.space.spkey.BRANOTRO_SETTING_SUGGEST_ENTER", true)
        }
        // Package rules: the account package gives "15" when the deep-link source is "15" and "10"
        // otherwise. The remaining listed packages give "8" or "9".
        if ("com.evmerel.account" == mSkipPackageName && "15" == source) {
            statSource = "15"
        } else if ("com.evmerel.account" == mSkipPackageName) {
            statSource = "10"
        } else if ("com.android.mms" == mSkipPackageName) {
            statSource = "8"
        } else if ("com.vivo.browser" == mSkipPackageName || "com.vivo.minibrowser" == mSkipPackageName) {
            statSource = "9"
        }
        // "3" reports a push starting source, and "4" reports a dialog starting source and also
        // turns on automatic activation.
        if (statSource == "3") {
            StartingSourceHelper.reportStartingSource(PushMessageInfo("com.vivo.space", "", "push"))
        }
        setServiceSubPage(true)
        BranotroTools.log("setStatSource()  deeplinkSource = $source   statSource=$statSource", TAG, "d")
        if (statSource == "4") {
            isAutoActivate = true
            StartingSourceHelper.reportStartingSource(PushMessageInfo("com.vivo.space", "", "dialog"))
        }
        BranotroTools.log("setStatSource() statSource=$statSource", TAG, "d")
        viewModel.setStatSource(statSource)
        // Uses the login state at creation. A user logged in now gives "1"; otherwise the value is
        // "2" or "3" depending on hasActivatedBefore.
        if (accountManager.isLogin()) {
            BranotroTools.log("setReportParam isUserLogin", TAG, "d")
            activateSource = "1"
        } else {
            BranotroTools.log("setReportParam not login", TAG, "d")
            val reportSource = if (branotroManager.hasActivatedBefore()) "2" else "3"
            activateSource = reportSource
            BranotroTools.log("setReportParam activateSource = $reportSource", TAG, "d")
        }
        serviceId = intent.getStringExtra("serviceId")

        // Together with serviceId and statSource, this extra enables the one automatic claim in
        // onMainLoadObserved.
        isTakeFree = intent.getBooleanExtra("isTakeFree", false)
        BranotroTools.log(
            "mIsOutClickForFree = $isTakeFree mServiceId = $serviceId isAutoActivate = $isAutoActivate",
            TAG,
            "d"
        )
        BranotroTools.log("dealIntentData", TAG, "d")
        val data = intent.data
        BranotroTools.log("dealIntentData  uri = $data", TAG, "d")
        // Deep-link query parameters take priority over extras. isLocalDevice changes only when
        // the parameter is present, and any other missing parameter sets its field to null.
        if (null != data) {
            if (!TextUtils.isEmpty(data.getQueryParameter("isLocalDevice"))) {
                isLocalDevice =
                    java.lang.Boolean.parseBoolean(data.getQueryParameter("isLocalDevice"))
            }
            nonLocalDeviceCode = data.getQueryParameter("nonLocalDeviceCode")
            nonLocalDeviceType = data.getQueryParameter("nonLocalDeviceType")
            nonLocalModelName = data.getQueryParameter("nonLocalModelName")
            nonLocalVerifyCode = data.getQueryParameter("nonLocalVerifyCode")
            nonLocalName = data.getQueryParameter("nonLocalName")
        } else {
            // Extras are URL-decoded. A missing extra makes URLDecoder.decode throw, and the catch
            // keeps the fields decoded before it.
            try {
                isLocalDevice = intent.getBooleanExtra("isLocalDevice", true)
                nonLocalDeviceCode = URLDecoder.decode(
                    intent.getStringExtra("nonLocalDeviceCode"),
                    "utf-8"
                )
                nonLocalDeviceType = URLDecoder.decode(
                    intent.getStringExtra("nonLocalDeviceType"),
                    "utf-8"
                )
                nonLocalModelName = URLDecoder.decode(
                    intent.getStringExtra("nonLocalModelName"),
                    "utf-8"
                )
                nonLocalVerifyCode = URLDecoder.decode(
                    intent.getStringExtra("nonLocalVerifyCode"),
                    "utf-8"
                )
                nonLocalName = URLDecoder.decode(
                    intent.getStringExtra("nonLocalName"),
                    "utf-8"
                )
            } catch (e: Exception) {
                BranotroTools.log("dealIntentData nonLocal params exception", TAG, "d")
            }
        }
        BranotroTools.log(
            "isLocalDevice = $isLocalDevice  nonLocalDeviceType = $nonLocalDeviceType  nonLocalDeviceName = $nonLocalModelName ",
            TAG,
            "d"
        )
        // The view model gets the settled device fields before any request is made.
        viewModel.setLocalDevice(isLocalDevice)
        viewModel.setNonLocalDeviceCode(nonLocalDeviceCode)
        viewModel.setNonLocalDeviceType(nonLocalDeviceType)
        viewModel.setNonLocalModelName(nonLocalModelName)
        viewModel.setNonLocalVerifyCode(nonLocalVerifyCode)
        viewModel.setNonLocalName(nonLocalName)
        //保障服购成功跳转数据
        data?.let {
            // A purchase return link marks a buy-success request for later, but only when both
            // skuId and orderNum are non-empty.
            val isProtectBuySuccess = data.getBooleanQueryParameter(
                "protectBuySuccess",
                false
            )
            if (isProtectBuySuccess) {
                val skuId = data.getQueryParameter("skuId")
                val orderNum = data.getQueryParameter("orderNum")
                if (!skuId.isNullOrEmpty() && !orderNum.isNullOrEmpty()) {
                    needRequestBuySuccess = true
                    protectOrderNum = orderNum
                    protectSkuId = skuId
                    BranotroTools.log(
                        "dealIntentData buySuccess = $isProtectBuySuccess  protectOrderNum = $orderNum  protectSkuId = $skuId",
                        TAG,
                        "d"
                    )
                }
            }
        }
        // Created only when the page opens offline, and registered only when cached data exists. A
        // later reconnect reloads the main data and the extra floors.
        if (NetworkUtils.isNetworkUnavailable(BaseApplication.getApp())) {
            if (netStatusMonitor == null) {
                netStatusMonitor = NetStatusMonitor(
                    this,
                    "BranotroHomeActivity",
                    { isConnected, _, _ ->
                        SpaceLog.debug(TAG, "onNetConnectStatus: $isConnected")
                        if (isConnected) {
                            refreshHomeData()
                        }
                    },
                    null
                )
            }
            if (!TextUtils.isEmpty(viewModel.getCacheData())) {
                netStatusMonitor?.register()
            }
        }
        SpaceLog.debug(TAG, "initSdkFromDeskDialog")
        val planId = SafeIntent(getIntent()).getStringExtra("deskPlanId")
        SpaceLog.debug(TAG, "initSdkFromDeskDialog planId = $planId")
        // A new user who enters from desktop plan "1" gets the SDK initialised here.
        if (PrivacyUtils.Companion.isNewUser() && TextUtils.equals(planId, "1")) {
            agreePermissionInitSdk()
        }
        StatusBarUtils.setImmersionStatusBar2(this, true)
        viewBinding.homeToolBar.getHomeScrollListener()
            ?.let { viewBinding.recycler.addOnScrollListener(it) }
        // Toolbar back takes the isFromPermission = true path, which leaves through
        // onBackPressedForTitle instead of super.onBackPressed.
        viewBinding.homeToolBar.setListener(object : BranotroHomeToolBar.ToolBarListener {
            override fun onBack() {
                showNoticeDialogIfNeeded(true)
            }

            override fun onRetry() {
                share("6")
            }
        })
        viewBinding.loadView.setLoadState(LoadState.LOADING)
        viewBinding.loadView.setLoadLayoutColorRes(com.vivo.space.lib.R.color.color_f0f0f0)
        // The retry tap switches the load view back to loading and requests the main data only,
        // not the extra floors.
        viewBinding.loadView.setRetryListener {
            FastClickUtils.isFastClick()
            viewModel.requestHomeData(branotroContext)
            viewBinding.loadView.setLoadState(LoadState.LOADING)
        }
        adapter = MultiTypeAdapter()
        adapter.register(
            BranotroHomeParamUIBean::class.java,
            BranotroHomeParamDelegate(shareClickListener)
        )
        // The linker returns 2, the honor register delegate, when the card's honorBean is enabled,
        // and 1, the register delegate, otherwise.
        adapter.register(CardState::class)
            .to(
                BranotroHomeUnregisterCardDelegate(loginListener),
                BranotroHomeRegisterCardDelegate(registerCardListener),
                BranotroHonorHomeRegisterCardDelegate(registerCardListener) as ItemViewDelegate<CardState, *>,
            )
            .withLinker { _, item ->
                if (item.honorBean?.isEnabled == true) 2 else 1
            }
        adapter.register(
            PlaceholderCardState::class.java,
            BranotroHomeVivoCareReloadDelegate(imeiReloadListener) as ItemViewDelegate<PlaceholderCardState, *>
        )

        // As HomeDelegateClassResolver picks them: a care state takes the care card (0), a rights
        // category the free-benefit card (2), and the rest the rights card (1).
        adapter.register(HomeCardState::class)
            .to(
                BranotroHomeProtectCareCardDelegate(buyServiceListener) as ItemViewDelegate<HomeCardState, *>,
                ProtectRightCardHolder(shareListener) as ItemViewDelegate<HomeCardState, *>,
                HomeProtectFreeBenefitDelegate() as ItemViewDelegate<HomeCardState, *>
            )
            .withLinker { _, item ->
                when {
                    item.careCardState != null -> 0
                    item.rightsCardState != null -> 2
                    else -> 1
                }
            }

        adapter.register(
            CardState2::class.java,
            BranotroHomeProtectTitleDelegate() as ItemViewDelegate<CardState2, *>
        )

        // Wide screens use the horizontal delegate (1) and other screens the vertical one (0).
        // onConfigurationChanged rebinds the list so the choice is made again after a width
        // change.
        adapter.register(BranotroHomePersonalizedUIBean::class)
            .to(
                VerticalPersonalizedDelegate() as ItemViewDelegate<BranotroHomePersonalizedUIBean, *>,
                HorizontalPersonalizedDelegate() as ItemViewDelegate<BranotroHomePersonalizedUIBean, *>
            )
            .withLinker { _, _ ->
                if (ScreenUtils.isWideScreen(BaseApplication.getApp())) 1 else 0
            }

        adapter.register(
            AccessoryCardState::class.java,
            BranotroHomeAccessoriesDelegate()
        )

        adapter.register(
            FloorFlags::class.java,
            BranotroVivoSupportDelegate() as ItemViewDelegate<FloorFlags, *>
        )

        // The adapter reads cardList directly, so every observer below changes this list and then
        // sends the matching notify call.
        adapter.items = cardList
        layoutManager = BranotroLinearLayoutManager(this)
        viewBinding.recycler.setLayoutManager(layoutManager)
        viewBinding.recycler.setAdapter(adapter)
        // With no item animator, the notify calls update rows without change animations.
        viewBinding.recycler.setItemAnimator(null)
        updateBackground()

        viewModel.getMainLoadBean().observe(this) { event -> onMainLoadObserved(event) }
        viewModel.getActiveBean().observe(this) { event -> onActiveObserved(event) }
        viewModel.getToolbarShow().observe(this) { isShow -> onTitleVisibilityChanged(isShow) }
        viewModel.getParamUIBean().observe(this) { onParamObserved(it) }
        viewModel.getBuyOrderBean().observe(this) { event -> onBuyOrderResult(event) }
        // A non-null bean adds or replaces the single placeholder floor, placed by floor id as in
        // refreshFloor. A null bean removes the placeholder when one is present.
        viewModel.getImeiReloadBean().observe(this) { item ->
            BranotroTools.log("imeiReloadBean  item = $item", TAG, "d")
            if (item != null) {
                BranotroTools.log("imeiReloadBean  isShowImeiReload = true", TAG, "d")
                val index = cardList.indexOfFirst { it is PlaceholderCardState }
                BranotroTools.log("index = $index THREE FLOOR imeiReloadBean", TAG, "d")
                if (index == -1) {
                    val largeIndex = cardList.indexOfFirst { it.getFloorId() > item.getFloorId() }
                    BranotroTools.log("largeIndex = $largeIndex THREE FLOOR imeiReloadBean", TAG, "d")
                    if (largeIndex == -1) {
                        cardList.add(item)
                        adapter.notifyItemChanged(cardList.size - 1)
                    } else {
                        cardList.add(largeIndex, item)
                        adapter.notifyItemRangeInserted(largeIndex, 1)
                    }
                } else {
                    BranotroTools.log("isShowImeiReload THREE FLOOR imeiReloadBean", TAG, "d")
                    cardList[index] = item
                    adapter.notifyItemChanged(index)
                }
            } else {
                val index = cardList.indexOfFirst { it is PlaceholderCardState }
                if (index != -1) {
                    cardList.removeAt(index)
                    adapter.notifyItemRangeRemoved(index, 1)
                }
            }
        }
        // A null title removes the title floor. Any other title goes through refreshFloor.
        viewModel.getProtectTitleBean().observe(this) { title ->
            if (title == null) {
                val index = cardList.indexOfFirst { it.javaClass == CardState2::class.java }
                BranotroTools.log("removeCardTitle  index = $index ", TAG, "d")
                if (index != -1) {
                    cardList.removeAt(index)
                    adapter.notifyItemRangeRemoved(index, 1)
                }
            } else {
                refreshFloor(
                    title,
                    CardState2::class.java
                )
            }
        }
        // Every HomeCardState is removed first, then the new list is inserted as one block
        // before the first floor whose id is larger than list[0]'s. The removal notification
        // assumes protect floors sit contiguously, starting at index.
        viewModel.getProtectListBean().observe(this) { list -> updateProtectList(list) }
        // A null event or a null bean leaves the list as it is. Exceptions are logged, so a bad
        // bean does not break the other observers.
        viewModel.getPersonalizedUIBean().observe(this) { event ->
            try {
                val bean = event?.take()
                if (bean != null) {
                    refreshFloor(
                        bean,
                        BranotroHomePersonalizedUIBean::class.java
                    )
                }
            } catch (e: Exception) {
                SpaceLog.error(TAG, "personalizedUIBean.observe ", e)
            }
        }
        viewModel.getAccessoriesUIBean().observe(this) { event -> onAccessoriesObserved(event) }
        // After the support floor is placed, one automatic scroll to the serviceId care card is
        // tried. It applies only to a registered device from a service entry, with browse style
        // off, no auto-claim requested and no earlier scroll.
        viewModel.getSupportBean().observe(this) { event ->
            val supportBean = event?.take()
            if (supportBean != null) {
                refreshFloor(
                    supportBean,
                    FloorFlags::class.java
                )
                if (isFromServiceEntry() && !LibPreferences.getInstance().isBrowseStyleEnabled() && viewModel.isRegistered() &&
                    !TextUtils.isEmpty(serviceId) && !isTakeFree && !hasAutoScrolled
                ) {
                    hasAutoScrolled = true
                    try {
                        if (!cardList.isEmpty()) {
                            val position = cardList.indexOfFirst {
                                it is HomeCardState && it.careCardState?.careSpuInfo?.productCode == serviceId
                            }
                            BranotroTools.log("autoScrollTo  position = $position", TAG, "d")
                            // A match at position 0 or no match (-1) does not scroll. The 300 ms
                            // delay lets the freshly changed rows lay out before the smooth scroll
                            // starts.
                            if (position > 0) {
                                MainThreadHelper.getMainHandler().postDelayed({
                                    layoutManager?.smoothScrollToPosition(
                                        viewBinding.recycler,
                                        RecyclerView.State(),
                                        position
                                    )
                                }, 300L)
                            }
                        }
                    } catch (e: Exception) {
                        BranotroTools.log("autoScrollTo  e = ${e.message}", TAG, "e")
                    }
                }
            }
        }
        // Dismisses the loading dialog first, then branches on the result. A non-empty list shows
        // the success dialog and refreshes the rights. An empty message shows a server error. Code
        // "30000" on a non-tablet asks for consent or permission. Any other result shows its
        // message and refreshes.
        viewModel.getFreeServiceBean().observe(this) { event ->
            loadingDialog?.dismissLoading()
            val freeBean = event?.take()
            BranotroTools.log("getFreeService request observe freeBean = $freeBean", TAG, "d")
            if (freeBean != null) {
                val serviceList = freeBean.getData()
                if (serviceList != null && serviceList.size > 0) {
                    BranotroTools.log("getFreeService request success = $freeBean", TAG, "d")
                    showOneKeyGetSuccessDialog(freeBean)
                    viewModel.refreshRights()
                } else if (serviceList != null && serviceList.size > 0 || TextUtils.isEmpty(freeBean.getMsg())) {
                    BranotroTools.log("getFreeService fail", TAG, "d")
                    BranotroTools.toast(
                        branotroContext,
                        ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_server_exception)
                    )
                } else if (!isTablet() && TextUtils.equals("30000", freeBean.getCode())) {
                    if (!SystemUtils.isImeiPermissionRequired()) {
                        BranotroTools.log("getFreeService fail showExpressDialog", TAG, "d")
                        val builder = SpaceVDialogBuilder(this, -2)
                        builder.setTitle(R.string.space_branotro_tips)
                        builder.setMessage(R.string.space_branotro_show_imei_dialog_text)
                        builder.setPositiveButton(com.vivo.space.lib.R.string.space_lib_agree) { dialog, _ ->
                            FastClickUtils.isFastClick()
                            accountManager.loginAndInvoke(this, "warranty_page", this, "requestGetFreeService")
                            dialog?.dismiss()
                        }
                        builder.setNegativeButton(com.vivo.space.lib.R.string.space_lib_disagree) { dialog, _ ->
                            dialog.dismiss()
                        }
                        val imeiDialog = builder.create()
                        imeiDialog.setCanceledOnTouchOutside(false)
                        imeiDialog.show()
                    } else {
                        BranotroTools.log("getFreeService fail requestIMEIPermission", TAG, "d")
                        BranotroTools.toast(branotroContext, freeBean.getMsg())
                        requestImeiPermission(3844)
                    }
                } else {
                    BranotroTools.log("getFreeService fail showExpressDialog", TAG, "d")
                    BranotroTools.toast(branotroContext, freeBean.getMsg())
                    showOneKeyGetSuccessDialog(freeBean)
                    viewModel.refreshRights()
                }
            }
        }
        // Places the card floor and records whether it is the honor card. That choice decides the
        // artwork and the PAG files of a later activation animation.
        viewModel.getCardBean().observe(this) { card ->
            if (card != null) {
                refreshFloor(
                    card,
                    CardState::class.java
                )
                val honorBean = card.honorBean
                isKingsCard = honorBean?.isEnabled ?: false
            }
        }
        // The first data request, made after every observer above is registered.
        refreshHomeData()
        StatusBarUtils.setImmersionStatusBar2(this, true)
        replaceSystemWindowInsets(findViewById<ViewGroup>(R.id.root_layout))
    }

    /**
     * Releases what onCreate and later steps set up: the receiver, the EventBus registration, the
     * login callback, the network monitor, the remedy timer, the share helper and all dialogs. It
     * also clears the device code that goToBuyActivityReal stored for the web page.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismissLoading()
        branotroManager.setInBranotroPage(false)
        ActivityStack.getInstance().popActivity(this)
        accountManager.unregister(null)
        accountManager.unregister(loginCallback)
        SpaceSp.getInstance()
            .putString("nonLocalDeviceCode", "")
        unregisterReceiver(homeReceiver)
        detailDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        netStatusMonitor?.onDestroy()
        EventBus.getDefault().unregister(this)
        ServiceRemedyTimer.getInstance()
            .onDestroy()
        shareHelper?.onDestroy()
        dialogList?.let {
            for (dialog in it) {
                DialogUtils.dismissDialog2(dialog)
            }
            it.clear()
        }
    }

    /**
     * A verify-code event refetches the data only when an IMEI is available. A login-state event
     * refetches only on a change from logged out to logged in while the page is in front and not
     * finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(loginEventModel: LoginEventModel) {
        BranotroTools.log("onMessageEvent  LoginEventModel", TAG, "d")
        if (loginEventModel.getVertifyCode()) {
            if (!TextUtils.isEmpty(DeviceIdProvider.getImei(branotroContext))) {
                viewModel.requestHomeData(branotroContext)
            }
        } else if (loginEventModel.getLoginStateChange()) {
            if (!isFinishing) {
                val isNowLoggedIn = accountManager.isLogin()
                if (isNowLoggedIn) {
                    if (isLoggedIn != accountManager.isLogin()) {
                        if (!isLeaveActivity) {
                            BranotroTools.log("account login success", TAG, "d")
                            isLoggedIn = true
                            viewModel.requestHomeData(branotroContext)
                        }
                    }
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isTaked = savedInstanceState.getBoolean("isTakeFlag", false)
        BranotroTools.log("onRestoreInstanceState mIsTaked = $isTaked", TAG, "d")
    }

    /**
     * Each pending flag causes one rights refresh and is then cleared, so all three set means
     * three refresh calls. Returning to the page also clears the left mark.
     */
    override fun onResume() {
        super.onResume()
        BranotroTools.log(
            "onResume refresh = $needRefresh renewFlag = $renewFlag rightsNeedRefresh = $rightsNeedRefresh",
            TAG,
            "d"
        )
        viewModel.refreshOnResume()
        // Computed the same way as isTablet() and passed to the source report.
        val isPhone = if (isLocalDevice) {
            DeviceType.isPad()
        } else {
            "tablet" == nonLocalDeviceType
        }
        BranotroReporter.reportPackageSource(isLocalDevice, source, mSkipPackageName, statSource, isPhone)
        if (renewFlag) {
            viewModel.refreshRights()
            renewFlag = false
        }
        if (needRefresh) {
            viewModel.refreshRights()
            needRefresh = false
        }
        if (rightsNeedRefresh) {
            viewModel.refreshRights()
            rightsNeedRefresh = false
        }
        isLeaveActivity = false

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isTakeFlag", isTaked)
        BranotroTools.log("onSaveInstanceState mIsTaked = $isTaked", TAG, "d")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubmitSuccess(submitSuccessEventModel: Placeholder) {
        renewFlag = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(payRefreshOrderListEvent: PayRefreshEvent?) {
        SpaceLog.debug(TAG, "PayRefreshEvent")
        needRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(paySuccessEventModel: PaySuccessEventModel?) {
        SpaceLog.debug(TAG, "PaySuccessEventModel")
        needRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(equipmentChangeEventModel: EmptyMarker) {
        DeviceListManager.saveDeviceList(deviceManager.getDeviceList())
    }

    /**
     * Handles the main-data result. Code "30000" may ask for the phone-state permission; "-1" and
     * "-30000" show the failure state; otherwise the page is shown and the one-time follow-ups
     * run: automatic activation, automatic claim, remedy timer, stat-click report and buy-success
     * request.
     */
    private fun onMainLoadObserved(event: SingleUseValue<BranotroHomeLoadBean>?) {
        val bean = event?.take()
        BranotroTools.log("main observe mainLoadBean = $bean ", TAG, "d")
        if (bean != null) {
            // Code "30000" with browse style off and no earlier IMEI request: when a permission
            // request starts, the page stays in loading and the grant callback reruns
            // refreshImeiShow. When the permission is already held, the data is fetched without
            // the IMEI and the page is shown.
            if (!LibPreferences.getInstance().isBrowseStyleEnabled() &&
                !viewModel.isImeiRequested() && bean.code == "30000"
            ) {
                if (!viewModel.isImeiRequested() && bean.code == "30000" && requestImeiPermission(3841)) {
                    BranotroTools.log("main  main requestIMEIPermission ", TAG, "d")
                    viewBinding.loadView.setLoadState(LoadState.LOADING)
                    return
                }
                viewModel.requestWithoutImei()
            } else {
                // "-30000" shows a server error. "-1" shows the network message that FileIoUtil
                // supplies. Both set the failed state, and the retry tap reloads.
                if (bean.code == "-1" || bean.code == "-30000") {
                    BranotroTools.log("main  main load fail  code = ${bean.code}", TAG, "d")
                    if ("-30000" == bean.code) {
                        viewBinding.loadView.showNetworkError(
                            com.vivo.space.lib.R.string.space_lib_click_reload,
                            ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_server_exception)
                        )
                    } else {
                        FileIoUtil.showNetExceptionMessage { type, message ->
                            if (type == 0) {
                                viewBinding.loadView.showNetworkError(
                                    com.vivo.space.lib.R.string.space_lib_click_reload,
                                    message
                                )
                            } else {
                                viewBinding.loadView.showNetworkError(
                                    com.vivo.space.lib.R.string.space_lib_click_reload,
                                    message
                                )
                            }
                        }
                    }
                    viewBinding.loadView.setLoadState(LoadState.FAILED)
                    return
                }
                // Code "10000" shows a toast, but the page is still shown as loaded.
                if (bean.code == "10000") {
                    BranotroTools.toast(null, ResourceUtils.getString2(R.string.space_branotro_main_info_service_fail))
                }
            }
            BranotroTools.log("main  main load success1 ", TAG, "d")
            viewBinding.loadView.setLoadState(LoadState.SUCCESS)
            // Starts registration once for an unregistered device when automatic activation was
            // requested. The report uses "1" because no tap happened.
            if (!bean.isRegister && isAutoActivate && !LibPreferences.getInstance().isBrowseStyleEnabled() &&
                bean.code != "30000"
            ) {
                BranotroTools.log("main  main info auto active ", TAG, "d")
                registerBranotroForChain()
                if (accountManager.isLogin()) {
                    BranotroReporter.reportBigButtonClick(
                        statSource,
                        ResourceUtils.getString2(R.string.space_branotro_activate_branotro),
                        "1"
                    )
                } else {
                    BranotroReporter.reportBigButtonClick(
                        statSource,
                        ResourceUtils.getString2(R.string.space_branotro_login_and_activate_branotro),
                        "1"
                    )
                }
                isAutoActivate = false
            }
            BranotroTools.log("main  main load success2 ", TAG, "d")
            val code = bean.code
            // Claims the serviceId product once for a registered device from a service entry when
            // isTakeFree is set. Another device without a verify code only gets the go-to-local
            // toast, but is still marked as taken.
            if (bean.isRegister && isFromServiceEntry() && !LibPreferences.getInstance().isBrowseStyleEnabled() &&
                code != "30000" && !TextUtils.isEmpty(serviceId) && isTakeFree && !isTaked
            ) {
                isTaked = true
                BranotroTools.log(
                    "autoTakeFreeCare code =  $code  nonLocalVerifyCode = $nonLocalVerifyCode",
                    TAG,
                    "d"
                )
                if (!isLocalDevice && TextUtils.isEmpty(nonLocalVerifyCode)) {
                    BranotroTools.toast(
                        branotroContext,
                        ResourceUtils.getString2(R.string.space_branotro_home_go_to_local)
                    )
                } else {
                    clickServiceCode = serviceId
                    requestFreeServiceForChain()
                }
            }
            // remedyTime is a number of seconds. Any value of 0 or more starts the shared timer,
            // which refreshes the rights when it fires, and a negative value starts nothing.
            val totalSeconds = bean.remedyTime
            if (totalSeconds != null) {
                val longValue = totalSeconds.toLong()
                if (longValue >= 0L) {
                    BranotroTools.log("remedyBuyCountDownTime() totalSeconds=$longValue", TAG, "d")
                    ServiceRemedyTimer.getInstance().setTimerState { viewModel.refreshRights() }
                    ServiceRemedyTimer.getInstance().startTimer(longValue)
                }
            }
            // Reported once for statSource "3" or "4". notifyType "1" sends the desk plan id with
            // statType "4", and any other type sends empty values.
            if (!hasReportedStatClick && ("3" == statSource || "4" == statSource)) {
                try {
                    val statIntent = SafeIntent(getIntent())
                    val notifyType = statIntent.getStringExtra("notifyType")
                    val deskPlanId = statIntent.getStringExtra("deskPlanId")
                    BranotroTools.log(
                        "reportStatClick  source = $notifyType  planId = $deskPlanId",
                        TAG,
                        "d"
                    )
                    if (TextUtils.equals(notifyType, "1")) {
                        StatisticsReporter.reportEvent("1059", "notifyType", notifyType, "deskPlanId", deskPlanId, "statType", "4")
                    } else {
                        StatisticsReporter.reportEvent("1059", "notifyType", notifyType, "deskPlanId", "", "statType", "")
                    }
                    hasReportedStatClick = true
                } catch (e: Exception) {
                    SpaceLog.error(TAG, "reportStatClick error", e)
                }
            }
            SpaceLog.debug(
                TAG,
                "requestProtectBuySuccess isLocalDevice = $isLocalDevice needRequestBuySuccess = $needRequestBuySuccess"
            )
            // Only the local device sends the buy-success request, and the flag is cleared then. A
            // skuId that is not an integer sends nothing.
            if (needRequestBuySuccess && isLocalDevice) {
                val skuId = protectSkuId?.toIntOrNull()
                if (skuId != null) {
                    viewModel.requestProtectBuySuccess(skuId, protectOrderNum)
                }
                needRequestBuySuccess = false
            }
        }
    }

    /**
     * Handles the registration result. "0" and "20404" count as activated and may start the
     * animation. "600" forces a new login. "601" registers a login callback. "-30000" shows the
     * network message. Every failure posts CLICK_ANIM.
     */
    private fun onActiveObserved(event: SingleUseValue<StatusResponse>?) {
        val activeBean = event?.take()
        BranotroTools.log("activeBean  observe  activeBean = $activeBean", TAG, "d")
        if (activeBean != null) {
            BranotroReporter.reportServiceResult(activeBean.getCode(), activeBean.getMsg(), statSource)
            // Every failure code is told to the user first. A "30000" result that starts a
            // permission request stops here, and registration is retried with follow-up 3842
            // once permission is granted.
            showRegisterErrorToast(activeBean.getCode())
            if (activeBean.getCode() == "30000" && SystemUtils.isImeiPermissionRequired() &&
                requestImeiPermission(3842)
            ) {
                BranotroTools.log("activeBean  requestIMEIPermission ", TAG, "d")
                return
            }
            BranotroTools.log("activeBean  observe  activeBean.code = ${activeBean.getCode()}", TAG, "d")
            when (activeBean.getCode()) {
                "0", "20404" -> {
                    // isActivated makes the back path offer the shortcut dialog, once per install.
                    isActivated = true
                    branotroManager.markEwActivated()
                    DeviceListManager.saveDeviceList(deviceManager.getDeviceList())
                    deviceManager.requestDevices()
                    BranotroReporter.getInstance().reportActivateSuccess(source, statSource, activateSource)
                    // The animation runs only on API 29 and above, on a phone that is not a pad,
                    // foldable or "flip" form factor, and only when no animation is already
                    // playing.
                    if (!animPlaying && Build.VERSION.SDK_INT >= 29 && !DeviceType.isPad() &&
                        !DeviceType.isFoldable() && "flip" != DeviceType.getFormFactor()
                    ) {
                        val params = HashMap<String, String?>()
                        params["statSource"] = statSource
                        params["play_type"] = "0"
                        VivoDataReportUtils.reportEvent(1, "023|016|88|077", params)
                        animPlaying = true
                        viewBinding.bottomView.visibility = View.GONE
                        // The empty click listener makes the view consume taps while the animation
                        // covers the list.
                        viewBinding.bottomView.setOnClickListener { }
                        viewBinding.recycler.scrollToPosition(0)
                        // No update listener is attached, so this 1 to 0 animator only waits 367
                        // ms before preparePagAnimation starts the first file.
                        val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
                        animator.duration = 367L
                        animator.interpolator = LinearInterpolator()
                        animator.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                preparePagAnimation()
                            }
                        })
                        animator.start()
                        // The first tap on the guarantee text makes it unclickable, so later taps
                        // do nothing.
                        viewBinding.guaranteeTextTv.setOnClickListener {
                            SpaceLog.debug(TAG, "setOnClickListener")
                            viewBinding.guaranteeTextTv.isClickable = false
                        }
                    }
                    refreshHomeData()
                }

                "600" -> {
                    // A logged-in user's session is marked invalid (reason 12) before the login
                    // screen opens.
                    if (accountManager.isLogin()) {
                        UserInfoManager.getInstance().markLoginInvalid(12)
                    }
                    accountManager.login(this, "warranty_page")
                    viewModel.postCardAnimState("CLICK_ANIM")
                }

                "601" -> {
                    viewModel.postCardAnimState("CLICK_ANIM")
                    // The returned handle is kept so onDestroy can unregister the callback.
                    loginCallback = accountManager.registerLoginCallback(this, false, null)
                }

                "-30000" -> {
                    BranotroTools.log("activeFail", TAG, "d")
                    FileIoUtil.showNetExceptionMessage { _, message ->
                        BranotroTools.toast(branotroContext, message)
                    }
                    viewModel.postCardAnimState("CLICK_ANIM")
                }

                else -> viewModel.postCardAnimState("CLICK_ANIM")
            }
        }
    }

    /**
     * The share button follows the toolbar state. Each switch to shown sends an exposure report
     * with the entry source, package and device flag.
     */
    private fun onTitleVisibilityChanged(isShow: Boolean?) {
        viewBinding.homeToolBar.setShareVisible(isShow == true)
        if (isShow == true) {
            val params = HashMap<String, String?>()
            params["statSource"] = statSource
            params["source"] = source
            params["pkgname"] = mSkipPackageName
            params["is_local"] = if (isLocalDevice) "1" else "0"
            VivoDataReportUtils.reportEvent(1, "023|018|02|077", params)
        }
    }

    private fun onParamObserved(it: BranotroHomeParamUIBean?) {
        if (it != null) {
            refreshFloor(
                it,
                BranotroHomeParamUIBean::class.java
            )
        }
    }

    /**
     * Each non-null order becomes a success-dialog item that, unlike a free claim, carries the
     * order's title. A null or empty data list only logs.
     */
    private fun onBuyOrderResult(event: SingleUseValue<BranotroBuyOrderResponse>?) {
        val orderResult = event?.take()
        if (orderResult != null) {
            val orders = orderResult.data
            if (orders != null && !orders.isEmpty()) {
                val items = ArrayList<ServiceInfo2>()
                for (item in orders) {
                    if (item == null) {
                        continue
                    }
                    items.add(
                        ServiceInfo2(
                            item.productName,
                            item.tip,
                            item.iconUrl,
                            item.productNameSuffix,
                            item.backColor,
                            item.title
                        )
                    )
                }
                showSuccessDialog(items)
            } else {
                BranotroTools.log("getBuyOrder fail", TAG, "d")
            }
        }
    }

    /**
     * A null list removes every protect floor. An empty list removes them and stops. Example:
     * floor ids [1, 4, 4, 6] with protect floors at positions 1 and 2 become [1, 6], and a new
     * list of three floors with id 4 is then inserted at position 1.
     */
    private fun updateProtectList(list: ArrayList<HomeCardState>?) {
        if (list != null) {
            val index = cardList.indexOfFirst { it is HomeCardState }
            BranotroTools.log("index= $index FOUR FLOOR  protectListBean", TAG, "d")
            if (index != -1) {
                val removeList = cardList.filterIsInstance<HomeCardState>()
                for (item in removeList) {
                    cardList.remove(item)
                }
                adapter.notifyItemRangeRemoved(index, removeList.size)
                if (list.size == 0) {
                    return
                }
            } else if (list.size == 0) {
                return
            }
            val largeIndex = cardList.indexOfFirst {
                // Only the first entry's floor id places the block, so the new list is inserted as
                // one contiguous range.
                it.getFloorId() > (list[0] as HomeCardState).getFloorId()
            }
            BranotroTools.log("largeIndex= $largeIndex FOUR FLOOR  protectListBean", TAG, "d")
            if (largeIndex == -1) {
                val startIndex = cardList.size
                cardList.addAll(list)
                adapter.notifyItemRangeInserted(startIndex, list.size)
            } else {
                cardList.addAll(largeIndex, list)
                adapter.notifyItemRangeInserted(largeIndex, list.size)
            }
        } else {
            BranotroTools.log("removeCardList", TAG, "d")
            val index = cardList.indexOfFirst { it is HomeCardState }
            BranotroTools.log("removeCardList notDoubleCard  index = $index ", TAG, "d")
            if (index != -1) {
                val removeList = cardList.filterIsInstance<HomeCardState>()
                for (item in removeList) {
                    cardList.remove(item)
                }
                adapter.notifyItemRangeRemoved(index, removeList.size)
            }
        }
    }

    /**
     * A null event or bean leaves the list unchanged, and exceptions are logged.
     */
    private fun onAccessoriesObserved(event: SingleUseValue<AccessoryCardState?>?) {
        try {
            val bean = event?.take()
            if (bean != null) {
                refreshFloor(
                    bean,
                    AccessoryCardState::class.java
                )
            }
        } catch (e: Exception) {
            SpaceLog.error(TAG, "accessoriesUIBean.observe ", e)
        }
    }

    companion object {
        const val INITIAL_PAG_INDEX = 0

        // The home observers by name, for the Java functions that reach them by activity.
        @JvmStatic
        fun onMainLoadObserved(activity: BranotroHomeActivity, event: SingleUseValue<BranotroHomeLoadBean>?) = activity.onMainLoadObserved(event)
        @JvmStatic
        fun onActiveObserved(activity: BranotroHomeActivity, event: SingleUseValue<StatusResponse>?) = activity.onActiveObserved(event)
        @JvmStatic
        fun onTitleVisibilityChanged(activity: BranotroHomeActivity, isShow: Boolean?) = activity.onTitleVisibilityChanged(isShow)
        @JvmStatic
        fun onParamObserved(activity: BranotroHomeActivity, it: BranotroHomeParamUIBean?) = activity.onParamObserved(it)
        @JvmStatic
        fun onBuyOrderResult(activity: BranotroHomeActivity, event: SingleUseValue<BranotroBuyOrderResponse>?) = activity.onBuyOrderResult(event)
        @JvmStatic
        fun updateProtectList(activity: BranotroHomeActivity, list: ArrayList<HomeCardState>?) = activity.updateProtectList(list)
        @JvmStatic
        fun onAccessoriesObserved(activity: BranotroHomeActivity, event: SingleUseValue<AccessoryCardState?>?) = activity.onAccessoriesObserved(event)

        private const val TAG = "BranotroHomeActivity"

        @JvmStatic
        fun getViewBinding(activity: BranotroHomeActivity): SpaceBranotroNewHomeActivityBinding = activity.viewBinding

        @JvmStatic
        fun clearAnimPlaying(activity: BranotroHomeActivity) {
            activity.animPlaying = false
        }

        @JvmStatic
        fun reportPlayAnimStat(activity: BranotroHomeActivity) {
            activity.reportAnimationComplete()
        }
    }

    /**
     * Plays the file at pagIndex once, and does nothing past the end of the list. Before the third
     * file it posts BEFORE_ANIM and measures where the CardState row is on screen. If the row is
     * not laid out, the previous measurement (0 at first) stays.
     */
    fun playPagAnimation() {
        SpaceLog.debug(TAG, "playPagAnimation pagIndex = $pagIndex")
        if (pagIndex >= pagFiles.size) {
            return
        }
        if (pagIndex == 2) {
            viewModel.setCardAnimState("BEFORE_ANIM")
            try {
                val index = cardList.indexOfFirst { it is CardState }
                if (index != -1) {
                    val itemView = viewBinding.recycler.findViewHolderForAdapterPosition(index)?.itemView
                    if (itemView != null) {
                        val location = IntArray(2)
                        itemView.getLocationOnScreen(location)
                        bottomBlurCardMarginTop = location[1]
                    }
                }
            } catch (e: Exception) {
                SpaceLog.error(TAG, "playPagAnimation bottomBlurCardMarginTop", e)
            }
        }
        SpaceLog.debug(TAG, "playPagAnimation bottomBlurCardMarginTop = $bottomBlurCardMarginTop")
        with(viewBinding) {
            activeCardPag.setRepeatCount(1)
            // Loads the file by name from the app's assets and replaces the view's current
            // composition with it.
            val pagFile = PAGFile.Load(assets, pagFiles[pagIndex])
            activeCardPag.setComposition(pagFile)
            activeCardPag.setScaleMode(3)
            activeCardPag.play()
        }
    }

    /**
     * Sets the content background for night or day mode. It runs at creation and after each
     * configuration change.
     */
    private fun updateBackground() {
        with(viewBinding) {
            if (NightModeUtils.isNightMode(branotroContext)) {
                contentLayout.setBackgroundResource(
                    com.vivo.space.lib.R.color.color_000000
                )
            } else {
                contentLayout.setBackgroundResource(
                    com.vivo.space.lib.R.color.color_f5f5f5
                )
            }
        }
    }

}
