/*
 * Shows a timed pop-up in a live room that sends the viewer to a target once a five-second
 * countdown ends or its button is tapped. showDialog asks listener 0 of LiveManager, when it is a
 * LivePageCoverageCustomView, whether the window may show and records it. In the activity's
 * lifecycle scope it then preloads the image, waits a random number of seconds, replaces any
 * earlier timer and dialog, shows a RouteDialog and starts a CountdownTimer. RouteDialog.onCreate
 * stores its button on the controller so timer ticks can relabel it. Timer finish and button click
 * both go through routeToNewPage, and dismissing the dialog cancels the timer.
 */
package com.vivo.space.live.controller

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.torviria.core.utils.VLogUtils
import com.torviria.widget.voperationdialog.VOperationDialog
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVButton
import com.vivo.space.live.R
import com.vivo.space.live.utils.LiveModuleHelper
import com.vivo.space.live.view.LivePageCoverageCustomView
import com.vivo.space.utils.CommonStartHelper
import app.dimen.ResourceUtils
import app.image3.NetImageLoader
import app.stats.VivoDataReportUtils
import liveroom.LiveManager
import kotlin.math.ceil
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds at most one timer and one dialog at a time, and each delayed showDialog run replaces both.
 */
class LiveingRouteWindowController {
    /**
     * Stays null until a RouteDialog's onCreate runs, so earlier label updates through it do
     * nothing.
     */
    private var button: SpaceVButton? = null

    private var timer: CountdownTimer? = null
    private var dialog: RouteDialog? = null

    fun showDialog(context: Context, bean: LiveRouteWindowMessageBean?) {
        LogUtils.verbose("LiveingRouteWindowController", "LiveingRouteWindowController bean:$bean")
        // An Activity is required because the launch block checks isFinishing and isDestroyed, and
        // routing may change the requested orientation.
        if (context !is Activity) return
        if (bean == null) return
        //检测是否需要显示
        if (LiveManager.getInstance().getListener(0)
                .let { if (it is LivePageCoverageCustomView) it else null }
                ?.needShowRouteWindow() == false
        ) {
            LogUtils.error("LiveingRouteWindowController", "showDialog return,cause aleady show route Window")
            return
        } else {
            // Only an explicit false from needShowRouteWindow stops the call; a true result or a
            // listener of another type (null is not equal to false) falls through to here.
            LiveManager.getInstance().getListener(0)
                .let { if (it is LivePageCoverageCustomView) it else null }
                ?.putWindowMessageToSet()
        }
        //取消预加载任务
        if (bean.jumpType == 1) {
            LiveManager.getInstance().getListener(0)
                .let { if (it is LivePageCoverageCustomView) it else null }
                ?.getPreLoadSkuController()
                ?.cancelFlowJob()
        }
        //生命周期内进行
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
             //预加载图片
             LibExtendHelper.invokeIfContextAlive(context) {
                 (context as? FragmentActivity)?.let {
                     LogUtils.verbose("LiveingRouteWindowController", "preload image:${bean.img}")
                     Glide.with(it)
                         .load(bean.img)
                         .preload()
                 }
             }
            //随机展示。增加延时，进行展示
            val randomTime = Random.nextInt(ForumExtend.DEFAULT_INT, bean.randomTime + 1)
            // nextInt excludes its upper bound, so the +1 makes bean.randomTime itself reachable;
            // a drawn value of 3 waits 3000 ms.
            delay(randomTime * 1000L)
            // Stops an earlier countdown before it is replaced, so it cannot keep ticking or route
            // after the new dialog appears.
            timer?.cancel()
            dialog?.dismiss()
            timer = CountdownTimer(context, this@LiveingRouteWindowController, bean)
            val routeDialog = RouteDialog(context, this@LiveingRouteWindowController, bean)
            //捕获弹出异常。
            try {
                // Checked after the delay because the activity may have finished while the
                // coroutine waited.
                if (!context.isFinishing && !context.isDestroyed) {
                    routeDialog.show()
                } else {
                    return@launch
                }
            } catch (e: Exception) {
                VLogUtils.d("VOperationDialogManager", "showDialogWithoutFragment error $e")
                return@launch
            }
            // Stored only after show succeeds; on failure the new timer is created but never
            // started.
            dialog = routeDialog
            val stats = HashMap<String, String>()
            stats["video_id"] =
                (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.roomId ?: ""
            stats["id"] =
                (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.liveTimes ?: ""
            stats["url"] = bean.target ?: ""
            // Room id and live times fall back to empty strings when listener 0 is not a
            // LivePageCoverageCustomView.
            VivoDataReportUtils.reportTraceImmediateEvent(
                1, "233|026|02|077", stats
            )
            dialog?.setCanceledOnTouchOutside(true)
            // Any dismissal, including a tap outside, cancels the countdown so no routing follows.
            dialog?.setOnDismissListener {
                timer?.cancel()
            }
            // Started last, once the dialog is showing and its button has been handed to the
            // controller by onCreate.
            timer?.start()
        }
    }

    /**
     * Cancels the timer directly as well, which covers a null dialog, where no dismiss listener
     * would run.
     */
    fun dismissDialog() {
        dialog?.dismiss()
        timer?.cancel()
    }

    companion object {
        /**
         * The route button's click: routes as the dialog's own button does and shows the
         * zero-second label. The caller closes the dialog.
         */
        @JvmStatic
        fun onRouteButtonClick(context: Context, controller: LiveingRouteWindowController, bean: LiveRouteWindowMessageBean) {
            // Uses the same routing path as the countdown's finish, so the click report and
            // navigation rules match.
            controller.routeToNewPage(context, controller, bean)
            controller.button?.N(controller.formatCountdown(0, bean.buttonText ?: ""))
        }
    }

    /**
     * Runs for 5000 ms in total and ticks about once per second, calling back on the thread that
     * created it, here the lifecycle scope's main thread.
     */
    class CountdownTimer(
        private val context: Context,
        private val controller: LiveingRouteWindowController,
        private val bean: LiveRouteWindowMessageBean,
    ) : CountDownTimer(5000, 1000) {
        override fun onFinish() {
            // routeToNewPage cancels this timer first, and the dismiss that follows triggers the
            // listener's cancel as well.
            controller.routeToNewPage(context, controller, bean)
            controller.dialog?.dismiss()
        }

        override fun onTick(millisUntilFinished: Long) {
            LogUtils.verbose("LiveingRouteWindowController", "millisUntilFinished:$millisUntilFinished")
            // Shows remaining seconds rounded up, so 3999 ms displays as 4.
            controller.button?.N(controller.formatCountdown(millisUntilFinished, bean.buttonText ?: ""))
        }

    }

    class RouteDialog(
        private val context: Context,
        private val controller: LiveingRouteWindowController,
        private val bean: LiveRouteWindowMessageBean,
    ) : VOperationDialog(context) {
        override fun getText(): String {
            return ResourceUtils.getString2(R.string.space_live_livingroom_text)
        }

        /**
         * Evaluated when the dialog builds its view, and picks the float layout only when
         * isHiddenState returns true.
         */
        override fun getLayoutResId(): Int {
            val isFloat = LiveManager.getInstance().getListener(0)
                .let { if (it is LivePageCoverageCustomView) it else null }
                ?.isHiddenState() == true
            return if (isFloat) R.layout.space_live_dialog_liveing_router_window_float
            else R.layout.space_live_dialog_liveing_router_window
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val image = findViewById<RadiusImageView>(R.id.router_icon)
            NetImageLoader.display(context, image, bean.img)
            val title = findViewById<SpaceTextView>(R.id.title)
            title.text = bean.title
            // An unparsable color string is logged and the title keeps its layout color.
            if (!bean.titleColor.isNullOrEmpty()) {
                try {
                    title.setTextColor(Color.parseColor(bean.titleColor))
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable("LiveingRouteWindowController", "bean title Color is error ", e)
                }
            }
            val button = findViewById<SpaceVButton>(R.id.easter_egg_action)
            // Starts the label at 5000 ms, which formats as 5 seconds before the first tick
            // arrives.
            button.N(controller.formatCountdown(5000, bean.buttonText ?: ""))
            button.setFontWeight(70)
            // Both colors share one try block, so a bad background color also skips the text
            // color.
            try {
                if (!bean.buttonBgColor.isNullOrEmpty())
                    button.A(Color.parseColor(bean.buttonBgColor))
                if (!bean.buttonTextColor.isNullOrEmpty())
                    button.O(Color.parseColor(bean.buttonTextColor))
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("LiveingRouteWindowController", "button Color is error ", e)
            }
            // Routes, sets the zero-second label, then dismisses; the dismiss listener cancels the
            // timer.
            button.setOnClickListener {
                controller.routeToNewPage(context, controller, bean)
                controller.button?.N(controller.formatCountdown(0, bean.buttonText ?: ""))
                dismiss()
            }
            // Overwritten by each new dialog, so ticks always target the most recently created
            // button.
            controller.button = button
        }


    }

    /**
     * Fills the resource format with the rounded-up seconds and the button text; for example 1 ms
     * gives 1 and 0 gives 0.
     */
    private fun formatCountdown(millis: Long, buttonText: String) : String {
        return String.format(
            ResourceUtils.getString2(R.string.space_live_second),
            ceil(millis * 1.0 / 1000).toInt().toString(),
            buttonText
        )
    }

    private fun routeToNewPage(
        context: Context,
        controller: LiveingRouteWindowController,
        bean: LiveRouteWindowMessageBean
    ) {
        if (context !is Activity) return
        // Cancelled first so a click cannot be followed by the timer's own onFinish routing again.
        controller.timer?.cancel()
        val map = HashMap<String, String>()
        map["video_id"] =
            (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.roomId ?: ""
        map["id"] =
            (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.liveTimes ?: ""
        map["url"] = bean.target ?: ""
        VivoDataReportUtils.reportTraceImmediateEvent(
            1, "233|026|01|077", map
        )
        LiveManager.getInstance().getListener(0)
            .let { if (it is LivePageCoverageCustomView) it else null }
            ?.isInterceptingGesture()
        // 1 routes through the forward type, 0 opens a live room, and any other value only reports
        // the click.
        when(bean.jumpType) {
            1 -> {
                //按照forward跳转
                CommonStartHelper.startByForwardType(context, bean.target,  null)
            }
            0 -> {
                // A target equal to the current room id is only logged, and no navigation happens.
                if (LiveManager.getInstance().getListener(0)
                        .let { if (it is LivePageCoverageCustomView) it else null }
                        ?.roomInfo?.roomId == bean.target) {
                    LogUtils.error("LiveingRouteWindowController", "routeToNewPage: target is same with current roomid")
                } else {
                    // Switches a landscape activity to portrait before opening the other room.
                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    }
                    LiveModuleHelper.routeToLiveByRequest(context, bean.target ?: "")
                }
            }
            else -> {}
        }

    }
}
