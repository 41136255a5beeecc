/*
 * Runs a manual speaker check screen. It plays a bundled sound through the speaker while the
 * fragment is resumed and no call is active, and turns an integer result code into a
 * SecondCheckItem that it hands to the host activity. onCreate reads the title and step numbers
 * from the arguments, builds the player and registers a call-state listener. onResume starts
 * playback and reports exposure events, onPause pauses playback, and onDestroy unregisters the
 * listener and releases the player. The call callbacks pause or restart the sound, and
 * playCompleted keeps it from starting again once it has finished.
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
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.x_2
import com.bumptech.glide.Glide
import com.vivo.space.fenlalin.callcheck.CallCheckActivity
import com.vivo.space.fenlalin.playmusic.MusicPlayer
import com.vivo.space.fenlalin.playmusic.PlayerModeManager
import com.vivo.space.fenlalin.result.ICheckResult
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.utils.FenlaLinGlideOption
import com.vivo.space.fenlalin.view.CheckScrollView
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareSpeakerCheckFragmentBinding
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import app.device.NavigationUtils
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import fenlalin.FenlaLinReportHelper
import app.dimen.ResourceUtils.getString2
import cyravex.ToolbarAlphaManager

class SpeakerCheckFragment : Fragment(R.layout.space_hardware_speaker_check_fragment),
    MusicPlayer.PlayerCallback, View.OnClickListener, ManualCheckResultListener,
    CallStateCallback, CheckScrollView.ScrollPositionListener {

    private val TAG = "SpeakerCheckFragment"

    private lateinit var viewBinding: SpaceHardwareSpeakerCheckFragmentBinding
    private var scrollHelper: ToolbarAlphaManager? = null

    private lateinit var player: MusicPlayer
    /**
     * Builds a resource URI from the package name and the raw sound's resource id, so the player
     * can open the bundled file directly.
     */
    private val playUri: Uri = Uri.parse("android.resource://com.vivo.space/" + R.raw.space_hardware_fault_check_sound)
    /**
     * Set by onComplete and cleared each time playback starts. While it is true, neither onResume
     * nor onCallIdle restarts the sound.
     */
    private var playCompleted = false
    /**
     * True only between onResume and onPause. playMusic does nothing while it is false, so a call
     * ending while the screen is hidden starts no sound.
     */
    private var isFragmentActive = false

    private lateinit var telephonyManager: TelephonyManager
    private lateinit var callStateListener: CallPhoneListener
    private var titleBarText: String? = null
    /**
     * currentNum and totalNum stay 0 if the arguments lack these keys, because getInt falls back
     * to 0.
     */
    private var currentNum = 0
    private var totalNum = 0

    /**
     * These report dimensions are set in onCreateView from the host activity type. For any other
     * host, checkScene stays empty and checkSubScene stays "-1".
     */
    private var checkScene = ""
    private var checkSubScene = "-1"
    private val checkType = "3"

    /**
     * Only one item instance exists. Each onResultCode call overwrites its fields and passes the
     * same object to the host again.
     */
    private val checkItem: SecondCheckItem = SecondCheckItem(
        getString2(R.string.space_hardware_detect_manual_speaker), 2
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setImmersionStatusBar2(activity, true)
        // Any exception here is only logged, and every step after the failing one is skipped.
        try {
            titleBarText = requireArguments().getString("titleBarText")
            currentNum = requireArguments().getInt("currentNum")
            totalNum = requireArguments().getInt("totalNum")

            // The fragment passes itself as the callback, so onComplete and onPlaybackStopped
            // arrive here.
            player = MusicPlayer(this, 3)

            telephonyManager =
                BaseApplication.getInstance().applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            callStateListener = CallPhoneListener(this, telephonyManager)
            // The listener is removed again in onDestroy by re-registering it with LISTEN_NONE.
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "onCreate err ", e);
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        viewBinding = SpaceHardwareSpeakerCheckFragmentBinding.inflate(inflater, container)
        // Stretches the divider across the full width and gives it the status bar's height.
        viewBinding.divide.apply {
            val params = layoutParams as RelativeLayout.LayoutParams
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = AppInfoUtils.getStatusBarHeight(activity)
            layoutParams = params
        }
        viewBinding.manualButton.getButtonView().setCallback(this)
        viewBinding.manualButton.getButtonView().adjustButtonMargin(activity)

        viewBinding.simpleTitleBar.setTitleText(titleBarText)
        val drawable = FenlaLinDrawableUtils.getNavigationIcon(context)
        // The click handler given here forwards to the activity's back handling, or does nothing
        // if the fragment is detached.
        viewBinding.simpleTitleBar.Z0(drawable, View.OnClickListener {
            this@SpeakerCheckFragment.activity?.onBackPressed()
        })
        viewBinding.simpleTitleBar.U0()
        // The format string receives currentNum. For example, step 2 fills the resource's
        // placeholder with 2.
        viewBinding.currentNum.text =
            String.format(getString2(R.string.space_hardware_detect_auto_current_num), currentNum)
        viewBinding.allNum.text =
            String.format(getString2(R.string.space_hardware_detect_auto_all_num), totalNum)
        viewBinding.jumpTips.setCompoundDrawablesWithIntrinsicBounds(
            null, null, FenlaLinDrawableUtils.getJumpTipsIcon(context), null
        )
        // Tapping the skip tip reports the click and records the item with result code 0.
        viewBinding.jumpTips.setOnClickListener { reportAndRestart() }

        // 加载动画
        val context = context
        // The context is null when the fragment is not attached; in that case the animation is
        // simply not loaded.
        if (context != null) {
            Glide.with(context).asGif()
                .load("https://cdn.example/client/file/get/space_hardware_fault_check_speaker")
                .apply(FenlaLinGlideOption.speakerOption).into(viewBinding.mainImg)
        }

        // ManualCheckActivity gives scene "-1" and sub-scene "-1". CallCheckActivity gives "4" and
        // "41".
        if (activity is ManualCheckActivity) {
            checkScene = "-1"
        } else if (activity is CallCheckActivity) {
            checkScene = "4"
            checkSubScene = "41"
        }

        // onScrolled and onConfigurationChanged both forward to this helper, so it must exist
        // before the scroll listener fires.
        scrollHelper = ToolbarAlphaManager(
            viewBinding.checkScrollView, viewBinding.divide, viewBinding.simpleTitleBar
        )
        viewBinding.checkScrollView.setScrollListener(this)
        return viewBinding.rootLayout
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.debug(TAG, "onConfigurationChanged")
        scrollHelper?.onConfigChange()
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroy() {
        LogUtils.debug(TAG, "onDestroy()")
        super.onDestroy()
        // The call listener is detached before the player is released, so a late call-state change
        // is less likely to reach a released player.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE)
        player.release()
    }

    override fun onPause() {
        LogUtils.debug(TAG, "onPause()")
        super.onPause()
        isFragmentActive = false
        pauseMusic()
    }

    /**
     * 暂停播放音乐
     */
    fun pauseMusic() {
        LogUtils.debug(TAG, "pauseMusic()")
        var playLoop = true
        // Looping is the inverse of the host's isMusicSet flag when the host implements
        // MusicStateProvider; otherwise it defaults to true.
        if (activity is MusicStateProvider) {
            playLoop = !(activity as MusicStateProvider).isMusicSet
        }
        player.pause2(playLoop)
    }

    private fun playMusic() {
        x_2.c("playMusic() isFragmentActive=", TAG, isFragmentActive)
        try {
            if (isFragmentActive) {
                var playLoop = true
                if (activity is MusicStateProvider) {
                    playLoop = !(activity as MusicStateProvider).isMusicSet
                }
                // playCompleted is reset only after play returns normally. If play throws, the
                // flag keeps its previous value.
                player.play(playUri, PlayerModeManager.PlayMode.Speaker, true, playLoop)
                playCompleted = false
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, " player exc ", e)
        }
    }

    override fun onResume() {
        LogUtils.debug(TAG, "onResume()")
        super.onResume()
        // Full-screen system UI is applied only on devices that are not foldable.
        if (!SystemInfoUtils.isFoldableDevice()) {
            NavigationUtils.setSystemUiFullScreen(activity, true)
        }
        isFragmentActive = true
        // Playback restarts on resume only if the sound has not finished and no call is in
        // progress.
        if (!playCompleted) {
            if (!callStateListener.isInCall2()) {
                playMusic()
            }
        }

        // Both exposure events are sent on every resume, including returns from the background.
        FenlaLinReportHelper.reportManualCheckExposure(
            checkScene, checkSubScene, checkType
        )
        FenlaLinReportHelper.reportManualCheckSkipExposure(
            checkScene, checkSubScene, checkType
        )
    }

    override fun onPlaybackStopped() {
    }

    /**
     * Marks the sound as finished so that later resumes and call-idle events leave it stopped.
     */
    override fun onComplete() {
        playCompleted = true
    }

    /**
     * When a call ends, the sound restarts only if it has not finished yet. playMusic still checks
     * isFragmentActive.
     */
    override fun onCallIdle() {
        if (!playCompleted) {
            playMusic()
        }
    }

    /**
     * A call going off-hook pauses the sound and leaves playCompleted unchanged, so it can resume
     * later.
     */
    override fun onCallOffhook() {
        pauseMusic()
    }

    /**
     * Codes map as follows: 0 is WAITING, 1 is SUC, -3 is FAIL with the small-volume text, -2 is
     * FAIL with the noise text, and anything else is FAIL with empty texts. For example, -3 builds
     * failDes as title plus the check string plus the small-voice service-center string.
     */
    override fun onResultCode(result: Int) {
        checkItem.apply {
            failStr = ""
            failDes = ""
            when (result) {
                0 -> {
                    status = SecondCheckItem.Status.WAITING
                }

                1 -> {
                    status = SecondCheckItem.Status.SUC
                }

                -3 -> {
                    status = SecondCheckItem.Status.FAIL
                    failStr = getString2(R.string.space_hardware_speaker_check_small)
                    failDes = title + getString2(R.string.space_hardware_detect_check) +
                            getString2(R.string.space_hardware_fault_check_result_small_voice_goto_service_center)
                }

                -2 -> {
                    status = SecondCheckItem.Status.FAIL
                    failStr = getString2(R.string.space_hardware_speaker_check_noise)
                    failDes = title + getString2(R.string.space_hardware_detect_check) +
                            getString2(R.string.space_hardware_fault_check_result_goto_service_center)
                }

                else -> {
                    status = SecondCheckItem.Status.FAIL
                }
            }
            failCode = result
            // The service-center entry is shown exactly when the status is FAIL, for -2, -3 and
            // any unknown code.
            showServiceCenter = status == SecondCheckItem.Status.FAIL
        }
        // If the host does not implement ICheckResult, the updated item is not passed on.
        if (activity is ICheckResult) {
            (activity as ICheckResult).addSecondResult(checkItem)
        }
    }

    override fun onScrolled(top: Int) {
        scrollHelper?.onCheckScrollChanged(top);
    }

    /**
     * The skip link: the click is reported, then the item is recorded through result code 0.
     */
    private fun reportAndRestart() {
        FenlaLinReportHelper.reportManualCheckSkipClick(
            checkScene, checkSubScene, checkType
        )
        this@SpeakerCheckFragment.onResultCode(0)
    }

    companion object {
        /**
         * A static entry point that runs the same skip flow, reporting the click and then
         * recording code 0.
         */
        @JvmStatic
        fun reportAndRestart(fragment: SpeakerCheckFragment) = fragment.reportAndRestart()
    }
}
