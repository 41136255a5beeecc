/*
 * Header for the device parameters screen: it inflates its layout, sizes a spacer to sit under the
 * status bar and title bar, and sets the device image's right margin from a grid indent. Setup
 * runs in initViews from every constructor. After that, onGridChanged applies the indent it is
 * given, while onConfigChanged resets to zero indent only when the root reports no grid indent,
 * and it also recolors the texts and divider for the current night mode. The getters hand the
 * inner views, or null, to callers.
 */
package com.vivo.space.branotro.ui.widget

import com.vivo.space.lib.utils.LibExtendHelper
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.z_2
import androidx.viewpager.widget.a_2
import com.vivo.space.branotro.R
import com.vivo.space.branotro.activity.EwDeviceParamsActivity
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.RegionUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import app.grid.GridChangeListener
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import screen.ScreenUtils

/**
 * 我的设备 参数界面 头部view，支持内容缩进
 */
class BranotroDeviceParamHeader : ConstraintLayout, GridChangeListener {
    /**
     * Every constructor inflates the same layout into this view and then calls initViews, which
     * needs the inflated children to be present.
     */
    constructor(activity: EwDeviceParamsActivity) : super(activity) {
        LayoutInflater.from(getContext()).inflate(com.vivo.space.branotro.R.layout.space_branotro_device_params_header_activity, this);
        initViews();
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(com.vivo.space.branotro.R.layout.space_branotro_device_params_header_activity, this);
        initViews();
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(com.vivo.space.branotro.R.layout.space_branotro_device_params_header_activity, this);
        initViews();
    }

    /**
     * These null initializers run after the superclass constructor but before each constructor
     * body, so the values assigned in initViews are not overwritten.
     */
    private var headerRoot: SpaceConstraintLayout? = null;
    private var titleBarHolder: Space? = null;
    private var deviceNameView : SpaceTextView? = null;
    private var daysView : SpaceTextView? = null;
    private var deviceImage : SpaceImageView? = null;
    private var divider : SpaceVDivider? = null;
    private var honorOfKingNum : SpaceTextView? = null;

    private fun initViews() {
        headerRoot = findViewById(R.id.header_root);
        titleBarHolder = findViewById(R.id.title_bar_holder)
        val statusBarHeight: Int = RegionUtils.getStatusBarHeight(getContext());
        val params: ConstraintLayout.LayoutParams? = titleBarHolder?.layoutParams as? ConstraintLayout.LayoutParams;
        // The spacer is resized only when a status bar height is known or the ROM version is at
        // least 13. For example, a 90 px status bar plus a 180 px dp60 gives a 270 px spacer;
        // otherwise the spacer keeps its layout height.
        if (params != null && (statusBarHeight > 0 || (RegionUtils.getRomVersion()) >= 13.0f)) {
            val titleBarHeight = if (context?.resources != null && context != null) {
                context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp60)
            } else {
                BaseApplication.getInstance().resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp60)
            }
            params.height = statusBarHeight + titleBarHeight
            titleBarHolder?.layoutParams = params;
        }

        deviceNameView = findViewById(R.id.tv_device_name);
        daysView = findViewById(R.id.tv_days);
        deviceImage = findViewById(R.id.iv_device_img);
        divider = findViewById(R.id.device_divider);
        honorOfKingNum = findViewById(R.id.honor_of_king_num);

        // Hands this header, which implements GridChangeListener, to the root layout that also
        // answers isGridIndentShown below.
        headerRoot?.bindModel(this)

        relayoutIfNotIndented()
        applyNightMode()
    }

    /**
     * 配置变化时重新布局并刷新夜间模式颜色
     */
    fun onConfigChanged(newConfig: Configuration) {
        relayoutIfNotIndented()
        applyNightMode()
    }

    override fun onGridChanged(indentSize: Int, isSupportIndent: Boolean) {
        LogUtils.debug("BranotroDeviceParamHeader", "onGridChanged indent = $indentSize isGridIndent = $isSupportIndent")
        applyIndent(indentSize);
    }

    /**
     * When the root shows no grid indent, the image margin is reset to its full dimension. When an
     * indent is shown, the margin is left to onGridChanged.
     */
    private fun relayoutIfNotIndented() {
        val isGridIndent: Boolean = headerRoot?.isGridIndentShown() ?: false;
        a_2.d("notifyRelayoutView isSupportIndent = ", "BranotroDeviceParamHeader", isGridIndent)
        if (!isGridIndent) {
            applyIndent(0)
        }
    }

    private fun applyIndent(inset: Int) {
        val screenType : Int = ScreenUtils.getScreenType(context, false);
        z_2.b(screenType, "reLayoutView screenType = ", "BranotroDeviceParamHeader");
        // Screen type 1 uses the small dp5_5 margin and every other type uses dp139. The indent is
        // subtracted and the result floored at 0, so 417 px minus an indent of 500 gives 0 rather
        // than a negative margin.
        val resId = if (1 == screenType) com.vivo.space.lib.R.dimen.dp5_5 else com.vivo.space.lib.R.dimen.dp139;
        var params : ConstraintLayout.LayoutParams? = null;
        deviceImage?.layoutParams?.let {
            params = it as? ConstraintLayout.LayoutParams;
            params?.rightMargin = (context.resources.getDimensionPixelSize(resId) - inset).coerceAtLeast(0)
        }
        deviceImage?.layoutParams = params;
    }

    /**
     * Text and divider colors are chosen on each call from the context's night mode, so calling
     * this again after a configuration change swaps them.
     */
    private fun applyNightMode() {
        if(context != null){
            val isNightMode = LibExtendHelper.isContextNightMode(context);
            a_2.d("fadeNightMode isNightMode = ", "EwDeviceParamsActivity", isNightMode)
            daysView?.let{
                ThemeUtils.setViewNightMode(0,it);
            }
            daysView?.setTextColor(resources.getColor(if(isNightMode) com.vivo.space.lib.R.color.color_e6ffffff else com.vivo.space.lib.R.color.black))
            deviceNameView?.let{
                ThemeUtils.setViewNightMode(0,it)
            };
            deviceNameView?.setTextColor(resources.getColor(if(isNightMode) com.vivo.space.lib.R.color.color_e6ffffff else com.vivo.space.lib.R.color.black))
            divider?.let {
                ThemeUtils.setViewNightMode(0,it);
            }
            divider?.r(resources.getColor(if(isNightMode) com.vivo.space.lib.R.color.color_73ffffff else com.vivo.space.lib.R.color.color_000000))
        }
    }

    fun getDeviceNameView(): SpaceTextView? {
        return deviceNameView
    }

    fun getHonorOfKingNum(): SpaceTextView? {
        return honorOfKingNum
    }

    fun getDeviceImage(): SpaceImageView? {
        return deviceImage
    }

    fun getDaysView(): SpaceTextView? {
        return daysView
    }

}
