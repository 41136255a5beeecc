/*
 * Fills a fallback live card that adds a two-product row to the no-product fallback content. After
 * inflation, initViews() and the lookup of the product views, each bindLiveData() call re-anchors
 * the player container, title row and products for the current screen. It binds the first two
 * items into product1 and product2, tints the decor views from the mask colour and loads the cover
 * image. Screen type 0 stacks the products vertically at full width; other types place them side
 * by side at half width. getTopView() and getBottomView() expose the two products, and every step
 * logs and swallows its own exceptions.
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
import com.vivo.space.jsonparser.data.ProductBannerData
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.utils.SpaceCommonUtil
import com.vivo.space.widget.newproduct.NewProductView2

/**
 * 有商品的降级布局类
 */
class NewProductLiveLowWithProductLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseNewProductLiveLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "NewProductLiveLowWithProductLayout"
    }

    /**
     * Attaches the inflated children before initViews() and the product lookups in the next init
     * block, which need them to exist.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.space_widget_new_product_live_with_product, this, true)
        initViews()
    }

    /**
     * Hidden whenever the bound data has fewer than two items.
     */
    private var productContainer: SpaceConstraintLayout? = null
    private var product1: NewProductView2? = null
    private var product2: NewProductView2? = null

    init {
        productContainer = findViewById(R.id.productContainer)
        product1 = findViewById(R.id.item_product_1)
        product2 = findViewById(R.id.item_product_2)
    }

    /**
     * Taken off the real screen width before comparing it with the player container's width.
     */
    private val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.dp32)

    /**
     * For screen type 0, both products span the parent (width 0 between its left and right edges),
     * with product2 under product1 and a dp20 gap. Otherwise each product gets (screen width −
     * dp68) / 2, e.g. (1080 − 204) / 2 = 438 px if dp68 resolves to 204 px, and product2 sits to
     * product1's right with a dp20 left gap. Both rows hang below contentCl.
     */
    private fun adjustProductSize() {
        try {
            if (product1 == null || product2 == null) {
                return
            }
            val realScreen = ScreenSizeUtil.getRealScreenWidth(context)
            val screenTypeSmall = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
            val productLeftMargin = resources.getDimensionPixelSize(R.dimen.dp20)
            // Returns quietly if either product is not inside a ConstraintLayout, leaving both
            // views untouched.
            val product1Params = product1?.layoutParams as? ConstraintLayout.LayoutParams ?: return
            val product2Params = product2?.layoutParams as? ConstraintLayout.LayoutParams ?: return
            if (screenTypeSmall == 0) {
                // Every anchor the other branch sets is cleared here too. The params are reused
                // across binds, so a stale constraint would otherwise survive a change of screen
                // type.
                product1Params.width = 0
                product1Params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                product1Params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                product1Params.leftToRight = ConstraintLayout.LayoutParams.UNSET
                product1Params.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                product1Params.topToTop = ConstraintLayout.LayoutParams.UNSET
                product1Params.topToBottom = R.id.contentCl

                product2Params.width = 0
                product2Params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                product2Params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                product2Params.leftToRight = ConstraintLayout.LayoutParams.UNSET
                product2Params.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                product2Params.topToTop = ConstraintLayout.LayoutParams.UNSET
                product2Params.topToBottom = product1!!.id
                product2Params.topMargin = productLeftMargin
                product2Params.leftMargin = 0
            } else {
                val productContainerHorizontalMargin = resources.getDimensionPixelSize(R.dimen.dp68)
                val productWidth = (realScreen - productContainerHorizontalMargin) / 2

                product1Params.width = productWidth
                product1Params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                product1Params.rightToRight = ConstraintLayout.LayoutParams.UNSET
                product1Params.leftToRight = ConstraintLayout.LayoutParams.UNSET
                product1Params.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                product1Params.topToTop = ConstraintLayout.LayoutParams.UNSET
                product1Params.topToBottom = R.id.contentCl

                product2Params.width = productWidth
                product2Params.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                product2Params.rightToRight = ConstraintLayout.LayoutParams.UNSET
                product2Params.leftToRight = product1!!.id
                product2Params.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                product2Params.topToTop = ConstraintLayout.LayoutParams.UNSET
                product2Params.topToBottom = R.id.contentCl
                product2Params.topMargin = 0
                product2Params.leftMargin = productLeftMargin
            }
            // Reassigning the params is what makes the views request a new layout with the edited
            // constraints.
            product1?.layoutParams = product1Params
            product2?.layoutParams = product2Params
        } catch (e: Exception) {
            LogUtils.e(TAG, "adjustProductSize error", e)
        }
    }

    /**
     * Same end-or-centre rule for the player container as the no-product layout. It then
     * recomputes the product sizes, whose own try keeps a product error from hiding this one's
     * log.
     */
    private fun adjustContentWidth() {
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
            adjustProductSize()
        } catch (e: Exception) {
            LogUtils.e(TAG, "onMeasure error: ", e)
        }
    }

    /**
     * Unlike the no-product layout, a null maskColor fails the !! and lands in the catch.
     * Color.parseColor also throws for non-hex digits, which is caught too. In either case both
     * decor views keep their previous look.
     */
    private fun applyMaskColor(data: NewProductLiveData?) {
        if (data == null) {
            return
        }
        try {
            var maskColor = data.maskColor!!
            if (maskColor.startsWith("#") && maskColor.length == 9) {
                maskColor = maskColor.substring(3)
            }
            if (maskColor.startsWith("#") && maskColor.length == 7) {
                maskColor = maskColor.substring(1)
            }
            // Only a six-digit body is used, e.g. "#FF00AA33" and "#00AA33" both reduce to
            // "00AA33".
            if (maskColor.length == 6) {
                val sColor = "#FF$maskColor"
                val lColor = "#FF$maskColor"
                val rColor = "#00$maskColor"
                primaryDecorView?.setBackgroundColor(Color.parseColor(sColor))
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor(lColor), Color.parseColor(rColor))
                ).also { it.shape = GradientDrawable.RECTANGLE }.let { secondaryDecorView?.background = it }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "parse color error", e)
        }
    }

    /**
     * Screen type 0 ends the title and view-count view at reservation_btn. Otherwise the title
     * ends at the parent's right edge and the view-count view gets the fixed dp97 width.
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
     * Null data changes nothing. Layout runs first on each bind so the products are sized before
     * they are filled. An exception in any step skips the steps after it.
     */
    override fun bindLiveData(data: NewProductLiveData?) {
        LogUtils.d(TAG, "bindData")
        if (data == null) {
            return
        }
        try {
            adjustContentWidth()
            adjustTitleLayout()
            // Only the first two items are shown. With fewer than two, the container is hidden,
            // and product views bound earlier keep their old data underneath.
            if (data.items.size < 2) {
                productContainer?.visibility = GONE
            } else {
                productContainer?.visibility = VISIBLE
                // Each item is cast to ProductBannerData. A different type throws here, and the
                // catch then skips the mask colour, cover image and subtitle gravity.
                product1?.bindData(data.items[0] as ProductBannerData)
                product2?.bindData(data.items[1] as ProductBannerData)
            }
            applyMaskColor(data)
            NetImageLoader.display(context, errorCoverImageView, data.imgUrl)

            SpaceCommonUtil.parseColorOr(0, data.recommendBaseData?.backgroundcolor)

            subTitleFlipView?.applyGravity(Gravity.CENTER_VERTICAL)
        } catch (e: Exception) {
            LogUtils.e(TAG, "bindData error", e)
        }
    }

    /**
     * Reports product1 as the top view, matching the order of the stacked layout used on screen
     * type 0.
     */
    override fun getTopView(): View? {
        return product1
    }

    /**
     * Reports product2 as the bottom view, the one placed under product1 when stacked.
     */
    override fun getBottomView(): View? {
        return product2
    }
}
