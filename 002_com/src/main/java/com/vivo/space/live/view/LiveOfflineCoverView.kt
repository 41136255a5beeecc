/*
 * Builds a full-screen cover for a live room in code. A background image and a cover image fill
 * the layout. A close button, a status text, an avatar with a host image over it, a small icon and
 * a title sit on top. init creates every child with its layout params, onMeasureContent measures
 * them, and onLayout places them from top to bottom; some children take their top from the bottom
 * of views laid out earlier. bindHostInfo loads the host's avatar URL once and reuses the bitmap
 * for the host image and the background. onApplyWindowInsets moves the close button down by the
 * status bar height, once.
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
import com.vivo.space.component.share.AppLogger
import com.vivo.space.core.widget.RadiusImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.live.entity.LiveHostDetailInfo
import imaging.BitmapBlurUtils

/**
 * Description : 直播间下播封面view
 *
 */
class LiveOfflineCoverView(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {
    private val backgroundView: ImageView
    private val coverView: ImageView
    private val closeButton: ImageView
    private val avatarView: RadiusImageView
    private val hostImageView: RadiusImageView
    private val liveIconView: AppCompatImageView
    private val titleView: ComCompleteTextView
    private val statusTextView: ComCompleteTextView
    /**
     * Set once the status bar inset has been added to the close button's top margin, so later
     * inset dispatches do not add it again.
     */
    private var insetsApplied = false

    init {
        backgroundView = ImageView(context)
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        // These params take width then height, so -1 and -2 are the platform's match-parent and
        // wrap-content sizes.
        backgroundView.setLayoutParams(SmartCustomLayout.DefaultMarginLayoutParams(-1, -1))
        addView(backgroundView)
        coverView = ImageView(context)
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        coverView.setLayoutParams(SmartCustomLayout.DefaultMarginLayoutParams(-1, -1))
        coverView.setImageResource(2131099843)
        addView(coverView)
        closeButton = ImageView(context)
        var lp: MarginLayoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2)
        // The close button's starting margins; onApplyWindowInsets later adds the status bar
        // height to the top one.
        lp.setMargins(getDimensionPixelSizeRes(2131165782), getDimensionPixelSizeRes(2131165634), 0, 0)
        closeButton.setLayoutParams(lp)
        closeButton.setImageResource(2131234364)
        closeButton.setScaleType(ImageView.ScaleType.CENTER_CROP)
        closeButton.setOnClickListener(LiveCoverClickHelper.closeClickListener)
        addView(closeButton)
        avatarView = RadiusImageView(context)
        // The avatar and the host image are square, each side taken from its own dimension
        // resource.
        lp = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(2131166083), getDimensionPixelSizeRes(2131166083))
        lp.setMargins(0, getDimensionPixelSizeRes(2131165906), 0, 0)
        avatarView.setLayoutParams(lp)
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        avatarView.setCircle(true)
        // A plain color drawable fills the avatar circle, and bindHostInfo does not replace it.
        avatarView.setImageDrawable(ColorDrawable(getColorRes(2131101492)))
        addView(avatarView)
        hostImageView = RadiusImageView(context)
        lp = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(2131166078), getDimensionPixelSizeRes(2131166078))
        lp.setMargins(0, getDimensionPixelSizeRes(2131165918), 0, 0)
        hostImageView.setLayoutParams(lp)
        // Equal padding on every side draws the host image smaller than its circle.
        hostImageView.setPadding(
            getDimensionPixelSizeRes(2131165892),
            getDimensionPixelSizeRes(2131165892),
            getDimensionPixelSizeRes(2131165892),
            getDimensionPixelSizeRes(2131165892)
        )
        hostImageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        hostImageView.setCircle(true)
        addView(hostImageView)
        liveIconView = AppCompatImageView(context)
        lp = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(2131165713), getDimensionPixelSizeRes(2131165713))
        // leftMargin shifts the icon right of the x from getHorizontalCenterOffset. onLayout puts
        // its top bottomMargin above hostImageView's bottom, so it overlaps the host image's lower
        // edge.
        lp.setMargins(getDimensionPixelSizeRes(2131165726), 0, 0, getDimensionPixelSizeRes(2131165700))
        liveIconView.setLayoutParams(lp)
        liveIconView.setImageResource(2131232422)
        liveIconView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        liveIconView.setVisibility(GONE)
        addView(liveIconView)
        titleView = ComCompleteTextView(context)
        lp = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2)
        lp.setMargins(0, getDimensionPixelSizeRes(2131165674), 0, 0)
        titleView.setLayoutParams(lp)
        titleView.setTextColor(getColorRes(2131100050))
        // The size is applied in pixels because the dimension resource is read as a pixel size.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(2131167540).toFloat())
        addView(titleView)

        statusTextView = ComCompleteTextView(context)
        lp = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2)
        lp.setMargins(0, getDimensionPixelSizeRes(2131165779), 0, 0)
        statusTextView.setLayoutParams(lp)
        statusTextView.setTextColor(getColorRes(2131100050))
        statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(2131167588).toFloat())
        statusTextView.setTypeface(Typeface.DEFAULT_BOLD)
        // The status text comes from a string resource here; getStatusTextView exposes the view.
        statusTextView.setText(getStringRes(2131693726))
        addView(statusTextView)
    }

    /**
     * Each child goes through measureChildIfVisible. The layout then sets its own size to the
     * measured width and height it already holds, not a size derived from the children.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(statusTextView)
        measureChildIfVisible(liveIconView)
        measureChildIfVisible(avatarView)
        measureChildIfVisible(backgroundView)
        measureChildIfVisible(hostImageView)
        measureChildIfVisible(closeButton)
        measureChildIfVisible(titleView)
        measureChildIfVisible(coverView)
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight())
    }

    // Moves the close button below the status bar the first time insets arrive
    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        AppLogger.debug("LiveOfflineCoverView", "onApplyWindowInsets")
        if (insets != null) {
            // Only the status bar's top inset is used.
            val windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets)
            val systemWindowInsetTop = windowInsets.getInsets(
                WindowInsetsCompat.Type.statusBars()
            ).top
            // Without this flag, every insets dispatch would add the inset again and push the
            // button lower. Example: a 30 px top margin and an 80 px status bar give 110 px, and
            // only once.
            if (!insetsApplied) {
                // The new params copy the current width, height and left margin; the right and
                // bottom margins become 0.
                val lp = SmartCustomLayout.DefaultMarginLayoutParams(
                    closeButton.layoutParams.width,
                    closeButton.layoutParams.height
                )
                lp.setMargins(
                    (closeButton
                        .layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
                    systemWindowInsetTop + ((closeButton
                        .layoutParams as? MarginLayoutParams)?.topMargin ?: 0),
                    0,
                    0
                )
                closeButton.setLayoutParams(lp)
                insetsApplied = true
            }
        }
        // The insets go to the superclass unchanged, whether or not they were used here.
        return super.onApplyWindowInsets(insets)
    }

    /**
     * Order matters: avatarView and hostImageView take their top from statusTextView.bottom, and
     * liveIconView and titleView read hostImageView.bottom, so those anchors must be laid out
     * first.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var childL: Int
        var childT: Int
        var child: View = closeButton
        childL = (child
            .layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        // Only the close button adds paddingTop; the other children use their margins alone.
        childT = paddingTop + ((child.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        child.layoutChildAt(childL, childT)
        child = statusTextView
        childL = getHorizontalCenterOffset(child, this)
        childT = (child
            .layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        child.layoutChildAt(childL, childT)
        child = avatarView
        childL = getHorizontalCenterOffset(child, this)
        // avatarView and hostImageView share the same anchor and the same horizontal rule, so they
        // overlap and differ only by their own sizes and margins.
        childT = statusTextView.bottom + ((child
            .layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        child.layoutChildAt(childL, childT)
        child = hostImageView
        childL = getHorizontalCenterOffset(child, this)
        childT = statusTextView.bottom + ((child
            .layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        child.layoutChildAt(childL, childT)
        child = liveIconView
        childL =
            getHorizontalCenterOffset(child, this) + ((child.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
        childT =
            hostImageView.bottom - ((child.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
        child.layoutChildAt(childL, childT)
        child = titleView
        childL = getHorizontalCenterOffset(child, this)
        childT =
            hostImageView.bottom + ((child.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        child.layoutChildAt(childL, childT)
        // The background and the cover are both placed at the origin.
        child = backgroundView
        child.layoutChildAt(0, 0)
        child = coverView
        child.layoutChildAt(0, 0)
    }

    fun bindHostInfo(hostInfo: LiveHostDetailInfo) {
        // Returns early for a finishing or destroyed Activity; Glide.with throws for a destroyed
        // one.
        if (context is Activity && ((context as Activity)!!.isFinishing() || (context as Activity)!!.isDestroyed())) {
            return
        }
        // requestOptions is shared by every instance; override asks Glide for a 400 by 400 result.
        Glide.with(context).load(hostInfo!!.avatarUrl)
            .apply(requestOptions.override(400, 400))
            .addListener(object : RequestListener<Drawable> {
                // Returning true tells Glide the listener consumed the resource, so Glide does not
                // set it into hostImageView. The code sets the bitmap itself, starts the icon
                // load, and puts BitmapBlurUtils.blur of the same bitmap into the background.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    run {
                        val bitmap = resource.toBitmap()
                        if (bitmap != null) {
                            hostImageView.setImageBitmap(bitmap)
                            ForumExtend.loadIcon(liveIconView, hostInfo!!.liveIconUrl)
                            backgroundView
                                .setImageBitmap(BitmapBlurUtils.blur(bitmap, 0.0f))
                        }
                    }
                    return true
                }

                // Returning false lets Glide show the error drawable from requestOptions in
                // hostImageView.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false
            }).into(hostImageView)
        // The title is set at once, without waiting for the image load.
        titleView!!.setText(hostInfo!!.title)
    }

    fun getStatusTextView(): ComCompleteTextView {
        return statusTextView
    }

    companion object {
        private val requestOptions: RequestOptions

        /**
         * Placeholder and error use one drawable resource, shown in hostImageView while loading
         * and on failure.
         */
        init {
            requestOptions = RequestOptions()
                .placeholder(2131232526)
                .error(2131232526)
        }
    }
}
