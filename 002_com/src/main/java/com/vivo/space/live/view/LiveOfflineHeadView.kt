/*
 * Builds a head panel in code from six child views: an image with a click listener, a circular
 * avatar, a badge that starts hidden, a title beside the avatar, a subtitle and a close icon.
 * initViews gives each child DefaultMarginLayoutParams, and onLayout later reads those margins as
 * offsets. The left padding serves as the left edge for the avatar, the badge and the subtitle.
 * onMeasureContent measures the children but keeps the layout's own measured size. onLayout places
 * the avatar before the badge and the title, because both use the avatar's final bounds.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.marginTop
import app.init.ConfigBootstrap
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.input.NavigationClickListener
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.lib.widget.ComCompleteTextView
import liveroom.LiveManager

class LiveOfflineHeadView(context: Context, attrs: AttributeSet?) : SmartCustomLayout(context, attrs, 0) {

    companion object {
        @JvmStatic
        fun releaseResources(view: LiveOfflineHeadView) {
            // enabled is private but readable here because the companion object sits inside the
            // class; it starts as true.
            if (view.enabled) {
                ConfigBootstrap.getInstance()
                LiveManager.getInstance().dispatchHostEvent()
            }
        }
    }

    private var enabled = true
    private val headImage = ImageView(context)
    private val avatarView = RadiusImageView(context)
    private val badgeView = AppCompatImageView(context)
    private val titleView = ComCompleteTextView(context)
    private val subtitleView = ComCompleteTextView(context)
    private val closeView = ImageView(context)

    init {
        initViews()
    }

    private fun initViews() {
        setBackgroundColor(getColorRes(R.color.color_background_pea))
        // This dp300 left padding is the x origin that onLayout uses for the avatar, badge and
        // subtitle.
        setPadding(getDimensionPixelSizeRes(R.dimen.dp300), 0, 0, 0)
        addView(headImage.apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp86),
                getDimensionPixelSizeRes(R.dimen.dp86)
            ).apply {
                // Only the top and right margins are set, and onLayout passes exactly those two to
                // layoutChild.
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp32), getDimensionPixelSizeRes(R.dimen.dp86), 0)
            }
            setImageResource(R.drawable.space_pc_page_close)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setOnClickListener(NavigationClickListener(this@LiveOfflineHeadView, 6))
        })
        addView(avatarView.apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp250),
                getDimensionPixelSizeRes(R.dimen.dp250)
            ).apply {
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp55), 0, 0)
            }
            setImageResource(R.drawable.space_forum_follow_current_user_avatar)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCircle()
        })
        addView(badgeView.apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp31),
                getDimensionPixelSizeRes(R.dimen.dp31)
            ).apply {
                // The bottom margin equals the badge's dp31 height, so onLayout puts the badge's
                // top dp31 above the avatar's bottom and its lower edge lines up with the avatar's
                // bottom.
                setMargins(getDimensionPixelSizeRes(R.dimen.dp10), 0, 0, getDimensionPixelSizeRes(R.dimen.dp31))
            }
            setImageResource(R.drawable.space_forum_follow_current_user_avatar)
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = GONE
        })
        addView(titleView.apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp35), getDimensionPixelSizeRes(R.dimen.dp27), 0, 0)
            }
            setTextColor(getColorRes(R.color.white))
            // The dimension is already in pixels, so the PX unit keeps it from being scaled again
            // as sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.dp43).toFloat())
            text = getStringRes(R.string.space_forum_anchor_not_on_live_panel_title)
        })
        addView(subtitleView.apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, getDimensionPixelSizeRes(R.dimen.dp8))
            }
            setTextColor(getColorRes(R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.vigour_text_size_subhead2).toFloat())
            setTextWeight70()
            text = getStringRes(R.string.space_forum_anchor_not_on_live_panel_subtitle)
        })
        addView(closeView.apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp28),
                getDimensionPixelSizeRes(R.dimen.dp23)
            ).apply {
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp20), getDimensionPixelSizeRes(R.dimen.dp8), 0)
            }
            setImageResource(R.drawable.space_forum_follow_voice_live_close_icon)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(headImage)
        measureChildIfVisible(avatarView)
        measureChildIfVisible(badgeView)
        measureChildIfVisible(titleView)
        measureChildIfVisible(subtitleView)
        measureChildIfVisible(closeView)
        // Passes back the current measured size unchanged, so the children's sizes do not decide
        // this layout's own size.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // headImage and closeView are the only children placed through layoutChild, using their
        // right and top margins and true, instead of layoutChildAt.
        headImage.layoutChild(headImage.marginRight, headImage.marginTop, true)
        // The avatar must be laid out first, because the badge and title below read its bottom and
        // right, which are only final after this call.
        avatarView.layoutChildAt(paddingLeft, avatarView.marginTop)
        badgeView.layoutChildAt(
            paddingLeft + badgeView.marginLeft,
            avatarView.bottom - badgeView.marginBottom
        )
        // x is the avatar's right edge plus the dp35 left margin, and y is the dp27 top margin;
        // for example, an avatar ending at x = 550 puts the title at 585 in those units.
        titleView.layoutChildAt(
            avatarView.right + titleView.marginLeft,
            titleView.marginTop
        )
        // Aligns the subtitle to the bottom by subtracting its outer height from this layout's
        // measured height.
        subtitleView.layoutChildAt(paddingLeft, measuredHeight - subtitleView.visibleChildOuterHeight)
        closeView.layoutChild(
            closeView.marginRight,
            closeView.marginTop,
            true
        )
    }
}
