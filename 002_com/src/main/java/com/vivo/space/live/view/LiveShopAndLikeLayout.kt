/*
 * Inflates the shop-and-like row from space_live_shop_like_layout into this ConstraintLayout and
 * keeps its child views from the generated binding. It hands them out through getters so outside
 * code can fill and animate them. Besides the views it holds three pieces of state for callers:
 * the current banner type, an optional commodity report and a like-count flow starting at 0. Only
 * the container background and the like-count text are set here.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.R
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.databinding.SpaceLiveShopLikeLayoutBinding
import com.vivo.space.forum.utils.ForumExtend.formatCount
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceView
import kotlinx.coroutines.flow.MutableStateFlow
import live.dto.LiveCommodityDto

class LiveShopAndLikeLayout(
    context: Context, attr: AttributeSet?
) : ConstraintLayout(
    context,
    attr,
    0
) {

    private val livingItemLayout: LiveLivingItemLayout

    private val divider: SpaceView

    private val avatarImage: RadiusImageView

    private val containerLayout: SpaceRelativeLayout

    private val likeIcon: ImageView

    private val likeCountView: SpaceTextView

    private val coverImage: ImageView

    private val shopTitleView: SpaceTextView

    private val bannerIcon: ImageView

    private val bannerView: View

    private val likeTapAnim: LiveLikeTapAnim

    /**
     * Starts as Gone, meaning neither goods nor banner is shown; it changes only through
     * setBannerType.
     */
    private var bannerType: BannerType = BannerType.Gone

    private var listener: LiveCommodityDtoReport? = null

    /**
     * getLikeCountFlow hands out this very instance, so a value written by any holder reaches
     * every collector of it.
     */
    private var likeCountFlow: MutableStateFlow<Int> =
        MutableStateFlow(0)

    enum class BannerType {
        Goods, Banner, Gone, //用于判断当前展示的类型(商品/banner/空白)
        GoodsFirstShow
    }

    init {
        // Inflating with attachToRoot true adds the layout's views to this view, and the binding
        // looks them up from there.
        val binding = SpaceLiveShopLikeLayoutBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.space_live_shop_like_layout, this, true)
        )
        containerLayout = binding.relativeLayout
        coverImage = binding.imageViewThree
        shopTitleView = binding.textView
        likeIcon = binding.imageViewTwo
        likeCountView = binding.textViewTwo
        likeTapAnim = binding.likeTapAnim
        livingItemLayout = binding.livingItemLayout
        avatarImage = binding.radiusImageView
        bannerIcon = binding.imageView
        bannerView = binding.view
        divider = binding.spaceView

        // The background is chosen once, from the living item's visibility as inflated; later
        // visibility changes do not swap it.
        containerLayout.setBackgroundResource(
            if (livingItemLayout.visibility == VISIBLE) {
                R.drawable.live_living_item_bottom_background
            } else {
                R.drawable.live_hot_bottom_background
            }
        )
    }

    fun getAvatarImage(): RadiusImageView {
        return avatarImage
    }

    fun getBannerIcon(): ImageView {
        return bannerIcon
    }

    fun getShopTitleView(): SpaceTextView {
        return shopTitleView
    }

    fun setBannerType(type: BannerType) {
        bannerType = type
    }

    fun getBannerType(): BannerType {
        return bannerType;
    }

    fun getBannerView(): View {
        return bannerView
    }

    fun getListener(): LiveCommodityDtoReport? {
        return listener
    }

    fun setListener(listener: LiveCommodityDtoReport?) {
        this.listener = listener
    }

    fun getLikeTapAnim(): LiveLikeTapAnim {
        return likeTapAnim
    }

    fun getDivider(): SpaceView {
        return divider
    }

    /** The like button, which the clean-screen runnables hide and show. */
    fun getLikeView(): View = likeIcon

    /** The shop entry of the row (its container), which the clean-screen runnables hide and show. */
    fun getShopView(): View = containerLayout

    /**
     * Returns the same view as getLikeView, typed as ImageView.
     */
    fun getLikeIcon(): ImageView {
        return likeIcon
    }

    fun getLikeCountFlow(): MutableStateFlow<Int> {
        return likeCountFlow
    }

    fun getLikeCountView(): SpaceTextView {
        return likeCountView
    }

    fun getCoverImage(): ImageView {
        return coverImage
    }

    /**
     * Zero or negative counts make the text INVISIBLE, keeping its space. The formatted text is
     * still written, so it is ready when the view shows again.
     */
    fun setLikeCount(count: Long) {
        if (count > 0L) {
            likeCountView.visibility = View.VISIBLE
        } else {
            likeCountView.visibility = View.INVISIBLE
        }
        likeCountView.text = formatCount(count.toDouble(), isSimple = true)
    }

    fun getLivingItemLayout(): LiveLivingItemLayout {
        return livingItemLayout
    }

    fun getContainerLayout(): SpaceRelativeLayout {
        return containerLayout
    }

    /**
     * Bundles a commodity with the room and session ids; as a data class, its equality covers all
     * three fields.
     */
    data class LiveCommodityDtoReport(
        val commodityDto: LiveCommodityDto, val roomId: String, val sessionId: String
    )

}
