/*
 * Shows the notice for an upcoming live session and lets the user subscribe to the anchor's start
 * notice. onCreate lays out the screen and has the router fill roomInfo, roomId and sessionId from
 * the intent. It then copies the next-session fields into the text views and sets the button from
 * the push switch state. A tap while unfollowed goes through login and then calls doPush by name.
 * On success, refreshFollowState turns the button into a disabled followed state. Trace events
 * carry sessionId and roomId, which are blank when missing.
 */
package com.vivo.space.live

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.R
import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.databinding.VivospaceActivityLiveNoticeBinding
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.activity.ForumClickListener2
import com.vivo.space.forum.entity.NewLiveRoomInfo
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.widget.LiveNoticeOrNavigationClickListener
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import com.vivo.space.service.apiservice.KManagerService
import com.vivo.space.service.settings.AnchorPushStatus
import com.vivo.space.service.utils.ServiceImageUtils
import app.service2.LiveUserPushRequest
import app.stats.VivoDataReportUtils
import route.RouterHelper
import app.dimen.ResourceUtils
import account2.LoginHelper
import app.image3.NetImageLoader
import app.device.StatusBarUtils
import kotlinx.coroutines.launch
import java.util.HashMap

@Route(path = "/app/notice_activity")
class LiveNoticeActivity : ForumBaseActivity() {
    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Reads the status captured in onCreate, treating null as "0" just as refreshFollowState
         * does. Only the unfollowed state starts login, the by-name doPush call and a click trace
         * event; any other status makes the tap do nothing.
         */
        @JvmStatic
        fun onPushButtonClick(activity: LiveNoticeActivity) {
            val pushStatus = activity.pushStatus
            val status = AnchorPushStatus.find(pushStatus ?: "0")
            if (status == AnchorPushStatus.UN_FOLLOW) {
                // 登录后通过反射调用 doPush
                LoginHelper.getInstance().runWithoutTag(activity,activity,"doPush")
                val roomId: String? = activity.roomId
                val sessionId: String? = activity.sessionId
                val map = HashMap<String,String>()
                map["id"] = sessionId ?: ""
                map["video_id"] = roomId ?: ""
                VivoDataReportUtils.reportTraceImmediateEvent(
                        1, "239|002|01|077", map
                )
            }
        }
    }

    /**
     * Filled by the router from the Parcelable extra of the same name. While it is null, every
     * text view gets a null text and the push status falls back to "0".
     */
    @Autowired(name = "liveRoomInfo")
    @JvmField
    var roomInfo: NewLiveRoomInfo? = null

    @Autowired(name = "roomId")
    @JvmField
    var roomId: String? = ""

    @Autowired(name = "sessionId")
    @JvmField
    var sessionId: String? = ""

    private lateinit var binding: VivospaceActivityLiveNoticeBinding
    private var pushStatus: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VivospaceActivityLiveNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setImmersionStatusBar2(this@LiveNoticeActivity, false)
        val params = binding.radiusImageTwo.layoutParams as ConstraintLayout.LayoutParams
        // Moves the image below the status bar. For example, a 24 px status bar plus a 16 px
        // layout top margin gives 40 px; the left and bottom margins are reset to 0 and the right
        // one is kept.
        val top = AppInfoUtils.getStatusBarHeight(this).plus(params.topMargin)
        params.setMargins(0, top, params.rightMargin, 0)
        binding.radiusImageTwo.layoutParams = params
        binding.radiusImageTwo.setOnClickListener(
            ForumClickListener2(
                this@LiveNoticeActivity,
                2
            )
        )
        // Must run before any read of roomInfo, roomId or sessionId below; until then they hold
        // their declared defaults.
        RouterHelper.inject(this)
        LogUtils.d("LiveNoticeActivity", "liveRoomInfo: $roomInfo")
        binding.textViewOne.text = roomInfo?.nextLiveRoomTimesVO?.jumpLiveDesc
        binding.textViewOne.setOnClickListener(LiveNoticeOrNavigationClickListener(this, 1))
        binding.textViewTwo.text = roomInfo?.nextLiveRoomTimesVO?.liveDesc
        binding.textViewThree.text = roomInfo?.nextLiveRoomTimesVO?.startTime
        binding.textViewFour.text = roomInfo?.nextLiveRoomTimesVO?.liveName
        // Null when any link in the chain is null, and refreshFollowState then treats it as "0".
        pushStatus = roomInfo?.nextLiveRoomTimesVO?.pushSwitchState?.toString()
        refreshFollowState(pushStatus)
        binding.button.setOnClickListener { onPushButtonClick(this@LiveNoticeActivity) }
        roomInfo?.anchorInfoVO?.avatar?.let {
            NetImageLoader.displayWithOption(this, it, binding.radiusImageOne, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0)
        }
        ServiceImageUtils.setVipIcon(binding.radiusImageThree, roomInfo?.anchorInfoVO?.designationIcon?.toString() ?: "")

    }

    /**
     * Sends the page trace event on every resume, so returning to the screen reports it again.
     */
    override fun onResume() {
        super.onResume()
        val roomId: String? = roomId
        val sessionId: String? = sessionId
        val map = HashMap<String,String>()
        map["id"] = sessionId ?: ""
        map["video_id"] = roomId ?: ""
        VivoDataReportUtils.reportTraceImmediateEvent(
            1, "239|001|55|077", map
        )
    }

    override fun isUseImmersionStatusBar(): Boolean {
        return false
    }

    /**
     * The unfollowed state shows the subscribe text and sends a trace event. Any other status
     * shows the success text and disables the button, which stops further taps from reaching
     * onPushButtonClick.
     */
    private fun refreshFollowState(pushStatus: String?) {
        val status = AnchorPushStatus.find(pushStatus ?: "0")

        if (status == AnchorPushStatus.UN_FOLLOW) {
            binding.button.setButtonText(ResourceUtils.getString2(R.string.vivospace_forum_notice_up))
            val roomId: String? = roomId
            val sessionId: String? = sessionId
            val map = HashMap<String,String>()
            map["id"] = sessionId ?: ""
            map["video_id"] = roomId ?: ""
            VivoDataReportUtils.reportTraceImmediateEvent(
                    1, "239|002|02|077", map
            )
        } else {
            binding.button.setButtonText(ResourceUtils.getString2(R.string.vivospace_forum_notice_up_success))
            binding.button.setEnabled(false)
        }

    }

    /**
     * Looked up by the name "doPush" through LoginHelper, so renaming it breaks the login path.
     * The request runs in lifecycleScope and is cancelled if the activity is destroyed first. It
     * sends the anchor id, which may be null, together with the FOLLOW status.
     */
    @ReflectionMethod
    fun doPush() {
        lifecycleScope.launch {
            val service= KManagerService.KManagerServiceFactory.createShopLiveService()

            val response = service.doPush(LiveUserPushRequest(roomInfo?.nextLiveRoomTimesVO?.anchorId, AnchorPushStatus.FOLLOW.status))
            if (response.isSuccess()) {
                val data =response.data
                refreshFollowState(AnchorPushStatus.FOLLOW.status)
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.vivospace_forum_push_success))
            }
            // Runs after both outcomes, but handleFailure acts only when an error object is
            // present and hasError is true.
            handleFailure(response.error, response.hasError())
        }
    }

    /**
     * Shows the error message as a toast only when it is non-empty, but logs every error that
     * passes both checks.
     */
    private fun handleFailure(failure: BaseAPIResult.Failure?, hasError: Boolean) {
        if (failure != null) {
            val error = when {
                hasError -> failure
                else -> null
            }
            if (error != null) {
                if (!error.message.isNullOrEmpty()) {
                    error.message?.let { ForumExtend.showToast(this, it) }
                }
                LogUtils.d("LiveNoticeActivity", "doPush error $error")
            }
        }
    }
}
