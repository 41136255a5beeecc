/*
 * Builds a full-screen offline/poor-network overlay entirely in code and positions each child by
 * hand. The children are a blurred backdrop, a full-size placeholder, a close button, a white
 * circle behind a circular cover, a small badge icon, a title and a retry label. `loadCover`
 * fetches the host avatar with Glide; on success it fills the cover, the badge and the blurred
 * backdrop itself, and it sets the title to the nickname. `onApplyWindowInsets` pushes the close
 * button below the status bar the first time insets arrive. `onLayout` then stacks everything
 * vertically from `retryText` downward.
 */
package com.vivo.space.live.view

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.entity.LiveHostDetailInfo
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import app.dimen.ResourceUtils

class LivePoorNetworkView(context: Context, attributeSet: AttributeSet?) : SmartCustomLayout(context, attributeSet, 0) {

    companion object {

        const val DEFAULT_STATE = 0

        /**
         * One `RequestOptions` instance lives in the companion object and is shared by every view
         * of this class. The same offline cover drawable serves as both placeholder and error
         * image.
         */
        private val coverOptions: RequestOptions = RequestOptions().placeholder(R.drawable.space_live_offline_cover).error(R.drawable.space_live_offline_cover)
    }

    /**
     * Guards the status-bar offset so it is added to the close button's top margin once, not on
     * every insets dispatch.
     */
    private var insetsApplied: Boolean = false

    private val placeholderView: ImageView

    private val closeButton: ImageView

    private val avatarBackground: RadiusImageView

    private val coverView: RadiusImageView

    private val titleText: ComCompleteTextView

    private val backgroundView: ImageView

    private val overlayIcon: AppCompatImageView

    /**
     * This is the only public child, so outside code can reach the retry label directly.
     */
    val retryText: ComCompleteTextView

    init {
        // Children are added in drawing order. The backdrop goes first so that every later child
        // draws on top of it.
        backgroundView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            addView(this)
        }
        // Added second, it covers the same full area as the backdrop, so it draws above the
        // backdrop and beneath every other child.
        placeholderView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            setImageResource(2131100035)
            addView(this)
        }
        closeButton = ImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                setMargins(
                    0,
                    getDimensionPixelSizeRes(R.dimen.dp16),
                    getDimensionPixelSizeRes(R.dimen.dp32),
                    0,
                )
            }
            setImageResource(R.drawable.space_live_guest_apply_close)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setOnClickListener(PoorNetworkClickListener())
            addView(this)
        }
        // A circle filled with plain white. `coverView` is added after it and is slightly smaller,
        // so it draws over it and leaves a white rim visible around the cover.
        avatarBackground = RadiusImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp100),
                getDimensionPixelSizeRes(R.dimen.dp100),
            ).apply {
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp72), 0, 0)
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCircle(true)
            setImageDrawable(ColorDrawable(getColorRes(com.vivo.ic.dm.R.color.white)))
            addView(this)
        }
        coverView = RadiusImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp96),
                getDimensionPixelSizeRes(R.dimen.dp96),
            ).apply {
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp83), 0, 0)
            }
            // Equal padding on all four sides insets the cover image inside its own circular
            // bounds.
            setPadding(
                getDimensionPixelSizeRes(R.dimen.dp6),
                getDimensionPixelSizeRes(R.dimen.dp6),
                getDimensionPixelSizeRes(R.dimen.dp6),
                getDimensionPixelSizeRes(R.dimen.dp6),
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCircle(true)
            addView(this)
        }
        overlayIcon = AppCompatImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp28),
                getDimensionPixelSizeRes(R.dimen.dp28),
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.dp21),
                    0,
                    0,
                    getDimensionPixelSizeRes(R.dimen.dp13),
                )
            }
            setImageResource(com.vivo.space.forum.R.drawable.space_forum_official_icon)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Starts GONE, so `measureChildIfVisible` skips it until `loadCover` passes it to
            // `ForumExtend.setOfficialIcon` after a successful load.
            visibility = View.GONE
            addView(this)
        }
        titleText = ComCompleteTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp49), 0, 0)
            }
            setTextColor(getColorRes(com.vivo.space.forum.R.color.white))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.dp17).toFloat(),
            )
            addView(this)
        }
        retryText = ComCompleteTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp74), 0, 0)
            }
            setTextColor(getColorRes(com.vivo.space.forum.R.color.white))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.dp25).toFloat(),
            )
            typeface = Typeface.DEFAULT_BOLD
            setText(getStringRes(R.string.space_live_poor_network_retry))
            addView(this)
        }
    }

    /**
     * Measures each visible child in turn. It does not derive the layout's own size from them.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(retryText)
        measureChildIfVisible(overlayIcon)
        measureChildIfVisible(avatarBackground)
        measureChildIfVisible(backgroundView)
        measureChildIfVisible(coverView)
        measureChildIfVisible(closeButton)
        measureChildIfVisible(titleText)
        measureChildIfVisible(placeholderView)

        // Re-applies the size already recorded for this layout, so the children's sizes do not
        // affect it.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Returns early on null info. It also returns early when the context is an Activity that is
     * finishing or destroyed, because Glide rejects loads for a destroyed Activity.
     */
    fun loadCover(info: LiveHostDetailInfo?) {
        if (info == null) {
            return
        }
        if (context is Activity) {
            if ((context as Activity).isFinishing || (context as Activity).isDestroyed) {
                return
            }
        }

        Glide.with(context)
            .load(info.avatar)
            .apply(
                coverOptions
                    .override(400, 400),
            )
            .addListener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false lets Glide continue its normal failure handling, so the
                        // target shows the error drawable from `coverOptions`.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The drawable is converted once, and the same bitmap feeds the cover, the
                        // badge step and the blur.
                        val toBitmap = resource.toBitmap()
                        if (toBitmap != null) {
                            coverView.setImageBitmap(toBitmap)
                            ForumExtend.setOfficialIcon(overlayIcon, info.designationIcon)
                            backgroundView.setImageBitmap(ResourceUtils.blurBitmap(toBitmap, 0f, 0.1f))
                        }
                        // Returning true tells Glide the resource has been handled, so Glide does
                        // not set it on `coverView` itself. The manual `setImageBitmap` above is
                        // the only thing that shows it.
                        return true
                    }
                },
            )
            .into(coverView)
        // The title is set immediately, without waiting for the image request to finish or
        // succeed.
        titleText.setText(info.nickName)
    }

    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets? {
        LogUtils.verbose("LiveOfflineCoverView", "onApplyWindowInsets")
        if (insets != null) {
            val windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets)
            // Only the status-bar inset is read; navigation-bar and cutout insets are ignored.
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Move the close button below the status bar, only once
            if (!insetsApplied) {
                closeButton.apply {
                    // Inside this `apply`, the bare `layoutParams` refers to `closeButton`'s
                    // params, so width and height carry over unchanged.
                    layoutParams = DefaultMarginLayoutParams(
                        layoutParams.width,
                        layoutParams.height,
                    ).apply {
                        // The inner `apply` runs before the new params are assigned, so
                        // `closeButton.layoutParams` here still returns the old margins. For
                        // example, a 48px old top margin plus an 80px status bar gives a 128px top
                        // margin.
                        setMargins(
                            0,
                            systemBarsInsets.top + ((closeButton.layoutParams as? MarginLayoutParams)?.topMargin
                                ?: 0),
                            (closeButton.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                            0,
                        )
                    }
                }
                // This is set only when insets are non-null, so a null dispatch leaves the offset
                // still pending.
                insetsApplied = true
            }
        }
        return super.onApplyWindowInsets(insets)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The close button is placed using its right margin as the horizontal offset and
        // `paddingTop` plus its top margin as the vertical one.
        layoutChild(
            closeButton,
            (closeButton.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
            paddingTop + ((closeButton.layoutParams as? MarginLayoutParams)?.topMargin ?: 0),
            true,
        )
        // `retryText` is the vertical anchor. It is centered horizontally at its own top margin,
        // and every other child below is placed relative to it.
        layoutChildAt(retryText, getHorizontalCenterOffset(retryText, this), (retryText.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        // The white circle and the cover are both centered and offset from `retryText.bottom`.
        // Because the cover's top margin is the larger one, it sits lower than the circle.
        layoutChildAt(
            avatarBackground,
            getHorizontalCenterOffset(avatarBackground, this),
            retryText.bottom + ((avatarBackground.layoutParams as? MarginLayoutParams)?.topMargin ?: 0),
        )
        layoutChildAt(
            coverView,
            getHorizontalCenterOffset(coverView, this),
            retryText.bottom + ((coverView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0),
        )
        // The badge is shifted right of center by its left margin. Its top is placed its bottom
        // margin above `coverView.bottom`, so it overlaps the cover's lower edge.
        layoutChildAt(
            overlayIcon,
            getHorizontalCenterOffset(overlayIcon, this) + ((overlayIcon.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            coverView.bottom - ((overlayIcon.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0),
        )
        // The title sits below the cover, offset by its own top margin.
        layoutChildAt(titleText, getHorizontalCenterOffset(titleText, this), coverView.bottom + ((titleText.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
        // Both full-size image layers are pinned at the origin and fill the layout.
        layoutChildAt(backgroundView, 0, 0)
        layoutChildAt(placeholderView, 0, 0)
    }
}
