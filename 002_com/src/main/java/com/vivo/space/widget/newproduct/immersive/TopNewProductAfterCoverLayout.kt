/*
 * Renders an immersive cover page for a new-product item: a cover image, a flipping bubble strip,
 * a title with a button, and up to three product cards. Binding goes through onItemEvent, which
 * stores the item in coverData, sizes the bubble, title and product containers for the screen
 * type, starts the image load and wires the click and bubble listeners. The product cards are
 * filled only from the image load callback, which reads coverData again, so they show the most
 * recently bound item. Taps on the whole view and on the button both go through jumpAndReport,
 * which opens the item's jump target and then records a click.
 */
package com.vivo.space.widget.newproduct.immersive

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.image.LoadCallback
import app.image3.NetImageLoader
import app.items.ItemListener
import app.report4.AppReporter
import app.report4.RecommendExposureHelper
import app.drawable.DrawableUtil
import app.screen.ScreenSizeUtil
import app.ui.CenterCropHelper
import com.vivo.space.R
import com.vivo.space.component.jsonparser.BaseItem
import com.vivo.space.jsonparser.data.TopNewProductCoverData
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.utils.CommonStartHelper
import com.vivo.space.utils.NewProductPopupManager
import com.vivo.space.utils.SpaceCommonUtil
import com.vivo.space.widget.newproduct.live.widget.AutoFlipTextViewContainer
import com.vivo.space.widget.newproduct.live.widget.TopNewProductBottomPublicityView
import com.vivo.space.widget.pag.PagLayout

/**
 * 新品发布右滑封面二楼自定义view
 *
 */
class TopNewProductAfterCoverLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : SpaceRelativeLayout(context, attrs, defStyleAttr), ItemListener {

    companion object {
        /**
         * Zero, passed with the button to LibExtendHelper.setViewNightMode during construction.
         */
        const val DEFAULT_VALUE = 0
        private const val TAG = "TopNewProductAfterCoverLayout"

        /** The cover's tap as the shared Java click listeners hand it on. */
        @JvmStatic
        fun jumpAndReport(layout: TopNewProductAfterCoverLayout, item: TopNewProductCoverData) = layout.jumpAndReport(item)
    }

    /**
     * Size settings applied alike to the bubble, title and product containers: width is either a
     * pixel width or MATCH_PARENT, the margins are in pixels, and centerHorizontal decides whether
     * the CENTER_HORIZONTAL rule is added or removed.
     */
    data class ScreenAdaptiveMargin(
        val width: Int,
        val leftMargin: Int,
        val rightMargin: Int,
        val centerHorizontal: Boolean
    )

    // 封面图
    private lateinit var img: SpaceImageView

    //弹幕区域，包含气泡
    private lateinit var auto: AutoFlipTextViewContainer

    //闲视点文字区域
    private lateinit var titleLayout: SpaceRelativeLayout

    //闲视点内容
    private lateinit var title: SpaceTextView

    //闲视点抢先预约过程区域
    private lateinit var btn: SpaceTextView

    //记录封面数据data
    private var coverData: TopNewProductCoverData? = null

    //产品区域，包含多个产品章
    private lateinit var productLayout: SpaceLinearLayout

    //产品区域中的产品章1
    private lateinit var product1: TopNewProductBottomPublicityView

    //产品区域中的产品章2
    private lateinit var product2: TopNewProductBottomPublicityView

    //产品区域中的产品章3
    private lateinit var product3: TopNewProductBottomPublicityView

    /**
     * Pixel sizes read once in init; horizontalMargin feeds the full-width cases of
     * ScreenAdaptiveMargin and cornerRadius rounds the button border.
     */
    private var horizontalMargin = 0
    private var cornerRadius = 0

    /**
     * Inflates the layout with this view as root and attach set to true, so the looked-up children
     * live inside this view; every lateinit field is assigned here before any bind can touch it.
     */
    init {

        horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.dp22)
        cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp16)
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.vivospace_top_new_product_after_cover_layout, this, true)
        img = view.findViewById(R.id.cover_img)
        auto = view.findViewById(R.id.auto)
        titleLayout = view.findViewById(R.id.title_layout)
        title = view.findViewById(R.id.title)
        btn = view.findViewById(R.id.button)
        productLayout = view.findViewById(R.id.product_layout)
        product1 = view.findViewById(R.id.product_view1)
        product2 = view.findViewById(R.id.product_view2)
        product3 = view.findViewById(R.id.product_view3)

        LibExtendHelper.setViewNightMode(
            DEFAULT_VALUE,
            btn
        )
        //小米手机顶部斜刘海适配
        if (!AppInfoUtils.isVivoPhone() && ("XIAOMI".equals(Build.MANUFACTURER, ignoreCase = true) || "XIAOMI".equals(Build.BRAND, ignoreCase = true) || AppInfoUtils.isHonor())) {
            // Runs only on a non-vivo phone whose manufacturer or brand is XIAOMI, or on a Honor
            // device; it pushes the bubble strip down by AppInfoUtils.getTopOffset(), once per
            // instance because it sits in init.
            val layoutParams =
                auto.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = layoutParams.topMargin + AppInfoUtils.getTopOffset()
        }
    }

    /**
     * Delegates to onItemEvent with an empty event string, so both entry points bind the same way.
     */
    override fun onItemUpdated(item: BaseItem?, position: Int, isInDb: Boolean) {
        onItemEvent(item, position, isInDb, "")

    }

    /**
     * 上报点击并跳转
     */
    private fun jumpAndReport(item: TopNewProductCoverData) {
        // The jump is started before the click is reported; the report sends the fixed values "2"
        // and "4", "1" or "0" from isAppointStatus, and the button's current text, which is
        // whatever the last bind with content set.
        val jumpUrl = item.getJumpUrl()
        CommonStartHelper.startBannerByType(context, item.getJumpType(), jumpUrl)
        AppReporter.reportRecommendReservationClick(
            item.recommendBaseData,
            "2",
            item.getName(),
            "4",
            if (item.isAppointStatus) "1" else "0",
            if (btn.text == null) null else btn.text.toString()
        )
    }

    /**
     * Any item that is not a TopNewProductCoverData, null included, is ignored and the view keeps
     * its previous binding.
     */
    override fun onItemEvent(item: BaseItem?, position: Int, isInDb: Boolean, event: String) {
        if (item is TopNewProductCoverData) {
            LogUtils.d(TAG, "onBindView")
            coverData = item
            //手机标准版/窄版/ABT限制逻辑
            val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
            // Screen type 1 with a real screen width above dp400 gives a centered block of dp400
            // minus dp30 with no margins; type 1 at or below dp400 and any type other than 2 or 3
            // fill the parent with horizontalMargin on both sides.
            val adaptiveMargin = if (screenType == 1) {
                val realScreenWidth = ScreenSizeUtil.getRealScreenWidth(context)
                val maxWidth = context.resources.getDimensionPixelSize(R.dimen.dp400)
                if (realScreenWidth > maxWidth) {
                    val width = maxWidth -
                            context.resources.getDimensionPixelSize(R.dimen.dp30)
                    ScreenAdaptiveMargin(width, 0, 0, true)
                } else {
                    ScreenAdaptiveMargin(ViewGroup.LayoutParams.MATCH_PARENT, horizontalMargin, horizontalMargin, false)
                }
            } else {
                // Type 2 centers a block of dp440 minus dp30 and keeps horizontalMargin on both
                // sides; type 3 centers a block of the full dp440 with no margins.
                when (screenType) {
                    2 -> {
                        val width = context.resources.getDimensionPixelSize(R.dimen.dp440) -
                                context.resources.getDimensionPixelSize(R.dimen.dp30)
                        ScreenAdaptiveMargin(width, horizontalMargin, horizontalMargin, true)
                    }
                    3 -> {
                        val width = context.resources.getDimensionPixelSize(R.dimen.dp440)
                        ScreenAdaptiveMargin(width, 0, 0, true)
                    }
                    else -> {
                        ScreenAdaptiveMargin(ViewGroup.LayoutParams.MATCH_PARENT, horizontalMargin, horizontalMargin, false)
                    }
                }
            }

            val adaptiveLayoutParams =
                listOf(auto, titleLayout, productLayout)
            for (layout in adaptiveLayoutParams) {
                val layoutParams = layout.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = adaptiveMargin.width
                layoutParams.leftMargin = adaptiveMargin.leftMargin
                layoutParams.rightMargin = adaptiveMargin.rightMargin
                // Removing the rule matters because the view can be rebound: a centered bind
                // followed by a full-width bind would otherwise stay centered.
                if (adaptiveMargin.centerHorizontal) {
                    layoutParams.addRule(CENTER_HORIZONTAL)
                } else {
                    layoutParams.removeRule(CENTER_HORIZONTAL)
                }
                // Assigning the params back makes the parent lay the container out again with the
                // new width and margins.
                layout.layoutParams = layoutParams
            }

            // Uses getScreenType rather than getScreenTypeOrSmall: on type 1 the imgUrl picture is
            // loaded, on any other type the foldImgUrl one, while the blur background below always
            // uses foldImgUrl.
            val needAdaptedImg = ScreenSizeUtil.getScreenType(context) == 1
            NetImageLoader.preload(context,
                if (needAdaptedImg) item.imgUrl else item.foldImgUrl,
                null,
                object : LoadCallback {
                    override fun onLoadStarted() {}
                    override fun onLoadCleared() {}
                    // Order is bitmap first, then product cards, then center crop; on a failed
                    // load nothing runs, so the product area stays as it was before this bind.
                    override fun onBitmapLoaded(bmp: Bitmap) {
                        img.setImageBitmap(bmp)
                        // Because product cards and their exposure records are set only here, each
                        // successful image load sends them again.
                        updateBottomPublicity()
                        CenterCropHelper.centerCropWhenReady(img)
                    }

                    override fun onLoadFailed() {}
                },
                null
            )
            // 气泡
            LogUtils.d(
                TAG,
                "item.bubbleList size =" + item.bubbleList.size
            )
            // The bubble list from the item is handed straight to the flip container, which also
            // gets the blurred background and the listener below.
            auto.showFlipText(item.bubbleList)
            NewProductPopupManager.getInstance().calculateBlurBg(item.foldImgUrl, auto)
            auto.setFlipListener(object : AutoFlipTextViewContainer.FlipListener {
                override fun onItemClicked(bubbleId: String?) {
                    // Reads the coverData field at callback time rather than the captured item, so
                    // after a rebind a bubble click reports the newest data; the report sends "3"
                    // and "4", the appoint flag as "1" or "0", and the bubble id.
                    coverData?.let {
                        AppReporter.reportRecommendReservationClick(
                            it.recommendBaseData,
                            "3",
                            coverData?.getName(),
                            "4",
                            if (coverData != null && coverData!!.isAppointStatus) "1" else "0",
                            bubbleId
                        )
                    }
                }

                // Each bubble shown sends one exposure record with tag "1" and the bubble id,
                // again using the current coverData.
                override fun onItemShown(bubbleId: String?) {
                    coverData?.let {
                        RecommendExposureHelper
                            .statAppointmentExposure(
                                it.recommendBaseData,
                                it.getName(),
                                "4",
                                it.isAppointStatus,
                                bubbleId,
                                "1"
                            )

                    }
                }

            })

            // 闲视点
            val content = item.content
            // With no content the title and button are not touched, so they keep the text, colors
            // and click listener from any earlier bind.
            if (content != null) {
                LogUtils.d(TAG, "item set content")
                // Title text is the main title, which the parser stores as the content's preferred url
                // (mainTitle, else disappointMainTitle), and its color from content.title. Button text
                // comes from author, its color from date, and its border color from tag. Colors
                // that fail to parse fall back to white, white and black.
                title.text = content.preferredUrl
                title.setTextColor(
                    SpaceCommonUtil.parseColorOr(
                        ContextCompat.getColor(context, R.color.white),
                        content.title
                    )
                )
                btn.text = content.author
                btn.setTextColor(
                    SpaceCommonUtil.parseColorOr(
                        ContextCompat.getColor(context, R.color.white),
                        content.date
                    )
                )
                // The border uses the same cornerRadius for both corner arguments, and the color
                // from content.tag.
                btn.setBorderDrawable(
                    DrawableUtil.createCornerDrawable(
                        SpaceCommonUtil.parseColorOr(
                            ContextCompat.getColor(
                                context,
                                R.color.black
                            ), content.tag
                        ),
                        cornerRadius,
                        cornerRadius
                    )
                )

                //预约地址跳转
                btn.setOnClickListener {
                    // Captures the item of this bind; a later bind replaces the listener.
                    jumpAndReport(
                        item
                    )
                }
            }

            //点击地址跳转
            setOnClickListener { jumpAndReport(item) }
        }

    }



    /**更新产品章数据**/
    private fun updateBottomPublicity() {
        // Returns without changing anything when no item is bound or the list is null; an empty
        // list still shows productLayout with all three cards hidden.
        val bottomPublicityData = coverData?.getBottomPublicityList() ?: return
        val isFromCache = coverData!!.isFromCache
        productLayout.visibility = View.VISIBLE
        LogUtils.d(
            TAG,
            "item.bottomPublicityList size = " + bottomPublicityData.size
        )
        // Three items fill all cards with layout mode false; two items fill the first two with
        // mode true and hide the third; one item fills only the first with mode true; any other
        // count, zero included, hides all three.
        if (bottomPublicityData.size == 3) { //显示最常规的占满屏幕的3个产品章
            product1.visibility = View.VISIBLE
            product1.bindData(
                bottomPublicityData[0],
                isFromCache
            )
            product1.setLayoutMode(false)
            product2.visibility = View.VISIBLE
            product2.bindData(
                bottomPublicityData[1],
                isFromCache
            )
            product2.setLayoutMode(false)
            product3.visibility = View.VISIBLE
            product3.bindData(
                bottomPublicityData[2],
                isFromCache
            )
            product3.setLayoutMode(false)
        } else if (bottomPublicityData.size == 2) { //支持显示2个产品章，这两个会一带二形式展示
            product1.visibility = View.VISIBLE
            product1.bindData(
                bottomPublicityData[0],
                isFromCache
            )
            product1.setLayoutMode(true)
            product2.visibility = View.VISIBLE
            product2.bindData(
                bottomPublicityData[1],
                isFromCache
            )
            product2.setLayoutMode(true)
            product3.visibility = View.GONE
        } else if (bottomPublicityData.size == 1) { //支持显示1个产品章
            product1.visibility = View.VISIBLE
            product1.bindData(
                bottomPublicityData[0],
                isFromCache
            )
            product1.setLayoutMode(true)
            product2.visibility = View.GONE
            product3.visibility = View.GONE
        } else {
            product1.visibility = View.GONE
            product2.visibility = View.GONE
            product3.visibility = View.GONE
        }
        // Exposure part: for each index below the list size, up to three, the matching card gets
        // the recommend info and one record with tag "2" and that item's skuId is sent; for a list
        // of two, cards one and two are reported and card three is not.
        if (!coverData?.getBottomPublicityList().isNullOrEmpty()) {
            // Falls back to 0 if coverData or its list is null, which keeps every size check below
            // false.
            val bottomPublicityDataSize = coverData?.getBottomPublicityList()?.size ?: 0
            coverData?.let {
                //产品曝光数据
                if (bottomPublicityDataSize > 0) {
                    product1.setRecommendInfo(
                        it.recommendBaseData,
                        it.getName(),
                        it.isAppointStatus
                    )
                    RecommendExposureHelper
                        .statAppointmentExposure(
                            it.recommendBaseData,
                            it.getName(),
                            "4",
                            it.isAppointStatus,
                            it.getBottomPublicityList()[0].skuId,
                            "2"
                        )
                }
                if (bottomPublicityDataSize > 1) {
                    product2.setRecommendInfo(
                        it.recommendBaseData,
                        it.getName(),
                        it.isAppointStatus
                    )
                    RecommendExposureHelper
                        .statAppointmentExposure(
                            it.recommendBaseData,
                            it.getName(),
                            "4",
                            it.isAppointStatus,
                            it.getBottomPublicityList()[1].skuId,
                            "2"
                        )
                }
                if (bottomPublicityDataSize > 2) {
                    product3.setRecommendInfo(
                        it.recommendBaseData,
                        it.getName(),
                        it.isAppointStatus
                    )
                    RecommendExposureHelper
                        .statAppointmentExposure(
                            it.recommendBaseData,
                            it.getName(),
                            "4",
                            it.isAppointStatus,
                            it.getBottomPublicityList()[2].skuId,
                            "2"
                        )
                }
            }
        }
    }

    /**
     * After the base layout places the children, each layout pass sets the pivot on PagLayout to 0
     * for both x and y.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        PagLayout.setPivotX(0f)
        PagLayout.setPivotY(0f)
    }

}
