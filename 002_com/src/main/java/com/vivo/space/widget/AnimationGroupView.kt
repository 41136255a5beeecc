/*
 * A RelativeLayout that, while virtualAnimStart is set, clips its drawing to a rounded rectangle.
 * The rectangle moves from the full view bounds toward the rectangle given by
 * NewProductPopupManager as the percent grows. The caller sets the percent, offset and tag, and
 * must redraw for onDraw to pick up the new values. When sharing is possible, animation_view is
 * hidden and only the clip is applied. Otherwise animation_view is shown in a configured color,
 * the clip is shifted up by the offset, and the layout's own background dims from a translucent
 * dark tint to clear as the percent reaches 1.
 */
package com.vivo.space.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.vivo.space.R
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.NewProductPopupManager
import vivo.util.VLog

class AnimationGroupView : RelativeLayout {
    var virtualAnimStart: Boolean = false
    /**
     * The corner radius is fetched once, on first draw, and reused by every later frame.
     */
    private val cornerRadius by lazy {
        NewProductPopupManager.getInstance().getCornerRadius()
    }

    private fun getCornerRadius() = cornerRadius.toFloat()
    private var groupViewAnimationByPercent = 0f
    private var animationTag = ""
    fun getAnimationTag() = animationTag
    private var offset: Int = DEFAULT_VALUE
    /**
     * Looked up lazily, so the child is found only after inflation, when onDraw first needs it.
     */
    private val animationView by lazy {
        findViewById<View>(R.id.animation_view)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // ViewGroups skip onDraw by default, and the clipping below depends on onDraw running.
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)
    }

    fun setAnimationPercent(percent: Float) {
        groupViewAnimationByPercent = percent
    }

    fun setAnimationTag(tag: String) {
        this.animationTag = tag
    }

    fun setAnimationOffset(offset: Int) {
        this.offset = offset
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onDraw(canvas: Canvas?) {
        val canShareProduct =  NewProductPopupManager.getInstance().canShareProduct()
        if (canShareProduct){
            try {
                LogUtils.debug("AnimationGroupView", "onDraw() isVirtualAnimStart=$virtualAnimStart")
                if (virtualAnimStart && canvas != null) {
                    val locationOnProPageRect =  NewProductPopupManager.getInstance().getRect()
                    LogUtils.debug("AnimationGroupView", "onDraw() groupViewAnimationByPercent=$groupViewAnimationByPercent")
                    // The target rectangle must have non-zero edges and a positive width and
                    // height; otherwise no clip is applied and the view draws in full.
                    if (locationOnProPageRect != null && locationOnProPageRect.left != 0 && locationOnProPageRect.right != 0 && locationOnProPageRect.right > locationOnProPageRect.left && locationOnProPageRect.bottom != 0 && locationOnProPageRect.top != 0 && locationOnProPageRect.bottom > locationOnProPageRect.top) {
                        animationView.visibility = GONE
                        val clipPath = Path()
                        val rectF: RectF
                        // Below a percent of 3/8, only the top and bottom move in. For example,
                        // with height 2000, target top 400, bottom 1200 and percent 0.25, the clip
                        // runs from y 100 to y 1800 across the full width.
                        if (groupViewAnimationByPercent < 3f / 8) {
                            rectF = RectF(
                                0f, locationOnProPageRect.top * groupViewAnimationByPercent,
                                width.toFloat(), height - (height.toFloat() - locationOnProPageRect.bottom) * groupViewAnimationByPercent
                            )
                        } else {
                            // The horizontal percent lags behind: at 0.4 it is 0.4 - 0.6*4/6 = 0,
                            // and at 1 it is 1, so the sides start moving in at 0.4 and reach the
                            // target's left and right at the end.
                            val modifyPercent = groupViewAnimationByPercent - (1 - groupViewAnimationByPercent) / 6 * 4
                            rectF = RectF(
                                locationOnProPageRect.left * modifyPercent, locationOnProPageRect.top * groupViewAnimationByPercent,
                                (width - (width.toFloat() - locationOnProPageRect.right) * modifyPercent), height - (height.toFloat() - locationOnProPageRect.bottom) * groupViewAnimationByPercent
                            )
                        }
                        // The radius grows 3.5 times faster than the percent and is capped at the
                        // configured corner radius, which it reaches at about percent 0.29.
                        val radius = (getCornerRadius() * groupViewAnimationByPercent * 3.5).toFloat()
                        val finalRadius = if (radius >= getCornerRadius()) getCornerRadius() else radius
                        clipPath.addRoundRect(rectF, finalRadius, finalRadius, Path.Direction.CCW)
                        // The clip applies to everything drawn on this canvas afterwards,
                        // including super.onDraw.
                        canvas.clipPath(clipPath)
                    }
                }
            } catch (e: Exception) {
                VLog.e("AnimationGroupView", "error=$e")
            }
        } else {
            try {
                if (virtualAnimStart && canvas != null) {
                    val locationOnProPageRect =NewProductPopupManager.getInstance().getRect()
                    if (locationOnProPageRect != null && locationOnProPageRect.left != 0 && locationOnProPageRect.right != 0 && locationOnProPageRect.right > locationOnProPageRect.left && locationOnProPageRect.bottom != 0 && locationOnProPageRect.top != 0 && locationOnProPageRect.bottom > locationOnProPageRect.top) {
                        // The color is read and set only when the view turns visible, not on every
                        // frame.
                        if (animationView.visibility != View.VISIBLE) {
                            animationView.visibility = View.VISIBLE
                            animationView.setBackgroundColor(
                                SettingPreferences.getInstance().getString(
                                    "com.vivo.space.ikey.ZOOM_CARTOON_COLOR", ""
                                ).run {
                                    // Falls back to white when the stored color is empty or cannot
                                    // be parsed.
                                    var colorInt = Color.WHITE
                                    try {
                                        if (!TextUtils.isEmpty(this)) {
                                            colorInt = Color.parseColor(this)
                                        }
                                    } catch (ex: Exception) {
                                        LogUtils.error("AnimationGroupView", " color: $this | ex: ${ex.message}")
                                    }
                                    colorInt
                                })
                        }
                        val clipPath = Path()
                        val rectF: RectF
                        if (groupViewAnimationByPercent < 3f / 8) {
                            rectF = RectF(
                                0f, locationOnProPageRect.top * groupViewAnimationByPercent,
                                width.toFloat(), height - (height.toFloat() - locationOnProPageRect.bottom) * groupViewAnimationByPercent
                            )
                        } else {
                            val modifyPercent = groupViewAnimationByPercent - (1 - groupViewAnimationByPercent) / 6 * 4
                            rectF = RectF(
                                locationOnProPageRect.left * modifyPercent, locationOnProPageRect.top * groupViewAnimationByPercent,
                                (width - (width.toFloat() - locationOnProPageRect.right) * modifyPercent), height - (height.toFloat() - locationOnProPageRect.bottom) * groupViewAnimationByPercent
                            )
                        }
                        val radius = (getCornerRadius() * groupViewAnimationByPercent * 3.5).toFloat()
                        val finalRadius = if (radius >= getCornerRadius()) getCornerRadius() else radius
                        // The clip is moved up by the offset set through setAnimationOffset.
                        clipPath.addRoundRect(
                            RectF(
                                rectF.left, rectF.top - offset,
                                rectF.right, rectF.bottom - offset
                            ), finalRadius, finalRadius, Path.Direction.CCW
                        )
                        animationView.alpha = 0f
                        // Background alpha is (1 - percent) * 166, so it is 166 at 0, 83 at 0.5
                        // and 0 at 1, over a fixed dark color.
                        setBackgroundColor(Color.argb(((1 - groupViewAnimationByPercent) * 166).toInt(), 0, 15, 15))
                        canvas.clipPath(clipPath)
                    }
                }
            } catch (e: Exception) {
                VLog.e("AnimationGroupView", "error=$e")
            }
        }
        // Runs on every path, including after a caught exception, so normal drawing always
        // follows.
        super.onDraw(canvas)
    }
}
