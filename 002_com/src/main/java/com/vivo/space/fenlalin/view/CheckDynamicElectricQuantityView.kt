/*
 * Shows one battery-level result row: a formatted percentage text, an optional subtitle and a
 * horizontal bar filled to the level. The layout is inflated and its three children are bound once
 * in init, and setBatteryResult refreshes them for each result.
 */
package com.vivo.space.fenlalin.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.vivo.space.alsavex.R
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar

class CheckDynamicElectricQuantityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var percentView: SpaceTextView
    private lateinit var elapsedTimeView: SpaceTextView
    private lateinit var progressBar: SpaceVProgressBar

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.space_hardware_dynamic_result_electric_quantity_delegate, this, true)
        percentView = findViewById(R.id.electric_percent)
        elapsedTimeView = findViewById(R.id.electric_elapsed_real_time)
        progressBar = findViewById(R.id.electric_percent_progressbar)
    }

    /**
     * level feeds both the title format and the bar, so 80 goes into the string resource and also
     * sets progress to 80. An empty or null title leaves the previous subtitle text in place.
     */
    fun setBatteryResult(level: Int, title: String?) {
        val resultText = context.resources.getString(R.string.space_hardware_battery_result_title, level)
        percentView.text = resultText
        if (!TextUtils.isEmpty(title)) {
            elapsedTimeView.text = title
        }

        // Bar geometry is applied again on every call: a height from dp10 and corners from dp5 in
        // the shared lib dimensions.
        val barHeight = context.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10)
        progressBar.setBarHeight(barHeight)
        progressBar.cornerRadius = context.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5)
        progressBar.progress = level
        // The track keeps the same background colour by day and by night, so only the progress
        // colour stands out.
        progressBar.setTrackColors(
            context.resources.getColor(com.vivo.space.lib.R.color.space_lib_progressbar_horizontal_bg, null),
            context.resources.getColor(com.vivo.space.lib.R.color.space_lib_progressbar_horizontal_bg, null)
        )
        progressBar.applyColorsByProgress(context.resources.getColor(com.vivo.space.lib.R.color.color_5c74ff, null))
    }
}
