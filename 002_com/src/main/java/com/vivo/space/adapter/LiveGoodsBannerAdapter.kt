/*
 * Binds BannerDto items into grid cards, sizing and styling each card by the adapter's item count
 * and the screen width. bindData picks a CardConfig of dimension and color resource ids: a larger
 * layout with a button-styled subtitle for one item, or a compact one for two or more. The compact
 * layout's image size depends on whether the computed card width exceeds cardMinWidth. bindData
 * then applies the config, sets the item width, loads the image and wires clicks to reportAndJump,
 * which reports the tap and then opens the deeplink or the H5 link. setGoodsInfo stores the ids
 * and the full-width flag that layout and both reports read, so it should be called before items
 * bind.
 */
package com.vivo.space.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.R
import androidx.recyclerview.widget.GridLayoutManager
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.utils.ImageLoadFunction
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.TalkBackUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.utils.CommonStartHelper
import live.dto.BannerDto
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils

class LiveGoodsBannerAdapter(datas: List<Any>) : RecyclerViewQuickAdapter<Any>(datas) {

    /**
     * videoId and goodsId are used only in the click and exposure reports, where null is sent as
     * "".
     */
    private var videoId: String? = null
    private var goodsId: String? = null
    /**
     * When true, layout uses maxWidth in place of the real screen width, and the single-item
     * overflow padding is turned off.
     */
    private var fullWidth: Boolean = false
    /**
     * maxWidth and cardMinWidth are overwritten from resources at the start of every bind, so
     * these initial values are not used for layout.
     */
    private  var maxWidth: Int = 1080
    private  var cardMinWidth: Int = 444



   /**
    * Every tap is reported first. Navigation then prefers the deeplink, passed with type 31, and
    * falls back to the H5 link with type 1. If both are empty, the tap is reported but nothing
    * opens.
    */
   private fun reportAndJump(data: BannerDto,context: Context)
    {
        // 上报点击事件
        val vid = videoId ?: ""
        val gid = goodsId  ?: ""
        val title = data.bannerName ?: ""
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "233|032|01|077",
            hashMapOf(
                "video_id" to vid,
                "id" to gid,
                "res_name" to title
            )
        )

        val pushUrl = data.linkUrlDeeplink
        if (pushUrl.isNullOrEmpty()) {
            val webUrl = data.linkUrlH5
            if (!webUrl.isNullOrEmpty()) {
                CommonStartHelper.startBannerByType(context, 1, data.linkUrlH5)
            }
        } else {
            CommonStartHelper.startBannerByType(context, 31, data.linkUrlDeeplink)
        }
    }

    override fun bindData(vh: RecyclerViewQuickAdapter.VH?, data: Any?, position: Int) {
        // Items must be BannerDto; any other type fails this cast.
        val data = data as BannerDto
        val context = vh!!.itemView.getContext()
        maxWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp360, context)
        cardMinWidth = ResourceUtils.getDimensionPixelSize(2131165724, context)

        val bannerTitle: SpaceTextView = vh.getView(R.id.title) as SpaceTextView
        val bannerDes: SpaceTextView = vh.getView(R.id.des) as SpaceTextView
        val bannerIv: RadiusImageView = vh.getView(R.id.iv) as RadiusImageView
        val contentContainer: SpaceConstraintLayout = vh.getView(R.id.container) as SpaceConstraintLayout
        LibExtendHelper.setViewNightMode(0, bannerTitle)
        LibExtendHelper.setViewNightMode(0, bannerDes)
        LibExtendHelper.setViewNightMode(0, bannerIv)
        LibExtendHelper.setViewNightMode(0, contentContainer)


        // overFlowMax is true when the screen is wider than maxWidth. fullWidth forces the width
        // to maxWidth, so overflow can no longer occur.
        var sWidth =  ScreenSizeUtil.getRealScreenWidth(context)
        var overFlowMax = sWidth > maxWidth

        if(fullWidth)
        {
            sWidth = maxWidth
            overFlowMax = false
        }

        var cardConfig : CardConfig
        // A single item gets the large layout with a button-style subtitle in the white color
        // resource.
        cardConfig = if(itemCount == 1)
        {


            if(overFlowMax)
            {
                CardConfig(R.dimen.dp16,
                    R.dimen.dp12,
                    2131165703,
                    2131166162,
                    R.dimen.dp16,
                    R.dimen.dp15,
                    R.dimen.dp16,
                    R.dimen.dp6,
                    true,
                    com.vivo.ic.dm.R.color.white
                )
            } else {

                CardConfig(R.dimen.dp16,
                    R.dimen.dp12,
                    2131165703,
                    2131166162,
                    R.dimen.dp16,
                    R.dimen.dp15,
                    R.dimen.dp16,
                    R.dimen.dp6,
                    true,
                    com.vivo.ic.dm.R.color.white
                )
            }

        } else {


        // Card width is the screen minus two 16dp side margins and the 4dp gaps, divided by the
        // count. For example, if dp16 and dp4 resolve to 48 and 12 px on a 1080 px screen, two
        // cards give (1080-96-12)/2 = 486 px. Any count other than 2 uses the three-card formula:
        // (1080-96-24)/3 = 320 px.
        val rect =  if(itemCount == 2)
            {
                val width = (sWidth  - ResourceUtils.getDimensionPixelSize(R.dimen.dp16, context) * 2
                        - ResourceUtils.getDimensionPixelSize(R.dimen.dp4, context)) / 2

                // A card wider than cardMinWidth gets the larger image pair (width dp92);
                // otherwise it gets dp70 by dp40.
                if(width > cardMinWidth)
                {
                    Pair(R.dimen.dp92,2131166100)
                } else {

                    Pair(R.dimen.dp70,R.dimen.dp40)
                }
            } else {
                val width = (sWidth  - ResourceUtils.getDimensionPixelSize(R.dimen.dp16, context) * 2
                        - ResourceUtils.getDimensionPixelSize(R.dimen.dp4, context) * 2) / 3
                if(width > cardMinWidth)
                {
                    Pair(R.dimen.dp92,2131166100)
                } else {

                    Pair(R.dimen.dp70,R.dimen.dp40)
                }
            }


            // The compact layout has a plain subtitle in color_333333, with an image right margin
            // of dp4 for two cards and dp3 otherwise.
            CardConfig(R.dimen.dp14,
                R.dimen.dp10,
                rect.first,
                rect.second,
                if(itemCount == 2) R.dimen.dp4 else R.dimen.dp3,
                R.dimen.dp10,
                R.dimen.dp10,
                R.dimen.dp3,
                false,
                R.color.color_333333
            )
        }

        var cardTitle: SpaceTextView = vh.getView(R.id.title) as SpaceTextView
        var cardDes: SpaceTextView = vh.getView(R.id.des) as SpaceTextView
        var cardIv: RadiusImageView = vh.getView(R.id.iv) as RadiusImageView
        val cardContainer: SpaceConstraintLayout = vh.getView(R.id.container) as SpaceConstraintLayout


        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size read from the resource is used
        // directly.
        cardTitle.setTextSize(0, ResourceUtils.getDimensionPixelSize(cardConfig.getTitleSizeRes(),context).toFloat())
        cardTitle.applyTitleStyle()


        cardDes.setTextSize(0, ResourceUtils.getDimensionPixelSize(cardConfig.getSubtitleSizeRes(),context).toFloat() )
        cardDes.applySubtitleStyle()
        // This is set after applySubtitleStyle, so this color is the one left in place if that
        // style also sets one.
        cardDes.setTextColor(ResourceUtils.getColor2(cardConfig.getSubtitleTextColorRes()));


        // The image's parent must use ConstraintLayout params, or this cast fails. The bottom
        // margin is always reset to 0.
        var imgParams  = cardIv.layoutParams as ConstraintLayout.LayoutParams
        imgParams.width = ResourceUtils.getDimensionPixelSize(cardConfig.getImageWidthRes(), context)
        imgParams.height = ResourceUtils.getDimensionPixelSize(cardConfig.getImageHeightRes(), context)
        imgParams.rightMargin = ResourceUtils.getDimensionPixelSize(cardConfig.getImageRightMarginRes(), context)
        imgParams.bottomMargin = 0
        cardIv.layoutParams = imgParams

        // Safe casts: if the title or subtitle params are not MarginLayoutParams, their margins
        // are simply not set.
        val titleParams = cardTitle.getLayoutParams() as? ViewGroup.MarginLayoutParams

        titleParams?.leftMargin = ResourceUtils.getDimensionPixelSize(cardConfig.getTitleLeftMarginRes(), context)

        titleParams?.topMargin = ResourceUtils.getDimensionPixelSize(cardConfig.getTitleTopMarginRes(), context)

        // Only the single-item layout gives the subtitle a button background with 10dp horizontal
        // and 5dp vertical padding.
        if(cardConfig.isSubtitleButtonShown())
        {
            cardDes.setBackgroundResource(R.drawable.space_live_bag_banner_subtitle_button_bg);
            cardDes.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dp10, context), ResourceUtils.getDimensionPixelSize(R.dimen.dp5, context),ResourceUtils.getDimensionPixelSize(R.dimen.dp10, context),ResourceUtils.getDimensionPixelSize(R.dimen.dp5, context));
        }

        val descParams = cardDes.getLayoutParams() as? ViewGroup.MarginLayoutParams


        descParams?.topMargin = ResourceUtils.getDimensionPixelSize(cardConfig.getSubtitleTopMarginRes(), context)


        // Item height is fixed at dp80. The item view must sit in a GridLayoutManager, or this
        // cast fails.
        var liveCardCarouselLp = vh.itemView.layoutParams as GridLayoutManager.LayoutParams
        liveCardCarouselLp.height = ResourceUtils.getDimensionPixelSize(R.dimen.dp80, context)
        vh.itemView.layoutParams = liveCardCarouselLp


        /*处理宽度*/

        if(itemCount == 1)
        {

            var sWidth =  ScreenSizeUtil.getRealScreenWidth(context)
            var overFlowMax = sWidth > maxWidth

            if(fullWidth)
            {
                sWidth = maxWidth
                overFlowMax = false
            }

            // The single card spans the screen minus two dp16 margins. When the screen is wider
            // than maxWidth, the container is padded on each side by half the width beyond
            // resource 2131165960. For example, a 1200 px card and a 900 px resource give 150 px
            // on each side.
            if(overFlowMax)
            {
                 var params = vh.itemView.layoutParams as GridLayoutManager.LayoutParams
                params.width = sWidth  - ResourceUtils.getDimensionPixelSize(R.dimen.dp16, context) * 2
                var pd = (params.width - ResourceUtils.getDimensionPixelSize(2131165960, context)) / 2
                cardContainer.setPadding(pd,0,pd,0)
                vh.itemView.layoutParams = params
            } else {
                var params = vh.itemView.layoutParams as GridLayoutManager.LayoutParams
                params.width = sWidth  - ResourceUtils.getDimensionPixelSize(R.dimen.dp16, context) * 2
                vh.itemView.layoutParams = params
            }

        } else {
            // Multiple cards share the width left after dp32 of margins, less one dp4 gap between
            // each pair. For example, with three items, 984 px left and 12 px gaps: (984-24)/3 =
            // 320 px.
            var params = vh.itemView.layoutParams as GridLayoutManager.LayoutParams
            var sWidth =  if(fullWidth) maxWidth else ScreenSizeUtil.getRealScreenWidth(context)
            var w = sWidth - ResourceUtils.getDimensionPixelSize(R.dimen.dp32, context)
            var p = ResourceUtils.getDimensionPixelSize(R.dimen.dp4, context)

            params.width = (w  - p * (itemCount - 1)) / itemCount
            vh.itemView.layoutParams = params
        }


        val bannerImg = vh.getView(R.id.iv) as RadiusImageView
        val bannerTitle1 = vh.getView(R.id.title) as SpaceTextView
        val bannerClick = vh.getView(R.id.des) as SpaceTextView

        LibExtendHelper.invokeIfContextAlive(context, ImageLoadFunction(context, bannerImg, data.bannerPictureNew))

        bannerTitle1.setText(data.bannerTitle)
        bannerClick.setText(data.buttonName)

        val banner: RadiusImageView = vh.getView(R.id.iv) as RadiusImageView
        // With TalkBack on, the image also takes taps and gets a spoken description of title and
        // button name joined by a space. For example, title "A" with no button gives "A ". When
        // both are empty, it gets "图片".
        if (TalkBackUtils.isTalkBackEnabled()) {
            banner.setOnClickListener { reportAndJump(data, context) }

            banner.setContentDescription(if(TextUtils.isEmpty(data.bannerTitle.orEmpty() + data.buttonName.orEmpty())) "图片" else "${data.bannerTitle.orEmpty()} ${data.buttonName.orEmpty()}")
        }
        vh.itemView.setOnClickListener { reportAndJump(data, context) }

        // banner 曝光埋点
        vh.itemView.post { reportItemExpose(this, data) }


    }

    /**
     * The view type is ignored, so every position uses the same layout.
     */
    override fun getLayoutId(i: Int): Int
    {
        var layoutId = 2131493667
        return layoutId

    }

    /**
     * This only stores values and does not refresh the list, so a new fullWidth takes effect on
     * the next bind.
     */
    fun setGoodsInfo(vid: String?, gid: String?,wf: Boolean) {

        videoId = vid
        goodsId = gid
        fullWidth = wf
    }

    /**
     * Holds resource ids only; bindData resolves them to pixels or colors against the item's
     * context.
     */
    private data class CardConfig(
        private val titleSizeRes: Int,
        private val subtitleSizeRes: Int,
        private val imageWidthRes: Int,
        private val imageHeightRes: Int,
        private val imageRightMarginRes: Int,
        private val titleTopMarginRes: Int,
        private val titleLeftMarginRes: Int,
        private val subtitleTopMarginRes: Int,
        private val isSubtitleButton: Boolean,
        private val subtitleTextColorRes: Int,
    ) {
        fun getTitleSizeRes(): Int = titleSizeRes
        fun getSubtitleSizeRes(): Int = subtitleSizeRes
        fun getImageWidthRes(): Int = imageWidthRes
        fun getImageHeightRes(): Int = imageHeightRes
        fun getImageRightMarginRes(): Int = imageRightMarginRes
        fun getTitleTopMarginRes(): Int = titleTopMarginRes
        fun getTitleLeftMarginRes(): Int = titleLeftMarginRes
        fun getSubtitleTopMarginRes(): Int = subtitleTopMarginRes
        fun isSubtitleButtonShown(): Boolean = isSubtitleButton
        fun getSubtitleTextColorRes(): Int = subtitleTextColorRes

    }




    companion object {
        /** The banner's exposure report. The ids are read when this runs, not when the card binds. */
        @JvmStatic
        fun reportItemExpose(adapter: LiveGoodsBannerAdapter, data: BannerDto) {
            val vid = adapter.videoId ?: ""
            val gid = adapter.goodsId ?: ""
            val title = data.bannerName ?: ""
            // Uses the same keys as the click report in reportAndJump, under a different event id.
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "233|032|02|077",
                hashMapOf(
                    "video_id" to vid,
                    "id" to gid,
                    "res_name" to title
                )
            )
        }

        /** A banner or card tap: reported, then opened (see reportAndJump). */
        @JvmStatic
        fun onItemClick(adapter: LiveGoodsBannerAdapter, data: BannerDto, context: Context) {
            adapter.reportAndJump(data, context)
        }
    }
}
