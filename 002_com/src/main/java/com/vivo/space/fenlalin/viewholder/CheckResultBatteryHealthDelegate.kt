/*
 * Binds the battery-health card from one BatteryHealthUiBean. A chain over the health value picks
 * the battery icon, status mark, tip texts, progress colour and action label into six locals, and
 * every later step reads only those locals, so a new band must set all six. The card is then sized
 * for one of two placements, the progress bar is filled and an exposure is reported. The action's
 * click listener receives the health value, the chosen label, the bean and this delegate.
 */
package com.vivo.space.fenlalin.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareDynamicResultBatteryHealthDelegateBinding
import com.vivo.space.lib.base.BaseApplication
import fenlalin.FenlaLinReportHelper
import fenlalin.ui.BatteryHealthClickListener
import fenlalin.ui.BatteryHealthUiBean

class CheckResultBatteryHealthDelegate : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mVBinding: SpaceHardwareDynamicResultBatteryHealthDelegateBinding = SpaceHardwareDynamicResultBatteryHealthDelegateBinding.bind(view)
        val binding: SpaceHardwareDynamicResultBatteryHealthDelegateBinding
            get() = mVBinding
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.space_hardware_dynamic_result_battery_health_delegate, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        val viewHolder = holder as ViewHolder
        val checkItem = data as BatteryHealthUiBean
        // These defaults never reach the views, because the final else catches every value the
        // first two branches miss.
        var batteryIconRes = 0
        var statusIconRes = 0
        var tipsContent = ""
        var useSuggestContent = ""
        var progressbarColors = 0
        var optionTextContent = ""

        val context = viewHolder.itemView.context

        // 计算电池健康的数字
        val batteryHealthValue = checkItem.batteryHealthValue
        // 100(含)到80内是优秀
        if (80 <= batteryHealthValue && 100 >= batteryHealthValue) {
            if (100 == batteryHealthValue) {
                batteryIconRes = R.drawable.space_hardware_battery_icon_very_good
            } else {
                batteryIconRes = R.drawable.space_hardware_battery_icon_good
            }
            statusIconRes = R.drawable.space_hardware_check_result_status_right
            tipsContent = ResourceUtils.getString2(R.string
                    .space_hardware_dynamic_check_battery_capacity_good)
            useSuggestContent = ResourceUtils.getString2(R.string
                    .space_hardware_dynamic_check_battery_capacity_good_tips)
            progressbarColors = com.vivo.space.lib.R.color.color_5c74ff
            optionTextContent = ResourceUtils.getString2(R.string
                    .space_hardware_dynamic_check_battery_related_setting)
            // 60(含)到80内是红色
        } else if (60 <= batteryHealthValue && 80 > batteryHealthValue) {
            // 60 to 79 inclusive uses the same icons, progress colour and action label as the
            // lowest band, with only the two texts differing.
            statusIconRes = R.drawable.space_hardware_check_result_status_error
            tipsContent = ResourceUtils.getString2(R.string.
            space_hardware_dynamic_check_battery_capacity_bad)
            useSuggestContent = ResourceUtils.getString2(R.string
                    .space_hardware_dynamic_check_battery_capacity_bad_tips)
            progressbarColors = com.vivo.space.lib.R.color.color_fa5d55
            batteryIconRes = R.drawable.space_hardware_battery_icon_very_bad
            optionTextContent = ResourceUtils.getString2(R.string
                    .space_hardware_dynamic_check_battery_services)
            // 低于60是极差
        } else {
            // Every remaining value lands here, including negatives and values above 100. Example:
            // 101 gets the very-bad texts and icon.
            statusIconRes = R.drawable.space_hardware_check_result_status_error
            tipsContent = ResourceUtils.getString2(R.string
                    .space_hardware_dynamic_check_battery_capacity_very_bad)
            useSuggestContent = ResourceUtils.getString2(R.string
                    .space_hardware_dynamic_check_battery_capacity_very_bad_tips)
            progressbarColors = com.vivo.space.lib.R.color.color_fa5d55
            batteryIconRes = R.drawable.space_hardware_battery_icon_very_bad
            optionTextContent = ResourceUtils.getString2(R.string
                    .space_hardware_dynamic_check_battery_services)
        }

        viewHolder.binding.statusIcon.setImageResource(statusIconRes)
        viewHolder.binding.batteryIcon.setImageResource(batteryIconRes)
        // Both branches replace the content and battery-icon layout params on every bind, so a
        // recycled holder never keeps the other placement's sizes. Outside placement uses a 64x80
        // dp icon with a 12 dp right margin, pushes the content down 16 dp and hides the status
        // mark.
        if (checkItem.isFromOutside) {  // 来自外部时，宽高和布局不同
            //设置内容布局的宽、高度和margin为新的布局做准备
            var layoutParams = android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, viewHolder.binding.contentLayout.context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16), 0, 0)
            viewHolder.binding.contentLayout.layoutParams = layoutParams
            //设置右侧的电池图标的宽、高度和margin
            val battryIcon = viewHolder.binding.batteryIcon
            layoutParams = android.widget.RelativeLayout.LayoutParams(
                    battryIcon.context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp64),
                    battryIcon.context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp80))
            layoutParams.setMargins(0, 0, battryIcon.context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12), 0)
            layoutParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT)
            battryIcon.layoutParams = layoutParams
            viewHolder.binding.statusIcon.visibility = View.GONE
        } else {
            //设置内容布局的宽、高度和margin为新的布局做准备
            var layoutParams = android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 0, 0, 0)
            viewHolder.binding.contentLayout.layoutParams = layoutParams
            //设置右侧的电池图标的宽、高度和margin
            val battryIcon = viewHolder.binding.batteryIcon
            // In-list placement uses a 44x60 dp icon with 10 dp top and 12 dp right margins, no
            // content margin, and a visible status mark.
            layoutParams = android.widget.RelativeLayout.LayoutParams(
                    battryIcon.context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp44),
                    battryIcon.context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp60))
            layoutParams.setMargins(0, battryIcon.context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10), battryIcon.context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12), 0)
            layoutParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT)
            battryIcon.layoutParams = layoutParams
            viewHolder.binding.statusIcon.visibility = View.VISIBLE
        }

        // Track height and corner radius are read from application resources rather than from the
        // item's context.
        viewHolder.binding.percentProgressBar.setTrackHeight(BaseApplication.getInstance().resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14))
        viewHolder.binding.percentProgressBar.setCornerRadius(BaseApplication.getInstance().resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5))
        // Values below 60 are clamped for display. A health of 45 shows the low label, the text
        // "60" and progress 60, while 60 and above show their own value.
        if (batteryHealthValue < 60) {
            viewHolder.binding.lowLabel.visibility = View.VISIBLE
            viewHolder.binding.valueText.text = "60"
            viewHolder.binding.percentProgressBar.progress = 60
        } else {
            viewHolder.binding.lowLabel.visibility = View.GONE
            viewHolder.binding.valueText.text = checkItem.batteryHealthValue.toString()
            viewHolder.binding.percentProgressBar.progress = batteryHealthValue
        }
        // The track keeps the same colour by day and by night; the progress takes the band's colour.
        viewHolder.binding.percentProgressBar.setTrackColors(BaseApplication.getInstance().resources
                .getColor(com.vivo.space.lib.R.color.space_lib_progressbar_horizontal_bg, null), BaseApplication.getInstance().resources
                .getColor(com.vivo.space.lib.R.color.space_lib_progressbar_horizontal_bg, null))
        // The progress colour is the one picked by the band chain above. With a health of 85, for
        // example, it is the good band's colour resource.
        viewHolder.binding.percentProgressBar.applyColorsByProgress(BaseApplication.getInstance().resources
                .getColor(progressbarColors, null))

        viewHolder.binding.tipsText.text = tipsContent
        viewHolder.binding.useSuggestionValue.text = useSuggestContent
        viewHolder.binding.optionText.text = optionTextContent
        // The label passed in is the band's action text, so the listener gets the same string the
        // user sees.
        viewHolder.binding.optionText.setOnClickListener(BatteryHealthClickListener(batteryHealthValue, context, this, checkItem, optionTextContent))
        // Reported on every bind with the raw health value, not the clamped one: a health of 45
        // reports "45" while the card shows 60.
        FenlaLinReportHelper.reportDynamicModuleExposure(ResourceUtils.getString2(R.string.space_hardware_battery_check_health), checkItem.batteryHealthValue.toString())
    }
}
