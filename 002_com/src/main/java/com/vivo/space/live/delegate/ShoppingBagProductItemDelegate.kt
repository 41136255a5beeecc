/*
 * Binds each LiveCommodity into a shopping-bag row. On phones it moves storage specs out of the
 * title, and it loads the images, shows promotion texts and composes a size-spanned price string.
 * It styles the row by whether the product is being explained live and enables or disables the buy
 * button by sale or stock state. Choices switch on the compact flag and on tablet detection. Row
 * and buy-button taps go through static companion handlers. These call the registered
 * ShoppingBagActionListener, then report a stats event that carries an activity-flag string from
 * getActivityFlags.
 */
package com.vivo.space.live.delegate

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.media.R
import androidx.recyclerview.widget.RecyclerView
import app.ui.FastClickUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.live.data.LiveCommodity
import com.vivo.space.live.utils.LiveStatHelper
import com.vivo.space.utils.SpaceCommonUtil
import app.device.SystemInfoUtils
import app.image.ForumImageLoader
import app.image3.NetImageLoader
import app.dimen.ResourceUtils
import java.util.regex.Pattern

/**
 * 购物车商品列表项适配器。
 */
class ShoppingBagProductItemDelegate(
    private val compact: Boolean,
    private val pageId: String,
    private val refreshable: Boolean,
    private val pageSource: String
) : ItemViewDelegate<LiveCommodity, ShoppingBagProductItemDelegate.ViewHolder>() {

    /**
     * Secondary constructor with defaults; rows built through it never call switchPlayMode,
     * because refreshable is fixed to false.
     */
    constructor(pageId: String = "", pageSource: String = "", compact: Boolean = false) :
        this(compact, pageId, false, pageSource)

    /**
     * Holds the action listener as a DialogFragment. The click handlers cast it back to
     * ShoppingBagActionListener and skip the callback while it is null.
     */
    private var listener: DialogFragment? = null
    /**
     * Captured in onCreateViewHolder and read by every bind for resources and image loading, so it
     * stays null until the first view holder is created.
     */
    var context: Context? = null

    /**
     * The listener passed here must also be a DialogFragment, since the cast stores it under that
     * type. Register it before rows are clicked, or their callbacks are skipped.
     */
    fun setActionListener(actionListener: ShoppingBagActionListener) {
        listener = actionListener as DialogFragment
    }

    /**
     * onItemClick comes from the buy button and onItemExposed from the row tap; secKillDesc
     * carries the sale's limitDesc or null.
     */
    interface ShoppingBagActionListener {

        fun onItemClick(secKillDesc: String?, spuId: String, skuId: String)
        fun onItemExposed(position: Int, secKillDesc: String?, spuId: String, skuId: String)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        this.context = context
        val view = LayoutInflater.from(context).inflate(2131494109, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LiveCommodity) {
        // Stores the current adapter position on the item itself. When refreshable, it also lets
        // the item switch its play mode on every bind.
        item.position = holder.layoutPosition
        if (refreshable) {
            item.switchPlayMode()
        }
        // Padding is set only for compact rows or for non-compact tablet rows; the two conditions
        // never both hold.
        if (compact) {
            holder.layoutContainer.setPadding(ResourceUtils.getDimensionPixelSize(2131166120, this.context), 0, 0, 0)
        }
        if (SystemInfoUtils.isTabletDevice() && !compact) {
            holder.layoutContainer.setPadding(ResourceUtils.getDimensionPixelSize(2131165740, this.context), 0, 0, 0)
        }
        // Each optional view is hidden first and shown only when its data exists, so a recycled
        // row does not keep the previous product's text.
        holder.tagLabel.visibility = View.GONE
        holder.titleTextView.text = item.commodityName

        // On phones a trailing storage spec moves from the title into textSpecifications. For
        // example, "Phone X 8GB+256GB" matches " 8GB+256GB", leaving the title "Phone X". With no
        // match the spec view stays hidden and the full name remains.
        if (!SystemInfoUtils.isTabletDevice()) {
            val productName = item.commodityName
            holder.textSpecifications.visibility = View.GONE
            if (!productName.isNullOrEmpty()) {
                try {
                    val m = Pattern.compile("\\s+\\d+G[a-zA-Z]*\\s*\\+?\\s*\\d+[G|T].*").matcher(productName)
                    if (m.find()) {
                        val g = m.group(0)
                        if (g != null) {
                            holder.titleTextView.text = productName.replace(g, "")
                            holder.textSpecifications.visibility = View.VISIBLE
                            holder.textSpecifications.text = g
                            LogUtils.debug("ShoppingBagProductItemDelegate", "formatProductStyle  productName = $productName    m.group(0) = $g")
                        }
                    }
                } catch (e: Exception) {
                    // A failure while splitting is only logged, and the full name set above stays
                    // as the title.
                    LogUtils.debugWithThrowable("ShoppingBagProductItemDelegate", "formatProductStyle", e)
                }
            }
        }

        // With a tag icon, the bitmap is fetched through Glide into ProductIconTarget only while
        // the context is alive. The icon is also displayed in votePriceView through
        // ForumImageLoader. Without an icon the view is hidden.
        if (item.skuTagIcon != null) {
            holder.votePriceView.visibility = View.VISIBLE
            LibExtendHelper.invokeIfContextAlive(this.context) {
                Glide.with(
                    context!!
                ).asBitmap().load(item.skuTagIcon).into(
                    ProductIconTarget(item, holder, this)
                )
            }
            ForumImageLoader.getInstance().displayImage(context, ForumCommonUtils.buildImageUrl(context, 2, item.skuTagIcon), holder.votePriceView, ForumGlideOption.OPTION.FORUM_OPTIONS_ACTIVITY_BANNER)
        } else {
            holder.votePriceView.visibility = View.GONE
        }
        // The product image loads only when skuImage, its bigPic and the captured context all
        // exist.
        val skuImage = item.skuImage
        if (skuImage != null) {
            val bigPic = skuImage.bigPic
            if (bigPic != null) {
                val context = this.context
                if (context != null) {
                    NetImageLoader.displayWithOption(context, bigPic, holder.productImageView, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0)
                }
            }
        }
        // Compact rows use one text color for title and specs, other rows another.
        holder.titleTextView.setTextColor(if (compact) ResourceUtils.getColor2(2131100242) else ResourceUtils.getColor2(2131099773))
        holder.textSpecifications.setTextColor(if (compact) ResourceUtils.getColor2(2131100242) else ResourceUtils.getColor2(2131099773))
        holder.productImageView.setBackgroundResource(2131235936)
        holder.delateButton.setBorderColor(2131235935)
        if (compact) {
            holder.eventTextView.setTextColor(ResourceUtils.getColor2(2131100242))
        }
        holder.eventTextView.visibility = View.GONE

        // A sec-kill sale wins over a gift. The gift text shows only when there is no secKill;
        // when a secKill exists, only its non-empty eventText is shown.
        val activity = item.secKill
        val reduceActivity = item.commodityGift

        if (activity == null && reduceActivity != null && !TextUtils.isEmpty(reduceActivity.desc)) {
            holder.eventTextView.visibility = View.VISIBLE
            holder.eventTextView.text = reduceActivity.desc
        } else if (activity != null) {
            if (activity.eventText != null && activity.eventText?.isNotEmpty() == true) {
                holder.eventTextView.visibility = View.VISIBLE
                holder.eventTextView.text = activity.eventText
            }
        }

        holder.descView.visibility = View.GONE
        // The coupon desc shows in descView, and the same non-empty desc later selects the coupon
        // price format.
        val couponActivity = item.commodityCoupon
        if (couponActivity != null && !TextUtils.isEmpty(couponActivity.desc)) {
            holder.descView.visibility = View.VISIBLE
            holder.descView.text = couponActivity.desc
        }

        // The discount's pay-rate desc shows in lowestPriceTextView when it is non-empty.
        holder.lowestPriceTextView.visibility = View.GONE
        val discount = item.commodityDiscount

        val lowestPricePayRate = discount?.payRate
        if (lowestPricePayRate != null && !TextUtils.isEmpty(lowestPricePayRate.desc)) {
            holder.lowestPriceTextView.visibility = View.VISIBLE
            holder.lowestPriceTextView.text = lowestPricePayRate.desc
        }

        holder.remarkNameView.visibility = View.GONE
        // The points line sits beside descView and lowestPriceTextView, so its left margin depends
        // on their visibility decided just above. It gets a gap if either view is shown and 0
        // otherwise, so these steps must keep this order.
        val remarkNamePayRate = item.commodityDiscount?.points
        if (remarkNamePayRate != null && !TextUtils.isEmpty(remarkNamePayRate.desc)) {
            holder.remarkNameView.visibility = View.VISIBLE
            holder.remarkNameView.text = remarkNamePayRate.desc
            if (holder.descView.visibility == View.VISIBLE || holder.lowestPriceTextView.visibility == View.VISIBLE) {
                (holder.remarkNameView.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
                    ResourceUtils.getDimensionPixelSize(2131166047, this.context)
            } else {
                (holder.remarkNameView.layoutParams as ConstraintLayout.LayoutParams).leftMargin = 0
            }
        }

        // priceText is livePrice passed through formatFontScale, and it is the text the size spans
        // below cover.
        val priceText: String = SpaceCommonUtil.formatFontScale(item.livePrice.toString().toFloat())
        SpaceCommonUtil.formatFontScale(item.marketPrice.toString().toFloat())

        // The price format is chosen in this order: a deposit discount, then a non-empty coupon
        // desc, else the default; displayType 1 appends an extra suffix. The 16dp span starts at
        // index 3 for the first two formats and at 1 for the default. It therefore relies on each
        // format having exactly that many characters before the price. For a 4-character price in
        // the deposit case, the span covers indices 3 to 7.
        if (item.commodityDiscount?.type == "deposit") {
            val priceText1 = String.format(ResourceUtils.getString2(2131825687), priceText)
            val priceText0 = if (item.displayType == 1) priceText1 + ResourceUtils.getString2(2131825686) else priceText1
            val spannableString = SpannableString(priceText0)
            val absoluteSizeSpan = AbsoluteSizeSpan(16, true)
            spannableString.setSpan(absoluteSizeSpan, 3, 3 + priceText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.priceTextView.text = spannableString
        } else if (couponActivity?.desc != null && couponActivity.desc?.isNotEmpty() == true) {
            val priceText1 = String.format(ResourceUtils.getString2(2131825688), priceText)
            val priceText0 = if (item.displayType == 1) priceText1 + ResourceUtils.getString2(2131825686) else priceText1
            val spannableString = SpannableString(priceText0)
            val absoluteSizeSpan = AbsoluteSizeSpan(16, true)
            spannableString.setSpan(absoluteSizeSpan, 3, 3 + priceText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.priceTextView.text = spannableString
        } else {
            val priceText1 = String.format(ResourceUtils.getString2(2131825682), priceText)
            val priceText0 = if (item.displayType == 1) priceText1 + ResourceUtils.getString2(2131825686) else priceText1
            val spannableString = SpannableString(priceText0)
            val absoluteSizeSpan = AbsoluteSizeSpan(16, true)
            spannableString.setSpan(absoluteSizeSpan, 1, 1 + priceText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.priceTextView.text = spannableString
        }
        // A product being explained gets the highlighted background, the play icon, the divider,
        // the hint and the go-to-live Lottie animation. It also hides delateButton and sets
        // upDateButton's left and top margins to 1.
        if (item.isSpeaking) {
            holder.itemView.setBackgroundColor(ResourceUtils.getColor2(if (compact) 2131099904 else 2131099789))
            holder.playIcon.visibility = View.VISIBLE
            holder.bottomLine.visibility = View.VISIBLE
            holder.videoHintView.visibility = View.VISIBLE
            holder.liveTipsLayout.visibility = View.VISIBLE
            holder.liveTipsLayout.setAnimation("vivospace_live_go_to_live_lottie.json")
            holder.liveTipsLayout.playAnimation()
            holder.delateButton.visibility = View.GONE
            val layoutParams: ConstraintLayout.LayoutParams = holder.upDateButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(1, 1, 0, 0)
            holder.upDateButton.layoutParams = layoutParams
        } else {
            // Otherwise those extras are hidden, delateButton shows only when speakVideo has a
            // non-empty url, and upDateButton gets dimension-based margins.
            holder.itemView.setBackgroundColor(ResourceUtils.getColor2(if (compact) 2131099853 else 2131100412))
            holder.playIcon.visibility = View.GONE
            holder.bottomLine.visibility = View.GONE
            holder.videoHintView.visibility = View.GONE
            holder.liveTipsLayout.visibility = View.GONE
            if (item.speakVideo?.url?.isNotEmpty() == true) {
                holder.delateButton.visibility = View.VISIBLE
            } else {
                holder.delateButton.visibility = View.GONE
            }
            val layoutParams: ConstraintLayout.LayoutParams = holder.upDateButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(ResourceUtils.getDimensionPixelSize(2131165654, this.context),
                ResourceUtils.getDimensionPixelSize(2131165654, this.context),
                0,
                0)
            holder.upDateButton.layoutParams = layoutParams
        }

        // upDateButton shows a fixed label for view-only commodities and the commodity number
        // otherwise, both at text size 10.
        if (item.isViewCommodity) {
            holder.upDateButton.text = ResourceUtils.getString2(2131825788)
            holder.upDateButton.setTextSize(10.0f)
        } else {
            holder.upDateButton.text = item.commodityNo.toString()
            holder.upDateButton.setTextSize(10.0f)
        }

        // The buy button is disabled for a finished sec-kill sale or, with no sale, when the
        // product is out of store.
        if (activity != null) {
            updateButtonState(holder, activity.isFinished)
        } else {
            updateButtonState(holder, !item.isHasStore)
        }
        // The button label comes from a sec-kill sale first, then from the discount type deposit
        // or fullpay. Any other type, or no type, gets the default label.
        val type = item.commodityDiscount?.type
        if (activity != null) {
            holder.saleButtonView.text = ResourceUtils.getString2(2131825689)
        } else {
            if (type != null) {
                if (type == "deposit") {
                    holder.saleButtonView.text = ResourceUtils.getString2(2131825677)
                } else if (type == "fullpay") {
                    holder.saleButtonView.text = ResourceUtils.getString2(2131825678)
                } else {
                    holder.saleButtonView.text = ResourceUtils.getString2(2131825679)
                }
            } else {
                holder.saleButtonView.text = ResourceUtils.getString2(2131825679)
            }
        }
        // Both listeners are set again on every bind, so they capture this item and holder.
        holder.saleButtonView.setOnClickListener { onBuyClicked(item, holder, this) }
        holder.itemView.setOnClickListener { onProductClicked(item, holder, this) }
    }

    /**
     * 按商品带有的活动类型拼接统计标记
     */
    private fun getActivityFlags(item: LiveCommodity): String {
        // Appends one marker per activity present, in fixed order. For example, a secKill plus a
        // coupon gives "_1_3", and no activities give an empty string.
        return buildString {
            if (item.secKill != null) {
                append("_1")
            }
            if (item.commodityGift != null) {
                append("_2")
            }
            if (item.commodityCoupon != null) {
                append("_3")
            }
            if (item.commodityDiscount != null && item.commodityDiscount?.payRate != null) {
                append("_4")
            }
            if (item.commodityDiscount != null && item.commodityDiscount?.points != null) {
                append("_5")
            }
        }
    }

    /**
     * A disabled button shows timeLeftTextView and turns the button off; an enabled one hides that
     * text.
     */
    private fun updateButtonState(holder: ViewHolder, isDisabled: Boolean) {
        if (isDisabled) {
            holder.timeLeftTextView.visibility = View.VISIBLE
            holder.saleButtonView.isEnabled = false
            holder.saleButtonView.setBorderDrawable(ResourceUtils.getDrawable3(2131235930))
        } else {
            holder.saleButtonView.isEnabled = true
            holder.timeLeftTextView.visibility = View.GONE
            holder.saleButtonView.setBorderDrawable(ResourceUtils.getDrawable3(2131235930))
        }
    }

    companion object {
        /** The buy button (forum.delegate.ItemClickListener): the action listener buys the sku, reported. */
        @JvmStatic
        fun onBuyClicked(item: LiveCommodity, holder: ViewHolder, delegate: ShoppingBagProductItemDelegate) {
            // Passes the sale's limitDesc only when a secKill exists, then reports with action
            // "2". The report carries the position as text and a state string with "1_" for
            // view-only commodities, followed by "2" if speaking or "3" if not, so a speaking
            // view-only product gives "1_2". It also carries the activity flags and "1" when
            // buyable (an unfinished sale, or in store with no sale), else "2". Its last field is
            // "1" when playMode is "2".
            val buyData = item.secKill

            if (buyData == null) {
                (delegate.listener as ShoppingBagActionListener?)?.onItemClick(null, item.spuId, item.skuId)
            } else {
                (delegate.listener as ShoppingBagActionListener?)?.onItemClick(buyData.limitDesc, item.spuId, item.skuId)
            }
            LiveStatHelper.reportCommodityExposure(item.skuId,
                item.spuId,
                holder.layoutPosition.toString(), delegate.pageId, delegate.pageSource, "2",
                StringBuilder().append(if (item.isViewCommodity) "1_" else "").append(if (item.isSpeaking) "2" else "3").toString(),
                delegate.getActivityFlags(item),
                if (buyData != null) {
                    if (!buyData.isFinished) "1" else "2"
                } else {
                    if (item.isHasStore) "1" else "2"
                },
                item.commodityNo,
                item.liveDesc,
                item.playMode,
                if (item.playMode == "2") "1" else "0")
        }

        /** The product row (app.live.binding.ProductClickListener): the action listener opens the sku, reported. */
        @JvmStatic
        fun onProductClicked(item: LiveCommodity, holder: ViewHolder, delegate: ShoppingBagProductItemDelegate) {
            // Ignores taps repeated within 600 as judged by FastClickUtils, so a double tap opens
            // the product once.
            if (FastClickUtils.isFastClickWithin(600)) {
                return
            }
            // A non-empty limitDesc is passed along, and the tap is then reported like the buy
            // button but with action "3".
            val buyData = item.secKill
            // An empty limitDesc is passed as null, the same as having no secKill.
            if (buyData?.limitDesc == null || buyData.limitDesc?.isEmpty() == true) {
                (delegate.listener as ShoppingBagActionListener?)?.onItemExposed(holder.layoutPosition, null, item.spuId, item.skuId)
            } else {
                (delegate.listener as ShoppingBagActionListener?)?.onItemExposed(holder.layoutPosition, buyData.limitDesc, item.spuId, item.skuId)
            }
            LiveStatHelper.reportCommodityExposure(item.skuId,
                item.spuId,
                holder.layoutPosition.toString(), delegate.pageId, delegate.pageSource, "3",
                StringBuilder().append(if (item.isViewCommodity) "1_" else "").append(if (item.isSpeaking) "2" else "3").toString(),
                delegate.getActivityFlags(item),
                if (buyData != null) {
                    if (!buyData.isFinished) "1" else "2"
                } else {
                    if (item.isHasStore) "1" else "2"
                },
                item.commodityNo,
                item.liveDesc,
                item.playMode,
                if (item.playMode == "2") "1" else "0")
        }
    }

    /**
     * Looks up each child view once, when the holder is created, so binds only set their values.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layoutContainer: ConstraintLayout = view.findViewById(2131299817)
        var productImageView: ImageView = view.findViewById(2131299448)
        val playIcon: ImageView = view.findViewById(2131298529)
        val bottomLine: View = view.findViewById(2131298528)
        val liveTipsLayout: LottieAnimationView = view.findViewById(2131298527)
        val videoHintView: TextView = view.findViewById(2131298530)
        val timeLeftTextView: TextView = view.findViewById(2131299454)
        val upDateButton: TextView = view.findViewById(2131299451)
        val delateButton: ComCompleteTextView = view.findViewById(2131299308)
        val votePriceView: ImageView = view.findViewById(R.id.icon)
        val titleTextView: TextView = view.findViewById(2131298954)
        val textSpecifications: TextView = view.findViewById(2131298955)
        val eventTextView: TextView = view.findViewById(2131298952)
        val descView: TextView = view.findViewById(2131297257)
        val lowestPriceTextView: TextView = view.findViewById(2131298153)
        val remarkNameView: TextView = view.findViewById(2131296353)
        val priceTextView: TextView = view.findViewById(2131299840)
        val tagLabel: TextView = view.findViewById(2131298695)
        val saleButtonView: ComCompleteTextView = view.findViewById(2131297851)
    }
}
