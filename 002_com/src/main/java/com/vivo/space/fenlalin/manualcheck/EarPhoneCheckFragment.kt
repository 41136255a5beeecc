/*
 * Runs the manual earphone check step. It plays a bundled sound in the receiver play mode, shows
 * the step's position and an animated guide image, and passes the user's verdict to the host
 * activity as a SecondCheckItem. Playback follows both the lifecycle and the call state: onResume
 * and onCallIdle start it, while onPause and onCallOffhook pause it. The playCompleted and
 * fragmentActive flags keep a finished or backgrounded fragment silent. The call listener
 * registered in onCreate is removed, and the player released, in onDestroy.
 */
package com.vivo.space.fenlalin.manualcheck

import com.vivo.space.fenlalin.utils.FenlaLinDrawableUtils
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import fenlalin.FenlaLinReportHelper
import com.vivo.space.fenlalin.callcheck.CallCheckActivity
import com.vivo.space.fenlalin.playmusic.MusicPlayer
import com.vivo.space.fenlalin.playmusic.PlayerModeManager
import com.vivo.space.fenlalin.result.ICheckResult
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.utils.FenlaLinGlideOption
import com.vivo.space.fenlalin.view.CheckScrollView
import cyravex.ToolbarAlphaManager
import app.dimen.ResourceUtils
import app.device.NavigationUtils
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareEarphoneCheckFragmentBinding
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils

class EarPhoneCheckFragment : Fragment(R.layout.space_hardware_earphone_check_fragment),
    MusicPlayer.PlayerCallback, ManualCheckResultListener, CallStateCallback,
    CheckScrollView.ScrollPositionListener {
    companion object {
        private const val TAG = "EarPhoneCheckFragment"
    }

    private lateinit var telephonyManager: TelephonyManager
    private lateinit var callPhoneListener: CallPhoneListener

    private lateinit var viewBinding: SpaceHardwareEarphoneCheckFragmentBinding
    private lateinit var player: MusicPlayer
    /**
     * Set by onComplete and cleared after each play request; while true, neither onResume nor
     * onCallIdle starts the sound again.
     */
    private var playCompleted = false
    /**
     * True only between onResume and onPause; playMusic2 checks it so a call ending in the
     * background does not start sound.
     */
    private var fragmentActive = false

    private val soundUri =
        Uri.parse("android.resource://com.vivo.space/" + R.raw.space_hardware_fault_check_sound)

    private var titleBarText: String? = null
    private var currentNum = 0
    private var totalNum = 0

    /**
     * Chosen in onCreateView from the host activity type; it stays empty, and checkCode stays
     * "-1", when the host is neither ManualCheckActivity nor CallCheckActivity.
     */
    private var checkSource: String = ""
    private var checkCode: String = "-1"
    private val itemType: String = "2"

    //结果列表用的一些字段
    private val checkItem: SecondCheckItem =
        SecondCheckItem(ResourceUtils.getString2(R.string.space_hardware_detect_manual_ear_phone), 1)

    /**
     * Receives scroll positions through onScrolled and configuration changes through
     * onConfigurationChanged.
     */
    private var scrollController: ToolbarAlphaManager? = null

    /**
     * Reports a skip click, then records the item as WAITING by sending code 0 through
     * onResultCode, so the host gets a result with no pass or fail verdict.
     */
    fun restartCheck() {
        FenlaLinReportHelper.reportManualCheckSkipClick(
            checkSource,
            checkCode,
            itemType
        )
        onResultCode(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setImmersionStatusBar2(activity, true)
        try {
            var bundle = arguments
            // With no arguments the title stays null and both counts stay 0, so the counters show
            // 0.
            if (bundle != null) {
                titleBarText = bundle.getString("titleBarText")
                currentNum = bundle.getInt("currentNum")
                totalNum = bundle.getInt("totalNum")
            }
            player = MusicPlayer(this, 0)
            telephonyManager = BaseApplication.getInstance().applicationContext
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            callPhoneListener = CallPhoneListener(this, telephonyManager)
            // Call-state events reach onCallIdle and onCallOffhook through this listener until
            // onDestroy switches it to LISTEN_NONE.
            telephonyManager.listen(callPhoneListener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "onCreate err ", e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = SpaceHardwareEarphoneCheckFragmentBinding.inflate(inflater, container)
        // The divider is sized to the status bar height, matching the immersive status bar
        // requested in onCreate.
        val divideParams =
            viewBinding.divideView.layoutParams as RelativeLayout.LayoutParams
        divideParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
        divideParams.height = AppInfoUtils.getStatusBarHeight(context)
        viewBinding.divideView.layoutParams = divideParams
        viewBinding.manualButton.getButtonView().setCallback(this)
        viewBinding.manualButton.getButtonView()
            .adjustButtonMargin(activity)
        viewBinding.toolbar.setTitleText(titleBarText)
        var backDrawable = FenlaLinDrawableUtils.getNavigationIcon(context)
        viewBinding.toolbar.Z0(backDrawable
        ) {
            activity?.onBackPressed()
        }
        viewBinding.toolbar.U0()
        // The format strings take the counts read in onCreate; for example, currentNum 3 and
        // totalNum 8 fill the two labels with 3 and 8.
        viewBinding.currentNumText.text = String.format(
            ResourceUtils.getString2(R.string.space_hardware_detect_auto_current_num),
            currentNum
        )
        viewBinding.allNumText.text = String.format(
            ResourceUtils.getString2(R.string.space_hardware_detect_auto_all_num),
            totalNum
        )

        val jumpTipIconDrawable = FenlaLinDrawableUtils.getJumpTipsIcon(viewBinding.jumpTipsText.context)
        viewBinding.jumpTipsText.setCompoundDrawablesWithIntrinsicBounds(
            null, null, jumpTipIconDrawable, null
        );
        viewBinding.jumpTipsText.setOnClickListener {
            restartCheck()
        }
        context?.let { ctx ->
            Glide.with(ctx)
                .asGif()
                .load("https://files.example/client/file/get/space_hardware_fault_check_earphone")
                .apply(FenlaLinGlideOption.earPhoneOption)
                .into(viewBinding.mainImage)
        }
        when {
            // A ManualCheckActivity host gives source "-1" with the default code "-1", and a
            // CallCheckActivity host gives source "4" with code "41"; onResume and restartCheck
            // report with these values.
            activity is ManualCheckActivity -> {
                checkSource = "-1"
            }

            activity is CallCheckActivity -> {
                checkSource = "4"
                checkCode = "41"
            }
        }

        scrollController = ToolbarAlphaManager(viewBinding.checkScrollView, viewBinding.divideView, viewBinding.toolbar)
        viewBinding.checkScrollView.setScrollListener(this)
        return viewBinding.root
    }

    override fun onDestroy() {
        LogUtils.debug(TAG, "onDestroy()")
        super.onDestroy()

        // Unregistering here stops call events from reaching a destroyed fragment.
        telephonyManager.listen(callPhoneListener, PhoneStateListener.LISTEN_NONE)

        this.player.release()
    }

    override fun onPause() {
        LogUtils.debug(TAG, "onPause()")
        super.onPause()
        fragmentActive = false
        pauseMusic2()
    }

    override fun onResume() {
        LogUtils.debug(TAG, "onResume()")
        super.onResume()

        // Full-screen system UI is applied only on devices that are not foldable.
        if (!SystemInfoUtils.isFoldableDevice()) {
            NavigationUtils.setSystemUiFullScreen(activity, true)
        }

        fragmentActive = true
        // Playback is skipped if the sound already finished or a call is active; in the call case,
        // onCallIdle starts it later.
        if (!playCompleted) {
            if (!callPhoneListener.isInCall2()) {
                playMusic2()
            }
        }
        //数据上报
        FenlaLinReportHelper.reportManualCheckExposure(
            checkSource,
            checkCode,
            itemType
        )
        FenlaLinReportHelper.reportManualCheckSkipExposure(
            checkSource,
            checkCode,
            itemType
        )
    }


    private fun pauseMusic2() {
        LogUtils.debug(TAG, "pauseMusic()")
        // The flag is true unless the host is a MusicStateProvider whose isCallSet returns true,
        // the same value playMusic2 passes to play; the volume is restored after pausing.
        this.player.pause2(
            !(activity is MusicStateProvider && (activity as MusicStateProvider).isCallSet())
        )
        this.player.restoreVolume()
    }

    private fun playMusic2() {
        LogUtils.debug(TAG, "playMusic()  isFragmentActive=$fragmentActive")

        try {
            // When the fragment is not active the call is a no-op and playCompleted keeps its
            // value.
            if (fragmentActive) {

                this.player.play(
                    soundUri, PlayerModeManager.PlayMode.Receiver, true,
                    !(activity is MusicStateProvider && (activity as MusicStateProvider).isCallSet())
                )
                // Clearing the flag here lets a later onComplete be the only thing that marks the
                // sound as finished.
                playCompleted = false
            }
        } catch (e: Exception) {
            // A failure to play is only logged, so the check screen stays usable without sound.
            LogUtils.errorWithThrowable(
                TAG,
                " player exc ",
                e
            )
        }
    }

    override fun onComplete() {
        playCompleted = true
    }

    override fun onPlaybackStopped() {

    }

    /**
     * The same checkItem is updated and sent on every call. For example, code -2 gives FAIL with
     * the noise message, -3 gives FAIL with the small-volume message, 1 gives SUC, 0 gives
     * WAITING, and any other code gives FAIL with no failStr set here.
     */
    override fun onResultCode(code: Int) {
        val item = this.checkItem
        when (code) {
            0 -> item.status = SecondCheckItem.Status.WAITING
            1 -> item.status = SecondCheckItem.Status.SUC
            -3 -> {
                item.status = SecondCheckItem.Status.FAIL
                item.failStr =
                    ResourceUtils.getString2(R.string.space_hardware_speaker_check_small)
            }

            -2 -> {
                item.status = SecondCheckItem.Status.FAIL
                item.failStr =
                    ResourceUtils.getString2(R.string.space_hardware_speaker_check_noise)
            }

            else -> {
                item.status = SecondCheckItem.Status.FAIL
            }
        }
        // Every failure also gets a description made of the item title and two fixed strings, and
        // the service-center entry is shown.
        if (item.status == SecondCheckItem.Status.FAIL) {
            item.failDes =
                (item.title + ResourceUtils.getString2(R.string.space_hardware_detect_check)
                        + ResourceUtils.getString2(R.string.space_hardware_fault_check_result_goto_service_center))
            item.showServiceCenter = true
        }
        // The raw code is stored for all outcomes, including 0 and 1.
        item.failCode = code
        val activity = this.activity
        // Only a host implementing ICheckResult receives the item; with any other host the item is
        // updated but not delivered.
        if (activity is ICheckResult)
            activity.addSecondResult(item)
    }

    /**
     * When a call ends, playback resumes only while the fragment is active and the sound has not
     * finished.
     */
    override fun onCallIdle() {
        if (!playCompleted) {
            this.playMusic2()
        }
    }

    /**
     * Pausing leaves playCompleted unchanged, so onCallIdle can resume the unfinished sound once
     * the call ends.
     */
    override fun onCallOffhook() {
        this.pauseMusic2()
    }

    override fun onScrolled(scrollY: Int) {
        scrollController?.onCheckScrollChanged(scrollY)
    }

    /**
     * The toolbar alpha manager is told about configuration changes so it can recompute its state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.debug(TAG, "onConfigurationChanged")
        scrollController?.onConfigChange()
    }
}
