/*
 * Shows the state of one check item as either a result icon or a loading bar. Both children start
 * hidden, and setStatus hides them again before showing the one that fits. At most one is visible
 * at a time, and statuses other than SUC, FAIL and CHECKING show nothing.
 */
package com.vivo.space.fenlalin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.alsavex.R
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar
import app.dimen.ResourceUtils
import app.symbol.VectorUtils

class CheckingStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var statusImage: SpaceImageView
    private lateinit var loadingBar: SpaceVProgressBar

    init {
        LayoutInflater.from(context).inflate(R.layout.space_hardware_auto_checking_view, this, true)
        // 初始化子控件
        statusImage = findViewById(R.id.detect_status)
        loadingBar = findViewById(R.id.load_view_progress_bar)

        statusImage.visibility = View.GONE
        loadingBar.visibility = View.GONE

        val iconSize =
            ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24, context)
        // The status icon is sized to a dp24 square.
        VectorUtils.setViewAutoSize(statusImage, iconSize, iconSize, 5)
    }

    fun setStatus(status: SecondCheckItem.Status) {
        // 移除所有状态
        statusImage.visibility = View.GONE
        loadingBar.visibility = View.GONE

        // 根据状态显示不同的子控件
        when (status) {
            SecondCheckItem.Status.SUC -> {
                statusImage.visibility = View.VISIBLE
                statusImage.setImageResource(R.drawable.space_hardware_auto_detect_main_normal_vector)
            }

            SecondCheckItem.Status.FAIL -> {
                statusImage.visibility = View.VISIBLE
                statusImage.setImageResource(R.drawable.space_hardware_auto_detect_main_error_vector)
            }

            SecondCheckItem.Status.CHECKING -> {
                loadingBar.visibility = View.VISIBLE
            }

            else -> {}
        }
    }
}
