/*
 * Draws the customer-service page header and crossfades between two title layouts as the chat list
 * scrolls. The owner calls setTitleAlphaByRvScroll on scroll. It turns the bottom edge of list
 * item 2 (or item 1) into an alpha between 0 and 1, using item heights measured off-screen and
 * cached. updateTitleByState then applies that alpha together with the connection state from
 * CtsMessageManager. The "up" layout shows an avatar and subtitles, while the "below" layout shows
 * the main title and a separator from CtsConfig. The last alpha is kept in titleAlpha.
 */
package com.vivo.space.service.widget.customservice

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.branotro.ClickDispatcher
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.viewactions.ServiceClickListener
import com.google.android.exoplayer2.k1_2
import com.vivo.space.component.widget.roundview.CircleImageView
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVToolbar
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.customservice.CtsMessageManager
import com.vivo.space.service.customservice.CtsUserRoleHelper
import com.vivo.space.service.utils.CtsSkinStyleUtil
import com.vivo.space.service.utils.ServiceCommonUtil
import com.vivo.space.service.utils.ServicePreferences
import com.vivo.space.service.widget.customservice.delegate.QuickAccessDelegate

class CtsTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Cached heights of list items 1 and 2; 0 means not measured yet, so a measurement that failed
     * and returned 0 is retried on the next scroll.
     */
    private var firstItemHeight = 0
    private var secondItemHeight = 0

    /**
     * Set on every updateTitleByState call before any branch, so it always holds the last alpha
     * applied, whatever the state.
     */
    var titleAlpha = 0f
        private set

    private val rootLayout: View
    private val toolbar: SpaceVToolbar
    private val belowLayout: View
    private val belowMainTitle: SpaceTextView
    private val belowSubTitle: SpaceTextView
    private val upLayout: View
    private val upImage: CircleImageView
    private val upMainTitle: SpaceTextView
    private val upSubTitle: SpaceTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.space_service_cts_title_view, this, true)
        rootLayout = findViewById<View>(R.id.cts_title_root_layout)
        toolbar = findViewById<SpaceVToolbar>(R.id.cts_title_v_tool_bar)
        belowLayout = findViewById<View>(R.id.cts_title_below_layout)
        belowMainTitle = findViewById<SpaceTextView>(R.id.cts_title_below_main_title)
        belowSubTitle = findViewById<SpaceTextView>(R.id.cts_title_below_sub_title)
        upLayout = findViewById<View>(R.id.cts_title_up_layout)
        upImage = findViewById<CircleImageView>(R.id.cts_title_up_img)
        upMainTitle = findViewById<SpaceTextView>(R.id.cts_title_up_main_title)
        upSubTitle = findViewById<SpaceTextView>(R.id.cts_title_up_sub_title)
        LibExtendHelper.setViewNightMode(0, upImage)
    }

    // Keeps both title layouts as tall as the toolbar once it has been laid out.
    private fun syncLayoutHeight() {
        if (toolbar.height != 0) {
            val layoutParams = belowLayout.layoutParams
            layoutParams.height = toolbar.height
            upLayout.layoutParams.height = toolbar.height
            belowLayout.requestLayout()
            upLayout.requestLayout()
        }
    }

    // Measures the item at the given position at the list's full width.
    private fun getItemHeight(position: Int, adapter: CtsAdapter, recyclerView: CtsRecyclerView): Int {
        // Creates and binds a fresh holder outside the list instead of reading an on-screen view,
        // because that item may already be scrolled away. It measures with the list's width as
        // EXACTLY and the height UNSPECIFIED, so the result is the item's natural content height.
        // Any exception yields 0.
        try {
            val holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, 1073741824)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
            holder.itemView.measure(widthMeasureSpec, heightMeasureSpec)
            val measuredHeight = holder.itemView.measuredHeight
            // Quick-access items count as 12dp shorter than they measure.
            return if (holder is QuickAccessDelegate.QuickAccessViewHolder) {
                measuredHeight - resources.getDimensionPixelOffset(LibR.dimen.dp12)
            } else {
                measuredHeight
            }
        } catch (e: Exception) {
            k1_2.c("getItemHeight is error: ", e.message ?: "", "CtsTitleView")
            return 0
        }
    }

    // Fades the title in as the first items scroll under it.
    private fun setTitleAlphaByFirstFewItem(isFirstThreeItem: Boolean, view: View, adapter: CtsAdapter, recyclerView: CtsRecyclerView) {
        try {
            if (firstItemHeight == 0) {
                firstItemHeight = getItemHeight(1, adapter, recyclerView)
            }
            if (secondItemHeight == 0) {
                secondItemHeight = getItemHeight(2, adapter, recyclerView)
            }
            // Example: item 1 is 300px and item 2 is 200px. With the third item visible the
            // threshold is 500; with only the second visible it is 300.
            val firstFewItemHeight = firstItemHeight + (if (isFirstThreeItem) secondItemHeight else 0)
            LogUtils.debug(
                "CtsTitleView",
                "isFirstThreeItem: " + isFirstThreeItem + ", firstFewItemHeight: " + firstFewItemHeight + ", currentHeight: " + height
            )
            val bottom = view.bottom
            // Example: with a threshold of 500, a view bottom of 450 and a header height of 100,
            // alpha is (500-450)/100 = 0.5. A bottom of 500 or more gives 0, and 400 or less gives
            // 1.
            val alpha = Math.max(0.0f, Math.min(1.0f, (firstFewItemHeight - bottom).toFloat() / height))
            updateTitleByState(alpha, CtsMessageManager.getInstance().getConnectState())
            LogUtils.debug("CtsTitleView", "bottom: " + bottom + ", alpha: " + alpha)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("CtsTitleView", "setTitleAlphaByFirstFewItem is error", e)
        }
    }

    /**
     * The navigation icon and the optional right menu icon both dispatch with code 4 to this view.
     * The menu icon is picked by night mode and gets a content description for accessibility.
     */
    fun setupToolbar(showMore: Boolean) {
        val serviceClickListener = ServiceClickListener(this, 4)
        toolbar.setNavigationClickListener(serviceClickListener)
        if (showMore) {
            toolbar.setRightSingleIconResource(
                if (LibExtendHelper.isContextNightMode(context)) R.drawable.space_service_web_nav_menu_dark
                else R.drawable.space_service_web_nav_menu,
                ClickDispatcher(this, 4)
            )
            val rightFirstIcon = toolbar.getRightFirstIcon()
            if (rightFirstIcon != null) {
                rightFirstIcon.contentDescription = resources.getString(R.string.space_service_custom_more_description)
            }
        }
    }

    fun setTitleAlphaByRvScroll(adapter: CtsAdapter, recyclerView: CtsRecyclerView, layoutManager: LinearLayoutManager) {
        try {
            // Nothing changes with two or fewer items or when the scroll was not made by the user.
            if (adapter.itemCount > 2 && recyclerView.isUserScrolled()) {
                val thirdItemView = layoutManager.findViewByPosition(2)
                if (thirdItemView != null) {
                    setTitleAlphaByFirstFewItem(true, thirdItemView, adapter, recyclerView)
                } else {
                    val secondItemView = layoutManager.findViewByPosition(1)
                    if (secondItemView != null) {
                        setTitleAlphaByFirstFewItem(false, secondItemView, adapter, recyclerView)
                    } else {
                        // Neither item 1 nor item 2 is laid out, so both have scrolled off and the
                        // title is fully shown.
                        updateTitleByState(1.0f, CtsMessageManager.getInstance().getConnectState())
                        LogUtils.debug("CtsTitleView", "set alpha: 1.0")
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("CtsTitleView", "setTitleAlphaByRvScroll is error", e)
        }
    }

    /**
     * Picks one of three layouts by state. When connecting or waiting, only the main connect title
     * is shown, with no subtitle or image. When in service, the agent's name and avatar are shown.
     * In any other state the two layouts crossfade by alpha. In every case the background is white
     * with an opacity of 255 × alpha.
     */
    fun updateTitleByState(alpha: Float, state: Int) {
        titleAlpha = alpha
        val inConnectCode = CtsMessageManager.ConnectState.INCONNECT.code
        if (state != inConnectCode && state != CtsMessageManager.ConnectState.INWAIT.code) {
            if (state == CtsMessageManager.ConnectState.INSERVICE.code) {
                belowLayout.visibility = 8
                upLayout.visibility = 0
                upLayout.alpha = 1.0f
                upMainTitle.text = resources.getString(R.string.space_service_cts_main_title)
                upSubTitle.visibility = 0
                CtsUserRoleHelper.getInstance()
                // The agent's name comes from preferences with an empty default and is formatted
                // into the people title string.
                val peopleName = ServicePreferences.getInstance()
                    .getString("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_IN_SERVICE_NAME", "")
                upSubTitle.text = BaseApplication.getInstance().resources.getString(R.string.space_service_cts_people_title, peopleName)
                upImage.visibility = 0
                // With the exclusive tag set, the avatar is loaded from the stored URL with a
                // loading and a failure image. Otherwise a local icon is picked by a stored index.
                if (ServicePreferences.getInstance()
                        .getBoolean("com.vivo.space.service.spkey.SERVICE_CTS_SKILL_EXCLUSIVE_TAG", false)
                ) {
                    CtsUserRoleHelper.getInstance()
                    val peopleHeadImageUrl = ServicePreferences.getInstance()
                        .getString("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_IN_SERVICE_HEAD_IMAGE", "")
                    upImage.clearCircleBackgroundColor()
                    val downloadOption = DownloadOption()
                    downloadOption.setLoadingImage(CtsSkinStyleUtil.getIdentifyIconRes())
                    downloadOption.setFailImage(R.drawable.space_service_ctservice_people_exclusive_head)
                    NetImageLoader.displayWithRequest(context, peopleHeadImageUrl, upImage, downloadOption, null)
                } else {
                    upImage.setCircleBackgroundColor(context.resources.getColor(LibR.color.color_f8f8f8, null))
                    upImage.setImageResource(
                        ServiceCommonUtil.getPeopleIcon(
                            SettingPreferences.getInstance().getInt("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_RANDOM_SERVICE", 0)
                        )
                    )
                }
                // This branch returns before the height sync posted further below.
                rootLayout.setBackgroundColor(Color.argb((255 * alpha).toInt(), 255, 255, 255))
                return
            }
            // Exactly 1 shows only the up layout with the robot icon, and exactly 0 shows only the
            // below layout; values in between show both.
            if (alpha == 1.0f) {
                belowLayout.visibility = 8
                upLayout.visibility = 0
                upLayout.alpha = 1.0f
                upImage.visibility = 0
                upImage.setCircleBackgroundColor(context.resources.getColor(LibR.color.color_f8f8f8, null))
                upImage.setImageResource(R.drawable.space_service_ctservice_icon_rebot)
                upMainTitle.text = resources.getString(R.string.space_service_cts_main_title)
                upSubTitle.visibility = 0
                upSubTitle.text = resources.getString(R.string.space_service_cts_xiao_v_title)
            } else if (alpha == 0.0f) {
                upLayout.visibility = 8
                belowLayout.visibility = 0
                belowLayout.alpha = 1.0f
                belowMainTitle.text = resources.getString(R.string.space_service_cts_main_title)
                // The subtitle is made INVISIBLE (4), not GONE, when there is no panel or
                // separator, so the title keeps its position.
                val panel = CtsConfig.config.getQuestionPanelData()
                if (panel != null) {
                    val separator = panel.getSeparator()
                    if (separator != null) {
                        belowSubTitle.visibility = 0
                        belowSubTitle.text = separator
                    } else {
                        belowSubTitle.visibility = 4
                    }
                } else {
                    belowSubTitle.visibility = 4
                }
            } else {
                upLayout.visibility = 0
                belowLayout.visibility = 0
                upLayout.alpha = alpha
                upImage.setCircleBackgroundColor(context.resources.getColor(LibR.color.color_f8f8f8, null))
                upImage.visibility = 0
                upImage.setImageResource(R.drawable.space_service_ctservice_icon_rebot)
                val mainTitle = R.string.space_service_cts_main_title
                upMainTitle.text = resources.getString(mainTitle)
                upSubTitle.visibility = 0
                upSubTitle.text = resources.getString(R.string.space_service_cts_xiao_v_title)
                // The two layouts use complementary alphas, so their opacities always add up to 1.
                belowLayout.alpha = 1.0f - alpha
                belowMainTitle.text = resources.getString(mainTitle)
                val panel = CtsConfig.config.getQuestionPanelData()
                if (panel != null) {
                    val separator = panel.getSeparator()
                    if (separator != null) {
                        belowSubTitle.visibility = 0
                        belowSubTitle.text = separator
                    } else {
                        belowSubTitle.visibility = 4
                    }
                } else {
                    belowSubTitle.visibility = 4
                }
            }
            rootLayout.setBackgroundColor(Color.argb((255 * alpha).toInt(), 255, 255, 255))
            // Only the crossfade branch syncs the layouts to the toolbar's height.
            toolbar.post { syncLayoutHeight() }
            return
        }
        // Reached for the connecting and waiting states.
        belowLayout.visibility = 8
        upLayout.visibility = 0
        upLayout.alpha = 1.0f
        upMainTitle.text = resources.getString(R.string.space_service_cts_connect_people_title)
        upSubTitle.visibility = 8
        upImage.visibility = 8
        rootLayout.setBackgroundColor(Color.argb((255 * alpha).toInt(), 255, 255, 255))
    }
}
