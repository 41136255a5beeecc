/*
 * Shows a dialog of three timed prize stages for a live session, driven by elapsed-time values
 * from LivePrizeInfoDetailViewModel. onCreate reads the session id and stage list from the
 * arguments. onCreateDialog fills labels, images and names, wires the claim buttons, then observes
 * timeValue and lotteryIndex. Each time value restyles unclaimed stages as claimable or counting
 * down, animates the progress bar in steps and reveals stage nodes, while a lotteryIndex value or
 * markPrizeReceived switches a stage to its received style. requestPrize asks the view model to
 * claim a stage only while its button shows the claim text.
 */
package com.vivo.space.live.fragment

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.vivo.ic.dm.R
import com.vivo.space.databinding.SpaceLiveGetTimePrizeFragmentBinding
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.live.entity.ReceiveStatusType
import com.vivo.space.live.entity.StageFloatingWindowDto
import com.vivo.space.live.view.LivePageCoverageCustomView
import com.vivo.space.live.viewModel.LivePrizeInfoDetailViewModel
import app.dimen.ResourceUtils
import liveroom.LiveManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GetPrizeInfoFragment : DialogFragment() {
    private var sessionId: String? = ""
    /**
     * Stage list from the arguments; the dialog only fills views when it holds exactly three
     * entries, indexed 0 to 2, and each receiveStatus is changed in place as stages are claimed.
     */
    private lateinit var timePrizeListServerData: ArrayList<StageFloatingWindowDto>
    private lateinit var viewBinding: SpaceLiveGetTimePrizeFragmentBinding
    /**
     * Running progress-bar animation; it is cancelled and replaced on each time value so only one
     * coroutine writes the bar at a time.
     */
    private var progressJob: Job? = null

    companion object {
        private const val TAG = "GetPrizeInfoFragment"

        // The three stages' claim buttons as the Java click dispatchers name them.
        @JvmStatic
        fun requestFirstPrize(fragment: GetPrizeInfoFragment) {
            fragment.requestPrize(0)
        }

        @JvmStatic
        fun requestSecondPrize(fragment: GetPrizeInfoFragment) {
            fragment.requestPrize(1)
        }

        @JvmStatic
        fun requestThirdPrize(fragment: GetPrizeInfoFragment) {
            fragment.requestPrize(2)
        }

        /** A claimed stage, as the lottery-index observer marks it received. */
        @JvmStatic
        fun markPrizeReceived(fragment: GetPrizeInfoFragment, index: Int): Any {
            // Uses the same three-entry guard as the lotteryIndex observer; an index outside 0 to
            // 2 throws from the list access.
            if (fragment.timePrizeListServerData.size == 3) {
                fragment.timePrizeListServerData[index].receiveStatus = ReceiveStatusType.RECEIVED_STATUS.status
                fragment.setReceivedStyle(index)
            }
            return Unit
        }

        /**
         * Adds minute times 60 to second, giving the value compared against timeValue: 2 minutes
         * 30 seconds gives 150.
         */
        private fun getStageTimeMillis(stage: StageFloatingWindowDto): Long {
            return stage.minute * 60L + stage.second
        }

        private fun formatStageLabel(stage: StageFloatingWindowDto): String {
            return String.format(ResourceUtils.getString2(R.string.space_live_get_prize_title), stage.minute.toString(),stage.second.toString())
        }

        /**
         * Shows the node once time reaches the stage and hides it before then; the fade-in runs
         * only when time equals the stage time exactly, so if that value never arrives the node
         * appears without animation.
         */
        private fun updateNodeVisibility(view: View, time: Long, stageTime: Long) {
            val shouldShow = time >= stageTime
            view.visibility = if (shouldShow) View.VISIBLE else View.GONE

            if (time == stageTime) {
                view.alpha = 0f
                view.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            }
        }

        /**
         * Received style uses the received text, no background, a fixed minimum height and dark
         * text, and shows the stage icon; for an index outside 0 to 2 both lookups return null and
         * nothing changes.
         */
        private fun GetPrizeInfoFragment.setReceivedStyle(index: Int) {
            getPrizeTextView(index)?.let { textView ->
                textView.text = ResourceUtils.getString2(R.string.space_live_prize_receive)
                textView.background = null
                textView.alpha = 1f
                textView.minHeight = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp48, context)
                textView.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.c_72211f))
            }
            getIconView(index)?.visibility = View.VISIBLE
        }

        /**
         * text2, text5 and text8 are also the buttons whose text requestPrize checks before
         * claiming.
         */
        private fun GetPrizeInfoFragment.getPrizeTextView(index: Int) = when (index) {
            0 -> viewBinding.text2
            1 -> viewBinding.text5
            2 -> viewBinding.text8
            else -> {
                null
            }
        }

        private fun GetPrizeInfoFragment.getIconView(index: Int) = when (index) {
            0 -> viewBinding.icon2
            1 -> viewBinding.icon4
            2 -> viewBinding.icon6
            else -> null
        }

        /**
         * Maps time onto the bar in segments: before stage 0 it runs 0 to 0.166, from stage 0 to
         * stage 1 from 0.234 to 0.566, from stage 1 to stage 2 from 0.634 to 0.966, and at or
         * after stage 2 it is 1. With stages 60, 120 and 180 and a time of 90, subPercent is 30/60
         * = 0.5 and percent is 0.4.
         */
        private fun GetPrizeInfoFragment.updateProgress(time: Float) {
            val percent = when {
                time >= getStageTimeMillis(timePrizeListServerData[2]) -> 1f
                time >= getStageTimeMillis(timePrizeListServerData[1]) -> {
                    val subPercent = (time - getStageTimeMillis(timePrizeListServerData[1])) / (getStageTimeMillis(timePrizeListServerData[2]) - getStageTimeMillis(timePrizeListServerData[1]))
                    ForumExtend.handleVideoRoute("percent= $subPercent", TAG)
                    0.634f + subPercent * 0.33200002f
                }

                time >= getStageTimeMillis(timePrizeListServerData[0]) -> {
                    val subPercent = (time - getStageTimeMillis(timePrizeListServerData[0])) / (getStageTimeMillis(timePrizeListServerData[1]) - getStageTimeMillis(timePrizeListServerData[0]))
                    ForumExtend.handleVideoRoute("percent= $subPercent", TAG)
                    0.234f + subPercent * 0.33200002f
                }

                else -> {
                    val subPercent = time / getStageTimeMillis(timePrizeListServerData[0])
                    ForumExtend.handleVideoRoute("percent= $subPercent", TAG)
                    subPercent * 0.16600001f
                }
            }
            // Scaled to the max of 5000 set in onCreateDialog, so the example percent of 0.4 gives
            // progress 2000.
            viewBinding.progressBar.progress = (5000 * percent).toInt()
            ForumExtend.handleVideoRoute("time = $time   progress per = $percent", TAG)
        }
    }

    private val viewModel: LivePrizeInfoDetailViewModel by viewModels()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change closes the dialog rather than relaying it out.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("room_id")
            sessionId = it.getString("session_id")
            // A missing prize_list throws here; with no arguments the lateinit list stays unset
            // and its first read in onCreateDialog throws.
            timePrizeListServerData = it.getParcelableArrayList("prize_list")!!
        }
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Dialog_MinWidth)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        viewBinding = SpaceLiveGetTimePrizeFragmentBinding.inflate(requireActivity().layoutInflater)
        dialog.setContentView(viewBinding.root)
        // With any count other than three, the dialog shows the bare inflated layout with no
        // labels, listeners or observers.
        if (timePrizeListServerData.size != 3)
            return dialog

        LibExtendHelper.setViewNightMode(0, viewBinding.contentLayout)

        viewBinding.timeIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Restores the received style for stages claimed before the dialog opened; the time
        // observer skips these stages, so the style stays in place.
        timePrizeListServerData.forEachIndexed { index, stage ->
            when (stage.receiveStatus) {
                ReceiveStatusType.RECEIVED_STATUS.status -> {
                    setReceivedStyle(index)
                }
            }
        }

        // 设置标签
        viewBinding.text3.text = formatStageLabel(timePrizeListServerData[0])
        viewBinding.text6.text = formatStageLabel(timePrizeListServerData[1])
        viewBinding.text9.text = formatStageLabel(timePrizeListServerData[2])

        LibExtendHelper.setViewNightMode(0, viewBinding.divider1)
        LibExtendHelper.setViewNightMode(0, viewBinding.divider2)
        LibExtendHelper.setViewNightMode(0, viewBinding.divider3)

        timePrizeListServerData[0].imageUrl?.let { url ->
            ForumExtend.loadStaticImage(url, requireContext(), viewBinding.icon1, false)
        }
        timePrizeListServerData[1].imageUrl?.let { url ->
            ForumExtend.loadStaticImage(url, requireContext(), viewBinding.icon3, false)
        }
        timePrizeListServerData[2].imageUrl?.let { url ->
            ForumExtend.loadStaticImage(url, requireContext(), viewBinding.icon5, false)
        }

        viewBinding.text1.text = timePrizeListServerData[0].prizeName
        viewBinding.text4.text = timePrizeListServerData[1].prizeName
        viewBinding.text7.text = timePrizeListServerData[2].prizeName

        // Each click goes through requestPrize, which ignores it unless that button currently
        // shows the claim text.
        viewBinding.text2.setOnClickListener {
            requestPrize(0)
        }
        viewBinding.text5.setOnClickListener {
            requestPrize(1)
        }
        viewBinding.text8.setOnClickListener {
            requestPrize(2)
        }

        viewBinding.progressBar.max = 5000
        viewModel.getTimeChanged(sessionId ?: "")
        viewModel.timeValue.observe(this) {
            // The cast throws if the view model emits anything other than a Long.
            val currentTime = it as Long
            val stageTimeList = timePrizeListServerData
            // 更新所有阶段的视觉状态
            stageTimeList.forEachIndexed { index, stage ->
                if (stage.receiveStatus != ReceiveStatusType.RECEIVED_STATUS.status) {
                    val stageTime = getStageTimeMillis(stage)
                    // 当前阶段时间已到达
                    if (currentTime >= stageTime) {
                        // For a reached stage, the button shows the claim text, which is what lets
                        // requestPrize go ahead, and the received icon is hidden.
                        getPrizeTextView(index)?.let { textView ->
                            textView.text = ResourceUtils.getString2(R.string.space_live_prize_update)
                            textView.background = ResourceUtils.getDrawable3(R.drawable.space_live_get_time_prize_btn_bg)
                            textView.alpha = 1f
                            textView.setTextColor(ResourceUtils.getColor2(R.color.color_ffffff))
                        }
                        getIconView(index)?.visibility = View.GONE
                    } else {
                        // 检查前一阶段是否达到可更新时间
                        val prevIndex = index - 1
                        // 前一阶段已到时间或不是未领取状态时，显示倒计时
                        if (prevIndex < 0 || currentTime >= getStageTimeMillis(stageTimeList[prevIndex]) || stageTimeList[prevIndex].receiveStatus != ReceiveStatusType.UNRECEIVED_STATUS.status) {
                            // Stage 0 always counts down. With stages 60, 120 and 180 at time 30,
                            // stage 0 shows 00:30, while stage 1 is left as it was because stage 0
                            // is neither reached nor out of the unreceived status.
                            getPrizeTextView(index)?.let { textView ->
                                // 显示剩余时间
                                val remainingTime = stageTime - currentTime
                                // With a stage at 150 and a time of 95, 55 remains, so minutes is
                                // 0 and seconds is 55, shown as 00:55.
                                val minutes = remainingTime / 60
                                val seconds = remainingTime % 60
                                textView.text = "${if (minutes < 10) "0$minutes" else "$minutes"}:${if (seconds < 10) "0$seconds" else "$seconds"}"

                                textView.background = ResourceUtils.getDrawable3(R.drawable.space_live_get_time_prize_btn_bg)
                                textView.alpha = 1f
                                textView.setTextColor(ResourceUtils.getColor2(R.color.color_ffffff))
                            }
                            getIconView(index)?.visibility = View.GONE
                        }
                    }
                }
            }
            //更新进度条
            progressJob?.cancel()
            // Six updates at time plus 0, 0.2 and so on up to 1.0, each followed by 200 ms, move
            // the bar smoothly between time values; lifecycleScope also stops the loop when the
            // fragment is destroyed.
            progressJob = lifecycleScope.launch {
                for (step in 0..5) {
                    updateProgress(currentTime + 1f * step / 5)
                    delay(200)
                }
            }

            //显示节点
            updateNodeVisibility(viewBinding.divider4, currentTime, getStageTimeMillis(timePrizeListServerData[0]))
            // Each divider is passed one stage's time, in stage order 0, 1 and 2.
            updateNodeVisibility(viewBinding.divider6, currentTime, getStageTimeMillis(timePrizeListServerData[1]))
            updateNodeVisibility(viewBinding.divider8, currentTime, getStageTimeMillis(timePrizeListServerData[2]))

        }

        // Marks the stage received both in the list, so later time values skip it, and on screen;
        // the cast needs an Int, and the list access needs an index from 0 to 2.
        viewModel.lotteryIndex.observe(this) {
            val index = it as Int
            if (timePrizeListServerData.size == 3) {
                timePrizeListServerData[index].receiveStatus = ReceiveStatusType.RECEIVED_STATUS.status
                setReceivedStyle(index)
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 隐藏dialog的半透明背景
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Listener 0 is switched out of landscape mode while the dialog is paused and back on
        // resume, but only when it is a LivePageCoverageCustomView.
        val listener = LiveManager.getInstance().getListener(0)
        if (listener is LivePageCoverageCustomView) {
            listener.setLandScapeMode(false)
        }
    }

    override fun onResume() {
        super.onResume()
        val listener = LiveManager.getInstance().getListener(0)
        if (listener is LivePageCoverageCustomView) {
            listener.setLandScapeMode(true)
        }
    }

    private fun requestPrize(index: Int) {
        // Goes ahead only when the button text equals the claim string set by the time observer,
        // so clicks on buttons showing a countdown or the received text do nothing.
        if (getPrizeTextView(index)?.text != ResourceUtils.getString2(R.string.space_live_prize_update))
            return
        val periodReward = timePrizeListServerData[index]
        // Sends the stage's integralUuid, id and type along with its index to the view model.
        viewModel.getTimesLotteryPrize(periodReward.integralUuid, index, periodReward.id, periodReward.type)
    }
}
