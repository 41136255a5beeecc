/*
 * Hosts the service center's top bar: it inflates a status-bar spacer and a toolbar, then fades
 * the bar in as a RecyclerView below it scrolls. Back and shortcut-icon clicks go through the
 * companion helpers to the ServiceCenterActions passed to setCallback. Clicks do nothing on the
 * callback until one is set. A RecyclerView must attach the listener from getScrollViewListener.
 * On each scroll, that listener clamps the offset to titleBarHeight, turns it into a ratio, and
 * uses that ratio to set the title text, icon tints and background alpha.
 */
package com.vivo.space.service.centerpage

import android.content.Context
import android.content.pm.ShortcutManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.collection.e_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.BackIconResolver
import com.vivo.space.component.widget.VStatusBar
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import com.vivo.space.lib.widget.torviria.SpaceVToolbar
import com.vivo.space.service.R
import com.vivo.space.service.activity.ServiceCenterActions
import com.vivo.space.service.utils.ServicePreferences
import kotlin.Lazy
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils
import app.symbol.DrawableBuilder
import app.symbol.VectorUtils

class ServiceCenterToolBar : SpaceLinearLayout {
    private var toolbar: SpaceVToolbar? = null
    private var callback: ServiceCenterActions? = null
    private var statusBar: VStatusBar? = null
    /**
     * Scroll distance in pixels over which the bar changes from transparent to opaque. It is read
     * from the dp60 dimension in init and stays 0 before that, which the ratio code in onScrolled
     * checks for.
     */
    private var titleBarHeight = 0

    /**
     * Lazy, so the listener is built on first request and every later getScrollViewListener call
     * returns that same instance.
     */
    private val scrollListener: Lazy<OnScrollViewListener> = lazy { OnScrollViewListener() }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Inflating into this layout must come before initViews, because initViews finds the status
     * bar and toolbar among the inflated children.
     */
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.space_service_new_center_tool_bar, this)
        titleBarHeight = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp60)
        initViews()
    }

    /**
     * The same color is set for light and dark, so the caller alone picks the tint for the current
     * mode.
     */
    private fun createLabelDrawable(color: Int): Drawable? {
        val drawableBuilder = DrawableBuilder()
        drawableBuilder.setResId(R.drawable.space_service_center_shortcut_label_vector)
        drawableBuilder.setLightColor(color)
        drawableBuilder.setDarkColor(color)
        return VectorUtils.getVectorDrawableFromConfig(context, drawableBuilder)
    }

    fun getScrollViewListener(): OnScrollViewListener = scrollListener.value

    private fun initViews() {
        statusBar = findViewById(R.id.status_bar)
        val statusHeight = AppInfoUtils.getStatusBarHeight(getContext())
        // Sizes the spacer to the system status bar height so the toolbar sits below it.
        statusBar?.let { it.getLayoutParams().height = statusHeight }

        toolbar = findViewById(R.id.simple_title_bar)
        toolbar?.B0 { dispatchDismiss(this) }

        // The branch depends on whether the toolbar's current icon from I() is a VectorDrawable.
        // If it is, z0 gets a fixed id and A0 gets a black tint; otherwise z0 gets the resolved
        // black back icon.
        if (toolbar?.I() is VectorDrawable) {
            toolbar?.z0(3859)
            var blackInt = Color.BLACK
            toolbar?.A0(ColorStateList.valueOf(blackInt))
        } else {
            var blackBackIconId: Int = BackIconResolver.getBlackBackIcon()
            toolbar?.z0(blackBackIconId)
        }

        // Starts with the d9000000 label color, which matches the unscrolled state set in
        // updateTitleState.
        toolbar?.setRightFirstIcon(createLabelDrawable(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_d9000000))) {
            onShortcutClicked(this)
        }

        val addCardShortcutMenu: View? = toolbar?.rightFirstIcon
        if (addCardShortcutMenu != null) {
            addCardShortcutMenu.contentDescription = BaseApplication.getInstance()
                .getString(R.string.space_service_add_desktop)
            // Below API 26 only the device check counts; the short-circuit keeps the
            // ShortcutManager lookup to API 26 and above.
            val supportAddDesktop = app.dimen.ForumLinkUtils.isSupportedDevice()
                    && (Build.VERSION.SDK_INT < 26 || (BaseApplication.getInstance()
                .getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager).isRequestPinShortcutSupported)
            addCardShortcutMenu.setVisibility(if (supportAddDesktop) View.VISIBLE else View.GONE)
            // Whenever the add-to-desktop menu ends up hidden, a true flag is stored under the
            // shortcut dialog key in CachePreferences.
            if (addCardShortcutMenu.getVisibility() !== View.VISIBLE) {
                CachePreferences.getInstance()
                    .putBoolean("com.vivo.space.spkey.space_service_center_shortcut_dialog_key", true)
            }
        }
    }

    /**
     * For a LinearLayoutManager the offset is clamped to the range 0..titleBarHeight; any other
     * layout manager gives DEFAULT_INT (0). Example: with titleBarHeight 180, a raw offset of 250
     * returns 180 and a raw offset of 90 returns 90.
     */
    private fun getScrollOffset(recyclerView: RecyclerView): Int {
        val offset = if (recyclerView.getLayoutManager() is LinearLayoutManager) {
            if (recyclerView.computeVerticalScrollOffset() <= titleBarHeight) recyclerView.computeVerticalScrollOffset() else titleBarHeight
        } else DEFAULT_INT
        return offset
    }

    /**
     * Runs on every scroll event and rebuilds the label drawable each time. Below titleBarHeight
     * the title is empty and the icons stay dark whatever the mode. At titleBarHeight the banner
     * title appears and the icon tints follow night mode.
     */
    private fun updateTitleState(curScrollY: Int, ratio: Float) {
        val srcDrawable: Drawable? = toolbar?.I()
        LogUtils.debug("ServiceCenterToolBar", "showServiceCenterTitle drawable = $srcDrawable")
        if (curScrollY < titleBarHeight) {
            toolbar?.E0("")
            toolbar?.updateRightFirstIcon(createLabelDrawable(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_d9000000)))
            if (srcDrawable is VectorDrawable) {
                toolbar?.z0(3859)
                toolbar?.A0(ColorStateList.valueOf(Color.BLACK))
            } else {
                var blackBackIconId: Int = BackIconResolver.getBlackBackIcon()
                toolbar?.z0(blackBackIconId)
            }
        } else {
            toolbar?.E0(
                BaseApplication.getInstance().getResources()
                    .getString(R.string.space_service_service_center_banner)
            )
            toolbar?.updateRightFirstIcon(
                if (LibExtendHelper.isContextNightMode(
                        BaseApplication.getInstance()
                    )
                ) createLabelDrawable(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_d9ffffff)) else createLabelDrawable(
                    ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_d9000000)
                )
            )
            if (srcDrawable is VectorDrawable) {
                toolbar?.z0(3859)
                toolbar?.A0(
                    ColorStateList.valueOf(
                        if (LibExtendHelper.isContextNightMode(
                                BaseApplication.getInstance()
                            )
                        ) Color.WHITE else Color.BLACK
                    )
                )
            } else {
                // The non-vector case here uses getBackIcon instead of the black variant picked in
                // the unscrolled state.
                var blackBackIconId: Int = BackIconResolver.getBackIcon()
                toolbar?.z0(blackBackIconId)
            }
        }
        // The toolbar != null check runs before the !!, so Z() is only forced when a toolbar
        // exists; its result decides whether the ratio goes to N0 or G0.
        if (toolbar != null && toolbar?.Z()!!) {
            toolbar?.N0(ratio)
        } else {
            toolbar?.G0(ratio)
        }
    }

    fun getToolbar(): SpaceVToolbar? {
        return toolbar
    }

    companion object {
        const val DEFAULT_INT = 0
        @JvmStatic
        fun dispatchDismiss(spaceServiceToolBar: ServiceCenterToolBar) {
            spaceServiceToolBar.callback?.onBack()
        }

        @JvmStatic
        fun onShortcutClicked(spaceServiceToolBar: ServiceCenterToolBar) {
            ServicePreferences.getInstance().putBoolean(
                "com.vivo.space.service.spkey.SPACE_SERVICE_CENTER_SHORT_CUT_HAVE_ANIM",
                true
            )
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "133|004|01|077",
                null
            )
            spaceServiceToolBar.callback?.onShowDialog()
        }
    }

    fun setCallback(callback: ServiceCenterActions?) {
        this.callback = callback
    }

    /**
     * An inner class, so it can read titleBarHeight and call setBackgroundColor and
     * updateTitleState on the enclosing bar.
     */
    inner class OnScrollViewListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val curScrollY: Int = getScrollOffset(recyclerView)
            var ratio = 0f
            // The ratio stays 0 until the offset passes 10px, which keeps small scrolls from
            // tinting the bar. Example: offset 90 with titleBarHeight 180 gives a ratio of 0.5 and
            // an alpha of (255 * 0.5).toInt() = 127. The offset is clamped, so the ratio never
            // goes above 1.
            if (curScrollY > 10 && titleBarHeight != 0) {
                ratio = curScrollY.toFloat() / titleBarHeight
            }
            updateTitleState(curScrollY, ratio)

            if (curScrollY < titleBarHeight || curScrollY == titleBarHeight) {
                // A null context counts as day mode. In night mode the background fades in as
                // black; otherwise it fades in as white.
                val isNightMode =
                    context?.let { e_2.c(it) } ?: false
                if (isNightMode) {
                    setBackgroundColor(Color.argb((255 * ratio).toInt(), 0, 0, 0))
                } else {
                    setBackgroundColor(
                        Color.argb(
                            (255 * ratio).toInt(),
                            255,
                            255,
                            255
                        )
                    )
                }
            }
            // This uses the unclamped offset, so it reports whether the list has moved from its
            // top at all, even past titleBarHeight.
            toolbar?.H0(recyclerView.computeVerticalScrollOffset() > 0)
        }
    }
}
