/*
 * Renders the landscape live-room bar with two optional slots, an appointment banner and a
 * tab-window entry, each an image plus a styled button. updateViewStatus drives all of it: it
 * saves both beans, shows or hides the bar and each slot, loads the landscape images and applies
 * text and colors from the beans. Image taps call the companion functions, which read the saved
 * beans and the room info from LiveManager's listener 0. These send stats and, for the tab window,
 * open a landscape web page. updateViewStatus and doGetAppointmentResult are not final, so a
 * subclass may replace them.
 */
package com.vivo.space.live.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.R
import com.vivo.space.databinding.SpaceLiveAppointmentLandscapeBinding
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.live.entity.AppointmentBean
import com.vivo.space.live.entity.TabWindowBean
import com.vivo.space.live.utils.LiveStatHelper
import app.image3.NetImageLoader
import liveroom.LiveManager
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils

open class LiveAppointmentLandScapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AbstractLiveAppointmentView {

    private val binding: SpaceLiveAppointmentLandscapeBinding
    /**
     * Taken from getContext() after inflation; serves getHostContext and image loading.
     */
    private val context: Context

    /**
     * Last beans handed to updateViewStatus; the tap handlers read them when tapped, not when
     * attached, so they always reflect the newest update.
     */
    private var appointment: AppointmentBean? = null
    private var tabWindow: TabWindowBean? = null

    init {
        // Inflating with attachToRoot true puts the layout inside this view and returns this view,
        // which bind maps to its children.
        val root = LayoutInflater.from(context).inflate(R.layout.space_live_appointment_landscape, this, true)
        binding = SpaceLiveAppointmentLandscapeBinding.bind(root)
        this.context = getContext()
    }

    @ReflectionMethod
    override fun doGetAppointmentResult() {
        super.doGetAppointmentResult()
    }

    final override fun getHostContext(): Context = context

    /**
     * Touches only the appointment slot; the tab-window slot and the bar stay as they were.
     */
    final override fun hideViews() {
        binding.firstImage.visibility = View.GONE
        binding.firstButton.visibility = View.GONE
    }

    override fun updateViewStatus(appointment: AppointmentBean?, tabWindow: TabWindowBean?) {
        LogUtils.verbose("LiveAppointmentLandScapeView", "updateViewStatus $appointment $tabWindow")
        // Either bean alone makes the bar visible and clickable; with neither, the bar is GONE and
        // both slots are hidden below.
        val shouldBeVisible = appointment != null || tabWindow != null
        if (shouldBeVisible) {
            isClickable = true
            visibility = View.VISIBLE
        } else {
            isClickable = false
            visibility = View.GONE
        }
        
        // Saved first, so getAppointment() and getTabWindow() already report the new beans while
        // the slots are being filled.
        this.appointment = appointment
        this.tabWindow = tabWindow

        // Example: type 1 with recordFlag 1 hides the slot; type 0 with recordFlag 1 shows it with
        // a disabled button; type 1 with recordFlag 0 shows it enabled.
        if (appointment != null && (appointment.type == 0 || this.appointment?.recordFlag == 0)) {
            binding.firstImage.visibility = View.VISIBLE
            binding.firstButton.visibility = View.VISIBLE
            
            NetImageLoader.display(
                context,
                binding.firstImage,
                this.appointment?.landScapeImg
            )
            binding.firstButton.setButtonText(getAppointmentButtonText())
            
            // The button is disabled exactly when recordFlag is 1; then it is faded to alpha 0.7
            // instead of getting white text.
            val isEnable = !(this.appointment != null && this.appointment!!.recordFlag == 1)
            binding.firstButton.isEnabled = isEnable
            if (binding.firstButton.isEnabled) {
                binding.firstButton.setTextColorValue(ResourceUtils.getColor2(com.vivo.ic.dm.R.color.white))
            } else {
                binding.firstButton.alpha = 0.7f
            }

            // The tap target is the image; whether a dialog opens depends on the button's enabled
            // state, checked in reportAppointmentClick.
            binding.firstImage.setOnClickListener { reportAppointmentClick(this) }

            // A malformed color string makes Color.parseColor throw. Text and enabled state stay
            // as set, but a failing text color means the background color is never applied.
            try {
                this.appointment?.let {
                    if (!it.btnTextColor.isNullOrEmpty()) {
                        val btnTextColor = Color.parseColor(it.btnTextColor)
                        // A disabled button shows the configured text color after
                        // ResourceUtils.changeColorAlpha; an enabled one shows it unchanged.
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
            // Only a null btnTxt is replaced by the resource string; an empty one is shown as is.
            val btnTxt = this.tabWindow?.btnTxt ?: ResourceUtils.getString2(R.string.space_live_begin_study)
            binding.secondButton.setButtonText(btnTxt)
            // Image taps report stats and open the tab window's url through syncCoverageInfo.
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
        fun syncCoverageInfo(view: LiveAppointmentLandScapeView) {
            // When listener 0 is absent or of another type, both ids are null, stats are still
            // sent, and no landscape page is opened; a null url becomes an empty string.
            val roomId = (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.roomId
            val liveTimes = (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.liveTimes
            LiveStatHelper.reportVideoClick(roomId, liveTimes)
            LiveStatHelper.reportLiveRoomInfo()
            (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.routeToLandScapeWebFragment(view.tabWindow?.url ?: "")
        }

        @JvmStatic
        fun reportAppointmentClick(view: LiveAppointmentLandScapeView) {
            // Only an enabled button opens the dialog; the click event is reported either way.
            if (view.binding.firstButton.isEnabled) {
                view.showAppointmentDialog()
            }
            val roomId = (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.roomId
            val liveTimes = (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.liveTimes
            // Type 1 yields position "3" and banner type "2"; any other type or a null appointment
            // yields "4" and "3".
            val position = if (view.appointment?.type == 1) "3" else "4"
            val bannerType = if (view.appointment?.type == 1) "2" else "3"
            val params = HashMap<String, String>().apply {
                // Missing room ids are sent as empty strings rather than null.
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
