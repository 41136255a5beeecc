/*
 * Presents a shopping web page in a live room dialog by adding a ShoppingDialogWebFragment under
 * web_container. The arguments supply the url, the room position and isNeedRaise. When isNeedRaise
 * is false, pause and resume update the room's coverage view. When it is true, the web container
 * becomes the inset target. initViews sizes bottomView from a 16:9 video height and rounds the web
 * container's top corners. A configuration change on a foldable device dismisses the dialog.
 */
package com.vivo.space.live.fragment

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Outline
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.R
import app.screen.ScreenSizeUtil
import com.vivo.space.databinding.VivospaceLiveShoppingBagWebLayoutBinding
import app.device.SystemInfoUtils
import com.vivo.space.live.view.LivePageCoverageCustomView
import liveroom.LiveManager
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.PcModeUtils
import kotlin.math.ceil

internal class ShoppingWebFragment : LiveCommonDialogFragment() {
    private var binding: VivospaceLiveShoppingBagWebLayoutBinding? = null

    private var url: String? = null
    private var roomPos = 0
    private var isNeedRaise = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (SystemInfoUtils.isFoldableDevice()) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            url = arguments?.getString("url")
            roomPos = arguments?.getInt("roomPos", 0) ?: 0
            val isLandScape = arguments?.getBoolean("isLandScape", false) ?: false
            isNeedRaise = arguments?.getBoolean("isNeedRaise", false) ?: false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(dialog, this))
        return dialog
    }

    override fun onPause() {
        super.onPause()
        // Skipped when isNeedRaise is set; the two calls are made in pairs, with onResume
        // refreshing what onPause reset.
        if (!isNeedRaise) {
            (LiveManager.getInstance().getListener(roomPos) as? LivePageCoverageCustomView)?.resetLiveLocation(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isNeedRaise) {
            (LiveManager.getInstance().getListener(roomPos) as? LivePageCoverageCustomView)?.refreshCoverLayout(false)
        }
    }

    override fun initViews() {
        binding?.closeImageView?.setOnClickListener { dismiss() }
        // A tap on the area below the page closes the sheet, as the close button does.
        binding?.bottomView?.setOnClickListener { dismiss() }
        binding?.bottomView?.let {
            it.layoutParams?.also {  params ->
                val videoWidth: Int
                val videoHeight: Int
                // In desk mode the width is capped at the screen height. For example, a 2400 by
                // 1080 window yields a width of 1080.
                if (PcModeUtils.isDeskModeDisplay(context)) {
                    videoWidth = ScreenSizeUtil.getRealScreenWidth(context)
                        .coerceAtMost(ScreenSizeUtil.getCurrentScreenHeight(context))
                } else {
                    videoWidth = ScreenSizeUtil.getRealScreenWidth(context)
                }
                // 16:9 height from the width: 1080 times 0.5625 is 607.5, which truncates to 607.
                videoHeight = (videoWidth * (9f / 16f)).toInt()
                LogUtils.info("LiveCommonDialogFragment", "calculateFramePos width:$videoWidth, videoHeight:$videoHeight")
                // The status bar and scroll bar heights are subtracted from the video height. For
                // example, 607 minus 80 minus 40 gives a bottomView height of 487.
                val layoutHeight = (ceil(videoHeight.toDouble()).toInt()
                        - AppInfoUtils.getStatusBarHeight(context)
                        - resources.getDimensionPixelSize(R.dimen.vivospace_forum_article_scroll_bar_view_height))
                params.height = layoutHeight
            }
            // Nested inside the bottomView block, so the rounded clip is applied only when
            // bottomView exists.
            binding?.webContainer?.let {
                it.outlineProvider = roundOutlineProvider
                it.clipToOutline = true
            }

        }
        // Each initViews call with a non-null url adds another web fragment under web_container.
        url?.let {
            val fragment = ShoppingDialogWebFragment.create(roomPos, it)
            childFragmentManager.beginTransaction()
                .add(
            R.id.web_container, fragment
                )
                .commit()
        }
    }

    /**
     * Only when isNeedRaise is set does the web container receive the insets; otherwise there is
     * no target.
     */
    override fun getInsetTargetView(): View? {
        return if (isNeedRaise) {
            binding?.webContainer
        } else {
            null
        }
    }

    /**
     * The binding is created here, so the binding?. calls in initViews do nothing before this
     * runs.
     */
    override fun createRootView(): ConstraintLayout {
        binding = VivospaceLiveShoppingBagWebLayoutBinding.inflate(layoutInflater)
        return binding!!.rootLayout
    }

    /**
     * The rounded rectangle reaches roundSize past the view's bottom, so clipping rounds only the
     * top corners. For example, 30dp at density 3 is 90px, and the outline spans 0 to height plus
     * 90.
     */
    private val roundOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val roundSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, resources.displayMetrics)
            val roundSizeInt = roundSize.toInt()
            outline.setRoundRect(0, 0, view.width, view.height + roundSizeInt, roundSizeInt.toFloat())
        }
    }
}
