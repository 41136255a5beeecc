/*
 * Top bar for a RecyclerView page: it pads for the status bar, routes the back and share buttons
 * to a ToolBarListener, and fades in a background and title as the list scrolls. One of the two
 * scroll listeners is attached to the list. Each turns a scroll position into an alpha equal to
 * the position divided by the dp60 title height, and updateToolbarAlpha then sets the title text
 * and applies the alpha. Clicks do nothing until setListener is called, since both buttons go
 * through the nullable listener.
 */
package com.vivo.space.branotro.ui.widget

import com.vivo.space.lib.utils.LibExtendHelper
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.VStatusBar
import com.vivo.space.branotro.R
import com.vivo.space.ewarranty.utils.UiUtil as ToastUtils
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.RegionUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import com.vivo.space.lib.widget.torviria.SpaceVToolbar
import network.NetworkUtils as NetworkChecker
import app.device.StatusBarUtils
import app.dimen.ResourceUtils

class BranotroHomeToolBar : SpaceLinearLayout {
    private var statusBar: VStatusBar? = null
    private var toolbar: SpaceVToolbar? = null
    private var shareButton: View? = null
    private var listener: ToolBarListener? = null
    /**
     * Running total of dy, used only by OnScrollViewListener. It is not reset here, so dy from
     * every list that listener is attached to adds up.
     */
    private var scrollY = DEFAULT_SCROLL_Y;
    /**
     * JvmName renames the delegated getter so it does not clash on the JVM with the public
     * getHomeScrollListener below. lazy gives one shared instance per toolbar.
     */
    @get:JvmName("homeScrollListenerLazy")
    private val homeScrollListener by lazy {
        OnHomeScrollListener();
    }
    @get:JvmName("scrollViewListenerLazy")
    private val scrollViewListener by lazy {
        OnScrollViewListener();
    }
    /**
     * Set to the dp60 size in each constructor before initViews runs. The listeners check it
     * against 0 before dividing by it.
     */
    private var titleHeight: Int = 0;

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.space_branotro_home_tool_bar, this);
        StatusBarUtils.setImmersionStatusBar2(if ((getContext() is Activity)) (getContext()) as? Activity else null, true);
        titleHeight = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp60);
        initViews();
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.space_branotro_home_tool_bar, this);
        StatusBarUtils.setImmersionStatusBar2(if ((getContext() is Activity)) (getContext()) as? Activity else null, true);
        titleHeight = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp60);
        initViews();
    }

    private fun initViews() {
        statusBar = findViewById(R.id.title_bg)
        val height: Int = RegionUtils.getStatusBarHeight(getContext())
        statusBar?.layoutParams?.height = height
        toolbar = findViewById(R.id.title_bar)
        toolbar?.setNavigationOnClickListener(View.OnClickListener {
            listener?.onBack();
        });
        // The icon is chosen from night mode once, at inflation. On click, a toast is shown when
        // there is no network; otherwise the listener's onRetry runs.
        shareButton = toolbar?.X0(if(ThemeUtils.isNightMode(context)) (R.drawable.space_branotro_share_icon_night) else R.drawable.space_branotro_share_icon,  View.OnClickListener {
            if (NetworkChecker.isConnectNull(context)) {
                LogUtils.info(TAG, "isConnectNull");
                ToastUtils.showToast(context, ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_net_un_connect));
            } else {
                listener?.onRetry();
            }
        });
        // Starts INVISIBLE, keeping its space; setShareVisible later switches it between VISIBLE
        // and GONE.
        shareButton?.setVisibility(View.INVISIBLE);
        shareButton?.setContentDescription(ResourceUtils.getString2(R.string.space_branotro_share));
    }

    /**
     * 给recyclerView 使用的滑动监听
     * */
    fun getHomeScrollListener() :OnHomeScrollListener {
        return homeScrollListener;
    }
    /**
     * 按累计滑动距离计算标题栏透明度的滑动监听
     * */
    fun getScrollViewListener() :OnScrollViewListener {
        return scrollViewListener;
    }

    fun setListener(listener: ToolBarListener?) {
        this.listener = listener
    }

    fun setShareVisible(isVisible: Boolean) {
        shareButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    inner class OnScrollViewListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
                scrollY += dy
                // The total is clamped to 0..titleHeight, and alpha stays 0 up to 10 px. With
                // titleHeight 180 and a total of 90, alpha is 0.5 and the background alpha is (255
                // * 0.5).toInt() = 127, reaching 255 at 180 and above.
                val clampedScrollY = scrollY.coerceIn(0, titleHeight);
                var alpha = 0.0f;
                if(clampedScrollY > 10 && titleHeight != 0) {
                    alpha = clampedScrollY.toFloat() / titleHeight;
                }

                updateToolbarAlpha(clampedScrollY, alpha);
                // The background is black in night mode and white otherwise, each faded by the
                // same alpha.
                val isNightMode = if (context != null) LibExtendHelper.isContextNightMode(context) else false
                if (isNightMode) {
                    this@BranotroHomeToolBar.setBackgroundColor(Color.argb(
                        (255 * alpha).toInt(),
                        0,
                        0,
                        0
                    ))
                } else {
                    this@BranotroHomeToolBar.setBackgroundColor(Color.argb(
                        (255 * alpha).toInt(),
                        255,
                        255,
                        255
                    ))
                }
                // The title divider shows as soon as the list is scrolled at all, independent of
                // the alpha.
                this@BranotroHomeToolBar.toolbar?.setTitleDividerVisible(recyclerView.computeVerticalScrollOffset() > 0);
        }
    }

    inner class OnHomeScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
                // Reads the list's own scroll offset instead of summing dy.
                val scrollY = this@BranotroHomeToolBar.computeScrollY(recyclerView);
                var alpha = 0.0f;
                if(scrollY > 10 && titleHeight != 0) {
                    alpha = scrollY.toFloat() / titleHeight;
                }
                LogUtils.debug(TAG, "onScrolled scrollY = $scrollY alpha = $alpha");
                if(scrollY < titleHeight || scrollY == titleHeight) {
                    this@BranotroHomeToolBar.setBackgroundColor(Color.argb(
                        (255 * alpha).toInt(),
                        255, 255, 255
                    ));
                }
                updateToolbarAlpha(scrollY, alpha);
                this@BranotroHomeToolBar.toolbar?.setTitleDividerVisible(recyclerView.computeVerticalScrollOffset() > 0)
        }
    }

    /**
     * Returns the scroll offset capped at titleHeight, so an offset of 300 with a 180 title height
     * gives 180. Without a LinearLayoutManager it returns 0, and the bar stays transparent.
     */
    private fun computeScrollY(recyclerView: RecyclerView) :Int{
        var scrollY = 0;
        if (recyclerView.layoutManager is LinearLayoutManager) {
            scrollY = this.titleHeight;
            if (recyclerView.computeVerticalScrollOffset() <= this.titleHeight) {
                scrollY = recyclerView.computeVerticalScrollOffset();
            }
        }
        return scrollY;
    }

    /**
     * The title text stays empty until the position reaches titleHeight and shows the my-device
     * title string from then on. The alpha is then applied to the toolbar.
     */
    private fun updateToolbarAlpha(scrollH: Int, alpha: Float) {
        if(scrollH < this.titleHeight) {
            toolbar?.setTitleText("")
        } else {
            toolbar?.setTitleText(BaseApplication.getInstance().resources.getString(com.vivo.space.branotro.R.string.space_branotro_my_device_title))
        }
        if(toolbar?.Z() == true){
            toolbar?.L0(alpha)
        } else{
            toolbar?.G0(alpha)
        }
    }

    /**
     * Owner callbacks: onBack for the navigation button, and onRetry for the share button when the
     * network is connected.
     */
    interface ToolBarListener{
        fun onBack();
        fun onRetry();
    }

    companion object{
        private const val TAG = "BranotroHomeToolBar";
        const val DEFAULT_SCROLL_Y = 0;
        const val DEFAULT_FLAG = 0

        /** The tool bar's back click: the listener leaves the page. */
        @JvmStatic
        fun onToolBarClick(toolBar: BranotroHomeToolBar) {
            toolBar.listener?.onBack()
        }
    }
}
