/*
 * Renders a portrait in-room banner in one of two modes. In appointment mode an AppointmentBean
 * drives the banner, with an optional tab link. In tab-only mode a TabWindowBean drives it, and
 * with neither bean the view hides itself. showBanner stores both beans in fields that the
 * interface getters and the companion click handlers read later, so it has to run before any click
 * is handled. Each click handler reads listener 0 from LiveManager as a LivePageCoverageCustomView
 * to get the room id and live times for stats, and the navigating handlers route to a portrait web
 * page at the tab url.
 */
package com.vivo.space.live.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.MainThread
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.vivo.space.R
import com.vivo.space.databinding.SpaceLiveAppointmentBannerBinding
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.live.entity.AppointmentBean
import com.vivo.space.live.entity.TabWindowBean
import com.vivo.space.live.utils.LiveStatHelper
import com.vivo.space.utils.SpaceCommonUtil
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import live.dto.PrizedInfo
import app.image3.NetImageLoader
import liveroom.LiveManager
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils

/**
 * @desc : 直播室内竖屏预约视图.
 */
class LiveAppointmentPortraitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), AbstractLiveAppointmentView {

    /**
     * Bound once in init to the layout inflated into this view; every method reaches child views
     * through it.
     */
    private val binding: SpaceLiveAppointmentBannerBinding
    /**
     * Returned by getHostContext; starts as the constructor context and is not reassigned in this
     * class.
     */
    private var hostContext: Context = context
    /**
     * Both beans stay null until showBanner runs; the getters and the companion handlers read
     * these fields, not the arguments.
     */
    private var appointmentBean: AppointmentBean? = null
    private var tabWindowBean: TabWindowBean? = null

    init {
        // attachToRoot is true, so the layout's children are added to this RelativeLayout and
        // inflate returns this view as the root for bind.
        binding = SpaceLiveAppointmentBannerBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.space_live_appointment_banner, this, true)
        )
    }


    override fun getHostContext(): Context {
        return hostContext
    }

    /**
     * Kept as an explicit override only to carry the ReflectionMethod annotation; the work is the
     * interface default.
     */
    @ReflectionMethod
    override fun doGetAppointmentResult() {
        super.doGetAppointmentResult()
    }

    override fun getAppointmentBean(): AppointmentBean? {
        return appointmentBean
    }

    override fun getTabWindowBean(): TabWindowBean? {
        return tabWindowBean
    }

    /**
     * 初始化视图边距信息，并进行适配
     */
    fun adjustBannerMargins() {
        // Only tablets are adjusted; elsewhere the XML margins stay. For a real screen width of
        // 2000 px, timeText, statusText and titleText get a left margin of 720 and the button a
        // right margin of 480.
        if (SystemInfoUtils.isTabletDevice()) {
            val timeParams = binding.timeText.layoutParams as RelativeLayout.LayoutParams
            timeParams.setMargins(
                (0.36f * ScreenSizeUtil.getRealScreenWidth(
                    context
                )).toInt(), timeParams.topMargin, timeParams.rightMargin, timeParams.bottomMargin
            )
            // Reassigning layoutParams makes the view request layout; changing the margins in
            // place alone would not.
            binding.timeText.layoutParams = timeParams

            val statusParams = binding.statusText.layoutParams as RelativeLayout.LayoutParams
            statusParams.setMargins(
                (0.36f * ScreenSizeUtil.getRealScreenWidth(
                    context
                )).toInt(),
                statusParams.topMargin,
                statusParams.rightMargin,
                statusParams.bottomMargin
            )
            binding.statusText.layoutParams = statusParams

            enterParams(binding.titleText)

            //按钮右边距
            val buttonParams = binding.actionButton.layoutParams as RelativeLayout.LayoutParams
            buttonParams.setMargins(
                buttonParams.leftMargin,
                buttonParams.topMargin,
                (0.24f * ScreenSizeUtil.getRealScreenWidth(
                    context
                )).toInt(),
                buttonParams.bottomMargin
            )
            binding.actionButton.layoutParams = buttonParams
        }
    }

    /**
     * Sets only the left margin, to 36% of the real screen width, and keeps the other three
     * margins.
     */
    private fun enterParams(entryView: SpaceTextView) {
        val entryParams = entryView.layoutParams as RelativeLayout.LayoutParams
        entryParams.setMargins(
            (0.36f * ScreenSizeUtil.getRealScreenWidth(
                context
            )).toInt(),
            entryParams.topMargin,
            entryParams.rightMargin,
            entryParams.bottomMargin
        )
        entryView.layoutParams = entryParams
    }

    override fun releaseBanner() {
        super.releaseBanner()
    }

    override fun onPageChanged(prizedInfo: PrizedInfo?) {
        super.onPageChanged(prizedInfo)
    }


    override fun onRecycle() {
    }

    /**
     * Chooses the mode by which bean is non-null, with appointmentBean checked first. It stores
     * both beans before branching, so the getters match what was last shown.
     */
    @MainThread
    override fun showBanner(appointmentBean: AppointmentBean?, tabWindowBean: TabWindowBean?) {
        this.appointmentBean = appointmentBean
        this.tabWindowBean = tabWindowBean
        // Set before branching, so it holds in every mode. It does nothing unless the tab bean has
        // a non-empty url.
        setOnClickListener { syncLiveRoomTabIfTitled(this) }

        if (this.appointmentBean != null) {
            visibility = VISIBLE
            isClickable = true
            binding.timeText.visibility = GONE
            binding.titleText.visibility = VISIBLE
            binding.statusText.visibility = VISIBLE

            // Re-reads the field into a non-null local; the return cannot be taken because of the
            // check above.
            val mBannerBean = this.appointmentBean ?: return
            binding.statusText.text = mBannerBean.title

            // A color string that Color.parseColor rejects is caught and logged, and the text
            // keeps its current color.
            if (!mBannerBean.titleColor.isNullOrEmpty()) {
                try {
                    binding.statusText.setTextColor(Color.parseColor(mBannerBean.titleColor))
                    binding.titleText.setTextColor(Color.parseColor(mBannerBean.titleColor))
                } catch (e: Exception) {
                    LogUtils.e(TAG, "showBanner title  color error", e)
                }
            }
            // Type 0 uses the appointment-count string and any other type uses the reserve-count
            // string. In both cases appointmentNum is formatted through a Double, and if that
            // throws, the raw toString value is shown.
            if (mBannerBean.type == 0) {
                var num = mBannerBean.appointmentNum.toString()
                // 数字格式化失败时保留原值
                try {
                    num = ForumExtend.formatNum(num.toDouble(), 2, false)
                } catch (e: Exception) {
                }
                binding.titleText.text = String.format(
                    ResourceUtils.getString2(R.string.space_live_appointment_num),
                    num
                )
            } else {
                var num = mBannerBean.appointmentNum.toString()
                try {
                    num = ForumExtend.formatNum(num.toDouble(), 2, false)
                } catch (e: Exception) {
                }
                binding.titleText.text = String.format(
                    ResourceUtils.getString2(R.string.space_live_reserve_num),
                    num
                )
            }
            // The Glide load is run through invokeIfContextAlive with this view's context rather
            // than called directly.
            LibExtendHelper.invokeIfContextAlive(context, {
                loadBannerImage(this, mBannerBean)
            })

            // The button is enabled unless recordFlag is 1. Disabled buttons get alpha 0.7, and
            // their parsed btnTextColor is passed through changeColorAlpha.
            binding.actionButton?.apply {
                var text = defaultButtonText()
                setButtonText(text)

                // 是否预约
                isEnabled = appointmentBean?.recordFlag != 1
                // 填充色
                if (isEnabled) {
                    // When btnTextColor is set, the setFillColor call below replaces this white
                    // fill.
                    setFillColor(ResourceUtils.getColor2(com.vivo.ic.dm.R.color.white))
                } else {
                    alpha = 0.7f
                }
                // 按钮文字颜色
                if (!mBannerBean.btnTextColor.isNullOrEmpty()) {
                    try {
                        val color = if (isEnabled) {
                            Color.parseColor(mBannerBean.btnTextColor)
                        } else {
                            // 如果失效, 调整透明度
                            ResourceUtils.changeColorAlpha(Color.parseColor(mBannerBean.btnTextColor))
                        }
                        LogUtils.d(TAG, "showBanner btn color: $color")
                        setFillColor(color)
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "showBanner btn color error", e)
                    }
                }
                //按钮描边色
                if (!mBannerBean.btnColor.isNullOrEmpty()) {
                    try {
                        setStrokeColor(Color.parseColor(mBannerBean.btnColor))
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "showBanner btn color error", e)
                    }
                }
                // The button reports a click event, while a click on the rest of the banner goes
                // through syncLiveRoomTabIfTitled.
                setOnClickListener { reportBannerClick(this@LiveAppointmentPortraitView) }
            }

            // 附加tab入口
            val appendTab = this.tabWindowBean
            // dateText doubles as the tab entry. A btnTxt of "More" shows as "More>", and a null
            // or empty btnTxt falls back to a string resource.
            if (appendTab != null) {
                binding.dateText.visibility = VISIBLE
                val btnTxt = this.tabWindowBean?.btnTxt
                val text = if (!btnTxt.isNullOrEmpty()) {
                    "${this.tabWindowBean?.btnTxt}>"
                } else {
                    ResourceUtils.getString2(R.string.space_live_appointment_more)
                }
                binding.dateText.text = text
                if (!appendTab.titleColor.isNullOrEmpty()) {
                    try {
                        binding.dateText.setTextColor(Color.parseColor(appendTab.titleColor))
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "showAppendTab title color error", e)
                    }
                }
                // Routes even when the tab url is null, in which case an empty string is passed
                // on.
                binding.dateText.setOnClickListener { syncLiveRoomTab(this) }
            } else {
                binding.dateText.visibility = GONE
            }

        } else if (this.tabWindowBean != null) {
            // Tab-only mode hides the appointment texts and shows the tab title in timeText, using
            // an empty string when the title is null.
            visibility = VISIBLE
            isClickable = true

            binding.titleText.visibility = GONE
            binding.dateText.visibility = GONE
            binding.statusText.visibility = GONE

            binding.timeText.visibility = VISIBLE
            val title = tabWindowBean?.title ?: ""
            binding.timeText.text = title
            binding.timeText.setTextColor(SpaceCommonUtil.parseColorOrWhite(tabWindowBean?.titleColor))

            // The cover here is loaded with NetImageLoader, whereas appointment mode uses Glide.
            NetImageLoader.display(context, binding.coverImage, this.tabWindowBean?.verticalImg)

            val actionButton = binding.actionButton
            // The fallback applies only to a null btnTxt; an empty string is shown as it is.
            val text = this.tabWindowBean?.btnTxt
                ?: ResourceUtils.getString2(R.string.space_live_appointment_click_to_appointment)
            actionButton.setButtonText(text)
            if (!tabWindowBean?.btnTextColor.isNullOrEmpty()) {
                try {
                    // This branch never sets isEnabled, so the state left by an earlier showBanner
                    // decides it. After an appointment with recordFlag 1, the button stays
                    // disabled and gets the alpha-adjusted color.
                    val color = if (actionButton.isEnabled) {
                        Color.parseColor(this.tabWindowBean?.btnTextColor)
                    } else {
                        ResourceUtils.changeColorAlpha(Color.parseColor(this.tabWindowBean?.btnTextColor))
                    }
                    actionButton.setFillColor(color)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "showBanner btn color error", e)
                }
            }
            if (!tabWindowBean?.btnColor.isNullOrEmpty()) {
                try {
                    actionButton.setStrokeColor(Color.parseColor(this.tabWindowBean?.btnColor))
                } catch (e: Exception) {
                    LogUtils.e(TAG, "showBanner btn color error", e)
                }
            }
            // The tab-only button reports stats and routes through resetLiveRoomTab.
            actionButton.setOnClickListener { resetLiveRoomTab(this) }

        } else {
            // With neither bean the view is hidden, but the click listener set above stays
            // attached.
            visibility = GONE
        }
    }

    companion object {
        private const val TAG = "LiveAppointmentPortraitView"

        /**
         * Room id and live times fall back to "" when listener 0 is absent or is not a
         * LivePageCoverageCustomView. Type 1 gives click_Pos "3" and banner_type "2". Any other
         * type, or a null bean, gives "4" and "3".
         */
        fun reportBannerClick(view: LiveAppointmentPortraitView) {
            val videoId: String =
                (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.roomId
                    ?: ""
            val liveTimes: String =
                (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.liveTimes
                    ?: ""

            val clickPos: String =
                if (view.appointmentBean != null && view.appointmentBean!!.type == 1) {
                    "3"
                } else {
                    "4"
                }
            val bannerType = if (view.appointmentBean?.type == 1) {
                "2"
            } else {
                "3"
            }

            val map: HashMap<String, String> = HashMap()
            map["video_id"] = videoId
            map["id"] = liveTimes
            map["link"] = ""
            map["click_Pos"] = clickPos
            map["banner_type"] = bannerType
            // The event is sent at once with link always empty. The interface's reportClick then
            // runs after it.
            VivoDataReportUtils.reportTraceImmediateEvent(1, "233|006|01|077", map)

            view.reportClick()
        }

        @JvmStatic
        fun loadBannerImage(
            view: LiveAppointmentPortraitView,
            mBannerBean: AppointmentBean
        ): ViewTarget<ImageView?, Drawable?> {
            // Glide ties the request to the view's context and returns the ImageView target it
            // loads into.
            return Glide.with(view.context).load(mBannerBean.verticalImg).into(view.binding.coverImage)
        }

        /**
         * Stats are reported even when the ids are null. If listener 0 is not a
         * LivePageCoverageCustomView, nothing routes, but the stats calls have already run.
         */
        fun syncLiveRoomTab(view: LiveAppointmentPortraitView) {
            val videoId: String? =
                (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.roomId
            val liveTimes: String? =
                (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.liveTimes
            LiveStatHelper.reportVideoClick(videoId, liveTimes)
            LiveStatHelper.reportLiveRoomInfo()

            (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.routeToPortraitWebFragment(
                view.tabWindowBean?.url ?: ""
            )

        }

        /**
         * Runs the same stats-then-route sequence as syncLiveRoomTab; it serves the tab-only
         * button.
         */
        fun resetLiveRoomTab(view: LiveAppointmentPortraitView) {
            val videoId: String? =
                (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.roomId
            val liveTimes: String? =
                (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.liveTimes
            LiveStatHelper.reportVideoClick(videoId, liveTimes)
            LiveStatHelper.reportLiveRoomInfo()
            (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.routeToPortraitWebFragment(
                view.tabWindowBean?.url ?: ""
            )
        }

        @JvmStatic
        fun syncLiveRoomTabIfTitled(view: LiveAppointmentPortraitView) {
            // A null or empty tab url ends the handler before any stats are sent, so the banner
            // click then has no effect.
            if (view.tabWindowBean?.url.isNullOrEmpty()) {
                return
            }
            val videoId: String? =
                (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.roomId
            val liveTimes: String? =
                (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.roomInfo?.liveTimes
            LiveStatHelper.reportVideoClick(videoId, liveTimes)
            LiveStatHelper.reportLiveRoomInfo()
            (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.routeToPortraitWebFragment(
                view.tabWindowBean?.url ?: ""
            )
        }
    }

}
