/*
 * Renders the temperature card. Whether a time chart is shown picks the background and the bottom
 * margin, and the temperature picks the normal or hot icon, title, tips and PAG animation. Tips
 * come from HotDetectProcessUtil.getPieValue, with a string resource used when that is empty, and
 * a cool-down success message replaces them once the cool-down button is disabled. The button gets
 * a SwitchingClickListener holding this delegate, and detaching the view cancels the progress
 * bar's animation.
 */
package com.vivo.space.fenlalin.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.fenlalin.manualcheck.ManualCheckCallback
import com.vivo.space.fenlalin.powercheck.hot.HotDetectProcessUtil
import com.vivo.space.forum.utils.SwitchingClickListener
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareDynamicResultTemperatureDelegateBinding
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LogUtils
import fenlalin.FenlaLinReportHelper
import app.dimen.ResourceUtils
import fenlalin.ui.TemperatureUiBean

class CheckResultTemperatureDelegate :
    ItemViewDelegate<TemperatureUiBean, CheckResultTemperatureDelegate.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: TemperatureUiBean) {
        val context: Context = holder.itemView.context
        val temperature = item.getTemperature()
        LogUtils.debug(
            "CheckResultTemperatureDelegate", "mShowTimeChart is:" + item.isShowTimeChart()
        )

        holder.getBinding().contentLayout.background = ResourceUtils.getDrawable3(
            if (item.isShowTimeChart()) R.drawable.space_hardware_temperature_bg
            else R.drawable.space_hardware_temperature_no_chart_bg
        )

        // The margin is 0 when the time chart is shown and the dp4 size otherwise; it is set on
        // every bind so a recycled view does not keep the other case's margin.
        val layoutParams = holder.getBinding().contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = if (item.isShowTimeChart()) 0
        else holder.itemView.context.resources.getDimensionPixelSize(
            dimen.dp4
        )

        val statusIconRes: Int
        val title: String
        var tips: String
        val path: String
        // The comparison is strict: a temperature of 39 takes the normal branch and 40 takes the
        // hot branch.
        if (temperature < 40) {
            statusIconRes = R.drawable.space_hardware_check_result_status_right
            title = ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_temp_normal_title)
            tips = HotDetectProcessUtil.getPieValue(false)
            // getPieValue(false) supplies the normal-case tips; an empty result falls back to the
            // normal tips resource, and the hot branch does the same with true.
            if (tips.isEmpty()) {
                tips = ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_temp_normal_tips)
            }
            path = "assets://space_hot_detect_temperature_normal.pag"
        } else {
            statusIconRes = R.drawable.space_hardware_check_result_status_error
            title = ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_temp_hot_title)
            tips = HotDetectProcessUtil.getPieValue(true)
            if (tips.isEmpty()) {
                tips = ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_temp_hot_tips)
            }
            path = "assets://space_hot_detect_temperature_hot.pag"
        }

        holder.getBinding().statusIcon.setImageResource(statusIconRes)
        holder.getBinding().titleText.text = title
        // The repeat count is set before the path is loaded, and ManualCheckCallback receives the
        // holder for the asynchronous load.
        holder.getBinding().batteryIcon.setRepeatCount(1)
        holder.getBinding().batteryIcon.setPathAsync(path, ManualCheckCallback(holder))
        holder.getBinding().percentProgressBar.setTemperature(temperature.toFloat())

        // The same flag drives both the tips and the button: enabled shows the computed tips,
        // disabled shows the cool-down success text.
        if (item.isCoolDownBtnEnable()) {
            holder.getBinding().tipsText.text = tips
        } else {
            holder.getBinding().tipsText.text = ResourceUtils.getString2(
                R.string.space_hardware_fault_check_hot_check_cool_down_success
            )
        }

        holder.getBinding().coolDownButton.isEnabled = item.isCoolDownBtnEnable()
        // Reported on every bind, labelled with the temperature module string and carrying the
        // temperature as text.
        FenlaLinReportHelper.reportDynamicModuleExposure(
            ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_temp),
            item.getTemperature().toString()
        )
        holder.getBinding().coolDownButton.setOnClickListener(SwitchingClickListener(context, this))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(
                R.layout.space_hardware_dynamic_result_temperature_delegate,
                parent,
                false
            )
        return ViewHolder(itemView)
    }

    /**
     * Stops the progress bar's animation when the row leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder.getBinding().percentProgressBar.cancelAnimation()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = SpaceHardwareDynamicResultTemperatureDelegateBinding.bind(itemView)
        fun getBinding(): SpaceHardwareDynamicResultTemperatureDelegateBinding {
            return binding
        }
    }
}
