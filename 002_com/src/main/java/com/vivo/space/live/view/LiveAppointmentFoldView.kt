/*
 * Shows a bar with up to two tappable slots in a live room: an appointment banner (first image and
 * button) and a tab-window entry (second image and button). updateViewStatus is the single entry
 * point. It stores both beans, toggles the whole bar and each slot, loads the images, and applies
 * the button text and colors carried by the beans. Taps on the images go to the companion
 * functions. These read the stored beans and the room info from LiveManager's listener 0 to report
 * stats and, for the tab window, open a portrait web page. The tap handlers are attached only
 * inside updateViewStatus, so nothing reacts to taps before it has run.
 */
package com.vivo.space.live.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.R
import com.vivo.space.databinding.SpaceLiveAppointmentFoldBinding
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.live.entity.AppointmentBean
import com.vivo.space.live.entity.TabWindowBean
import com.vivo.space.live.utils.LiveStatHelper
import app.image3.NetImageLoader
import liveroom.LiveManager
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils

open class LiveAppointmentFoldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AbstractLiveAppointmentView {

    private val binding: SpaceLiveAppointmentFoldBinding
    /**
     * Cached from getContext() once inflation is done; used by getHostContext and for image
     * loading.
     */
    private val context: Context

    /**
     * Holds the last beans passed to updateViewStatus; the companion functions read them at click
     * time, so a later update changes what a tap reports and opens.
     */
    private var appointment: AppointmentBean? = null
    private var tabWindow: TabWindowBean? = null

    init {
        // With attachToRoot true the layout is added into this view and inflate returns this view,
        // which bind then maps to its child views.
        val root = LayoutInflater.from(context).inflate(R.layout.space_live_appointment_fold, this, true)
        binding = SpaceLiveAppointmentFoldBinding.bind(root)
        this.context = getContext()
    }

    @ReflectionMethod
    override fun doGetAppointmentResult() {
        super.doGetAppointmentResult()
    }

    final override fun getHostContext(): Context = context

    /**
     * Hides only the appointment slot; the tab-window slot and the bar's own visibility are left
     * as they are.
     */
    final override fun hideViews() {
        binding.firstImage.visibility = View.GONE
        binding.firstButton.visibility = View.GONE
    }

    final override fun updateViewStatus(appointment: AppointmentBean?, tabWindow: TabWindowBean?) {
        LogUtils.verbose("LiveAppointmentLandScapeView", "updateViewStatus $appointment $tabWindow")
        // The bar is shown when either bean is present; with both null it becomes GONE and not
        // clickable, and both slots are hidden below.
        val shouldBeVisible = appointment != null || tabWindow != null
        if (shouldBeVisible) {
            isClickable = true
            visibility = View.VISIBLE
        } else {
            isClickable = false
            visibility = View.GONE
        }
        
        // Assigned before the slots are built, so getAppointment() and getTabWindow() already
        // return the new beans while the slots are filled.
        this.appointment = appointment
        this.tabWindow = tabWindow

        // Example: type 0 with recordFlag 1 shows the slot with a disabled button; type 1 with
        // recordFlag 0 shows it enabled; type 1 with recordFlag 1 hides the slot.
        if (appointment != null && (appointment.type == 0 || this.appointment?.recordFlag == 0)) {
            binding.firstImage.visibility = View.VISIBLE
            binding.firstButton.visibility = View.VISIBLE
            
            NetImageLoader.display(
                context,
                binding.firstImage,
                this.appointment?.landScapeImg
            )
            binding.firstButton.setButtonText(getAppointmentButtonText())
            
            // Only recordFlag 1 disables the button; an enabled button gets white text, a disabled
            // one is dimmed to alpha 0.7.
            val isEnable = !(this.appointment != null && this.appointment!!.recordFlag == 1)
            binding.firstButton.isEnabled = isEnable
            if (binding.firstButton.isEnabled) {
                binding.firstButton.setTextColorValue(ResourceUtils.getColor2(com.vivo.ic.dm.R.color.white))
            } else {
                binding.firstButton.alpha = 0.7f
            }

            // The listener is on the image, not the button; reportAppointmentClick checks the
            // button's enabled state itself.
            binding.firstImage.setOnClickListener { reportAppointmentClick(this) }

            // Color.parseColor throws on a malformed string. The catch keeps the text and enabled
            // state set above, but a bad text color also skips the background color.
            try {
                this.appointment?.let {
                    if (!it.btnTextColor.isNullOrEmpty()) {
                        val btnTextColor = Color.parseColor(it.btnTextColor)
                        // On a disabled button the configured text color goes through
                        // ResourceUtils.changeColorAlpha instead of being used as is.
                        binding.firstButton.setTextColorValue(
                            if (binding.firstButton.isEnabled) btnTextColor
                            else ResourceUtils.changeColorAlpha(btnTextColor)
                        )
                    }
                    if (!it.btnColor.isNullOrEmpty()) {
                        binding.firstButton.setButtonColor(Color.parseColor(it.btnColor))
                    }
                }
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("LiveAppointmentLandScapeView", "bannerDto bannerButton color error", e)
            }
        } else {
            binding.firstImage.visibility = View.GONE
            binding.firstButton.visibility = View.GONE
        }

        if (tabWindow != null) {
            binding.secondImage.visibility = View.VISIBLE
            binding.secondButton.visibility = View.VISIBLE
            
            NetImageLoader.display(
                context,
                binding.secondImage,
                this.tabWindow?.landScapeImg
            )
            // Falls back to the string resource only when btnTxt is null; an empty string is used
            // as given.
            val btnTxt = this.tabWindow?.btnTxt ?: ResourceUtils.getString2(R.string.space_live_begin_study)
            binding.secondButton.setButtonText(btnTxt)
            // Tapping the image reports stats and routes to the tab window's url through
            // syncCoverageInfo.
            binding.secondImage.setOnClickListener { syncCoverageInfo(this) }

            try {
                this.tabWindow?.let {
                    if (!it.btnTextColor.isNullOrEmpty()) {
                        binding.secondButton.setTextColorValue(Color.parseColor(it.btnTextColor))
                    }
                    if (!it.btnColor.isNullOrEmpty()) {
                        binding.secondButton.setButtonColor(Color.parseColor(it.btnColor))
                    }
                }
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("LiveAppointmentLandScapeView", "tabDto tabButton color error", e)
            }
        } else {
            binding.secondImage.visibility = View.GONE
            binding.secondButton.visibility = View.GONE
        }
    }

    final override fun getAppointment(): AppointmentBean? = appointment

    final override fun getTabWindow(): TabWindowBean? = tabWindow

    companion object {
        @JvmStatic
        fun syncCoverageInfo(view: LiveAppointmentFoldView) {
            // If listener 0 is missing or not a LivePageCoverageCustomView, roomId and liveTimes
            // are null, the stats are still reported, and no page is opened; a null url is passed
            // on as an empty string.
            val roomId = (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.roomId
            val liveTimes = (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.liveTimes
            LiveStatHelper.reportVideoClick(roomId, liveTimes)
            LiveStatHelper.reportLiveRoomInfo()
            (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.routeToPortraitWebFragment(view.tabWindow?.url ?: "")
        }

        @JvmStatic
        fun reportAppointmentClick(view: LiveAppointmentFoldView) {
            // The dialog opens only for an enabled button, but the click event below is reported
            // in every case.
            if (view.binding.firstButton.isEnabled) {
                view.showAppointmentDialog()
            }
            val roomId = (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.roomId
            val liveTimes = (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.liveTimes
            // Type 1 maps to position "3" and banner type "2"; any other type, or no appointment
            // at all, maps to "4" and "3".
            val position = if (view.appointment?.type == 1) "3" else "4"
            val bannerType = if (view.appointment?.type == 1) "2" else "3"
            val params = HashMap<String, String>().apply {
                // Null room fields are sent as empty strings so the map holds only non-null
                // values.
                put("video_id", roomId ?: "")
                put("id", liveTimes ?: "")
                put("link", "")
                put("click_Pos", position)
                put("banner_type", bannerType)
            }
            VivoDataReportUtils.reportTraceImmediateEvent(1, "233|006|01|077", params)
        }
    }
}
