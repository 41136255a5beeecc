/*
 * Binds a SearchBannerBean into one of three banner images, picking the image by the screen type
 * that ScreenSizeUtil reports. It can also show a "living" overlay with a Lottie animation. Each
 * image gets its own click listener built from this holder and the bean. The companion's
 * onBannerClick, onFoldBannerClick and onLiveBannerClick all funnel into reportBannerClick. That
 * method opens the bean's link through CommonStartHelper and then sends a trace event. Because
 * holders are recycled, every bind resets all three images and the overlay before choosing which
 * parts to show.
 */
package com.vivo.space.search.searchresult.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.R.drawable
import com.vivo.space.search.R.layout
import com.vivo.space.search.databinding.SpaceSearchBannerItemBinding
import com.vivo.space.search.searchresult.data.SearchBannerBean
import com.vivo.space.forum.special.DispatchClickListener
import com.vivo.space.live.fragment.FragmentClickListener
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.live.fragment.ModeClickListener
import com.vivo.space.utils.CommonStartHelper
import app.dimen.ResourceUtils
import app.image3.NetImageLoader
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import bridge.BridgeCenter
import search.state.SearchWordState

class SearchBannerViewHolder constructor(itemView: View) : SearchResultBaseViewHolder(itemView) {
    private val binding: SpaceSearchBannerItemBinding
    /**
     * Despite the name, this also starts the navigation to linkUrl before building the report map.
     */
    private fun reportBannerClick(bannerBean: SearchBannerBean) {
        BridgeCenter.getBridge()
        CommonStartHelper.startByForwardType(context, bannerBean.linkUrl, null)
        val additionalInfo: HashMap<String, String> = HashMap()
        additionalInfo["keyword"] = SearchWordState.getInstance().source
        additionalInfo["name"] = bannerBean.bannerTitle ?: ""
        additionalInfo["content"] = bannerBean.reportContent ?: ""
        additionalInfo["reqid"] = SearchWordState.getSavedKeyword()
        additionalInfo["source"] = SearchWordState.getInstance().extra.toString()
        // Null title or content becomes an empty string; bannerType is stringified.
        additionalInfo["type"] = bannerBean.bannerType.toString()
        additionalInfo["source_type"] = SearchSourceHelper.getSourceType()
        VivoDataReportUtils.reportTraceImmediateEvent(1, "032|008|01|077", additionalInfo)
    }

    override fun onBind(position: Int, data: Any) {
        super.onBind(position, data)
        if (data !is SearchBannerBean) {
            return
        }
        val ctx = context
        // The returned int chooses the branch below: 1, 2, or any other value.
        val isLongPhone = ScreenSizeUtil.getScreenTypeOrSmall(ctx, false)
        val bannerImgOne = binding.bannerImageOne
        // All three images are hidden first, so a recycled row never shows an image left over from
        // an earlier bind.
        bannerImgOne.visibility = View.GONE
        val bannerImgTwo = binding.bannerImageTwo
        bannerImgTwo.visibility = View.GONE
        val bannerImgThree = binding.bannerImageThree
        bannerImgThree.visibility = View.GONE
        // FIT_XY stretches each image to its view bounds, ignoring its own aspect ratio.
        bannerImgOne.scaleType = ImageView.ScaleType.FIT_XY
        bannerImgTwo.scaleType = ImageView.ScaleType.FIT_XY
        bannerImgThree.scaleType = ImageView.ScaleType.FIT_XY
        when (isLongPhone) {
            1 -> {
                bannerImgOne.visibility = View.VISIBLE
                val params = bannerImgOne.layoutParams
                // The height is the usable width (screen width minus two dp16 margins) times
                // 0.36627907. Example: a width of 1080 px and dp16 of 48 px give (1080 - 96) *
                // 0.36627907 = 360.4, truncated to 360 px.
                params.height = ((ScreenSizeUtil.getRealScreenWidth(context) - ResourceUtils.getDimensionPixelSize(R.dimen.dp16, ctx) * 2) * 0.36627907f).toInt()
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                NetImageLoader.display(context, bannerImgOne, data.bannerImg)
            }
            // Cases 2 and else both load foldBannerImg, into the third and second image
            // respectively; only case 1 uses bannerImg.
            2 -> {
                bannerImgThree.visibility = View.VISIBLE
                NetImageLoader.display(context, bannerImgThree, data.foldBannerImg)
            }
            else -> {
                bannerImgTwo.visibility = View.VISIBLE
                NetImageLoader.display(context, bannerImgTwo, data.foldBannerImg)
            }
        }
        // Listeners are set on all three images, including hidden ones, since a GONE view receives
        // no clicks.
        bannerImgOne.setOnClickListener(ModeClickListener(1, this, data))
        bannerImgTwo.setOnClickListener(
            DispatchClickListener(
                2,
                this,
                data
            )
        )
        bannerImgThree.setOnClickListener(
            FragmentClickListener(1, this, data)
        )
        val livingLayout = binding.livingLayout
        // releaseType is nullable; the overlay shows only when it is non-null and converts to the
        // int 1.
        if (data.releaseType != null && data.releaseType!!.toInt() == 1) {
            LogUtils.i("SearchBannerViewHolder", "releaseType=" + data.releaseType)
            livingLayout.visibility = View.VISIBLE
            livingLayout.setBackgroundResource(drawable.space_search_living_bg)
            binding.livingTitle.setTextColor(context.resources.getColor(R.color.white))
            val lottieAnimationView = binding.livingAnimation
            // The animation is loaded from the assets JSON by name and started on each bind that
            // shows the overlay.
            lottieAnimationView.setAnimation("space_search_live_anim.json")
            lottieAnimationView.playAnimation()
        } else {
            LogUtils.i("SearchBannerViewHolder", "releaseType=" + data.releaseType)
            // The overlay is hidden explicitly, so a recycled row that showed it earlier does not
            // keep it visible.
            livingLayout.visibility = View.GONE
        }
    }

    companion object {
        private val holderInfo = SmartRecyclerViewBaseViewHolder.DefaultFactory(
            SearchBannerViewHolder::class.java,
            layout.space_search_banner_item, SearchBannerBean::class.java
        )

        @JvmStatic
        fun getHolderInfo(): SmartRecyclerViewBaseViewHolder.DefaultFactory {
            return holderInfo
        }

        @JvmStatic
        fun onBannerClick(holder: SearchBannerViewHolder, data: Any) {
            // Each of the three entry points casts data to SearchBannerBean, throwing
            // ClassCastException for other types, and does the same work.
            holder.reportBannerClick(data as SearchBannerBean)
        }

        @JvmStatic
        fun onFoldBannerClick(
            holder: SearchBannerViewHolder,
            data: Any
        ) {
            holder.reportBannerClick(data as SearchBannerBean)
        }

        @JvmStatic
        fun onLiveBannerClick(
            holder: SearchBannerViewHolder,
            data: Any
        ) {
            holder.reportBannerClick(data as SearchBannerBean)
        }
    }

    init {
        // The binding is made once per holder; onBind reads the views through it.
        binding = SpaceSearchBannerItemBinding.bind(itemView)
    }
}
