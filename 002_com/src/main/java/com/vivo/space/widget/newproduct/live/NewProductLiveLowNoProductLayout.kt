/*
 * Fills a fallback live card that shows no products. The constructor inflates the layout and runs
 * initViews(). Each bindLiveData() call then re-anchors the player container and title row for the
 * current screen, tints the two decor views from the data's mask colour, loads the cover into
 * errorCoverImageView and sets the subtitle flipper's gravity. Layout helpers only rewrite views
 * whose params are ConstraintLayout.LayoutParams. Exceptions are logged and swallowed, so a bad
 * value leaves the card partly bound instead of crashing.
 */
package com.vivo.space.widget.newproduct.live

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.image3.NetImageLoader
import app.screen.ScreenSizeUtil
import com.vivo.space.R
import com.vivo.space.jsonparser.data.NewProductLiveData
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.SpaceCommonUtil

/**
 * 无商品的降级布局类
 */
class NewProductLiveLowNoProductLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseNewProductLiveLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "NewProductLiveLowNoProductLayout"
    }

    /**
     * Attaches the inflated children to this layout before initViews() runs, so the lookups made
     * later in this class find them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.space_widget_new_product_live_no_product, this, true)
        initViews()
    }

    /**
     * Taken off the real screen width before that width is compared with the player container's
     * width.
     */
    private val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.dp32)

    /**
     * Centres the player container when it is wider than the screen width minus horizontalMargin;
     * otherwise it pins the container to the parent's end edge with bias 1. For example, on a 1080
     * px screen with a 96 px margin, a 1000 px container is centred (984 < 1000), while a 900 px
     * one stays end-aligned. Constraint value 0 is ConstraintLayout's parent id.
     */
    private fun adjustContentLayout() {
        try {
            val realScreen = ScreenSizeUtil.getRealScreenWidth(context) - horizontalMargin
            if (playerContainer?.layoutParams is ConstraintLayout.LayoutParams) {
                val layoutParams = playerContainer?.layoutParams as ConstraintLayout.LayoutParams
                if (realScreen < layoutParams.width) {
                    layoutParams.startToStart = 0
                    layoutParams.endToEnd = 0
                    layoutParams.leftToLeft = 0
                    layoutParams.rightToRight = 0
                    layoutParams.horizontalBias = 0.5f
                } else {
                    layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.endToEnd = 0
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.rightToRight = 0
                    layoutParams.horizontalBias = 1f
                }
                playerContainer?.layoutParams = layoutParams
            }
            LogUtils.d(TAG, "onMeasure")
        } catch (e: Exception) {
            LogUtils.e(TAG, "onMeasure error: ", e)
        }
    }

    /**
     * Accepts #AARRGGBB, #RRGGBB or bare RRGGBB and drops any alpha. For example, "#80123456"
     * becomes "123456", then "#FF123456" for the solid primaryDecorView background and a
     * left-to-right gradient ending in "#00123456" on secondaryDecorView. Any other length leaves
     * both views unchanged.
     */
    private fun applyMaskColor(data: NewProductLiveData?) {
        if (data == null) {
            return
        }
        try {
            var maskColor = data.maskColor
            if (maskColor == null) {
                return
            }
            if (maskColor.startsWith("#") && maskColor.length == 9) {
                maskColor = maskColor.substring(3)
            }
            if (maskColor.startsWith("#") && maskColor.length == 7) {
                maskColor = maskColor.substring(1)
            }
            if (maskColor.length == 6) {
                val sColor = "#FF$maskColor"
                val lColor = "#FF$maskColor"
                val rColor = "#00$maskColor"
                primaryDecorView?.setBackgroundColor(SpaceCommonUtil.parseColorOrWhite(sColor))
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor(lColor), SpaceCommonUtil.parseColorOrWhite(rColor))
                ).also { it.shape = GradientDrawable.RECTANGLE }.let { secondaryDecorView?.background = it }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "parse color error", e)
        }
    }

    /**
     * When getScreenTypeOrSmall returns 0, the title and the view-count view end at
     * reservation_btn's left edge, and width 0 lets the view-count view fill that span. Otherwise
     * the title ends at the parent's right edge and the view-count view gets the fixed dp97 width.
     */
    private fun adjustTitleLayout() {
        val mIsLandderUseNewStyle = ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0
        val titleView: View? = findViewById(R.id.title)
        val mTitleViewLayoutParams = titleView?.layoutParams
        if (mTitleViewLayoutParams is ConstraintLayout.LayoutParams) {
            if (mIsLandderUseNewStyle) {
                mTitleViewLayoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
                mTitleViewLayoutParams.rightToLeft = R.id.reservation_btn
            } else {
                mTitleViewLayoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                mTitleViewLayoutParams.rightToRight = 0
            }
            titleView?.layoutParams = mTitleViewLayoutParams
        }

        val viewCountView: View? = findViewById(2131297730)
        val mViewCountViewLayoutParams = viewCountView?.layoutParams
        if (mViewCountViewLayoutParams is ConstraintLayout.LayoutParams) {
            if (mIsLandderUseNewStyle) {
                mViewCountViewLayoutParams.rightToLeft = R.id.reservation_btn
                mViewCountViewLayoutParams.width = 0
            } else {
                mViewCountViewLayoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                mViewCountViewLayoutParams.width = resources.getDimensionPixelSize(R.dimen.dp97)
            }
            viewCountView?.layoutParams = mViewCountViewLayoutParams
        }
    }

    /**
     * Null data changes nothing. Layout is redone on every bind, so a screen-size change takes
     * effect at the next bind. An exception in any step skips the steps after it.
     */
    override fun bindLiveData(data: NewProductLiveData?) {
        LogUtils.d(TAG, "bindData")
        if (data == null) {
            return
        }
        try {
            adjustContentLayout()
            adjustTitleLayout()

            applyMaskColor(data)
            NetImageLoader.display(context, errorCoverImageView, data.imgUrl)

            SpaceCommonUtil.parseColorOr(0, data.recommendBaseData?.backgroundcolor)

            subTitleFlipView?.applyGravity(Gravity.CENTER_VERTICAL)
        } catch (e: Exception) {
            LogUtils.e(TAG, "bindData error", e)
        }
    }
}
