/*
 * Renders one detection result as a card. A success card shows a tick and hides the rest, while a
 * failure card shows the failure text and either an action area or a nested list of hot-reason
 * rows. The delegate binds a SecondCheckItem and builds a fresh SmartRecyclerViewBaseAdapter for
 * the nested list. That adapter's factory creates FenlaLinHotReasonItemViewHolder rows, and each
 * row decides whether its action text appears by reading live device settings. The companion keeps
 * the last bound title in static state shared by every instance.
 */
package com.vivo.space.fenlalin.viewholder

import android.content.Context
import android.graphics.Rect
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import app.theme.TrackParametersCreator
import com.drakeet.multitype.ItemViewDelegate
import com.torviria.widget.dividerline.VDivider
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.data.HotReasonBean
import com.vivo.space.fenlalin.main.FenlaLinImageViewSupplier
import com.vivo.space.fenlalin.main.FenlaLinViewSupplier
import com.vivo.space.fenlalin.powercheck.hot.HotTemperatureUtil
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.forum.activity.ForumShortcutClickListener
import com.vivo.space.forum.widget.DispatchingClickListener
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareDynamicResultBasicStyleDelegateBinding
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView
import fenlalin.FenlaLinReportHelper
import java.math.BigDecimal
import java.math.RoundingMode

class CheckResultBasicStyleDelegate : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mVBinding: SpaceHardwareDynamicResultBasicStyleDelegateBinding = SpaceHardwareDynamicResultBasicStyleDelegateBinding.bind(view)
        val binding: SpaceHardwareDynamicResultBasicStyleDelegateBinding
            get() = mVBinding
    }

    /**
     * Reassigned on each bind of a failure that has reasons, so it refers only to the adapter of
     * the most recently bound such card.
     */
    private lateinit var mAdapter: SmartRecyclerViewBaseAdapter

    companion object {
        // 最近一次绑定的检测项标题
        private var title = ""

        @JvmStatic
        fun getTitle(): String = title

        /**
         * The dealer's fix() runs first, if there is a dealer. The status is read afterwards, so
         * only an item still FAIL at that point is reported, with this item's own title.
         */
        @JvmStatic
        fun reportFailure(item: SecondCheckItem) {
            item.dealer?.fix()

            if (item.status == SecondCheckItem.Status.FAIL) {
                // The last temperature is sent whether or not this is a hot-check item, unlike the
                // exposure in onBindViewHolder; a null operate is sent as an empty string.
                FenlaLinReportHelper.reportDynamicModuleClick(item.title, HotTemperatureUtil.lastTemperature.toString(), item.operate ?: "")
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.space_hardware_dynamic_result_basic_style_delegate, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        val viewHolder = holder as ViewHolder
        val checkItem = data as SecondCheckItem
        // Set before the branches because the hot-check test and the exposure report below read
        // this companion title rather than checkItem.
        title = checkItem.title

        // Only SUC counts as success; every other status, FAIL included, takes the failure branch.
        if (checkItem.status == SecondCheckItem.Status.SUC) {
            viewHolder.binding.styleStatusIcon.setImageResource(R.drawable.space_hardware_check_result_status_right)
            viewHolder.binding.optLayout.visibility = View.GONE
            viewHolder.binding.reasonRecyclerView.visibility = View.GONE
        } else {
            viewHolder.binding.styleStatusIcon.setImageResource(R.drawable.space_hardware_check_result_status_error)
            viewHolder.binding.styleTips.text = checkItem.failDes
            viewHolder.binding.optLayout.visibility = View.VISIBLE

            // With no reasons the action area is shown; with at least one reason each row carries
            // its own action, so the list is shown and the action area hidden.
            if (checkItem.hotReasonBeanList.isNullOrEmpty()) {
                viewHolder.binding.reasonRecyclerView.visibility = View.GONE
                viewHolder.binding.optLayout.visibility = View.VISIBLE
            } else {
                viewHolder.binding.reasonRecyclerView.visibility = View.VISIBLE
                viewHolder.binding.optLayout.visibility = View.GONE
                // A new adapter with the single hot-reason factory is built per bind and filled
                // from this item's list, so a rebound holder never shows reasons of an earlier
                // card.
                val adapterList = ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>()
                adapterList.add(FenlaLinHotReasonItemViewHolder.HotReasonViewHolderFactory())
                mAdapter = SmartRecyclerViewBaseAdapter(adapterList).also { it.setItems(checkItem.hotReasonBeanList) }
                viewHolder.binding.reasonRecyclerView.adapter = mAdapter
                // Decorations are cleared first because this holder can be rebound; without this,
                // each bind would add one more decoration and the top offsets would pile up.
                while (viewHolder.binding.reasonRecyclerView.itemDecorationCount > 0) {
                    viewHolder.binding.reasonRecyclerView.removeItemDecorationAt(0)
                }

                viewHolder.binding.reasonRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // Example with three reasons: position 0 gets a dp5 top offset, positions
                        // 1 and 2 get dp18, and only position 2, the last, hides its divider.
                        val position = parent.getChildAdapterPosition(view)
                        val childCount = parent.adapter?.itemCount ?: 0
                        outRect.top = viewHolder.itemView.context.resources.getDimensionPixelOffset(if (position == 0) {
                            com.vivo.space.lib.R.dimen.dp5
                        } else {
                            com.vivo.space.lib.R.dimen.dp18
                        })
                        // The divider is toggled inside the offset pass, which runs for each child
                        // at layout, so it follows the current item count.
                        view.findViewById<VDivider>(R.id.basic_style_divider).visibility = if (position == childCount - 1) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                })
            }

            // Only items that HotTemperatureUtil recognises by title report the last temperature;
            // others report an empty value. Exposure is sent on failure binds only, never for SUC.
            val tempValue = if (HotTemperatureUtil.isHotCheckItem(title)) {
                HotTemperatureUtil.lastTemperature.toString()
            } else {
                ""
            }
            FenlaLinReportHelper.reportDynamicModuleExposure(title, tempValue)
        }
        // Set after both branches so the title shows for success and failure alike.
        viewHolder.binding.styleStatusTitle.text = title

        val operate = checkItem.operate
        // A null or empty operate hides the option text; its listener is still attached on every
        // bind.
        viewHolder.binding.styleOption.visibility = if (operate.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewHolder.binding.styleOption.text = checkItem.operate
        viewHolder.binding.styleOption.setOnClickListener(ForumShortcutClickListener(checkItem, 7))
    }

    /**
     * One nested row for a HotReasonBean: the content text is always set, and the deal-content
     * text is shown or hidden according to reasonV2 and current device settings.
     */
    class FenlaLinHotReasonItemViewHolder(private val rootView: View) : SmartRecyclerViewBaseViewHolder(rootView) {
        companion object {
            const val viewType = 0

            @JvmStatic
            fun findOptionView(holder: FenlaLinHotReasonItemViewHolder): SpaceTextView {
                // Each call looks the view up by id in the row root again; nothing is cached.
                return holder.rootView.findViewById(R.id.basic_style_option)
            }

            @JvmStatic
            fun findTipsView(holder: FenlaLinHotReasonItemViewHolder): SpaceTextView {
                return holder.rootView.findViewById(R.id.basic_style_tips)
            }
        }

        override fun onBind(position: Int, data: Any?) {
            // Data of any other type hides the whole row and returns without touching its texts.
            if (data !is HotReasonBean) {
                itemView.visibility = View.GONE
                return
            }

            LogUtils.info("CheckResultBasicStyleDelegate", "onBindData===========>:iType.dealContent is " + data.dealContent + ", iType.content is :" + data.content)

            (contentView.value as SpaceTextView).text = data.content
            // Null or empty dealContent hides the action text; otherwise the text is set first and
            // visibility is then chosen by which reasonV2 string the bean carries.
            if (data.dealContent.isNullOrEmpty()) {
                getDealContentView().visibility = View.GONE
            } else {
                getDealContentView().text = data.dealContent
                // 根据reasonV2做对应的特殊处理
                if (data.reasonV2 == ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_start_data_hotspot_reason_v2)) {
                    val manager = getContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
                    var isWifiApEnabled = false
                    try {
                        // The method is looked up and invoked by reflection. Any exception, such
                        // as a missing method or a non-Boolean result, is caught and leaves the
                        // flag false, which hides the action.
                        val method = manager.javaClass.getMethod("isWifiApEnabled")
                        method.isAccessible = true
                        isWifiApEnabled = method.invoke(manager) as Boolean
                    } catch (e: Exception) {
                        // 异常处理，这里假设返回值已经初始化为false
                        LogUtils.errorWithThrowable("CheckResultBasicStyleDelegate", "getWifiApEnable error ", e)
                    }
                    LogUtils.debug("CheckResultBasicStyleDelegate", "getWifiApEnable() result=${isWifiApEnabled}")
                    LogUtils.info("CheckResultBasicStyleDelegate", "WifiApEnable isEnable :" + isWifiApEnabled)
                    // The action is shown only while the hotspot reports enabled.
                    getDealContentView().visibility = if (isWifiApEnabled) View.VISIBLE else View.GONE
                } else if (data.reasonV2 == ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_data_net_accelerate_reason_v2)) {
                    // For this reason the action is always hidden.
                    getDealContentView().visibility = View.GONE
                } else if (data.reasonV2 == ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_high_frame_reason_v2)) {
                    // The raw global setting is parsed as an integer, and a missing or non-numeric
                    // value counts as 0. Example: "120" shows the action, "60" hides it.
                    val refreshRateMode = Settings.Global.getString(getContext().contentResolver, "vivo_screen_refresh_rate_mode")
                    LogUtils.info("CheckResultBasicStyleDelegate", "refreshRateMode is:" + refreshRateMode)
                    getDealContentView().visibility = if ((refreshRateMode?.toIntOrNull() ?: 0) >= 120) View.VISIBLE else View.GONE
                } else if (data.reasonV2 == ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_hight_light_reason_v2)) {
                    val checkResultReason = try {
                        // 获取系统屏幕亮度值
                        val systemLightLevel = Settings.System.getInt(getContext().contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                        // 获取最大屏幕亮度值
                        val maxScreenBrightnessId = getContext().resources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")
                        val maxLightLevel = getContext().resources.getInteger(maxScreenBrightnessId)
                        // 计算阈值，即80%的最大亮度值
                        val brightnessThreshold = BigDecimal(maxLightLevel * 0.8).setScale(0, RoundingMode.HALF_UP).toInt()
                        LogUtils.debug("CheckResultBasicStyleDelegate", "systemBrightness = $systemLightLevel, brightnessThreshold = $brightnessThreshold")
                        // The result code is -1 at or above the threshold and 1 below it. It is 0
                        // when any read fails, including a resource id that getIdentifier cannot
                        // find.
                        if (systemLightLevel >= brightnessThreshold) {
                            -1
                        } else {
                            1
                        }
                    } catch (e: Exception) {
                        TrackParametersCreator.logException("getBrightness exception:", "CheckResultBasicStyleDelegate", e)
                        0 // 默认返回值
                    }
                    val brightnessMode = try {
                        // 自动亮度是1，手动是0
                        Settings.System.getInt(getContext().contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
                    } catch (e: java.lang.Exception) {
                        TrackParametersCreator.logException("checkBrightnessMode e is:", "CheckResultBasicStyleDelegate", e)
                        // A mode that cannot be read is taken as manual, which in turn shows the
                        // action.
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                    }
                    LogUtils.info("CheckResultBasicStyleDelegate", "checkBrightnessMode brightnessMode is:" + brightnessMode)
                    val isBrightnessAuto = brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                    val isNightMode = LibExtendHelper.isContextNightMode(getContext())
                    LogUtils.info("CheckResultBasicStyleDelegate", "checkResultCode is:" + checkResultReason + ", brightnessMode is :" + isBrightnessAuto + ", isNightMode is: " + isNightMode)
                    // Hidden only when brightness is below the threshold or unread, automatic mode
                    // is on and the context is in night mode; any one failing shows it. Example:
                    // code 1, automatic and night gives GONE, while code 1 with manual mode gives
                    // VISIBLE.
                    getDealContentView().visibility = if (checkResultReason < 0 || !isBrightnessAuto || !isNightMode) View.VISIBLE else View.GONE
                } else {
                    // Any reasonV2 matching none of the strings above hides the action.
                    getDealContentView().visibility = View.GONE
                }
            }
            // The listener is attached whatever the visibility, and is given this row's bean and
            // the holder itself.
            getDealContentView().setOnClickListener(DispatchingClickListener(1, data, this))
        }

        /**
         * Declared after onBind but created with the holder; lazy defers each supplier until
         * onBind first reads the value.
         */
        private val contentView = lazy(FenlaLinViewSupplier(this, 5))
        private val dealContentView = lazy(FenlaLinImageViewSupplier(this, 4))
        /**
         * Casts the supplied view on every call; a supplier that returns another view type would
         * throw here.
         */
        private fun getDealContentView(): SpaceTextView = dealContentView.value as SpaceTextView

        /**
         * Creates nested rows from the tips-item layout; getPayloadClass names HotReasonBean as
         * the data type this factory handles.
         */
        class HotReasonViewHolderFactory : ViewHolderFactory {
            override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
                val mainItemView: View = LayoutInflater.from(parent.context).inflate(R.layout.space_hardware_dynamic_result_basic_style_tips_item, parent, false)
                return FenlaLinHotReasonItemViewHolder(mainItemView)
            }

            override fun getPayloadClass(): Class<*> = HotReasonBean::class.java
        }
    }
}
