/*
 * Binds one product card in a multitype RecyclerView list from a VPickMixItem. The delegate
 * inflates the card layout, then onBindViewHolder fills in the image, the status badge, a single
 * hint row, the name, the promotion brief, the price or sold-out text, the subsidy text and the
 * promotion chips, and last decides whether the card is clickable. Holders are recycled, so every
 * branch sets visibility and ConstraintLayout anchors itself and the layout follows the current
 * item. The hint step writes the text it showed back into the product's displayedOriginHint and
 * sets a flag that hides the brief. ProductLabelUtils filters and counts promotion chips and
 * builds underscore-joined label strings and a status string from the product data.
 */
package com.vivo.space.ui.vpick.rec

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.R
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.ui.vpick.dataparser.VPickMixItem
import com.vivo.space.ui.vpick.dataparser.VPickProductUIBean
import com.vivo.space.utils.DrawableUtils
import imageloader.ImageLoader

/**
 * Delegate for VPickMixItem rows; it has no fields of its own, so all card state lives in the
 * ViewHolder views and in the product item, whose displayedOriginHint it writes.
 */
class VPickProductDelegate : ItemViewDelegate<VPickMixItem, VPickProductDelegate.ViewHolder>() {

    // 原词类型枚举
    private enum class OriginHintType(val iconRes: Int) {
        /**
         * Each constant only carries the drawable set on hintIcon; each hint branch in the bind
         * picks one constant.
         */
        ORIGINAL(R.drawable.product_origin),            // 原词
        RECENTLY_SEARCHED(R.drawable.product_search),   // 近日热搜
        PRODUCT_REVIEW(R.drawable.product_comment)      // 商品评价
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the returned holder view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_product_info_an, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: VPickMixItem) {

        val context = holder.itemView.context

        // Items without productItem return before any view is touched, so a recycled holder keeps
        // what its previous bind set.
        val productItem = item.productItem ?: return
        // The card background is rebuilt on every bind with dp12 corners and a colour chosen from
        // the current dark-mode state; because of the as? cast, a root of any other type gets no
        // background.
        if (ThemeUtils.isDarkMode(context)) {
            (holder.itemView as? SpaceConstraintLayout)?.setDrawableBackground(context.let {
                DrawableUtils.createDrawable(
                    0,
                    it.resources.getDimensionPixelSize(R.dimen.dp12),
                    "#1e1e1e"
                )
            })
        } else {
            (holder.itemView as? SpaceConstraintLayout)?.setDrawableBackground(context.let {
                DrawableUtils.createDrawable(
                    0,
                    it.resources.getDimensionPixelSize(R.dimen.dp12),
                    "#ffffff"
                )
            })
        }

        // 商品图片
        val itemImg = productItem.commodityPic
        // With no picture URL only an error is logged and productImage is left as it is.
        if (!itemImg.isNullOrEmpty()) {
            ImageLoader.load(context, holder.productImage, itemImg)
        } else {
            LogUtils.e("VPickProductDelegate", "商品图片不存在")
        }

        // 商品标签(角标、直播中、预购中)
        when (productItem.productActivityStatus) {
            // Status 1 shows the live layer and starts the Lottie animation again on every bind,
            // and status 0 shows the preorder text; in each case the other two indicators are set
            // to GONE.
            1 -> {//直播中
                holder.liveLayout.visibility = View.VISIBLE
                holder.badgeImage.visibility = View.GONE
                holder.preorderText.visibility = View.GONE
                holder.liveAnimation.setAnimation("space_search_live_anim.json");
                holder.liveAnimation.playAnimation();
            }

            0 -> {//预购中
                holder.liveLayout.visibility = View.GONE
                holder.badgeImage.visibility = View.GONE
                holder.preorderText.visibility = View.VISIBLE
            }

            else -> {//默认&新品/热卖
                // Any other status shows the badge only for a non-empty tagPic; with an empty one
                // all three indicators are hidden.
                if (!TextUtils.isEmpty(productItem.tagPic)) {
                    holder.badgeImage.visibility = View.VISIBLE
                    holder.liveLayout.visibility = View.GONE
                    holder.preorderText.visibility = View.GONE
                    // The last value is a dimension: the badge's corner radius.
                    ImageLoader.loadImage(
                        context,
                        productItem.tagPic,
                        imageView = holder.badgeImage,
                        roundCorner = context.resources.getDimensionPixelSize(2131165783)
                    )
                } else {
                    holder.badgeImage.visibility = View.GONE
                    holder.liveLayout.visibility = View.GONE
                    holder.preorderText.visibility = View.GONE
                }
            }
        }

        // --- 原词处理逻辑 --- //
        val interventionType = item.interventionType

        var hintChanged = false // 标记是否展示了原词区域

        // One hint source is chosen, in this order: interventionType 2 hides the hint; otherwise
        // originalHint, then the recently-searched flag, then a comment tag whose tagType is not
        // -1, else hidden. Each branch re-anchors nameText, below the hint row with dp24 or below
        // the image with dp8, because recycled holders keep old constraints. It stores the shown
        // text, or an empty string, in displayedOriginHint.
        if (interventionType == 2) {
            // 干预类型为2时隐藏hint
            holder.hintLayout.visibility = View.GONE
            val lp = holder.nameText.layoutParams as ConstraintLayout.LayoutParams
            lp.topToBottom = R.id.product_image
            lp.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp8)
            holder.nameText.layoutParams = lp
            hintChanged = false
            productItem.displayedOriginHint = ""
        } else {// 显示原词
            // 优先级1：显示原词
            val originHint = productItem.originalHint
            val detailDto = productItem.commentTagDto
            if (!originHint.isNullOrEmpty()) {
                holder.hintLayout.visibility = View.VISIBLE
                val lp = holder.nameText.layoutParams as ConstraintLayout.LayoutParams
                lp.topToBottom = R.id.product_hint_layout
                lp.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp24)
                holder.nameText.layoutParams = lp
                // originHint is a local that was checked to be non-empty just above, so the !!
                // does not throw.
                val displayText = originHint!!
                val hintType = OriginHintType.ORIGINAL
                holder.hintIcon.setImageResource(hintType.iconRes)
                holder.hintText.text = displayText
                hintChanged = true
                productItem.displayedOriginHint = displayText
            } else {
                // 优先级2：显示近日热搜
                LogUtils.e("VPickProductDelegate", "detailDto.isShowRecentlySearchedLabel =${productItem.isShowRecentlySearchedLabel}")
                if (productItem.isShowRecentlySearchedLabel) {
                    holder.hintLayout.visibility = View.VISIBLE
                    val lp = holder.nameText.layoutParams as ConstraintLayout.LayoutParams
                    lp.topToBottom = R.id.product_hint_layout
                    lp.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp24)
                    holder.nameText.layoutParams = lp
                    val displayText = context.getString(R.string.vpick_hint_recently_searched)
                    val hintType = OriginHintType.RECENTLY_SEARCHED
                    holder.hintIcon.setImageResource(hintType.iconRes)
                    holder.hintText.text = displayText
                    hintChanged = true
                    productItem.displayedOriginHint = context.getString(R.string.vpick_hint_recently_searched)
                }
                // 优先级3：显示商品评价
                else if (detailDto != null && detailDto.tagType.toInt() != -1) {
                    holder.hintLayout.visibility = View.VISIBLE
                    val lp = holder.nameText.layoutParams as ConstraintLayout.LayoutParams
                    lp.topToBottom = R.id.product_hint_layout
                    lp.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp24)
                    holder.nameText.layoutParams = lp
                    // Counts of 10000 or more go through vpick_hint_user_count_wan with count /
                    // 10000, so an integer 25000 gives 2, while 9999 stays "9999"; the result and
                    // tagName then fill vpick_hint_user_review.
                    val count = detailDto.evaluateNum
                    val countText = if (count >= 10000) {
                        context.getString(R.string.vpick_hint_user_count_wan, count / 10000)
                    } else {
                        count.toString()
                    }
                    val displayText = context.getString(R.string.vpick_hint_user_review, countText, detailDto.tagName)
                    val hintType = OriginHintType.PRODUCT_REVIEW
                    holder.hintIcon.setImageResource(hintType.iconRes)
                    holder.hintText.text = displayText
                    hintChanged = true
                    productItem.displayedOriginHint = displayText
                } else {
                    // 默认：隐藏hintLayout
                    holder.hintLayout.visibility = View.GONE
                    val lp = holder.nameText.layoutParams as ConstraintLayout.LayoutParams
                    lp.topToBottom = R.id.product_image
                    lp.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp8)
                    holder.nameText.layoutParams = lp
                    hintChanged = false
                    productItem.displayedOriginHint = ""
                }
            }
        }

        // A null spuName sets an empty title instead of leaving the recycled holder's text.
        holder.nameText.text = productItem.spuName ?: ""

        // 商品促销文案
        if (!TextUtils.isEmpty(productItem.brief) && !hintChanged) {
            // The brief shows only when it is non-empty and hintChanged is false; labelView is
            // then anchored under the brief, and otherwise under the product name.
            holder.promotionText.visibility = View.VISIBLE
            holder.promotionText.text = productItem.brief
            // 调整布局约束：标签列表在促销文案下面
            val lp = holder.labelView.layoutParams as ConstraintLayout.LayoutParams
            lp.topToBottom = R.id.product_promotion_text
            holder.labelView.layoutParams = lp
        } else {
            holder.promotionText.visibility = View.GONE
            holder.promotionText.text = ""
            // 调整布局约束：促销文案隐藏，标签列表在商品名称下面
            val lp = holder.labelView.layoutParams as ConstraintLayout.LayoutParams
            lp.topToBottom = R.id.product_name_text
            holder.labelView.layoutParams = lp
        }

        // productStatus 0 shows the price and the optional subsidy text, and 3 keeps priceText
        // visible but with the sold-out string.
        when (productItem.productStatus) {
            0 -> {
                // 商品可售
                holder.priceText.visibility = View.VISIBLE
                // When netPriceDes contains the vpick_price_des string, exactly one trailing
                // character is cut off and the separate suffix view is shown, so a 5-character
                // price becomes its first 4. A null price takes the else branch.
                val price = productItem.netPriceDes
                // 价格展示逻辑
                if (price != null && price.contains(context.resources.getString(R.string.vpick_price_des))) {
                    holder.priceText.text = price.substring(0, price.length - 1)
                    holder.priceSuffixText.visibility = View.VISIBLE
                } else {
                    holder.priceText.text = price
                    holder.priceSuffixText.visibility = View.GONE
                }

                // 国补文案展示逻辑
                productItem.governmentSubsidy?.let { governmentSubsidy ->
                    // 显示国补文案
                    holder.stockText.visibility = View.VISIBLE
                    // governmentSubsidy is nullable: true and false each put their own string in
                    // stockText, and null hides stockText.
                    if (governmentSubsidy) {
                        holder.stockText.text = context.resources.getString(R.string.vpick_governSubsidty)
                    } else {
                        holder.stockText.text = context.resources.getString(R.string.vpick_no_governSubsidty)
                    }
                } ?: run {
                    // 无国补信息时不展示
                    holder.stockText.visibility = View.GONE
                }
            }

            3 -> {
                // 商品售罄
                holder.priceText.text = context.resources.getString(R.string.vpick_select_sellout)
                holder.priceText.visibility = View.VISIBLE
                holder.priceSuffixText.visibility = View.GONE
                holder.stockText.visibility = View.GONE
            }
            else -> {
                // 商品不可售
                //下面不展示国补文案与价格
                holder.stockText.visibility = View.GONE
                // Any status other than 0 or 3 hides the price, its suffix and the subsidy text.
                holder.priceText.visibility = View.GONE
                holder.priceSuffixText.visibility = View.GONE
                LogUtils.e("VPickProductDelegate", "product productStatus unavailable")
            }
        }

        // 商品标签视图处理
        val newLabels = ProductLabelUtils.getVisiblePromotions(productItem.promotionDtoList)
        // Chips come from getVisiblePromotions, which drops code-6 entries with an empty
        // serviceName. When any remain, labelContainer is anchored under the chip list, and
        // otherwise under the promotion text.
        if (newLabels.isNotEmpty()) {
            holder.labelView.visibility = View.VISIBLE
            val lp = holder.labelContainer.layoutParams as ConstraintLayout.LayoutParams
            lp.topToBottom = R.id.product_label_view
            holder.labelContainer.layoutParams = lp
            holder.labelView.setRecycledViewPool(null)
            // 显示所有标签，最多三个
            if (newLabels.size <= 3) {
                // At most three chips are passed on, and the label view's layout manager keeps
                // only its first line, so fewer may actually be drawn.
                holder.labelView.setPromotions(newLabels)
            } else {
                holder.labelView.setPromotions(newLabels.take(3))
            }

        } else {
            holder.labelView.visibility = View.GONE
            val lp = holder.labelContainer.layoutParams as ConstraintLayout.LayoutParams
            lp.topToBottom = R.id.product_promotion_text
            holder.labelContainer.layoutParams = lp
        }

        // 路由信息存在时才设置点击监听器
        val shopUrl = productItem.shopUrl
        // Without a link, or with jump type -1, binding ends here and this bind clears the click
        // listener.
        if (shopUrl.isNullOrEmpty() || productItem.jumpType == -1) {
            LogUtils.e("VPickProductDelegate", "The redirect link or redirect type is empty, and redirection is not possible")
            holder.itemView.setOnClickListener(null)
            return
        }
        // A new listener is created on each bind and replaces the one set for this holder's
        // previous item.
        holder.itemView.setOnClickListener(
            ProductItemClickListener(context, productItem, holder, this, item)
        )
    }

    /**
     * Stateless helpers; getVisiblePromotions and getShownLabelText both filter through
     * filterHiddenPromotions before using the list.
     */
    object ProductLabelUtils {
        // 最大允许显示标签数量，与列表展示数量保持一致
        private const val MAX_LABEL_COUNT = 3

        /**
         * Returns a newly built list, which is empty for null or empty input.
         */
        fun getVisiblePromotions(promotions: List<VPickProductUIBean.PromotionDto>?): List<VPickProductUIBean.PromotionDto> {
            return filterHiddenPromotions(promotions)
        }

        /**
         * Builds the text of the chips as shown: filter, cap at MAX_LABEL_COUNT, then trim to what
         * the view has laid out. A null view keeps all capped items, and a view that is not
         * VISIBLE gives "". For example, five visible promotions with a view showing two give the
         * first two texts joined by "_".
         */
        fun getShownLabelText(view: VPickProductLabelView?, promotions: List<VPickProductUIBean.PromotionDto>?): String {
            // 过滤掉需要隐藏的活动标签
            val visibleList = filterHiddenPromotions(promotions)
            // 仅取最多三个标签
            val limited = visibleList.take(MAX_LABEL_COUNT)

            // 根据 view 可见性与实际显示计数计算要展示的标签
            val finalList = if (view == null) {
                limited
            } else if (view.visibility == View.VISIBLE) {
                // A count of -1 from an unfinished layout, or one above limited.size, keeps all
                // capped items.
                val shownCount = getShownLabelCount(view)
                // shownCount 不在有效范围内时保留全部标签
                if (shownCount in 1..limited.size) limited.take(shownCount) else limited
            } else {
                emptyList()
            }

            if (finalList.isNotEmpty()) {
                // Codes 0 to 5 map to fixed texts, with code 1 prefixed by brief, and code 6 uses
                // serviceName; mapNotNull drops unknown codes and the filter removes empty texts.
                val labelTextList = finalList.mapNotNull { promo ->
                    when (promo.promotionCode) {
                        0 -> "\u56fd\u8865"
                        1 -> "${promo.brief}\u671f\u514d\u606f"
                        2 -> "\u4f18\u60e0\u5238"
                        3 -> "\u6ee1\u51cf"
                        4 -> "\u8d60\u54c1"
                        5 -> "\u4ee3\u91d1\u5238"
                        6 -> promo.serviceName
                        else -> null
                    }
                }.filter { it.isNotEmpty() }
                return labelTextList.joinToString(separator = "_")
            }
            return ""
        }

        /**
         * 根据已布局的子 view 计算实际显示的标签数量，布局未完成时返回 -1
         */
        private fun getShownLabelCount(view: VPickProductLabelView): Int {
            // Counts laid-out chips as the highest adapter position among the current children
            // plus one, so children at positions 0, 1 and 2 give 3. No layout manager, no
            // children, or only NO_POSITION children give -1.
            val layoutManager = view.layoutManager
            if (layoutManager == null || layoutManager.childCount == 0) {
                return -1
            }
            var maxPosition = -1
            for (i in 0 until layoutManager.childCount) {
                val child = layoutManager.getChildAt(i) ?: continue
                val position = view.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && position > maxPosition) {
                    maxPosition = position
                }
            }
            if (maxPosition < 0) {
                LogUtils.e("VPickProductDelegate", "getShownLabelCount layout not ready, return -1")
                return -1
            }
            val shownCount = maxPosition + 1
            LogUtils.e("VPickProductDelegate", "getShownLabelCount shownCount=$shownCount")
            return shownCount
        }

        /**
         * Follows the productActivityStatus branches of onBindViewHolder: status 1 and 0 each have
         * a fixed text, and any other status gets text only when tagPic is non-empty; a null
         * product gives "".
         */
        fun getProductStatusLabel(product: VPickProductUIBean.ProductItem?): String {
            if (product == null) return ""

            return when (product.productActivityStatus) {
                1 -> "直播中"
                0 -> "预购中"
                else -> {
                    if (!TextUtils.isEmpty(product.tagPic)) "新品/热卖" else ""
                }
            }
        }

        /**
         * 过滤掉当 promotionCode == 6 且 serviceName 长度 <= 0 的标签
         */
        private fun filterHiddenPromotions(promotions: List<VPickProductUIBean.PromotionDto>?): List<VPickProductUIBean.PromotionDto> {
            if (promotions.isNullOrEmpty()) return emptyList()
            val copy = ArrayList<VPickProductUIBean.PromotionDto>()
            for (p in promotions) {
                if (p.promotionCode == 6 && p.serviceName.length <= 0) continue
                copy.add(p)
            }
            return copy
        }
    }

    /**
     * Looks up every view once per inflated card; a missing ID or a view of a different type makes
     * holder creation fail.
     */
    class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        val productImage: RadiusImageView = view.findViewById(R.id.product_image)// 商品大图封面
        val badgeImage: SpaceImageView = view.findViewById(R.id.badge_image)   // 商品标签

        // --- 原词相关组件 --- //
        val hintLayout: LinearLayout = view.findViewById(R.id.product_hint_layout)  // 原词容器
        val hintIcon: SpaceImageView = view.findViewById(R.id.hint_icon)           // 原词图标
        val hintText: TextView = view.findViewById(R.id.hint_text)                 // 原词文本

        val nameText: TextView = view.findViewById(R.id.product_name_text)    // 商品标题
        val promotionText: TextView = view.findViewById(R.id.product_promotion_text) // 促销文案
        val labelView: VPickProductLabelView = view.findViewById(R.id.product_label_view)    // Flexbox 布局的标签列表
        val priceText: TextView = view.findViewById(R.id.product_price_text)     // 价格文本
        val priceSuffixText: TextView = view.findViewById(R.id.product_price_des)   // 价格后缀文本
        val stockText: TextView = view.findViewById(R.id.product_stock_text)     // 国补文案
        /**
         * During bind, labelContainer is anchored either below the chip list or below the
         * promotion text.
         */
        val labelContainer: LinearLayout = view.findViewById(R.id.product_label_layer)
        // 标签状态
        val liveLayout: LinearLayout = view.findViewById(R.id.live_layer)
        val liveAnimation: LottieAnimationView = view.findViewById(R.id.live_animation)
        val preorderText: TextView = view.findViewById(R.id.preorder_text)
    }

}
