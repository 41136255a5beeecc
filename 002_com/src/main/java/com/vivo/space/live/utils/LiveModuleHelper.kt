/*
 * Opens a live room from a room id: the request runs in a coroutine on the calling activity's
 * lifecycle scope. The result is sent to one of four places: a downgrade link, a failure toast, a
 * notice page for a resting room, or the SDK's stream activity. The stream activity is reached
 * only after initLiveSdk and after the shared sdkListener is loaded with this launch's values. The
 * singleton holds the one-time init flag, the reused SDK listener and the latest return-path
 * manager. Every finished request ends by clearing the stored return path and asking for a new
 * one. Room IM messages pass through ReturnPathListener onto LiveDataBus channels keyed by message
 * type.
 */
package com.vivo.space.live.utils

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vivo.live.baselibrary.account.AccountInfo
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.livebasesdk.bean.LiveInitConfig
import com.vivo.livebasesdk.bean.VivoLiveRoomInfo
import com.vivo.space.R
import com.vivo.space.forum.entity.LiveRoomState
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.PrivacyUtils
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.controller.LiveLotteryChildTaskStatusController
import com.vivo.space.live.view.LiveFloatingWindow
import com.vivo.space.service.utils.ServiceStartHelper
import com.vivo.space.utils.CommonStartHelper
import app.account.AccountManager2
import app.init.ConfigBootstrap
import sdkconfig.LiveSdkSettings
import im.distribute.MessageListener
import org.json.JSONObject
import com.vivo.space.lib.utils.LiveDataBus
import app.init2.AppInitializer
import app.dimen.ResourceUtils
import app.obveto.NetConnectUtil
import app.push.AdvEventStatus
import app.fenbetix.FenbeTixManager
import app.util.AppUtils
import account2.UserInfoManager
import liveroom.LiveManager
import route.RouterHelper
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch

/**
 * Process-wide singleton, so the SDK listener and the init flag are shared by every live-room
 * launch; the return-path manager is the latest launch's.
 */
object LiveModuleHelper {
    /**
     * Set to true only as the last step of initLiveSdk, and nothing shown here clears it, so later
     * calls to initLiveSdk return at once.
     */
    private var initialized = false
    private val returnPathListener = ReturnPathListener()
    /**
     * Null until the first request finishes; each later request replaces it with a new manager.
     */
    private var returnPathRequest: FenbeTixManager? = null
    /**
     * One instance for all launches. Each launch that reaches the stream start sets all nine of
     * its values before it is registered with LiveManager.
     */
    private val sdkListener = SdkListener()

    /**
     * Called at the end of every request coroutine in routeToLiveByRequest, whether the request
     * succeeded or failed.
     */
    private fun requestBackPath(isFromOutside: Boolean, needBackToForum: Boolean) {
        LogUtils.debug("LiveModuleHelper", "requestBackPath")
        // Clearing first means that while the new query is pending, the stored keys hold nothing
        // from the previous room.
        resetReturnPath()
        val intent = Intent().apply {
            putExtra("pageNameFromOutDeepLink", "pageLivePlayIng")
        }
        // Built for each request, so the path is asked for with this launch's isFromOutside and
        // needBackToForum values, not an earlier launch's.
        returnPathRequest = FenbeTixManager(intent, isFromOutside, needBackToForum)
        // The marker LiveUtils makes the answer stored in the return-path preferences.
        returnPathRequest?.queryReturnPath(LiveUtils())
    }

    /** The room's IM observer, registered while a live room page is open. */
    @JvmStatic
    fun getRoomObserver(): ReturnPathListener = returnPathListener

    /**
     * Takes the room's IM messages (JSON with a numeric "type", see LiveMessageType) and posts
     * each on the live bus channel of its type, where the page's parts observe them.
     */
    class ReturnPathListener : MessageListener {
        override fun onMessage(message: String?) {
            // Null or empty messages are dropped without a log line.
            if (message.isNullOrEmpty()) return
            val type = try {
                // The JSONObject constructor throws on text that is not a JSON object, which the
                // catch turns into a logged drop. optInt gives -1 when "type" is missing or not
                // numeric, so {"a":1} yields -1.
                JSONObject(message).optInt("type", -1)
            } catch (e: Exception) {
                LogUtils.error("LiveModuleHelper", "room message is not json: ${e.message}")
                return
            }
            // A message passes only if its type equals the status of some LiveMessageType. This
            // keeps channels from being created for arbitrary numbers.
            if (LiveMessageType.values().none { it.status == type }) {
                LogUtils.debug("LiveModuleHelper", "room message of unknown type $type")
                return
            }
            // The whole raw string is posted, so observers parse it again. For example, {"type":3}
            // goes to "com.vivo.space.live_3". postValue delivers on the main thread, and if
            // several posts arrive before dispatch, only the last one is delivered.
            LiveDataBus.getInstance().with("com.vivo.space.live_$type").postValue(message)
        }
    }

    /** Drops the stored return path, so no earlier room's path is read. */
    @JvmStatic
    fun resetReturnPath() {
        CachePreferences.getInstance().remove("returnPathJumpUrl")
        CachePreferences.getInstance().remove("returnPathModelPageName")
        CachePreferences.getInstance().remove("returnPathIsNoLimit")
        CachePreferences.getInstance().remove("returnPathTestId")
    }

    @JvmStatic
    fun syncAccountInfo() {
        // The SDK gets an account only when PrivacyUtils does not report a new user. openId and
        // token are copied at call time, so a later login change reaches the SDK only through
        // another call.
        if (!PrivacyUtils.isNewUser()) {
            val accountInfo = AccountInfo()
            accountInfo.openId = UserInfoManager.getInstance().openId
            accountInfo.token = UserInfoManager.getInstance().token
            AccountManager2.getInstance().setAccountInfo(accountInfo)
        } else {
            // Nothing is passed to AccountManager2 here, so whatever account it held before stays
            // in place.
            LogUtils.error(
                "LiveModuleHelper",
                "privacy agreement is false, can not set account info for live sdk"
            )
        }
    }

    @JvmStatic
    fun initLiveSdk() {
        if (initialized) return
        val configBootstrap = ConfigBootstrap.getInstance()
        val application = BaseApplication.getInstance()
        // The basic-model flag comes from the browse-style preference at first init only. Because
        // of the guard, a later change to that preference is not applied to this config.
        val build = LiveInitConfig.Builder()
            .setBasicModel(LibPreferences.getInstance().isBrowseStyleEnabled())
            .setPackageName(AppInfoUtils.getPackageInfo2().packageName)
            .setLivePlayOverTime(10000L)
            .setEnableBackgroundPlay(false)
            .setEnableLiveRoomHorizontalScroll(true)
            .setNeedImei(false)
            .build()
        // The builder never sets locate, so this copies the builder's default. The other two
        // values mirror what was set above.
        LiveSdkSettings.setNeedLocate(build.isNeedLocate)
        LiveSdkSettings.setNeedImei(build.isNeedImei)
        LiveSdkSettings.setBasicModel(build.isBasicModel)
        // The config is stored on LiveManager before the init tasks run.
        LiveManager.getInstance().initConfig = build
        LiveManager.registerTypefaceCallback()
        AppInitializer.initTasks(application)
        AppInitializer.initDeferredTasks(application)
        // The account is pushed on every first init, in addition to any direct call to
        // syncAccountInfo.
        syncAccountInfo()
        // If any earlier step throws, the flag stays false and the next call runs every step
        // again.
        initialized = true
    }

    @JvmStatic
    fun routeToLiveByRequest(
        context: Activity,
        roomId: String,
        spuIdParams: String = "",
        isShopDetailJumpParams: Int = 0,
        isFinish: Boolean = false,
        runningForeground: Boolean = true,
        sessionId: String = "",
        isFromOutside: Boolean = false,
        needBackToForum: Boolean = false,
        isLotteryNoticePush: Boolean = false,
        locationCmt: String = "",
        isFromLogoSlide: Boolean = false
    ) {
        // lifecycleScope needs a LifecycleOwner. Without one, only an error is logged: no request,
        // no finish and no return-path query.
        if (context !is LifecycleOwner) {
            LogUtils.error("LiveModuleHelper", "routeToLiveByRequest: context is not LifecycleOwner")
        } else {
            // The view duration is reset only when no floating window is showing and the caller
            // either finishes or is in the background.
            if (!LiveFloatingWindow.getInstance().isShowing() && (isFinish || !runningForeground)) {
                LiveLotteryChildTaskStatusController.resetViewDuration()
            }
            LogUtils.debug("LiveModuleHelper", "routeToLiveByRequest: context = $context")
            // The coroutine is cancelled when the activity is destroyed, so a pending request or
            // navigation is dropped with it.
            context.lifecycleScope.launch {
                LogUtils.verbose(
                    "LiveModuleHelper",
                    "routeToLiveByRequest: roomId:$roomId sessionId:$sessionId isFromLogoAdv:$isFromLogoSlide"
                )
                val apiService = LiveApiService.ServiceFactory.createLiveService()
                val requestResult = apiService.getNewLiveRoomInfo(roomId, sessionId)
                if (requestResult.isSuccess) {
                    val info = requestResult.data
                    LogUtils.verbose("LiveModuleHelper", "routeToLiveByRequest: onSuccess :$info")
                    if (isFromLogoSlide) {
                        EventBus.getDefault().post(AdvEventStatus("ADV_LIVE_PAGE_START"))
                    }
                    // The checks run in order: downgrade link first, then a missing beginLiveVO,
                    // then the rest state, and otherwise playback. A non-empty downgrade link wins
                    // even when the room info is complete.
                    val downgradeUrL = info?.downgradeUrL
                    if (!downgradeUrL.isNullOrEmpty()) {
                        LogUtils.error("LiveModuleHelper", "downgradeUrL is not null")
                        CommonStartHelper.startByForwardType(context, downgradeUrL, null)
                        if (isFinish) {
                            context.finish()
                        }
                    } else if (info?.beginLiveVO == null) {
                        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_request_fail))
                        LogUtils.error("LiveModuleHelper", "requestLiveRoomInfo2 return，info.beginLiveVO is null")
                        if (isFinish) {
                            context.finish()
                        }
                    } else {
                        val beginLiveVO = info.beginLiveVO
                        // A resting room opens the notice page only when next-session times exist;
                        // otherwise a failure toast is shown. In both cases the caller finishes
                        // when isFinish is set.
                        if (beginLiveVO != null && beginLiveVO.state == LiveRoomState.REQUEST_STATE_REST.state) {
                            if (info.nextLiveRoomTimesVO == null) {
                                LogUtils.error("LiveModuleHelper", "nextLiveRoomTimesVO is null,show toast")
                                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_request_fail))
                            } else {
                                RouterHelper.build("/app/notice_activity")
                                    .withString("roomId", roomId)
                                    .withString("sessionId", sessionId)
                                    .withParcelable("liveRoomInfo", info)
                                    .navigation(context)
                            }
                            if (isFinish) {
                                context.finish()
                            }
                        } else {
                            // A living room uses the recommended play URL. Any other state uses
                            // the backup video URL when it is non-empty, and "" otherwise; for
                            // example, a non-living room with a null backupVideoUrl gets "".
                            val streamUrl = if (info.beginLiveVO?.state == LiveRoomState.LIVE_LIVING.state) {
                                info.getRecommendPlayUrl()
                            } else {
                                info.roomInfoVO?.backupVideoVO?.takeIf { !it.backupVideoUrl.isNullOrEmpty() }?.backupVideoUrl
                                    ?: ""
                            }
                            // The entry task runs only if the activity is still alive; the lines
                            // after it run either way.
                            LibExtendHelper.invokeIfContextAlive(context, LiveRoomEntryTask(context, info, 0))
                            val roomIdParams = info.roomId
                            val imRoomId = info.beginLiveVO?.imRoomId
                            // beginLiveVO was checked to be non-null in the branch above.
                            val contentMode = info.beginLiveVO!!.contentMode
                            LogUtils.verbose(
                                "LiveModuleHelper",
                                "routeToLiveByParams roomIdParams:$roomIdParams streamUrlParams:$streamUrl isFromLogoAdv:$isFromLogoSlide"
                            )
                            // Init runs before the listener is registered and the room starts;
                            // after the first call it does nothing.
                            initLiveSdk()
                            // With a missing room id or IM room id, nothing is started. The
                            // mobile-network toast, finish and transition steps below still run.
                            if (roomIdParams.isNullOrEmpty() || imRoomId.isNullOrEmpty()) {
                                LogUtils.error(
                                    "LiveModuleHelper",
                                    "routeToLiveByParams: params is error , roomId:$roomIdParams, imRoomId:$imRoomId, streamUrl:$streamUrl"
                                )
                            } else {
                                val configBootstrap = ConfigBootstrap.getInstance()
                                // All values are set before setSdkListener, so the SDK sees this
                                // launch's values and not the previous launch's.
                                sdkListener.setStreamUrl(streamUrl)
                                sdkListener.setSpuIdParams(spuIdParams)
                                sdkListener.setShopDetailJumpParams(isShopDetailJumpParams)
                                sdkListener.setFromOutside(isFromOutside)
                                sdkListener.setNeedBackToForum(needBackToForum)
                                sdkListener.setLotteryNoticePush(isLotteryNoticePush)
                                sdkListener.setLocationCmt(locationCmt)
                                sdkListener.setLiveRoomInfo(info)
                                sdkListener.setFromLogoSlide(isFromLogoSlide)
                                LiveManager.getInstance().setSdkListener(sdkListener)
                                // When beginLiveVO's state is null, the status falls back to the
                                // living state.
                                val vivoLiveRoomInfo = VivoLiveRoomInfo.Builder().setRoomId(
                                    roomIdParams
                                ).setImRoomId(
                                    imRoomId
                                ).setContentMode(
                                    contentMode
                                ).setStatus(
                                    info.beginLiveVO?.state ?: LiveRoomState.LIVE_LIVING.state
                                ).setStreamUrl(
                                    streamUrl
                                ).build()
                                LogUtils.verbose(
                                    "LiveModuleHelper",
                                    "vivoLiveRoomInfo info:$vivoLiveRoomInfo"
                                )
                                if (!runningForeground) {
                                    LogUtils.debug(
                                        "LiveModuleHelper",
                                        "routeToLiveByParams:  runningBackground  startLiveStreamActivity"
                                    )
                                    // From the background the room is started with the app
                                    // context, and FLAG_ACTIVITY_NEW_TASK is required when an
                                    // activity is started from a non-activity context.
                                    val justPlay = Intent().apply {
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        setClass(AppUtils.getInstance().context, LiveStreamActivity::class.java)
                                        putExtra("vivoLiveRoomInfo", vivoLiveRoomInfo)
                                        putExtra("isJumpPreviousRoom", vivoLiveRoomInfo.isAddPreRoom)
                                    }
                                    AppUtils.getInstance().context.startActivity(justPlay)
                                } else {
                                    LogUtils.debug(
                                        "LiveModuleHelper",
                                        "routeToLiveByParams:  runningForeground  startLiveStreamActivity"
                                    )
                                    // In the foreground, the calling activity starts the room
                                    // through the SDK.
                                    LiveManager.getInstance().startLiveRoom(context, vivoLiveRoomInfo)
                                }
                            }
                            // On a mobile data connection a player notice toast is shown, even if
                            // the room did not start because of bad ids.
                            if (NetConnectUtil.isMobile(context)) {
                                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_lib_exception_msg_player))
                            }
                            if (isFinish) {
                                context.finish()
                            }
                            if (isFromLogoSlide) {
                                // Zero animation ids turn off the transition animation for the
                                // logo-slide entry.
                                context.overridePendingTransition(0, 0)
                            }
                        }
                    }
                }
                // This error check runs after the success branch in every case, not as an else to
                // it.
                val error = requestResult.error
                if (error != null && requestResult.hasError()) {
                    LogUtils.error("LiveModuleHelper", "routeToLiveByRequest onFailure message: ${error.message} code: ${error.code}")
                    // A server error counts only when its message is non-empty and its code is not
                    // Int.MIN_VALUE. Any other error falls back to a toast chosen by network
                    // state.
                    if (!error.message.isNullOrEmpty() && error.code != Int.MIN_VALUE) {
                        // This code combined with a lottery notice push opens the prize page
                        // instead of showing the server message.
                        if (error.code == 20024 && isLotteryNoticePush) {
                            ServiceStartHelper(context).startServiceWithOptions(1, "https://activity.example/activity/link/myprize", true)
                        } else {
                            error.message?.let { ForumExtend.showToast(null, it) }
                        }
                    } else {
                        if (NetConnectUtil.isNoNetwork(context)) {
                            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_request_no_net_fail))
                        } else {
                            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_request_fail_toast))
                        }
                    }
                    if (isFinish) {
                        context.finish()
                    }
                    if (isFromLogoSlide) {
                        // The same ad event is posted as on success, so its listener hears about
                        // both outcomes.
                        EventBus.getDefault().post(AdvEventStatus("ADV_LIVE_PAGE_START"))
                    }
                }
                // Runs after every completed request, including downgrade, notice, failure and
                // invalid-id paths, with this launch's flags.
                requestBackPath(isFromOutside, needBackToForum)
            }
        }
    }
}
